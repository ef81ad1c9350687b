package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.HomeTrendingTest.assertPlayed;
import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.HomeTrendingTest.idle;
import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.HomeTrendingTest.titles;
import static com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.HomeTrendingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.HomeTrendingTest;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.TrendingFragment;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import youtubeapi.YouTubeApiStandIn;

/**
 * Job 6: the Trending toolbar's search action opens TabSearch; a query lists the API's matching
 * videos and a tap plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @BeforeClass
    public static void api() {
        // Only the first call in the JVM starts the server and sets youtube.api.host, so this call
        // changes nothing when another test or the run listener has already started it.
        YouTubeApiStandIn.startShared();
    }

    @Test
    public void searchShowsMatchesAndTapPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrendingFragment home = HomeTrendingTest.launch();
        ((Toolbar) home.getView().findViewById(R.id.trending_toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        idle();
        // The fragment is found by its class name used as a tag, so TabSearch has to be added
        // under exactly that tag.
        TabSearch search = (TabSearch) home.getFragmentManager().findFragmentByTag(TabSearch.class.getName());
        assertTrue(home.isHidden());
        MaterialSearchView box = (MaterialSearchView) search.getView().findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, box.getVisibility());
        RecyclerView list = (RecyclerView) search.getView().findViewById(R.id.rv_search_list);
        // The stub's only child is its EditText, so the test types into the field directly.
        EditText text = (EditText) box.getChildAt(0);

        // An empty query fetches nothing.
        text.setText(" ");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank query gives no rows to wait for, so a fixed sleep leaves time for any background
        // fetch before the count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());

        text.setText("lofi");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList("Raag Lofi - Sitar and Rain", "Midnight Lofi Mix", "Mua Dong Lofi"), titles(list, R.id.tv_video_title));

        list.getChildAt(1).performClick();
        assertEquals("Midnight Lofi Mix", assertPlayed(app, "search_lofi", 1).get(1).getVideoTitle());
    }
}
