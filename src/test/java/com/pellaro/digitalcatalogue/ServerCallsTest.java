/*
 * Calls the server endpoints directly, with no screens, against AppRun.host(). Login goes through
 * the Retrofit APIInterface. Placing and reading orders goes through WebServices, which reads the
 * static ClientConfig.REST_HOSTNAME and AppProperty buyer fields. Each test sets those statics
 * first, because they carry over between calls. AppProperty.socketException records whether the
 * last WebServices call failed to connect.
 */
package com.pellaro.digitalcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milalor.util.ModifyOrders;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OfflineUpdate;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /**
     * Retrofit requires a base URL that ends in "/", which is why the slash is appended after the
     * merchant path.
     */
    private static APIInterface api() {
        return APIClient.getClient(AppRun.host() + ClientConfig.merchantPath + "/").create(APIInterface.class);
    }

    @Test
    public void aLoginPassesWithItsSessionAndAWrongOneIsRefused() throws Exception {
        // execute() runs the call synchronously on the test thread, so the response can be checked
        // directly.
        Response<ValidateResponse> ok = api().loginValidation("retailer1", "pass123", "", "Android", "1", 0, 0).execute();
        assertEquals("success", ok.body().getStatus());
        assertEquals("2", ok.body().getData().getUserId());
        // A successful login must return a non-empty session_key header.
        assertTrue(ok.headers().get("session_key").length() > 0);

        // A wrong password still returns a normal body, with status failure and the message text
        // checked exactly.
        ValidateResponse refused = api().loginValidation("retailer1", "nope", "", "Android", "1", 0, 0).execute().body();
        assertEquals("failure", refused.getStatus());
        assertEquals("Invalid Login ID or Password", refused.getMessage());
    }

    @Test
    public void anOrderBuiltAsCheckoutBuildsItIsPlacedAndReadBack() {
        // WebServices reads the host and buyer credentials from these statics, so they are set
        // before any call.
        ClientConfig.REST_HOSTNAME = AppRun.host();
        AppProperty.buyerLoginID = "retailer1";
        AppProperty.buyerpassword = "pass123";
        AppProperty.buyerUserID = 2;
        // The quote's requestor details go into a nested quoteData object inside the
        // createQuotationRequest object.
        SoapObject quoteData = new SoapObject(null, "quoteData");
        quoteData.addProperty("requestorName", "Ravi Retail");
        quoteData.addProperty("requestorPhone", "9000000002");
        SoapObject request = new SoapObject("http://webservices.digitalcatalog.pellaro.com/", "createQuotationRequest");
        request.addSoapObject(quoteData);
        ArrayList<OfflineUpdate> lines = new ArrayList<>();
        // One order line. Its "3" is the value that reads back as quantity 3.0.
        lines.add(new OfflineUpdate(101, 1011, 2, "3", "450", "0", "0", "0", "0", "0", "0"));

        // Builds the request XML from the SOAP objects and the lines, the same way checkout does.
        String xml = new ModifyOrders().createQuoteRequestMain(request, 0, lines);
        // A positive number means the server accepted the order.
        int orderNo = new WebServices().createQuoteRequest(xml);
        assertTrue(orderNo > 0);

        // Reads the order back for user 2, the same value as buyerUserID.
        QuoteRequest placed = new WebServices().getQuoteDetails(orderNo, 2);
        assertEquals(1, placed.getQuoteDetails().size());
        // The delta of 0 demands the quantity exactly.
        assertEquals(3.0, placed.getQuoteDetails().get(0).getQuantity(), 0);
    }

    @Test
    public void anUnknownOrderAndAnUnreachableServerAnswerNothing() {
        ClientConfig.REST_HOSTNAME = AppRun.host();
        AppProperty.buyerLoginID = "retailer1";
        AppProperty.buyerpassword = "pass123";
        // An order number the server does not know yields null without a connection failure, so
        // socketException stays false.
        assertNull(new WebServices().getQuoteDetails(999999, 2));
        assertTrue(!AppProperty.socketException);

        // Nothing listens on port 1 of the loopback address, so the connection is refused.
        // createQuoteRequest then returns 0 and sets socketException.
        ClientConfig.REST_HOSTNAME = "http://127.0.0.1:1/";
        assertEquals(0, new WebServices().createQuoteRequest("<x/>"));
        assertTrue(AppProperty.socketException);
    }
}
