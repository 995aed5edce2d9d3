/*
 * Serves a product details screen with two independent requests. getProductDetail(id) loads the
 * product through ProductDetailNet, and isCanToInvest() loads the user's profile through
 * PersonInfoNet for the PersonInfoView. Views arrive through setters rather than a constructor, so
 * setProductDetailsView and setPersonInfoView must be called before the matching request. Each net
 * object is created on first use and reused afterwards.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.model.entity.ProductDetailEntity;
import com.example.ningpeng.goldnews.model.net.PersonInfoNet;
import com.example.ningpeng.goldnews.model.net.ProductDetailNet;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.example.ningpeng.goldnews.view.ProductDetailsView;
import com.prirotor.app.engine.net.TaskCallback;

public class ProductDetailsPresenter {

    private ProductDetailNet productDetailNet;
    private ProductDetailsView productDetailsView;
    private PersonInfoView personInfoView;
    private PersonInfoNet personInfoNet;


    public void setPersonInfoView(PersonInfoView personInfoView) {
        this.personInfoView = personInfoView;
    }

    public void setProductDetailsView(ProductDetailsView productDetailsView) {
        this.productDetailsView = productDetailsView;
    }

    /**
     * The id is passed straight to the net layer, and the ProductDetailEntity goes to the view as
     * received.
     */
    public void getProductDetail(int id) {
        if (productDetailNet == null) {
            productDetailNet = new ProductDetailNet();
        }
        productDetailNet.getProductDetail(id, new TaskCallback<ProductDetailEntity>() {
            @Override
            public void onSuccess(ProductDetailEntity data) {
                productDetailsView.getProductDetailSuccess(data);

            }

            @Override
            public void onError(Exception e) {
                productDetailsView.getProductDetailFail(e);
            }
        });
    }

    /**
     * Makes the same profile request as PersonInfoPresenter.getPerson(), but the PersonInfoNet
     * instance is kept across calls. Results go to the view set by setPersonInfoView.
     */
    public void isCanToInvest() {
        if (personInfoNet == null) {
            personInfoNet = new PersonInfoNet();
        }
        personInfoNet.getPerson(new TaskCallback<PersonInfo>() {
            @Override
            public void onSuccess(PersonInfo data) {
                personInfoView.personInfoSuccess(data.getData());
            }

            @Override
            public void onError(Exception e) {
                personInfoView.personInfoFails(e);
            }
        });
    }

}
