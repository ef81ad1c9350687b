/*
 * Tests the videoQActivity feedback screen. The send button puts the checked lines, in checkbox
 * order, into the text of a mailto intent opened through a chooser. When nothing can handle that
 * mailto intent, it shows a toast and starts nothing.
 */
package com.lannotra.youtubemusic.playonlinevideos.givefeedbak_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lannotra.youtubemusic.playonlinevideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback screen (job 13): checked lines in box order go into a mail; no mail app gives a toast. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTest {

    @Test
    public void checkedLinesGoIntoTheMailInBoxOrder() {
        videoQActivity a = Robolectric.setupActivity(videoQActivity.class);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail";
        mail.activityInfo.name = "Mail";
        // Makes the mailto intent resolve, so the activity finds a mail app and opens the chooser.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:exam.com")), mail);

        // Clicks 3, then 1, then the first box twice (checked, then unchecked). Only boxes 1 and 3
        // stay checked, giving "2." before "4." in box order, not click order.
        a.findViewById(R.id.cb_question3).performClick();
        a.findViewById(R.id.cb_question1).performClick();
        a.findViewById(R.id.cb_question).performClick();
        a.findViewById(R.id.cb_question).performClick();
        a.findViewById(R.id.send).performClick();

        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the mail intent in EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:exam.com", sent.getDataString());
        assertEquals("2.Change Country Function Not Working, 4.Problem In Power Saving Mode, ",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noMailAppGivesAToast() {
        videoQActivity a = Robolectric.setupActivity(videoQActivity.class);
        a.findViewById(R.id.cb_question5).performClick();
        a.findViewById(R.id.send).performClick();
        // No resolve info is registered here, so the mailto intent finds no app and no activity is
        // started.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("No Email app", ShadowToast.getTextOfLatestToast());
    }
}
