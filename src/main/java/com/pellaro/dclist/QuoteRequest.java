/*
 * Holds one quote or order request as a flat set of fields: requestor contact and tax identifiers,
 * price totals, four tax slots, charges, delivery, payment and tracking details, and its line
 * items. Android can pass it between components because it is a Parcelable. Callers build it with
 * the no-argument constructor and setters. The Parcel constructor and writeToParcel then move it
 * across a Parcel by writing and reading the same fields in one fixed order. That shared order is
 * their only contract. The sparse item map and the customerNo and invoiceNo fields are outside
 * that order.
 */
package com.pellaro.dclist;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Getters and setters read and store fields directly, with no validation, copying or
 * recalculation. Values such as amounts and tax figures that are held as Strings come back exactly
 * as given, null included.
 */
public class QuoteRequest implements Parcelable {
    /**
     * Android finds this public static CREATOR field by name when it unparcels the class.
     * createFromParcel hands the Parcel straight to the protected constructor, which must read
     * fields in the same order writeToParcel wrote them.
     */
    public static final Creator<QuoteRequest> CREATOR = new Creator<QuoteRequest>() {
        @Override
        public QuoteRequest createFromParcel(Parcel in) {
            return new QuoteRequest(in);
        }

        @Override
        public QuoteRequest[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills the
            // slots.
            return new QuoteRequest[size];
        }
    };
    /**
     * Starts as an empty string on a new instance. A copy rebuilt from a Parcel takes whatever was
     * written instead, which may be null.
     */
    private String requestorComment = "";
    private String requestorCompanyName;
    private int quoteId;
    private int merchantId;
    private String requestorName;
    private String requestorEmail;
    private String requestorPhone;
    private String requestorCity;
    private String requestorState;
    private String requestorCountry;
    private String requestorPAN;
    private String requestorVAT;
    private String requestorCST;
    private String requestorGSTNo;
    private String requestorAddress;
    private String requestorLandmark;
    private String requestorRole;
    private String requestDate;
    private String status;
    private int poNumber;
    private int priceType;
    private int registeredClientId;
    private int totalQty;
    /**
     * Unlike the int totalQty, this is a double starting at 0, so it can hold fractional
     * quantities.
     */
    private double totalGrossQty = 0;
    private double totalAmt1;
    private double totalAmt2;
    private double totalAmt3;
    private double totalAmt4;
    private double totalAmt5;
    private double totalAmt6;
    private double totalAmt7;
    private String clientGCMKey;
    /**
     * Line items travel through the Parcel as a typed list, and each element is rebuilt with
     * QuoteDetails.CREATOR. An unparcelled copy therefore holds new element objects, not the
     * sender's instances.
     */
    private ArrayList<QuoteDetails> quoteDetails;
    /**
     * Not written to the Parcel, so it is null on any instance built by the Parcel constructor. A
     * receiver that needs the map must set it again after unparcelling.
     */
    private SparseArray<ArrayList<QuoteDetails>> sparseQuoteDetails;
    /**
     * Stored separately from preferredDeliveryTimeToDisplay, and neither setter touches the other.
     * A caller who changes the time must also set the display string if both are shown.
     */
    private long preferredDeliveryTime;
    private String preferredDeliveryTimeToDisplay;
    private String paymentType;
    private String promo;
    private String dualTax;
    private String tax1Name;
    private String tax2Name;
    private String tax3Name;
    private String tax4Name;
    /**
     * Each of the four tax slots keeps its name, value and rate as Strings. On a new instance the
     * values and rates start as "0" and the names start as null.
     */
    private String tax1Value = "0";
    private String tax2Value = "0";
    private String tax3Value = "0";
    private String tax4Value = "0";
    private String tax1Rate = "0";
    private String tax2Rate = "0";
    private String tax3Rate = "0";
    private String tax4Rate = "0";
    /**
     * Charges and the promo discount are also Strings that start at "0". This class does no
     * arithmetic on them, so callers that add them up must parse them first.
     */
    private String additionalCharges = "0";
    private String deliveryCharges = "0";
    private String promoDiscount = "0";
    private String orderType;
    private String modeOfTransport;
    private String paymentMode;
    /**
     * The "INR" default applies only to new instances. The Parcel constructor overwrites it with
     * the value that was written, which is null if the sender had set null.
     */
    private String currencySymbol = "INR";
    private String promoCode;
    private String deliveryType;
    private String transactionId;
    private String gstInvoice = "";
    /**
     * Freight, insurance and packing are doubles that start at 0. Each has a matching String field
     * ending in gst, which starts empty.
     */
    private double freight;
    private double insurance;
    private double packing;
    private String freightgst = "";
    private String packinggst = "";
    private String insurancegst = "";
    private String orderName = "";
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean selected;
    private String quoteUID = "";
    private int sellerId;
    private String sellerLatitude = "";
    private String sellerLongitude = "";
    private String latitude = "";
    private String longitude = "";
    private int pincode;
    private String dispatchThrough = "";
    private String additionalData = "";
    private int courierId;
    private String referenceNo = "";
    private String pointsUsed = "";
    private String totalProductGST = "0";
    private String orderNo = "";
    private String pointsData = "";
    private String netTotal = "0";
    private String voucherNo = "";
    /**
     * Neither field is part of the Parcel layout, so both are null on an instance rebuilt from a
     * Parcel.
     */
    private String customerNo, invoiceNo;
    private int oldQuoteId;
    private int deliveryBoyID;
    private int oldPoNumber;
    private String requestorVATCSTPer;
    private String lrno = "";
    private String trackingno = "";
    private String transport = "";
    private int branchID;
    private String preferredDeliveryType = "";
    private String preferredStore = "";
    private String landmark;
    private String formData = "";
    private String imageList = "";

