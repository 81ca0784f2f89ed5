/*
 * Keeps the process's Application in a static so code without a Context can reach it. The field is
 * set in onCreate before the account events and the package monitor register, so getContext
 * returns null before that.
 */
package com.lornevik.ui.app;

import android.app.Application;

public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        core.app.manager.AccountEvents.register();
        com.lornevik.manager.PackageMonitor.Holder.INSTANCE.register(this);
    }
}
