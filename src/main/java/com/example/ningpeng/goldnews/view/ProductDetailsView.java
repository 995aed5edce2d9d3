/*
 * Callback pair that delivers a ProductDetailEntity on success, or the Exception when loading
 * fails.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.ProductDetailEntity;

public interface ProductDetailsView {
    void getProductDetailSuccess(ProductDetailEntity productDetail);

    void getProductDetailFail(Exception e);
}
