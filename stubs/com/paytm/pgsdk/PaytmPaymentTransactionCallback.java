// Part of the Paytm stand-in (billing): how the stand-in answers a transaction. The response holds
// STATUS, ORDERID, TXNID, RESPCODE and RESPMSG.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);
}
