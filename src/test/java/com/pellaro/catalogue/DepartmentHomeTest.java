/*
 * Tests the department screen that opens first when the merchant config turns departments on, and
 * the home screen's reload of departments. merchantSetting reads the seed JSON named by the
 * catalogue.seed system property, adds one entry to either its config object or
 * config.appFeatures, writes the result to a temp file and points the property at that copy. It
 * has to run before the app is started through BrowseCategoryTest.home, and because the property
 * then names the copy, a later call builds on the earlier change. tap delivers a touch down and up
 * at a row's centre through its RecyclerView.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.fragment.DepartmentFragment;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepartmentHomeTest {
    /** Starts the server replacement on a copy of the seed whose merchant config sets one more switch (setting). */
    static void merchantSwitch(String name, boolean inAppFeatures) throws Exception {
        // A switch is a setting whose value is the JSON literal true.
        merchantSetting(name, new com.google.gson.JsonPrimitive(true), inAppFeatures);
    }

    static void merchantSetting(String name, com.google.gson.JsonElement value, boolean inAppFeatures) throws Exception {
        // The whole file is read and decoded as UTF-8; with the property unset it falls back to
        // stubs/server/seed.json, and a missing file makes the test throw here.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File(System.getProperty("catalogue.seed", "stubs/server/seed.json")).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject config = seed.getAsJsonObject("config");
        (inAppFeatures ? config.getAsJsonObject("appFeatures") : config).add(name, value);
        File copy = File.createTempFile("seed", ".json");
        // The copy is removed when the JVM exits, not at the end of the test.
        copy.deleteOnExit();
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // Later reads of catalogue.seed, including the next merchantSetting call, now see the
        // changed copy.
        System.setProperty("catalogue.seed", copy.getPath());
    }

    static void tap(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The centre is in the parent's coordinates: a row with left 0 and width 360 gives x =
        // 180.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the list reads it as a tap
        // and not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aMerchantWithDepartmentsOpensOnThemAndADepartmentShowsItsCategories() throws Exception {
        // The switch is written before home() starts the app, so the start reads a config with
        // departments turned on.
        merchantSwitch("hasDepartments", false);
        Activity main = BrowseCategoryTest.home();
        AppRun.shot(main);
        assertTrue(BrowseCategoryTest.top(main) instanceof DepartmentFragment);
        RecyclerView departments = (RecyclerView) AppRun.view(main, "department_rv");
        // The seed defines two departments.
        assertEquals(2, departments.getAdapter().getItemCount());
        tap(departments.findViewHolderForAdapterPosition(0).itemView);
        AppRun.idle(1500);
        AppRun.shot(main);
        assertTrue(BrowseCategoryTest.top(main) instanceof HomeFragment);
        // Tapping the first department records its name as the selected department.
        assertEquals("Women", AppProperty.selDepartment);
        assertTrue(((RecyclerView) AppRun.view(main, "home_grid_rv")).getAdapter().getItemCount() > 0);
    }

    @Test
    public void homeLoadsTheDepartmentsTheStartDidNotHaveAndLeavesNoSpinner() throws Exception {
        merchantSwitch("hasDepartments", false);
        Activity main = BrowseCategoryTest.home();
        // Emptying the shared department list forces the home action to load the departments
        // again.
        AppProperty.departments.clear();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        AppRun.idle(1500);
        assertEquals(2, ((RecyclerView) AppRun.view(main, "department_rv")).getAdapter().getItemCount());
        // The latest dialog is the loading spinner, which must be closed once the load ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
