/*
 * Dispatches a view click by kind. Kind 0 casts target to an OrderShopifyAdapter and passes extra
 * to onOrderClicked as the clicked order. Any other kind casts target to a ShowcaseSectionBuilder
 * and opens a sorted category using the category id, sort key, hidden-products flag and item
 * itself from the ShowcaseModel in extra.
 */
package app.listeners;

import android.view.View;

import com.belrito.base.adapter.OrderShopifyAdapter;

import analytics.ShowcaseSectionBuilder;

import models.ShowcaseModel;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Selects the onClick branch; target and extra must have the types that branch casts to, or the
    * cast throws ClassCastException.
    */
   public final int kind;

   public final Object target;
   public final Object extra;

   public ActionClickListener(final Object target, final Object extra, final int kind) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final void onClick(final View clickedView) {
      switch (kind) {
         case 0: {
             ((OrderShopifyAdapter) target).onOrderClicked((graph.GraphNode.Order) extra);
             return;
         }

         default: {
            final ShowcaseSectionBuilder sectionBuiled = (ShowcaseSectionBuilder) target;
            final ShowcaseModel item = (ShowcaseModel) extra;
            sectionBuiled.openSortedCategory(item.getCategoryId(), item.getSortKey(), item.isHideHiddenProducts(), item);
            return;
         }
      }
   }
}
