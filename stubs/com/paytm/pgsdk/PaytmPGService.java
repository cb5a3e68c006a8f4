// Stand-in for the Paytm payment service (billing). No payment is taken: a transaction answers
// failed (unpaid) on the main thread, unless a test's own call has set the next answer.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static Bundle nextResponse;
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** For tests only: the answer that the next transaction gives. */
    public static void setNextResponse(Bundle response) {
        nextResponse = response;
    }

    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Activity activity, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = nextResponse;
        nextResponse = null;
        if (response == null) {
            response = new Bundle();
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "227");
            response.putString("RESPMSG", "Payment not made");
        }
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        final Bundle answer = response;
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(answer));
    }
}
