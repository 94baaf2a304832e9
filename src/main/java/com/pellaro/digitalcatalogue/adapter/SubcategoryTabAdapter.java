/*
 * Renders subcategory tabs from the static shared list AppProperty.mSubCategoryList. Each tab
 * shows an image, a name or both, depending on the feature flags returned by
 * UILApplication.getAppFeatures(). The list also holds the selection state: onBindViewHolder reads
 * each Category's selected flag to choose colours, and setSelection rewrites those flags on a tap
 * before the click reaches the RecyclerListner. Item count and data both come from that global
 * list, so changes to it appear only after this adapter is notified.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;

public class SubcategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DisplayImageOptions mImageOptions;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();

    public SubcategoryTabAdapter(Context context, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;
        // considerExifParams lets EXIF orientation apply when decoding. The displayer fades each
        // image in over 500 ms, whether it comes from the network, disk or memory.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_subcategory_tab, parent, false);
        return new CategoryHolder(layoutView);
    }

    /**
     * Forces every tab to rebind from the shared list.
     */
    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null entries are allowed in the shared list. For a null entry nothing is bound, so the
        // recycled holder keeps its previous contents.
        final Category category = AppProperty.mSubCategoryList.get(position);

        if (category != null) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;

            // The category's image URL is used as it is, with no AppProperty.IMAGEPATH prefix.
            imageLoader.displayImage(category.getImageURL(), categoryHolder.imageView, mImageOptions);
            categoryHolder.imageView.setScaleType(ClientConfig.homeImageScaleType);

            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                categoryHolder.imageView.setVisibility(View.GONE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
                // With the image hidden, the text is stretched to fill the tab. This assumes the
                // text's parent is a LinearLayout.
                categoryHolder.textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                categoryHolder.imageView.setVisibility(View.VISIBLE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
            }

            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                categoryHolder.imageView.setVisibility(View.GONE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.imageView.setVisibility(View.VISIBLE);
                categoryHolder.textview.setVisibility(View.VISIBLE);
            }

            // A selected tab gets the tab background colour and white text, and an unselected tab
            // gets a white background and the action bar text colour.
            if (category.isSelected()) {
                categoryHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.category_tab_text_background));

                // For the FRIENDS merchant with images hidden, a colour stored in preferences
                // replaces the selected background. The stored int is used directly as a colour.
                if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image() && ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
                    categoryHolder.textview.setBackgroundColor(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_category_color"));
                }

                categoryHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            } else {
                categoryHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
                categoryHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
            }


            // This runs after the image-flag blocks, so this flag has the final say on whether the
            // name is shown.
            if (UILApplication.getAppFeatures().isShow_subcategory_tab_name()) {
                categoryHolder.textview.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.textview.setVisibility(View.GONE);
            }
            categoryHolder.textview.setText(category.getCategoryName());

            // The same select-then-notify action runs whether the tap lands on the tab as a whole
            // or on its image.
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is updated first, so the listener already sees the new selected
                    // flags when it runs.
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });

            ((CategoryHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
        }
    }

    /**
     * Clears the selected flag on every non-null entry and sets it on the tapped entry, then
     * rebinds all tabs to redraw their colours. For example, tapping index 2 of four tabs clears
     * indices 0 to 3 and then sets index 2. The entry at position must be non-null, or setSelected
     * throws.
     */
    private void setSelection(int position) {
        for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
            Category category = AppProperty.mSubCategoryList.get(i);
            if (category != null) {
                category.setSelected(false);
            }
            AppProperty.mSubCategoryList.set(i, category);
            notifyItemChanged(position);
        }
        Category category = AppProperty.mSubCategoryList.get(position);
        category.setSelected(true);
        AppProperty.mSubCategoryList.set(position, category);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return AppProperty.mSubCategoryList.size();
    }

    /**
     * The fields are public so the binding class can assign and clear them.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.custom_tab_image)
        public ImageView imageView;

        @BindView(R.id.custom_tab_text)
        public TextView textview;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A missing layout or font asset is only logged. The tab then keeps its default
            // typeface instead of crashing the bind.
            try {
                ViewGroup viewGroup = itemView.findViewById(R.id.mylayout);

                try {
                    Typeface typeface = Typeface.createFromAsset(
                            UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(viewGroup, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
