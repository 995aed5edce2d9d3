package com.example.ningpeng.goldnews.model.entity;

import java.util.List;

/**
 * Reply of the bank search: {"code","message","object":{"list":[{"id","bankName","logo"}]}}.
 * The payload sits under "object", not "data".
 */
public class BankCard {

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One bank the user can open a card with.
     */
    public static class ListBean {
        private int id;
        private String bankName;
        private String logo;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
