/*
 * Shows an InputPswDialog over a laid-out source view and checks that it sets a background image
 * while shown. It also checks that dismissing the dialog removes it, clears needRelease and drops
 * the image.
 */
package core.app.ui.widget.dialog;

import static com.lornevik.TestUtil.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lornevik.ui.widgets.dialog.InputPswDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBgDialogTest {
    @Test
    public void backgroundDialogShowsOverItsSourceAndDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.lornevik.os.R.style.AppTheme);
        View source = activity.getWindow().getDecorView();
        // The decor view gets a 320 by 240 layout here, so the source has a size before the dialog
        // takes its background from it.
        source.layout(0, 0, 320, 240);
        InputPswDialog dialog = new InputPswDialog(source, "1234", ok -> { });
        dialog.show(activity.getSupportFragmentManager(), dialog.tag);
        idle();

        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.mBgView.getDrawable());
        // needRelease must be true while the dialog is shown and false after dismiss, together
        // with the cleared drawable.
        assertTrue(dialog.needRelease());

        dialog.dismiss();
        idle();

        assertFalse(dialog.isAdded());
        assertFalse(dialog.needRelease());
        assertNull(dialog.mBgView.getDrawable());
    }
}
