// Stand-in for ConvenientBanner's holder factory (com.bigkoo).
package com.bigkoo.convenientbanner.holder;

/**
 * Makes the holder of each banner page.
 */
public interface CBViewHolderCreator<H extends Holder<?>> {

    /** Returns a new holder. */
    H createHolder();
}
