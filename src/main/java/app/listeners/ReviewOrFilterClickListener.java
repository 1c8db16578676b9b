/*
 * Shared click handler whose action depends on type: 0 sends a like for a review, 1 notifies a
 * shipping fragment's selection listener with null, and any other value clears a filter list's
 * selected items. target must be the object the chosen branch casts to, or the cast throws.
 */
package app.listeners;

import android.view.View;

import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.filters.FilterListTypeFragment;

public final class ReviewOrFilterClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ReviewOrFilterClickListener(final Object target,
                                       final int type) {
        super();

        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        final ReviewListAdapter.ReviewHolder holder;
        final CommonShippingFragment fragment;
        final FilterListTypeFragment filterFragment;

        switch (this.type) {
            case 0:
                // The review is taken from the adapter's list at the holder's position field, and
                // true marks the vote as a like.
                holder = (ReviewListAdapter.ReviewHolder) this.target;

                ReviewListAdapter.sendLikeOrDislikeCount(
                            holder.adapter,
                            holder.adapter.productId,
                            holder.adapter.reviews.get(holder.position),
                            true
                );

                // Both vote buttons are disabled and dimmed to half opacity right after sending,
                // so the same row cannot send a second vote.
                holder.likeButton.setEnabled(false);
                holder.likeButton.setAlpha(0.5f);

                holder.dislikeButton.setEnabled(false);
                holder.dislikeButton.setAlpha(0.5f);
                break;
            case 1:
                fragment = (CommonShippingFragment) this.target;

                fragment.selectionListener.select(
                    null
                );

                break;

            default:
                filterFragment = (FilterListTypeFragment) this.target;

                // The selection is cleared first and the adapter notified after, so the rows
                // redraw from the emptied selection.
                filterFragment.selectedItems.clear();

                filterFragment.recyclerView.getAdapter().notifyDataSetChanged();

                break;
        }
    }
}
