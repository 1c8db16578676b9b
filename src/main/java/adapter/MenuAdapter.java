/*
 * getView inflates or reuses a row and clears its child area, then either shows the logout title
 * or binds the entry. For an expanded group it also builds a fresh child row for each child.
 * Selection and expansion are read from the public fields on every getView call.
 */
package adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme1.activity.Theme1MainActivity;

import java.util.ArrayList;
import java.util.List;

import models.MenuItem;
import models.SpecialMenuItem;

/**
 * Rows of the drawer menu: one per top-level entry (MenuItem or the LOGOUT_MENU entry). An
 * expanded group also lists its children; tapping a child opens it on the main screen. The
 * selected entry (selectedId) or child (selectedChildId, parent id + menu id) is shown in bold.
 */
public class MenuAdapter extends BaseAdapter {
    public final Theme1MainActivity activity;
    public List<Object> items;
    public String selectedId = "";
    public String selectedChildId = "";
    /** Menu ids of the groups whose children are shown. */
    public final ArrayList<String> expandedGroups = new ArrayList<>();

    public MenuAdapter(Theme1MainActivity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null item list gives an empty menu.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.menu_item_theme1, parent, false);
        BelritoTextView titleTv = row.findViewById(R.id.menuTitleTv);
        LinearLayout childrenLayout = row.findViewById(R.id.menuChildrenLayout);
        // A reused row may still hold another group's children, so they are cleared and hidden
        // first.
        childrenLayout.removeAllViews();
        childrenLayout.setVisibility(View.GONE);

        Object item = items.get(position);
        if (item instanceof SpecialMenuItem) {
            titleTv.setText(R.string.menu_logout);
            // The typeface is reset so that a reused row that was bold shows the logout entry in
            // the regular face.
            titleTv.setTypeface(Typeface.DEFAULT);
            return row;
        }
        MenuItem menuItem = (MenuItem) item;
        bindTitle(titleTv, menuItem, menuItem.getMenuId().equals(selectedId));

        // Children show only for a GROUP whose id is in expandedGroups and that has a child list;
        // each child must be a MenuItem or the cast fails.
        if ("GROUP".equals(menuItem.getType()) && expandedGroups.contains(menuItem.getMenuId())
                && menuItem.getChildren() != null) {
            childrenLayout.setVisibility(View.VISIBLE);
            for (Object childObject : menuItem.getChildren()) {
                MenuItem child = (MenuItem) childObject;
                View childRow = LayoutInflater.from(activity)
                        .inflate(R.layout.menu_item_theme1, childrenLayout, false);
                bindTitle(childRow.findViewById(R.id.menuTitleTv), child,
                        (menuItem.getMenuId() + child.getMenuId()).equals(selectedChildId));
                // Only child rows get a listener here; the tap hands the child to the activity.
                childRow.setOnClickListener(v -> activity.handleMenuItem(child));
                childrenLayout.addView(childRow);
            }
        }
        return row;
    }

    private static void bindTitle(BelritoTextView titleTv, MenuItem menuItem, boolean selected) {
        titleTv.setText(menuItem.getTitle());
        // The colour is applied only when set; parseColor throws on text it cannot read.
        if (!TextUtils.isEmpty(menuItem.getColor())) {
            titleTv.setTextColor(Color.parseColor(menuItem.getColor()));
        }
        titleTv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
