/*
 * Activity that builds a single large TextView in code and shows the bind_guide string with the
 * intent's url extra filled in.
 */
package com.lornevik.ui.login.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lornevik.os.R;

/** How to bind: open the login QR code's address (the "url" extra) on the phone. */
public class BindGuideActivity extends Activity {

    public TextView mTvUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvUrl = new TextView(this);
        mTvUrl.setTextSize(22);
        // setPadding takes pixels, so this inset does not scale with screen density, while
        // setTextSize takes sp.
        mTvUrl.setPadding(48, 48, 48, 48);
        String url = getIntent().getStringExtra("url");
        // A missing extra becomes an empty string, so the format argument is never null.
        mTvUrl.setText(getString(R.string.bind_guide, url == null ? "" : url));
        setContentView(mTvUrl);
    }
}
