/*
 * Launches the app with no saved login and passes only if AppRun.until finds a Login activity
 * within 20000 ms; a null result fails assertNotNull.
 */
package com.pellaro.start;

import static org.junit.Assert.assertNotNull;

import com.pellaro.digitalcatalogue.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartToLoginTest {
    @Test
    public void withoutASavedLoginTheStartEndsOnLogin() throws Exception {
        AppRun.launch();
        assertNotNull(AppRun.until(screen -> screen instanceof Login, 20000));
    }
}
