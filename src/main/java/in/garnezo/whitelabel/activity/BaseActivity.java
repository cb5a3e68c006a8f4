package in.garnezo.whitelabel.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.garnezo.cat.R;
import ui.widget.dialog.PopupDialog;

/**
 * Shared by the app's screens: the toolbar, short messages and the resume-test popup.
 */
public class BaseActivity extends AppCompatActivity {

    /** Set after a purchase so that screens showing the user's plans reload them. */
    public static class RefreshHandler {
        public boolean refreshNeeded;

        public void setRefreshNeeded(boolean refreshNeeded) {
            this.refreshNeeded = refreshNeeded;
        }
    }

    public static final RefreshHandler refreshHandler = new RefreshHandler();

    Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** Offers to resume an unfinished test; its button opens the test dashboard. */
    public PopupDialog showResumeTestPopup(String testId, String attemptId, String startTime, String endTime) {
        PopupDialog popup = new PopupDialog(this, R.layout.popup_resume_test);
        popup.findViewById(R.id.btnResume).setOnClickListener(
                new ResumeTestClickListener(this, testId, attemptId, startTime, endTime, popup));
        popup.show();
        return popup;
    }
}
