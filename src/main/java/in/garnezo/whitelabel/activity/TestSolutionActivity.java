/*
 * Builds a one-line summary of an attempt from the intent extras and puts it in a text panel. Two
 * controls show or hide that panel: the layout's solution button and a toolbar item whose action
 * view is a button. onOptionsItemSelected also routes that item to handleSolutionClick, which
 * flips the panel between visible and gone. actionMenuItem is only set once onCreateOptionsMenu
 * has run.
 */
package in.garnezo.whitelabel.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.garnezo.cat.R;

/**
 * The solutions of one attempt. The solution button and the toolbar item both toggle the panel.
 */
public class TestSolutionActivity extends BaseActivity {

    /**
     * Package-visible and compared by identity in onOptionsItemSelected; it stays null until the
     * menu is created.
     */
    MenuItem actionMenuItem;
    private TextView solutionPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_solution);
        setupToolbar("Solutions");
        solutionPanel = findViewById(R.id.tvSolution);
        // A missing count shows as 0 and a missing id as the word null; with t3, a7 and 25, the
        // text reads "Test t3, attempt a7: 25 questions".
        solutionPanel.setText("Test " + getIntent().getStringExtra("test_id") + ", attempt "
                + getIntent().getStringExtra("attempt_id") + ": "
                + getIntent().getIntExtra("test_total_questions", 0) + " questions");
        findViewById(R.id.btnSolution).setOnClickListener(new SolutionClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        actionMenuItem = menu.add("Solution");
        actionMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Button actionView = new Button(this);
        actionView.setText("Solution");
        // With an action view set, taps on this button are handled by its own listener.
        actionView.setOnClickListener(new MenuActionClickListener(this));
        actionMenuItem.setActionView(actionView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == actionMenuItem) {
            handleSolutionClick();
            return true;
        }
        // The home arrow is present because setupToolbar enables the up button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void handleSolutionClick() {
        // Toggles only between VISIBLE and GONE; an INVISIBLE panel counts as not visible, so it
        // becomes VISIBLE.
        solutionPanel.setVisibility(solutionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
