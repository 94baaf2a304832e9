/*
 * Fills the sign-up form for one new customer, submits it and waits for the login screen. It then
 * asks the server's login API directly with the new mobile number and password. A "success" status
 * with user id "-2" is what the test takes as an account that is created but still awaiting
 * approval.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.pellaro.digitalcatalogue.CustomerDetails;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Test
    public void aNewUserSignsUpAndAwaitsApproval() throws Exception {
        AppRun.launch();
        Activity login = AppRun.until(screen -> screen instanceof Login, 20000);
        AppRun.view(login, "newUser").performClick();
        Activity signUp = AppRun.until(screen -> screen instanceof CustomerDetails, 5000);
        assertNotNull(signUp);
        // Pairs of a view id name and its text; each text is typed into the matching EditText of
        // the form.
        String[][] fields = {{"cd_name", "Tara Test"}, {"cd_company", "Tara Textiles"}, {"cd_mobile", "9111111111"},
                {"cd_email", "tara@shop.example"}, {"cd_password", "tara123"}, {"cd_confirm_password", "tara123"},
                {"cd_address", "5 Mill Road"}, {"cd_city", "Jodhpur"}, {"cd_pincode", "342001"}};
        for (String[] field : fields) {
            ((EditText) AppRun.view(signUp, field[0])).setText(field[1]);
        }
        AppRun.view(signUp, "cd_submit").performClick();
        // The returned screen is not checked; the server call below confirms the sign-up reached
        // it.
        AppRun.until(screen -> screen instanceof Login, 10000);

        ValidateResponse answer = APIClient.getClient(AppRun.host() + "pinkoimpex/").create(APIInterface.class)
                .loginValidation("9111111111", "tara123", "", "Android", "1", 0, 0).execute().body();
        assertEquals("success", answer.getStatus());
        assertEquals("-2", answer.getData().getUserId());
    }
}
