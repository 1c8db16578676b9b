package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.belrito.theme1.activity.Theme1MainActivity;

/** Drawer menu taps: hands the tapped row's position to the main screen. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Theme1MainActivity activity;

    public ItemClickListener(Theme1MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is passed on; the row's view and id are ignored.
        activity.onMenuItemSelected(position);
    }
}
