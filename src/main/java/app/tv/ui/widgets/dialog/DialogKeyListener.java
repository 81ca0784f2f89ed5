/*
 * Dialog key listener with one shared instance that consumes every BACK event, both down and up,
 * and lets every other key through.
 */
package app.tv.ui.widgets.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps BACK from closing the speed-up dialog: it closes itself at 100%. */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public static final DialogKeyListener INSTANCE = new DialogKeyListener();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
