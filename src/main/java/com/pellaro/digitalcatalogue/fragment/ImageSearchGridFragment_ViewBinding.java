/*
 * Binds ImageSearchGridFragment's two lists, its frame container and two arrow images from the
 * inflated layout. Clicks on the left and right arrows go to onScrollLeft and onScrollRight, with
 * the clicked view passed as the argument. unbind nulls the five fields, detaches both listeners
 * and throws if it is called a second time.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ImageSearchGridFragment_ViewBinding implements Unbinder {
    private ImageSearchGridFragment target;

    /**
     * The arrow views are kept here so unbind can detach their click listeners.
     */
    private View view7f090484;

    private View view7f090753;

    /**
     * Must run on the UI thread after source is inflated. A missing id or a wrong view type throws
     * an exception that names the quoted field.
     */
    @UiThread
    public ImageSearchGridFragment_ViewBinding(final ImageSearchGridFragment target, View source) {
        this.target = target;

        target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tabs, "field 'mCategoryTab'", RecyclerView.class);
        target.mSubCategoryLyt = Utils.findRequiredViewAsType(source, R.id.category_lyt, "field 'mSubCategoryLyt'", FrameLayout.class);
        // Each arrow is found once and used both for its typed field and for its listener. The
        // handler receives the clicked view as p0.
        View view = Utils.findRequiredView(source, R.id.left_icon_scroll, "field 'mLeftImageScrol' and method 'onScrollLeft'");
        target.mLeftImageScrol = Utils.castView(view, R.id.left_icon_scroll, "field 'mLeftImageScrol'", ImageView.class);
        view7f090484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollLeft(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_icon_scroll, "field 'mRightImageScrol' and method 'onScrollRight'");
        target.mRightImageScrol = Utils.castView(view, R.id.right_icon_scroll, "field 'mRightImageScrol'", ImageView.class);
        view7f090753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollRight(p0);
            }
        });
        target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.product_filter_rv, "field 'mFilterRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final ImageSearchGridFragment target = this.target;

        // A null target means unbind already ran. Throwing here avoids dereferencing the listener
        // fields that were cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategoryTab = null;
        target.mSubCategoryLyt = null;
        target.mLeftImageScrol = null;
        target.mRightImageScrol = null;
        target.mFilterRv = null;

        // Detaching the listeners drops their captured reference to the fragment.
        view7f090484.setOnClickListener(null);
        view7f090484 = null;
        view7f090753.setOnClickListener(null);
        view7f090753 = null;
    }
}
