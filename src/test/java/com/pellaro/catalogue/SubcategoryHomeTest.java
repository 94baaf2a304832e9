/*
 * With the merchant switch enable_sub_category_home_page on, the app must open on
 * SubcategoryFragment with at least one section. The speed dial's WhatsApp action is then checked
 * twice. With no com.whatsapp package installed it shows a toast. After the package is registered
 * with the shadow package manager it starts an ACTION_VIEW intent to the api.whatsapp.com send URL
 * for ClientConfig.whatsapp.
 */
package com.pellaro.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;
import com.pellaro.subcategory.SubcategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubcategoryHomeTest {
    @Test
    public void aMerchantWithTheSubCategoryHomeOpensOnItsSections() throws Exception {
        // The switch must be set before home() launches the activity, since the launch decides
        // which home fragment is shown.
        DepartmentHomeTest.merchantSwitch("enable_sub_category_home_page", true);
        Activity main = BrowseCategoryTest.home();
        AppRun.idle(1500);
        AppRun.shot(main);
        assertTrue(BrowseCategoryTest.top(main) instanceof SubcategoryFragment);
        assertTrue(((RecyclerView) AppRun.view(main, "sub_category_fragment")).getAdapter().getItemCount() > 0);

        // the speed dial's WhatsApp button: without WhatsApp the code says so, with it the chat opens
        SpeedDialView dial = (SpeedDialView) AppRun.view(main, "speedDial");
        // The dial is opened before its action views are looked up and clicked.
        dial.open();
        AppRun.idle(300);
        FabWithLabelView whatsApp = (FabWithLabelView) dial.findViewById(R.id.fab_whats_app_id);
        whatsApp.getFab().performClick();
        AppRun.idle(300);
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        // Registers an empty PackageInfo under the com.whatsapp name so that the package check
        // finds it.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(app);
        // The dial is opened and the button looked up again for the second tap, rather than
        // reusing the earlier view.
        dial.open();
        AppRun.idle(300);
        ((FabWithLabelView) dial.findViewById(R.id.fab_whats_app_id)).getFab().performClick();
        AppRun.idle(300);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Only the prefix up to the configured number is checked.
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=" + ClientConfig.whatsapp));
    }
}
