/*
 * Asks the server, through IsVersionUpNet, whether a version update applies, and passes the
 * outcome to the IsVersionUpView given to the constructor. Each getVersion() call creates a fresh
 * net object. The view gets either the IsVersionUp body or the exception, with nothing filtered in
 * between.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.IsVersionUp;
import com.example.ningpeng.goldnews.model.net.IsVersionUpNet;
import com.example.ningpeng.goldnews.view.IsVersionUpView;
import com.prirotor.app.engine.net.TaskCallback;

public class IsVersionUpPresenter{
    private static final String TAG = IsVersionUpPresenter.class.getSimpleName();
    private IsVersionUpNet mUpNet;
    private IsVersionUpView mVersionUpView;

    public IsVersionUpPresenter(IsVersionUpView versionUpView) {
        mVersionUpView = versionUpView;
    }
    /**
     * The IsVersionUp body goes to the view as received, with no null check, and errors go to
     * IsVersionUpFails.
     */
    public void getVersion(){
        mUpNet = new IsVersionUpNet();
        mUpNet.getVersion(new TaskCallback<IsVersionUp>() {
            @Override
            public void onSuccess(IsVersionUp data) {
                mVersionUpView.IsVersionUpSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mVersionUpView.IsVersionUpFails(e);
            }
        });
    }

}
