/*
 * Shows one guide screen from its layout; onKeyDown returns false, so key presses are left
 * unhandled here.
 */
package ui.guide;

import android.view.KeyEvent;

import com.lornevik.os.R;

import ui.lock.BaseFragment;

public class GuideFragment1 extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_newtv_guide1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
