package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedLoginTest {
    @Test
    public void aSavedValidLoginGoesStraightToTheMainScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE)
                .edit().putString("loginid", "retailer1").putString("password", "pass123").commit();
        AppRun.launch();
        assertNotNull(AppRun.until(screen -> screen instanceof MainActivity, 20000));
        assertEquals(2, AppProperty.buyerUserID);
    }
}
