package in.garnezo.whitelabel.activity;

import android.os.Bundle;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

/**
 * Paytm's answer for CartActivity: a successful transaction is verified at the backend, any
 * other is reported as a payment error.
 */
class PaytmTransactionCallback implements PaytmPaymentTransactionCallback {
    final CartActivity activity;

    PaytmTransactionCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransactionResponse(Bundle response) {
        String orderId = response.getString("ORDERID");
        if ("TXN_SUCCESS".equals(response.getString("STATUS"))) {
            activity.paymentHelper.verifyPayment(orderId, "paytm", orderId, response.getString("TXNID"));
        } else {
            activity.paymentHelper.reportPaymentError(orderId, "paytm",
                    Integer.parseInt(response.getString("RESPCODE", "0")), response.getString("RESPMSG"));
        }
    }
}
