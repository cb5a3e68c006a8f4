/*
 * Robolectric tests of the cart screen against a local BackendServer, which is started before and
 * stopped after each test on the port of backend_url. They check the price display and the
 * Razorpay and Paytm flows, from the tap through backend verification to the post-purchase screen.
 * They also check that an offline tap starts nothing. Helpers open a CartActivity from a Cart
 * extra and poll the main looper until background backend answers have been delivered.
 */
package in.garnezo.whitelabel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.shared.model.Cart;
import app.core.shared.model.CartItem;
import backend.BackendServer;
import com.paytm.pgsdk.PaytmPGService;
import in.garnezo.cat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The fake server listens on the port named in backend_url, so PaymentHelper's posts reach
        // it with no change to the app.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backend_url)).getPort();
        backend = new BackendServer(port, 999);
    }

    @After
    public void stopBackend() {
        // Stopped after each test so the next test can bind the same port with a fresh server and
        // no recorded errors.
        backend.stop();
    }

    private static CartActivity open(int price, int finalPrice, CartItem... items) {
        // Discount and payable amount are derived from the two prices: open(999, 499) gives a
        // discount of 500 and a payable amount of 499.
        Cart cart = new Cart(new ArrayList<>(Arrays.asList(items)), "SSC Plan", 30, 1, price - finalPrice, finalPrice);
        Intent intent = new Intent().putExtra("cartObj", cart);
        // An explicit component is set so Robolectric can resolve the activity from the intent.
        intent.setClassName("in.garnezo.cat", CartActivity.class.getName());
        return Robolectric.buildActivity(CartActivity.class, intent).setup().get();
    }

    private static CartActivity open(int price, int finalPrice) {
        // One item whose own discount matches the cart's.
        return open(price, finalPrice, new CartItem("plan-1", "SSC Mock Tests", price, finalPrice, price - finalPrice));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each round so
        // that answers posted with runOnUiThread from PaymentHelper's thread get run; the final
        // assert fails the test on timeout.
        for (int tries = 0; tries < 100 && !done.getAsBoolean(); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String snackbar(CartActivity cart) throws InterruptedException {
        // The snackbar text view exists only once the snackbar is shown, so its presence is the
        // signal to wait for.
        waitFor(() -> cart.findViewById(R.id.snackbar_text) != null);
        return text(cart, R.id.snackbar_text);
    }

    @Test
    public void cartShowsItsPricesOrNoData() {
        CartActivity discounted = open(999, 499);
        TextView price = discounted.findViewById(R.id.tvPrice);
        assertEquals("999.00", price.getText().toString());
        // With a discount, the original price is shown with two decimals and struck through.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("499.00", text(discounted, R.id.tvFinalPrice));
        assertEquals("499.00", text(discounted, R.id.tvPayableAmount));

        CartActivity plain = open(499, 499);
        // Without a discount, the original price is hidden and the final price shows with no
        // decimals.
        assertEquals(View.GONE, plain.findViewById(R.id.tvPrice).getVisibility());
        assertEquals("499", text(plain, R.id.tvFinalPrice));

        // An empty item list shows the no-data message instead of prices.
        CartActivity empty = open(499, 499, new CartItem[0]);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_text).getVisibility());
        assertEquals("Please try later", text(empty, R.id.no_data_text));

        // Launched without the cartObj extra, the activity finishes itself.
        assertTrue(Robolectric.buildActivity(CartActivity.class).setup().get().isFinishing());
    }

    private static Intent payWithRazorpay(CartActivity cart) throws InterruptedException {
        cart.findViewById(R.id.rlPayWithRazorpay).performClick();
        // Checkout starts only after the backend's payment answer arrives from a background
        // thread, hence the wait.
        waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
        return shadowOf(cart).getNextStartedActivityForResult().intent;
    }

    private static Intent gatewayResult(String json) {
        return new Intent().putExtra("RESULT", json);
    }

    @Test
    public void razorpayPaymentIsVerifiedOnlyOnceCaptured() throws Exception {
        CartActivity failed = open(999, 499);
        Intent checkout = payWithRazorpay(failed);
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        // The amount is the payable 499 times 100, sent as a string; order_1 comes from the fake
        // backend.
        assertEquals("49900", options.getString("amount"));
        assertEquals("order_1", options.getString("order_id"));
        // A cancelled result is reported to the backend; each test has its own server, so the
        // first recorded error is this one.
        shadowOf(failed).receiveResult(checkout, Activity.RESULT_CANCELED, gatewayResult("{\"error\":{\"code\":\"BAD_REQUEST_ERROR\"}}"));
        assertTrue(snackbar(failed).startsWith("Payment failure."));
        assertEquals("razorpay", backend.errors.get(0).getString("gateway"));

        CartActivity unpaid = open(999, 499);
        // Result code 1 with a payment id that the backend has not marked captured leads to the
        // error message, not a purchase.
        shadowOf(unpaid).receiveResult(payWithRazorpay(unpaid), 1, gatewayResult("{\"razorpay_payment_id\":\"pay_1\"}"));
        assertTrue(snackbar(unpaid).startsWith("There seems an error."));

        // Marking pay_2 captured before the flow lets verification succeed, so the cart finishes
        // and opens PostPurchaseActivity with the item's package name.
        backend.markCaptured("pay_2");
        CartActivity paid = open(999, 499);
        shadowOf(paid).receiveResult(payWithRazorpay(paid), 1, gatewayResult("{\"razorpay_payment_id\":\"pay_2\"}"));
        waitFor(paid::isFinishing);
        Intent purchased = shadowOf(paid).getNextStartedActivity();
        assertEquals(PostPurchaseActivity.class.getName(), purchased.getComponent().getClassName());
        assertEquals("SSC Mock Tests", purchased.getStringExtra("package_name"));
    }

    @Test
    public void paytmPaymentFailsUnpaidAndIsVerifiedWhenCaptured() throws Exception {
        CartActivity cart = open(999, 499);
        // Before any response is queued with setNextResponse, the tap ends in a reported failure
        // with gateway paytm and request id req_1.
        cart.findViewById(R.id.ivPayWithPaytm).performClick();
        assertTrue(snackbar(cart).startsWith("Payment failure."));
        assertEquals("paytm", backend.errors.get(0).getString("gateway"));
        assertEquals("req_1", backend.errors.get(0).getString("payment_request_id"));

        Bundle paid = new Bundle();
        paid.putString("STATUS", "TXN_SUCCESS");
        paid.putString("TXNID", "txn_9");
        // The queued bundle reports success with TXNID txn_9, which the backend has been told is
        // captured, so verification passes and the cart finishes.
        PaytmPGService.setNextResponse(paid);
        backend.markCaptured("txn_9");
        CartActivity captured = open(999, 499);
        captured.findViewById(R.id.ivPayWithPaytm).performClick();
        waitFor(captured::isFinishing);
        assertEquals(PostPurchaseActivity.class.getName(), shadowOf(captured).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTapCallsNothing() {
        CartActivity cart = open(999, 499);
        // With the active network removed, the tap only toasts No Network and starts no checkout
        // activity.
        shadowOf(cart.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        cart.findViewById(R.id.rlPayWithRazorpay).performClick();
        assertEquals("No Network", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivityForResult());
    }
}
