/*
 * Checks two ways the lock dialogs refuse a code, using a bare activity with the app theme. Each
 * test shows a dialog, types digits as key events into its code view and presses confirm. It then
 * checks the newest toast and that the test package is still not locked in the database, plus what
 * the dialog left behind. setUp makes io-scheduled Rx work run on the calling thread and empties
 * the locks table, so every test starts with nothing locked. tearDown removes the Rx hook and
 * clears the shared prefs the dialogs may write.
 */
package com.lornevik.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.lornevik.TestUtil.idle;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.common.ui.BaseDialog;
import com.common.util.AppPrefs;
import com.lornevik.data.AppData;
import com.lornevik.db.AppDatabase;
import com.lornevik.os.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The code rules of the lock dialogs, shown from a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class LockCodeTest {
    private AppCompatActivity activity;
    private final AppData app = new AppData();

    @Before
    public void setUp() {
        // With the trampoline, work on Schedulers.io() runs on the thread that schedules it, so
        // its result is in place when the asserts run after idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A null where clause deletes every row, so a lock left by another test cannot decide what
        // isLocked returns here.
        AppDatabase.Holder.INSTANCE.getWritableDatabase().delete("locks", null, null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The package name is the key that assertNothingLocked passes to isLocked.
        app.packageName = "com.example.tv";
        app.appName = "TV";
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        AppPrefs.getInstance().prefs.edit().clear().commit();
    }

    private void show(BaseDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), dialog.tag);
        idle();
    }

    private void enter(BaseDialog dialog, String digits) {
        View pswView = dialog.getView().findViewById(R.id.psw_view);
        for (char c : digits.toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so for example '3' gives KEYCODE_0 + 3,
            // which is KEYCODE_3; the helper only handles digit characters.
            pswView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /**
     * message is a string resource id, compared through the activity with the text of the newest
     * toast.
     */
    private void assertNothingLocked(int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(AppDatabase.Holder.INSTANCE.isLocked(app.packageName));
    }

    @Test
    public void codeOfThreeDigitsIsRefused() {
        PswSettingDialog dialog = new PswSettingDialog(null, app, null);
        show(dialog);
        enter(dialog, "123");
        assertNothingLocked(R.string.please_input_four_bit_psw);
        assertEquals("", AppPrefs.getInstance().prefs.getString("PSW_LOCK", ""));
    }

    @Test
    public void wrongCodeIsRefused() {
        List<Boolean> results = new ArrayList<>();
        // results collects every value given to the callback, so the list of one false below shows
        // a single reported failure.
        InputPswDialog dialog = new InputPswDialog(null, "1234", results::add);
        show(dialog);
        enter(dialog, "9999");
        assertNothingLocked(R.string.input_psw_error);
        assertEquals(List.of(false), results);
        // After the failed attempt the dialog must also have removed itself from the fragment
        // manager.
        assertFalse(dialog.isAdded());
    }
}
