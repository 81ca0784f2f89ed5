/*
 * A Callable that reads the locked apps from the app database, using the package, name and
 * activity columns of the locks table. One shared instance is exposed as INSTANCE.
 */
package shared.app.data;

import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The locked apps, with banner and icon of the installed package.
 */
public class ObservableSource implements Callable<List<AppData>> {
    public static final ObservableSource INSTANCE = new ObservableSource();

    @Override
    public List<AppData> call() {
        // The query runs on whichever thread calls call().
        return AppDatabase.Holder.INSTANCE.apps("SELECT package, name, activity FROM locks");
    }
}
