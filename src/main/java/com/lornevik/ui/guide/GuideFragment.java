/*
 * Shows a four-page setup guide in a ViewPager2 with Previous/Next buttons and a row of page
 * indicators. initView chooses pages two to four from one of two sets according to the
 * isNewTvTheme argument. bindViews registers a page callback that selects the matching indicator
 * and relabels the buttons. initData gives Next the focus after its first layout. Pressing
 * Previous on the first page, or Next on the last page, posts event 58 through EventBus instead of
 * paging. Vertical d-pad presses on the buttons are consumed.
 */
package com.lornevik.ui.guide;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import core.common.event.EventBus;
import com.common.data.BaseObservableData;
import app.adapter.GuideAdapter;
import ui.lock.BaseFragment;
import ui.guide.GuideFragment1;
import ui.guide.GuideFragment2;
import ui.guide.GuideFragment3;
import ui.guide.GuideFragment4;
import ui.guide.GuideFragment5;
import ui.guide.GuideFragment6;
import ui.guide.GuideFragment7;
import com.lornevik.launcher.MainActivity;
import com.lornevik.os.R;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment<MainActivity>
        implements View.OnKeyListener {

    @BindView(R.id.indicator_container) public LinearLayout mIndicatorContainer;
    @BindView(R.id.pager) public ViewPager2 mPager;
    @BindView(R.id.bt_pre) public Button mBtPre;
    @BindView(R.id.bt_next) public Button mBtNext;

    public GuideAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @OnClick({R.id.bt_next, R.id.bt_pre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // On the last page Next, labelled Finish, posts event 58; otherwise it moves ahead
                // one page. With four pages, item 3 posts 58 and item 1 moves to 2.
                if (mPager.getCurrentItem() == adapter.getItemCount() - 1) {
                    EventBus.Holder.INSTANCE.post(new BaseObservableData<>(58));
                } else {
                    int currentItem = mPager.getCurrentItem();
                    if (currentItem < adapter.getItemCount() - 1) {
                        mPager.setCurrentItem(currentItem + 1);
                    }
                }
                break;
            case R.id.bt_pre:
                // On the first page this button reads Skip and posts the same event 58 as Finish.
                if (mPager.getCurrentItem() == 0) {
                    EventBus.Holder.INSTANCE.post(new BaseObservableData<>(58));
                } else {
                    int currentItem = mPager.getCurrentItem();
                    if (currentItem > 0) {
                        mPager.setCurrentItem(currentItem - 1);
                    }
                }
                break;
        }

    }

    @Override
    public void initView() {
        // Without arguments the new-theme pages are used. With arguments, a missing key reads as
        // false and picks the other set.
        boolean isNewTvTheme = true;
        if (null != getArguments()) {
            isNewTvTheme = getArguments().getBoolean("isNewTvTheme");
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GuideFragment1());
        // Only pages two to four depend on the theme: 5, 6 and 7 for the new one, otherwise 2, 3
        // and 4. The first page is shared.
        fragments.add(isNewTvTheme ? new GuideFragment5() : new GuideFragment2());
        fragments.add(isNewTvTheme ? new GuideFragment6() : new GuideFragment3());
        fragments.add(isNewTvTheme ? new GuideFragment7() : new GuideFragment4());

        adapter = new GuideAdapter(this, fragments);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        // A limit of size − 1, here 3, keeps every other page alive off screen, so all four stay
        // created.
        mPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void initData() {
        mBtNext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so focus is requested once, after
                // Next has been laid out.
                mBtNext.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                requestFocusView(mBtNext);
            }
        });
        // Both buttons share onKey, which swallows vertical d-pad presses.
        mBtNext.setOnKeyListener(this);
        mBtPre.setOnKeyListener(this);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                // Indicator i is selected exactly when i equals position. The number of indicator
                // children is not matched against the page count.
                for (int i = 0, childCount = mIndicatorContainer.getChildCount(); i < childCount; i++) {
                    View childAt = mIndicatorContainer.getChildAt(i);
                    if (null != childAt) {
                        childAt.setSelected(i == position);
                    }
                }

                // First page shows Skip/Next, last page (index adapter.getItemCount() − 1) shows
                // Previous/Finish, and the others show Previous/Next.
                if (position == 0) {
                    mBtPre.setText(R.string.skip);
                    mBtNext.setText(R.string.next);
                } else {
                    mBtPre.setText(R.string.previous);
                    mBtNext.setText(position == adapter.getItemCount() - 1 ? R.string.finish : R.string.next);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The guide is left only through its buttons.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // True only for d-pad up and down, so those keys cannot move focus off a button. Left,
        // right and center go on to default handling.
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
