package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseView;
import com.example.ningpeng.goldnews.model.entity.TransactionFlow;

import java.util.List;

public interface TranscationView extends BaseView{
    /**
     * Delivers the flow entries with a separate thisMonth string.
     */
    void transcationSuccess(List<TransactionFlow.BeanList> list, String thisMonth);
}
