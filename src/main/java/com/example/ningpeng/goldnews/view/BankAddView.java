/*
 * BaseView callback that receives the BaseJson reply when a bank add request succeeds.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface BankAddView extends BaseView{
    void bankaddSuccess(BaseJson baseJson);
}
