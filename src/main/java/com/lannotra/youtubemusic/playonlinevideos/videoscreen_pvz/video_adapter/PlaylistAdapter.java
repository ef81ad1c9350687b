/*
 * Feeds a RecyclerView with rows built from a list of VideoBean_id. Beans whose type is "load"
 * become loading rows, and all others become video rows. The mode set through setType decides how
 * a video row behaves: play-queue mode hides the option buttons and highlights the selected row,
 * while the other modes attach a popup menu that writes to or deletes from the local database.
 * Binding a row within five of the end asks the OnLoadMoreListener for more data, and further
 * requests stay blocked until notifyDataChanged clears the loading flag. setList must supply a
 * list before the adapter is attached, since getItemCount and binding read it directly.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsRecyclerViewAdapter;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder.VideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistAdapter extends video_AbsRecyclerViewAdapter{

    private ArrayList<VideoBean_id> list;
    private OnClickItemListener listener;
    /**
     * Row view currently highlighted in play-queue mode; its background is restored when another
     * row is clicked.
     */
    private View selectedView;
    /**
     * Colours for the position numbers of the first ten rows, read from the rainbow array
     * resource.
     */
    private int[] rainbow;
    /**
     * Index of the highlighted play-queue row. It starts at 0, so the first row is highlighted
     * until setSelectedPosition or a click changes it.
     */
    private int selectedPosition;
    private boolean isDisplayPos;
    private OnClickMenuListener onClickMenuListener;
    /**
     * Adapter modes for setType; they choose how rows behave, not which view type is created.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PLAY_QUEUE = 1;
    public static final int TYPE_FAVORITE_VIDEO = 2;
    public static final int TYPE_SUGGEST_LIST = 3;
    /**
     * View types returned by getItemViewType. TYPE_LOAD shares the value 1 with TYPE_PLAY_QUEUE,
     * but the two are compared against different things: view types here, the mode field for the
     * modes.
     */
    public final int TYPE_LOAD = 1;
    public final int TYPE_MOVIE = 0;
    /**
     * Current mode, TYPE_DEFAULT until setType changes it.
     */
    private int type;
    /**
     * Helpers are created anew for each menu action and closed right after it.
     */
    private video_DataHelper helper;
    private video_DataHelper1 helper1;

    public boolean isDisplayPos(){
        return isDisplayPos;
    }

    public void setDisplayPos(boolean isDisplayPos){
        this.isDisplayPos = isDisplayPos;
    }

    public PlaylistAdapter(Context context){
        super(context);
        this.rainbow = context.getResources().getIntArray(R.array.rainbow);
        type = TYPE_DEFAULT;
    }

    /**
     * Binds one row in three steps: it may first trigger a load-more request, then for video rows
     * it fills text and thumbnail, applies mode colours and the position badge, and finally wires
     * the mode's buttons and the row click handler.
     */
    @Override
    public void onBindViewHolder(video_RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        //load more when nearing the end of the list
        if(position >= getItemCount() - 5
                && isMoreDataAvailable
                && !isLoading) {
            if(loadMoreListener != null) {
                // Example: with 20 items, binding position 15 or later fires the request.
                // isLoading is set first, so binding positions 16 to 19 does not fire it again.
                isLoading = true;
                loadMoreListener.onLoadMore();
            }
        }
        //binding data
        if(getItemViewType(position) != TYPE_LOAD) {
            if(list.get(position) instanceof VideoBean_id) {
                if(getItemViewType(position) == TYPE_MOVIE) {
                    final VideoHolder mHolder  = (VideoHolder) holder;
                    VideoBean_id bean   = list.get(position);
                    //title
                    if(bean.getVideoTitle() != null) {
                        mHolder.getTitle().setText(bean.getVideoTitle());
                    }
                    //description
                    if(bean.getChannelTitle() != null) {
                        mHolder.getDescript().setText(bean.getChannelTitle());
                    }
                    //publish date
                    if(bean.getPublishedAt() != null) {
                        mHolder.getCount().setText(
                                video_Developer.convertDate(bean.getPublishedAt(), getContext().getResources()));
                    }
                    //thumbnail
                    Picasso.with(getContext())
                            .load(bean.getVideoThumb())
                            .placeholder(R.drawable.placeholder)
                            .fit()
                            .into(mHolder.getThumb());
                    // Suggest-list rows use the highlight and grey colours; other modes keep the
                    // layout's colours unless typePlayQueue sets its own.
                    if (type == TYPE_SUGGEST_LIST){
                        // Context.getColor exists from API 23; older versions fall back to
                        // Resources.getColor.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            mHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
                            mHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
                            mHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));

                        }else {
                            mHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
                            mHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                            mHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                        }
                    }
                    //display position
                    if(isDisplayPos) {
                        //visibility
                        mHolder.getPos().setVisibility(View.VISIBLE);
                        //value
                        mHolder.getPos().setText(position < 9 ? ("0" + (position+1)) : ((position + 1) + ""));
                        //color
                        if(position <= 9) {
                            // Positions 0 to 9 take rainbow[0] to rainbow[9], so the rainbow
                            // resource must hold at least ten colours. The label above pads single
                            // digits: position 0 shows "01", position 8 shows "09" and position 9
                            // shows "10".
                            mHolder.getPos().setTextColor(rainbow[position]);
                        }else {
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                mHolder.getPos().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                            }else {
                                mHolder.getPos().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                            }
                        }
                    }
                    // Favourite and suggest modes share typeDefault, which picks their menu when
                    // the button is clicked; a type outside these four wires no buttons.
                    switch (type) {
                        case TYPE_DEFAULT:
                            typeDefault(mHolder, position);
                            break;
                        case TYPE_PLAY_QUEUE:
                            typePlayQueue(mHolder, position);
                            break;
                        case TYPE_FAVORITE_VIDEO:
                            typeDefault(mHolder, position);
                            break;
                        case TYPE_SUGGEST_LIST:
                            typeDefault(mHolder, position);
                            break;
                    }

                    //click on item
                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("ffffff","iiiii---00---"+position);
                            if(listener != null) {
                                // The listener receives the whole list with the index captured
                                // when this row was bound.
                                listener.onClick(list, position);
                            }
                            if (type == TYPE_PLAY_QUEUE) {
                                // Restores the ripple background of the previously highlighted row
                                // before highlighting this one, so only one visible row looks
                                // selected. Rows off screen are corrected by typePlayQueue on
                                // their next bind.
                                if (selectedView != null) {
                                    selectedView.setBackgroundDrawable(
                                            getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
                                }
                                selectedView = mHolder.itemView;
                                selectedView.setBackgroundColor(
                                        getContext().getResources().getColor(R.color.item_ripple));
                                selectedPosition = position;
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<VideoBean_id> list) {
        this.list = list;
    }

    @Override
    public video_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: "load" rows get the video_row_load layout, and
        // every other row gets the video item layout.
        if(viewType == TYPE_LOAD) {
            return new PlaylistAdapter.LoadHolder(
                    LayoutInflater.from(getContext()).inflate(R.layout.video_row_load, parent, false));
        }else {
            return new VideoHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_youtube_video, parent, false));
        }
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<VideoBean_id> list, int position);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Wires the more-option button to a popup menu whose items depend on the mode at click time,
     * and hides the favourite button. The index captured here is used for every menu action.
     */
    private void typeDefault(final VideoHolder mHolder, final int position) {
        mHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), mHolder.getMoreOption());
                // Default and suggest modes offer adding to favourites or to the play queue. Each
                // choice opens a helper on db.sqlite, stores the video and closes the helper.
                if (type == TYPE_DEFAULT || type == TYPE_SUGGEST_LIST) {
                    popupMenu.getMenuInflater().inflate(R.menu.item_video_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.add_to_favorite:
                                    Log.i("uu----","Added To Favourite---"+position);
                                    helper = new video_DataHelper(getContext(),"db.sqlite");
                                    helper.addToFavorite(list.get(position));
                                    helper.close();
                                    Toast.makeText(getContext(),"Added To Favourite",Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.add_to_play_queue:
                                    Log.i("uu----","Added To Playlist--"+position);
                                    helper1 = new video_DataHelper1(getContext(),"db.sqlite");
                                    helper1.addToFavorite(list.get(position));
                                    helper1.close();
                                    Toast.makeText(getContext(),"Added To Playlist",Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            // The menu listener hears about every picked item, after the adapter's
                            // own handling, together with the current mode.
                            if (onClickMenuListener != null) {
                                onClickMenuListener.onItemClickListener(item, type);
                            }
                            // Returning true marks the menu click as handled.
                            return true;
                        }
                    });
                }
                // Favourite mode offers only removal: the video is deleted through
                // video_DataHelper1 and then dropped from the list.
                if (type == TYPE_FAVORITE_VIDEO) {
                    popupMenu.getMenuInflater().inflate(R.menu.item_playlist_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.delete_from_playlist:
                                    helper1 = new video_DataHelper1(getContext(),"favourites");
                                    helper1.deleteVideo(list.get(position));
                                    helper1.close();
                                    list.remove(position);
                                    // A full refresh rebinds every row, so the rows after the
                                    // removed one get click handlers with their new, shifted
                                    // positions.
                                    notifyDataSetChanged();
                                    break;
                            }
                            if (onClickMenuListener != null) {
                                onClickMenuListener.onItemClickListener(item, type);
                            }
                            return true;
                        }
                    });
                }
                // For a mode outside these three, the popup has no items.
                popupMenu.show();
            }
        });
        mHolder.getFavorite().setVisibility(View.GONE);
    }

    /**
     * Play-queue rows hide both option buttons and use the dark text colours. The background is
     * set on every bind, the highlight if this is the selected position and the ripple otherwise,
     * because a recycled view may still carry another row's highlight.
     */
    private void typePlayQueue(final VideoHolder mHolder, final int position) {
        mHolder.getMoreOption().setVisibility(View.GONE);
        mHolder.getFavorite().setVisibility(View.GONE);
        if (selectedPosition == position) {
            // Recording the view here lets a later click clear this highlight.
            selectedView = mHolder.itemView;
            mHolder.itemView.setBackgroundColor(
                    getContext().getResources().getColor(R.color.item_ripple));
        } else {
            mHolder.itemView.setBackgroundDrawable(
                    getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mHolder.getTitle().setTextColor(
                    getContext().getColor(R.color.textColorDarkPrimary));
            mHolder.getDescript().setTextColor(
                    getContext().getColor(R.color.textColorDarkSecondary));
            mHolder.getCount().setTextColor(
                    getContext().getColor(R.color.textColorDarkSecondary));

        } else {
            mHolder.getTitle().setTextColor(
                    getContext().getResources().getColor(R.color.textColorDarkPrimary));
            mHolder.getDescript().setTextColor(
                    getContext().getResources().getColor(R.color.textColorDarkSecondary));
            mHolder.getCount().setTextColor(
                    getContext().getResources().getColor(R.color.textColorDarkSecondary));
        }
    }

    /**
     * Holder for the loading row; it binds no data.
     */
    public class LoadHolder extends video_RecyclerViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose bean type is "load" are loading placeholders, which onBindViewHolder skips
        // when binding data.
        if(list.get(position) instanceof VideoBean_id &&
                list.get(position).getType().equals("load")) {
            return TYPE_LOAD;
        }else {
            return TYPE_MOVIE;
        }
    }

    //load more
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeat requests while one is pending. isMoreDataAvailable, once cleared by
     * setMoreDataAvailable(false), stops requests entirely.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call after new data arrives: it refreshes the rows and clears isLoading, so the next
     * approach to the end can request again.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem item, int type);
    }

    public void setOnClickMenuListener(OnClickMenuListener listener) {
        this.onClickMenuListener = listener;
    }

    /**
     * Moves the play-queue highlight and refreshes all rows; it also clears isLoading through
     * notifyDataChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataChanged();
    }

}
