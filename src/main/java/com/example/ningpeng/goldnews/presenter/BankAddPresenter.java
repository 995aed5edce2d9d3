/*
 * Submits a new bank card through BankAddNet, then tells the BankAddView from the constructor
 * whether it worked. The request carries the bank id, city number, card number, mobile, name, id
 * number and two image URLs.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.BankAddNet;
import com.example.ningpeng.goldnews.view.BankAddView;
import com.prirotor.app.engine.net.TaskCallback;

public class BankAddPresenter {
    private static final String TAG = BankAddPresenter.class.getSimpleName();
    private BankAddView mBankAddView;
    private BankAddNet mBankAddNet;

    public BankAddPresenter(BankAddView bankAddView) {
        mBankAddView = bankAddView;
    }

    public void getBankAdd(String bankId, String cityNo, String cardNo, String mobile, String name, String idNo, String urlFront, String urlBack) {
        // A new BankAddNet replaces the field on every call. The callback refers only to
        // mBankAddView, so an earlier request still reports to the same view.
        mBankAddNet = new BankAddNet();
        mBankAddNet.getBankAdd(bankId, cityNo,
                cardNo, mobile, name, idNo,
                urlFront, urlBack, new TaskCallback<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson data) {
                        mBankAddView.bankaddSuccess(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        mBankAddView.Fails(e);
                    }
                });
    }
}
