/*
 * Launches the splash screen, follows it to Home, and checks that the member tab is visible and
 * Home's title text shows.
 */
package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixvovo.tsmall.activity.HomePageActivity;
import com.ixvovo.tsmall.activity.SplashPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher starts and lands on Home with its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLandsOnHomeWithTabBar() {
        // No tap is made after the start, so Home must be reached through the start the splash
        // makes itself.
        AppRun.start(SplashPageActivity.class);
        Activity home = AppRun.follow();

        assertEquals(HomePageActivity.class, home.getClass());
        View member = home.findViewById(R.id.btn_tabbar_member);
        assertEquals(View.VISIBLE, member.getVisibility());
        assertTrue(AppRun.texts(home).contains(home.getString(R.string.home_page)));
    }
}
