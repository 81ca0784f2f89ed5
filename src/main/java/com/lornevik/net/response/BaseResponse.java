/*
 * Generic envelope whose data field takes the payload type T.
 */
package com.lornevik.net.response;

/** The server's reply envelope: code 0 means success, else msg tells why. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
