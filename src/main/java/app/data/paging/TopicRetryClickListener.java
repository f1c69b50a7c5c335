/*
 * Retry button handler that reloads the page showError stored, so a failure on page 3 retries page
 * 3 and not the whole list.
 */
package app.data.paging;

import android.view.View;

public final class TopicRetryClickListener implements View.OnClickListener {
   public final TopicFragment fragment;

    public TopicRetryClickListener(TopicFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
       this.fragment.loadPage(this.fragment.currentPage);
    }
}
