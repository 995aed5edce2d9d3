/*
 * Serves two requests, each reporting to its own view. getChooseCardList loads person info through
 * PersonInfoNet into PersonInfoView. sendInvestAmount submits the card, product and amount through
 * InvestAmountNet, and the reply goes to InvestAmountView or InvertMessageView. Each view is set
 * by its own setter and must be set before the request that reports to it. Both net objects are
 * created on first use and then reused.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.model.net.InvestAmountNet;
import com.example.ningpeng.goldnews.model.net.PersonInfoNet;
import com.example.ningpeng.goldnews.view.InvertMessageView;
import com.example.ningpeng.goldnews.view.InvestAmountView;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestStartPresenter {
    private PersonInfoNet personInfoNet;
    private PersonInfoView personInfoView;
    private InvestAmountView investAmountView;
    private InvestAmountNet investAmountNet;
    private InvertMessageView mMessageView;

    public void setMessageView(InvertMessageView messageView) {
        mMessageView = messageView;
    }

    public void setPersonInfoView(PersonInfoView personInfoView) {
        this.personInfoView = personInfoView;
    }

    public void setInvestAmountView(InvestAmountView investAmountView) {
        this.investAmountView = investAmountView;
    }

    public void getChooseCardList() {
        if (personInfoNet == null) {
            personInfoNet = new PersonInfoNet();
        }
        // Only the inner data of the PersonInfo reaches personInfoSuccess, and errors go to
        // personInfoFails.
        personInfoNet.getPerson(new TaskCallback<PersonInfo>() {
            @Override
            public void onSuccess(PersonInfo data) {
                personInfoView.personInfoSuccess(data.getData());
            }

            @Override
            public void onError(Exception e) {
                personInfoView.personInfoFails(e);
            }
        });
    }

    /**
     * amount is an int and is passed on unchanged, with no range check in this method.
     */
    public void sendInvestAmount(String cardNo, String bankName, int cardId, int productId, int amount) {
        if (investAmountNet == null) {
            investAmountNet = new InvestAmountNet();
        }
        // Any reply with a non-zero code goes to mMessageView, so setMessageView must have been called
        // as well.
        investAmountNet.sendInvestAmount(cardNo, bankName, cardId, productId, amount, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                // code 0 carries the order result; any other code is a message for the user
                if (data.getCode() == 0) {
                    JsonElement datas = data.getData();
                    // The data element of the reply is parsed with a new Gson into an
                    // InvestAmountResultEntity. A null data element therefore gives a null entity,
                    // not an error, and that null entity is what the view receives.
                    InvestAmountResultEntity entity = new Gson().fromJson(datas, InvestAmountResultEntity.class);
                    investAmountView.getInvestAmountResultSuccess(entity);
                } else {
                    mMessageView.InvertMessageSuccess(data);
                }
            }

            @Override
            public void onError(Exception e) {
                // Transport errors go to investAmountView, not to mMessageView, so the message
                // view only receives replies whose code is not 0.
                investAmountView.getInvestAmountResultFail(e);
            }
        });
    }
}
