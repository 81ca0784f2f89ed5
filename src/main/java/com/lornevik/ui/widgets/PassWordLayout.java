/*
 * LinearLayout that acts as its own text editor for a four-digit code. The constructor adds LENGTH
 * TextView boxes. Digit and delete keys change the password buffer, and show() redraws the boxes
 * after every change. The listener gets onPasswordChange when the buffer reaches LENGTH and
 * onPasswordCleared on every delete, while clearPassword resets the buffer without notifying.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four-digit code entry: four boxes filled from the number keys, the delete key takes the last
 * digit back. The listener hears the code once all four digits are in, and hears it cleared when
 * a digit is taken back.
 */
public class PassWordLayout extends LinearLayout {
    public static final int LENGTH = 4;
    /**
     * Holds only digits, never more than LENGTH. Each held digit shows as '*' and each empty place
     * as '-'.
     */
    public final StringBuilder password = new StringBuilder();
    public PwdChangeListener listener;

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // show() relies on these boxes being the first LENGTH children, in order.
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(24);
            box.setText("-");
            box.setMinEms(2);
            addView(box);
        }
    }

    public void setPwdChangeListener(PwdChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The soft keyboard's digits come back as key events.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The number type asks the soft keyboard for a numeric layout. A BaseInputConnection that
        // is not a full editor turns committed text into key events for onKeyDown.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Digits past the fourth are still consumed, so they neither change the code nor reach the
        // parent.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < LENGTH) {
                // The digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7, and
                // '0' + 7 is the char '7'.
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                show();
                // Fires only on the press that completes the code. A further digit press never
                // repeats it.
                if (password.length() == LENGTH && listener != null) {
                    listener.onPasswordChange(password.toString());
                }
            }
            return true;
        }
        // A delete with an empty buffer falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            show();
            // Every delete is reported, including going from a full code back to three digits.
            if (listener != null) listener.onPasswordCleared();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empties the boxes for a new entry; the listener keeps what it heard.
     */
    public void clearPassword() {
        password.setLength(0);
        show();
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window that this view is attached to.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < password.length() ? "*" : "-");
        }
    }

    public interface PwdChangeListener {
        void onPasswordChange(String password);

        /**
         * An empty default, so a listener may implement only onPasswordChange.
         */
        default void onPasswordCleared() {
        }
    }
}
