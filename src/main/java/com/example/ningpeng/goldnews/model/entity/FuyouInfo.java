package com.example.ningpeng.goldnews.model.entity;

/**
 * Fuiou merchant parameters: {"code","message","data":{"mchnt","key","type"}}. A type of "0"
 * selects the production environment.
 */
public class FuyouInfo {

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
        private String mchnt;
        private String key;
        private String type;

        public String getMchnt() {
            return mchnt;
        }

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            // The key is a signing secret, so it is left out.
            return "FuyouInfo.DataBean{mchnt='" + mchnt + "', type='" + type + "'}";
        }
    }
}
