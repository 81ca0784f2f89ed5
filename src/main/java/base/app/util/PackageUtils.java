/*
 * Static helpers around the package manager: checking whether a package is installed or is a
 * system app, launching it, clearing its cache or data through hidden platform methods found by
 * reflection, opening its settings page, asking for its uninstall, and checking the lock table
 * before a launch. Every method except uninstall reports failure with a false return rather than
 * an exception.
 */
package base.app.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.lornevik.db.AppDatabase;

/**
 * Package utilities. Clearing another app's cache or data takes the system permissions
 * (DELETE_CACHE_FILES, CLEAR_APP_USER_DATA) of a system launcher, through the platform's hidden
 * PackageManager and ActivityManager calls.
 */
public class PackageUtils {

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // A package that is not installed counts as not a system app.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra detail; all that matters is whether the lookup throws.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the package's launcher, else its leanback launcher: false when it has none.
     */
    public static boolean launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // The leanback intent covers apps that declare only a TV launcher entry.
            intent = pm.getLeanbackLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return false;
        }
        try {
            // NEW_TASK lets a context that is not an activity start the app and puts the app in
            // its own task.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean clearCache(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // The method is not in the SDK, so it is looked up by name and parameter types. With a
            // null observer, no completion is reported, so true only means the call returned
            // without throwing.
            pm.getClass().getMethod("deleteApplicationCacheFiles", String.class,
                    Class.forName("android.content.pm.IPackageDataObserver")).invoke(pm, packageName, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean clearData(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Unlike the cache call, this one returns the hidden method's own boolean result.
            return (Boolean) am.getClass().getMethod("clearApplicationUserData", String.class,
                    Class.forName("android.content.pm.IPackageDataObserver")).invoke(am, packageName, null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * After a failed clear, opens the app's system settings page: true when it opened (the caller
     * then shows no failure text).
     */
    public static boolean handleFailure(Context context, String packageName) {
        // Uri.fromParts builds a "package:" URI with the name, the form the details screen takes.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the system to uninstall the package; it confirms with the user first.
     */
    public static void uninstall(Context context, String packageName) {
        // Nothing is caught here: if no activity handles ACTION_DELETE, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * A locked app is not started.
     */
    public static boolean interceptLaunch(Context context, String packageName) {
        // True means locked, and the launch is then held back; the context is not used.
        return AppDatabase.Holder.INSTANCE.isLocked(packageName);
    }
}
