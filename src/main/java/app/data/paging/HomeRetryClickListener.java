/*
 * Retry button handler that reloads the page stored by showError, so a failed news page 1 retries
 * page 1 instead of the home request.
 */
package app.data.paging;

import android.view.View;

public final class HomeRetryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.loadPage(fragment.currentPage);
    }
}
