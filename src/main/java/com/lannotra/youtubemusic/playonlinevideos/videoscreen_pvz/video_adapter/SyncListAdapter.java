/*
 * Builds a three-part list: one header row summarising the favourite videos stored in the local
 * database, one row per VideoPlayList in the content list, and one footer row that starts a sync.
 * The base multi-adapter asks for the size of each part and calls the matching create and bind
 * methods. Clicks leave through three listener interfaces: the header reports a plain click,
 * content rows report the list and index, and the footer reports the saved access token.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.add_playlist.VideoPlayList;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsMultiAdapter;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.UnderLineTextView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder.PlayListOwnerHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SyncListAdapter extends video_AbsMultiAdapter {
    private ArrayList<VideoPlayList> list;
    private OnClickItemListener itemClickListener;
    /**
     * Instance initializers run after the superclass constructor, so this getContext call happens
     * only once super(context) has returned.
     */
    private SharedPreferences shared = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
    private OnHeaderClickListener headerListener;
    private OnSynItemListener onSynItemListener;
    private LayoutInflater inflater;

    public OnSynItemListener getOnSynItemListener() {
        return onSynItemListener;
    }

    public void setOnSynItemListener(OnSynItemListener onSynItemListener) {
        this.onSynItemListener = onSynItemListener;
    }
    /**
     * Opened once in the constructor and kept for the adapter's lifetime; every header bind
     * queries it.
     */
    private video_DataHelper dbHelper;

    public SyncListAdapter(Context context) {
        super(context);
        dbHelper = new video_DataHelper(context, "db.sqlite");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public video_RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(inflater.inflate(R.layout.row_favorite_list, parent, false));
    }

    @Override
    public video_RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        return new PlayListOwnerHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.row_sync_owner_action, parent, false));
    }

    /**
     * Holder for the footer row, which binds nothing beyond a click handler.
     */
    public class SyncViewHolder extends video_RecyclerViewHolder {

        public SyncViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public video_RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return new SyncViewHolder(inflater.inflate(R.layout.row_sync_action, parent, false));
    }

    @Override
    public int getHeaderItemCount() {
        // One header and one footer are always present. A null or empty content list gives zero
        // content rows between them.
        return 1;
    }

    @Override
    public int getContentItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getFooterItemCount() {
        return 1;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder mHolder = (FavoriteViewHolder) holder;
        (mHolder).title.setText(getContext().getResources().getString(R.string.favorite_video_title));
        (mHolder).moreOption.setVisibility(View.GONE);
        (mHolder).thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Re-read on every header bind, so the count and thumbnail follow changes to favourites.
        // With no favourites, the count shows 0 and the thumbnail the favourite icon.
        ArrayList<VideoBean_id> favorites = dbHelper.getFavoriteVideo();
        if (favorites.size() > 0) {
            (mHolder).numTrack.setText(favorites.size() + "");
            // Shows the thumbnail of the last video in the returned list, cropped to 380 by 240.
            // Skipping the memory cache makes each bind load it again, and the favourite icon
            // covers both loading and errors.
            Picasso.with(getContext())
                    .load(favorites.get(favorites.size() - 1).getVideoThumb())
                    .error(R.drawable.ic_favorite_white_24dp)
                    .placeholder(R.drawable.ic_favorite_white_24dp)
                    .centerCrop()
                    .resize(380, 240)
                    .skipMemoryCache()
                    .into((mHolder).thumb);
        } else {
            (mHolder).numTrack.setText("0");
            (mHolder).thumb.setImageResource(R.drawable.ic_favorite_white_24dp);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(headerListener != null) {
                    headerListener.onClickItem();
                }
            }
        });
    }


    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the saved access token, or null when none is stored. onSynItemListener
                // must be set before the footer is clicked.
                onSynItemListener.onClickSyn(shared.getString("SETTING_APP_ACCESS_TOKEN",null));
            }
        });
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayListOwnerHolder mHolder = (PlayListOwnerHolder) holder;
        // position indexes list directly, so it counts content rows only.
        final VideoPlayList bean = list.get(position);
        //title
        mHolder.getTitle().setText(bean.getTitle());
        //description
        if(bean.getDescription() != null && !bean.getDescription().isEmpty()) {
            mHolder.getDescription().setText(bean.getDescription());
            mHolder.getDescription().setVisibility(View.VISIBLE);
        }else {
            mHolder.getDescription().setVisibility(View.GONE);
        }
        //thumbnail
        Picasso.with(getContext())
                .load(bean.getThumbnail())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(mHolder.getThumb());
        //onClick
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    // The listener receives the whole playlist list and the index captured at bind
                    // time.
                    itemClickListener.onClickItem(list, position);
                }
            }
        });
        //hide check option
        mHolder.getCheck().setVisibility(View.GONE);
    }

    public interface OnClickItemListener {
        void onClickItem(ArrayList<VideoPlayList> list, int position);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.itemClickListener = listener;
    }

    public void setHeaderListener(OnHeaderClickListener headerListener) {
        this.headerListener = headerListener;
    }

    public ArrayList<VideoPlayList> getList() {
        return list;
    }

    public void setList(ArrayList<VideoPlayList> list) {
        this.list = list;
    }

    /**
     * Header holder; ButterKnife.bind fills its fields through
     * SyncListAdapter$FavoriteViewHolder_ViewBinding.
     */
    public class FavoriteViewHolder extends video_RecyclerViewHolder {
        @BindView(R.id.view_row_playlist_more)  public ImageView moreOption;
        @BindView(R.id.view_row_playlist_number_of_track)   public UnderLineTextView numTrack;
        @BindView(R.id.view_row_playlist_thumbnail) public ImageView thumb;
        @BindView(R.id.view_row_playlist_title)   public TextView title;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHeaderClickListener {
        void onClickItem();
    }

    public interface OnSynItemListener {
        void onClickSyn(String token);
    }
}
