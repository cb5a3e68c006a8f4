/*
 * Adds nothing; toolbar, messages and resume popup come from BaseActivity.
 */
package in.garnezo.whitelabel.activity;

public class HomeActivity extends BaseActivity {
}
