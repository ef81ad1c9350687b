/*
 * Feeds a RecyclerView with VideoBean_id rows, showing a loading row for entries whose type is
 * "load". Binding fills in the title, channel, publish date and thumbnail, and optionally a
 * coloured rank. It then wires per-row behaviour chosen by the type field: either a popup menu
 * that writes to local databases or queues the video in the playback service, or play-queue
 * highlighting of the selected row. Binding a row near the end asks for more data through
 * OnLoadMoreListener, and notifyDataChanged must be called once new rows arrive so that the next
 * request can fire.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsRecyclerViewAdapter;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder.VideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoChartAdapter extends video_AbsRecyclerViewAdapter {
    private ArrayList<VideoBean_id> list;
    private Context mContext;
    /**
     * Chooses the colouring and the popup menu a row gets; any value other than the four TYPE_
     * constants leaves rows with no menu listener.
     */
    private int type;// kiểu hienit thị video
    /**
     * Created on the first add-to-play action and reused after that, with its action and extra
     * overwritten each time.
     */
    private Intent serviceIntent;
    /**
     * The highlighted row in play-queue mode; selectedPosition starts at 0, so the first row is
     * highlighted until another is chosen.
     */
    private View selectedView;
    private int selectedPosition;
    private boolean isDisplayPos;// cho phép hiển thị vị trí item
    private video_DataHelper1 playlistHelper;
    OnLoadMoreListener listener;// gọi khi cần tải thêm dữ liệu
    private video_DataHelper helper;
    /**
     * Rank colours indexed directly by position 0 to 9, so the resource array needs at least ten
     * entries.
     */
    private int[] rainbow;
    private OnClickItemListener mlistener; // gọi sự kiện click trong item

    private OnClickMenuListener onClickMenuListener;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PLAY_QUEUE = 1;
    public static final int TYPE_FAVORITE_VIDEO = 2;
    public static final int TYPE_SUGGEST_LIST = 3;

    /**
     * View types returned by getItemViewType; TYPE_MOVIE has the same value 0 as TYPE_DEFAULT,
     * which onBindViewHolder relies on when it checks for TYPE_DEFAULT.
     */
    public final int TYPE_LOAD = 1;
    public final int TYPE_MOVIE = 0;
    /**
     * Stops repeated load-more requests while one is pending; only notifyDataChanged clears it.
     */
    boolean isLoading = false;
    /**
     * Cleared by the caller when the source has no more pages, which stops load-more requests
     * entirely.
     */
    boolean isMoreDataAvailable = true;

    public boolean isDisplayPos() {
        return isDisplayPos;
    }

    public void setDisplayPos(boolean displayPos) {
        isDisplayPos = displayPos;
    }

    public VideoChartAdapter(Context context) {
        super(context);
        mContext = context;
        rainbow = mContext.getResources().getIntArray(R.array.rainbow);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setList must be called before the RecyclerView asks for a
        // count.
        return list.size();
    }

    public void setList(ArrayList<VideoBean_id> wrapperArrayList) {
        Log.i("ffffff", "iiiii--list--" + wrapperArrayList.size());
        // Keeps the caller's own list rather than a copy, so rows the caller appends appear after
        // notifyDataChanged.
        list = wrapperArrayList;
    }

    @Override
    public video_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD) {
            return (new LoadHolder(LayoutInflater.from(getContext()).inflate(R.layout.video_row_load, parent, false)));
        } else {
            return (new VideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_chart_video, parent, false)));
        }

    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.mlistener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public class LoadHolder extends video_RecyclerViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position) instanceof VideoBean_id) {
            // A row is a loader only when its type equals "load", so getType must not return null
            // for any row.
            if (list.get(position).getType().equals("load")) {
                return TYPE_LOAD;
            } else return TYPE_MOVIE;
        }
        return TYPE_MOVIE;
    }

    @Override
    public void onBindViewHolder(video_RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With 20 rows, binding any position from 15 upward triggers one request; isLoading is set
        // only when a listener exists.
        if ((position >= getItemCount() - 5) && isMoreDataAvailable && !isLoading) {
            if (listener != null) {
                // Set before the callback, so binds that happen while the next page loads do not
                // start another request.
                isLoading = true;
                listener.onLoadMore();
            }
        }
        if (getItemViewType(position) != TYPE_LOAD) {
            if (list.get(position) instanceof VideoBean_id) {
                // Every non-loader row passes, because getItemViewType returns TYPE_MOVIE, which
                // is 0.
                if (getItemViewType(position) == TYPE_DEFAULT) {
                    final VideoHolder mHolder = (VideoHolder) holder;
                    final VideoBean_id bean_id = list.get(position);
                    if (bean_id.getVideoTitle() != null) {
                        Log.i("ffffff", "iiiii---Title---" + bean_id.getVideoTitle());
                        mHolder.getTitle().setText(bean_id.getVideoTitle());
                    }
                    if (bean_id.getChannelTitle() != null) {
                        mHolder.getDescript().setText(bean_id.getChannelTitle());
                    }
                    if (bean_id.getPublishedAt() != null) {
                        mHolder.getCount().setText(video_Developer.convertDate(bean_id.getPublishedAt(), getContext().getResources()));
                    }

                    // fit() scales the thumbnail to the ImageView's measured size, and the
                    // placeholder shows until the image loads.
                    Picasso.with(getContext())
                            .load(bean_id.getVideoThumb())
                            .placeholder(R.drawable.placeholder)
                            .fit()
                            .into(mHolder.getThumb());

                    // Ranks as in VideoAdapter: "01", "02", ..., rainbow colours for the first ten.
                    if (isDisplayPos) {
                        mHolder.getPos().setVisibility(View.VISIBLE);
                        // Position 0 shows "01" and position 8 shows "09"; position 9 fails the
                        // test and shows "10" with no padding.
                        mHolder.getPos().setText(position < 9 ? "0" + (position + 1) : (position + 1) + "");
                        mHolder.getPos().setTextColor(position <= 9 ? rainbow[position] : getContext().getResources().getColor(R.color.textColorLightSecondary));
                    }

                    // Suggest-list rows get highlight and grey text colours; getColor on Context
                    // needs API 23, so older versions go through Resources.
                    if (type == TYPE_SUGGEST_LIST) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
                            mHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
                            mHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));

                        } else {
                            mHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
                            mHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                            mHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                        }
                    }
                    // Favourite and suggest rows share typeDefault, which picks the matching menu
                    // at click time; the play queue hides the menu instead.
                    switch (type) {
                        case TYPE_PLAY_QUEUE:
                            typePlayQueue(mHolder, position);
                            break;
                        case TYPE_DEFAULT:
                            typeDefault(mHolder, position);
                            break;
                        case TYPE_FAVORITE_VIDEO:
                            typeDefault(mHolder, position);
                            break;
                        case TYPE_SUGGEST_LIST:
                            typeDefault(mHolder, position);
                            break;
                        default:
                            break;
                    }
                    // The click reports the position captured at bind time together with the whole
                    // list.
                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("ffffff", "iiiii---00---");
                            if (mlistener != null) {
                                mlistener.onClick(list, position);
                            }
                            // Restores the ripple background on the previously selected row before
                            // highlighting this one, so only one queue row stays coloured.
                            if (type == TYPE_PLAY_QUEUE) {
                                if (selectedView != null)
                                    selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
                                selectedView = mHolder.itemView;
                                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
                                selectedPosition = position;
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Attaches a popup menu to the row's more-option button and hides the favourite icon; the menu
     * is built anew on each click.
     */
    private void typeDefault(final VideoHolder mHolder, final int position) {
        mHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu pop = new PopupMenu(getContext(), mHolder.getMoreOption());
                // Reads the adapter's current type when clicked rather than when bound, so a later
                // setType changes the menu on existing rows.
                if (VideoChartAdapter.this.type == TYPE_DEFAULT || VideoChartAdapter.this.type == TYPE_SUGGEST_LIST) {
                    pop.getMenuInflater().inflate(R.menu.item_video_menu, pop.getMenu());
                    pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.add_to_favorite:
                                    Log.i("uu----", "Added To Favourite---" + position);
                                    // Opens a fresh helper for each action and closes it straight
                                    // away, so no database handle outlives the click.
                                    helper = new video_DataHelper(getContext(), "db.sqlite");
                                    helper.addToFavorite(list.get(position));
                                    helper.close();
                                    Toast.makeText(getContext(), "Added To Favourite", Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.add_to_playlist:
                                    Log.i("uu----", "Added To Playlist--" + position);
                                    playlistHelper = new video_DataHelper1(getContext(), "favourites");
                                    playlistHelper.addToFavorite(list.get(position));
                                    playlistHelper.close();
                                    Toast.makeText(getContext(), "Added To Playlist", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;
                            }
                            // The outer listener is told about every menu item after the local
                            // action, together with the current type; returning true consumes the
                            // click.
                            if (onClickMenuListener != null)
                                onClickMenuListener.onItemClickListener(menuItem, type);
                            return true;
                        }
                    });
                }
                if (VideoChartAdapter.this.type == TYPE_FAVORITE_VIDEO) {
                    pop.getMenuInflater().inflate(R.menu.item_favorite_menu, pop.getMenu());
                    pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.delete_from_favorite:
                                    helper = new video_DataHelper(getContext(), "db.sqlite");
                                    helper.deleteVideo(list.get(position));
                                    helper.close();
                                    // Removing the row shifts every later row up by one, and the
                                    // full refresh rebinds them so their captured positions match
                                    // again.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    break;
                                case R.id.add_to_play:
                                    // Queues the video only when the playback service is already
                                    // running; otherwise the action does nothing.
                                    if (video_Developer.isRunningService(getContext(), video_PlayBackService_video.class)) {
                                        if (serviceIntent == null)
                                            serviceIntent = new Intent(getContext(), video_PlayBackService_video.class);
                                        serviceIntent.setAction("com.lokistudios.stream.music.service.action.ADDQUEUE");
                                        serviceIntent.putExtra("VIDEO_DATA", list.get(position));
                                        getContext().startService(serviceIntent);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            if (onClickMenuListener != null)
                                onClickMenuListener.onItemClickListener(menuItem, type);
                            return true;
                        }
                    });
                }
                pop.show();
            }
        });
        mHolder.getFavorite().setVisibility(View.GONE);
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<VideoBean_id> a, int position);
    }

    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem menuItem, int type);
    }

    /**
     * Refreshes every row and then clears isLoading, so the next bind near the end can request
     * another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }

    /**
     * Hides both row buttons, switches to dark text colours, and restores the highlight when the
     * selected row is rebound after recycling.
     */
    private void typePlayQueue(final VideoHolder holder, int position) {
        holder.getMoreOption().setVisibility(View.GONE);
        holder.getFavorite().setVisibility(View.GONE);
        // Re-points selectedView at the current view, so the next click clears the right row even
        // after the views have been recycled.
        if (selectedPosition == position) {
            selectedView = holder.itemView;
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
        } else {
            holder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.getTitle().setTextColor(getContext().getColor(R.color.textColorDarkPrimary));
            holder.getDescript().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
            holder.getCount().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
        } else {
            holder.getTitle().setTextColor(getContext().getResources().getColor(R.color.textColorDarkPrimary));
            holder.getDescript().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
            holder.getCount().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
        }
    }

    /**
     * Refreshes the whole list so the old and new rows redraw; this also clears isLoading.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataChanged();
    }
}
