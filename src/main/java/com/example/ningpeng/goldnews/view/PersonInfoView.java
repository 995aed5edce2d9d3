/*
 * Callback pair that delivers the PersonInfo.DataBean, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.PersonInfo;

public interface PersonInfoView {
    void personInfoSuccess(PersonInfo.DataBean data);

    void personInfoFails(Exception e);
}
