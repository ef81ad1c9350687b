/*
 * Shows a paged list of video entries. An entry whose type is "load" renders as a loading row, and
 * any other entry renders as a video row with title, channel, converted publish date and
 * thumbnail. When a bound position is within five of the end, the load-more listener fires once,
 * and isLoading blocks further calls until notifyDataChanged clears it. The type field sets the
 * row behavior: play-queue rows highlight a selected position, and the other modes attach a popup
 * menu that adds to favorites or the playlist, removes a favorite, or sends an add-to-queue intent
 * to the playback service.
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
import android.widget.TextView;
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

public class VideoAdapter extends video_AbsRecyclerViewAdapter {
    private ArrayList<VideoBean_id> list;
    private OnClickItemListener listener;
    private OnClickMenuListener onClickMenuListener;
    /**
     * Index highlighted in play-queue mode. It starts at 0, so the first row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * Row view that currently has the highlight color, kept so the next click can give it back the
     * ripple background.
     */
    private View selectedView;
    private int type = TYPE_DEFAULT;
    private video_DataHelper helper;
    private video_DataHelper1 helper1;
    /**
     * Colors for the position labels of rows 0 to 9, read from a resource array.
     */
    private int[] rainbow;
    private boolean isDisplayPos;
    /**
     * Created on the first add-to-queue action and reused after that, with its action and extra
     * overwritten each time.
     */
    private Intent serviceIntent;
    /**
     * Display modes passed to setType. They are separate from the view types TYPE_LOAD and
     * TYPE_MOVIE that getItemViewType returns.
     */
    public static final int TYPE_DEFAULT = 0x0;
    public static final int TYPE_PLAY_QUEUE = 0x1;
    public static final int TYPE_FAVORITE_VIDEO = 0x2;
    public static final int TYPE_SUGGEST_LIST = 0x3;
    public final int TYPE_LOAD = 1;
    public final int TYPE_MOVIE = 0;
    public interface OnClickItemListener {
        void onClick(ArrayList<VideoBean_id> list, int index);

    }
    public interface OnClickMenuListener {
        void onItemClickListener(MenuItem item, int type);
    }

    public VideoAdapter(Context context) {
        super(context);
        rainbow = context.getResources().getIntArray(R.array.rainbow);
    }

    public boolean isDisplayPos() {
        return isDisplayPos;
    }

    public void setDisplayPos(boolean displayPos) {
        isDisplayPos = displayPos;
    }

    @Override
    public void onBindViewHolder(final video_RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // ask for the next page once binding gets close to the end of the list
        if (position >= getItemCount()-5 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                // The flag is set before the callback, so later binds near the end do not ask
                // again. It is cleared only by notifyDataChanged. Example: with 20 entries,
                // binding position 15 triggers the call because 15 >= 20-5.
                isLoading = true;
                loadMoreListener.onLoadMore();

            }
        }

        // A load row shows no entry data; its list entry only marks where the loading row sits.
        if (getItemViewType(position)!=TYPE_LOAD)
        {
            // The element is typed as VideoBean_id, so this test fails only for a null entry.
            if (list.get(position) instanceof VideoBean_id)
            {


                if (getItemViewType(position)==TYPE_MOVIE)
                {
                    final VideoHolder mHolder = (VideoHolder) holder;
                    final VideoBean_id item = list.get(position);

                    if (item.getVideoTitle()!=null)
                        mHolder.getTitle().setText(item.getVideoTitle());

                    if (item.getChannelTitle()!=null)
                        mHolder.getDescript().setText(item.getChannelTitle());

                    if (item.getPublishedAt()!=null)
                        mHolder.getCount().setText(video_Developer.convertDate(item.getPublishedAt(), getContext().getResources()));

                    Picasso.with(getContext())
                            .load(item.getVideoThumb())
                            .placeholder(R.drawable.placeholder)
                            .fit()
                            .into(mHolder.getThumb());

                    if (type == TYPE_SUGGEST_LIST) {

                        // Context.getColor(int) exists from API 23 (M) on; older versions use the
                        // Resources overload.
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

                    if (isDisplayPos) {
                        mHolder.getPos().setVisibility(View.VISIBLE);
                        // The label is 1-based and padded to two digits: position 0 shows "01",
                        // position 8 shows "09", and position 9 shows "10".
                        mHolder.getPos().setText(position < 9 ? "0" + (position + 1) : (position + 1) + "");
                        // Positions 0 through 9 index into rainbow, so the array needs at least
                        // ten colors. Later rows use the secondary text color.
                        if (position <= 9) {
                            mHolder.getPos().setTextColor(rainbow[position]);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mHolder.getPos().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                            } else {
                                mHolder.getPos().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                            }

                        }
                    }


                    // The favorite and suggest modes also go through typeDefault, which picks the
                    // menu from type when the button is clicked.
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

                    final int finalPosition = position;

                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("ffffff", "iiiii---00---" + finalPosition);
                            if (listener != null)
                                listener.onClick(list, finalPosition);

                            // In the play queue a click moves the highlight right away without a
                            // rebind. It gives the previous row back its ripple background, colors
                            // this row and records the position.
                            if (type == TYPE_PLAY_QUEUE) {
                                if (selectedView != null)
                                    selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));

                                selectedView = mHolder.itemView;
                                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
                                selectedPosition = finalPosition;

                            }
                        }
                    });

                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so setList must be called before the adapter is attached.
        return list.size();
    }

    /**
     * No notification is sent here. Calling notifyDataChanged afterwards refreshes the rows and
     * also reopens the load-more gate.
     */
    public void setList(ArrayList<VideoBean_id> list) {
        this.list = list;
    }

    @Override
    public video_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==TYPE_LOAD)
        {
            return new LoadHolder(LayoutInflater.from(getContext()).inflate(R.layout.video_row_load, parent, false));
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false);



        return new VideoHolder(view);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The menu is built when the button is clicked, so it uses the value of type at click time,
     * not at bind time. The favorite icon is hidden in every mode that comes through here.
     */
    private void typeDefault(final VideoHolder holder, final int position) {
        holder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(getContext(), holder.getMoreOption());

                // Default and suggest rows offer adding to favorites or to the playlist.
                if (type == TYPE_DEFAULT || type==TYPE_SUGGEST_LIST) {
                    menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.add_to_favorite:
                                    Log.i("uu----", "Added To Favourite---" + position);

                                    // Each action opens a new helper on its own database name and
                                    // closes it right after the single write.
                                    helper = new video_DataHelper(getContext(), "db.sqlite");
                                    helper.addToFavorite(list.get(position));

                                    helper.close();
                                    Toast.makeText(getContext(), "Added To Favourite", Toast.LENGTH_SHORT).show();
                                    break;

                                case R.id.add_to_playlist:
                                    Log.i("uu----", "Added To Playlist--" + position);
                                    helper1 = new video_DataHelper1(getContext(), "favourites");

                                    helper1.addToFavorite(list.get(position));
                                    helper1.close();
                                    Toast.makeText(getContext(), "Added To Playlist", Toast.LENGTH_SHORT).show();
                                    break;


                            }
                            // The external listener receives every menu choice after the local
                            // handling, including ids the switch does not handle.
                            if (onClickMenuListener != null)
                                onClickMenuListener.onItemClickListener(item, type);

                            return true;
                        }
                    });
                }
                if (type == TYPE_FAVORITE_VIDEO) {
                    menu.getMenuInflater().inflate(R.menu.item_favorite_menu, menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.delete_from_favorite:
                                    helper = new video_DataHelper(getContext(), "db.sqlite");
                                    // The database row is deleted first, using the entry, and only
                                    // then is the entry removed from the list at its bind-time
                                    // index and the list redrawn.
                                    helper.deleteVideo(list.get(position));
                                    helper.close();
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    break;

                                case R.id.add_to_play:
                                    // Nothing is queued unless the playback service is already
                                    // running. The menu listener still gets the choice.
                                    if (video_Developer.isRunningService(getContext(), video_PlayBackService_video.class)) {
                                        if (serviceIntent == null)
                                            serviceIntent = new Intent(getContext(), video_PlayBackService_video.class);

                                        serviceIntent.setAction("com.lokistudios.stream.music.service.action.ADDQUEUE");
                                        // Intent.putExtra only accepts an object that is
                                        // Serializable or Parcelable, so VideoBean_id has to be
                                        // one of them.
                                        serviceIntent.putExtra("VIDEO_DATA", list.get(position));
                                        getContext().startService(serviceIntent);

                                    }
                            }
                            if (onClickMenuListener != null)
                                onClickMenuListener.onItemClickListener(item, type);

                            return true;
                        }
                    });
                }
                menu.show();
            }
        });
        holder.getFavorite().setVisibility(View.GONE);
    }

    /**
     * Play-queue rows hide both option buttons, restore the highlight for the selected position
     * and use the dark text colors.
     */
    private void typePlayQueue(final VideoHolder holder, int position) {
        holder.getMoreOption().setVisibility(View.GONE);
        holder.getFavorite().setVisibility(View.GONE);
        if (selectedPosition == position) {
            // A rebound selected row becomes the new selectedView, so the next click clears the
            // highlight on the view that is actually on screen.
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

    public class LoadHolder extends video_RecyclerViewHolder
    {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries typed "load" are placeholders for the loading row. getType must not return null,
        // because equals is called on it.
        return ((list.get(position) instanceof VideoBean_id && list.get(position).getType().equals("load")) ?
                TYPE_LOAD : TYPE_MOVIE);
    }
    OnLoadMoreListener loadMoreListener;
    /**
     * isMoreDataAvailable starts true; the caller sets it to false once no further page exists,
     * and that stops the load-more calls.
     */
    boolean isLoading=false,isMoreDataAvailable=true;

    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Call this after appending a page: it redraws the list and allows the next load-more request.
     */
    public void notifyDataChanged()
    {
        notifyDataSetChanged();
        isLoading=false;
    }


    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
    }
    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;
        // This goes through notifyDataChanged, so changing the selection also clears isLoading.
        notifyDataChanged();
    }

}
