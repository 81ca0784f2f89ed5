/*
 * Base for full-screen dialogs whose background is a snapshot of another view. The snapshot bitmap
 * is created in onViewCreated and shown in the subclass's background image view, and release frees
 * it. The class also offers helpers that give focus to a view after the dialog is shown.
 */
package core.app.ui.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ui.BaseDialog;

/**
 * A full-window dialog drawn over a picture of the screen behind it: the view given to the
 * constructor (mBgSource) is drawn into a bitmap that the subclass's background image view shows.
 * release() frees that bitmap.
 */
public abstract class BaseBgDialog extends BaseDialog {
    public View mBgSource;
    public ImageView mBgView;
    public Context context;
    public Bitmap bgBitmap;

    /**
     * Without a source view, no background snapshot is ever taken.
     */
    public BaseBgDialog() {
        this(null);
    }

    public BaseBgDialog(View bgSource) {
        this.mBgSource = bgSource;
        // Both window dimensions are set to MATCH_PARENT so the snapshot covers the whole window.
        windowWidth = LayoutParams.MATCH_PARENT;
        windowHeight = LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBgView must already be set when this runs. A source that is not yet laid out, with zero
        // width or height, is skipped because Bitmap.createBitmap rejects non-positive sizes.
        if (mBgView != null && mBgSource != null && mBgSource.getWidth() > 0 && mBgSource.getHeight() > 0) {
            // The bitmap matches the source's pixel size at 4 bytes per pixel; for example,
            // 1920×1080 is about 8.3 MB.
            bgBitmap = Bitmap.createBitmap(mBgSource.getWidth(), mBgSource.getHeight(), Bitmap.Config.ARGB_8888);
            mBgSource.draw(new Canvas(bgBitmap));
            mBgView.setImageBitmap(bgBitmap);
        }
    }

    /**
     * True while a snapshot is held, meaning release still has work to do.
     */
    public boolean needRelease() {
        return bgBitmap != null;
    }

    @Override
    public void release() {
        if (bgBitmap != null) {
            if (mBgView != null) {
                // The image view stops referencing the bitmap before it is recycled, so it never
                // draws a recycled bitmap.
                mBgView.setImageDrawable(null);
            }
            bgBitmap.recycle();
            // Clearing the field makes repeated release calls do nothing.
            bgBitmap = null;
        }
    }

    /**
     * Focus goes to the view once it is shown.
     */
    public void setDefaultFocus(View view) {
        if (view != null) {
            // Posting defers the focus request until the view's pending layout and attach work has
            // run.
            view.post(() -> focusView(view));
        }
    }

    public void focusView(View view) {
        if (view != null) {
            view.requestFocus();
            // requestFocusFromTouch also takes the view out of touch mode, so the focus highlight
            // shows.
            view.requestFocusFromTouch();
        }
    }
}
