package in.garnezo.whitelabel.activity;

import android.util.Log;
import android.view.View;

/**
 * The Ok action of CartActivity's snackbar; the snackbar closes itself when it is tapped.
 */
class CartSnackbarClickListener implements View.OnClickListener {
    final CartActivity activity;

    CartSnackbarClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("payment >> ", "Snackbar acknowledged");
    }
}
