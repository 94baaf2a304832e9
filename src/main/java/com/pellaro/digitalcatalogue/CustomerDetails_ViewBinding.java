/*
 * Connects a CustomerDetails screen to its layout: the constructor looks up each required view,
 * stores it in the matching target field and attaches click listeners that call the target's
 * handlers, and unbind undoes all of it. Three views lead to onClickAddAddress and one to
 * onClickProfilePic. The views that carry listeners are kept in fields so unbind can detach them.
 * Binding needs the target's layout to be in place, and unbind may run only once.
 */
package com.pellaro.digitalcatalogue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerDetails_ViewBinding implements Unbinder {
  private CustomerDetails target;

  /**
   * Held only so unbind can remove the listener set on this view; the same holds for the three
   * view fields below.
   */
  private View view7f09007a;

  private View view7f0904e3;

  private View view7f0907a9;

  private View view7f090079;

  /**
   * Searches from the window's decor view, so the target's content view has to be set before this
   * runs.
   */
  public CustomerDetails_ViewBinding(CustomerDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetails_ViewBinding(final CustomerDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source or the view has a different
    // type, so the layout must contain all of these views.
    target.mRefferalTv = Utils.findRequiredViewAsType(source, R.id.referral_text, "field 'mRefferalTv'", TextView.class);
    target.mUserRoleCheckBoxLayout = Utils.findRequiredViewAsType(source, R.id.user_role_checkbox_lyt, "field 'mUserRoleCheckBoxLayout'", LinearLayout.class);
    target.mUserRoleSpinnerLyt = Utils.findRequiredViewAsType(source, R.id.role_layout, "field 'mUserRoleSpinnerLyt'", LinearLayout.class);
    target.mUserRoleSpinner = Utils.findRequiredViewAsType(source, R.id.user_role_spinner, "field 'mUserRoleSpinner'", Spinner.class);
    target.mProfilePicImg = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePicImg'", ImageView.class);
    target.mMultiImageRv = Utils.findRequiredViewAsType(source, R.id.multiImageRecycler, "field 'mMultiImageRv'", RecyclerView.class);
    target.mAddMultiImage = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddMultiImage'", ImageButton.class);
    target.mProfilePicLayout = Utils.findRequiredViewAsType(source, R.id.profile_pic_layout, "field 'mProfilePicLayout'", LinearLayout.class);
    // The description string names the field and method and is used in the failure message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.add_location_textview, "field 'mAddLocation' and method 'onClickAddAddress'");
    target.mAddLocation = Utils.castView(view, R.id.add_location_textview, "field 'mAddLocation'", TextView.class);
    view7f09007a = view;
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap runs onClickAddAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_imageview, "field 'mMapSnapView' and method 'onClickAddAddress'");
    target.mMapSnapView = Utils.castView(view, R.id.map_imageview, "field 'mMapSnapView'", ImageView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddAddress(p0);
      }
    });
    // This view has no field on the target; it is looked up only to route its clicks.
    view = Utils.findRequiredView(source, R.id.add_location_iv, "method 'onClickAddAddress'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_profile_pic_img, "method 'onClickProfilePic'");
    view7f0907a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfilePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerDetails target = this.target;
    // The target is cleared before anything else, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefferalTv = null;
    target.mUserRoleCheckBoxLayout = null;
    target.mUserRoleSpinnerLyt = null;
    target.mUserRoleSpinner = null;
    target.mProfilePicImg = null;
    target.mMultiImageRv = null;
    target.mAddMultiImage = null;
    target.mProfilePicLayout = null;
    target.mAddLocation = null;
    target.mMapSnapView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the target.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f0907a9.setOnClickListener(null);
    view7f0907a9 = null;
  }
}
