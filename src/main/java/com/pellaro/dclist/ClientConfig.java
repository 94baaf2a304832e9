/*
 * Holds the app's per-client settings as public static fields: host base strings, contact and
 * branding text, document titles, size and style labels, many show/validate switches, charges and
 * the option lists for pickers. Only the style and size labels are final, so any code can reassign
 * the rest at runtime and every reader sees the change, with no synchronization. All values are
 * set during class initialization in declaration order, so derived strings must come after the
 * fields they read, and the version lookup needs the application context before first use.
 */
package com.pellaro.dclist;

import android.widget.ImageView;

import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ClientConfig {

	/**
	 * Each of the three host strings ends with '/', so joining a path that also starts with '/'
	 * gives a doubled separator. APP_HOSTNAME and REST_HOSTNAME hold the same value but are
	 * separate fields, so changing one leaves the other.
	 */
	public static String APP_HOSTNAME = "https://web.catalogapp.example/";

	public static String FILES_HOSTNAME = "https://images.catalogapp.example/";

	public static String REST_HOSTNAME = "https://web.catalogapp.example/";

	public static String appThemeColor = "#000000";

	/**
	 * Read by companyInfoForEula and companyAddress during class initialization, so it must stay
	 * declared above them; a qualified read of a static field declared later yields null, which
	 * concatenation turns into the text "null".
	 */
	public static String forcity = "ExampleSoft Solutions Pvt Ltd\n#1, 1st Floor, Sample Road,\nOff Main Road Towards Market Road\nSample Town, Sample City -000000.\nJohn Doe - 0000000000\n\nLandmark - Opp to Central Station \nabove Sample Store";

	public static String forcompanyName = "Acme Traders";

	public static String merchantPath = "pinkoimpex";

	/**
	 * Built once when the class initializes; assigning forcity later updates neither this string
	 * nor companyAddress.
	 */
	public static String companyInfoForEula = "Mr. John\nCatalogApp \n" + ClientConfig.forcity
			+ "Time: Mon to Fri (12:00 to 18:00)";

	public static String companyAddress = "Address\n" + ClientConfig.forcity + "\n";

	public static String brandName = "Acme Traders";

	public static String playStorePath = "market://details?id=com.pellaro.pinkoimpex";

	/**
	 * Made entirely from literals, so it does not follow brandName or forcompanyName; renaming the
	 * brand means editing this text as well.
	 */
	public static String shareData = "\n\nHi,\nNow order Instantly,\n\nCheck out the new order placement App of "
			+ "Acme Traders" + ".\nDownload now from Google Playstore on Android\n\n" + "\"\n"
			+ "https://play.google.com/store/apps/details?id=com.pellaro.pinkoimpex"
			+ "\n\t\t\n\npowered by CatalogApp,\nA Product of ExampleSoft";


	public static  String foremail = "";

	public static  String forphone = "+91 0000000000";

	public static  String folderName = "Acme Traders";

	/**
	 * Runs during class initialization and dereferences whatever UILApplication.getAppContext()
	 * returns. If that is null, initialization fails with ExceptionInInitializerError and every
	 * later use of ClientConfig throws NoClassDefFoundError, so no code may touch this class
	 * before the application context exists.
	 */
	public static String currAppVersion = UILApplication.getAppContext()
			.getString(R.string.client_current_app_version_pinkoimpex);

	/**
	 * Two pairs of title strings; nothing in this class chooses between them.
	 */
	public static String docTitleIfDevilvered = "Tax Invoice";

	public static String docTitleIfNotDevilvered = "Estimate.";

	public static String docNumberTitleIfDevilvered = "Voucher No.";

	public static String docNumberTitleIfNotDevilvered = "Estimate No.";

	public static String SMS_SENDER = "EXSOFT";

	public static String TRACKER_ID = "YOUR_TRACKER_ID";

	/**
	 * These style and size labels are compile-time constant strings, so their values are copied
	 * into the classes that use them; changing one takes effect only after those classes are
	 * recompiled too.
	 */
	public static final String styleOne = "H/S";

	public static final String styleTwo = "F/S";

	public static final String styleThree = "Size";

	public static final String sizeOne = "S";

	public static final String sizeTwo = "M";

	public static final String sizeThree = "L";

	public static final String sizeFour = "XL";

	public static final String sizeFive = "2XL";

	public static final String sizeSix = "3XL";

	public static  final String sizeSeven = "4XL";

	public static  final String sizeEight = "5XL";

	/**
	 * Eight even sizes from 28 to 42, kept as text like the letter sizes above.
	 */
	public static final String size3One = "28";

	public static final String size3Two = "30";

	public static final String size3Three = "32";

	public static final String size3Four = "34";

	public static final String size3Five = "36";

	public static final String size3Six = "38";

	public static final String size3Seven = "40";

	public static final String size3Eight = "42";

	/*--------------------FLAGS-----------------------*/

	public static boolean hasDepartments = false;

	public static boolean allowReschedule = false;

	public static boolean calculateDeliveryCharge = true;

	public static boolean searchbyNameandModelno = false;

	public static boolean loginVerifyCode = false;

	public static boolean createDocument = false;

	public static boolean noUserRegistration = false;

	public static boolean createPDFOnDevice = false;

	public static boolean offlineDataOptions = true;

	public static boolean quoteDetailsDirectEntry = false;

	public static boolean quoteDetailsDialogOnly = false;

	public static boolean quoteDetailsQtyEditable = false;

	public static boolean referAndEarn = true;

	/**
	 * Holds an Android resource id, not a color value; it has to be resolved through the context's
	 * resources, e.g. with ContextCompat.getColor, before it can be used as a color.
	 */
	public static int indicatorColor = R.color.app_title_text;

	public static boolean showusername = true;

	public static boolean showusercompanyname = false;

	public static boolean showusermobile = true;

	public static boolean showuserloginemail = false;

	public static boolean showuserloginaddress = false;

	public static boolean showuserlogincity = false;

	public static boolean showuserloginstate = true;

	public static boolean showuserlogincountry = true;

	public static boolean showuserloginlandmark = true;

	public static boolean showuserloginlandline = false;

	public static boolean showuserloginContactNo = false;

	public static boolean showuserloginPreferedTransport = false;

	public static boolean showuseremail = false;

	public static boolean showuseraddress = false;

	public static boolean showusercity = false;

	public static boolean showuserstate = true;

	public static boolean showusercountry = true;

	public static boolean showuserlandmark = true;

	public static boolean showuserlandline = false;

	public static boolean showuserContactNo = false;

	public static boolean showuservatcst = false;

	public static boolean showusergst = true;

	public static boolean showuseraadhar = true;

	public static boolean showvatcstone = false;

	public static boolean showvatcsttwo = false;

	public static boolean showvatcstthree = false;

	public static boolean showvatcstCheckboxLyt = false;

	public static boolean showusercomment = true;

	public static boolean showInstaCart = false;

	public static boolean showDeliveryCharges = true;

	public static boolean showDeliveryDateTime = false;

	public static boolean showPickUpLayout = true;

	public static boolean showPaymentLayout = true;

	public static boolean showExclusiveImage = false;

	public static boolean showsaleType = true;

	public static boolean showItemChart = true;

	public static boolean showEnquiryForm = false;

	public static boolean showAppointmentBooking = false;

	public static boolean showDeliveryTimeSlot = false;

	public static boolean showPAN = true;

	public static boolean validatePAN = false;

	public static boolean showEnquiryFormCustName = true;

	public static boolean showEnquiryFormCmpName = true;

	public static boolean showEnquiryFormEmail = true;

	public static boolean showEnquiryFormMobile = true;

	public static boolean showEnquiryFormAddress = true;

	public static boolean showEnquiryFormAvlDate = true;

	public static boolean showEnquiryFormAvlTime = true;

	public static boolean showEnquiryFormReqDate = true;

	public static boolean showEnquiryFormReqTime = true;

	public static boolean showEnquiryFormRemarks = true;

	public static boolean showEnquiryFormAge = true;

	public static boolean showEnquiryFormProdName = true;

	public static boolean showEnquiryFormProdDesc = true;

	public static boolean showEnquiryFormPickUpLyt = true;

	public static boolean showEnquiryFormShowImageURL = true;

	public static boolean validateEnquiryFormCustName = true;

	public static boolean validateEnquiryFormCmpName = false;

	public static boolean validateEnquiryFormEmail = false;

	public static boolean validateEnquiryFormMobile = true;

	public static boolean validateEnquiryFormAddress = false;

	public static boolean validateEnquiryFormAvlDate = false;

	public static boolean validateEnquiryFormAvlTime = false;

	public static boolean validateEnquiryFormReqDate = false;

	public static boolean validateEnquiryFormReqTime = false;

	public static boolean validateEnquiryFormRemarks = false;

	public static boolean validateEnquiryFormAge = false;

	public static boolean validateEnquiryFormProdName = true;

	public static boolean validateEnquiryFormProdDesc = false;

	public static boolean validateEnquiryFormShowImageURL = false;

	/**
	 * The booking-form flags mirror the enquiry-form set one for one, but not every value matches:
	 * showBookingFormShowImageURL and validateBookingFormProdName are false where their enquiry
	 * counterparts are true.
	 */
	public static boolean showBookingFormCustName = true;

	public static boolean showBookingFormCmpName = true;

	public static boolean showBookingFormEmail = true;

	public static boolean showBookingFormMobile = true;

	public static boolean showBookingFormAddress = true;

	public static boolean showBookingFormAvlDate = true;

	public static boolean showBookingFormAvlTime = true;

	public static boolean showBookingFormReqDate = true;

	public static boolean showBookingFormReqTime = true;

	public static boolean showBookingFormRemarks = true;

	public static boolean showBookingFormAge = true;

	public static boolean showBookingFormProdName = true;

	public static boolean showBookingFormProdDesc = true;

	public static boolean showBookingFormShowImageURL = false;

	public static boolean validateBookingFormCustName = true;

	public static boolean validateBookingFormCmpName = false;

	public static boolean validateBookingFormEmail = false;

	public static boolean validateBookingFormMobile = true;

	public static boolean validateBookingFormAddress = false;

	public static boolean validateBookingFormAvlDate = false;

	public static boolean validateBookingFormAvlTime = false;

	public static boolean validateBookingFormReqDate = false;

	public static boolean validateBookingFormReqTime = false;

	public static boolean validateBookingFormRemarks = false;

	public static boolean validateBookingFormAge = false;

	public static boolean validateBookingFormProdName = false;

	public static boolean validateBookingFormProdDesc = false;

	public static boolean validateBookingFormShowImageURL = false;

	public static boolean validateTimeSlot = false;

	public static boolean validateusername = true;

	public static boolean validateusercmpname = true;

	public static boolean validateusermobile = true;

	public static boolean validateuseremail = true;

	public static boolean validateuseraddress = true;

	public static  boolean validateusercity = false;

	public static  boolean validateuserstate = false;

	public static  boolean validateusercountry = false;

	public static  boolean validateuserlandmark = false;

	public static  boolean validateuserlandline = false;

	public static  boolean validateuserContactNo = false;

	public static  boolean validateuserloginemail = true;

	public static  boolean validateuserloginaddress = true;

	public static  boolean validateuserlogincity = false;

	public static  boolean validateuserloginstate = false;

	public static  boolean validateuserlogincountry = false;

	public static  boolean validateuserloginlandmark = false;

	public static  boolean validateuserloginlandline = false;

	public static  boolean validateuserloginContactNo = false;

	public static  boolean validateuserloginPreferedTransport = false;

	public static  boolean validateCustomerSelection = false;

	public static  boolean validateuservatcst = false;

	public static  boolean validateusergst = false;

	public static  boolean validateuseraadhar = false;

	public static  boolean validateusercomment = false;

	public static boolean validateDeliveryTime = false;

	public static  boolean showHidePriceMenu = false;

	public static  boolean customizedTime = false;

	public static String bookAppointmentText = "Book Appointment";


	public static double deliveryCharge = 50.00;

	public static  double deliveryChargeLimit = 500.00;

	public static  boolean isDepartmentUserSpecific = false;

	public static  boolean clearCartOnDepartmentChange = false;

	public static boolean createQuoteStockRequest = false;

	public static boolean applyTax = false;

	/**
	 * 24 * 60 * 60 is evaluated as int, giving 86,400; multiplying by 1000L then promotes to long,
	 * giving 86,400,000 ms, one day. In pure int arithmetic this would overflow from 25 days
	 * upward, since 25 days is 2,160,000,000 ms, above the int maximum of 2,147,483,647.
	 */
	public static long customMinTime = 24 * 60 * 60 * 1000L;

	public static String aboutTextClient = "";

	public static  boolean hideDC = false;

	public static  boolean showFloorSelection = false;

	public static boolean validateFloorSelection = false;

	public static boolean showLiftMessage = false;

	public static boolean calculateFloorPricing = false;

	/**
	 * A whole-number amount; liftWarningMsg below carries the token %charges% as literal text, and
	 * nothing in this class substitutes this or any other value into it.
	 */
	public static int perFloorCharge = 5;

	public static boolean showLiftCheck = false;

	public static boolean showPromoCode = true;

	public static boolean showCostingLayout = true;

	public static boolean customQtySelector = false;

	public static boolean multisignIn = true;

	public static String email = "info@examplesoft.example";

	public static String call = "+910000000000";

	public static String whatsapp = "+910000000000";

	public static String linkedin = "";

	public static String skype = "";

	public static String facebook = "";

	public static String instagram = "";

	public static String twitter = "";

	public static String gplus = "";

	public static String pinterest = "";

	public static String youtube = "";

	public static String web = "http://catalogapp.example/";



	/**
	 * Double-brace initialization creates an anonymous HashMap subclass whose instance initializer
	 * is empty, so the map starts with no entries. It is mutable and shared app-wide, so entries
	 * added at runtime are seen by every reader.
	 */
	public static  HashMap<String, Integer> requiredMinQty = new HashMap<String, Integer>() {
		{

		}
	};

	/**
	 * FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio, centred,
	 * so it can leave empty bands on two sides.
	 */
	public static  ImageView.ScaleType homeImageScaleType = ImageView.ScaleType.FIT_CENTER;

	public static  boolean sortSimilarProducts = true;

	public static  boolean showuserrefmobile = true;

	public static  boolean validateuserrefmobile = false;

	public static boolean createQuoteSampleRequest = false;

	public static boolean showQuoteTypeSelection = false;

	public static boolean isAppSellerBased = false;

	/**
	 * 00.00 is simply the double 0.0; leading zeros in a decimal floating literal do not make it
	 * octal.
	 */
	public static double additionalCharges = 00.00;

	public static  String styleTitle = "Style";

	public static boolean titleNote = false;

	public static boolean withPincode = false;

	/**
	 * %charges% is left as plain text here and must be replaced before display, or the user sees
	 * the token itself.
	 */
	public static  String liftWarningMsg = "Please Note : In case the lift is not available/working, additional Rs %charges% will be charged on delivery per floor";

	public static boolean withTermsOfUse = false;

	public static  boolean withFAQ = false;

	public static  boolean hideSellerInfo = false;

	public static  boolean canSeeSubUserOrders = false;

	public static  String payUKey = "";

	public static String payUSalt = "";

	public static String referText = "Refer your friends to Earn Benefits Now, Get a Promo Code when your "
			+ "Friend / Family Member enters your Mobile Number when they get registered";

	public static String referShareText = "Enter my Mobile Number in referral Number while sign up and Earn Benefits";

	public static boolean hasBlogs = false;

	public static boolean hasStamps = false;

	public static boolean showPinterestView = false;

	public static  String APP_ID = "";

	public static  String APP_KEY = "";

	public static String packageName = "";

	public static boolean showWaiter = false;

	public static boolean hasRestorent = false;

	public static boolean askLicencekey = false;

	public static boolean dayBook = false;

	public static boolean showGridImage = true;

	public static boolean showItemcode = true;

	public static boolean showBrand = false;

	public static boolean showUserRole = false;

	public static boolean enablestockModuleLogin = false;

	public static boolean showPriceWithoutLogin = true;

	public static boolean showHotline = false;

	public static boolean showSearchSizes = false;

	public static boolean showuserpincode = false;

	public static boolean validateuserpincode = false;

	public static boolean showCategoryDefaultOrder = false;

	public static boolean showSilverRate = false;

	public static boolean showOrderName = false;

	public static boolean validateOrderName = false;

	public static boolean validateFreight = false;

	public static boolean showVoucherNo = false;

	public static boolean validateVoucherNo = false;

	public static int filter_category_id = 0;

	public static String categories_to_hide="";

	public static String user_roles_for_add = "";

	/**
	 * Starts empty. Like the lists below, it is a mutable anonymous ArrayList subclass shared
	 * app-wide, so adding or removing entries at runtime changes what every reader sees.
	 */
	public static ArrayList<String> pay_now_status_list = new ArrayList<String>() {
		{
		}
	};

	/**
	 * Entries keep the order they are added in, e.g. sortBy gives index 0 "New Arrivals", 1
	 * "Ascending", 2 "Descending"; any code that matches by position depends on this order.
	 */
	public static ArrayList<String> searchby = new ArrayList<String>() {
		{
			add("Name");
			add("Model No");
		}
	};

	public static ArrayList<String> sortBy = new ArrayList<String>() {
		{
			add("New Arrivals");
			add("Ascending");
			add("Descending");
		}
	};

	/**
	 * Holds a single entry, so a picker built from it offers one choice unless entries are added
	 * at runtime; paymentMode below is the same.
	 */
	public static ArrayList<String> deliveryType = new ArrayList<String>() {
		{
			add("Home Delivery");
		}
	};

	/**
	 * The first entry is a prompt rather than a slot, so the list has five items for four
	 * three-hour ranges running from 09 AM to 09 PM.
	 */
	public static ArrayList<String> timeSlot = new ArrayList<String>() {
		{
			add("Please Select");
			add("09 AM - 12 PM");
			add("12 PM - 03 PM");
			add("03 PM - 06 PM");
			add("06 PM - 09 PM");

		}
	};

	/**
	 * Also led by the prompt, then fourteen half-hour ranges from 10:00 AM to 06:00 PM, with no
	 * range between 01:00 PM and 02:00 PM.
	 */
	public static  ArrayList<String> customTimeSlot = new ArrayList<String>() {
		{
			add("Please Select");
			add("10:00 AM - 10:30 AM");
			add("10:30 AM - 11:00 AM");
			add("11:00 AM - 11:30 AM");
			add("11:30 AM - 12:00 PM");
			add("12:00 PM - 12:30 PM");
			add("12:30 PM - 01:00 PM");
			add("02:00 PM - 02:30 PM");
			add("02:30 PM - 03:00 PM");
			add("03:00 PM - 03:30 PM");
			add("03:30 PM - 04:00 PM");
			add("04:00 PM - 04:30 PM");
			add("04:30 PM - 05:00 PM");
			add("05:00 PM - 05:30 PM");
			add("05:30 PM - 06:00 PM");
		}
	};

	public static ArrayList<String> paymentMode = new ArrayList<String>() {
		{
			add("Cash On Delivery");

		}
	};

	/**
	 * Eight entries: "All" first, then seven status names in a fixed order.
	 */
	public static  ArrayList<String> filterOrderLogin = new ArrayList<String>() {
		{
			add("All");
			add("Ordered");
			add("On Hold");
			add("Packing");
			add("Approved");
			add("Shipped");
			add("Delivered");
			add("Cancelled");

		}
	};

	public static String weblink = "";

	/**
	 * Held as JSON text with two boolean keys; this class does not parse it, so a syntax error
	 * only surfaces where the text is read.
	 */
	public static String appFeatures = "{\"showChangeView\":true,\"showChangeProductView\":true}";

	public static  String developerName = "EXAMPLESOFT";

	public static  String developerAddress = "ExampleSoft Solutions Private Limited a "
			+ "company incorporated under the Companies Act, 2013  with its registered office at\n"
			+ "No 1/1, 1 and 2, I Floor,\n"
			+ "Sample Nagar, Sample Temple Street,\n" + "Sample City \u2013 000 000\n"
			+ "Sample State, India\n";

	public static  String privacy_policy_officer_name = "Mr. John Doe";

	public static  String privacy_policy_details = "\nPhone: +91- 0000000000\n"
			+ "Email: info@examplesoft.example\n" + "Time: Mon to Fri (12:00 to 18:00)\n";

	public static boolean showuserPreferedTransport = false;

	public static  boolean validateuserPreferedTransport = false;

	public static  boolean showUserQuotationValidity = false;

	public static  boolean validateUserQuotationValidity = false;

	public static  int categoryId_for_add_product = 0;

	/**
	 * A single name held as plain text rather than a list; categories_to_hide and
	 * user_roles_for_add above are likewise single strings.
	 */
	public static  String cart_restricted_categories = "catalogue";
}
