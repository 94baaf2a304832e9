/*
 * Saves retailer1's credentials and starts the app; startAs already requires the main screen, and
 * the shared user id must then be 2.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;

import com.pellaro.dclist.AppProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedLoginTest {
    @Test
    public void aSavedValidLoginGoesStraightToTheMainScreen() throws Exception {
        AppRun.startAs("retailer1", "pass123");
        assertEquals(2, AppProperty.buyerUserID);
    }
}
