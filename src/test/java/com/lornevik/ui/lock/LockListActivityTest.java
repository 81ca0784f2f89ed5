package com.lornevik.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.main.repo.AddLockCallable;
import com.common.data.BaseObservableData;
import com.common.util.AppPrefs;
import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;
import com.lornevik.os.R;
import com.lornevik.ui.widgets.dialog.LockAppManageDialog;
import core.common.event.EventBus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class LockListActivityTest {
    private final List<Integer> events = new ArrayList<>();
    private final Observer busObserver = (o, arg) -> events.add(((BaseObservableData<?>) arg).getType());

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppDatabase.Holder.INSTANCE.getWritableDatabase().delete("locks", null, null);
        EventBus.Holder.INSTANCE.addObserver(busObserver);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        EventBus.Holder.INSTANCE.deleteObserver(busObserver);
        AppPrefs.getInstance().prefs.edit().clear().commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(LockListActivity activity, String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void lockedAppIsListedAndUnlockedFromItsMenu() throws Exception {
        AppData app = new AppData();
        app.packageName = "com.example.tv";
        app.appName = "TV";
        new AddLockCallable(app).call();
        LockListActivity activity = Robolectric.buildActivity(LockListActivity.class).setup().get();
        idle();
        assertEquals(1, activity.adapter.getData().size());
        assertEquals(View.GONE, activity.mEmptyView.getVisibility());

        activity.mRv.getChildAt(0).performClick();
        idle();
        dialogView(activity, LockAppManageDialog.TAG).findViewById(R.id.menu_unlock).performClick();
        idle();

        assertFalse(AppDatabase.Holder.INSTANCE.isLocked(app.packageName));
        assertTrue(activity.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, activity.mEmptyView.getVisibility());
        assertTrue(events.contains(777));
    }

    @Test
    public void codeIsChangedAfterTheOldOneIsChecked() {
        AppPrefs.getInstance().prefs.edit().putString("PSW_LOCK", "1234").commit();
        LockListActivity activity = Robolectric.buildActivity(LockListActivity.class).setup().get();
        idle();
        activity.mModifyPsw.performClick();
        idle();
        View dialog = dialogView(activity, "ModifyPswDialog");
        for (String code : new String[]{"1234", "5678", "5678"}) {
            for (char c : code.toCharArray()) {
                dialog.findViewById(R.id.psw_view).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            }
            dialog.findViewById(R.id.tv_confirm).performClick();
            idle();
        }
        assertEquals("5678", AppPrefs.getInstance().prefs.getString("PSW_LOCK", ""));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_modify_succeed).getVisibility());
    }
}
