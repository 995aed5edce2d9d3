/*
 * Gson target for the account request: the envelope's code and message, then under data the
 * personal details, the banks and the bound cards. The nested types mirror the JSON objects field
 * by field and expose getters only, so values come solely from parsing. To show a card with its
 * bank, find the bankList entry whose id equals the card's bankId. The toString methods leave out
 * names, identity and card numbers, contacts and handPwd.
 */
package com.example.ningpeng.goldnews.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's account: {"code","message","data":{"baseInfo":{...},"bankList":[...],"cardList":[...]}}.
 * Every card's bankId names an entry of bankList.
 */
public class PersonInfo {

    private int code;
    private String message;
    /**
     * Null when the reply has no data object, since Gson leaves missing object fields null.
     */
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
        private BaseInfoBean baseInfo;
        /**
         * Lookup table for CardList.bankId; null if the JSON has no bankList.
         */
        private List<BankList> bankList;
        private List<CardList> cardList;

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public List<BankList> getBankList() {
            return bankList;
        }

        public List<CardList> getCardList() {
            return cardList;
        }

        @Override
        public String toString() {
            // Delegates to the nested toString methods, so it prints only what they print.
            return "PersonInfo.DataBean{baseInfo=" + baseInfo + ", bankList=" + bankList
                    + ", cardList=" + cardList + "}";
        }
    }

    /**
     * Personal data. identifyStatus 1 or 2 means certified (only 2 may pay); totalPrincipal and
     * totalInterest are numbers as text, possibly empty; handPwd is the gesture code or null.
     */
    public static class BaseInfoBean {
        private int identifyStatus;
        private String handPwd;
        private String name;
        private String idNo;
        private String mobile;
        private String email;
        private String address;
        /**
         * Parse only after an empty check: an empty string makes Integer or Double parsing throw
         * NumberFormatException.
         */
        private String totalPrincipal;
        private String totalInterest;
        private String unread;
        private String adviserNo;
        private String idFront;
        private String idBack;

        public int getIdentifyStatus() {
            return identifyStatus;
        }

        public String getHandPwd() {
            return handPwd;
        }

        public String getName() {
            return name;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getTotalPrincipal() {
            return totalPrincipal;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public String getUnread() {
            return unread;
        }

        public String getAdviserNo() {
            return adviserNo;
        }

        public String getIdFront() {
            return idFront;
        }

        public String getIdBack() {
            return idBack;
        }

        @Override
        public String toString() {
            // Prints status, totals and unread only; name, idNo, mobile, email, address,
            // adviserNo, handPwd and the ID images stay out.
            return "BaseInfoBean{identifyStatus=" + identifyStatus + ", totalPrincipal='" + totalPrincipal
                    + "', totalInterest='" + totalInterest + "', unread='" + unread + "'}";
        }
    }

    /**
     * One bound card. Serializable because card lists are kept in Acche.
     */
    public static class CardList implements Serializable {
        /**
         * Every field is a primitive or String, so the whole object serializes for Acche; a new
         * field must be serializable too.
         */
        private int id;
        private int bankId;
        /**
         * Full card number, which toString leaves out.
         */
        private String cardNo;
        /** True for the default card. */
        private boolean first;

        public int getId() {
            return id;
        }

        public int getBankId() {
            return bankId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public boolean isFirst() {
            return first;
        }

        @Override
        public String toString() {
            return "CardList{id=" + id + ", bankId=" + bankId + ", first=" + first + "}";
        }
    }

    /**
     * One bank with its quotas in yuan as integer text. Serializable because bank lists are kept in
     * Acche.
     */
    public static class BankList implements Serializable {
        /**
         * Equals the bankId of the cards issued by this bank.
         */
        private int id;
        private String bankName;
        private String logo;
        /**
         * Integer yuan as text: "50000" means 50000 yuan, so parse it before comparing it with an
         * amount.
         */
        private String singleQuota;
        private String dailyQuota;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getLogo() {
            return logo;
        }

        public String getSingleQuota() {
            return singleQuota;
        }

        public String getDailyQuota() {
            return dailyQuota;
        }

        @Override
        public String toString() {
            // Leaves out the logo.
            return "BankList{id=" + id + ", bankName='" + bankName + "', singleQuota='" + singleQuota
                    + "', dailyQuota='" + dailyQuota + "'}";
        }
    }
}
