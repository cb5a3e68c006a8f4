// Part of the Paytm stand-in (billing): an order, the gateway parameters given by the backend.
package com.paytm.pgsdk;

import java.util.Map;

public class e_2 {
    final Map<String, String> params;

    public e_2(Map<String, String> params) {
        this.params = params;
    }
}
