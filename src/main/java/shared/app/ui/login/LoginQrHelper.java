/*
 * Wraps the QR login API as blocking calls and adds a local QR renderer. requestQrCode must run
 * first: it opens a session and keeps its sessionId, which check then sends to get that session's
 * state. Both unwrap the response through data, so a nonzero code becomes an ApiException.
 * createQrCode does not depend on the session and draws any text as a black-on-white bitmap.
 */
package shared.app.ui.login;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lornevik.data.Parameter;
import com.lornevik.net.response.BaseResponse;
import com.lornevik.net.response.LoginQrCode;
import com.lornevik.net.response.LoginStatus;
import com.lornevik.ui.app.App;

import app.common.net.ApiException;
import core.app.api.ApiClient;
import core.app.util.DeviceUtils;

/**
 * The QR login's server side: a login session (its URL, shown as a QR code) and the session's state.
 * The calls block; LoginActivity makes them on its polling thread.
 */
public class LoginQrHelper {

    /**
     * Null until requestQrCode succeeds; each new code replaces it.
     */
    public String sessionId;

    /**
     * A client for the login API is created on every call.
     */
    static ApiClient api() {
        return ApiClient.create("https://api.login.example/api/");
    }

    /**
     * Code 0 means success and returns data; any other code throws with the server's code and
     * message.
     */
    static <T> T data(BaseResponse<T> response) {
        if (response.code != 0) {
            throw new ApiException(response.code, response.msg);
        }
        return response.data;
    }

    /** Opens a new login session. */
    public LoginQrCode requestQrCode() {
        // The session is requested with the device's union id as its only parameter.
        String params = new Parameter().setParameter("union", DeviceUtils.getUnionId(App.getContext()))
                .createParameters("getLoginQrCode", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // blockingFirst waits on the calling thread for the first response, so this cannot run on
        // Android's main thread.
        LoginQrCode code = data(api().getLoginQrCode(params).blockingFirst());
        sessionId = code.sessionId;
        return code;
    }

    /** The state of the current session (and the account once confirmed). */
    public LoginStatus check() {
        String params = new Parameter().setParameter("session_id", sessionId)
                .createParameters("checkLoginQrCode", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // Sends the session id as it stands; before any requestQrCode it is null.
        return data(api().checkLoginQrCode(params).blockingFirst());
    }

    /** The QR code of text, size x size pixels. */
    public Bitmap createQrCode(String text, int size) throws WriterException {
        // The writer fits the code, with its margin, into size by size and throws WriterException
        // when the text cannot be encoded.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Row-major pixel array indexed y*size+x; at size 400 that is 160,000 ints.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // matrix.get takes x then y; set modules become black, all others white.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 uses 4 bytes per pixel, so size 400 gives a 640,000-byte bitmap.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
