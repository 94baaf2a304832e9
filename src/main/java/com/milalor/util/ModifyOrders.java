/*
 * Turns a SOAP request and a list of offline order lines into the XML text of a quotation request.
 * createQuoteRequestMain first serializes the given request and pull-parses it back, copying buyer
 * fields into the static AppProperty values and price elements into seven per-instance lists. It
 * then reads those AppProperty values to build a new quoteData object, adds one quoteDetails child
 * per line with a positive quantity, and writes the result as SOAP 1.1 XML. The parse writes
 * shared static state before the build reads it, so that order must stay. openDB and
 * addAuthenticationHeader are separate helpers.
 */
package com.milalor.util;

import android.util.Xml;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OfflineUpdate;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ModifyOrders {

	DatabaseHelper dbHelper;

	String merchantId;
	/**
	 * Each list gets one entry per matching priceN element, in document order, and is cleared at
	 * the start of every parse, so it holds only the last request's prices.
	 */
	ArrayList<Double> price1 = new ArrayList<Double>();
	ArrayList<Double> price2 = new ArrayList<Double>();
	ArrayList<Double> price3 = new ArrayList<Double>();
	ArrayList<Double> price4 = new ArrayList<Double>();
	ArrayList<Double> price5 = new ArrayList<Double>();
	ArrayList<Double> price6 = new ArrayList<Double>();
	ArrayList<Double> price7 = new ArrayList<Double>();
	private int priceType = 1;
	private ArrayList<String> sizeUnit = new ArrayList<String>();
	private ArrayList<String> sizeUnitValue = new ArrayList<String>();

	private static final String UTF8_Encoding = "UTF-8";
	private static String NAMESPACE = "http://webservices.digitalcatalog.pellaro.com/";

	/**
	 * Builds a quotation request from the given request and offline updates
	 * and returns it serialized as SOAP XML.
	 */
	public String createQuoteRequestMain(SoapObject request, int sellerID,
			ArrayList<OfflineUpdate> OfflineUpdates) {

		// Runs first so that buyer fields carried in request overwrite AppProperty before they are
		// read below; fields absent from request leave the earlier AppProperty values in place.
		parseXMLAndStoreIt(request);

		AppProperty.socketException = false;

		String methodName;

		if (ClientConfig.createQuoteStockRequest)
			methodName = "createQuotationRequestForStock";
		else
			methodName = "createQuotationRequest";
		// The sample flag is checked last, so it wins when both flags are set: stock=true and
		// sample=true gives createQuotationRequestForSample.
		if (ClientConfig.createQuoteSampleRequest) {
			methodName = "createQuotationRequestForSample";
		}
		SoapObject quotesoap = new SoapObject(NAMESPACE, methodName);

		// quoteData and quoteDetails are created with a null namespace, so only the outer method
		// element carries NAMESPACE.
		SoapObject qData = new SoapObject(null, "quoteData");

		qData.addProperty("clientGCMKey", AppProperty.gcmkey);
		qData.addProperty("merchantId", 1);
		qData.addProperty("requestorCompany", AppProperty.buyercompanyName);
		qData.addProperty("requestorName", AppProperty.buyerName);
		qData.addProperty("requestorEmail", AppProperty.buyeremail);
		qData.addProperty("requestorPhone", AppProperty.buyerphone);
		qData.addProperty("requestorCity", AppProperty.buyercity);
		qData.addProperty("requestorTIN", AppProperty.buyerpan);
		qData.addProperty("requestorVAT", AppProperty.buyervat);
		qData.addProperty("requestorCST", AppProperty.vatcstper);
		qData.addProperty("requestorAddress", AppProperty.buyerAddress);
		qData.addProperty("requestorRemarks", AppProperty.buyerComment);
		qData.addProperty("landmark", AppProperty.buyerLandmark);
		qData.addProperty("paymentType", AppProperty.buyerPaymentType);
		qData.addProperty("preferredDeliveryTime",
				AppProperty.buyerPreferredDeliveryTimeLong);
		// The placeholder "Please Select" is sent as empty text, and the cleared value stays in
		// AppProperty for later calls.
		if (AppProperty.buyerPreferredDeliveryTime
				.equals("Please Select"))
			AppProperty.buyerPreferredDeliveryTime = "";

		qData.addProperty("preferredDeliveryTimeToDisplay",
				AppProperty.buyerPreferredDeliveryTime);

		qData.addProperty("orderType", AppProperty.buyerOrderType);
		qData.addProperty("deliveryDate", 0);
		qData.addProperty("modeOfTransport", "");
		qData.addProperty("promo", UserDetailsFragment.promoCode);
		qData.addProperty("sellerId", sellerID);
		// registeredClientId is only sent for ids above 0; with 0 or a negative id the element is
		// left out.
		if (AppProperty.buyerUserID > 0)
			qData.addProperty("registeredClientId", AppProperty.buyerUserID);

		for (int z = 0; z < OfflineUpdates.size(); z++) {
			double q;
			// Quantity text is parsed as a double outside any try, so a non-numeric quantity
			// throws NumberFormatException out of this method; lines with zero or negative
			// quantity are skipped.
			q = Double.parseDouble(OfflineUpdates.get(z).getQuantity());

			if (q > 0) {

				SoapObject qDetails = new SoapObject(null, "quoteDetails");
				qDetails.addProperty("catId",
						OfflineUpdates.get(z).getCategoryId());
				qDetails.addProperty("pdId", OfflineUpdates.get(z).getpID());
				qDetails.addProperty("productId",
						OfflineUpdates.get(z).getProductId());
				qDetails.addProperty("quantity", OfflineUpdates.get(z)
						.getQuantity());

				// With the double-quantity feature off, the cast truncates toward zero, so a
				// quantity of 2.7 is sent as "2"; with it on, the text is "2.7".
				if (UILApplication.getAppFeatures()
						.isShow_quantity_in_double()) {
					qDetails.addProperty("quantity", String.valueOf(q));
				} else {
					qDetails.addProperty("quantity", String.valueOf((int) q));
				}

				qDetails.addProperty("price1", OfflineUpdates.get(z)
						.getPrice1());
				qDetails.addProperty("price2", OfflineUpdates.get(z)
						.getPrice2());
				qDetails.addProperty("price3", OfflineUpdates.get(z)
						.getPrice3());
				qDetails.addProperty("price4", OfflineUpdates.get(z)
						.getPrice4());
				qDetails.addProperty("price5", OfflineUpdates.get(z)
						.getPrice5());
				qDetails.addProperty("price6", OfflineUpdates.get(z)
						.getPrice6());
				qDetails.addProperty("price7", OfflineUpdates.get(z)
						.getPrice7());

				qData.addSoapObject(qDetails);
			}
		}
		quotesoap.addSoapObject(qData);
		SoapSerializationEnvelope envelope =
				new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// add the wrapper to the envelope
		envelope.setOutputSoapObject(quotesoap);
		// The same MarshalDouble registration is done in parseXMLAndStoreIt before its envelope is
		// written.
		MarshalDouble md = new MarshalDouble();
		md.register(envelope);

		// Errors while writing are printed and leave xmlBuffer empty, so the caller gets an empty
		// string instead of an exception.
		try {
			String xmlBuffer = "";

			XmlSerializer serializer = Xml.newSerializer();
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try {
				serializer.setOutput(writer, UTF8_Encoding);
				envelope.write(serializer);
				serializer.flush();
				xmlBuffer = writer.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return xmlBuffer;

		} catch (Exception ex) {
			ex.getMessage();

		}

		return "";
	}

	/**
	 * This method is to open Database
	 */

	public void openDB() {
		// Creates a new DatabaseHelper on the application context on every call, replacing any
		// helper already held in dbHelper.
		dbHelper = new DatabaseHelper(UILApplication.getAppContext());

	}

	/**
	 * Returns a new list with two headers, username then password, read from AppProperty at the
	 * time of the call.
	 */
	public ArrayList<HeaderProperty> addAuthenticationHeader() {
		ArrayList<HeaderProperty> credential = new ArrayList<HeaderProperty>();

		credential.add(new HeaderProperty("username",
				AppProperty.buyerLoginID));
		credential.add(new HeaderProperty("password",
				AppProperty.buyerpassword));
		return credential;
	}

	// Serializes the request and reads its buyer fields and prices back into AppProperty and the price lists.
	private int parseXMLAndStoreIt(SoapObject request) {

		// Without clearing, prices from earlier calls on the same instance would stay in front of
		// the new ones.
		price1.clear();
		price2.clear();
		price3.clear();
		price4.clear();
		price5.clear();
		price6.clear();
		price7.clear();

		SoapSerializationEnvelope envelope =
				new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// add the wrapper to the envelope
		envelope.setOutputSoapObject(request);
		MarshalDouble md = new MarshalDouble();
		md.register(envelope);
		String xmlBuffer = "";

		try {
			XmlSerializer serializer = Xml.newSerializer();
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try {
				serializer.setOutput(writer, UTF8_Encoding);
				envelope.write(serializer);
				serializer.flush();
				xmlBuffer = writer.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.getMessage();
		}

		String name;
		// The text is turned back into bytes with the platform default charset and then parsed as
		// UTF-8.
		ByteArrayInputStream bais = new ByteArrayInputStream(
				(xmlBuffer).getBytes());

		XmlPullParser xpp = Xml.newPullParser();
		try {
			xpp.setInput(bais, "UTF-8");

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		int eventType = 0;
		try {
			eventType = xpp.getEventType();
			// Tag names match without regard to case or nesting, so a matching element anywhere in
			// the request is picked up. nextText() reads the element's text and leaves the parser
			// on its end tag.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {

					name = xpp.getName();

					if (name.equalsIgnoreCase("clientGCMKey")) {
						AppProperty.gcmkey = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("merchantId")) {
						// Stored only in this instance field; it is not written to AppProperty.
						merchantId = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorCompany")) {
						AppProperty.buyercompanyName = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorName")) {
						AppProperty.buyerName = xpp.nextText();

					}

					else if (name.equalsIgnoreCase("requestorEmail")) {
						AppProperty.buyeremail = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorPhone")) {
						AppProperty.buyerphone = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorCity")) {
						AppProperty.buyercity = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorTIN")) {
						AppProperty.buyerpan = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorVAT")) {
						AppProperty.buyervat = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorCST")) {
						AppProperty.vatcstper = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorAddress")) {
						AppProperty.buyerAddress = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("requestorRemarks")) {
						AppProperty.buyerComment = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("registeredClientId")) {
						// A non-numeric registeredClientId throws NumberFormatException, which the
						// outer catch absorbs; parsing then stops and later tags are left unread.
						AppProperty.buyerUserID = Integer.parseInt(xpp
								.nextText());
					}

					else if (name.equalsIgnoreCase("landmark")) {
						AppProperty.buyerLandmark = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("paymentType")) {
						AppProperty.buyerPaymentType = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("preferredDeliveryTime")) {
						// A bad number here falls back to 0 and parsing continues.
						try {
							AppProperty.buyerPreferredDeliveryTimeLong = Long
									.parseLong(xpp.nextText());
						} catch (NumberFormatException nfe) {
							AppProperty.buyerPreferredDeliveryTimeLong = 0;
						}
					}

					else if (name
							.equalsIgnoreCase("preferredDeliveryTimeToDisplay")) {
						AppProperty.buyerPreferredDeliveryTime = xpp.nextText();
					}

					else if (name.equalsIgnoreCase("orderType")) {
						AppProperty.buyerOrderType = xpp.nextText();

					}

					else if (name.equalsIgnoreCase("price1")) {

						// Empty text counts as 0.0, so each price element adds exactly one entry:
						// <price1/> then <price1>12.5</price1> gives [0.0, 12.5]. Non-numeric text
						// throws and ends the parse.
						String t = xpp.nextText();

						if (t != null && !t.equals(""))
							price1.add(Double.parseDouble(t));
						else
							price1.add(0.0);
					}

					else if (name.equalsIgnoreCase("price2")) {

						String t = xpp.nextText();
						if (t != null && !t.equals(""))
							price2.add(Double.parseDouble(t));
						else
							price2.add(0.0);

					}

					else if (name.equalsIgnoreCase("price3")) {

						String t = xpp.nextText();
						if (t != null && !t.equals(""))
							price3.add(Double.parseDouble(t));
						else
							price3.add(0.0);

					}

					else if (name.equalsIgnoreCase("price4")) {

						String t = xpp.nextText();
						if (t != null && !t.equals(""))
							price4.add(Double.parseDouble(t));
						else
							price4.add(0.0);

					}

					else if (name.equalsIgnoreCase("price5")) {

						String t = xpp.nextText();
						if (t != null && !t.equals(""))
							price5.add(Double.parseDouble(t));
						else
							price5.add(0.0);

					}

					else if (name.equalsIgnoreCase("price6")) {
						String t = xpp.nextText();

						if (t != null && !t.equals(""))
							price6.add(Double.parseDouble(t));
						else
							price6.add(0.0);

					}

					else if (name.equalsIgnoreCase("price7")) {
						String t = xpp.nextText();
						if (t != null && !t.equals(""))
							price7.add(Double.parseDouble(t));
						else
							price7.add(0.0);

					}

				}

				try {
					// If next() fails, parsing stops at the current event.
					eventType = xpp.next();

				} catch (XmlPullParserException e) {

					e.printStackTrace();
					eventType = XmlPullParser.END_DOCUMENT;
				} catch (IOException e) {
					e.printStackTrace();
					eventType = XmlPullParser.END_DOCUMENT;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result is always 0; the parsed values are kept in AppProperty, merchantId and the
		// price lists.
		return 0;

	}

}
