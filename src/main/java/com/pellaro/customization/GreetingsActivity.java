// Replaces the missing GreetingsActivity (not in the first commit): the two-sided editor for greeting
// cards and dual-side T-shirts, written from its callers (ProductViewPagerFragment, PhotoUtil), which
// pass the front and back pictures.
package com.pellaro.customization;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pellaro.pinkoimpex.R;

/**
 * A two-sided form of the keychain editor. Besides the three hooks that onCreate reads, it adds
 * only the button that switches which side is shown and edited.
 */
public class GreetingsActivity extends KeyChainActivity {

    @Override
    protected int layout() {
        return R.layout.activity_greetings;
    }

    @Override
    protected int sides() {
        // Two sides make KeyChainActivity.onCreate fill mParents and mLayers with both the front
        // and back ids, and keepDesign joins the two renders side by side.
        return 2;
    }

    @Override
    protected Class<?> previewScreen() {
        return GreetingsPreviewActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Button sideBtn = findViewById(R.id.switch_side_btn);
        // This must follow super.onCreate, which fills mParents. The editor opens on the front,
        // and 1 - mSide flips 0 to 1 and 1 to 0.
        showSide(0, sideBtn);
        sideBtn.setOnClickListener(v -> showSide(1 - mSide, sideBtn));
    }

    // The hidden side stays laid out (INVISIBLE) so both sides can be drawn for the preview.
    private void showSide(int side, Button sideBtn) {
        // mSide also selects the layer that new photos and texts go onto.
        mSide = side;
        mParents[0].setVisibility(side == 0 ? View.VISIBLE : View.INVISIBLE);
        mParents[1].setVisibility(side == 1 ? View.VISIBLE : View.INVISIBLE);
        sideBtn.setText(side == 0 ? "Show Back" : "Show Front");
    }
}
