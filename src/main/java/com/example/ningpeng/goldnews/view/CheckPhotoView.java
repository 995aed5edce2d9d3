/*
 * BaseView callback pair for a photo check: the BaseJson reply on success, or the Exception when
 * the check fails.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface CheckPhotoView extends BaseView{
    void checkPhotoSuccess(BaseJson baseJson);

    void checkPhotoFails(Exception e);
}
