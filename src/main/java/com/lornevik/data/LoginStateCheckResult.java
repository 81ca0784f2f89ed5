/*
 * Two public flags set through the constructor, with toString for logging.
 */
package com.lornevik.data;

/** Payload of event 774: whether the login-state check reached the server, and if the account logged in elsewhere. */
public class LoginStateCheckResult {
    public boolean requestSucceed;
    public boolean otherPlaceLogin;

    public LoginStateCheckResult(boolean requestSucceed, boolean otherPlaceLogin) {
        this.requestSucceed = requestSucceed;
        this.otherPlaceLogin = otherPlaceLogin;
    }

    @Override
    public String toString() {
        // For example, a reached server and no other login print
        // LoginStateCheckResult{requestSucceed=true, otherPlaceLogin=false}.
        return "LoginStateCheckResult{requestSucceed=" + requestSucceed + ", otherPlaceLogin=" + otherPlaceLogin + '}';
    }
}
