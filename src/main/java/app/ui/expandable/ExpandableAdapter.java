/*
 * Backs a ListView with one row per section title. Each row gets a SectionToggleListener bound to
 * its position, content area and arrow. showSection fills the layout held in expandedContent with
 * one TextView per option of a section. sectionData and sectionOptions are indexed in parallel, so
 * sectionOptions.get(i) holds the options of title i.
 */
package app.ui.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import in.garnezo.cat.R;

import java.util.List;

/**
 * Rows of sections for a ListView. A tap on a row expands it with its options or collapses it.
 */
public class ExpandableAdapter extends BaseAdapter {
    /**
     * Static, so constructing another adapter replaces the context that every instance uses to
     * inflate and build views.
     */
    static Context context;
    final List<String> sectionData;
    final List<List<String>> sectionOptions;
    /**
     * -1 stands for no row clicked yet.
     */
    int lastClickedPosition = -1;
    LinearLayout expandedContent;

    public ExpandableAdapter(Context context, List<String> sectionData, List<List<String>> sectionOptions) {
        ExpandableAdapter.context = context;
        this.sectionData = sectionData;
        this.sectionOptions = sectionOptions;
    }

    @Override
    public int getCount() {
        return sectionData.size();
    }

    @Override
    public Object getItem(int position) {
        return sectionData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row gets a fresh
        // listener carrying its own position.
        View row = LayoutInflater.from(context).inflate(R.layout.expandable_row, parent, false);
        ((TextView) row.findViewById(R.id.tvSectionTitle)).setText(sectionData.get(position));
        LinearLayout content = row.findViewById(R.id.llSectionContent);
        IconTextView arrow = row.findViewById(R.id.tvArrow);
        row.setOnClickListener(new SectionToggleListener(this, position, content, arrow));
        return row;
    }

    void showSection(int position, List<String> sectionData, List<List<String>> sectionOptions) {
        // Cleared first so that expanding again does not append the options twice; with options
        // Algebra and Geometry, the layout ends with exactly two children.
        expandedContent.removeAllViews();
        for (String option : sectionOptions.get(position)) {
            TextView optionView = new TextView(context);
            optionView.setText(option);
            expandedContent.addView(optionView);
        }
    }
}
