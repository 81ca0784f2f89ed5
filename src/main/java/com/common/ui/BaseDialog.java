/*
 * DialogFragment base that inflates getLayoutId(), binds ButterKnife fields to the inflated view
 * and releases them in onDestroyView, and sizes the window from windowWidth and windowHeight each
 * time it starts. A subclass changes those fields before onStart; otherwise the window stays
 * WRAP_CONTENT both ways.
 */
package com.common.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's DialogFragment base. A subclass gives its layout and overrides the hooks it needs;
 * the hooks run in this order: applyStyle (onCreate); views bound, then onInit, initView,
 * initData, setupListeners, setupShowListener; startEntranceAnimation once shown.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Defaults to the concrete subclass's simple name.
     */
    public String tag = getClass().getSimpleName();
    public int windowWidth = LayoutParams.WRAP_CONTENT;
    public int windowHeight = LayoutParams.WRAP_CONTENT;
    public boolean dismissed;
    public Unbinder unbinder;

    /**
     * A subclass must return a real layout id, since inflating 0 throws; LoadingDialog overrides
     * onCreateView instead.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyStyle runs in onCreate, before the dialog is built, so a setStyle call made there
        // takes effect.
        applyStyle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hooks so that they all see bound fields.
        unbinder = ButterKnife.bind(this, view);
        onInit();
        initView(view);
        initData();
        setupListeners();
        setupShowListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment does not show as a dialog; then only the animation
        // hook runs.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(windowWidth, windowHeight);
            // The layouts draw their own backgrounds; the theme's framed window background would show round them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This runs on every onStart, so the animation also replays when the dialog comes back
        // from the background.
        startEntranceAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // ButterKnife's unbind throws if it is called twice; setting the field to null
            // prevents a second call.
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void applyStyle() {
    }

    public void onInit() {
    }

    public void initView(View contentView) {
    }

    public void initData() {
    }

    public void setupListeners() {
    }

    public void setupShowListener() {
    }

    public void startEntranceAnimation() {
    }

    /**
     * Frees what the dialog holds beyond its views; nothing here.
     */
    public void release() {
    }

    public void hide() {
        // dismiss removes the fragment, so it cannot simply be made visible again; it has to be
        // shown again.
        dismiss();
    }
}
