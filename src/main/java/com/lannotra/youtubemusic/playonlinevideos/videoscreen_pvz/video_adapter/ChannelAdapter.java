/*
 * Binds a list of channel entries to rows that show a square thumbnail and a title, and passes
 * each tap back to an optional listener along with the whole list and the tapped index. The square
 * side is computed once in the constructor, and a single LayoutParams object holding it is applied
 * to every bound row. setList must run before the RecyclerView asks for the item count.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.youtube_Channel;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsRecyclerViewAdapter;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder.video_ChannelHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends video_AbsRecyclerViewAdapter {
    private ArrayList<youtube_Channel.ChannelBean> list;
    private OnClickItemListener onClickItemListener;
    private int w;
    private RelativeLayout.LayoutParams params;

    public ChannelAdapter(Context context) {
        super(context);
        // square side: a third of the screen width minus the card corners
        w = video_Developer.getWidthScreen(getContext()) / 3 - getContext().getResources().getDimensionPixelSize(R.dimen.cardview_default_radius) * 2;
        // This one params instance is shared by every row's gradient view. For example, a 1080px
        // screen and a 2px corner radius give 1080 / 3 - 4 = 356px square.
        params = new RelativeLayout.LayoutParams(w, w);
    }

    @Override
    public void onBindViewHolder(final video_RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final video_ChannelHolder channelHolder = (video_ChannelHolder) holder;
        youtube_Channel.ChannelBean channel = list.get(position);
        // A null name clears the text a recycled view still shows.
        if (channel.getName() != null) {
            channelHolder.getTitle().setText(channel.getName());
        } else {
            channelHolder.getTitle().setText("");
        }
        // The listener captures the position from bind time, so a row that moves without being
        // rebound still reports its old index.
        channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ffffff", "iiiii---00---" + position);
                // The listener is optional, and taps are ignored until one is set.
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(list, position);
                }
            }
        });

        channelHolder.itemView.findViewById(R.id.gradient_background).setLayoutParams(params);
        // Thumbnails skip Picasso's memory cache and are resized to 240x240 then center-cropped.
        // The placeholder shows while each image loads.
        Picasso.with(getContext()).load(channel.getThumb()).skipMemoryCache().placeholder(R.drawable.placeholder_square).resize(240, 240).centerCrop().into(channelHolder.getThumb());
    }

    @Override
    public video_ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new video_ChannelHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_channel, parent, false));
    }

    public void setList(ArrayList<youtube_Channel.ChannelBean> list) {
        this.list = list;
    }


    @Override
    public int getItemCount() {
        // This reads the list with no null check, so setList has to be called first.
        return this.list.size();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        public void onClick(ArrayList<youtube_Channel.ChannelBean> list, int position);
    }

}
