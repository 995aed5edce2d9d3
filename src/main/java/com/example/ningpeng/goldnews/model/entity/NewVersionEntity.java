package com.example.ningpeng.goldnews.model.entity;

/**
 * Plain reply of GET /a/version without parameters; only the envelope is read.
 */
public class NewVersionEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
