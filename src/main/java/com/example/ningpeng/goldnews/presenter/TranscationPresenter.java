/*
 * Loads the user's transaction flow page by page through TranscationFlowNet and sends the string
 * stored in Acche under the key "TOKEN" with each request. Each page's list and the reply message
 * go to the TranscationView. getTranscation() restarts at page 1 and getMoreTranscation()
 * advances; both route through getTranscation(String). The page counter they share is rolled back
 * when a request fails.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.TransactionFlow;
import com.example.ningpeng.goldnews.model.net.TranscationFlowNet;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.view.TranscationView;
import com.prirotor.app.engine.net.TaskCallback;

public class TranscationPresenter {
    private static final String TAG = TranscationPresenter.class.getSimpleName();
    private TranscationView mTranscationView;
    private TranscationFlowNet mFlowNet;
    private Acche mAcche = Acche.get();
    /**
     * One-based number of the page last requested by getTranscation() or getMoreTranscation(); a
     * failed load-more steps it back.
     */
    private int page = 1;

    public TranscationPresenter(TranscationView transcationView) {
        mTranscationView = transcationView;
    }

    /**
     * Because the token is read from Acche on every call, a token stored after construction is
     * used by the next request. Calling this directly with a page string does not update the page
     * counter.
     */
    public void getTranscation(String current) {
        mFlowNet = new TranscationFlowNet();
        mFlowNet.getTranscation(current, mAcche.getAsString("TOKEN"), new TaskCallback<TransactionFlow>() {
            @Override
            public void onSuccess(TransactionFlow data) {
                // The view hears nothing unless both the body and its data are non-null; the
                // message is taken from the outer body, not from the data.
                if (data != null) {
                    TransactionFlow.DataBean dataBean = data.getData();
                    if (dataBean != null) {
                        mTranscationView.transcationSuccess(dataBean.getList(),data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Rolling back means a retried getMoreTranscation() asks for the same page: a
                // failure on page 2 sets page to 1, and the next call requests 2 again.
                if (page > 1) {
                    page--;
                }
                mTranscationView.Fails(e);
            }
        });
    }

    public void getMoreTranscation() {
        ++page;
        getTranscation(page + "");
    }

    public void getTranscation() {
        page = 1;
        getTranscation("1");

    }
}
