/*
 * Fetches bank card data through BankCarNet and gives the card list nested in the reply's object
 * to the BankCardView. Each getBank() call makes a new BankCarNet, and errors go straight to the
 * view's Fails.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.BankCard;
import com.example.ningpeng.goldnews.model.net.BankCarNet;
import com.example.ningpeng.goldnews.view.BankCardView;
import com.prirotor.app.engine.net.TaskCallback;

public class OpenBankPresenter {
    private static final String TAG = OpenBankPresenter.class.getSimpleName();
    private BankCardView mCardView;
    private BankCarNet mBankCarNet;


    public OpenBankPresenter(BankCardView cardView) {
        mCardView = cardView;
    }

    public void getBank() {
        mBankCarNet = new BankCarNet();
        mBankCarNet.getBank(new TaskCallback<BankCard>() {
            @Override
            public void onSuccess(BankCard data) {
                // Both the body and its object must be non-null before the view is told; the list
                // itself is passed on as is, even if it is null.
                if (data != null) {
                    BankCard.ObjectBean objectBean = data.getObject();
                    if(objectBean!=null){
                        mCardView.bankCardSuccess(objectBean.getList());
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                mCardView.Fails(e);
            }
        });
    }

}
