package com.example.ningpeng.goldnews.model.entity;

/**
 * Version check: {"code","message","data":{"isForceUpdate","article":{"content","url"}}}.
 * isForceUpdate 1 = forced, 2 = offered, anything else = none; content is a JSON array string of
 * VersionContent and url the APK to download.
 */
public class IsVersionUp {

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
        private int isForceUpdate;
        private ArticleBean article;

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public ArticleBean getArticle() {
            return article;
        }
    }

    public static class ArticleBean {
        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
