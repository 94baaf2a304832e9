// Replaces the missing MugActivity (not in the first commit): the editor for mugs, written from its
// callers (ProductViewPagerFragment, PhotoUtil). The mug's print area is edited like a keychain's and
// previewed in PreviewActivity.
package com.pellaro.customization;

/**
 * Keeps the one-sided keychain editor as it is. Only the preview differs, and that preview splits
 * the design into the mug's two halves.
 */
public class MugActivity extends KeyChainActivity {

    @Override
    protected Class<?> previewScreen() {
        return PreviewActivity.class;
    }
}
