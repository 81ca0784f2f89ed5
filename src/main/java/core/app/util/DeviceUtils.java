/*
 * Reads the device's ANDROID_ID from secure settings to use as its union id.
 */
package core.app.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /** The device's id (ANDROID_ID) sent with sign-in and login requests. */
    public static String getUnionId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
