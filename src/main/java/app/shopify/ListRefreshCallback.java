/*
 * Toggle callback that, whatever the success flag, hands its stored position and item list to
 * AppBootstrap.postSelectedItem.
 */
package app.shopify;

import java.util.List;

import analytics.ToggleCallback;

public final class ListRefreshCallback implements ToggleCallback
{
    public final int position;
    public final List items;

    @Override
    public final void onResult(final boolean success)
    {
        AppBootstrap.postSelectedItem(this.position, this.items);
    }

    public ListRefreshCallback(final int position, final List items)
    {
        this.position = position;
        this.items = items;
    }
}
