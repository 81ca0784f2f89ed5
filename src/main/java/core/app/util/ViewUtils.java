/*
 * Static view and device helpers for the UI layer. They show toasts, load images through Glide,
 * convert dp to px, classify the active network into one of this class's NET codes, decode bitmaps
 * sampled to the screen, and run focus scale animations. Every method needs a Context, or a View
 * for scaleAnim.
 */
package core.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's view helpers: toasts, image loads, sizes, network type, bitmaps, focus scaling.
 */
public class ViewUtils {
    /**
     * The codes returned by getNetworkType. Callers compare against these constants.
     */
    public static final int NET_ETHERNET = 257;
    public static final int NET_WIFI = 258;
    public static final int NET_MOBILE = 259;
    public static final int NET_NONE = 261;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * The placeholder image is shown both while loading and when the load fails.
     */
    public static void loadImage(Context context, ImageView iv, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(iv);
    }

    public static void loadImage(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).into(iv);
    }

    public static void loadImage(Context context, ImageView iv, Drawable drawable) {
        Glide.with(context).load(drawable).into(iv);
    }

    public static void loadImage(Context context, ImageView iv, int resId) {
        Glide.with(context).load(resId).into(iv);
    }

    /**
     * Loads the image cropped to a circle, with the default image shown while loading and on
     * error.
     */
    public static void loadAvatar(Context context, ImageView iv, String url, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 1.3 dp at density 1.5 gives 1.95, which
        // becomes 2 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network is treated as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NET_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NET_MOBILE;
            // Connected network types other than Ethernet, Wi-Fi and mobile are also reported as
            // NET_NONE.
            default:
                return NET_NONE;
        }
    }

    /**
     * Decodes an image file, sampled down to at most the screen's size; null if it cannot be read.
     */
    public static Bitmap decodeBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size. An unreadable file leaves that size
        // non-positive, so no sampling happens and the final decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxW = context.getResources().getDisplayMetrics().widthPixels;
        int maxH = context.getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // The sample size doubles only while the halved image still covers the screen in both
        // directions. For example, 3840×2160 on a 1920×1080 screen gives sample 2 (1920×1080); the
        // next halving, 960 wide, would be too small.
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales a view about its centre and keeps the end size (focus highlight).
     */
    public static void scaleAnim(View view, float fromX, float toX, float fromY, float toY, long duration) {
        // Both pivots are 0.5 relative to the view itself, so it scales about its centre.
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        // fillAfter keeps the final scale after the animation ends. The view's layout bounds and
        // touch area are not changed.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
