package com.lornevik.ui.widgets.dialog;

import app.tv.ui.widgets.dialog.BackgroundDialog;

public class UpdateDialog extends BackgroundDialog {
    /**
     * Passes a null view to BackgroundDialog. Only subclasses or this package can construct it.
     */
    protected UpdateDialog() {
        super(null);
    }
}
