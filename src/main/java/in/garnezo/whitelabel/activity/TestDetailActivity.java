/*
 * Empty screen whose behaviour comes entirely from BaseActivity's inherited helpers.
 */
package in.garnezo.whitelabel.activity;

public class TestDetailActivity extends BaseActivity {
}
