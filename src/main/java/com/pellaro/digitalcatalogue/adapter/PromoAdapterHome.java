/*
 * Feeds a ViewPager with one page per Promo, each page inflated from promo_dialog and filled with
 * the promo's image and text rows. instantiateItem builds the page, adds it to the container and
 * returns the view itself as the page key; isViewFromObject and destroyItem rely on that key. A
 * promo of type Banner, or one with an empty code, shows its name, offer and terms as tappable
 * Contact, Link and Video rows; any other promo shows its code. When the app feature flag allows
 * it, tapping the image opens ImageFullSize with the cached bitmap.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Promo;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

public class PromoAdapterHome extends PagerAdapter {
	private Activity mContext;
	private LayoutInflater inflater;
	private ArrayList<Promo> mList;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public PromoAdapterHome(Activity context, ArrayList<Promo> list) {
		this.inflater = context.getLayoutInflater();
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// The list is held by reference, and ViewPager requires notifyDataSetChanged after its
		// size changes.
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated view as the key object, so a page matches only its
		// own view.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view added in instantiateItem. A page that scrolls back into range is
		// rebuilt from scratch.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The holder exists only during this call. Pages are not recycled, so each page inflates
		// its layout and looks up its views anew.
		PromoHolder promoHolder = new PromoHolder();
		View itemView = inflater.inflate(R.layout.promo_dialog, container,
				false);
		promoHolder.imageView = (ImageView) itemView.findViewById(R.id.image);
		promoHolder.promocodeLyt = (TableRow) itemView.findViewById(R.id.promocodeLyt);
		promoHolder.promonameLyt = (TableRow) itemView.findViewById(R.id.promonameLyt);
		promoHolder.promoofferLyt = (TableRow) itemView.findViewById(R.id.promoofferLyt);
		promoHolder.promotncLyt = (TableRow) itemView.findViewById(R.id.promotncLyt);
		promoHolder.promovaliduptoLyt = (TableRow) itemView.findViewById(R.id.promovaliduptoLyt);
		promoHolder.promotitleName = (TextView) itemView.findViewById(R.id.tv_title_promoname);
		promoHolder.promotitleCode = (TextView) itemView.findViewById(R.id.tv_title_promoCode);
		promoHolder.promotitleOffer = (TextView) itemView.findViewById(R.id.tv_title_promooffer);
		promoHolder.promotitleTNC = (TextView) itemView.findViewById(R.id.tv_title_promotnc);
		promoHolder.promotitleValidUpto = (TextView) itemView.findViewById(R.id.tv_title_promovalidupto);
		promoHolder.promoName = (TextView) itemView.findViewById(R.id.tv_text_promoname);
		promoHolder.promoCode = (TextView) itemView.findViewById(R.id.tv_text_promoCode);
		promoHolder.promoOffer = (TextView) itemView.findViewById(R.id.tv_text_promooffer);
		promoHolder.promoTNC = (TextView) itemView.findViewById(R.id.tv_text_promotnc);
		promoHolder.promoValidUpto = (TextView) itemView.findViewById(R.id.tv_text_promovalidupto);


		// The same typeface goes on all ten text views. A failure to load it is logged, and the
		// page keeps the default font.
		try{
			Typeface tf = Typeface
					.createFromAsset(UILApplication.getAppContext()
									.getAssets(),
							AppProperty.fontStyle);


			promoHolder.promoName.setTypeface(tf);
			promoHolder.promoCode.setTypeface(tf);
			promoHolder.promoOffer.setTypeface(tf);
			promoHolder.promoTNC.setTypeface(tf);
			promoHolder.promoValidUpto.setTypeface(tf);

			promoHolder.promotitleName.setTypeface(tf);
			promoHolder.promotitleCode.setTypeface(tf);
			promoHolder.promotitleOffer.setTypeface(tf);
			promoHolder.promotitleTNC.setTypeface(tf);
			promoHolder.promotitleValidUpto.setTypeface(tf);
		}catch (Exception e){
			e.printStackTrace();
		}

		// Each row is shown only when its text is non-empty. A null value makes equalsIgnoreCase
		// throw; the catch below logs it, and the rows after that point keep their layout
		// defaults.
		try {
			if (!mList.get(position).getName()
					.equalsIgnoreCase("")) {
				promoHolder.promoName.setText(mList.get(position).getName());
				promoHolder.promonameLyt.setVisibility(View.VISIBLE);
			} else {
				promoHolder.promonameLyt.setVisibility(View.GONE);
			}

			if (!mList.get(position).getOfferDetails()
					.equalsIgnoreCase("")) {
				promoHolder.promoOffer.setText(mList.get(position).getOfferDetails());
				promoHolder.promoofferLyt.setVisibility(View.VISIBLE);
			} else {
				promoHolder.promoofferLyt.setVisibility(View.GONE);
			}

			if (!mList.get(position).getTnc().equalsIgnoreCase("")) {
				promoHolder.promoTNC.setText(mList.get(position).getTnc());
				promoHolder.promotncLyt.setVisibility(View.VISIBLE);
			} else {
				promoHolder.promotncLyt.setVisibility(View.GONE);
			}

			if (!mList.get(position).getValidUpto()
					.equalsIgnoreCase("")) {
				promoHolder.promoValidUpto.setText(mList.get(position).getValidUpto());
				promoHolder.promovaliduptoLyt.setVisibility(View.VISIBLE);
			} else {
				promoHolder.promovaliduptoLyt.setVisibility(View.GONE);
			}

			// The type check ignores case, so "banner" also matches. This branch hides the code
			// and valid-upto rows, relabels the row titles and makes each value a tap target.
			if (mList.get(position).getPromoType().equalsIgnoreCase("Banner")
					|| mList.get(position).getPromoCode()
					.equalsIgnoreCase("")) {
				promoHolder.promocodeLyt.setVisibility(View.GONE);
				promoHolder.promocodeLyt.setVisibility(View.GONE);
				promoHolder.promovaliduptoLyt.setVisibility(View.GONE);

				promoHolder.promotitleName.setText("Contact");
				promoHolder.promotitleOffer.setText("Link");
				promoHolder.promotitleTNC.setText("Video");

				// Each listener reads the list through the captured position when the tap happens,
				// so it passes whatever entry is at that position then.
				promoHolder.promoName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Util.performForLink(mList
								.get(position).getName(), mContext);
					}
				});
				promoHolder.promoOffer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Util.performForLink(mList
								.get(position).getOfferDetails(),
								mContext);
					}
				});

				promoHolder.promoTNC.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Util.performForLink(mList
								.get(position).getTnc(), mContext);
					}
				});

				if (!mList.get(position).getName()
						.equalsIgnoreCase("")) {
					promoHolder.promoName.setText(mList.get(position).getName());
					promoHolder.promonameLyt.setVisibility(View.VISIBLE);
				} else {
					promoHolder.promonameLyt.setVisibility(View.GONE);
				}

				if (!mList.get(position).getOfferDetails()
						.equalsIgnoreCase("")) {
					promoHolder.promoOffer.setText(mList.get(position).getOfferDetails());
					promoHolder.promoofferLyt.setVisibility(View.VISIBLE);
				} else {
					promoHolder.promoofferLyt.setVisibility(View.GONE);
				}

				if (!mList.get(position).getTnc()
						.equalsIgnoreCase("")) {
					promoHolder.promoTNC.setText(mList.get(position).getTnc());
					promoHolder.promotncLyt.setVisibility(View.VISIBLE);
				} else {
					promoHolder.promotncLyt.setVisibility(View.GONE);
				}
			} else {
				// For a promo with a code that is not a Banner, the code row is shown and no tap
				// handlers are set on the text.
				promoHolder.promoCode.setText(mList.get(position).getPromoCode());
				promoHolder.promocodeLyt.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This runs outside the try, so a page whose text failed to fill still gets its image.
		// Kept on disk: a tap on the image (below) reads it from the disk cache for ImageFullSize.
		imageLoader.displayImage(mList.get(position).getImage(),
				promoHolder.imageView, new DisplayImageOptions.Builder().cacheOnDisk(true).build());

		try {
			// A failure to attach the page is logged, and the view is still returned as the page
			// key.
			container.addView(itemView, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The flag is read when the page is created, so a change affects only pages built after
		// it.
		if (UILApplication.getAppFeatures().isEnable_promo_click()) {
			promoHolder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// ImageFullSize.bitmap is static. It is filled from the memory cache, or
						// from the disk cache file when the memory cache has no entry.
						if (CommonUtils
								.getCacheBitmapImage(mList
										.get(position).getImage()) == null) {
							ImageFullSize.bitmap = BitmapFactory
									.decodeFile(CommonUtils
											.getCacheFileImage(
													mList.get(position)
															.getImage())
											.getAbsolutePath());
						} else {
							ImageFullSize.bitmap = CommonUtils
									.getCacheBitmapImage(mList.get(position).getImage());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A missing cache file or a failed decode leaves the bitmap null, and then no
					// activity starts.
					if (ImageFullSize.bitmap != null) {
						Intent intent = new Intent(UILApplication
								.getAppContext(), ImageFullSize.class);
						// The activity is started from the application context, which is not an
						// Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						UILApplication.getAppContext().startActivity(
								intent);
					}
				}
			});
		}
		return itemView;
	}

	/**
	 * restoreState ignores its input and saveState returns null, so no page state is kept across
	 * state saving.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * A plain set of fields used only inside instantiateItem; it is not stored on the view as a
	 * tag.
	 */
	class PromoHolder{
		ImageView imageView;
		TextView promoName, promoCode, promoOffer, promoTNC, promoValidUpto;
		TextView promotitleName, promotitleCode, promotitleOffer, promotitleTNC, promotitleValidUpto;
		TableRow promonameLyt, promocodeLyt, promoofferLyt, promotncLyt, promovaliduptoLyt;
	}

}
