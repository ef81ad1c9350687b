/*
 * Shows a play queue as exactly one header row for the current video (title, detail line,
 * description, share and collapse buttons) followed by one row per queued video, with no footer.
 * Header text and the share listener are kept in fields so every header bind can restore them.
 * Once the header holder exists, the setters also write straight into its views. The highlighted
 * row is tracked both by position and by view: binding applies the highlight, and a tap moves it
 * without rebinding the other rows.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsMultiAdapter;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder.VideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayQueueAdapter extends video_AbsMultiAdapter {

    /**
     * Each element is cast to VideoBean_id when bound. setList must run before content counts are
     * queried.
     */
    private ArrayList<Object> list;
    private String video_title;
    private String video_detail;
    private String video_descript;
    /**
     * These are filled by the VideoInfo constructor and stay null until the header holder has been
     * created.
     */
    private TextView playVideoTitle;
    private TextView playVideoDetail;
    private TextView playVideoDescript;
    private ImageView playVideoShare;
    private ImageView playVideoCollapse;
    /**
     * Starts true, and the collapse button flips it.
     */
    private boolean isCollapse = true;
    private View selectedView;
    /**
     * Defaults to 0, so the first queued video is highlighted until another position is set or
     * tapped.
     */
    private int selectedPosition;
    private View.OnClickListener shareListener;
    private OnClickItemListener listener;

    public PlayQueueAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHeaderItemCount() {
        return 1;
    }

    @Override
    public int getFooterItemCount() {
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public video_RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return new VideoInfo(LayoutInflater.from(getContext()).inflate(R.layout.view_video_detail, parent, false));
    }

    @Override
    public video_RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Returns null, since getFooterItemCount reports no footer rows.
        return null;
    }

    @Override
    public video_RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false));
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoHolder mHolder = (VideoHolder) holder;
        VideoBean_id video = (VideoBean_id) list.get(position);
        // Each field is written only when it is non-null.
        if (video.getVideoTitle() != null) {
            mHolder.getTitle().setText(video.getVideoTitle());
        }
        if (video.getChannelTitle() != null) {
            mHolder.getDescript().setText(video.getChannelTitle());
        }
        if (video.getPublishedAt() != null) {
            // The publication date is formatted by video_Developer.convertDate using the app's
            // resources.
            mHolder.getCount().setText(video_Developer.convertDate(video.getPublishedAt(), getContext().getResources()));
        }
        Picasso.with(getContext()).load(video.getVideoThumb()).placeholder(R.drawable.placeholder).fit().into(mHolder.getThumb());
        // The more-options and favourite controls are hidden for every queue row.
        mHolder.getMoreOption().setVisibility(View.GONE);
        mHolder.getFavorite().setVisibility(View.GONE);

        // Remembering the highlighted view here lets the click handler reset its background later.
        if (selectedPosition == position) {
            selectedView = mHolder.itemView;
            mHolder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
        } else {
            mHolder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        }
        // Context.getColor only exists from API 23, so older versions go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
            mHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
            mHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));
        } else {
            mHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
            mHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
            mHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
        }

        // A tap first notifies the listener, then restores the ripple background on the previously
        // highlighted view, highlights this row and records its position.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(list, position);
                }
                // Stays null until a selected row has been bound or tapped.
                if (selectedView != null) {
                    selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
                }
                selectedView = mHolder.itemView;
                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
                selectedPosition = position;
            }
        });
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfo videoInfo = (VideoInfo) holder;
        // Header text comes from the stored fields, which stay null until the matching setters
        // run.
        videoInfo.getVideoTitle().setText(video_title);
        videoInfo.getVideoDetail().setText(video_detail);
        videoInfo.getVideoDescript().setText(video_descript);
        // A null listener leaves any earlier share listener in place.
        if (shareListener != null) {
            videoInfo.getShare().setOnClickListener(shareListener);
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * A null title is ignored. Otherwise the live header view, if any, is updated, and the title
     * is stored for later binds.
     */
    public void setVideoTitle(String video_title) {
        if (video_title != null) {
            if (playVideoTitle != null) playVideoTitle.setText(video_title);
            this.video_title = video_title;
        }
    }

    /**
     * Same pattern as the text setters: null is ignored, the live button is updated, and the
     * listener is stored for the next header bind.
     */
    public void setShareListener(View.OnClickListener shareListener) {
        if (shareListener != null) {
            if (playVideoShare != null) {
                playVideoShare.setOnClickListener(shareListener);
            }
            this.shareListener = shareListener;
        }
    }

    public void setVideoDescript(String video_descript) {
        if (video_descript != null) {
            if (playVideoDescript != null) playVideoDescript.setText(video_descript);
            this.video_descript = video_descript;
        }
    }

    public void setVideoDetail(String video_detail) {
        if (video_detail != null) {
            if (playVideoDetail != null) playVideoDetail.setText(video_detail);
            this.video_detail = video_detail;
        }
    }

    /**
     * Rebinds every row so the highlight moves to the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.listener = onClickItemListener;
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    public interface OnClickItemListener {
        public void onClick(ArrayList<Object> list, int position);
    }

    /**
     * An inner class, so it can publish its views into the adapter's play* fields and toggle the
     * adapter's isCollapse flag.
     */
    public class VideoInfo extends video_RecyclerViewHolder {
        @BindView(R.id.view_video_details_title)
        protected TextView videoTitle;
        @BindView(R.id.view_video_details_views)
        protected TextView videoDetail;
        @BindView(R.id.view_video_details_description)
        protected TextView videoDescript;
        @BindView(R.id.view_video_details_share)
        protected ImageView share;
        @BindView(R.id.view_video_details_collapse_expand_icon)
        protected ImageView collapse;

        public VideoInfo(View itemView) {
            super(itemView);
            // Binding has to happen before the fields below are read or published.
            ButterKnife.bind(this, itemView);
            playVideoTitle = videoTitle;
            playVideoDetail = videoDetail;
            playVideoDescript = videoDescript;
            playVideoShare = share;
            playVideoCollapse = collapse;

            collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expanding shows the description and switches to the "less" icon, and
                    // collapsing hides it and switches back.
                    if (isCollapse) {
                        videoDescript.setVisibility(View.VISIBLE);
                        collapse.setImageDrawable(PlayQueueAdapter.this.getContext().getResources().getDrawable(R.drawable.ic_expand_less_white_24dp));
                        isCollapse = false;
                    } else {
                        videoDescript.setVisibility(View.GONE);
                        collapse.setImageDrawable(PlayQueueAdapter.this.getContext().getResources().getDrawable(R.drawable.ic_expand_more_white_24dp));
                        isCollapse = true;
                    }
                    // onBindHeaderItemViewHolder sets no visibility, so this rebind keeps the
                    // toggled description state while it refreshes the header text.
                    notifyDataSetChanged();
                }
            });
        }

        public TextView getVideoTitle() {
            return videoTitle;
        }

        public TextView getVideoDetail() {
            return videoDetail;
        }

        public TextView getVideoDescript() {
            return videoDescript;
        }

        public ImageView getShare() {
            return share;
        }
    }
}
