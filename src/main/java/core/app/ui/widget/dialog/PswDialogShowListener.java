/*
 * Gives the psw_view entry focus once the dialog window is shown.
 */
package core.app.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.lornevik.os.R;

/**
 * Once a code dialog shows, its code entry takes the focus.
 */
public class PswDialogShowListener implements DialogInterface.OnShowListener {
    public final BaseBgDialog dialog;

    public PswDialogShowListener(BaseBgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // When the dialog has no view, or the view has no psw_view child, focusView receives null
        // and does nothing.
        View view = dialog.getView() == null ? null : dialog.getView().findViewById(R.id.psw_view);
        dialog.focusView(view);
    }
}
