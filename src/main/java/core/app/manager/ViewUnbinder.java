/*
 * Releases a dialog's view bindings at most once. Clearing the field makes later calls, and the
 * base class's own teardown, skip the unbind.
 */
package core.app.manager;

import com.common.ui.BaseDialog;

/** Releases a dialog's view bindings once; a later call (the base's onDestroyView) finds nothing. */
public class ViewUnbinder {
    public static void unbind(BaseDialog dialog) {
        if (dialog.unbinder != null) {
            dialog.unbinder.unbind();
            dialog.unbinder = null;
        }
    }
}
