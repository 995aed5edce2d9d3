package com.example.ningpeng.goldnews.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the transaction flow: {"code","message","data":{"list":[...]}}.
 */
public class TransactionFlow {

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
        private List<BeanList> list;

        public List<BeanList> getList() {
            return list;
        }
    }

    /**
     * One transaction. scene 0 = payment, 1 = repayment; status 0 failed, 1 done, 2 pending;
     * typeNo is the card number (at least 4 characters) and typeInfo its bank text. Serializable
     * because the detail screen receives it in an Intent.
     */
    public static class BeanList implements Serializable {
        /** Epoch milliseconds. */
        private long createAt;
        private String productName;
        private int scene;
        /** Yuan; a repayment may carry cents. */
        private double amount;
        private int status;
        private String typeNo;
        private String typeInfo;
        private String transactNo;

        public long getCreateAt() {
            return createAt;
        }

        public String getProductName() {
            return productName;
        }

        public int getScene() {
            return scene;
        }

        public double getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeNo() {
            return typeNo;
        }

        public String getTypeInfo() {
            return typeInfo;
        }

        public String getTransactNo() {
            return transactNo;
        }

        @Override
        public String toString() {
            return "BeanList{createAt=" + createAt + ", productName='" + productName + "', scene=" + scene
                    + ", amount=" + amount + ", status=" + status + ", transactNo='" + transactNo + "'}";
        }
    }
}
