/*
 * Splits one flat list of positions into header, content and footer parts. getItemViewType and
 * onBindViewHolder both compare a position against the running sums of the part counts. The counts
 * are asked for again on every call, so changes show after the next notify.
 */
package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter of three parts in order: header rows, content rows and footer rows. Subclasses give each
 * part's count, holders and binding; the positions they get are relative to their own part.
 */
public abstract class video_AbsMultiAdapter extends video_AbsRecyclerViewAdapter {

    /**
     * The view type passed to the subclass create methods is one of these three values, so a part
     * cannot use its own view types.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    public video_AbsMultiAdapter(Context context) {
        super(context);
    }

    public abstract int getHeaderItemCount();

    public abstract int getContentItemCount();

    public abstract int getFooterItemCount();

    public abstract video_RecyclerViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    public abstract video_RecyclerViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public abstract video_RecyclerViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // For example, 1 header, 10 contents and 1 footer give 12 positions.
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 header and 10 contents, position 0 is the header, positions 1 to 10 are content,
        // and position 11 is the footer.
        if (position < getHeaderItemCount()) {
            return TYPE_HEADER;
        }
        if (position < getHeaderItemCount() + getContentItemCount()) {
            return TYPE_CONTENT;
        }
        // Any position past headers plus contents counts as footer.
        return TYPE_FOOTER;
    }

    @Override
    public video_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderItemViewHolder(parent, viewType);
            case TYPE_CONTENT:
                return onCreateContentItemViewHolder(parent, viewType);
            // Covers TYPE_FOOTER and any other value.
            default:
                return onCreateFooterItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(video_RecyclerViewHolder holder, int position) {
        // The counts are read once, so all three comparisons use the same numbers.
        int headers = getHeaderItemCount();
        int contents = getContentItemCount();
        if (position < headers) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headers + contents) {
            // The position is made relative to the content part: with 1 header, position 5 binds
            // content index 4.
            onBindContentItemViewHolder(holder, position - headers);
        } else {
            // With 1 header and 10 contents, position 11 binds footer index 0.
            onBindFooterItemViewHolder(holder, position - headers - contents);
        }
        // The base class's binding runs after the part's own binding, with the absolute position.
        super.onBindViewHolder(holder, position);
    }
}
