package com.lornevik.ui.widgets.dialog;

import core.app.ui.widget.dialog.BaseBgDialog;

public class UpdateDialog extends BaseBgDialog {
    /**
     * Passes a null view to BaseBgDialog. Only subclasses or this package can construct it.
     */
    protected UpdateDialog() {
        super(null);
    }
}
