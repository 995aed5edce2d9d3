/*
 * Gson target for the unread-message check; status stays 0 when the JSON omits it, and
 * RedPointService posts nothing for any value other than 1 or 2.
 */
package com.example.ningpeng.goldnews.model.entity;

/**
 * Unread-message flag: {"code","message","data":{"status"}}, status 1 = unread messages, 2 = none.
 */
public class IsNews {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
