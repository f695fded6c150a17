/*
 * Covers two password flows on accounts made fresh for each test. The forgot-password screen,
 * opened with type "Influencer", checks the email locally, shows the server's toast for an address
 * it has no account for and stays open, and for the account's own address shows the new password,
 * which must equal the one the server now stores, then finishes. The change-password screen puts
 * an error on the first empty field, then on a retype that doesn't match, and leaves the old
 * password to the server: a wrong one gives a toast with no alert and the stored password
 * unchanged, a right one stores the trimmed new password and shows one alert whose positive button
 * closes the screen.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.evrivia.R;
import com.evrivia.activity.ChangePasswordActivity;
import com.evrivia.activity.ForgotPasswordActivity;

import backend.Store;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J13 forgot password and J21 change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        JSONObject user = SignUpSteps.newAccount("Influencer");
        ForgotPasswordActivity a = launch(ForgotPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class).putExtra("type", "Influencer"));
        assertEquals("Email should not be empty", nextToast(() -> click(a, R.id.btn_Submit)));
        type(a, R.id.edit_Email, "pat.example.com");
        assertEquals("Invalid Email", nextToast(() -> click(a, R.id.btn_Submit)));
        type(a, R.id.edit_Email, "acme@example.com");
        assertEquals("No account found with this email", nextToast(() -> click(a, R.id.btn_Submit)));
        // The not-found answer leaves the screen open so the email can be typed again.
        assertFalse(a.isFinishing());

        type(a, R.id.edit_Email, user.getString("EmailId"));
        String message = nextToast(() -> click(a, R.id.btn_Submit));
        // The toast must name the password the server holds after the reset, so a toast that
        // differs from the stored value fails.
        assertEquals("Your new password is " + Store.user(user.getString("UserId")).get("Password"), message);
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsThenTheOldPassword() throws Exception {
        JSONObject user = SignUpSteps.newAccount("Brand");
        SignUpSteps.loggedIn(user);
        ChangePasswordActivity a = launch(ChangePasswordActivity.class);
        TextInputLayout old = a.findViewById(R.id.input_layout_old_password);
        TextInputLayout fresh = a.findViewById(R.id.input_layout_new_password);
        TextInputLayout retype = a.findViewById(R.id.input_layout_retype_password);
        String needed = "Please provide the necessary details.";
        // With all three fields empty, only the old-password field gets the error.
        click(a, R.id.save_btn);
        assertEquals(needed, old.getError().toString());
        type(a, R.id.input_old_password_edt, "wrong1");
        click(a, R.id.save_btn);
        // Filling a field clears its error, and the error moves to the next empty field.
        assertNull(old.getError());
        assertEquals(needed, fresh.getError().toString());
        type(a, R.id.new_password_edt, "better2");
        click(a, R.id.save_btn);
        assertEquals(needed, retype.getError().toString());
        type(a, R.id.retype_password_edt, "better3");
        click(a, R.id.save_btn);
        // The match check runs only once all three fields are filled.
        assertEquals("Password does't match with new password !!", retype.getError().toString());

        type(a, R.id.retype_password_edt, "better2");
        // A wrong old password is answered by the server with a toast, not by a field error.
        assertEquals("Old password is incorrect", nextToast(() -> click(a, R.id.save_btn)));
        // No alert at all may appear on the failed change.
        assertEquals(0, alerts());
        assertNull(retype.getError());
        // The stored password is still the one the account was made with.
        assertEquals("secret1", Store.user(user.getString("UserId")).get("Password"));

        type(a, R.id.input_old_password_edt, "secret1");
        type(a, R.id.new_password_edt, "better2 "); // the check trims both fields, so the trimmed one is stored
        click(a, R.id.save_btn);
        // The server's answer comes back through the main looper, so the test waits for the
        // alert's text.
        idleUntil(() -> PickSteps.dialogSays("Password changed successfully"));
        // Exactly one alert in the whole test, which is the success alert.
        assertEquals(1, alerts());
        assertEquals("better2", Store.user(user.getString("UserId")).get("Password"));
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        // Pressing the success alert's positive button closes the screen.
        assertTrue(a.isFinishing());
    }

    /** The alerts shown so far, progress dialogs aside. */
    private static long alerts() {
        // ProgressDialog extends AlertDialog, so it is filtered out, leaving only alerts that show
        // a message.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)).count();
    }
}
