/*
 * Checks that the main screen keeps its home data fresh in the background. On start it should
 * launch HomeCachingService and enqueue one periodic job. The test empties the shared category
 * list and runs the service by hand with the same intent. It then waits for the home grid to show
 * rows again and for the list to regain its original size.
 */
package com.pellaro.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.service.HomeCachingService;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshTest {
    @Test
    public void theMainScreenRefreshesTheHomeDataInTheBackground() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = AppRun.startAs("retailer1", "pass123");
        AppRun.idle(1000);
        int categories = AppProperty.mCategoryList.size();
        assertTrue(categories > 0);

        // The first service the main screen started is the caching service, and its intent is
        // reused below to run it.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HomeCachingService.class.getName(), refresh.getComponent().getClassName());
        // Exactly one periodic job is enqueued under the unique name "caching_category".
        List<WorkInfo> periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("caching_category").get();
        assertEquals(1, periodic.size());
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());

        // the home's list emptied: the service's refresh fills it again and the home shows it
        AppProperty.mCategoryList.clear();
        RecyclerView home = main.findViewById(com.pellaro.pinkoimpex.R.id.home_grid_rv);
        // Tells the grid its data changed, so it drops its rows before the refresh.
        home.getAdapter().notifyDataSetChanged();
        AppRun.idle(200);
        assertEquals(0, home.getChildCount());
        // Runs the service directly with startId 1, because the test environment does not run
        // services started by the app.
        Robolectric.buildService(HomeCachingService.class, refresh).create().startCommand(0, 1);
        // Polls up to 250 × 40 ms, which is 10 s, until the grid has a row again.
        for (int i = 0; i < 250 && home.getChildCount() == 0; i++) {
            AppRun.idle(40);
        }
        // The refresh brings the list back to its size before it was cleared.
        assertEquals(categories, AppProperty.mCategoryList.size());
        assertTrue(home.getChildCount() > 0);
    }
}
