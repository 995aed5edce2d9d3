package com.example.ningpeng.goldnews.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's messages: {"code","message","data":{"list":[...]}}.
 */
public class News {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One message: {"id","title","content","createAt" (epoch ms),"status" (0 unread, 1 read)}.
     * Serializable so a screen can hand it on in an Intent.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String title;
        private String content;
        private long createAt;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getStatus() {
            return status;
        }
    }
}