    /**
     * Leaves every field at its declaration value. Strings with an initializer get "", "0" or
     * "INR" and other Strings are null. Numbers are 0, selected is false, and both item
     * collections are null until a setter supplies them.
     */
    public QuoteRequest() {
    }

    /**
     * Rebuilds an instance by reading each field back in exactly the order writeToParcel wrote it.
     * Parcel reads are positional and carry no field tags, so one swapped, skipped or extra read
     * shifts every later value. For example, reading merchantId before poNumber would give each id
     * the other's number, and every following read would still line up. Field initializers run
     * before this body but are overwritten, so a null that was written comes back as null, not as
     * the default.
     */
    protected QuoteRequest(Parcel in) {
        quoteId = in.readInt();
        poNumber = in.readInt();
        merchantId = in.readInt();
        requestorName = in.readString();
        requestorCompanyName = in.readString();
        requestorEmail = in.readString();
        requestorComment = in.readString();
        requestorPhone = in.readString();
        requestorCity = in.readString();
        requestorState = in.readString();
        requestorCountry = in.readString();
        requestorPAN = in.readString();
        requestorVAT = in.readString();
        requestorCST = in.readString();
        requestorGSTNo = in.readString();
        requestorAddress = in.readString();
        requestorLandmark = in.readString();
        requestorRole = in.readString();
        requestDate = in.readString();
        status = in.readString();
        priceType = in.readInt();
        registeredClientId = in.readInt();
        totalQty = in.readInt();
        // totalGrossQty and the seven totals are read as doubles at this point because
        // writeToParcel writes them as doubles right after totalQty. Reading one with readInt
        // would misalign everything after it.
        totalGrossQty = in.readDouble();
        totalAmt1 = in.readDouble();
        totalAmt2 = in.readDouble();
        totalAmt3 = in.readDouble();
        totalAmt4 = in.readDouble();
        totalAmt5 = in.readDouble();
        totalAmt6 = in.readDouble();
        totalAmt7 = in.readDouble();
        clientGCMKey = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list. Otherwise
        // it builds a new ArrayList whose elements each come from QuoteDetails.CREATOR.
        quoteDetails = in.createTypedArrayList(QuoteDetails.CREATOR);
        // A long takes a separate read slot from the ints above, so it must be read with readLong
        // to match the writeLong on the other side.
        preferredDeliveryTime = in.readLong();
        preferredDeliveryTimeToDisplay = in.readString();
        tax1Name = in.readString();
        tax2Name = in.readString();
        tax3Name = in.readString();
        tax4Name = in.readString();
        tax1Value = in.readString();
        tax2Value = in.readString();
        tax3Value = in.readString();
        tax4Value = in.readString();
        tax1Rate = in.readString();
        tax2Rate = in.readString();
        tax3Rate = in.readString();
        tax4Rate = in.readString();
        dualTax = in.readString();
        additionalCharges = in.readString();
        deliveryCharges = in.readString();
        promoDiscount = in.readString();
        promo = in.readString();
        paymentType = in.readString();
        paymentMode = in.readString();
        orderType = in.readString();
        promoCode = in.readString();
        modeOfTransport = in.readString();
        transactionId = in.readString();
        currencySymbol = in.readString();
        deliveryType = in.readString();
        gstInvoice = in.readString();
        freight = in.readDouble();
        insurance = in.readDouble();
        packing = in.readDouble();
        freightgst = in.readString();
        packinggst = in.readString();
        insurancegst = in.readString();
        orderName = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        selected = in.readByte() != 0;
        quoteUID = in.readString();
        sellerId = in.readInt();
        sellerLatitude = in.readString();
        sellerLongitude = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        pincode = in.readInt();
        dispatchThrough = in.readString();
        additionalData = in.readString();
        courierId = in.readInt();
        referenceNo = in.readString();
        pointsUsed = in.readString();
        totalProductGST = in.readString();
        orderNo = in.readString();
        pointsData = in.readString();
        netTotal = in.readString();
        voucherNo = in.readString();
        // These three ints are read back to back and must match the three writeInt calls in the
        // same order. Swapping two of them would exchange their values with no error.
        oldQuoteId = in.readInt();
        deliveryBoyID = in.readInt();
        oldPoNumber = in.readInt();
        requestorVATCSTPer = in.readString();
        lrno = in.readString();
        trackingno = in.readString();
        transport = in.readString();
        branchID = in.readInt();
        preferredDeliveryType = in.readString();
        preferredStore = in.readString();
        landmark = in.readString();
        formData = in.readString();
        // This is the last read. A new parcelled field must be appended both here and at the end
        // of writeToParcel so the two sequences stay the same length and order.
        imageList = in.readString();

    }

