/*
 * Empty screen subclassing BaseActivity with no members of its own.
 */
package in.garnezo.whitelabel.activity;

public class TestResultActivity extends BaseActivity {
}
