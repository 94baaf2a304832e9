/*
 * Binds TShirtActivity's views from a layout, routes their clicks to the activity's handlers, and
 * undoes both on request. The constructor looks up each required view by id under a source view,
 * casts it to the declared widget type and stores it in a field of the target. For clickable views
 * it also installs a debouncing listener that forwards the clicked view to a handler method on the
 * target, and it keeps the raw view in a private field. Several views share one handler, so a menu
 * row, its icon and its label all trigger the same action, and unbind may run at most once after
 * construction to clear the target's fields and detach every listener installed here.
 */
package com.pellaro.customization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.pinkoimpex.R;
import com.milalor.util.MaterialRippleLayout;
import com.readystatesoftware.viewbadger.BadgeView;

public class TShirtActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose handlers are called. It is set in the
   * constructor and cleared by unbind, which treats a null value as a sign of a second call.
   */
  private TShirtActivity target;

  /**
   * Each View field below keeps a view that received a click listener, so unbind can later pass
   * null to setOnClickListener on exactly those views. The activity's own fields hold the same
   * objects cast to their widget types.
   */
  private View menuLayoutLytView;

  private View menuTemplateLytView;

  private View menuColorLytView;

  private View menuTextLytView;

  private View menuStickerLytView;

  private View menuEffectsLytView;

  private View menuBackgroundLytView;

  private View layoutIvView;

  private View templateIvView;

  private View colorIvView;

  private View textIvView;

  private View stickerIvView;

  private View effectIvView;

  private View backgroundIvView;

  private View layoutTvView;

  private View templateTvView;

  private View colorTvView;

  private View textTvView;

  private View stickerTvView;

  private View effectTvView;

  private View backgroundTvView;

  private View optionBackView;

  private View changeTemplateView;

  private View menuGalleryLytView;

  private View menuChangeTemplateLytView;

  private View menuCropLytView;

  private View galleryTvView;

  private View cropTvView;

  private View galleryIvView;

  private View cropIvView;

  private View closeBtnView;

  private View resetBtnView;

  private View materialMinusView;

  private View materialPlusView;

  private View addToCartBtnView;

  private View materialAddBtnView;

  private View viewCartBtnView;

  /**
   * This view and the next get only a listener and no field on the activity, so these private
   * fields are the only reference this class keeps to them.
   */
  private View changeTemplateIvView;

  private View changeTemplateTvView;

  /**
   * Convenience constructor for an activity: it searches the window's decor view, so the
   * activity's content view must already be set or the required lookups fail.
   */
  public TShirtActivity_ViewBinding(TShirtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any source view; target is final because each anonymous listener below captures
   * it. Every lookup is required, so an id not found under source, or a view of another type,
   * makes the Utils call throw an IllegalStateException and the constructor stop with the
   * remaining fields unset.
   */
  public TShirtActivity_ViewBinding(final TShirtActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from the lookup to the cast, to
    // the private field and to setOnClickListener.
    View view;
    // Views with no click handler are found and cast in one step. The description string names the
    // field, so a failed lookup or cast reports which binding broke.
    target.mMenyLyt = Utils.findRequiredViewAsType(source, R.id.menu_lyt, "field 'mMenyLyt'", LinearLayout.class);
    target.mItemsLyt = Utils.findRequiredViewAsType(source, R.id.items_lyt, "field 'mItemsLyt'", LinearLayout.class);
    target.mCustomizeParentFrame = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParentFrame'", FrameLayout.class);
    target.mCustomizeImagesFrame = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mCustomizeImagesFrame'", RelativeLayout.class);
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'mProductIv'", ImageView.class);
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.mStickerRv = Utils.findRequiredViewAsType(source, R.id.sticker_rv, "field 'mStickerRv'", RecyclerView.class);
    target.mEffectsRv = Utils.findRequiredViewAsType(source, R.id.effects_rv, "field 'mEffectsRv'", RecyclerView.class);
    // For views that also take a click, the description names both the field and the handler. The
    // lookup and the cast are split so the uncast view can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt' and method 'onLayoutClicked'");
    // castView checks that the found view is a LinearLayout and throws otherwise; the activity
    // field gets the typed reference, while the private field next keeps the same object as a
    // plain View.
    target.mMenuLayout_Lyt = Utils.castView(view, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt'", LinearLayout.class);
    // Stored so unbind can remove this view's listener; without it the listener, and the activity
    // it captures, would stay attached to the view.
    menuLayoutLytView = view;
    // DebouncingOnClickListener runs doClick only while a flag shared by all its instances is set.
    // It clears the flag, posts its reset to the main thread and then calls doClick, so a second
    // tap on this or any other debounced view before that reset runs is dropped. The clicked view
    // is passed as p0, which lets the handler tell the row, icon and label apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt' and method 'onTemplateClicked'");
    target.mMenuTemplate_Lyt = Utils.castView(view, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt'", LinearLayout.class);
    menuTemplateLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    // The color, text, sticker, effects and background rows below repeat the same four steps:
    // lookup, cast into the activity's field, store the raw view, and install a listener that
    // forwards to the matching handler.
    view = Utils.findRequiredView(source, R.id.menu_color_lyt, "field 'mMenuColor_Lyt' and method 'onColorClicked'");
    target.mMenuColor_Lyt = Utils.castView(view, R.id.menu_color_lyt, "field 'mMenuColor_Lyt'", LinearLayout.class);
    menuColorLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_text_lyt, "field 'mMenuText_Lyt' and method 'onTextClicked'");
    target.mMenuText_Lyt = Utils.castView(view, R.id.menu_text_lyt, "field 'mMenuText_Lyt'", LinearLayout.class);
    menuTextLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt' and method 'onStickerClicked'");
    target.mMenuSticker_Lyt = Utils.castView(view, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt'", LinearLayout.class);
    menuStickerLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt' and method 'onEffectsClicked'");
    target.mMenuEffects_Lyt = Utils.castView(view, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt'", LinearLayout.class);
    menuEffectsLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt' and method 'onBackgroundClicked'");
    target.mMenuBackground_Lyt = Utils.castView(view, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt'", LinearLayout.class);
    menuBackgroundLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    target.mParent_Lyt = Utils.findRequiredViewAsType(source, com.tylersuehr.chips.R.id.parent, "field 'mParent_Lyt'", LinearLayout.class);
    // The icon repeats the row's wiring and calls the same onLayoutClicked, as the icons for
    // template, color, text, sticker, effects and background do for their rows.
    view = Utils.findRequiredView(source, R.id.layout_iv, "field 'mLayoutIv' and method 'onLayoutClicked'");
    target.mLayoutIv = Utils.castView(view, R.id.layout_iv, "field 'mLayoutIv'", ImageView.class);
    layoutIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_iv, "field 'mTemplateIv' and method 'onTemplateClicked'");
    target.mTemplateIv = Utils.castView(view, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    templateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_iv, "field 'mColorIv' and method 'onColorClicked'");
    target.mColorIv = Utils.castView(view, R.id.color_iv, "field 'mColorIv'", ImageView.class);
    colorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iv, "field 'mTextIv' and method 'onTextClicked'");
    target.mTextIv = Utils.castView(view, R.id.text_iv, "field 'mTextIv'", ImageView.class);
    textIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_iv, "field 'mStickerIv' and method 'onStickerClicked'");
    target.mStickerIv = Utils.castView(view, R.id.sticker_iv, "field 'mStickerIv'", ImageView.class);
    stickerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_iv, "field 'mEffectsIv' and method 'onEffectsClicked'");
    target.mEffectsIv = Utils.castView(view, R.id.effect_iv, "field 'mEffectsIv'", ImageView.class);
    effectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_iv, "field 'mBackgroundIv' and method 'onBackgroundClicked'");
    target.mBackgroundIv = Utils.castView(view, R.id.background_iv, "field 'mBackgroundIv'", ImageView.class);
    backgroundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // The labels form a third set of views wired to the same seven menu handlers, so a tap on a
    // row, its icon or its label reaches one method.
    view = Utils.findRequiredView(source, R.id.layout_tv, "field 'mLayoutTv' and method 'onLayoutClicked'");
    target.mLayoutTv = Utils.castView(view, R.id.layout_tv, "field 'mLayoutTv'", TextView.class);
    layoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_tv, "field 'mTemplateTv' and method 'onTemplateClicked'");
    target.mTemplateTv = Utils.castView(view, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    templateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'mColorTv' and method 'onColorClicked'");
    target.mColorTv = Utils.castView(view, R.id.color_tv, "field 'mColorTv'", TextView.class);
    colorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv, "field 'mTextTv' and method 'onTextClicked'");
    target.mTextTv = Utils.castView(view, R.id.text_tv, "field 'mTextTv'", TextView.class);
    textTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_tv, "field 'mStickerTv' and method 'onStickerClicked'");
    target.mStickerTv = Utils.castView(view, R.id.sticker_tv, "field 'mStickerTv'", TextView.class);
    stickerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_tv, "field 'mEffectsTv' and method 'onEffectsClicked'");
    target.mEffectsTv = Utils.castView(view, R.id.effect_tv, "field 'mEffectsTv'", TextView.class);
    effectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_tv, "field 'mBackgroundTv' and method 'onBackgroundClicked'");
    target.mBackgroundTv = Utils.castView(view, R.id.background_tv, "field 'mBackgroundTv'", TextView.class);
    backgroundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // The back button's handler receives the ImageButton itself as p0.
    view = Utils.findRequiredView(source, R.id.option_back, "field 'mOptionBackBtn' and method 'onBackClicked'");
    target.mOptionBackBtn = Utils.castView(view, R.id.option_back, "field 'mOptionBackBtn'", ImageButton.class);
    optionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The toolbar is only bound and gets no listener here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // onTemplateChangeClicked is reached from four views: this TextView, the bottom template-swap
    // row, and the change-template icon and label bound at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.change_template, "field 'mChangeTemplateBtn' and method 'onTemplateChangeClicked'");
    target.mChangeTemplateBtn = Utils.castView(view, R.id.change_template, "field 'mChangeTemplateBtn'", TextView.class);
    changeTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
    // Gallery and crop follow the same row, label and icon pattern as the top menu, with each trio
    // sharing one handler.
    view = Utils.findRequiredView(source, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt' and method 'onGalleryClicked'");
    target.mMenuGallery_Lyt = Utils.castView(view, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt'", LinearLayout.class);
    menuGalleryLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    // The field name differs from the id here. The row shares onTemplateChangeClicked with the
    // change_template button above, so both send their own view as p0.
    view = Utils.findRequiredView(source, R.id.menu_change_template_lyt, "field 'mMenuBottomTemplateSwap_Lyt' and method 'onTemplateChangeClicked'");
    target.mMenuBottomTemplateSwap_Lyt = Utils.castView(view, R.id.menu_change_template_lyt, "field 'mMenuBottomTemplateSwap_Lyt'", LinearLayout.class);
    menuChangeTemplateLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt' and method 'onCropClicked'");
    target.mMenuCrop_Lyt = Utils.castView(view, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt'", LinearLayout.class);
    menuCropLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_tv, "field 'mGalleryTv' and method 'onGalleryClicked'");
    target.mGalleryTv = Utils.castView(view, R.id.gallery_tv, "field 'mGalleryTv'", TextView.class);
    galleryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_tv, "field 'mCropTv' and method 'onCropClicked'");
    target.mCropTv = Utils.castView(view, R.id.crop_tv, "field 'mCropTv'", TextView.class);
    cropTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_iv, "field 'mGalleryIv' and method 'onGalleryClicked'");
    target.mGalleryIv = Utils.castView(view, R.id.gallery_iv, "field 'mGalleryIv'", ImageView.class);
    galleryIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_iv, "field 'mCropIv' and method 'onCropClicked'");
    target.mCropIv = Utils.castView(view, R.id.crop_iv, "field 'mCropIv'", ImageView.class);
    cropIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    // Close and reset each have a single view and a single handler.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCustomizeCloseIb' and method 'onCloseClicked'");
    target.mCustomizeCloseIb = Utils.castView(view, R.id.close_btn, "field 'mCustomizeCloseIb'", ImageButton.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    // The reset Button forwards to onResetClicked with itself as the argument.
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mResetCustomizeBtn' and method 'onResetClicked'");
    target.mResetCustomizeBtn = Utils.castView(view, R.id.reset_btn, "field 'mResetCustomizeBtn'", Button.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked(p0);
      }
    });
    // These containers are only bound; the buttons bound below carry the listeners.
    target.mSingleAddRemoveLyt = Utils.findRequiredViewAsType(source, R.id.add_single_lyt, "field 'mSingleAddRemoveLyt'", LinearLayout.class);
    target.mMaterialRemoveLyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterialRemoveLyt'", MaterialRippleLayout.class);
    target.mMaterialAddLyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterialAddLyt'", MaterialRippleLayout.class);
    target.mMaterialAddMultipleLyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mMaterialAddMultipleLyt'", MaterialRippleLayout.class);
    // The quantity field is bound with no listener, so no input handling is attached to it here.
    target.mQuantityEdt = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'mQuantityEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.material_minus, "field 'mRemoveBtn' and method 'onAddClicked'");
    target.mRemoveBtn = Utils.castView(view, R.id.material_minus, "field 'mRemoveBtn'", ImageButton.class);
    materialMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
    // The plus button forwards to onPlusClicked. Like every listener here, it holds the activity
    // until unbind removes it.
    view = Utils.findRequiredView(source, R.id.material_plus, "field 'mAddBtn' and method 'onPlusClicked'");
    target.mAddBtn = Utils.castView(view, R.id.material_plus, "field 'mAddBtn'", ImageButton.class);
    materialPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClicked(p0);
      }
    });
    // add_to_cart_btn is cast to Button and stored in mAddMultipleBtn. Its handler is
    // onAddMultipleItemClicked, not onAddToCartClicked.
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mAddMultipleBtn' and method 'onAddMultipleItemClicked'");
    target.mAddMultipleBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'mAddMultipleBtn'", Button.class);
    addToCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMultipleItemClicked(p0);
      }
    });
    // The add-to-cart container is bound alone; the button with id materialAdd, next, is the one
    // that calls onAddToCartClicked.
    target.mAddToCartLyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'mAddToCartLyt'", MaterialRippleLayout.class);
    // Its view is kept as materialAddBtnView so unbind can detach this listener.
    view = Utils.findRequiredView(source, R.id.materialAdd, "field 'mAddToCartBtn' and method 'onAddToCartClicked'");
    target.mAddToCartBtn = Utils.castView(view, R.id.materialAdd, "field 'mAddToCartBtn'", Button.class);
    materialAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "field 'mViewCartBtn' and method 'onViewCartClicked'");
    target.mViewCartBtn = Utils.castView(view, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    viewCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCartClicked(p0);
      }
    });
    // The BadgeView is bound without a listener; the cast fails at bind time if the layout puts
    // another view type at badge_cart.
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'mBadgeView'", BadgeView.class);
    // Only the handler is named in the description because no field receives this view.
    // findRequiredView is used without castView, so any View type is accepted.
    view = Utils.findRequiredView(source, R.id.change_template_iv, "method 'onTemplateChangeClicked'");
    changeTemplateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
    // Like the icon above, this label has no activity field and only a listener, so a tap on
    // either the icon or the label of the change-template control reaches onTemplateChangeClicked.
    view = Utils.findRequiredView(source, R.id.change_template_tv, "method 'onTemplateChangeClicked'");
    changeTemplateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
  }

  /**
   * After this, the activity's view fields are null and none of the bound views can call back into
   * it.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method still has the
    // activity whose fields it nulls.
    TShirtActivity target = this.target;
    // A second call finds the field null and throws, instead of failing with a null pointer on the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referring to the activity even while the views below
    // are still being processed.
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity drops its
    // references to the views. The two change-template views set no field and so have no line
    // here.
    target.mMenyLyt = null;
    target.mItemsLyt = null;
    target.mCustomizeParentFrame = null;
    target.mCustomizeImagesFrame = null;
    target.mProductIv = null;
    target.mLayoutRv = null;
    target.mTemplateRv = null;
    target.mStickerRv = null;
    target.mEffectsRv = null;
    target.mMenuLayout_Lyt = null;
    target.mMenuTemplate_Lyt = null;
    target.mMenuColor_Lyt = null;
    target.mMenuText_Lyt = null;
    target.mMenuSticker_Lyt = null;
    target.mMenuEffects_Lyt = null;
    target.mMenuBackground_Lyt = null;
    target.mParent_Lyt = null;
    target.mLayoutIv = null;
    target.mTemplateIv = null;
    target.mColorIv = null;
    target.mTextIv = null;
    target.mStickerIv = null;
    target.mEffectsIv = null;
    target.mBackgroundIv = null;
    target.mLayoutTv = null;
    target.mTemplateTv = null;
    target.mColorTv = null;
    target.mTextTv = null;
    target.mStickerTv = null;
    target.mEffectsTv = null;
    target.mBackgroundTv = null;
    target.mOptionBackBtn = null;
    target.mToolbar = null;
    target.mChangeTemplateBtn = null;
    target.mMenuGallery_Lyt = null;
    target.mMenuBottomTemplateSwap_Lyt = null;
    target.mMenuCrop_Lyt = null;
    target.mGalleryTv = null;
    target.mCropTv = null;
    target.mGalleryIv = null;
    target.mCropIv = null;
    target.mCustomizeCloseIb = null;
    target.mResetCustomizeBtn = null;
    target.mSingleAddRemoveLyt = null;
    target.mMaterialRemoveLyt = null;
    target.mMaterialAddLyt = null;
    target.mMaterialAddMultipleLyt = null;
    target.mQuantityEdt = null;
    target.mRemoveBtn = null;
    target.mAddBtn = null;
    target.mAddMultipleBtn = null;
    target.mAddToCartLyt = null;
    target.mAddToCartBtn = null;
    target.mViewCartBtn = null;
    target.mBadgeView = null;

    // Passing null removes each debouncing listener, and because every listener captures the
    // activity, this breaks the reference from the view tree back to it. Each private view field
    // is then nulled so this object also releases the views.
    menuLayoutLytView.setOnClickListener(null);
    menuLayoutLytView = null;
    menuTemplateLytView.setOnClickListener(null);
    menuTemplateLytView = null;
    menuColorLytView.setOnClickListener(null);
    menuColorLytView = null;
    menuTextLytView.setOnClickListener(null);
    menuTextLytView = null;
    menuStickerLytView.setOnClickListener(null);
    menuStickerLytView = null;
    menuEffectsLytView.setOnClickListener(null);
    menuEffectsLytView = null;
    menuBackgroundLytView.setOnClickListener(null);
    menuBackgroundLytView = null;
    layoutIvView.setOnClickListener(null);
    layoutIvView = null;
    templateIvView.setOnClickListener(null);
    templateIvView = null;
    colorIvView.setOnClickListener(null);
    colorIvView = null;
    textIvView.setOnClickListener(null);
    textIvView = null;
    stickerIvView.setOnClickListener(null);
    stickerIvView = null;
    effectIvView.setOnClickListener(null);
    effectIvView = null;
    backgroundIvView.setOnClickListener(null);
    backgroundIvView = null;
    layoutTvView.setOnClickListener(null);
    layoutTvView = null;
    templateTvView.setOnClickListener(null);
    templateTvView = null;
    colorTvView.setOnClickListener(null);
    colorTvView = null;
    textTvView.setOnClickListener(null);
    textTvView = null;
    stickerTvView.setOnClickListener(null);
    stickerTvView = null;
    effectTvView.setOnClickListener(null);
    effectTvView = null;
    backgroundTvView.setOnClickListener(null);
    backgroundTvView = null;
    optionBackView.setOnClickListener(null);
    optionBackView = null;
    changeTemplateView.setOnClickListener(null);
    changeTemplateView = null;
    menuGalleryLytView.setOnClickListener(null);
    menuGalleryLytView = null;
    menuChangeTemplateLytView.setOnClickListener(null);
    menuChangeTemplateLytView = null;
    // The order of these pairs does not matter, since each view's listener is removed on its own;
    // each field only has to be read before it is set to null.
    menuCropLytView.setOnClickListener(null);
    menuCropLytView = null;
    galleryTvView.setOnClickListener(null);
    galleryTvView = null;
    cropTvView.setOnClickListener(null);
    cropTvView = null;
    galleryIvView.setOnClickListener(null);
    galleryIvView = null;
    cropIvView.setOnClickListener(null);
    cropIvView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    materialMinusView.setOnClickListener(null);
    materialMinusView = null;
    materialPlusView.setOnClickListener(null);
    materialPlusView = null;
    addToCartBtnView.setOnClickListener(null);
    addToCartBtnView = null;
    materialAddBtnView.setOnClickListener(null);
    materialAddBtnView = null;
    viewCartBtnView.setOnClickListener(null);
    viewCartBtnView = null;
    // These two views are cleared only here, because the activity never held them.
    changeTemplateIvView.setOnClickListener(null);
    changeTemplateIvView = null;
    changeTemplateTvView.setOnClickListener(null);
    changeTemplateTvView = null;
  }
}