    /**
     * Writes every parcelled field in the single fixed order the Parcel constructor reads, and
     * ignores flags. sparseQuoteDetails, customerNo and invoiceNo are not written. Strings may be
     * null; Parcel records a null and readString returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quoteId);
        dest.writeInt(poNumber);
        dest.writeInt(merchantId);
        dest.writeString(requestorName);
        dest.writeString(requestorCompanyName);
        dest.writeString(requestorEmail);
        dest.writeString(requestorComment);
        dest.writeString(requestorPhone);
        dest.writeString(requestorCity);
        dest.writeString(requestorState);
        dest.writeString(requestorCountry);
        dest.writeString(requestorPAN);
        dest.writeString(requestorVAT);
        dest.writeString(requestorCST);
        dest.writeString(requestorGSTNo);
        dest.writeString(requestorAddress);
        dest.writeString(requestorLandmark);
        dest.writeString(requestorRole);
        dest.writeString(requestDate);
        dest.writeString(status);
        dest.writeInt(priceType);
        dest.writeInt(registeredClientId);
        dest.writeInt(totalQty);
        // totalGrossQty is written as a double even though totalQty before it is an int. The
        // reader must use the same read type at each position.
        dest.writeDouble(totalGrossQty);
        dest.writeDouble(totalAmt1);
        dest.writeDouble(totalAmt2);
        dest.writeDouble(totalAmt3);
        dest.writeDouble(totalAmt4);
        dest.writeDouble(totalAmt5);
        dest.writeDouble(totalAmt6);
        dest.writeDouble(totalAmt7);
        dest.writeString(clientGCMKey);
        // writeTypedList accepts a null list and records it so the reader gets null back. Each
        // non-null element is flattened by its own writeToParcel.
        dest.writeTypedList(quoteDetails);
        dest.writeLong(preferredDeliveryTime);
        dest.writeString(preferredDeliveryTimeToDisplay);
        dest.writeString(tax1Name);
        dest.writeString(tax2Name);
        dest.writeString(tax3Name);
        dest.writeString(tax4Name);
        dest.writeString(tax1Value);
        dest.writeString(tax2Value);
        dest.writeString(tax3Value);
        dest.writeString(tax4Value);
        dest.writeString(tax1Rate);
        dest.writeString(tax2Rate);
        dest.writeString(tax3Rate);
        dest.writeString(tax4Rate);
        dest.writeString(dualTax);
        dest.writeString(additionalCharges);
        dest.writeString(deliveryCharges);
        dest.writeString(promoDiscount);
        dest.writeString(promo);
        dest.writeString(paymentType);
        dest.writeString(paymentMode);
        dest.writeString(orderType);
        dest.writeString(promoCode);
        dest.writeString(modeOfTransport);
        dest.writeString(transactionId);
        dest.writeString(currencySymbol);
        dest.writeString(deliveryType);
        dest.writeString(gstInvoice);
        dest.writeDouble(freight);
        dest.writeDouble(insurance);
        dest.writeDouble(packing);
        dest.writeString(freightgst);
        dest.writeString(packinggst);
        dest.writeString(insurancegst);
        dest.writeString(orderName);
        // Parcel has no boolean write here, so the flag becomes one byte, 1 or 0, which the
        // constructor turns back into a boolean.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(quoteUID);
        dest.writeInt(sellerId);
        dest.writeString(sellerLatitude);
        dest.writeString(sellerLongitude);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(pincode);
        dest.writeString(dispatchThrough);
        dest.writeString(additionalData);
        dest.writeInt(courierId);
        dest.writeString(referenceNo);
        dest.writeString(pointsUsed);
        dest.writeString(totalProductGST);
        dest.writeString(orderNo);
        dest.writeString(pointsData);
        dest.writeString(netTotal);
        dest.writeString(voucherNo);
        dest.writeInt(oldQuoteId);
        dest.writeInt(deliveryBoyID);
        dest.writeInt(oldPoNumber);
        dest.writeString(requestorVATCSTPer);
        dest.writeString(lrno);
        dest.writeString(trackingno);
        dest.writeString(transport);
        dest.writeInt(branchID);
        dest.writeString(preferredDeliveryType);
        dest.writeString(preferredStore);
        dest.writeString(landmark);
        dest.writeString(formData);
        // This is the final write and must stay paired with the final read of imageList in the
        // Parcel constructor.
        dest.writeString(imageList);

    }

    /**
     * Returns 0 because none of the written values is a file descriptor. Android checks this bit
     * mask to decide whether the parcel needs special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns the stored String unchanged: "0" on a new instance, or whatever was set or
     * unparcelled, which can be null.
     */
    public String getTax1Rate() {
        return tax1Rate;
    }

