/*
 * Asks BankDefaultNet to act on the card with the given id and passes the reply to the
 * BankDefaultView supplied at construction.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.BankDefaultNet;
import com.example.ningpeng.goldnews.view.BankDefaultView;
import com.prirotor.app.engine.net.TaskCallback;

public class BankDefultPresenter {
    private static final String TAG = BankDefultPresenter.class.getSimpleName();
    private BankDefaultNet mBankDefaultNet;
    private BankDefaultView mDefaultView;

    public BankDefultPresenter(BankDefaultView defaultView) {
        mDefaultView = defaultView;
    }

    public void getBankDefault(String id) {
        // Each call stores a new BankDefaultNet in the field. The success branch hands the
        // BaseJson over unread, which leaves any check of its code to the view.
        mBankDefaultNet = new BankDefaultNet();
        mBankDefaultNet.getBankDefault(id, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                mDefaultView.bankDefaultSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mDefaultView.Fails(e);
            }
        });
    }
}
