/*
 * Load-more listener for the home adapter that only keeps a reference to the home fragment.
 */
package app.data.paging;

import app.ui.news.HomeAdapter;

public final class HomeLoadMoreHandler implements HomeAdapter.HomeLoadMoreListener {
    public final HomeFragment        fragment;
    public HomeLoadMoreHandler(HomeFragment fragment)
    {
        this.fragment = fragment;
    }



}
