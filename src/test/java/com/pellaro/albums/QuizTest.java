/*
 * Drives the quiz from the drawer to a submitted answer sheet and then checks that the server
 * refuses a second submission. The flow logs in as retailer1, opens the albums screen, taps the
 * "Quiz Corner" album and its first product, and answers in MCQActivity. openQuiz does the
 * navigation and waits on AppRun.idle between screens, because each fragment loads its list before
 * the next view can be found. choose picks an answer by its text. Both submissions go through the
 * same logged-in main activity, so the refusal depends on the first submission having been
 * recorded.
 */
package com.pellaro.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.Album;
import com.pellaro.digitalcatalogue.fragment.AlbumFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewFragment;
import com.pellaro.digitalcatalogue.mcq.MCQActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics makes views draw real pixels for the screenshots. The qualifiers fix a 360x640
 * dp xhdpi screen, so layouts and lookups by position are the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuizTest {

    /**
     * Reads each screen's top fragment after an idle wait, so each cast relies on the previous
     * click having already opened that screen.
     */
    static MCQActivity openQuiz(Activity main) throws Exception {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_albums, 0);
        AppRun.idle(1500);
        ListView albums = ((AlbumFragment) AlbumsTest.top(main)).getView().findViewById(R.id.list_view);
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            if (((Album) albums.getAdapter().getItem(i)).getAlbumName().equals("Quiz Corner")) {
                // Builds a fresh row through the adapter instead of taking an on-screen child, so
                // the album is found even if its row is not laid out. The loop has no break, so
                // every album with this name is clicked.
                albums.getAdapter().getView(i, null, albums).findViewById(R.id.list_item_image).performClick();
            }
        }
        AppRun.idle(1500);
        RecyclerView products = ((ProductViewFragment) AlbumsTest.top(main)).getView().findViewById(R.id.product_recycler);
        // findViewByPosition returns null unless row 0 is laid out, so this needs the product list
        // to have rendered during the idle wait above.
        products.getLayoutManager().findViewByPosition(0).findViewById(R.id.product_iv).performClick();
        // Polls the current screen for up to 5000 ms and returns it cast, so any other screen in
        // front at that point fails the cast.
        return (MCQActivity) AppRun.until(screen -> screen instanceof MCQActivity, 5000);
    }

    static void choose(MCQActivity quiz, String option) {
        ListView options = (ListView) AppRun.view(quiz, "single_select_list_view");
        for (int i = 0; i < options.getCount(); i++) {
            // Compares each item to the option text with equals, so the adapter's items must be
            // equal to plain strings. getChildAt(i) matches position i only while the list is
            // scrolled to the top.
            if (options.getItemAtPosition(i).equals(option)) options.performItemClick(options.getChildAt(i), i, i);
        }
    }

    @Test
    public void answersPreviewsAndSubmitsTheQuizOnceOnly() throws Exception {
        // Granted before the app starts, so the app sees WRITE_EXTERNAL_STORAGE as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppRun.startAs("retailer1", "pass123");
        MCQActivity quiz = openQuiz(main);
        assertNotNull(quiz);
        assertEquals("Which fabric is Kota Doria woven from?", ((TextView) AppRun.view(quiz, "questions_text_view")).getText().toString());
        choose(quiz, "Cotton silk");
        AppRun.shot(quiz);
        AppRun.view(quiz, "next_button").performClick();
        choose(quiz, "Jaipur");
        // After the second answer, Next shows the preview. Of the two answers given, one must
        // count as correct and one as wrong.
        AppRun.view(quiz, "next_button").performClick();
        assertEquals("Correct Answers:1", ((TextView) AppRun.view(quiz, "correct_answer_preview_tv")).getText().toString());
        assertEquals("Wrong Answers:1", ((TextView) AppRun.view(quiz, "wrong_answer_preview_tv")).getText().toString());
        AppRun.idle(200);
        AppRun.shot(quiz);

        // On the preview, Next asks for confirmation, and the dialog's positive button sends the
        // answers.
        AppRun.view(quiz, "next_button").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1500);
        assertEquals("Submitted successfully", ShadowToast.getTextOfLatestToast());
        // A successful submission closes the quiz screen.
        assertTrue(quiz.isFinishing());

        // a second submit of the same questionnaire is refused
        MCQActivity again = openQuiz(main);
        // Only the first question is answered this time. The three Next clicks pass both questions
        // and the preview and reach the confirmation.
        choose(again, "Cotton silk");
        AppRun.view(again, "next_button").performClick();
        AppRun.view(again, "next_button").performClick();
        AppRun.view(again, "next_button").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1500);
        assertEquals("You have already submitted this questionnaire", ShadowToast.getTextOfLatestToast());
        // A refused submission leaves the quiz open.
        assertFalse(again.isFinishing());
    }
}
