/*
 * Shows a list of genre entries as RecyclerView rows. onCreateViewHolder inflates a square genre
 * layout into a TempGenresHolder, and onBindViewHolder fills its title and a 320x180
 * center-cropped thumbnail loaded through Picasso from the entry's high-resolution URL. The list
 * comes in through setList and is kept by reference, and getItemCount reports zero while no list
 * is set. Clicking a row hands the whole list and the row index to the listener from
 * setOnClickItemListener.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_genre.AppTempGenres;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsRecyclerViewAdapter;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder.TempGenresHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TempGenresAdapter extends video_AbsRecyclerViewAdapter {

    private ArrayList<AppTempGenres.GenresBean> list;
    private OnClickItemListener itemClickListener;

    public TempGenresAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(video_RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final TempGenresHolder genresHolder = (TempGenresHolder) holder;
        // RecyclerView only binds positions below getItemCount, so when the list is null no bind
        // reaches this line.
        video_Developer.debugMsg(getClass().getCanonicalName(), list.get(position).getSnippet().getTitle());
        genresHolder.getTitle().setText(list.get(position).getSnippet().getTitle());
        // skipMemoryCache makes Picasso skip its memory cache for this request, so the image is
        // fetched again when a row is bound once more.
        Picasso.with(getContext()).load(list.get(position)
                .getSnippet()
                .getThumbnails()
                .getHigh()
                .getUrl())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(genresHolder.getThumb());
        genresHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The index passed on is the position captured when this row was last bound.
                    itemClickListener.onClickItem(list, position);
                }
            }
        });

    }

    @Override
    public video_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_square_genres, parent, false);

        return new TempGenresHolder(view);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * No change notification is sent here, so the caller must notify the adapter after setting or
     * replacing the list.
     */
    public void setList(ArrayList<AppTempGenres.GenresBean> list) {
        this.list = list;
    }


    public interface OnClickItemListener {
        void onClickItem(ArrayList<AppTempGenres.GenresBean> list, int position);
    }
}
