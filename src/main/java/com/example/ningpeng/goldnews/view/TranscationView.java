package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseView;
import com.example.ningpeng.goldnews.model.entity.TransactionFlow;

import java.util.List;

public interface TranscationView extends BaseView{
    /**
     * Delivers the flow entries with the reply's message.
     */
    void transcationSuccess(List<TransactionFlow.BeanList> list, String message);
}
