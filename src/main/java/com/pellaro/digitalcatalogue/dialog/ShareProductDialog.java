/*
 * Shows a dialog where the user picks which product details to share, then turns one product, or
 * every selected product, into watermarked image URIs and caption text for a ShareDialogListner.
 * The picks are saved in the "share_fileds" preference as the checked labels joined with no
 * separator. On the next showing they are restored by substring tests, and they are read back
 * again while the captions are built. All inputs and outputs live in static fields, so newInstance
 * must run before the dialog is created, and each newInstance or getProductDetails call replaces
 * what the previous call left. When directShare is set, the share runs at once from the restored
 * picks.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.PreferenceManager;
import com.milalor.util.StringBuilderPlus;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

public class ShareProductDialog extends DialogFragment {
    /**
     * Static state shared by every instance: the listener, product and flags come from
     * newInstance, and the URI and caption lists are rebuilt by getProductDetails.
     */
    private static ShareDialogListner mShareListner;
    private CheckBox itemCodeCb;
    private CheckBox namecb;
    private CheckBox sizecb;
    private CheckBox colorcb;
    private CheckBox linkcb;
    private CheckBox pricecb;
    private CheckBox watermarkcb;
    private CheckBox dont_askcb;
    private CheckBox all_images_cb;
    private RadioGroup radioGroup;

    private static WebServices wsObj = new WebServices();
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * These values are set by newInstance and read when the share runs. The argument Bundle stays
     * empty, so these statics are the only way the values reach the dialog.
     */
    private static boolean mIsShareSingleProduct;
    private static Product mProduct;
    private static ArrayList<String> nImageUrlProdName;
    /**
     * addDataToList fills files and nImageUrlProdName step by step. mFile keeps the first cached
     * main image found while it is null and is passed to onSubmit as the session file.
     */
    private static ArrayList<Uri> files;
    private static boolean mDirectShare;
    private static File mFile;

    public ShareProductDialog() {
    }

    public static ShareProductDialog newInstance(boolean directShare, boolean isShareSingleProduct, Product product,
                                                 ShareDialogListner shareListner) {

        mShareListner = shareListner;
        mProduct = product;
        mIsShareSingleProduct = isShareSingleProduct;
        mDirectShare = directShare;
        files = new ArrayList<Uri>();
        ShareProductDialog shareProductDialog = new ShareProductDialog();
        Bundle args = new Bundle();
        shareProductDialog.setArguments(args);
        return shareProductDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The rounded background is applied only when the dialog and its window already exist.
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.curved_background_dialog);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // API 21 and above get the Material light dialog theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= 21)

        {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog);
        } else

        {
            dialog = new Dialog(getActivity());

        }
        dialog.setTitle("Share with");
        dialog.setCancelable(true);
        dialog.getWindow().

                setLayout(ViewGroup.LayoutParams.MATCH_PARENT,

                        ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.

                setContentView(R.layout.dialog_share_data);

        ViewGroup rootView = (ViewGroup) dialog.findViewById(R.id.parent);
        WebServices service = new WebServices();
        service.setFont(rootView);
        radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        RadioButton dark_radiobtn = (RadioButton) dialog.findViewById(R.id.dark_text_radio);
        RadioButton light_radiobtn = (RadioButton) dialog.findViewById(R.id.light_text_radio);
        itemCodeCb = (CheckBox) dialog.findViewById(R.id.itemcode_cb);
        namecb = (CheckBox) dialog.findViewById(R.id.name_cb);
        sizecb = (CheckBox) dialog.findViewById(R.id.sizes_cb);
        colorcb = (CheckBox) dialog.findViewById(R.id.colors_cb);
        linkcb = (CheckBox) dialog.findViewById(R.id.productlink_cb);
        pricecb = (CheckBox) dialog.findViewById(R.id.price_cb);
        watermarkcb = (CheckBox) dialog.findViewById(R.id.watermark_cb);
        dont_askcb = (CheckBox) dialog.findViewById(R.id.do_not_ask_again);
        all_images_cb = (CheckBox) dialog.findViewById(R.id.all_images_cb);
        Button shareBtn = (Button) dialog.findViewById(R.id.button_share);
        Button cancelBtn = (Button) dialog.findViewById(R.id.button_cancel);

        // The price box is shown only when prices are enabled, and it starts unchecked; the saved
        // picks below may check it again.
        if (AppProperty.showPrice) {
            pricecb.setVisibility(View.VISIBLE);
            pricecb.setChecked(false);
        }

        // Previously chosen share fields are stored as the concatenated checkbox labels
        String shareFieldsPref = PreferenceManager.getPreference(getActivity(), "share_fileds");

        // A box is checked when its trimmed label appears anywhere in the saved string; a box
        // whose label is absent is left unchanged.
        if (shareFieldsPref.contains(itemCodeCb.getText().

                toString().

                trim())) {
            itemCodeCb.setChecked(true);
        }

        if (shareFieldsPref.contains(all_images_cb.getText().toString().trim())) {
            all_images_cb.setChecked(true);
        }

        if (shareFieldsPref.contains(namecb.getText().toString().trim())) {
            namecb.setChecked(true);
        }

        if (shareFieldsPref.contains(sizecb.getText().toString().trim())) {
            sizecb.setChecked(true);
        }

        if (shareFieldsPref.contains(colorcb.getText().toString().trim())) {
            colorcb.setChecked(true);
        }

        if (shareFieldsPref.contains(linkcb.getText().toString().trim())) {
            linkcb.setChecked(true);
        }

        if (shareFieldsPref.contains(pricecb.getText().toString().trim())) {
            pricecb.setChecked(true);
        }

        if (shareFieldsPref.contains(watermarkcb.getText().toString().trim())) {
            watermarkcb.setChecked(true);
        }

        if (shareFieldsPref.contains(dont_askcb.getText().toString().trim())) {
            dont_askcb.setChecked(true);
        }

        // Light text is chosen only when the saved string contains the light_text string;
        // otherwise dark text is selected.
        if (shareFieldsPref.contains(getString(R.string.light_text))) {
            dark_radiobtn.setChecked(false);
            light_radiobtn.setChecked(true);
        } else {
            dark_radiobtn.setChecked(true);
            light_radiobtn.setChecked(false);
        }

        // The direct share runs here, after the boxes have been restored, so the previous picks
        // are reused and submitted straight away.
        if (mDirectShare) {
            shareDirect();
        }

        shareBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            shareDirect();
                                        }
                                    }

        );

        // Cancel only notifies the listener; the dialog is not dismissed here.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             mShareListner.onCancel();
                                         }
                                     }

        );
        return dialog;
    }

    /**
     * Saves the current picks, then builds and submits the share lists. The preference must be
     * written first, because addDataToList reads the picks back from the preference and not from
     * the checkboxes.
     */
    private void shareDirect() {
        // Labels are appended in a fixed order with no separator. For example, if Name and Price
        // are checked, their labels read "Name" and "Price", and dark text is chosen, the stored
        // value is "NamePrice" followed by the dark_text string.
        StringBuilder fileList = new StringBuilder();
        if (namecb.isChecked()) {
            fileList.append(namecb.getText().toString().trim());
        }

        if (itemCodeCb.isChecked()) {
            fileList.append(itemCodeCb.getText().toString().trim());
        }

        if (colorcb.isChecked()) {
            fileList.append(colorcb.getText().toString().trim());
        }

        if (sizecb.isChecked()) {
            fileList.append(sizecb.getText().toString().trim());
        }

        if (linkcb.isChecked()) {
            fileList.append(linkcb.getText().toString().trim());
        }

        if (pricecb.isChecked()) {
            fileList.append(pricecb.getText().toString().trim());
        }

        if (dont_askcb.isChecked()) {
            fileList.append(getString(R.string.don_t_ask_again));
        }

        // Watermark and All Images are stored as fixed English words, while the don't-ask pick and
        // the text-colour pick use string resources.
        if (watermarkcb.isChecked()) {
            fileList.append("Watermark");
        }

        if (all_images_cb.isChecked()) {
            fileList.append("All Images");
        }

        // One of the two text-colour strings is always appended, whatever the boxes show.
        if (radioGroup.getCheckedRadioButtonId() == R.id.dark_text_radio) {
            fileList.append(getString(R.string.dark_text));
        } else {
            fileList.append(getString(R.string.light_text));
        }

        PreferenceManager.setPreference(getActivity(),
                "share_fileds", fileList.

                        toString().

                        trim());


        // The lists passed on are the same static objects that getProductDetails has just
        // refilled.
        getProductDetails(mProduct, mIsShareSingleProduct);
        mShareListner.onSubmit(files, nImageUrlProdName, mFile);
    }

    /**
     * Returns the caption list and leaves the matching image URIs in the static files list. In
     * single mode only the given product is used. Otherwise the product argument is ignored, and
     * every product in Constants.productsToDisplay whose isSelected is true is added in list
     * order.
     */
    public static ArrayList<String> getProductDetails(Product product, boolean isSingleProduct) {
        if (files == null) {
            files = new ArrayList<Uri>();
        }

        if (nImageUrlProdName == null) {
            nImageUrlProdName = new ArrayList<String>();
        }

        // Clearing first keeps the results of an earlier share out of this one.
        files.clear();
        nImageUrlProdName.clear();
        // Share single product
        if (isSingleProduct) {
            addDataToList(product);
        } else {
            //Share Multiple Products
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product mProduct = Constants.productsToDisplay.get(i);
                if (mProduct.isSelected()) {
                    addDataToList(mProduct);
                }
            }
        }
        return nImageUrlProdName;
    }

    /**
     * Appends one product's share entries: first the main image with its caption, then, only when
     * All Images was picked, each cached extra image and each cached SKU image.
     */
    private static void addDataToList(Product mProduct) {

        // Fields are chosen by testing the saved string for fixed words such as "Name", "Item
        // Code", "Color", "Size", "Price" and "Web Link". A field is included only if a saved
        // label contains that word.
        String sharePrefList = PreferenceManager.getPreference(UILApplication.getAppContext(), "share_fileds");

        String webLink = "";
        if (!UILApplication.getAppFeatures().getWeb_product_link().isEmpty()) {
            // The link is the configured base followed by the two ids, so category 12 and product
            // 34 add "cid=12&pid=34".
            webLink = UILApplication.getAppFeatures().getWeb_product_link() + "cid=" +
                    mProduct.getCategoryId() + "&pid=" + mProduct.getProductId();
        }

        StringBuilderPlus stringBuilderPlus = new StringBuilderPlus();

        String colors = mProduct.getAvlColors().trim();
        String sizes = mProduct.getAvlSizes().trim();
        String price = mProduct.getAvlPrice().trim();

        if (!mProduct.getName().isEmpty() && sharePrefList.contains("Name")) {
            stringBuilderPlus.appendLine(mProduct.getName().trim());
        }

        // The item code is left out when it equals the name ignoring case, so it is not repeated.
        if (!mProduct.getName().equalsIgnoreCase(mProduct.getItemCode()) && !mProduct.getItemCode().trim().isEmpty() && sharePrefList.contains("Item Code")) {
            stringBuilderPlus.appendLine(mProduct.getItemCode().trim());
        }

        // Pipe separators become two spaces, so "Red|Blue" is shared as "Red  Blue".
        if (!colors.isEmpty() && sharePrefList.contains("Color")) {
            stringBuilderPlus.appendLine(colors.replaceAll("\\|", "  ").trim());
        }

        if (!sizes.trim().isEmpty() && sharePrefList.contains("Size")) {
            stringBuilderPlus.appendLine(sizes.replaceAll("\\|", "  ").trim());
        }

        if (!price.isEmpty() && AppProperty.showPrice && sharePrefList.contains("Price")) {
            // When the price to show contains "Multi", the full pipe-separated price list is used;
            // otherwise the single price to show is used. Either way the currency symbol is put in
            // front.
            if (mProduct.getPriceToShow().contains("Multi")) {
                stringBuilderPlus.appendLine(String.format("%s%s", Util.addCurrencySymbol(),
                        price.replaceAll("\\|", "  ").trim()));
            } else {
                stringBuilderPlus.appendLine(String.format("%s%s", Util.addCurrencySymbol(),
                        mProduct.getPriceToShow().trim()));
            }
        }

        if (!UILApplication.getAppFeatures().getWeb_product_link().isEmpty() && sharePrefList.contains("Web Link")) {
            stringBuilderPlus.appendLine(webLink);
        }


        // A failure anywhere in this block is printed and skips the rest of the main entry; the
        // extra images and SKU images below are still tried.
        try {
            File file = imageLoader.getDiskCache().get(mProduct.getImageURL());

            // Only the first cached file seen while mFile is null is kept.
            if (mFile == null) {
                mFile = file;
            }

            // A missing cache file adds no image, but the caption below is still added, so the two
            // lists can differ in length.
            if (file.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                files.add(Util.saveFileForShare(Util.mark(bmp, mProduct)));

            }
            // Commas are stripped from the caption by Util.removeCommas before it is stored.
            nImageUrlProdName.add(Util.removeCommas(stringBuilderPlus.toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }


        //Adding multi images to final list
        String multi_img_path = mProduct.getMultiImageUrl();
        // Extra images are comma-separated file names resolved against AppProperty.IMAGEPATH. For
        // "a.jpg,b.jpg" the disk cache is searched for IMAGEPATH + "a.jpg" and IMAGEPATH +
        // "b.jpg". Empty names are skipped, and only cached files are added, each with the main
        // caption.
        if (multi_img_path != null && !multi_img_path.trim().isEmpty() && sharePrefList.contains("All Images")) {

            //Image paths are separated by comma(,)
            String[] multi_img_list = multi_img_path.split(",");
            String imageDownloadUrl = AppProperty.IMAGEPATH;
            for (String nImagename : multi_img_list) {
                if (nImagename != null && !nImagename.isEmpty()) {
                    File file = imageLoader.getDiskCache().get(imageDownloadUrl + nImagename);
                    if (file.exists()) {
                        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                        files.add(Util.saveFileForShare(Util.mark(bmp, mProduct)));
                        nImageUrlProdName.add(Util.removeCommas(stringBuilderPlus.toString()));
                    }
                }
            }
        }


        //AddingSkus
        if (mProduct.getProductDataList().size() > 1 && sharePrefList.contains("All Images")) {
            // SKU images are added only when the product has more than one data entry and All
            // Images was picked. Each cached one is watermarked through Util.markProductData and
            // paired with an empty caption.
            for (int i = 0; i < mProduct.getProductDataList().size(); i++) {
                ProductData pData = (ProductData) mProduct.getProductDataList().get(i);
                StringBuilderPlus sbPlus = new StringBuilderPlus();

                if (pData != null && !pData.getImageUrl().isEmpty()) {

                    File file = imageLoader.getDiskCache().get(pData.getImageUrl());
                    if (file.exists()) {
                        if (!pData.getDataName().isEmpty() && sharePrefList.contains("Name")) {
                            sbPlus.appendLine(pData.getDataName().trim());
                        }

                        if (!pData.getDataName().equalsIgnoreCase(pData.getItemCode()) && !pData.getItemCode().trim().isEmpty() && sharePrefList.contains("Item Code")) {
                            sbPlus.appendLine(pData.getItemCode().trim());
                        }

                        if (!pData.getColor().isEmpty() && sharePrefList.contains("Color")) {
                            sbPlus.appendLine(pData.getColor());
                        }

                        if (!pData.getSizeUnitValue().isEmpty() && sharePrefList.contains("Size")) {
                            sbPlus.appendLine(pData.getSizeUnitValue());
                        }

                        if (pData.getPrice1() != 0.0 && AppProperty.showPrice && sharePrefList.contains("Price")) {
                            sbPlus.appendLine(String.format("%s%s", Util.addCurrencySymbol(),
                                    ((ProductData) mProduct.getProductDataList().get(i)).getPrice1()));
                        }

                        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                        files.add(Util.saveFileForShare(Util.markProductData(bmp, pData)));
                        nImageUrlProdName.add("");
                    }
                }
            }
        }
    }

    /**
     * onSubmit receives the image URIs, the captions and the session file; the cancel button sends
     * onCancel.
     */
    public interface ShareDialogListner {
        void onSubmit(ArrayList<Uri> uriList, ArrayList<String> ImageUrlProdNamesList, File sessionFile);

        void onCancel();
    }
}
