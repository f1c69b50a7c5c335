/*
 * Shows saved bookmarks from a local database DAO in a two-column staggered grid, and rebuilds the
 * list each time the fragment resumes. onCreateView inflates the layout and opens the DAO.
 * onResume then sets up a new adapter, loads the first batch and installs a load-more handler that
 * knows the stored total. Item clicks go to BookmarkClickHandler, and BookmarkLoadMoreTask appends
 * later batches and calls showEmptyState after each one.
 */
package app.data.paging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.room.AppDatabase;

import java.util.ArrayList;

import app.data.dao.BookmarkDao;
import app.ui.news.BookmarkAdapter;

public class BookmarkFragment extends Fragment {
    public RecyclerView recyclerView;
    public BookmarkAdapter adapter;
    public BookmarkDao bookmarks;
    public View rootView;

    @Override
    public final void onResume() {
        super.onResume();

        // The layout manager and adapter are recreated on every resume, so the list matches the
        // database each time; this needs rootView and bookmarks, which onCreateView sets first.
        this.recyclerView= rootView.findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        adapter = new BookmarkAdapter(getActivity(), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.clickListener = new BookmarkClickHandler(this);
        this.adapter.clearAllData();
        // Offset 0 reads the first batch; later tasks pass page * 20 as the offset.
        ArrayList news = this.bookmarks.getBookmarks(0);
        this.adapter.setItems(news);
        this.showEmptyState();
        // The total is read once per resume, so paging stops at the count stored at that moment.
        int totalNews = this.bookmarks.getBookmarkCount();
        this.adapter.loadMoreListener = new BookmarkLoadMoreHandler(this, totalNews);


    }

    /**
     * The panel is shown only when the adapter is empty, always with the no-item text and with
     * retry hidden.
     */
    public final void showEmptyState() {
        View lyt_failed = this.rootView.findViewById(R.id.lyt_failed);
        rootView.findViewById(R.id.failed_retry).setVisibility(View.GONE);
        TextView failed_message= rootView.findViewById(R.id.failed_message);
        failed_message.setText(R.string.no_item);
        if (this.adapter.getItemCount() == 0) {
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            lyt_failed.setVisibility(View.GONE);
        }

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        this.bookmarks = AppDatabase.getDatabase(this.getActivity()).bookmarkDao();
        ThisApp.getInstance().logScreenView(this.getClass());
        return this.rootView;
    }
}
