package com.example.ningpeng.goldnews.model.entity;

/**
 * One line of the release notes; IsVersionUp's article content is a JSON array of these:
 * [{"content":"1. ..."}].
 */
public class VersionContent {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "VersionContent{content='" + content + "'}";
    }
}
