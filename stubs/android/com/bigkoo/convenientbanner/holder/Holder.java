// Stand-in for ConvenientBanner's page holder (com.bigkoo): makes one page view and fills it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page; ConvenientBanner makes a new holder per page.
 */
public interface Holder<T> {

    /** Creates the page view; called before UpdateUI. */
    View createView(Context context);

    /** Shows data, the page at position, in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
