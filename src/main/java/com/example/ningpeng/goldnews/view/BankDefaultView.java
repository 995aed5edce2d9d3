/*
 * BaseView callback that receives the BaseJson reply of a successful bank default request.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface BankDefaultView extends BaseView{
    void bankDefaultSuccess(BaseJson baseJson);
}
