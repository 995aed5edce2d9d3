package com.example.ningpeng.goldnews.model.entity;

import java.util.List;

/**
 * Reply of the article search: {"code","message","data":{"articleList":[...]}}. Each article has
 * "title", "img" (carousel image), "url" (full-screen image or download link), "content" and
 * "summary" (a version code for the update check, or empty).
 */
public class BannerList {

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
        private List<ArticleListBean> articleList;

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }
    }

    public static class ArticleListBean {
        private String title;
        private String img;
        private String url;
        private String content;
        private String summary;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getSummary() {
            return summary;
        }

        @Override
        public String toString() {
            return "ArticleListBean{title='" + title + "', img='" + img + "', url='" + url
                    + "', summary='" + summary + "'}";
        }
    }
}
