package com.example.ningpeng.goldnews.base;

import com.google.gson.JsonElement;

/**
 * The server's response envelope, filled by Gson: code 0 means success, message is shown to the
 * user otherwise, data holds the payload, and login/register also return token and uid.
 */
public class BaseJson {

    private int code;
    private String message;
    private String token;
    private String uid;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public JsonElement getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseJson{code=" + code + ", message='" + message + "', token='" + token
                + "', uid='" + uid + "', data=" + data + "}";
    }
}
