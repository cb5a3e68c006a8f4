/*
 * Hands every click straight to the activity's handleSolutionClick, whatever view was clicked.
 */
package in.garnezo.whitelabel.activity;

import android.view.View;

class SolutionClickListener implements View.OnClickListener {
    final TestSolutionActivity activity;

    SolutionClickListener(TestSolutionActivity testSolutionActivity) {
        this.activity = testSolutionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleSolutionClick();
    }
}
