/*
 * Base for these fragments. onCreateView inflates the subclass layout from getLayoutId into
 * rootView. onActivityCreated then caches the host activity, binds views with ButterKnife and runs
 * the initView and initData hooks in that order. onDestroy disposes any disposables and releases
 * the binding. Key handling is left to subclasses through onKeyDown, with onKeyUp defaulting to
 * unhandled, and a static helper lists a package's launchable activities, trying the launcher
 * category before the leanback launcher category.
 */
package ui.lock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornevik.data.AppData;
import com.lornevik.ui.app.App;
import com.lornevik.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.main.ui.lock.base.mvp.HomeView;

public abstract class BaseFragment<T extends BaseActivity> extends Fragment implements HomeView {

    /**
     * Simple name of the runtime subclass, for example GuideFragment1 rather than BaseFragment.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Never created here; onDestroy disposes it only if a subclass has assigned it.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public T activity;
    public Unbinder unbinder;
    public View rootView = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Through erasure this cast checks only against BaseActivity, the bound of T, so a host of
        // any other type fails at this line.
        activity = (T) getActivity();
        // Binding uses rootView, so onCreateView must have inflated it first. Views are bound before initView
        // and initData run.
        bindViews(rootView);
        initView();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false. The container only supplies layout parameters, and the returned
        // view is attached by its caller.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposables) {
            disposables.dispose();
        }
        // unbinder stays null if onActivityCreated never ran, so this check skips releasing a
        // binding that was never made.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * 获得可启动的所有app
     */
    public static List<AppData> getLauncherApps(String packageName) {
        // Returns null rather than an empty list for a null or empty package name; otherwise the
        // list may be empty when neither query matches.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<AppData> apps = new ArrayList<>();
        PackageManager pm = App.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
        // One AppData is built per matching activity, so a package with two launcher activities
        // yields two entries.
        if (resolveInfo != null && resolveInfo.size() > 0) {
            for (ResolveInfo ri : resolveInfo) {
                AppData app = new AppData();
                app.packageName = ri.activityInfo.packageName;

                // Banners are read only on API 20 and above; an unknown package leaves
                // bannerDrawable unset after the stack trace is printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    try {
                        app.bannerDrawable = pm.getApplicationBanner(app.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                app.appDrawableIcon = ri.activityInfo.loadIcon(pm);
                app.appName = ri.activityInfo.loadLabel(pm).toString();
                app.launcherActivityName = ri.activityInfo.name;
                apps.add(app);
            }
        } else {//再次尝试leaback
            // The leanback query runs only when the standard launcher query found nothing, and its
            // entries get no banner.
            Intent leanbackIntent = new Intent(Intent.ACTION_MAIN);
            leanbackIntent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            leanbackIntent.setPackage(packageName);
            List<ResolveInfo> leanbackInfo = pm.queryIntentActivities(leanbackIntent, 0);
            if (leanbackInfo != null && leanbackInfo.size() > 0) {
                for (ResolveInfo ri : leanbackInfo) {
                    AppData app = new AppData();
                    app.packageName = ri.activityInfo.packageName;
                    app.appDrawableIcon = ri.activityInfo.loadIcon(pm);
                    app.appName = ri.activityInfo.loadLabel(pm).toString();
                    app.launcherActivityName = ri.activityInfo.name;
                    apps.add(app);
                }
            }
        }

        return apps;
    }

    public void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    public void initView() {
    }

    public void initData() {
    }


    /**
     * requestFocusFromTouch also takes focus while the device is in touch mode; a null view is
     * ignored.
     */
    public void requestFocusView(View view) {
        if (view != null) {
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    public abstract int getLayoutId();

    /**
     * By default, key-up events are reported as not handled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
