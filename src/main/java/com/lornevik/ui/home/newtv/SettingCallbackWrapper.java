/*
 * Listener for the settings dialog. The clear item opens a SpeedUpDialog built from the fragment's
 * settingMenuTool, and dismissing the settings dialog returns the focus to the favourites row.
 */
package com.lornevik.ui.home.newtv;

import com.common.ui.BaseDialog;
import com.lornevik.ui.widgets.dialog.SettingDialog;
import com.lornevik.ui.widgets.dialog.SpeedUpDialog;

/**
 * The settings menu's clear item opens the memory clean; closing the menu gives the focus back to
 * the favourites.
 */
public class SettingCallbackWrapper implements SettingDialog.SettingDialogListener {
    public final NewTvHomeFragment fragment;

    public SettingCallbackWrapper(NewTvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClearClicked() {
        // Shown in the parent fragment manager under the dialog's own tag field.
        BaseDialog dialog = new SpeedUpDialog(fragment.settingMenuTool);
        dialog.show(fragment.getParentFragmentManager(), dialog.tag);
    }

    @Override
    public void onDismiss() {
        fragment.focusLikeList();
    }
}
