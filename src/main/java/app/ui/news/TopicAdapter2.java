/*
 * Lists topics for picking and filters them through a Filter. performFiltering builds a new list
 * of matches, and publishResults swaps it in as filteredItems, which binding and the count read.
 * filteredItems starts as the same list object as items, so until the first filter pass anything
 * added to items shows directly. After that pass, the shown list is a separate list until
 * filtering runs again.
 */
package app.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.Topic;

import java.util.ArrayList;

/**
 * The topic picker's list: filteredItems are the items whose name holds the typed text (any case);
 * a tap hands the topic to the listener.
 */
public final class TopicAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public interface CategoryPickListener {
        void onCategoryPick(Topic topic);
    }

    public CategoryPickListener listener;
    public ArrayList<Topic> items = new ArrayList<>();
    public ArrayList<Topic> filteredItems = items;

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            // Trimmed and lowercased, so " Fire " matches a topic named Wildfire; empty text
            // matches every topic.
            String wanted = text.toString().trim().toLowerCase();
            ArrayList<Topic> found = new ArrayList<>();
            for (Topic topic : items) {
                if (topic.name.toLowerCase().contains(wanted)) found.add(topic);
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            filteredItems = (ArrayList<Topic>) results.values;
            // Filter calls this on the UI thread, where the full refresh is made.
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_pick, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions index filteredItems, not items.
        Topic topic = filteredItems.get(position);
        TextView name = holder.itemView.findViewById(R.id.name);
        name.setText(topic.name);
        holder.itemView.setOnClickListener(v -> listener.onCategoryPick(topic));
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
}
