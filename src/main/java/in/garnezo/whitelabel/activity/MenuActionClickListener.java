/*
 * Forwards any click to the activity's onOptionsItemSelected with its actionMenuItem, so the view
 * behaves like that menu item.
 */
package in.garnezo.whitelabel.activity;

import android.view.View;

class MenuActionClickListener implements View.OnClickListener {
    final TestSolutionActivity activity;

    MenuActionClickListener(TestSolutionActivity testSolutionActivity) {
        this.activity = testSolutionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onOptionsItemSelected(this.activity.actionMenuItem);
    }
}
