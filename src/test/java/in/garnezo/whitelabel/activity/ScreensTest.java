/*
 * Robolectric tests of three UI pieces. The first taps an ExpandableAdapter row to expand and
 * collapse it. The second uses the resume-test popup from BaseActivity offline and then online.
 * The third toggles TestSolutionActivity's solution panel with its button and its toolbar action
 * view. Each test drives views directly with performClick and inspects visibility, children,
 * toasts and the next started activity.
 */
package in.garnezo.whitelabel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.expandable.ExpandableAdapter;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import in.garnezo.cat.R;
import ui.widget.dialog.PopupDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void tappingASectionExpandsThenCollapsesIt() {
        // HomeActivity serves only as the context in which the adapter's row is inflated.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ExpandableAdapter adapter = new ExpandableAdapter(home, Arrays.asList("Maths", "English"),
                Arrays.asList(Arrays.asList("Algebra", "Geometry"), Arrays.asList("Grammar")));
        // A ListView parent is passed for inflation; the row is then used on its own and never
        // attached to the list.
        View row = adapter.getView(0, null, new ListView(home));
        LinearLayout content = row.findViewById(R.id.llSectionContent);
        TextView arrow = row.findViewById(R.id.tvArrow);

        // The first tap expands section 0: its two options appear in order and the arrow shows the
        // upward double angle.
        row.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(2, content.getChildCount());
        assertEquals("Geometry", ((TextView) content.getChildAt(1)).getText().toString());
        // The arrow text is trimmed before it is compared with the single icon character.
        assertEquals(String.valueOf(FontAwesomeIcons.fa_angle_double_up.character()), arrow.getText().toString().trim());

        // A second tap on the same row collapses it and turns the arrow back down.
        row.performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(String.valueOf(FontAwesomeIcons.fa_angle_double_down.character()), arrow.getText().toString().trim());
    }

    @Test
    public void resumeButtonOpensTheDashboardOnlyOnline() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        PopupDialog popup = home.showResumeTestPopup("t1", "a1", "10:00", "10:30");
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored for the online half of the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the tap only toasts No Network; the popup stays open and nothing is started.
        popup.findViewById(R.id.btnResume).performClick();
        assertEquals("No Network", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        popup.findViewById(R.id.btnResume).performClick();
        // Online, the tap starts TestDashboardActivity carrying resume_test plus the four values
        // given to the popup, and dismisses the popup.
        Intent dashboard = shadowOf(home).getNextStartedActivity();
        assertEquals(TestDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getBooleanExtra("resume_test", false));
        assertEquals("t1 a1 10:00 10:30", dashboard.getStringExtra("resume_test_id") + " " + dashboard.getStringExtra("resume_attempt_id")
                + " " + dashboard.getStringExtra("start_time") + " " + dashboard.getStringExtra("end_time"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void solutionButtonAndToolbarItemToggleThePanel() {
        Intent open = new Intent(Intent.ACTION_VIEW).putExtra("attempt_id", "a7").putExtra("test_id", "t3")
                .putExtra("test_total_questions", 25);
        // An explicit component lets Robolectric resolve the activity from the intent.
        open.setClassName("in.garnezo.cat", TestSolutionActivity.class.getName());
        TestSolutionActivity screen = Robolectric.buildActivity(TestSolutionActivity.class, open).setup().get();
        TextView panel = screen.findViewById(R.id.tvSolution);

        // The first button tap makes the panel visible, showing the summary built from the three
        // extras.
        screen.findViewById(R.id.btnSolution).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Test t3, attempt a7: 25 questions", panel.getText().toString());
        // The toolbar's action view is reached through actionMenuItem; its tap hides the panel
        // again.
        screen.actionMenuItem.getActionView().performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
