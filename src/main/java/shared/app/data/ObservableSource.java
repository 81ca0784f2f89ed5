package shared.app.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;
import com.lornevik.ui.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The locked apps, with banner and icon of the installed package.
 */
public class ObservableSource implements Callable<List<AppData>> {
    public static final ObservableSource INSTANCE = new ObservableSource();

    @Override
    public List<AppData> call() {
        PackageManager pm = App.getContext().getPackageManager();
        List<AppData> apps = new ArrayList<>();
        try (Cursor c = AppDatabase.Holder.INSTANCE.getReadableDatabase()
                .rawQuery("SELECT package, name, activity FROM locks", null)) {
            while (c.moveToNext()) {
                AppData app = new AppData();
                app.packageName = c.getString(0);
                app.appName = c.getString(1);
                app.launcherActivityName = c.getString(2);
                try {
                    ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                    app.bannerDrawable = info.loadBanner(pm);
                    app.appDrawableIcon = info.loadIcon(pm);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                apps.add(app);
            }
        }
        return apps;
    }
}
