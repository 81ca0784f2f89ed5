/*
 * Turns the system's package broadcasts into one message per install, update or removal for its
 * listeners, through one shared instance registered on the application context. An update's extra
 * removed and added broadcasts are dropped, so listeners hear it only as 1538. Listeners run on
 * the main thread, where registered receivers run by default, and get the package name from the
 * broadcast's data URI.
 */
package com.lornevik.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners of apps installed (1537), updated (1538) and removed (1539), from the
 * system's package broadcasts.
 */
public class PackageMonitor extends BroadcastReceiver {

    public interface PackageListener {
        void showMessage(int type, String packageName);
    }

    public static class Holder {
        public static final PackageMonitor INSTANCE = new PackageMonitor();
    }

    /**
     * Public, so a listener may also be removed straight from the list, as MiningHomeFragment
     * does.
     */
    public List<PackageListener> listeners = new ArrayList<>();

    /**
     * Called by App.onCreate: the system's package broadcasts reach the monitor.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void addListener(PackageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An update also sends removed and added with EXTRA_REPLACING; only replaced counts.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        int type;
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                type = 1537;
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                type = 1538;
                // A replace broadcast is the one notice of an update, so it is never suppressed.
                replacing = false;
                break;
            // Only the three registered actions arrive, so default is the removed case.
            default:
                type = 1539;
                break;
        }
        // Example: an update sends removed and added with replacing true, both dropped, then
        // replaced, delivered as 1538; a plain uninstall arrives with replacing false and gives
        // 1539.
        if (!replacing) {
            for (PackageListener listener : new ArrayList<>(listeners)) {
                // getSchemeSpecificPart takes the name out of the package: URI.
                listener.showMessage(type, intent.getData().getSchemeSpecificPart());
            }
        }
    }
}
