/*
 * Lets the user pick an .xlsx spreadsheet, turns its rows into opening-balance entries (party
 * name, amount, user id) shown in a list, and then sends one outstanding-balance order per entry,
 * marking each row Success or Failed. The open button checks read-storage permission and launches
 * a document picker. onActivityResult resolves the chosen file to a path and calls
 * readExcelFileFromAssets, which refills mOrderResultList and starts a product search for the
 * selected voucher type. placeOrder needs mXlsxPath, a non-empty mOrderResultList and the mProduct
 * found by that search, so a file must be read and its search answered before orders go out. The
 * list instance is shared with the adapter, so every change to it is followed by an adapter notify
 * call.
 */
package com.pellaro.digitalcatalogue.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.async.CreateOrderForOutStanding;
import com.pellaro.async.LoadProductsBySearch;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OpeningBalanceRequest;
import com.pellaro.dclist.OpeningBalanceResult;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OpeningBalanceResultAdapter;
import com.milalor.util.ConvertUriToFilePath;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CreateOpeningBalanceActivity extends BaseActivity {
    /**
     * Request codes: SELECT_EXCEL tags the picker result in onActivityResult, and
     * REQUEST_READ_STORAGE is the only permission code grandPermission acts on.
     */
    private static final int SELECT_EXCEL = 100;
    private static final int REQUEST_READ_STORAGE = 101;
    private static final int REQUEST_WRITE_STORAGE = 102;
    private final WebServices wsObj = new WebServices();
    /**
     * Empty until a file is chosen; onActivityResult may also set it to null when the URI cannot
     * be resolved, and placeOrder sends nothing while it is empty.
     */
    private String mXlsxPath = "";
    /**
     * Passed once to the adapter in setUpAdapter, so it is cleared and changed in place rather
     * than replaced.
     */
    private ArrayList<OpeningBalanceResult> mOrderResultList;
    private TextView mFileNameTv;
    private RecyclerView mOrderRv;
    private OpeningBalanceResultAdapter mResultAdapter;
    private TextView mTv;
    private RadioButton mRecivableRadio, mPayableRadio;
    /**
     * Set only by the searchProduct callback; null while a search runs or after one finds nothing,
     * and placeOrder refuses to send while it is null.
     */
    private Product mProduct = null;
    private LinearLayout mPartyLayout, mNodataLayout;
    /**
     * Counts answered order callbacks in placeOrder so the progress dialog closes after the last
     * one.
     */
    int loop = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_opening_balance);
        init();
    }

    private void init() {
        AppProperty.currentCounter=0;
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mTv = findViewById(R.id.read_textview);
        mFileNameTv = findViewById(R.id.file_text_view);
        mRecivableRadio = findViewById(R.id.receivable_radio);
        mPayableRadio = findViewById(R.id.payable_radio);
        mOrderRv = findViewById(R.id.create_order_rv);
        mPartyLayout = findViewById(R.id.party_list_layout);
        mNodataLayout = findViewById(R.id.empty_layout);

        ViewGroup parent_layout = (ViewGroup) findViewById(R.id.parent);
        PreferenceManager.setPreference(UILApplication.getAppContext(), "category_id", "");
        mOrderResultList = new ArrayList<>();
        setUpToolBar(mToolbar);
        setUpAdapter();
        wsObj.setFont(parent_layout);
        // When checkPermission returns false, the picker is opened later from grandPermission once
        // REQUEST_READ_STORAGE is granted.
        findViewById(R.id.open_excel_button).setOnClickListener(v -> {
            boolean RStoragePermission =
                    checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_READ_STORAGE);
            if (RStoragePermission) {
                openExcel();
            }
        });
        // Checking either radio runs a new product search for that voucher type, so mProduct
        // follows the current choice.
        mRecivableRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                searchProduct("Opening Receivable");
            }
        });
        mPayableRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                searchProduct("Opening Payable");
            }
        });
        findViewById(R.id.create_button).setOnClickListener(v -> placeOrder());
    }

    private void setUpAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mOrderRv.setLayoutManager(mLayoutManager);
        mOrderRv.setHasFixedSize(false);
        // The row click listener does nothing; rows only show each entry and its status.
        mResultAdapter = new OpeningBalanceResultAdapter(this.getApplicationContext(), mOrderResultList, (view, position) -> {
        });
        mOrderRv.setAdapter(mResultAdapter);
    }

    private void setUpToolBar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.create_opening_balance));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void openExcel() {
        Intent intent = new Intent();
        // On API 19 and above the document picker is used, otherwise GET_CONTENT. The MIME type
        // limits the choice to .xlsx workbooks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, SELECT_EXCEL);
    }

    /**
     * Reads the file at mXlsxPath, not an asset, and only its first sheet. The first row the
     * iterator returns is skipped as a header. Columns 0, 1 and 2 give name, price and user id,
     * and other columns are ignored. For example, a row ("Ravi", 2500, 17) becomes an entry with
     * quantity 1, price 2500.0 and user id 17.
     */
    public void readExcelFileFromAssets() {
        mOrderResultList.clear();
        String TAG = "TAG";
        try {
            FileInputStream myInput = new FileInputStream((mXlsxPath));
            // Create a workbook from the input stream
            XSSFWorkbook myWorkBook = new XSSFWorkbook(myInput);
            // Get the first sheet from workbook
            XSSFSheet mySheet = myWorkBook.getSheetAt(0);
            /** We now need something to iterate through the cells.**/
            Iterator<Row> rowIter = mySheet.rowIterator();
            // rowIterator returns only rows that exist, so the skipped header is the first stored
            // row even if it is not sheet row 0.
            int rowno = 0;
            while (rowIter.hasNext()) {
                XSSFRow myRow = (XSSFRow) rowIter.next();
                // The first row is the header
                if (rowno != 0) {
                    // cellIterator yields only cells that exist, so each value is placed by its
                    // own column index.
                    Iterator<Cell> cellIter = myRow.cellIterator();
                    int colno = 0;
                    String name = "", price = "", userId = "";
                    while (cellIter.hasNext()) {
                        XSSFCell myCell = (XSSFCell) cellIter.next();
                        colno = myCell.getColumnIndex();
                        if (colno == 0) {
                            name = myCell.toString();
                        } else if (colno == 1) {
                            price = myCell.toString();
                        } else if (colno == 2) {
                            userId = myCell.toString();
                        }
                        colno++;

                    }
                    // Rows missing a price or a user id are dropped without a message; a missing
                    // name is kept as an empty string.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(price)) {
                        OpeningBalanceResult request = new OpeningBalanceResult();
                        request.setQuantity(1);
                        // Numeric cells print as text such as "2500.0", which parseDouble reads.
                        // Text that is not a number throws, and the catch block then empties the
                        // whole list, not just that row.
                        request.setPrice(Double.parseDouble(price.trim()));
                        request.setName(name);
                        // The user id is parsed as a double and then cast, so "17.0" gives 17 and
                        // "17.9" is truncated to 17.
                        request.setUserId((int) Double.parseDouble(userId.trim()));
                        mOrderResultList.add(request);
                    }
                }
                rowno++;
            }
            // Shows the party list when at least one row was kept, otherwise the empty-state
            // layout.
            if (mOrderResultList.size() > 0) {
                mPartyLayout.setVisibility(View.VISIBLE);
                mNodataLayout.setVisibility(View.GONE);
            } else {
                mPartyLayout.setVisibility(View.GONE);
                mNodataLayout.setVisibility(View.VISIBLE);
            }
            // Each read starts a new product search. When neither radio is checked, the payable
            // type is used.
            if (mRecivableRadio.isChecked()) {
                searchProduct("Opening Receivable");
            } else {
                searchProduct("Opening Payable");
            }
            mResultAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "error " + e.toString());
            mOrderResultList.clear();
            mPartyLayout.setVisibility(View.GONE);
            mNodataLayout.setVisibility(View.VISIBLE);
            mResultAdapter.notifyDataSetChanged();
            showToast("Unable to read the file");
        }
    }

    /**
     * mProduct is cleared before the search, so a product found for the other voucher type cannot
     * be used while this search runs. When offline it stays null.
     */
    private void searchProduct(String voucherType) {
        AppProperty.currentCounter=0;
        mProduct = null;
        if (wsObj.isOnline()) {
            Util.showProgressDialog(this);
            new LoadProductsBySearch(false, productOut -> {
                // The dialog is removed whether or not a product came back. On null, mProduct
                // stays null.
                Util.removeProgressDialog();
                if (productOut != null) {
                    mProduct = productOut;
                } else {
                    showToast("No products available");
                }
            }).execute(voucherType);
        } else {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * Starts one CreateOrderForOutStanding task per list entry, all at once, under a single
     * progress dialog. The voucher type sent ("Outstanding ...") differs from the one used for the
     * product search ("Opening ...").
     */
    private void placeOrder() {
        if (wsObj.isOnline()) {
            // Orders are sent only once a file has been chosen, it yielded at least one row and a
            // product was found.
            if (!TextUtils.isEmpty(mXlsxPath) && mOrderResultList != null && mOrderResultList.size() > 0 && mProduct != null) {
                Util.showProgressDialog(CreateOpeningBalanceActivity.this);
                String voucherType;
                if (mRecivableRadio.isChecked()) {
                    voucherType = "Outstanding Receivable";
                } else {
                    voucherType = "Outstanding Payable";
                }
                // Reset so that counting for this batch starts at zero even after an earlier run.
                loop = 0;
                for (OpeningBalanceResult request : mOrderResultList) {
                    new CreateOrderForOutStanding(mProduct, request, voucherType, request.getName(), request.getUserId(), request.getPrice(), (orderId, request1) -> {
                        loop++;
                        // Finds the row this callback answers for, so its status and view can be
                        // updated in place.
                        int position = mOrderResultList.indexOf(request1);
                        // A positive order id counts as success, and zero or a negative id counts
                        // as failure.
                        if (orderId > 0) {
                            request1.setStatus("Success");
                        } else {
                            request1.setStatus("Failed");
                        }
                        // With three rows, the dialog closes and the toast shows on the third
                        // callback, whichever row it belongs to.
                        if (loop == mOrderResultList.size()) {
                            Util.removeProgressDialog();
                            showToast("Process completed");
                        }
                        mOrderResultList.set(position, request1);
                        mResultAdapter.notifyItemChanged(position);
                    }).execute();
                }
            } else {
                wsObj.displayMessage(null, MessageList.no_data_found, 0);
            }
        } else {
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * Builds a one-item cart with quantity 1 from the product's first data entry, with the price
     * and all seven numbered price fields set to amount. For example, amount 2500.0 fills all
     * eight price fields with 2500.0. It needs a product whose data list has at least one entry.
     */
    List<QuoteDetails> getCartData(Product mProduct, double amount) {
        List<QuoteDetails> quoteDetailsList = new ArrayList<>();
        QuoteDetails quoteDetails = new QuoteDetails();
        quoteDetails.setQuantity(1);
        quoteDetails.setColor(mProduct.getProductDataList().get(0).getColor());
        quoteDetails.setSizeUnit(mProduct.getProductDataList().get(0).getSizeUnit());
        quoteDetails.setSizeUnitValue(mProduct.getProductDataList().get(0).getSizeUnitValue());
        quoteDetails.setPrice(amount);
        quoteDetails.setPrice1(amount);
        quoteDetails.setPrice2(amount);
        quoteDetails.setPrice3(amount);
        quoteDetails.setPrice4(amount);
        quoteDetails.setPrice5(amount);
        quoteDetails.setPrice6(amount);
        quoteDetails.setPrice7(amount);
        quoteDetails.setPdId(mProduct.getProductDataList().get(0).getId());
        quoteDetails.setProductId(mProduct.getProductId());
        quoteDetails.setProductOptions("");
        quoteDetails.setGrossQty(1);
        quoteDetailsList.add(quoteDetails);
        return quoteDetailsList;
    }

    public void createOrder(Product product, String name, int registeredClientId, double price, String status) {
        OpeningBalanceRequest request = new OpeningBalanceRequest();
        request.setRequestorCompany(AppProperty.buyercompanyName);
        request.setRequestorName(name);
        request.setRequestorAddress(AppProperty.buyerAddress);
        request.setRequestorPhone(AppProperty.buyerphone);
        request.setRequestorGSTNo(AppProperty.buyerGst);
        request.setRequestorState(AppProperty.buyerState);
        request.setRequestorCity(AppProperty.buyercity);
        request.setRequestorEmail(AppProperty.buyeremail);
        request.setRequestorCountry(AppProperty.buyerCountry);
        String voucherType;
        if (mRecivableRadio.isChecked()) {
            voucherType = "Outstanding Receivable";
        } else {
            voucherType = "Outstanding Payable";
        }
        if (!TextUtils.isEmpty(voucherType)) {
            request.setStatus(voucherType);
            request.setVoucherType(voucherType);
        }
        request.setRegisteredClientId(registeredClientId);
        request.setMerchantId(1);
        request.setOnlinePayment(false);
        request.setQuoteHTMLInvoice("");
        request.setSource("Android");
        request.setQuoteDetails(getCartData(product, price));
    }

    @Override
    protected void grandPermission(int requestCode, boolean granted) {
        switch (requestCode) {
            case REQUEST_READ_STORAGE:
                if (granted) {
                    openExcel();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results for other request codes fall through to the superclass
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == SELECT_EXCEL) {
            Uri sourceFileUri = data.getData();
            String mediapath = sourceFileUri.toString();
            File file = new File(mediapath);
            String filepath = file.getAbsolutePath();
            try {
                // FileInputStream needs a file-system path, so the URI is resolved. If resolving
                // throws, the path becomes "", which passes the null check. The file name then
                // shows as empty, and reading fails into the "Unable to read the file" toast.
                mXlsxPath = ConvertUriToFilePath.getPathFromURI(getApplicationContext(), sourceFileUri);
            } catch (Exception e) {
                e.printStackTrace();
                mXlsxPath = "";
            }
            if (mXlsxPath == null) wsObj.displayMessage(null, "Unable to select the file" + mXlsxPath, 0);
            else {
                // Takes the text after the last slash, for example
                // "/storage/emulated/0/Download/ob.xlsx" gives "ob.xlsx".
                String filename = mXlsxPath.substring(mXlsxPath.lastIndexOf("/") + 1);
                mFileNameTv.setText(filename);
                // The name view stays hidden, and the chosen name is shown through the message
                // instead.
                mFileNameTv.setVisibility(View.GONE);
                wsObj.displayMessage(null, "Selected : "+filename, 0);
                readExcelFileFromAssets();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar up arrow closes the activity. Other items go to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
