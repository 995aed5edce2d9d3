/*
 * BaseView callback that receives the BankCard.ListBean entries once the bank card list has
 * loaded.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseView;
import com.example.ningpeng.goldnews.model.entity.BankCard;

import java.util.List;

public interface BankCardView extends BaseView{
    void bankCardSuccess(List<BankCard.ListBean> list);
}