    /**
     * Stores the String as given, with no check that it is numeric. The other tax setters behave
     * the same way.
     */
    public void setTax1Rate(String tax1Rate) {
        this.tax1Rate = tax1Rate;
    }

    public String getTax2Rate() {
        return tax2Rate;
    }

    public void setTax2Rate(String tax2Rate) {
        this.tax2Rate = tax2Rate;
    }

    public String getTax3Rate() {
        return tax3Rate;
    }

    public void setTax3Rate(String tax3Rate) {
        this.tax3Rate = tax3Rate;
    }

    public String getTax4Rate() {
        return tax4Rate;
    }

    public void setTax4Rate(String tax4Rate) {
        this.tax4Rate = tax4Rate;
    }

    /**
     * Tax names have no initializer, so this returns null until a name is set or unparcelled from
     * a non-null value.
     */
    public String getTax1Name() {
        return tax1Name;
    }

    public void setTax1Name(String tax1Name) {
        this.tax1Name = tax1Name;
    }

    public String getTax2Name() {
        return tax2Name;
    }

    public void setTax2Name(String tax2Name) {
        this.tax2Name = tax2Name;
    }

    public String getTax3Name() {
        return tax3Name;
    }

    public void setTax3Name(String tax3Name) {
        this.tax3Name = tax3Name;
    }

    public String getTax4Name() {
        return tax4Name;
    }

    public void setTax4Name(String tax4Name) {
        this.tax4Name = tax4Name;
    }

