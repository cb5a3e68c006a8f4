/*
 * Sends the cart screen's three payment calls to the backend. Each public method flattens its
 * arguments into alternating key and value strings and hands them to post, together with a path
 * and one of the activity's callbacks. post builds a JSON body and POSTs it on a new thread to
 * backend_url plus the path. It passes the parsed reply, or null, back through runOnUiThread, so
 * the callbacks run on the main thread. Calls are independent; nothing here orders or cancels
 * them.
 */
package app.core.shared.util;

import android.util.Log;

import in.garnezo.cat.R;
import in.garnezo.whitelabel.activity.CartActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Talks to the app's backend for CartActivity. Each call posts JSON on a background thread and
 * hands the JSON answer, or null when the call fails, to the activity on the UI thread.
 */
public class PaymentHelper {
    private interface ResultHandler {
        void handle(JSONObject result);
    }

    private final CartActivity activity;
    private final String baseUrl;

    public PaymentHelper(CartActivity activity) {
        this.activity = activity;
        this.baseUrl = activity.getString(R.string.backend_url);
    }

    public void initiatePayment(String planId, String itemType, String planName, int planDays, int quantity,
                                int discount, String gateway) {
        // Every number becomes a string through "" + n, so the backend receives plan_days as "30",
        // not 30; the answer goes to handlePaymentInit.
        post("payments", new String[]{"plan_id", planId, "item_type", itemType, "plan_name", planName,
                "plan_days", "" + planDays, "quantity", "" + quantity, "discount", "" + discount,
                "gateway", gateway}, activity::handlePaymentInit);
    }

    public void verifyPayment(String paymentRequestId, String gateway, String orderId, String paymentId) {
        post("payments/verify", new String[]{"payment_request_id", paymentRequestId, "gateway", gateway,
                "order_id", orderId, "payment_id", paymentId}, activity::onPaymentVerified);
    }

    /**
     * The backend's answer to this error report is what reaches onPaymentFailure, so the failure
     * callback waits for this round trip.
     */
    public void reportPaymentError(String paymentRequestId, String gateway, int errorCode, String response) {
        post("payments/error", new String[]{"payment_request_id", paymentRequestId, "gateway", gateway,
                "error_code", "" + errorCode, "response", response}, activity::onPaymentFailure);
    }

    private void post(final String path, final String[] fields, final ResultHandler handler) {
        new Thread(() -> {
            JSONObject result = null;
            try {
                JSONObject body = new JSONObject();
                // Fields must alternate key and value; an odd length throws inside the try, the
                // exception is caught, and the handler then gets null.
                for (int i = 0; i < fields.length; i += 2) {
                    body.put(fields[i], fields[i + 1]);
                }
                // The path is appended directly, so backend_url has to end with a slash for
                // "payments" to land under it.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // Any status other than 200 leaves result null, the same outcome as an exception.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The \A delimiter makes next() return the whole body as one token; an empty
                    // body throws and is caught, which also yields null.
                    result = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                }
            } catch (Exception e) {
                Log.e("payment >> ", "Backend call " + path + " failed", e);
            }
            // Copied into a final local because the lambda below cannot capture result, which is
            // reassigned.
            final JSONObject answer = result;
            activity.runOnUiThread(() -> handler.handle(answer));
        }).start();
    }
}
