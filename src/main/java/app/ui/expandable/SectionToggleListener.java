/*
 * Handles taps on one collapsible section: it records the tapped position on the adapter, then
 * hides or shows the content with a slide animation and swaps the arrow icon. Expanding also has
 * the adapter fill the content.
 */
package app.ui.expandable;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.joanzapata.iconify.widget.IconTextView;

import in.garnezo.cat.R;

class SectionToggleListener implements View.OnClickListener {

    final int position;
    final LinearLayout content;
    final IconTextView arrow;
    final ExpandableAdapter adapter;

    SectionToggleListener(ExpandableAdapter adapter, final int position, final LinearLayout content, final IconTextView arrow) {
        this.adapter = adapter;
        this.position = position;
        this.content = content;
        this.arrow = arrow;
    }

    @Override
    public void onClick(final View v) {
        // Set before the branch, so collapsing a section also updates the last-clicked position.
        adapter.lastClickedPosition=position;
        // Any other visibility, including INVISIBLE, counts as collapsed and expands the section.
        if (content.getVisibility() == View.VISIBLE) {
            arrow.setText("{fa-angle-double-down }");
            content.setVisibility(View.GONE);
            content.startAnimation(AnimationUtils.loadAnimation(ExpandableAdapter.context, R.anim.slide_down));
        } else {
            arrow.setText("{fa-angle-double-up }");
            content.setVisibility(View.VISIBLE);
            content.startAnimation(AnimationUtils.loadAnimation(ExpandableAdapter.context, R.anim.slide_up));
            // Remember the opened section and fill it for this position
            adapter.expandedContent=content;
            adapter.showSection(position, adapter.sectionData, adapter.sectionOptions);
        }
    }
}
