// Stand-in for ConvenientBanner's page click listener (com.bigkoo).
package com.bigkoo.convenientbanner.listener;

/**
 * Told which banner page was clicked.
 */
public interface OnItemClickListener {

    /** The page at position (an index into the page data) was clicked. */
    void onItemClick(int position);
}
