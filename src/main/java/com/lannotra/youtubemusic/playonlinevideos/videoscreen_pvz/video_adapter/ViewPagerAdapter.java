/*
 * Supplies a two-page ViewPager: page 0 is the play-queue layout that holds rv_play_queue, and
 * page 1 is a bare RecyclerView for suggestions. Both views are built once in the constructor and
 * reused, so instantiateItem adds the stored view and returns it as the page key, and destroyItem
 * only detaches it. Callers fill the pages by setting adapters on getQueueList and getSuggestList.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private RecyclerView queueList;
    private RecyclerView suggestList;
    private View playQueue;

    public ViewPagerAdapter(Context context) {
        this.context = context;
        // The themed wrapper makes the queue layout inflate with AppTheme whatever context is
        // passed in. suggestList uses the plain context.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
        // With a null parent, the layout root's own layout_ attributes are not applied; the pager
        // sets the page size when the view is added.
        playQueue = inflater.inflate(R.layout.view_player_queue_entry, null);
        queueList = (RecyclerView) playQueue.findViewById(R.id.rv_play_queue);
        suggestList = new RecyclerView(this.context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Must stay in step with getCount and getPageTitle; any position other than 0 or 1 throws.
        switch (position) {
            case 0:
                container.addView(playQueue);
                return playQueue;
            case 1:
                container.addView(suggestList);
                return suggestList;
            default:
                throw new IllegalArgumentException("Unsupported position. Found: " + position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.play_queue);
            case 1:
                return context.getString(R.string.suggest_list);
            default:
                throw new IndexOutOfBoundsException("ViewPagerAdapter.class - Không được phép vượt quá 3 view!");
        }
    }

    public RecyclerView getSuggestList() {
        return suggestList;
    }

    public RecyclerView getQueueList() {
        return queueList;
    }

    @Override
    public int getCount() {
        // Fixed at the two views built in the constructor.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