    public String getTax1Value() {
        return tax1Value;
    }

    public void setTax1Value(String tax1Value) {
        this.tax1Value = tax1Value;
    }

    public String getTax2Value() {
        return tax2Value;
    }

    public void setTax2Value(String tax2Value) {
        this.tax2Value = tax2Value;
    }

    public String getTax3Value() {
        return tax3Value;
    }

    public void setTax3Value(String tax3Value) {
        this.tax3Value = tax3Value;
    }

    public String getTax4Value() {
        return tax4Value;
    }

    public void setTax4Value(String tax4Value) {
        this.tax4Value = tax4Value;
    }

    /**
     * Has no initializer, so it is null on a new instance until set. The stored text is passed
     * through the Parcel unchanged.
     */
    public String getDualTax() {
        return dualTax;
    }

    public void setDualTax(String dualTax) {
        this.dualTax = dualTax;
    }

    /**
     * Returns the String as stored; a new instance gives "0".
     */
    public String getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(String additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(String deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public String getRequestorPAN() {
        return requestorPAN;
    }

    public void setRequestorPAN(String requestorPAN) {
        this.requestorPAN = requestorPAN;
    }

    /**
     * Returns the int count. The fractional quantity is kept separately in totalGrossQty.
     */
    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * The seven totals are independent doubles. This class enforces no relation among them, and
     * setting one recomputes nothing.
     */
    public double getTotalAmt1() {
        return totalAmt1;
    }

    public void setTotalAmt1(double totalAmt1) {
        this.totalAmt1 = totalAmt1;
    }

    public double getTotalAmt2() {
        return totalAmt2;
    }

    public void setTotalAmt2(double totalAmt2) {
        this.totalAmt2 = totalAmt2;
    }

    public double getTotalAmt3() {
        return totalAmt3;
    }

    public void setTotalAmt3(double totalAmt3) {
        this.totalAmt3 = totalAmt3;
    }

    public double getTotalAmt4() {
        return totalAmt4;
    }

    public void setTotalAmt4(double totalAmt4) {
        this.totalAmt4 = totalAmt4;
    }

    public double getTotalAmt5() {
        return totalAmt5;
    }

    public void setTotalAmt5(double totalAmt5) {
        this.totalAmt5 = totalAmt5;
    }

    public double getTotalAmt6() {
        return totalAmt6;
    }

    public void setTotalAmt6(double totalAmt6) {
        this.totalAmt6 = totalAmt6;
    }

    public double getTotalAmt7() {
        return totalAmt7;
    }

    public void setTotalAmt7(double totalAmt7) {
        this.totalAmt7 = totalAmt7;
    }

    public String getRequestorAddress() {
        return requestorAddress;
    }

    public void setRequestorAddress(String requestorAddress) {
        this.requestorAddress = requestorAddress;
    }

    /**
     * A new instance returns an empty string, not null. An unparcelled one returns whatever was
     * written.
     */
    public String getRequestorComment() {
        return requestorComment;
    }

    public void setRequestorComment(String requestorComment) {
        this.requestorComment = requestorComment;
    }

    public String getRequestorCompanyName() {
        return requestorCompanyName;
    }

    public void setRequestorCompanyName(String requestorCompanyName) {
        this.requestorCompanyName = requestorCompanyName;
    }

    /**
     * Returns 0 on a new instance until an id is set.
     */
    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getRequestorEmail() {
        return requestorEmail;
    }

    public void setRequestorEmail(String requestorEmail) {
        this.requestorEmail = requestorEmail;
    }

    public String getRequestorPhone() {
        return requestorPhone;
    }

    public void setRequestorPhone(String requestorPhone) {
        this.requestorPhone = requestorPhone;
    }

    public String getRequestorCity() {
        return requestorCity;
    }

    public void setRequestorCity(String requestorCity) {
        this.requestorCity = requestorCity;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRegisteredClientId() {
        return registeredClientId;
    }

    public void setRegisteredClientId(int registeredClientId) {
        this.registeredClientId = registeredClientId;
    }

    public String getClientGCMKey() {
        return clientGCMKey;
    }

    public void setClientGCMKey(String clientGCMKey) {
        this.clientGCMKey = clientGCMKey;
    }


    /**
     * Returns the same field as getSparseQuoteDetails. Both hand back the stored map itself, so
     * changes made through either are seen by this object.
     */
    public SparseArray<ArrayList<QuoteDetails>> getSparseQuoteDetail() {
        return sparseQuoteDetails;
    }

    /**
     * Stores the map reference as given. The map is not parcelled, so it is lost whenever this
     * object is rebuilt from a Parcel.
     */
    public void setSparseQuoteDetails(SparseArray<ArrayList<QuoteDetails>> sparseQuoteDetails) {
        this.sparseQuoteDetails = sparseQuoteDetails;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes what
     * writeToParcel later writes. Null on a new instance until set.
     */
    public ArrayList<QuoteDetails> getQuoteDetails() {
        return quoteDetails;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setQuoteDetails(ArrayList<QuoteDetails> quoteDetails) {
        this.quoteDetails = quoteDetails;
    }

    public String getRequestorVAT() {
        return requestorVAT;
    }

    public void setRequestorVAT(String requestorVAT) {
        this.requestorVAT = requestorVAT;
    }

    public String getRequestorCST() {
        return requestorCST;
    }

    public void setRequestorCST(String requestorCST) {
        this.requestorCST = requestorCST;
    }

    public int getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(int poNumber) {
        this.poNumber = poNumber;
    }

    public String getRequestorRole() {
        return requestorRole;
    }

    public void setRequestorRole(String requestorRole) {
        this.requestorRole = requestorRole;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * The raw long time. The separate display String is not derived from it here.
     */
    public long getPreferredDeliveryTime() {
        return preferredDeliveryTime;
    }

    public void setPreferredDeliveryTime(long preferredDeliveryTime) {
        this.preferredDeliveryTime = preferredDeliveryTime;
    }

    public String getRequestorLandmark() {
        return requestorLandmark;
    }

    public void setRequestorLandmark(String requestorLandmark) {
        this.requestorLandmark = requestorLandmark;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPreferredDeliveryTimeToDisplay() {
        // Returns only what was set or unparcelled; it is not formatted from
        // preferredDeliveryTime.
        return preferredDeliveryTimeToDisplay;
    }

    public void setPreferredDeliveryTimeToDisplay(
            String preferredDeliveryTimeToDisplay) {
        this.preferredDeliveryTimeToDisplay = preferredDeliveryTimeToDisplay;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getModeOfTransport() {
        return modeOfTransport;
    }

    public void setModeOfTransport(String modeOfTransport) {
        this.modeOfTransport = modeOfTransport;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Same field and same reference as getSparseQuoteDetail.
     */
    public SparseArray<ArrayList<QuoteDetails>> getSparseQuoteDetails() {
        return sparseQuoteDetails;
    }

    public String getGstInvoice() {
        return gstInvoice;
    }

    public void setGstInvoice(String gstInvoice) {
        this.gstInvoice = gstInvoice;
    }

    /**
     * A plain double, 0 until set. Its matching freightgst String is stored and parcelled
     * separately.
     */
    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public double getPacking() {
        return packing;
    }

    public void setPacking(double packing) {
        this.packing = packing;
    }

    public String getFreightgst() {
        return freightgst;
    }

    public void setFreightgst(String freightgst) {
        this.freightgst = freightgst;
    }

    public String getPackinggst() {
        return packinggst;
    }

    public void setPackinggst(String packinggst) {
        this.packinggst = packinggst;
    }

    public String getInsurancegst() {
        return insurancegst;
    }

    public void setInsurancegst(String insurancegst) {
        this.insurancegst = insurancegst;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * False on a new instance. It keeps its value across a Parcel round trip through the single
     * byte written for it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Starts as an empty string and is stored as given.
     */
    public String getQuoteUID() {
        return quoteUID;
    }

    public void setQuoteUID(String quoteUID) {
        this.quoteUID = quoteUID;
    }

    public String getRequestorGSTNo() {
        return requestorGSTNo;
    }

    public void setRequestorGSTNo(String requestorGSTNo) {
        this.requestorGSTNo = requestorGSTNo;
    }

    public String getRequestorState() {
        return requestorState;
    }

    public void setRequestorState(String requestorState) {
        this.requestorState = requestorState;
    }

    public String getRequestorCountry() {
        return requestorCountry;
    }

    public void setRequestorCountry(String requestorCountry) {
        this.requestorCountry = requestorCountry;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * An int, so leading zeros in a code are not kept; 0 means it was never set.
     */
    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public String getDispatchThrough() {
        return dispatchThrough;
    }

    public void setDispatchThrough(String dispatchThrough) {
        this.dispatchThrough = dispatchThrough;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getPointsUsed() {
        return pointsUsed;
    }

    public void setPointsUsed(String pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public String getTotalProductGST() {
        return totalProductGST;
    }

    public void setTotalProductGST(String totalProductGST) {
        this.totalProductGST = totalProductGST;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPointsData() {
        return pointsData;
    }

    public void setPointsData(String pointsData) {
        this.pointsData = pointsData;
    }

    /**
     * A String starting at "0". Nothing in this class computes it from the totals, taxes or
     * charges.
     */
    public String getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(String netTotal) {
        this.netTotal = netTotal;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    /**
     * This field is not parcelled, so an unparcelled copy returns null here.
     */
    public String getCustomerNo() {
        return customerNo;
    }

    /**
     * Also outside the Parcel layout, so it returns null on an unparcelled copy.
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getSellerLatitude() {
        return sellerLatitude;
    }

    public void setSellerLatitude(String sellerLatitude) {
        this.sellerLatitude = sellerLatitude;
    }

    public String getSellerLongitude() {
        return sellerLongitude;
    }

    public void setSellerLongitude(String sellerLongitude) {
        this.sellerLongitude = sellerLongitude;
    }

    /**
     * Returns 0 on a new instance; it is parcelled as one of the three back-to-back ints.
     */
    public int getOldQuoteId() {
        return oldQuoteId;
    }

    public void setOldQuoteId(int oldQuoteId) {
        this.oldQuoteId = oldQuoteId;
    }

    public int getDeliveryBoyID() {
        return deliveryBoyID;
    }

    public void setDeliveryBoyID(int deliveryBoyID) {
        this.deliveryBoyID = deliveryBoyID;
    }

    public int getOldPoNumber() {
        return oldPoNumber;
    }

    public void setOldPoNumber(int oldPoNumber) {
        this.oldPoNumber = oldPoNumber;
    }

    public String getRequestorVATCSTPer() {
        return requestorVATCSTPer;
    }

    public void setRequestorVATCSTPer(String requestorVATCSTPer) {
        this.requestorVATCSTPer = requestorVATCSTPer;
    }

    public String getLrno() {
        return lrno;
    }

    public void setLrno(String lrno) {
        this.lrno = lrno;
    }

    public String getTrackingno() {
        return trackingno;
    }

    public void setTrackingno(String trackingno) {
        this.trackingno = trackingno;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    /**
     * An int parcelled just before preferredDeliveryType, and 0 until set.
     */
    public int getBranchID() {
        return branchID;
    }

    public void setBranchID(int branchID) {
        this.branchID = branchID;
    }

    public String getPreferredDeliveryType() {
        return preferredDeliveryType;
    }

    public void setPreferredDeliveryType(String preferredDeliveryType) {
        this.preferredDeliveryType = preferredDeliveryType;
    }

    public String getPreferredStore() {
        return preferredStore;
    }

    public void setPreferredStore(String preferredStore) {
        this.preferredStore = preferredStore;
    }

    /**
     * This landmark is a separate field from requestorLandmark; each has its own Parcel slot and
     * setter.
     */
    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * Returns "INR" on a new instance, otherwise the value last set or unparcelled.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * The double quantity, starting at 0, kept independently of the int totalQty.
     */
    public double getTotalGrossQty() {
        return totalGrossQty;
    }

    public void setTotalGrossQty(double totalGrossQty) {
        this.totalGrossQty = totalGrossQty;
    }

    /**
     * Starts as an empty string and is stored and parcelled as an opaque String.
     */
    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    /**
     * Starts as an empty string. It is the last field read and written in the Parcel order.
     */
    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

}
