/*
 * BaseView callback for a version check: it receives a NewVersionEntity on success, and on failure
 * a String message rather than an Exception.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseView;
import com.example.ningpeng.goldnews.model.entity.NewVersionEntity;

public interface VersionUpdateView extends BaseView {
    void getNewVersionSuccess(NewVersionEntity newVersion);

    void getNewVersionFail(String message);
}
