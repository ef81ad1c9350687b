/*
 * Fragment base that inflates one layout per resource id and returns that same view from getView
 * and onCreateView, so setContentView must run before the framework requests the view, or null is
 * returned. Toolbar helpers inflate the same top-right menu and route its search item either to a
 * MaterialSearchView or to a new TabSearch fragment. Preferences default to a private file when
 * none is injected.
 */
package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabSearch;

public abstract class video_AbsFragment extends video_SupportFragment {
    private static final String TAG = "AbsFragment";

    private View rootView;
    private LayoutInflater inflater;
    private int viewId;
    private SharedPreferences setting;
    protected MenuItem menuItem;

    public void setContentView(int resId) {
        // viewId starts at zero, so the first nonzero id always inflates; repeating the current id
        // keeps the existing view and its state.
        if (resId != viewId) {
            viewId = resId;
            // Relies on _mActivity from the parent fragment, so the fragment must already be
            // attached.
            inflater = LayoutInflater.from(_mActivity);
            // Inflating without a parent means the layout root's own layout parameters are not
            // applied.
            rootView = inflater.inflate(resId, null, false);
        }
    }

    @Nullable
    @Override
    public View getView() {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Throws NullPointerException if setContentView has not been called yet.
     */
    public View findViewById(int resId) {
        return rootView.findViewById(resId);
    }

    public void setSetting(SharedPreferences setting){
        this.setting = setting;
    }

    public SharedPreferences getSetting(){
        return setting==null?getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE):setting;
    }

    /**
     * The search view takes over the action_search item, and the item is kept in menuItem for
     * subclasses to reach.
     */
    public void initToolbarMenu(Toolbar toolbar, final MaterialSearchView searchView) {
        toolbar.inflateMenu(R.menu.top_right_menu);
        menuItem = toolbar.getMenu().findItem(R.id.action_search);
        searchView.setMenuItem(menuItem);
    }
    public void initToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    start(TabSearch.newInstance());
                }
                // Returning true consumes every menu click, including items other than search.
                return  true;
            }
        });
    }
}
