/*
 * Empty screen; the resume popup opens it with BaseActivity's helpers.
 */
package in.garnezo.whitelabel.activity;

public class TestDashboardActivity extends BaseActivity {
}
