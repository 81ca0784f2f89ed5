/*
 * Builds a signed request body: setParameter collects values, then createParameters adds the fixed
 * keys, hashes the sorted key=value text with the secret and serialises the whole map with Gson.
 * All keys share one sorted map, so action, appKey and timestamp are signed along with the
 * caller's values.
 */
package com.lornevik.data;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters: the given ones plus action, appKey and timestamp, signed with the app secret
 * (sign = md5 hex of "k1=v1&k2=v2..." in key order, followed by the secret), as one JSON string.
 */
public class Parameter {

    /**
     * TreeMap keeps keys in natural String order, which fixes the order of the signed text;
     * setting a key twice keeps the last value.
     */
    private final Map<String, String> params = new TreeMap<>();

    public Parameter setParameter(String key, String value) {
        // Null becomes empty, so the signed text holds k= rather than k=null.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public String createParameters(String action, String appKey, String appSecret) {
        params.put("action", action);
        params.put("appKey", appKey);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Puts & only between pairs, e.g. {id=7} gives action=a&appKey=k&id=7&timestamp=t.
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + appSecret).getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so %032x pads the hex back to 32 digits; sign goes
            // in after the text is built and is never signed itself.
            params.put("sign", String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return new Gson().toJson(params);
    }
}
