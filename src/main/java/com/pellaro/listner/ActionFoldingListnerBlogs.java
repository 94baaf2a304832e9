// Missing from the first commit; written from its callers (BlogAdapter).
package com.pellaro.listner;

import android.view.View;

/**
 * Per-row callbacks for a blog list: open, like, add and share, each given the clicked view and
 * the row position.
 */
public interface ActionFoldingListnerBlogs {
    void onClickOpenFolder(View view, int position);

    void onClickLike(View view, int position);

    void onClickAddToBlogs(View view, int position);

    void onClickShare(View view, int position);
}
