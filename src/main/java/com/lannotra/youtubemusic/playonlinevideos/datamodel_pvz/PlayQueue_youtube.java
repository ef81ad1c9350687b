package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The player's play queue. toArrayList returns the live list, so an adapter given it shows every
 * later change after notifyDataSetChanged.
 */
public class PlayQueue_youtube<T> {

    private final ArrayList<T> list = new ArrayList<>();

    public void clear() {
        list.clear();
    }

    public void add(T item) {
        list.add(item);
    }

    public void addAll(Collection<? extends T> items) {
        list.addAll(items);
    }

    public boolean contains(T item) {
        return list.contains(item);
    }

    /**
     * Index of the first equal item, or -1.
     */
    public int getIndexOf(T item) {
        return list.indexOf(item);
    }

    public T getAt(int position) {
        return list.get(position);
    }

    public int size() {
        return list.size();
    }

    public ArrayList<T> toArrayList() {
        return list;
    }
}
