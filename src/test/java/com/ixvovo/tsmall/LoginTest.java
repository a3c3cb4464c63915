package com.ixvovo.tsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvovo.tsmall.utilities.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: member login with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginSavesTheServersToken() {
        AppRun.login("A123456789", "Mall1234");

        assertEquals(AppRun.server().state().tokenOf("A123456789"),
                MemberHelper.getUserToken(RuntimeEnvironment.getApplication()));
        assertTrue(MemberHelper.isLogin(RuntimeEnvironment.getApplication()));
    }
}
