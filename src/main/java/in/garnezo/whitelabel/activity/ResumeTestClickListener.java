/*
 * Resumes an earlier test attempt from a popup. On click with the network available, it logs the
 * event and starts TestDashboardActivity with a resume flag, the test and attempt ids, and the
 * start and end times captured at construction, then dismisses the popup. Offline, it only shows a
 * message and leaves the popup open.
 */
package in.garnezo.whitelabel.activity;

import android.content.Intent;
import android.view.View;

import app.core.shared.util.EventLogger;
import ui.widget.dialog.PopupDialog;

class ResumeTestClickListener implements View.OnClickListener {
    final PopupDialog popup;
    final String testId;
    final String attemptId;
    final String startTime;
    final String endTime;
    final BaseActivity activity;

    ResumeTestClickListener(BaseActivity activity, String testId, String attemptId, String startTime, String endTime, PopupDialog popup) {
        this.activity = activity;
        this.testId = testId;
        this.attemptId = attemptId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (!EventLogger.isNetworkAvailable(this.activity.activityContext)) {
            this.activity.showMessage("No Network");
            return;
        }
        EventLogger.logEvent(this.activity.activityContext, "Test Resume Pop Up", "shown", "My Activity", 0);
        Intent intent = new Intent(this.activity.activityContext, TestDashboardActivity.class);
        intent.putExtra("resume_test", true);
        intent.putExtra("resume_test_id", this.testId);
        intent.putExtra("resume_attempt_id", this.attemptId);
        intent.putExtra("start_time", this.startTime);
        intent.putExtra("end_time", this.endTime);
        this.activity.activityContext.startActivity(intent);
        // The popup may be null; the dashboard is started either way.
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }
}
