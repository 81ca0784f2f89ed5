/*
 * Dialog whose whole content is a bare ProgressBar, built in code, so it needs no layout id.
 */
package com.launcher.ui.dialog.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.common.ui.BaseDialog;

/**
 * Loading spinner shown while a screen waits for a request.
 */
public class LoadingDialog extends BaseDialog {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ProgressBar in its default style is indeterminate, so it spins until the dialog is
        // dismissed.
        return new ProgressBar(inflater.getContext());
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    public void showDialog(FragmentManager fm, String tag) {
        // show on a fragment that is already added throws IllegalStateException; this check skips
        // that case.
        if (!isAdded()) {
            show(fm, tag);
        }
    }
}
