/*
 * Shows a one-plan cart passed in the launching intent and runs its purchase through either
 * Razorpay or Paytm. onCreate reads the cart, binds views and, in populateCart, copies the plan
 * fields into activity state. makePayment checks that state and asks PaymentHelper to initiate a
 * payment. handlePaymentInit then takes a response whose data holds a request id and gateway
 * params, and opens the gateway chosen by the paymentMethod field. paymentRequestId and
 * razorpayOrderId are stored between these steps and read again by the Razorpay success and error
 * callbacks, so each step relies on the one before it having run.
 */
package in.garnezo.whitelabel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.snackbar.Snackbar;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import app.core.shared.model.Cart;
import app.core.shared.model.CartItem;
import app.core.shared.util.EventLogger;
import app.core.shared.util.PaymentHelper;

import in.garnezo.cat.R;
import in.garnezo.whitelabel.views.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends BaseActivity implements PaymentResultListener {

    /**
     * Set to this in onCreate and used for logging, network checks and starting activities.
     */
    Context context;
    private CircularProgressView progressView;
    private TextView noDataText;
    private MyTextView itemNameText, priceText, finalPriceText, payableText;
    private LinearLayout contentLayout;
    private RelativeLayout razorpayButton;
    private ImageView paytmButton;
    /**
     * Read from the "cartObj" extra; it is non-null once onCreate gets past its early return.
     */
    private Cart cartData;
    /**
     * Copied from the cart in populateCart and passed unchanged to initiatePayment; a planDays of
     * 0 counts as unset and blocks makePayment.
     */
    private int planQuantity, discountAmount, planDays;
    /**
     * paymentRequestId comes from handlePaymentInit and razorpayOrderId from
     * startRazorpayCheckout; onPaymentSuccess needs both. packageName comes from the first cart
     * item and is forwarded to PostPurchaseActivity.
     */
    private String packageName, planId, planName, paymentRequestId,
        razorpayOrderId;
    /**
     * Overwritten in makePayment and read by handlePaymentInit and the event logs; any value other
     * than razorpay means Paytm.
     */
    private String paymentMethod = "paytm";
    PaymentHelper paymentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.enter, R.anim.exit);
        context = this;

        // Without a Cart under "cartObj" the screen finishes before setContentView, so no views
        // are bound and populateCart never runs.
        cartData = (Cart) getIntent().getSerializableExtra("cartObj");
        if (cartData == null) {
            showMessage("Please try later");
            finish();
            return;
        }

        setContentView(R.layout.cart_detail);
        super.setupToolbar("Make Payment");
        // bindViews must run before populateCart, which writes into the views it assigns.
        bindViews();
        populateCart();
        // Loads the Razorpay checkout ahead of time so a later checkout opens faster.
        Checkout.preload(getApplicationContext());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        EventLogger.logScreen(context, "Cart");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Makes the toolbar's up arrow act like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindViews() {
        progressView = findViewById(R.id.progress_view);
        noDataText = findViewById(R.id.no_data_text);
        contentLayout = findViewById(R.id.llContent);
        finalPriceText = findViewById(R.id.tvFinalPrice);
        priceText = findViewById(R.id.tvPrice);
        itemNameText = findViewById(R.id.tvItemName);
        payableText = findViewById(R.id.tvPayableAmount);
        razorpayButton = findViewById(R.id.rlPayWithRazorpay);
        paytmButton = findViewById(R.id.ivPayWithPaytm);

        // Stays hidden until showNoData reveals it for an empty cart.
        noDataText.setVisibility(View.GONE);
        paymentHelper = new PaymentHelper(this);
    }

    private void showNoData() {
        progressView.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText("Please try later");
        // The snackbar is added only when the device is offline; the text message shows either
        // way.
        if (!EventLogger.isNetworkAvailable(context)) showSnackbar("No Network");
    }

    // ********** METHODS FOR INITIALIZING payment *************
    public void handlePaymentInit(JSONObject result){
        // A null response only shows a message; no ids are stored and no gateway opens.
        if(result == null){
            showMessage("Please try later");
            return;
        }

        try {

            // A response without "data" is dropped silently: no message and no gateway.
            if (result.has("data")) {

                JSONObject resultData = result.getJSONObject("data");

                // Stored before either gateway opens, because onPaymentSuccess and onPaymentError
                // send it back to PaymentHelper.
                paymentRequestId = resultData.getString("id");

                JSONObject paymentGatewayParams = resultData
                    .getJSONObject("payment_gateway_params");


                // Case-insensitive match; any other value, including the default, starts Paytm.
                if (paymentMethod.equalsIgnoreCase("razorpay")) {
                    EventLogger.logEvent(context, "Edge_Payment_Initialize", "razorpay", "CartActivity", 0);
                    startRazorpayCheckout(paymentGatewayParams);
                } else {
                    EventLogger.logEvent(context, "Edge_Payment_Initialize", "paytm", "CartActivity", 0);
                    startPaytmPayment(paymentGatewayParams);
                }

            }
        }
        catch (JSONException e) {
            // A missing id or payment_gateway_params lands here; both catch blocks show the same
            // message.
            showMessage("Please try later");
        } catch (Exception e) {
            showMessage("Please try later");
        }

    }



    // ********** METHODS FOR FAILED payment *************
    public void onPaymentFailure(JSONObject result){
        // The local copy falls back to an empty label when the field is null or empty.
        String paymentMethod = this.paymentMethod != null && !this.paymentMethod.isEmpty() ? this.paymentMethod : "";
        EventLogger.logEvent(context, "Edge_Payment_Failed", paymentMethod, "CartActivity", 0);
        showSnackbar("Payment failure.Please contact helpdesk@learning.example for  further assistance");
    }


    // ********** METHODS FOR INITIATING MAKE PAYMENT *************
    public void makePayment(View view) {
        // The network is checked first, so going offline changes no payment state.
        if (!EventLogger.isNetworkAvailable(context)) {
            showMessage("No Network");
            return;
        }
        // All three values are set only by populateCart, so an empty cart, which returns early
        // there, always ends in the else branch.
        if (planName != null && planId != null && planDays != 0) {
            // Only razorpayButton selects Razorpay; any other view passed in selects Paytm.
            paymentMethod = view == razorpayButton ? "razorpay" : "paytm";
            EventLogger.logEvent(context, "Payment:init", context.getResources().getString(R.string.app_short_name), paymentMethod, 0);
            paymentHelper.initiatePayment(planId, "subscription-plan", planName,
                planDays, planQuantity, discountAmount, paymentMethod);
        } else {
            showMessage("Please try later");
        }
    }


    // ********** METHODS FOR VERIFIED RAZORPAY payment *************
    public void onPaymentVerified(JSONObject result){
        // A null verification result shows a message but logs no success and does not navigate.
        if(result == null){
            showSnackbar("There seems an error.Your payment is safe with us.Please contact helpdesk@learning.example for  further assistance");
            return;
        }
        String paymentMethod = this.paymentMethod != null && !this.paymentMethod.isEmpty() ? this.paymentMethod : "";
        EventLogger.logEvent(context, "Edge_Payment_Success", paymentMethod, "CartActivity", 0);
        // Marks BaseActivity's shared refreshHandler as needing a refresh before this screen
        // leaves.
        BaseActivity.refreshHandler.setRefreshNeeded(true);

        // redirect to post purchase page
        Intent intent = new Intent(context, PostPurchaseActivity.class);
        intent.putExtra("package_name", packageName);
        context.startActivity(intent);
        // Finishing removes the cart, so going back from the post-purchase screen does not return
        // here.
        finish();
    }


    // ********** METHODS FOR RAZORPAY payment *************
    public void startRazorpayCheckout(JSONObject paymentGatewayParams) {

        // Create instance of Razorpay checkout
        final Checkout razorpayCheckout = new Checkout();
        razorpayCheckout.setImage(R.drawable.applogo);

        try {


            // Get all values from paymentGatewayParams (customer facing)
            String name = paymentGatewayParams.getString("name");
            String description = paymentGatewayParams.getString("description");
            JSONObject razorpayOrderResponse = paymentGatewayParams
                    .getJSONObject("razorpay_order_response");

            // The order id goes into a field because onPaymentSuccess sends it for verification.
            int amount = razorpayOrderResponse.getInt("amount");
            razorpayOrderId = razorpayOrderResponse.getString("id");


            // Validate values

            if (name == null) {
                name = "StudyPoint";
            }

            // Checkout opens only with both ids, a description and a nonzero amount; for example,
            // an order response with amount 0 shows a message and returns.
            if (paymentRequestId == null || paymentRequestId.isEmpty() || razorpayOrderId == null
                    || razorpayOrderId.isEmpty() || description == null || amount == 0) {

                showMessage("Please try later ");
                return;
            }

            // Create json obj for checkout open
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("name", name);
            jsonObj.put("description", description);
            jsonObj.put("currency", "INR");
            // The amount is sent as the string form of the order response's integer, and the order
            // id goes under two keys.
            jsonObj.put("amount", String.valueOf(amount));
            jsonObj.put("order_id", razorpayOrderId);
            jsonObj.put("razorpay_order_id", razorpayOrderId);

            //Checkout opens
            razorpayCheckout.open(this, jsonObj);

        } catch (Exception e) {
            // Any failure, including a missing JSON key, is logged with its stack trace.
            showMessage("Please try later");
            Log.e("payment >> ", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The name of the function has to be
     * onPaymentSuccess
     */
    @Override
    public void onPaymentSuccess(String razorPayPaymentId) {
        // Verification needs all three ids: the payment id from Razorpay and the two stored
        // earlier in handlePaymentInit and startRazorpayCheckout.
        if (razorPayPaymentId != null && !razorPayPaymentId.isEmpty()
                && razorpayOrderId != null && !razorpayOrderId.isEmpty()
                && paymentRequestId != null && !paymentRequestId.isEmpty()) {

            paymentHelper.verifyPayment(paymentRequestId, "razorpay", razorpayOrderId, razorPayPaymentId);
        } else {
            showMessage("Please try later");
        }

    }

    /**
     * The name of the function has to be
     * onPaymentError
     */
    @Override
    public void onPaymentError(int errorCode, String response) {
        // Logged with an empty method label; the error is then reported under the stored
        // paymentRequestId.
        EventLogger.logEvent(context, "Payment:fail", context.getResources().getString(R.string.app_short_name), "", 0);
        paymentHelper.reportPaymentError(paymentRequestId, "razorpay", errorCode, response);
    }


    // ********** METHODS FOR PAYTM payment *************
    private void startPaytmPayment(JSONObject paymentGatewayParams) {

        try {


            //Getting the Paytm service instance
            PaytmPGService paytmService = PaytmPGService.getProductionService();

            //Building a Hashmap containing mandatory fields for paytm checkout
            //Here all these values come from obj got from backend
            Map<String, String> paramMap = new HashMap<>();
            // All nine fields are copied verbatim from the gateway params; if any is missing,
            // JSONException is thrown and only a message is shown.
            paramMap.put("MID", paymentGatewayParams.getString("MID"));
            paramMap.put("ORDER_ID", paymentGatewayParams.getString("ORDER_ID"));
            paramMap.put("CUST_ID", paymentGatewayParams.getString("CUST_ID"));
            paramMap.put("INDUSTRY_TYPE_ID", paymentGatewayParams.getString("INDUSTRY_TYPE_ID"));
            paramMap.put("CHANNEL_ID", paymentGatewayParams.getString("CHANNEL_ID"));
            paramMap.put("TXN_AMOUNT", paymentGatewayParams.getString("TXN_AMOUNT"));
            paramMap.put("WEBSITE", paymentGatewayParams.getString("WEBSITE"));
            paramMap.put("CALLBACK_URL", paymentGatewayParams.getString("CALLBACK_URL"));
            paramMap.put("CHECKSUMHASH", paymentGatewayParams.getString("CHECKSUMHASH"));


            //Creating a paytm order object using the hashmap
            PaytmOrder order = new PaytmOrder(paramMap);


            // The order must be initialized before startPaymentTransaction; the second argument is
            // passed as null.
            paytmService.initialize(order, null);

            // The transaction result goes to a PaytmTransactionCallback built with this activity.
            paytmService.startPaymentTransaction(this, true, true, new PaytmTransactionCallback(this));

        } catch (JSONException je) {
            showMessage("Please try later");
            Log.d("payment >> ", "Error startPaytmPaymentWithPaytm JSON in dataObj");
        } catch (Exception e) {
            showMessage("Please try later");
            Log.d("payment >> ", "Error startPaytmPaymentWithPaytm");
        }
    }



    public void populateCart() {

        ArrayList<CartItem> items = cartData.getItems();

        // A null or empty list shows the no-data state and leaves the plan fields unset, so
        // makePayment refuses to proceed.
        if (items == null || items.size() == 0) {
            showNoData();
            return;
        }

        progressView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        planName = cartData.getPlanName();
        planDays = cartData.getPlanDays();
        planQuantity = cartData.getPlanQuantity();
        discountAmount = cartData.getDiscountAmount();

        // Only the first item is read; any further items are not shown or paid for.
        CartItem item = items.get(0);

        planId = item.getPlanId();
        packageName = item.getPackageName();
        itemNameText.setText(packageName);
        int finalPrice = item.getFinalPrice();
        int price = item.getPrice();
        item.getDiscount();

        // For a discount, for example price 500 and finalPrice 400, "500.00" is shown struck
        // through beside "400.00". Otherwise the price is hidden and finalPrice appears as a plain
        // integer such as "400".
        if (finalPrice < price) {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(String.format("%.2f", (float) price));
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            finalPriceText.setText(String.format("%.2f", (float) finalPrice));

        } else {
            priceText.setVisibility(View.GONE);
            finalPriceText.setText(""+finalPrice);
        }

        // The payable amount comes straight from the cart, not from the item prices.
        payableText.setText(String.format("%.2f", (float) cartData.getPayableAmount()));
    }

    public void showSnackbar(String message){
        // The snackbar is attached to the coordinatorLayout and is indefinite, so it stays until
        // its Ok action is pressed.
        CoordinatorLayout root = findViewById(R.id.coordinatorLayout);
        CartSnackbarClickListener snackbarCallback = new CartSnackbarClickListener(this);
        Snackbar snackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        // Five lines allow the long failure messages to show without being cut short.
        textView.setMaxLines(5);
        // The Ok action is handled by a CartSnackbarClickListener built with this activity.
        snackbar.setAction("Ok", snackbarCallback);
        snackbar.setActionTextColor(getResources().getColor(R.color.correct_answer_background));
        snackbar.show();
    }

}
