/*
 * Binds AddNewCustomerActivity's fields to views in its layout and routes their clicks back to the
 * activity. The constructor looks up each required view under a root view and assigns the
 * activity's typed fields. It also keeps the four clickable views in its own fields, so that
 * unbind can later remove their listeners. The location text, map image and location icon all call
 * onClickAddAddress, and the profile-picture view calls onClickProfilePic. unbind may run only
 * once: it nulls target, and a second call throws.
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

public class AddNewCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private AddNewCustomerActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their click listeners.
   */
  private View view7f09007a;

  private View view7f0904e3;

  private View view7f090079;

  private View view7f0907a9;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AddNewCustomerActivity_ViewBinding(AddNewCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewCustomerActivity_ViewBinding(final AddNewCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRefferalTv = Utils.findRequiredViewAsType(source, R.id.referral_text, "field 'mRefferalTv'", TextView.class);
    target.mUserRoleSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.role_layout, "field 'mUserRoleSpinnerLayout'", LinearLayout.class);
    target.mUserRoleCheckBoxLayout = Utils.findRequiredViewAsType(source, R.id.user_role_checkbox_lyt, "field 'mUserRoleCheckBoxLayout'", LinearLayout.class);
    target.mUserRoleSpinner = Utils.findRequiredViewAsType(source, R.id.user_role_spinner, "field 'mUserRoleSpinner'", Spinner.class);
    target.mProfilePicImg = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePicImg'", ImageView.class);
    // This view is both a field and a click target, so it is found once untyped, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.add_location_textview, "field 'mAddLocation' and method 'onClickAddAddress'");
    target.mAddLocation = Utils.castView(view, R.id.add_location_textview, "field 'mAddLocation'", TextView.class);
    view7f09007a = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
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
    target.mMultiImageRv = Utils.findRequiredViewAsType(source, R.id.multiImageRecycler, "field 'mMultiImageRv'", RecyclerView.class);
    target.mAddMultiImage = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddMultiImage'", ImageButton.class);
    // Only a click target: no activity field receives this view.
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
    AddNewCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRefferalTv = null;
    target.mUserRoleSpinnerLayout = null;
    target.mUserRoleCheckBoxLayout = null;
    target.mUserRoleSpinner = null;
    target.mProfilePicImg = null;
    target.mAddLocation = null;
    target.mMapSnapView = null;
    target.mMultiImageRv = null;
    target.mAddMultiImage = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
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
