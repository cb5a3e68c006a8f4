/*
 * An empty screen; all its behaviour is inherited from BaseActivity.
 */
package in.garnezo.whitelabel.activity;

public class PostPurchaseActivity extends BaseActivity {
}
