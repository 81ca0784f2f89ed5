package com.lornevik.ui.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class HookActivity extends BaseActivity {
        final List<String> hooks = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(com.lornevik.os.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initViews() {
            hooks.add("initViews");
        }

        @Override
        public void initPresenter() {
            hooks.add("initPresenter");
        }

        @Override
        public void initListeners() {
            hooks.add("initListeners");
        }

        @Override
        public void initData() {
            hooks.add("initData");
        }
    }

    @Test
    public void onCreateRunsHooksInOrderWithListenerHook() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        assertEquals(List.of("initViews", "initPresenter", "initListeners", "initData"), activity.hooks);
    }
}
