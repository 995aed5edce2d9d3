/*
 * Requests the current user's profile through PersonInfoNet and passes its inner data to the
 * PersonInfoView, or the exception on failure. A new PersonInfoNet is made for each getPerson()
 * call.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.model.net.PersonInfoNet;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.prirotor.app.engine.net.TaskCallback;

public class PersonInfoPresenter {
    private static final String TAG = PersonInfoPresenter.class.getSimpleName();
    private PersonInfoView mPersonInfoView;
    private PersonInfoNet mPersonInfoNet;

    public PersonInfoPresenter(PersonInfoView personInfoView) {
        mPersonInfoView = personInfoView;
    }

    public void getPerson() {
        mPersonInfoNet = new PersonInfoNet();
        mPersonInfoNet.getPerson(new TaskCallback<PersonInfo>() {
            @Override
            public void onSuccess(PersonInfo data) {
                // Only the result of getData() reaches the view, not the PersonInfo wrapper
                // itself.
                mPersonInfoView.personInfoSuccess(data.getData());
            }

            @Override
            public void onError(Exception e) {
                mPersonInfoView.personInfoFails(e);
            }
        });
    }
}
