/*
 * Unchecked error that carries the reply's code for RequestCallback to pass on.
 */
package app.common.net;

/** A reply whose code is not 0. */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
