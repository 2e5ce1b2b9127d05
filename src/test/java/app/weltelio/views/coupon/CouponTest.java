/*
 * Checks the coupon screen. A known code hides the input and reveals a footer showing the server's
 * message, while an unknown code leaves the input visible, the footer hidden and the label
 * unchanged.
 */
package app.weltelio.views.coupon;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.views.mainActivity.MainActivity;

import static org.junit.Assert.assertEquals;

public class CouponTest extends AppTest {

    /** Starts the main screen and opens the coupon screen from the menu. */
    private CouponFragment openCoupon() {
        // Menu entry 1 is expected to open the coupon screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (CouponFragment) openFromMenu(main, 1);
    }

    private void send(CouponFragment coupon, String code) {
        coupon.binding.inputField.setText(code);
        coupon.binding.submitButton.performClick();
    }

    @Test
    public void aKnownCodeShowsTheServersMessage() {
        CouponFragment coupon = openCoupon();
        // The footer starts hidden, so its becoming visible below shows the code was accepted.
        assertEquals(View.GONE, coupon.binding.footerLayout.getVisibility());
        send(coupon, "WELCOME10");
        waitFor(() -> coupon.binding.footerLayout.getVisibility() == View.VISIBLE);
        assertEquals("تم تفعيل القسيمة: خصم 10% على حجزك القادم", coupon.binding.labelText.getText().toString());
        assertEquals(View.GONE, coupon.binding.inputField.getVisibility());
    }

    @Test
    public void anUnknownCodeLeavesTheFormAsItIs() {
        CouponFragment coupon = openCoupon();
        send(coupon, "NOSUCH99");
        waitFor(() -> coupon.viewModel.response.status != null);   // the screen's reply has come back
        // The reply's status is set even when the code is rejected, which the wait above depends
        // on; here it is faild.
        assertEquals("faild", coupon.viewModel.response.status);
        assertEquals(View.VISIBLE, coupon.binding.inputField.getVisibility());
        assertEquals(View.GONE, coupon.binding.footerLayout.getVisibility());
        assertEquals(coupon.getString(R.string.get_discount), coupon.binding.labelText.getText().toString());
    }
}
