/*
 * Feeds a ViewPager one inflated page per ShopItem, showing its image, title and subtitle. The
 * page view itself is the key object returned to the pager and removed again on destroy.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rallevik.dragonsformcpe.ActivityShop;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.ShopItem;

/**
 * The shop's slides, one page per ShopItem; items.length is the slide count.
 */
public final class ShopPagerAdapter extends PagerAdapter {
    public final ActivityShop activity;
    public final ShopItem[] items;

    public ShopPagerAdapter(ActivityShop activity, ShopItem[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, since instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the page can be filled before addView puts it in the
        // container.
        View page = LayoutInflater.from(activity).inflate(R.layout.item_shop_page, container, false);
        ((ImageView) page.findViewById(R.id.image)).setImageResource(items[position].image);
        ((TextView) page.findViewById(R.id.title)).setText(items[position].title);
        ((TextView) page.findViewById(R.id.subtitle)).setText(items[position].subtitle);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view instantiateItem added; the pager hands back that same view as object.
        container.removeView((View) object);
    }
}
