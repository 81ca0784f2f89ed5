/*
 * Plain record of a login session's identifier, link and lifetime.
 */
package com.lornevik.net.response;

/** A login session: the URL its QR code shows, valid for expireSeconds. */
public class LoginQrCode {
    public String sessionId;
    public String url;
    public int expireSeconds;
}
