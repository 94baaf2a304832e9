/*
 * Holds the app's feature switches and display settings as private fields with declared defaults,
 * read and changed through public getters and setters. No constructor is declared, so the implicit
 * no-argument one yields an instance whose fields hold their initializers, or false, 0 or null
 * where none is written. The setters store their argument as given, without checks, so a getter
 * returns exactly what was last written, including null or out-of-range numbers. A few fields
 * answer to two accessor names, and a write through either name is seen by both getters. No field
 * is derived from another, so callers keep related flags consistent.
 */
package com.milalor.util;

import android.widget.ImageView;

/**
 * Declares no constructor, equals or hashCode, so instances come from the implicit no-argument
 * constructor and compare by identity. Two objects holding identical settings are still not equal,
 * and copying one means setting every field by hand.
 */
public class
AppFeatures {
    /**
     * Starts as an empty string rather than null, so code that reads it before any setter runs can
     * call String methods on the result. Passing null to setProduct_grid_type later removes that
     * guarantee, because the setter stores its argument unchecked.
     */
    private String product_grid_type = ""  ;
    /**
     * Defaults to 7500. The setter accepts any int, including zero or negatives, and this class
     * neither scales the value nor converts it to another unit before getPromo_animation_time
     * hands it back.
     */
    private int promo_animation_time = 7500 ;
    /**
     * The explicit false is the same as Java's default for a boolean field. Its getter uses the
     * get prefix (getShow_size_color_bottom_lyt) rather than the is prefix that most flags here
     * use, which matters to any code that looks up accessors by name.
     */
    private boolean show_size_color_bottom_lyt = false ;
    /**
     * Has no initializer, so it is null on a fresh instance until setShowChangeProductView runs.
     * It is a different field from the boolean show_changeProductView further down: the String is
     * read through getShowChangeProductView and the boolean through isShow_changeProductView.
     */
    private String showChangeProductView  ;
    /**
     * Also null until set, unlike the empty-string defaults of the grid-type fields, so callers
     * comparing it must handle null first.
     */
    private String showChangeView  ;
    /**
     * Defaults to false and can be read under two names, getChange_price_type and
     * isChange_price_type, which both return this field. Its setter's parameter is named
     * mShow_changePriceButton, but the setter writes here.
     */
    private boolean change_price_type  ;
    /**
     * Implicitly false. Its accessors sit far below, next to those for the default order status,
     * but they work like any other flag pair.
     */
    private boolean freight_in_checkout  ;
    /**
     * Category and department each have a grid-type String that starts empty and a change-view
     * String that starts null. Within each pair, "unset" therefore appears as two different
     * values.
     */
    private String category_grid_type = ""  ;
    /**
     * Null until setShow_category_change_view runs, like the department field two lines down.
     */
    private String show_category_change_view ;
    /**
     * Starts empty, the same starting value as category_grid_type and product_grid_type.
     */
    private String department_grid_type = ""  ;
    private String show_department_change_view ;
    /**
     * Implicitly false. Like change_price_type, it is exposed through both getShow_order_type and
     * isShow_order_type, which read this one field.
     */
    private boolean show_order_type  ;
    /**
     * These two flags have no initializer, so both start false through Java's default rather than
     * an explicit value.
     */
    private boolean show_requirement_product_details  ;
    private boolean product_availability_check  ;
    /**
     * A camelCase name among mostly snake_case fields. Its accessors are isShowDirectQtyLayout and
     * setShowDirectQtyLayout, so searching for a snake_case form will not find them.
     */
    private boolean showDirectQtyLayout  = false ;
    private boolean show_product_summary  ;
    private boolean show_horizontal_grid_item  = false  ;
    private boolean show_sub_category  = false  ;
    private boolean show_continue_shopping  = false  ;
    /**
     * Starts true, so this flag is on for a fresh instance until
     * setShow_modify_billing_text(false) is called.
     */
    private boolean show_modify_billing_text  = true ;
    private boolean show_store_location  = false  ;
    /**
     * Both image flags start true, while show_stock_thumbnail below starts false. Each is stored
     * and read on its own.
     */
    private boolean show_image_order_form  = true;
    private boolean show_image_grid_page  = true;
    /**
     * The two cart flags are separate fields: show_hsn_in_cart starts false and show_gst_in_cart
     * starts true. Setting one leaves the other unchanged.
     */
    private boolean show_hsn_in_cart  = false;
    private boolean show_gst_in_cart  = true;
    private boolean has_print  = false ;
    /**
     * The field name itself carries the is prefix, so its getter is isBlutooth_printer and its
     * setter is setBlutooth_printer. The setter assigns without this because its parameter,
     * blutooth_printer, does not shadow the field.
     */
    private boolean isBlutooth_printer = false ;
    private boolean show_stock_thumbnail  = false ;
    /**
     * The name flags for category, subcategory tab and department all start true.
     * hide_subcategoty_tab_image starts false and is phrased in the opposite sense, so true there
     * is the non-default case.
     */
    private boolean show_category_name  = true;
    private boolean show_subcategory_tab_name  = true ;
    private boolean hide_subcategoty_tab_image  = false ;
    private boolean show_department_name  = true;
    private boolean show_ordering_unit_in_grid  = false;
    private boolean show_packing_in_grid  = false ;
    private boolean show_packing_amount  = false;
    private boolean show_billing_shipping_address  = false;
    /**
     * Starts true, so isShow_about_us reports true on a fresh instance.
     */
    private boolean show_about_us  = true ;
    private boolean show_all_price  = false ;
    private boolean show_product_details_default  = false ;
    /**
     * Of the two custom-list flags, the name flag starts true and the address flag starts false.
     * Their accessors are spread out: setShow_name_customeList is declared well after its getter.
     */
    private boolean show_name_customeList  = true ;
    private boolean show_address_customeList  = false ;
    private boolean show_banner_and_promo  = false ;
    private boolean show_order_recieved_button  = false ;
    private boolean show_hidden_category = false ;
    private boolean show_discount = false ;
    /**
     * Starts true. It is one of the few display flags with a camelCase name and is read through
     * isShowItemcode.
     */
    private boolean showItemcode = true ;
    private boolean show_customized_fields = false ;
    private boolean show_seller_name = false ;
    private boolean show_ordered_unit_on_grid = false ;
    /**
     * Spacing and alignment differ between declarations but have no effect. Each initializer runs
     * once per new instance, in declaration order, and none refers to another field.
     */
    private boolean show_sellers_in_home = false  ;
    private boolean show_save_order = false ;
    private boolean show_requirement = false ;
    private boolean show_selected_department = false ;
    /**
     * Starts false. isCategory_restricted_search returns whatever the last setter call stored; the
     * class does not link it to any category field.
     */
    private boolean category_restricted_search  = false ;
    /**
     * show_cart_options starts true, while show_cart_options_in_hiddenlist, declared later, starts
     * false. The class does not tie the two together.
     */
    private boolean show_cart_options  = true ;
    private boolean show_instant_order_status  = false ;
    private boolean show_category_tab_on_search  = false ;
    /**
     * The category card-layout flag starts true and the product card-layout flag starts false, so
     * the two card-layout flags differ on a fresh instance.
     */
    private boolean show_category_card_layout  = true ;
    private boolean show_product_card_layout  = false ;
    private boolean show_category_name_inside  = true;
    private boolean show_order_form_food_type  = false;
    /**
     * Starts false. Like every boolean here, its setter is a plain assignment, so the new value is
     * what the next getter call returns.
     */
    private boolean auto_place_order  = false ;
    /**
     * Stored as a String, not a number, and empty by default. This class neither parses nor
     * validates it, so any numeric reading happens where the getter's result is used.
     */
    private String volumetric_weight = "" ;
    /**
     * Defaults to the text new. getDefault_sort returns that text unchanged until a setter
     * replaces it, and an empty or null argument is stored as given.
     */
    private String default_sort = "new"  ;
    private boolean show_referenceno = false ;
    private boolean show_categories = true;
    private boolean track_sellers = false ;
    /**
     * Holds a full sentence as its default, so getRefeffral_field_text returns non-empty text on a
     * fresh instance. The setter replaces the whole text, not part of it.
     */
    private String refeffral_field_text = "Please Note : Enter the Mobile Number of the user who has referred you"  ;
    /**
     * Both click flags start true. The spelling prodcut is part of the name and carries into
     * isEnable_grid_prodcut_click and setEnable_grid_prodcut_click.
     */
    private boolean enable_promo_click  = true ;
    private boolean enable_grid_prodcut_click  = true ;
    /**
     * An int that defaults to 3, with no range enforced. Any int passed to
     * setProduct_description_type, for example 0 or -1, comes back unchanged from the getter.
     */
    private int product_description_type  = 3;
    private boolean show_image_progress  = true ;
    /**
     * A single String, empty by default. The class only stores and returns the text, so any
     * splitting of its contents is done by the code that reads it.
     */
    private String hidden_fields = ""  ;
    /**
     * The extra space before boolean is only formatting. This is an ordinary private field that
     * defaults to false.
     */
    private  boolean show_cart_options_in_hiddenlist = false ;
    private boolean show_order_feedback = false ;
    private boolean show_order_rating = false ;
    private boolean clear_cart_seller_changed = false ;
    private boolean show_payment_radio_button = false ;
    private boolean show_pay_button_in_orders = false ;
    /**
     * Empty until setApplication_type runs. The value is a free-form String, and the class
     * compares it against nothing.
     */
    private String application_type = ""  ;
    /**
     * Starts true, so on a fresh instance isSend_quoteid_in_old_orderid reports this flag as on.
     */
    private boolean send_quoteid_in_old_orderid = true ;
    /**
     * These three order flags start false. Their getters are grouped together before their
     * setters, which does not affect behavior.
     */
    private boolean show_order_form_discount = false ;
    private boolean show_order_form_price = false ;
    private boolean view_old_order_data = false ;
    /**
     * Starts true, so a fresh instance reports this restriction as on until
     * setEnable_IMEI_restriction(false) is called.
     */
    private boolean enable_IMEI_restriction = true ;
    private boolean show_customization = false ;
    private boolean show_product_quick_cart = false ;
    private boolean promo_auto_apply = false ;
    private boolean show_plus_tax = false ;
    private boolean show_points = false ;
    private boolean show_order_webview  = false;
    private boolean show_grid_title  = false;
    private boolean validate_courier  = false;
    private boolean show_camera_preview  = false ;
    private boolean show_size_with_price = false ;
    private boolean show_inclusive_message = false ;
    private boolean show_user_department_selection = false ;
    /**
     * Its setter's parameter is named gross_quantity, but setHas_gross_quantity writes this field.
     */
    private boolean has_gross_quantity = false ;
    /**
     * These four String settings start empty, so their getters return an empty string rather than
     * null until a caller stores something else.
     */
    private String web_product_link = "" ;
    private String has_format = ""  ;
    private String category_item_height = "" ;
    private String default_department = "" ;
    private boolean show_price_slab = false ;
    private boolean show_suggested_products = false ;
    private boolean divide_quantity_formula = false ;
    /**
     * Starts true, unlike nearby on-grid flags such as show_discount_on_grid. The color, size and
     * style grid flags further down also start true.
     */
    private boolean show_stock_on_grid = true ;
    private boolean update_order_status = false ;
    private boolean copy_description_btn = false ;
    private boolean description_on_grid = false ;
    private boolean description_multiselect = false ;
    private boolean show_remarks_in_quantity_dialog = false ;
    private boolean categories_on_navigation = false ;
    private boolean show_multiple_filters = false ;
    private boolean show_coupon_code = false ;
    private boolean show_color_on_grid = true ;
    private boolean show_size_on_grid = true ;
    private boolean show_style_on_grid = true ;
    private boolean show_checkout_discount = false ;
    /**
     * Starts true, while show_size_color_bottom_lyt starts false. The two are separate fields, and
     * neither setter touches the other.
     */
    private boolean show_size_color_checkbox = true ;
    /**
     * A hide-style flag that starts false, so on a fresh instance nothing is hidden by it.
     */
    private boolean hide_toolbar_filter = false ;
    /**
     * Its setter's parameter is named show_receipt_on_navigation, but the setter writes this
     * show_receipt_on_menu field.
     */
    private boolean show_receipt_on_menu = false ;
    private boolean merge_unit_in_stock = false ;
    private boolean show_users_list_on_menu = false ;
    private boolean edit_description = false ;
    private boolean show_price_in_add_product = false ;
    private boolean show_color_in_add_product = false ;
    private boolean show_size_in_add_product = false ;
    /**
     * Among the add-product flags, only the name flag starts true. The price, color, size, item
     * code, description and PDF-upload flags all start false.
     */
    private boolean show_name_in_add_product = true ;
    private boolean show_item_code_in_add_product = false ;
    private boolean show_description_in_add_product = false ;
    private boolean upload_pdf_in_add_product = false ;
    private boolean sales_executive_adding_customer = false ;
    /**
     * Defaults to Add Product and sits beside add_product_custom_name, which defaults to Name.
     * Both are plain text that their getters return unchanged.
     */
    private String  add_product_title = "Add Product" ;
    /**
     * Starts false. The class holds only the switch and performs no location lookup itself.
     */
    private boolean get_locations_from_places_api  = false ;
    private boolean show_customer_selection_dialog_home = false ;
    private boolean show_user_selection_in_home = false ;
    private boolean show_store_list_spinner  = false ;
    private boolean user_roles_selection_in_signup  = false ;
    private boolean show_distributor_orders  = false ;
    /**
     * Defaults to the text payments rather than an empty string. getReceipt_url returns it
     * unchanged; this class adds no prefix or base path.
     */
    private String receipt_url = "payments" ;
    private String add_product_custom_name = "Name" ;
    private boolean load_all_customer = false ;
    private boolean show_discount_on_grid = false ;
    /**
     * A String, empty by default, which is also what a fresh instance reports. If it carries
     * several category ids, this class does no splitting or parsing of them.
     */
    private String categoryIds_for_staggeredView = "" ;
    private boolean show_no_order = false ;
    private boolean show_category_product_home = true ;
    /**
     * Defaults to the text New Order, which the getter returns exactly. Any comparison against an
     * order status therefore depends on matching case and spacing.
     */
    private String order_status_for_cancellation  = "New Order" ;
    private boolean show_product_shapes = false ;
    /**
     * showCourier is camelCase, while validate_courier and apply_courier_based_on_pincode are
     * snake_case. They are three separate flags, and all start false.
     */
    private boolean showCourier = false ;
    private boolean show_watermark = false ;
    private boolean hide_brand_in_splash = false ;
    /**
     * Starts true, unlike show_banner_and_promo, which starts false. The two are separate fields.
     */
    private boolean show_promo_list = true ;
    private boolean show_nfc_scan = false ;
    private boolean show_barcode_on_search = false ;
    /**
     * Starts true while show_barcode_on_search starts false, so on a fresh instance the two
     * barcode flags differ.
     */
    private boolean search_products_from_barcode = true ;
    /**
     * Empty until setDefault_order_status runs, unlike order_status_for_cancellation, which starts
     * with text.
     */
    private String default_order_status ="" ;
    /**
     * Despite its constant-style name, LIVE_CHAT is an ordinary mutable instance field, neither
     * static nor final. setLIVE_CHAT changes it for one object only.
     */
    private String LIVE_CHAT  = "" ;
    private boolean show_notes = true ;
    private boolean clear_login_data = false ;
    /**
     * Empty by default, while show_watermark starts false. The text and the flag are stored
     * separately, and neither setter changes the other.
     */
    private String watermark_text = "" ;
    private String login_screen_message = "" ;
    /**
     * Defaults to 20. setPagination_limit stores any int, so getPagination_limit would return 0 or
     * a negative number unchanged.
     */
    private int pagination_limit = 20 ;
    /**
     * The two size-chart banner flags are independent: the blurred one starts false and the plain
     * one starts true. The class does not stop both from being true at once.
     */
    private boolean show_blurred_banner_on_size_chart = false ;
    private boolean show_banner_on_size_chart = true ;
    private boolean scan_barcode_multiple_times = true ;
    private boolean show_quantity_in_double = false ;
    private boolean show_minimum_quantity_on_grid = false ;
    private boolean show_outofstock_overlap_text = false ;
    private boolean minQuantityFromSizeLevel = false ;
    private boolean show_positive_stock_in_color = false ;
    /**
     * Starts true, so isShow_all_orders_default reports true on a fresh instance.
     */
    private boolean show_all_orders_default = true ;
    /**
     * The setter stores any text, so other letters, repeated letters or an empty string are kept
     * as given. This class does not check the value against the three listed letters.
     */
    private String sequence_to_show_contact_details_on_slider_menu = "cwm" ; //stands for c is calling, w is whatsapp, m is mail
    private String field_to_show_in_chart = "" ;// this field can contain application price or filter id
    private String product_data_additional_field_to_show_in_grid = "" ;// this field shows additional field of product data in grid
    private boolean show_ordering_unit_as_mrp = false ;
    /**
     * The URL and link fields here start as empty strings. This class does not check their form
     * before storing them.
     */
    private String threeD_url = "" ;
    private String form_link = "" ;
    private String form_title = "" ;
    private String online_payment_url = "" ;
    private boolean show_barcode_on_grid = false ;
    private boolean show_size_level_item_code_on_grid = false ;
    private boolean show_barcode_on_size_chart = false ;
    private boolean live_user_search = false ;
    private boolean show_packing_in_checkout = false ;
    private boolean show_party_reference_in_checkout = false ;
    private boolean show_custom_order = false ;
    /**
     * Starts true, so a fresh instance reports gradient_theme as on.
     */
    private boolean gradient_theme = true ;
    /**
     * An int id that defaults to 0. The getter cannot tell a deliberately stored 0 from a value
     * that was never set, since both read the same.
     */
    private int order_form_filter_categoryId = 0 ;
    /**
     * The spelling filer is part of the name and carries into getOrder_form_filer_tag and
     * setOrder_form_filer_tag.
     */
    private String order_form_filer_tag = "" ;
    /**
     * A boolean whose name only resembles the String showChangeProductView. It starts false and
     * has its own accessors, isShow_changeProductView and setShow_changeProductView.
     */
    private boolean show_changeProductView = false ;
    /**
     * Empty by default. The class stores it as one String and does no parsing of its contents.
     */
    private String price_types_for_user_roles = "" ;
    private boolean show_stock_summary_on_grid = false ;
    /**
     * Sits beside show_stock_summary_on_grid by name, but the two are stored separately. The
     * flag's accessors do not check whether this String is set.
     */
    private String stock_summary_field = "" ;
    /**
     * Its accessors are named getCustom_paymentId and setCustom_paymentId rather than after the
     * field, so searching for the field name among accessor calls will miss them.
     */
    private String custom_payment_category_id = "" ;
    private String custom_payment_text = "" ;
    /**
     * Reachable through two accessor pairs that differ only in letter case,
     * getProductScaleTYpe/setProductScaleTYpe and getProductScaleType/setProductScaleType, all of
     * which read or write this one field. FIT_CENTER, the default for both ScaleType fields,
     * scales an image to fit inside the view, keeps its aspect ratio and centers it.
     */
    private ImageView.ScaleType  productScaleType = ImageView.ScaleType.FIT_CENTER ;
    /**
     * Independent of productScaleType: changing one leaves the other at its own value, FIT_CENTER
     * until set.
     */
    private ImageView.ScaleType scale_type_for_product_details = ImageView.ScaleType.FIT_CENTER ;
    /**
     * Two separate flags, both false by default. The class allows either, both or neither to be
     * true.
     */
    private boolean scratch_price = false ;
    private boolean scratch_mrp = false ;
    private boolean enable_split_search_in_party = false ;
    /**
     * A single String, empty by default. Any list of field names inside it is not split here.
     */
    private String fields_to_hide_in_product_details= "" ;
    private boolean apply_courier_based_on_pincode = false ;
    /**
     * Several home-page and filter settings from here down are Strings that default to empty. This
     * class stores each as one String and does no splitting or validation.
     */
    private String home_page_price_slab ="" ;
    private boolean show_landings_filter = false ;
    /**
     * Its setter's parameter is named show_filter_categories_home, but setFilter_categories_home
     * writes this field.
     */
    private String filter_categories_home = "" ;
    private String product_filter_category = "" ;
    private boolean show_home_filter_layout = false ;
    /**
     * Starts true, unlike show_home_filter_layout and show_landings_filter, which start false.
     */
    private boolean show_filter_price = true ;
    private String search_product_by_tag = "" ;
    private String home_page_filter_categoryId_and_type = "" ;
    private boolean hide_more_html = false ;
    /**
     * Both hide-name flags start true, so on a fresh instance isHide_filter_name and
     * isHide_top_filter_name both return true.
     */
    private boolean hide_filter_name = true ;
    private boolean hide_top_filter_name = true ;
    private String order_invoice_url = "";
    private boolean show_available_colors_on_grid = false  ;
    private boolean show_available_sizes_on_grid = false  ;
    private boolean auto_select_set = false  ;
    private String reports_url = ""  ;
    /**
     * A camelCase String among snake_case ones, empty by default. Its accessors are
     * getHomePageMainFilterRequestKeyAndType and setHomePageMainFilterRequestKeyAndType.
     */
    private String homePageMainFilterRequestKeyAndType = "" ;
    /**
     * Starts true, so the getter reports true until setShow_order_history_dialog(false) runs.
     */
    private boolean show_order_history_dialog = true ;
    /**
     * Empty by default. The class holds only the text, so an unset value reads back as an empty
     * string.
     */
    private String cart_restricted_departments = "" ;
    private boolean grid_background_white = false ;
    private String product_default_sort_type = "" ;
    private String product_default_sort_by = "";
    private String gst_restricted_user_roles = "" ;
    /**
     * Both location flags start false. The delivery flag's setter names its parameter
     * location_based_order.
     */
    private boolean show_location_selection_in_profile = false ;
    private boolean location_based_order_delivery = false ;
    private boolean add_barcode_search_product_directly_to_cart = false ;
    /**
     * Starts true, so isEnable_add_remove_button_on_set returns true on a fresh instance.
     */
    private boolean enable_add_remove_button_on_set = true ;
    /**
     * Has no initializer, so unlike its empty-string neighbors it is null on a fresh instance
     * until setHide_discount_based_on_brand runs.
     */
    private String hide_discount_based_on_brand ;
    private boolean discount_banner_in_bottom_bar = false ;
    /**
     * Empty by default, like the other home-page String settings. The last field below is a flag
     * that starts false.
     */
    private String home_page_direct_product_categories = "" ;
    private boolean enable_sub_category_home_page = false ;


    /**
     * Returns the stored grid type: an empty string on a fresh instance, or null if a caller
     * stored null.
     */
    public String getProduct_grid_type() {
        return product_grid_type;
    }

    public void setProduct_grid_type(String product_grid_type) {
        this.product_grid_type = product_grid_type;
    }

    /**
     * Returns the last stored int, 7500 until set. The getter adds no bounds check or unit
     * conversion.
     */
    public int getPromo_animation_time() {
        return promo_animation_time;
    }

    public void setPromo_animation_time(int promo_animation_time) {
        this.promo_animation_time = promo_animation_time;
    }

    /**
     * Returns null on a fresh instance because the field has no initializer, so callers must check
     * for null before calling methods on the result.
     */
    public String getShowChangeProductView() {
        return showChangeProductView;
    }

    public void setShowChangeProductView(String showChangeProductView) {
        this.showChangeProductView = showChangeProductView;
    }
    /**
     * Uses the get prefix for a boolean and reads the same field that
     * setShow_size_color_bottom_lyt writes.
     */
    public boolean getShow_size_color_bottom_lyt() {
        return show_size_color_bottom_lyt;
    }

    public void setShow_size_color_bottom_lyt(boolean show_size_color_bottom_lyt) {
        this.show_size_color_bottom_lyt = show_size_color_bottom_lyt;
    }



    /**
     * Also returns null until setShowChangeView is called.
     */
    public String getShowChangeView() {
        return showChangeView;
    }

    public void setShowChangeView(String showChangeView) {
        this.showChangeView = showChangeView;
    }

    /**
     * Returns the same value as isChange_price_type further down. The two getters cannot differ,
     * because both read change_price_type.
     */
    public boolean getChange_price_type() {
        return change_price_type;
    }

    /**
     * Stores the argument in change_price_type despite the mShow_changePriceButton parameter name,
     * so getChange_price_type and isChange_price_type both see the new value.
     */
    public void setChange_price_type(boolean mShow_changePriceButton) {
        this.change_price_type = mShow_changePriceButton;
    }

    public String getCategory_grid_type() {
        return category_grid_type;
    }

    public void setCategory_grid_type(String category_grid_type) {
        this.category_grid_type = category_grid_type;
    }

    /**
     * Returns null until set, since the field has no initializer.
     */
    public String getShow_category_change_view() {
        return show_category_change_view;
    }

    public void setShow_category_change_view(String show_category_change_view) {
        this.show_category_change_view = show_category_change_view;
    }

    public String getDepartment_grid_type() {
        return department_grid_type;
    }

    public void setDepartment_grid_type(String department_grid_type) {
        this.department_grid_type = department_grid_type;
    }

    /**
     * Returns null until set, in the same way as the category change-view getter.
     */
    public String getShow_department_change_view() {
        return show_department_change_view;
    }

    public void setShow_department_change_view(String show_department_change_view) {
        this.show_department_change_view = show_department_change_view;
    }

    /**
     * One of two getters for show_order_type; isShow_order_type returns the same value.
     */
    public boolean getShow_order_type() {
        return show_order_type;
    }

    public void setShow_order_type(boolean show_order_type) {
        this.show_order_type = show_order_type;
    }

    public boolean isShow_requirement_product_details() {
        return show_requirement_product_details;
    }

    public void setShow_requirement_product_details(boolean show_requirement_product_details) {
        this.show_requirement_product_details = show_requirement_product_details;
    }

    /**
     * Returns false on a fresh instance, because the field keeps Java's boolean default until the
     * setter runs.
     */
    public boolean isProduct_availability_check() {
        return product_availability_check;
    }

    public void setProduct_availability_check(boolean product_availability_check) {
        this.product_availability_check = product_availability_check;
    }

    public boolean isShowDirectQtyLayout() {
        return showDirectQtyLayout;
    }

    public void setShowDirectQtyLayout(boolean showDirectQtyLayout) {
        this.showDirectQtyLayout = showDirectQtyLayout;
    }

    public boolean isShow_product_summary() {
        return show_product_summary;
    }

    public void setShow_product_summary(boolean show_product_summary) {
        this.show_product_summary = show_product_summary;
    }

    public boolean isShow_horizontal_grid_item() {
        return show_horizontal_grid_item;
    }

    public void setShow_horizontal_grid_item(boolean show_horizontal_grid_item) {
        this.show_horizontal_grid_item = show_horizontal_grid_item;
    }

    public boolean isShow_sub_category() {
        return show_sub_category;
    }

    public void setShow_sub_category(boolean show_sub_category) {
        this.show_sub_category = show_sub_category;
    }

    public boolean isShow_continue_shopping() {
        return show_continue_shopping;
    }

    public void setShow_continue_shopping(boolean show_continue_shopping) {
        this.show_continue_shopping = show_continue_shopping;
    }

    public boolean isShow_modify_billing_text() {
        return show_modify_billing_text;
    }

    public void setShow_modify_billing_text(boolean show_modify_billing_text) {
        this.show_modify_billing_text = show_modify_billing_text;
    }

    public boolean isShow_store_location() {
        return show_store_location;
    }

    public void setShow_store_location(boolean show_store_location) {
        this.show_store_location = show_store_location;
    }

    public boolean isShow_image_order_form() {
        return show_image_order_form;
    }

    public void setShow_image_order_form(boolean show_image_order_form) {
        this.show_image_order_form = show_image_order_form;
    }

    public boolean isShow_image_grid_page() {
        return show_image_grid_page;
    }

    public void setShow_image_grid_page(boolean show_image_grid_page) {
        this.show_image_grid_page = show_image_grid_page;
    }

    public boolean isShow_hsn_in_cart() {
        return show_hsn_in_cart;
    }

    public void setShow_hsn_in_cart(boolean show_hsn_in_cart) {
        this.show_hsn_in_cart = show_hsn_in_cart;
    }

    public boolean isShow_gst_in_cart() {
        return show_gst_in_cart;
    }

    public void setShow_gst_in_cart(boolean show_gst_in_cart) {
        this.show_gst_in_cart = show_gst_in_cart;
    }

    public boolean isHas_print() {
        return has_print;
    }

    public void setHas_print(boolean has_print) {
        this.has_print = has_print;
    }

    /**
     * Returns the field named isBlutooth_printer. The getter and the field share a name, which
     * Java allows because methods and fields live in separate namespaces.
     */
    public boolean isBlutooth_printer() {
        return isBlutooth_printer;
    }

    /**
     * Writes isBlutooth_printer directly. No this is needed, because the parameter
     * blutooth_printer has a different name.
     */
    public void setBlutooth_printer(boolean blutooth_printer) {
        isBlutooth_printer = blutooth_printer;
    }

    public boolean isShow_stock_thumbnail() {
        return show_stock_thumbnail;
    }

    public void setShow_stock_thumbnail(boolean show_stock_thumbnail) {
        this.show_stock_thumbnail = show_stock_thumbnail;
    }

    public boolean isShow_category_name() {
        return show_category_name;
    }

    public void setShow_category_name(boolean show_category_name) {
        this.show_category_name = show_category_name;
    }

    public boolean isShow_department_name() {
        return show_department_name;
    }

    public void setShow_department_name(boolean show_department_name) {
        this.show_department_name = show_department_name;
    }

    public boolean isShow_ordering_unit_in_grid() {
        return show_ordering_unit_in_grid;
    }

    public void setShow_ordering_unit_in_grid(boolean show_ordering_unit_in_grid) {
        this.show_ordering_unit_in_grid = show_ordering_unit_in_grid;
    }

    public boolean isShow_packing_in_grid() {
        return show_packing_in_grid;
    }

    public void setShow_packing_in_grid(boolean show_packing_in_grid) {
        this.show_packing_in_grid = show_packing_in_grid;
    }

    public boolean isShow_packing_amount() {
        return show_packing_amount;
    }

    public void setShow_packing_amount(boolean show_packing_amount) {
        this.show_packing_amount = show_packing_amount;
    }

    public boolean isShow_billing_shipping_address() {
        return show_billing_shipping_address;
    }

    public void setShow_billing_shipping_address(boolean show_billing_shipping_address) {
        this.show_billing_shipping_address = show_billing_shipping_address;
    }

    public boolean isShow_about_us() {
        return show_about_us;
    }

    public void setShow_about_us(boolean show_about_us) {
        this.show_about_us = show_about_us;
    }

    public boolean isShow_all_price() {
        return show_all_price;
    }

    public void setShow_all_price(boolean show_all_price) {
        this.show_all_price = show_all_price;
    }

    public boolean isShow_product_details_default() {
        return show_product_details_default;
    }

    public void setShow_product_details_default(boolean show_product_details_default) {
        this.show_product_details_default = show_product_details_default;
    }

    /**
     * Its setter, setShow_home_filter_layout, is declared further down, after the custom-list
     * accessors. Declaration order does not matter to callers.
     */
    public boolean isShow_home_filter_layout() {
        return show_home_filter_layout;
    }

    /**
     * Returns true on a fresh instance. setShow_name_customeList, declared a little later, is the
     * only method that changes this field.
     */
    public boolean isShow_name_customeList() {
        return show_name_customeList;
    }

    public boolean isShow_banner_and_promo() {
        return show_banner_and_promo;
    }

    public void setShow_banner_and_promo(boolean show_banner_and_promo) {
        this.show_banner_and_promo = show_banner_and_promo;
    }

    public boolean isShow_order_recieved_button() {
        return show_order_recieved_button;
    }

    public void setShow_order_recieved_button(boolean show_order_recieved_button) {
        this.show_order_recieved_button = show_order_recieved_button;
    }

    /**
     * The second getter for change_price_type, returning exactly what getChange_price_type
     * returns.
     */
    public boolean isChange_price_type() {
        return change_price_type;
    }

    /**
     * The second getter for show_order_type, matching getShow_order_type.
     */
    public boolean isShow_order_type() {
        return show_order_type;
    }

    public void setShow_home_filter_layout(boolean show_home_filter_layout) {
        this.show_home_filter_layout = show_home_filter_layout;
    }

    public void setShow_name_customeList(boolean show_name_customeList) {
        this.show_name_customeList = show_name_customeList;
    }

    /**
     * Returns an empty string until set. It sits among the flag accessors, although its field is
     * declared with the String filter settings near the end of the field list.
     */
    public String getProduct_filter_category() {
        return product_filter_category;
    }

    public void setProduct_filter_category(String product_filter_category) {
        this.product_filter_category = product_filter_category;
    }

    public boolean isShow_hidden_category() {
        return show_hidden_category;
    }

    public void setShow_hidden_category(boolean show_hidden_category) {
        this.show_hidden_category = show_hidden_category;
    }

    public boolean isShow_discount() {
        return show_discount;
    }

    public void setShow_discount(boolean show_discount) {
        this.show_discount = show_discount;
    }

    public boolean isShowItemcode() {
        return showItemcode;
    }

    public void setShowItemcode(boolean showItemcode) {
        this.showItemcode = showItemcode;
    }

    public boolean isShow_customized_fields() {
        return show_customized_fields;
    }

    public void setShow_customized_fields(boolean show_customized_fields) {
        this.show_customized_fields = show_customized_fields;
    }

    public boolean isShow_seller_name() {
        return show_seller_name;
    }

    public void setShow_seller_name(boolean show_seller_name) {
        this.show_seller_name = show_seller_name;
    }

    public boolean isShow_sellers_in_home() {
        return show_sellers_in_home;
    }

    public void setShow_sellers_in_home(boolean show_sellers_in_home) {
        this.show_sellers_in_home = show_sellers_in_home;
    }

    public boolean isShow_save_order() {
        return show_save_order;
    }

    public void setShow_save_order(boolean show_save_order) {
        this.show_save_order = show_save_order;
    }

    public boolean isShow_requirement() {
        return show_requirement;
    }

    public void setShow_requirement(boolean show_requirement) {
        this.show_requirement = show_requirement;
    }

    public boolean isShow_selected_department() {
        return show_selected_department;
    }

    public void setShow_selected_department(boolean show_selected_department) {
        this.show_selected_department = show_selected_department;
    }

    /**
     * This pair and the getProductScaleType/setProductScaleType pair below read and write the same
     * productScaleType field, so a value set through either is returned by both getters. Passing
     * null stores null in place of the FIT_CENTER default.
     */
    public ImageView.ScaleType getProductScaleTYpe() {
        return productScaleType;
    }

    /**
     * Writes the same field as setProductScaleType, so whichever setter runs last decides the
     * value.
     */
    public void setProductScaleTYpe(ImageView.ScaleType productScaleTYpe) {
        this.productScaleType = productScaleTYpe;
    }
    public boolean isCategory_restricted_search() {
        return category_restricted_search;
    }

    public void setCategory_restricted_search(boolean category_restricted_search) {
        this.category_restricted_search = category_restricted_search;
    }

    /**
     * Gives the same result as getProductScaleTYpe, since both return productScaleType.
     */
    public ImageView.ScaleType getProductScaleType() {
        return productScaleType;
    }

    public void setProductScaleType(ImageView.ScaleType productScaleType) {
        this.productScaleType = productScaleType;
    }

    public boolean isShow_filter_price() {
        return show_filter_price;
    }

    public void setShow_filter_price(boolean show_filter_price) {
        this.show_filter_price = show_filter_price;
    }

    public boolean isShow_cart_options() {
        return show_cart_options;
    }

    public void setShow_cart_options(boolean show_cart_options) {
        this.show_cart_options = show_cart_options;
    }

    public boolean isShow_instant_order_status() {
        return show_instant_order_status;
    }

    public void setShow_instant_order_status(boolean show_instant_order_status) {
        this.show_instant_order_status = show_instant_order_status;
    }

    public boolean isShow_category_tab_on_search() {
        return show_category_tab_on_search;
    }

    public void setShow_category_tab_on_search(boolean show_category_tab_on_search) {
        this.show_category_tab_on_search = show_category_tab_on_search;
    }

    public boolean isShow_category_card_layout() {
        return show_category_card_layout;
    }

    public void setShow_category_card_layout(boolean show_category_card_layout) {
        this.show_category_card_layout = show_category_card_layout;
    }

    public boolean isShow_product_card_layout() {
        return show_product_card_layout;
    }

    public void setShow_product_card_layout(boolean show_product_card_layout) {
        this.show_product_card_layout = show_product_card_layout;
    }

    public boolean isShow_category_name_inside() {
        return show_category_name_inside;
    }

    public void setShow_category_name_inside(boolean show_category_name_inside) {
        this.show_category_name_inside = show_category_name_inside;
    }

    public boolean isShow_order_form_food_type() {
        return show_order_form_food_type;
    }

    public void setShow_order_form_food_type(boolean show_order_form_food_type) {
        this.show_order_form_food_type = show_order_form_food_type;
    }

    public boolean isAuto_place_order() {
        return auto_place_order;
    }

    public void setAuto_place_order(boolean auto_place_order) {
        this.auto_place_order = auto_place_order;
    }

    /**
     * Returns the default notice text until it is replaced. The getter keeps the field's spelling,
     * refeffral.
     */
    public String getRefeffral_field_text() {
        return refeffral_field_text;
    }

    public void setRefeffral_field_text(String refeffral_field_text) {
        this.refeffral_field_text = refeffral_field_text;
    }

    public String getVolumetric_weight() {
        return volumetric_weight;
    }

    public void setVolumetric_weight(String volumetric_weight) {
        this.volumetric_weight = volumetric_weight;
    }

    /**
     * Returns new until setDefault_sort stores something else.
     */
    public String getDefault_sort() {
        return default_sort;
    }

    public void setDefault_sort(String default_sort) {
        this.default_sort = default_sort;
    }

    public boolean isShow_referenceno() {
        return show_referenceno;
    }

    public void setShow_referenceno(boolean show_referenceno) {
        this.show_referenceno = show_referenceno;
    }

    public boolean isShow_categories() {
        return show_categories;
    }

    public void setShow_categories(boolean show_categories) {
        this.show_categories = show_categories;
    }

    public boolean isTrack_sellers() {
        return track_sellers;
    }

    public void setTrack_sellers(boolean track_sellers) {
        this.track_sellers = track_sellers;
    }

    public boolean isEnable_promo_click() {
        return enable_promo_click;
    }

    public void setEnable_promo_click(boolean enable_promo_click) {
        this.enable_promo_click = enable_promo_click;
    }

    public boolean isEnable_grid_prodcut_click() {
        return enable_grid_prodcut_click;
    }

    public void setEnable_grid_prodcut_click(boolean enable_grid_prodcut_click) {
        this.enable_grid_prodcut_click = enable_grid_prodcut_click;
    }

    /**
     * Returns 3 on a fresh instance. The class attaches no meaning or bound to the number.
     */
    public int getProduct_description_type() {
        return product_description_type;
    }

    public void setProduct_description_type(int product_description_type) {
        this.product_description_type = product_description_type;
    }

    public boolean isShow_image_progress() {
        return show_image_progress;
    }

    public void setShow_image_progress(boolean show_image_progress) {
        this.show_image_progress = show_image_progress;
    }

    /**
     * Returns the raw String. An empty result can also mean nothing was stored, since the default
     * is empty.
     */
    public String getHidden_fields() {
        return hidden_fields;
    }

    public void setHidden_fields(String hidden_fields) {
        this.hidden_fields = hidden_fields;
    }

    public boolean isShow_promo_list() {
        return show_promo_list;
    }

    public void setShow_promo_list(boolean show_promo_list) {
        this.show_promo_list = show_promo_list;
    }

    public boolean isShow_cart_options_in_hiddenlist() {
        return show_cart_options_in_hiddenlist;
    }

    public void setShow_cart_options_in_hiddenlist(boolean show_cart_options_in_hiddenlist) {
        this.show_cart_options_in_hiddenlist = show_cart_options_in_hiddenlist;
    }

    public boolean isShow_order_feedback() {
        return show_order_feedback;
    }

    public void setShow_order_feedback(boolean show_order_feedback) {
        this.show_order_feedback = show_order_feedback;
    }

    public boolean isShow_order_rating() {
        return show_order_rating;
    }

    public void setShow_order_rating(boolean show_order_rating) {
        this.show_order_rating = show_order_rating;
    }

    public boolean isClear_cart_seller_changed() {
        return clear_cart_seller_changed;
    }

    public void setClear_cart_seller_changed(boolean clear_cart_seller_changed) {
        this.clear_cart_seller_changed = clear_cart_seller_changed;
    }

    public boolean isShow_payment_radio_button() {
        return show_payment_radio_button;
    }

    public void setShow_payment_radio_button(boolean show_payment_radio_button) {
        this.show_payment_radio_button = show_payment_radio_button;
    }

    public boolean isShow_pay_button_in_orders() {
        return show_pay_button_in_orders;
    }

    public void setShow_pay_button_in_orders(boolean show_pay_button_in_orders) {
        this.show_pay_button_in_orders = show_pay_button_in_orders;
    }

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    /**
     * Returns true until changed, because the field starts true.
     */
    public boolean isSend_quoteid_in_old_orderid() {
        return send_quoteid_in_old_orderid;
    }

    public void setSend_quoteid_in_old_orderid(boolean send_quoteid_in_old_orderid) {
        this.send_quoteid_in_old_orderid = send_quoteid_in_old_orderid;
    }

    /**
     * The getters for four flags are grouped here, before their setters. Each returns false on a
     * fresh instance except isEnable_IMEI_restriction, which returns true.
     */
    public boolean isShow_order_form_discount() {
        return show_order_form_discount;
    }

    public boolean isShow_order_form_price() {
        return show_order_form_price;
    }

    public boolean isView_old_order_data() {
        return view_old_order_data;
    }

    public boolean isEnable_IMEI_restriction() {
        return enable_IMEI_restriction;
    }

    public void setShow_order_form_discount(boolean show_order_form_discount) {
        this.show_order_form_discount = show_order_form_discount;
    }

    public void setShow_order_form_price(boolean show_order_form_price) {
        this.show_order_form_price = show_order_form_price;
    }

    public void setView_old_order_data(boolean view_old_order_data) {
        this.view_old_order_data = view_old_order_data;
    }

    public void setEnable_IMEI_restriction(boolean enable_IMEI_restriction) {
        this.enable_IMEI_restriction = enable_IMEI_restriction;
    }

    public boolean isShow_customization() {
        return show_customization;
    }

    public void setShow_customization(boolean show_customization) {
        this.show_customization = show_customization;
    }

    public boolean isShow_product_quick_cart() {
        return show_product_quick_cart;
    }

    public void setShow_product_quick_cart(boolean show_product_quick_cart) {
        this.show_product_quick_cart = show_product_quick_cart;
    }

    public boolean isPromo_auto_apply() {
        return promo_auto_apply;
    }

    public void setPromo_auto_apply(boolean promo_auto_apply) {
        this.promo_auto_apply = promo_auto_apply;
    }

    public boolean isShow_plus_tax() {
        return show_plus_tax;
    }

    public void setShow_plus_tax(boolean show_plus_tax) {
        this.show_plus_tax = show_plus_tax;
    }

    public boolean isShow_points() {
        return show_points;
    }

    public void setShow_points(boolean show_points) {
        this.show_points = show_points;
    }

    public boolean isShow_order_webview() {
        return show_order_webview;
    }

    public void setShow_order_webview(boolean show_order_webview) {
        this.show_order_webview = show_order_webview;
    }

    public boolean isShow_grid_title() {
        return show_grid_title;
    }

    public void setShow_grid_title(boolean show_grid_title) {
        this.show_grid_title = show_grid_title;
    }

    public boolean isValidate_courier() {
        return validate_courier;
    }

    public void setValidate_courier(boolean validate_courier) {
        this.validate_courier = validate_courier;
    }

    public boolean isShow_camera_preview() {
        return show_camera_preview;
    }

    public void setShow_camera_preview(boolean show_camera_preview) {
        this.show_camera_preview = show_camera_preview;
    }

    public boolean isShow_size_with_price() {
        return show_size_with_price;
    }

    public void setShow_size_with_price(boolean show_size_with_price) {
        this.show_size_with_price = show_size_with_price;
    }

    public boolean isShow_inclusive_message() {
        return show_inclusive_message;
    }

    public void setShow_inclusive_message(boolean show_inclusive_message) {
        this.show_inclusive_message = show_inclusive_message;
    }

    public boolean isShow_user_department_selection() {
        return show_user_department_selection;
    }

    public void setShow_user_department_selection(boolean show_user_department_selection) {
        this.show_user_department_selection = show_user_department_selection;
    }

    public boolean isHas_gross_quantity() {
        return has_gross_quantity;
    }

    /**
     * Stores the parameter gross_quantity in has_gross_quantity, which isHas_gross_quantity reads.
     */
    public void setHas_gross_quantity(boolean gross_quantity) {
        this.has_gross_quantity = gross_quantity;
    }

    public String getWeb_product_link() {
        return web_product_link;
    }

    public void setWeb_product_link(String web_product_link) {
        this.web_product_link = web_product_link;
    }

    /**
     * Returns a String, not a boolean, despite the has prefix. It is empty by default.
     */
    public String getHas_format() {
        return has_format;
    }

    public void setHas_format(String has_format) {
        this.has_format = has_format;
    }

    /**
     * Returns the height setting as text, empty by default. This class does no conversion of it to
     * a number.
     */
    public String getCategory_item_height() {
        return category_item_height;
    }

    public void setCategory_item_height(String category_item_height) {
        this.category_item_height = category_item_height;
    }

    public boolean isShow_price_slab() {
        return show_price_slab;
    }

    public void setShow_price_slab(boolean show_price_slab) {
        this.show_price_slab = show_price_slab;
    }

    public boolean isShow_suggested_products() {
        return show_suggested_products;
    }

    public void setShow_suggested_products(boolean show_suggested_products) {
        this.show_suggested_products = show_suggested_products;
    }

    public boolean isDivide_quantity_formula() {
        return divide_quantity_formula;
    }

    public void setDivide_quantity_formula(boolean divide_quantity_formula) {
        this.divide_quantity_formula = divide_quantity_formula;
    }

    /**
     * Returns true on a fresh instance, since the field starts true.
     */
    public boolean isShow_stock_on_grid() {
        return show_stock_on_grid;
    }

    public void setShow_stock_on_grid(boolean show_stock_on_grid) {
        this.show_stock_on_grid = show_stock_on_grid;
    }

    public boolean isUpdate_order_status() {
        return update_order_status;
    }

    public void setUpdate_order_status(boolean update_order_status) {
        this.update_order_status = update_order_status;
    }

    public boolean isCopy_description_btn() {
        return copy_description_btn;
    }

    public void setCopy_description_btn(boolean copy_description_btn) {
        this.copy_description_btn = copy_description_btn;
    }

    public boolean isDescription_on_grid() {
        return description_on_grid;
    }

    public void setDescription_on_grid(boolean description_on_grid) {
        this.description_on_grid = description_on_grid;
    }

    public boolean isDescription_multiselect() {
        return description_multiselect;
    }

    public void setDescription_multiselect(boolean description_multiselect) {
        this.description_multiselect = description_multiselect;
    }

    public boolean isShow_remarks_in_quantity_dialog() {
        return show_remarks_in_quantity_dialog;
    }

    public void setShow_remarks_in_quantity_dialog(boolean show_remarks_in_quantity_dialog) {
        this.show_remarks_in_quantity_dialog = show_remarks_in_quantity_dialog;
    }

    public boolean isCategories_on_navigation() {
        return categories_on_navigation;
    }

    public void setCategories_on_navigation(boolean categories_on_navigation) {
        this.categories_on_navigation = categories_on_navigation;
    }

    public boolean isShow_multiple_filters() {
        return show_multiple_filters;
    }

    public void setShow_multiple_filters(boolean show_multiple_filters) {
        this.show_multiple_filters = show_multiple_filters;
    }

    public boolean isShow_coupon_code() {
        return show_coupon_code;
    }

    public void setShow_coupon_code(boolean show_coupon_code) {
        this.show_coupon_code = show_coupon_code;
    }

    public boolean isShow_checkout_discount() {
        return show_checkout_discount;
    }

    public void setShow_checkout_discount(boolean show_checkout_discount) {
        this.show_checkout_discount = show_checkout_discount;
    }

    /**
     * The color, size and style grid getters return true on a fresh instance, because all three
     * fields start true.
     */
    public boolean isShow_color_on_grid() {
        return show_color_on_grid;
    }

    public void setShow_color_on_grid(boolean show_color_on_grid) {
        this.show_color_on_grid = show_color_on_grid;
    }

    public boolean isShow_size_on_grid() {
        return show_size_on_grid;
    }

    public void setShow_size_on_grid(boolean show_size_on_grid) {
        this.show_size_on_grid = show_size_on_grid;
    }

    public boolean isShow_size_color_checkbox() {
        return show_size_color_checkbox;
    }

    public void setShow_size_color_checkbox(boolean show_size_color_checkbox) {
        this.show_size_color_checkbox = show_size_color_checkbox;
    }

    public boolean isHide_toolbar_filter() {
        return hide_toolbar_filter;
    }

    public void setHide_toolbar_filter(boolean hide_toolbar_filter) {
        this.hide_toolbar_filter = hide_toolbar_filter;
    }

    public boolean isShow_receipt_on_menu() {
        return show_receipt_on_menu;
    }

    /**
     * Stores the parameter show_receipt_on_navigation in show_receipt_on_menu, which
     * isShow_receipt_on_menu reads back.
     */
    public void setShow_receipt_on_menu(boolean show_receipt_on_navigation) {
        this.show_receipt_on_menu = show_receipt_on_navigation;
    }

    public boolean isMerge_unit_in_stock() {
        return merge_unit_in_stock;
    }

    public void setMerge_unit_in_stock(boolean merge_unit_in_stock) {
        this.merge_unit_in_stock = merge_unit_in_stock;
    }

    public boolean isShow_users_list_on_menu() {
        return show_users_list_on_menu;
    }

    public void setShow_users_list_on_menu(boolean show_users_list_on_menu) {
        this.show_users_list_on_menu = show_users_list_on_menu;
    }

    public boolean isEdit_description() {
        return edit_description;
    }

    public void setEdit_description(boolean edit_description) {
        this.edit_description = edit_description;
    }

    public boolean isShow_subcategory_tab_name() {
        return show_subcategory_tab_name;
    }

    public void setShow_subcategory_tab_name(boolean show_subcategory_tab_name) {
        this.show_subcategory_tab_name = show_subcategory_tab_name;
    }

    /**
     * Returns Add Product until setAdd_product_title replaces it.
     */
    public String getAdd_product_title() {
        return add_product_title;
    }

    public void setAdd_product_title(String add_product_title) {
        this.add_product_title = add_product_title;
    }

    public boolean isShow_price_in_add_product() {
        return show_price_in_add_product;
    }

    public void setShow_price_in_add_product(boolean show_price_in_add_product) {
        this.show_price_in_add_product = show_price_in_add_product;
    }

    public boolean isShow_color_in_add_product() {
        return show_color_in_add_product;
    }

    public void setShow_color_in_add_product(boolean show_color_in_add_product) {
        this.show_color_in_add_product = show_color_in_add_product;
    }

    public boolean isShow_size_in_add_product() {
        return show_size_in_add_product;
    }

    public void setShow_size_in_add_product(boolean show_size_in_add_product) {
        this.show_size_in_add_product = show_size_in_add_product;
    }

    public boolean isHide_subcategoty_tab_image() {
        return hide_subcategoty_tab_image;
    }

    public void setHide_subcategoty_tab_image(boolean hide_subcategoty_tab_image) {
        this.hide_subcategoty_tab_image = hide_subcategoty_tab_image;
    }

    public boolean isShow_name_in_add_product() {
        return show_name_in_add_product;
    }

    public void setShow_name_in_add_product(boolean show_name_in_add_product) {
        this.show_name_in_add_product = show_name_in_add_product;
    }

    public boolean isShow_item_code_in_add_product() {
        return show_item_code_in_add_product;
    }

    public void setShow_item_code_in_add_product(boolean show_item_code_in_add_product) {
        this.show_item_code_in_add_product = show_item_code_in_add_product;
    }

    public boolean isShow_description_in_add_product() {
        return show_description_in_add_product;
    }

    public void setShow_description_in_add_product(boolean show_description_in_add_product) {
        this.show_description_in_add_product = show_description_in_add_product;
    }

    public boolean isUpload_pdf_in_add_product() {
        return upload_pdf_in_add_product;
    }

    public void setUpload_pdf_in_add_product(boolean upload_pdf_in_add_product) {
        this.upload_pdf_in_add_product = upload_pdf_in_add_product;
    }

    public boolean isGet_locations_from_places_api() {
        return get_locations_from_places_api;
    }

    public void setGet_locations_from_places_api(boolean get_locations_from_places_api) {
        this.get_locations_from_places_api = get_locations_from_places_api;
    }

    public boolean isSales_executive_adding_customer() {
        return sales_executive_adding_customer;
    }

    public void setSales_executive_adding_customer(boolean sales_executive_adding_customer) {
        this.sales_executive_adding_customer = sales_executive_adding_customer;
    }

    /**
     * Returns Name until replaced. It is separate from show_name_in_add_product, which stores only
     * a flag.
     */
    public String getAdd_product_custom_name() {
        return add_product_custom_name;
    }

    public void setAdd_product_custom_name(String add_product_custom_name) {
        this.add_product_custom_name = add_product_custom_name;
    }

    public boolean isShow_store_list_spinner() {
        return show_store_list_spinner;
    }

    public void setShow_store_list_spinner(boolean show_store_list_spinner) {
        this.show_store_list_spinner = show_store_list_spinner;
    }

    public boolean isShow_customer_selection_dialog_home() {
        return show_customer_selection_dialog_home;
    }

    public void setShow_customer_selection_dialog_home(boolean show_customer_selection_dialog_home) {
        this.show_customer_selection_dialog_home = show_customer_selection_dialog_home;
    }

    public boolean isUser_roles_selection_in_signup() {
        return user_roles_selection_in_signup;
    }

    public void setUser_roles_selection_in_signup(boolean user_roles_selection_in_signup) {
        this.user_roles_selection_in_signup = user_roles_selection_in_signup;
    }

    /**
     * Returns payments until set. The class joins it with nothing.
     */
    public String getReceipt_url() {
        return receipt_url;
    }

    public void setReceipt_url(String receipt_url) {
        this.receipt_url = receipt_url;
    }

    public boolean isLoad_all_customer() {
        return load_all_customer;
    }

    public void setLoad_all_customer(boolean load_all_customer) {
        this.load_all_customer = load_all_customer;
    }

    public boolean isShow_discount_on_grid() {
        return show_discount_on_grid;
    }

    public void setShow_discount_on_grid(boolean show_discount_on_grid) {
        this.show_discount_on_grid = show_discount_on_grid;
    }

    public String getCategoryIds_for_staggeredView() {
        return categoryIds_for_staggeredView;
    }

    public void setCategoryIds_for_staggeredView(String categoryIds_for_staggeredView) {
        this.categoryIds_for_staggeredView = categoryIds_for_staggeredView;
    }

    public boolean isShow_distributor_orders() {
        return show_distributor_orders;
    }

    public void setShow_distributor_orders(boolean show_distributor_orders) {
        this.show_distributor_orders = show_distributor_orders;
    }

    public boolean isShow_no_order() {
        return show_no_order;
    }

    public void setShow_no_order(boolean show_no_order) {
        this.show_no_order = show_no_order;
    }

    public String getFilter_categories_home() {
        return filter_categories_home;
    }

    /**
     * Stores the parameter show_filter_categories_home in filter_categories_home.
     */
    public void setFilter_categories_home(String show_filter_categories_home) {
        this.filter_categories_home = show_filter_categories_home;
    }

    public boolean isShow_category_product_home() {
        return show_category_product_home;
    }

    public void setShow_category_product_home(boolean show_category_product_home) {
        this.show_category_product_home = show_category_product_home;
    }

    /**
     * Returns New Order until replaced, so any match against an order status must use this exact
     * text.
     */
    public String getOrder_status_for_cancellation() {
        return order_status_for_cancellation;
    }

    public void setOrder_status_for_cancellation(String order_status_for_cancellation) {
        this.order_status_for_cancellation = order_status_for_cancellation;
    }

    public boolean isShow_product_shapes() {
        return show_product_shapes;
    }

    public void setShow_product_shapes(boolean show_product_shapes) {
        this.show_product_shapes = show_product_shapes;
    }

    public boolean isShowCourier() {
        return showCourier;
    }

    public void setShowCourier(boolean showCourier) {
        this.showCourier = showCourier;
    }

    public boolean isShow_watermark() {
        return show_watermark;
    }

    public void setShow_watermark(boolean show_watermark) {
        this.show_watermark = show_watermark;
    }

    /**
     * Reads the product-details scale type, which is separate from productScaleType. It is
     * FIT_CENTER until set.
     */
    public ImageView.ScaleType getScale_type_for_product_details() {
        return scale_type_for_product_details;
    }

    public void setScale_type_for_product_details(ImageView.ScaleType scale_type_for_product_details) {
        this.scale_type_for_product_details = scale_type_for_product_details;
    }

    public boolean isHide_brand_in_splash() {
        return hide_brand_in_splash;
    }

    public void setHide_brand_in_splash(boolean hide_brand_in_splash) {
        this.hide_brand_in_splash = hide_brand_in_splash;
    }

    public boolean isShow_nfc_scan() {
        return show_nfc_scan;
    }

    public void setShow_nfc_scan(boolean show_nfc_scan) {
        this.show_nfc_scan = show_nfc_scan;
    }

    public boolean isShow_barcode_on_search() {
        return show_barcode_on_search;
    }

    public void setShow_barcode_on_search(boolean show_barcode_on_search) {
        this.show_barcode_on_search = show_barcode_on_search;
    }

    /**
     * Returns an empty string until setDefault_order_status stores a value.
     */
    public String getDefault_order_status() {
        return default_order_status;
    }

    public void setDefault_order_status(String default_order_status) {
        this.default_order_status = default_order_status;
    }

    public boolean isFreight_in_checkout() {
        return freight_in_checkout;
    }

    public void setFreight_in_checkout(boolean freight_in_checkout) {
        this.freight_in_checkout = freight_in_checkout;
    }

    /**
     * Reads the mutable LIVE_CHAT field, so the value can differ between instances.
     */
    public String getLIVE_CHAT() {
        return LIVE_CHAT;
    }

    public void setLIVE_CHAT(String LIVE_CHAT) {
        this.LIVE_CHAT = LIVE_CHAT;
    }

    public boolean isShow_notes() {
        return show_notes;
    }

    public void setShow_notes(boolean show_notes) {
        this.show_notes = show_notes;
    }

    public boolean isClear_login_data() {
        return clear_login_data;
    }

    public void setClear_login_data(boolean clear_login_data) {
        this.clear_login_data = clear_login_data;
    }

    /**
     * Returns true on a fresh instance, since the field starts true.
     */
    public boolean isSearch_products_from_barcode() {
        return search_products_from_barcode;
    }

    public void setSearch_products_from_barcode(boolean search_products_from_barcode) {
        this.search_products_from_barcode = search_products_from_barcode;
    }

    public String getWatermark_text() {
        return watermark_text;
    }

    public void setWatermark_text(String watermark_text) {
        this.watermark_text = watermark_text;
    }

    public boolean isShow_blurred_banner_on_size_chart() {
        return show_blurred_banner_on_size_chart;
    }

    public void setShow_blurred_banner_on_size_chart(boolean show_blurred_banner_on_size_chart) {
        this.show_blurred_banner_on_size_chart = show_blurred_banner_on_size_chart;
    }

    /**
     * Returns true on a fresh instance, while isShow_blurred_banner_on_size_chart returns false.
     */
    public boolean isShow_banner_on_size_chart() {
        return show_banner_on_size_chart;
    }

    public void setShow_banner_on_size_chart(boolean show_banner_on_size_chart) {
        this.show_banner_on_size_chart = show_banner_on_size_chart;
    }

    /**
     * Returns 20 until set. A caller using it as a page size gets whatever int the setter
     * accepted.
     */
    public int getPagination_limit() {
        return pagination_limit;
    }

    /**
     * Has no bounds check: after setPagination_limit(0), getPagination_limit returns 0.
     */
    public void setPagination_limit(int pagination_limit) {
        this.pagination_limit = pagination_limit;
    }

    public boolean isScan_barcode_multiple_times() {
        return scan_barcode_multiple_times;
    }

    public void setScan_barcode_multiple_times(boolean scan_barcode_multiple_times) {
        this.scan_barcode_multiple_times = scan_barcode_multiple_times;
    }

    public boolean isShow_quantity_in_double() {
        return show_quantity_in_double;
    }

    public void setShow_quantity_in_double(boolean show_quantity_in_double) {
        this.show_quantity_in_double = show_quantity_in_double;
    }

    public boolean isShow_minimum_quantity_on_grid() {
        return show_minimum_quantity_on_grid;
    }

    public void setShow_minimum_quantity_on_grid(boolean show_minimum_quantity_on_grid) {
        this.show_minimum_quantity_on_grid = show_minimum_quantity_on_grid;
    }

    public boolean isShow_outofstock_overlap_text() {
        return show_outofstock_overlap_text;
    }

    public void setShow_outofstock_overlap_text(boolean show_outofstock_overlap_text) {
        this.show_outofstock_overlap_text = show_outofstock_overlap_text;
    }

    public boolean isMinQuantityFromSizeLevel() {
        return minQuantityFromSizeLevel;
    }

    public void setMinQuantityFromSizeLevel(boolean minQuantityFromSizeLevel) {
        this.minQuantityFromSizeLevel = minQuantityFromSizeLevel;
    }

    public boolean isShow_ordered_unit_on_grid() {
        return show_ordered_unit_on_grid;
    }

    public void setShow_ordered_unit_on_grid(boolean show_ordered_unit_on_grid) {
        this.show_ordered_unit_on_grid = show_ordered_unit_on_grid;
    }

    public boolean isShow_user_selection_in_home() {
        return show_user_selection_in_home;
    }

    public void setShow_user_selection_in_home(boolean show_user_selection_in_home) {
        this.show_user_selection_in_home = show_user_selection_in_home;
    }

    public boolean isShow_positive_stock_in_color() {
        return show_positive_stock_in_color;
    }

    public void setShow_positive_stock_in_color(boolean show_positive_stock_in_color) {
        this.show_positive_stock_in_color = show_positive_stock_in_color;
    }

    /**
     * Returns cwm until replaced. The whole String is returned, and this class does not read it
     * letter by letter.
     */
    public String getSequence_to_show_contact_details_on_slider_menu() {
        return sequence_to_show_contact_details_on_slider_menu;
    }

    public void setSequence_to_show_contact_details_on_slider_menu(String sequence_to_show_contact_details_on_slider_menu) {
        this.sequence_to_show_contact_details_on_slider_menu = sequence_to_show_contact_details_on_slider_menu;
    }

    public boolean isShow_address_customeList() {
        return show_address_customeList;
    }

    public void setShow_address_customeList(boolean show_address_customeList) {
        this.show_address_customeList = show_address_customeList;
    }

    public boolean isScratch_price() {
        return scratch_price;
    }

    public void setScratch_price(boolean scratch_price) {
        this.scratch_price = scratch_price;
    }

    public boolean isScratch_mrp() {
        return scratch_mrp;
    }

    public void setScratch_mrp(boolean scratch_mrp) {
        this.scratch_mrp = scratch_mrp;
    }

    public boolean isShow_all_orders_default() {
        return show_all_orders_default;
    }

    public void setShow_all_orders_default(boolean show_all_orders_default) {
        this.show_all_orders_default = show_all_orders_default;
    }

    public String getField_to_show_in_chart() {
        return field_to_show_in_chart;
    }

    public void setField_to_show_in_chart(String field_to_show_in_chart) {
        this.field_to_show_in_chart = field_to_show_in_chart;
    }

    public boolean isEnable_split_search_in_party() {
        return enable_split_search_in_party;
    }

    public void setEnable_split_search_in_party(boolean enable_split_search_in_party) {
        this.enable_split_search_in_party = enable_split_search_in_party;
    }

    public String getProduct_data_additional_field_to_show_in_grid() {
        return product_data_additional_field_to_show_in_grid;
    }

    /**
     * Stores the parameter product_data_additional_field in
     * product_data_additional_field_to_show_in_grid.
     */
    public void setProduct_data_additional_field_to_show_in_grid(String product_data_additional_field) {
        this.product_data_additional_field_to_show_in_grid = product_data_additional_field;
    }

    public boolean isShow_ordering_unit_as_mrp() {
        return show_ordering_unit_as_mrp;
    }

    public void setShow_ordering_unit_as_mrp(boolean show_ordering_unit_as_mrp) {
        this.show_ordering_unit_as_mrp = show_ordering_unit_as_mrp;
    }

    public String getThreeD_url() {
        return threeD_url;
    }

    public void setThreeD_url(String threeD_url) {
        this.threeD_url = threeD_url;
    }

    public String getForm_link() {
        return form_link;
    }

    public void setForm_link(String form_link) {
        this.form_link = form_link;
    }

    public String getForm_title() {
        return form_title;
    }

    public void setForm_title(String form_title) {
        this.form_title = form_title;
    }

    public boolean isShow_barcode_on_grid() {
        return show_barcode_on_grid;
    }

    public void setShow_barcode_on_grid(boolean show_barcode_on_grid) {
        this.show_barcode_on_grid = show_barcode_on_grid;
    }

    public boolean isShow_size_level_item_code_on_grid() {
        return show_size_level_item_code_on_grid;
    }

    public void setShow_size_level_item_code_on_grid(boolean show_size_level_item_code_on_grid) {
        this.show_size_level_item_code_on_grid = show_size_level_item_code_on_grid;
    }

    public boolean isShow_barcode_on_size_chart() {
        return show_barcode_on_size_chart;
    }

    public void setShow_barcode_on_size_chart(boolean show_barcode_on_size_chart) {
        this.show_barcode_on_size_chart = show_barcode_on_size_chart;
    }

    public String getOnline_payment_url() {
        return online_payment_url;
    }

    public void setOnline_payment_url(String online_payment_url) {
        this.online_payment_url = online_payment_url;
    }

    public boolean isLive_user_search() {
        return live_user_search;
    }

    public void setLive_user_search(boolean live_user_search) {
        this.live_user_search = live_user_search;
    }

    public boolean isShow_landings_filter() {
        return show_landings_filter;
    }

    public void setShow_landings_filter(boolean show_landings_filter) {
        this.show_landings_filter = show_landings_filter;
    }

    public boolean isShow_packing_in_checkout() {
        return show_packing_in_checkout;
    }

    public void setShow_packing_in_checkout(boolean show_packing_in_checkout) {
        this.show_packing_in_checkout = show_packing_in_checkout;
    }

    public boolean isShow_party_reference_in_checkout() {
        return show_party_reference_in_checkout;
    }

    public void setShow_party_reference_in_checkout(boolean show_party_reference_in_checkout) {
        this.show_party_reference_in_checkout = show_party_reference_in_checkout;
    }

    public boolean isShow_custom_order() {
        return show_custom_order;
    }

    public void setShow_custom_order(boolean show_custom_order) {
        this.show_custom_order = show_custom_order;
    }

    public boolean isGradient_theme() {
        return gradient_theme;
    }

    public void setGradient_theme(boolean gradient_theme) {
        this.gradient_theme = gradient_theme;
    }

    /**
     * Returns 0 on a fresh instance.
     */
    public int getOrder_form_filter_categoryId() {
        return order_form_filter_categoryId;
    }

    public void setOrder_form_filter_categoryId(int order_form_filter_categoryId) {
        this.order_form_filter_categoryId = order_form_filter_categoryId;
    }

    public String getOrder_form_filer_tag() {
        return order_form_filer_tag;
    }

    public void setOrder_form_filer_tag(String order_form_filer_tag) {
        this.order_form_filer_tag = order_form_filer_tag;
    }

    /**
     * Reads the boolean show_changeProductView, not the String that getShowChangeProductView
     * returns.
     */
    public boolean isShow_changeProductView() {
        return show_changeProductView;
    }

    public void setShow_changeProductView(boolean show_changeProductView) {
        this.show_changeProductView = show_changeProductView;
    }

    public String getPrice_types_for_user_roles() {
        return price_types_for_user_roles;
    }

    public void setPrice_types_for_user_roles(String price_types_for_user_roles) {
        this.price_types_for_user_roles = price_types_for_user_roles;
    }

    public boolean isShow_stock_summary_on_grid() {
        return show_stock_summary_on_grid;
    }

    public void setShow_stock_summary_on_grid(boolean show_stock_summary_on_grid) {
        this.show_stock_summary_on_grid = show_stock_summary_on_grid;
    }

    public String getStock_summary_field() {
        return stock_summary_field;
    }

    public void setStock_summary_field(String stock_summary_field) {
        this.stock_summary_field = stock_summary_field;
    }

    public String getHome_page_price_slab() {
        return home_page_price_slab;
    }

    public void setHome_page_price_slab(String home_page_price_slab) {
        this.home_page_price_slab = home_page_price_slab;
    }

    public String getFields_to_hide_in_product_details() {
        return fields_to_hide_in_product_details;
    }

    public void setFields_to_hide_in_product_details(String fields_to_hide_in_product_details) {
        this.fields_to_hide_in_product_details = fields_to_hide_in_product_details;
    }

    public String getHome_page_filter_categoryId_and_type() {
        return home_page_filter_categoryId_and_type;
    }

    public void setHome_page_filter_categoryId_and_type(String home_page_filter_categoryId_and_type) {
        this.home_page_filter_categoryId_and_type = home_page_filter_categoryId_and_type;
    }

    public boolean isShow_style_on_grid() {
        return show_style_on_grid;
    }

    public void setShow_style_on_grid(boolean show_style_on_grid) {
        this.show_style_on_grid = show_style_on_grid;
    }

    public boolean isApply_courier_based_on_pincode() {
        return apply_courier_based_on_pincode;
    }

    public void setApply_courier_based_on_pincode(boolean apply_courier_based_on_pincode) {
        this.apply_courier_based_on_pincode = apply_courier_based_on_pincode;
    }

    public String getSearch_product_by_tag() {
        return search_product_by_tag;
    }

    public void setSearch_product_by_tag(String search_product_by_tag) {
        this.search_product_by_tag = search_product_by_tag;
    }

    public boolean isHide_more_html() {
        return hide_more_html;
    }

    public void setHide_more_html(boolean hide_more_html) {
        this.hide_more_html = hide_more_html;
    }

    /**
     * Returns true on a fresh instance, since the field starts true.
     */
    public boolean isHide_filter_name() {
        return hide_filter_name;
    }

    public void setHide_filter_name(boolean hide_filter_name) {
        this.hide_filter_name = hide_filter_name;
    }

    public String getOrder_invoice_url() {
        return order_invoice_url;
    }

    public void setOrder_invoice_url(String order_invoice_url) {
        this.order_invoice_url = order_invoice_url;
    }

    public boolean isShow_available_colors_on_grid() {
        return show_available_colors_on_grid;
    }

    public void setShow_available_colors_on_grid(boolean show_available_colors_on_grid) {
        this.show_available_colors_on_grid = show_available_colors_on_grid;
    }

    public boolean isShow_available_sizes_on_grid() {
        return show_available_sizes_on_grid;
    }

    public void setShow_available_sizes_on_grid(boolean show_available_sizes_on_grid) {
        this.show_available_sizes_on_grid = show_available_sizes_on_grid;
    }

    public boolean isAuto_select_set() {
        return auto_select_set;
    }

    public void setAuto_select_set(boolean auto_select_set) {
        this.auto_select_set = auto_select_set;
    }

    public String getReports_url() {
        return reports_url;
    }

    public void setReports_url(String reports_url) {
        this.reports_url = reports_url;
    }

    /**
     * Also returns true on a fresh instance, matching isHide_filter_name.
     */
    public boolean isHide_top_filter_name() {
        return hide_top_filter_name;
    }

    public void setHide_top_filter_name(boolean hide_top_filter_name) {
        this.hide_top_filter_name = hide_top_filter_name;
    }
    public String getHomePageMainFilterRequestKeyAndType() {
        return homePageMainFilterRequestKeyAndType;
    }

    public void setHomePageMainFilterRequestKeyAndType(String homePageMainFilterRequestKeyAndType) {
        this.homePageMainFilterRequestKeyAndType = homePageMainFilterRequestKeyAndType;
    }

    public boolean isShow_order_history_dialog() {
        return show_order_history_dialog;
    }

    public void setShow_order_history_dialog(boolean show_order_history_dialog) {
        this.show_order_history_dialog = show_order_history_dialog;
    }

    public String getDefault_department() {
        return default_department;
    }

    public void setDefault_department(String default_department) {
        this.default_department = default_department;
    }

    public String getCart_restricted_departments() {
        return cart_restricted_departments;
    }

    public void setCart_restricted_departments(String cart_restricted_departments) {
        this.cart_restricted_departments = cart_restricted_departments;
    }

    public boolean isGrid_background_white() {
        return grid_background_white;
    }

    public void setGrid_background_white(boolean grid_background_white) {
        this.grid_background_white = grid_background_white;
    }

    public String getProduct_default_sort_type() {
        return product_default_sort_type;
    }

    public void setProduct_default_sort_type(String product_default_sort_type) {
        this.product_default_sort_type = product_default_sort_type;
    }

    public String getProduct_default_sort_by() {
        return product_default_sort_by;
    }

    public void setProduct_default_sort_by(String product_default_sort_by) {
        this.product_default_sort_by = product_default_sort_by;
    }

    public String getGst_restricted_user_roles() {
        return gst_restricted_user_roles;
    }

    public void setGst_restricted_user_roles(String gst_restricted_user_roles) {
        this.gst_restricted_user_roles = gst_restricted_user_roles;
    }

    public boolean isShow_location_selection_in_profile() {
        return show_location_selection_in_profile;
    }

    public void setShow_location_selection_in_profile(boolean show_location_selection_in_profile) {
        this.show_location_selection_in_profile = show_location_selection_in_profile;
    }


    public boolean isLocation_based_order_delivery() {
        return location_based_order_delivery;
    }

    /**
     * Stores the parameter location_based_order in location_based_order_delivery.
     */
    public void setLocation_based_order_delivery(boolean location_based_order) {
        this.location_based_order_delivery = location_based_order;
    }

    /**
     * Returns custom_payment_category_id. The accessor name differs from the field name, and no
     * other method reads this field.
     */
    public String getCustom_paymentId() {
        return custom_payment_category_id;
    }

    public void setCustom_paymentId(String custom_paymentId) {
        this.custom_payment_category_id = custom_paymentId;
    }

    public String getCustom_payment_text() {
        return custom_payment_text;
    }

    public void setCustom_payment_text(String custom_payment_text) {
        this.custom_payment_text = custom_payment_text;
    }

    public boolean isAdd_barcode_search_product_directly_to_cart() {
        return add_barcode_search_product_directly_to_cart;
    }

    public void setAdd_barcode_search_product_directly_to_cart(boolean add_barcode_search_product_directly_to_cart) {
        this.add_barcode_search_product_directly_to_cart = add_barcode_search_product_directly_to_cart;
    }

    public boolean isEnable_add_remove_button_on_set() {
        return enable_add_remove_button_on_set;
    }

    public void setEnable_add_remove_button_on_set(boolean enable_add_remove_button_on_set) {
        this.enable_add_remove_button_on_set = enable_add_remove_button_on_set;
    }

    /**
     * Returns null on a fresh instance, since the field has no initializer.
     */
    public String getHide_discount_based_on_brand() {
        return hide_discount_based_on_brand;
    }

    public void setHide_discount_based_on_brand(String hide_discount_based_on_brand) {
        this.hide_discount_based_on_brand = hide_discount_based_on_brand;
    }

    public boolean isDiscount_banner_in_bottom_bar() {
        return discount_banner_in_bottom_bar;
    }

    public void setDiscount_banner_in_bottom_bar(boolean discount_banner_in_bottom_bar) {
        this.discount_banner_in_bottom_bar = discount_banner_in_bottom_bar;
    }

    public String getHome_page_direct_product_categories() {
        return home_page_direct_product_categories;
    }

    public void setHome_page_direct_product_categories(String home_page_direct_product_categories) {
        this.home_page_direct_product_categories = home_page_direct_product_categories;
    }

    /**
     * Returns the login message, empty by default. Its field is declared beside watermark_text in
     * the middle of the list, while these accessors come near the end.
     */
    public String getLogin_screen_message() {
        return login_screen_message;
    }

    public void setLogin_screen_message(String login_screen_message) {
        this.login_screen_message = login_screen_message;
    }

    /**
     * The last accessor pair. The field starts false and changes only through
     * setEnable_sub_category_home_page.
     */
    public boolean isEnable_sub_category_home_page() {
        return enable_sub_category_home_page;
    }

    public void setEnable_sub_category_home_page(boolean enable_sub_category_home_page) {
        this.enable_sub_category_home_page = enable_sub_category_home_page;
    }





}
