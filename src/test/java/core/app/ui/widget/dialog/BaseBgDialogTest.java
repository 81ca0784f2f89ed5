package core.app.ui.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBgDialogTest {
    public static class TipDialog extends BaseBgDialog {
        public TipDialog() {
            super();
        }

        public TipDialog(View bgSource) {
            super(bgSource);
        }

        @Override
        public int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onViewCreated(View view) {
            bgView = new ImageView(view.getContext());
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            release();
            super.onDismiss(dialog);
        }
    }

    @Test
    public void backgroundDialogShowsOverItsSourceAndDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.lornevik.os.R.style.AppTheme);
        View source = activity.getWindow().getDecorView();
        source.layout(0, 0, 320, 240);
        TipDialog dialog = new TipDialog(source);
        dialog.show(activity.getSupportFragmentManager(), dialog.tag);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.bgView.getDrawable());
        assertTrue(dialog.needRelease());

        dialog.dismissMenu(false, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
        assertFalse(dialog.needRelease());
        assertNull(dialog.bgView.getDrawable());
    }
}
