/*
 * Click handler that dismisses ActivitySearch's dialog field. The field is read at click time, so
 * whichever dialog it then holds is closed.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivitySearch;

public final class DismissSearchDialogListener implements View.OnClickListener {
    public final ActivitySearch search;

    public DismissSearchDialogListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        search.dialog.dismiss();
    }
}
