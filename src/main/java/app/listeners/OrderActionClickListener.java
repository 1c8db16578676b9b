/*
 * Handles two click kinds chosen by the int passed in. Kind 0 opens an order-tracking screen for
 * an order's first fulfillment. Any other kind opens a share link's URL with an ACTION_VIEW
 * intent, restricted to one app package when that package is installed. Both paths log an
 * analytics event before launching anything.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;

import analytics.AnalyticsTracker;
import analytics.AppUtils;

import models.ShareLink;

import java.util.List;

public final class OrderActionClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;
   public final Object extra;
   public final Object payload;

   public OrderActionClickListener(final Object target, final Object extra, final Object payload, final int kind) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
      this.payload = payload;
   }

   @Override
   public final void onClick(final View v) {
      switch (kind) {
         case 0: {
             final OrderShopifyAdapter adapter = (OrderShopifyAdapter) target;
             final List<graph.GraphNode.Fulfillment> list = (List<graph.GraphNode.Fulfillment>) extra;
             final graph.GraphNode.Order order = (graph.GraphNode.Order) payload;
             // Proceeds only when a first fulfillment exists and its n() list is not empty. The
             // first element's n() value is both logged and sent as the trackingUrl extra;
             // otherwise the click does nothing.
             if (list != null && list.size() > 0 && !list.get(0).n().isEmpty()) {
                 AnalyticsTracker.getInstance().trackOrderTracking(order, list.get(0).n().get(0).n());
                 final Intent intent = new Intent(adapter.context, CommonOrderTrackInfoActivity.class);
                 intent.putExtra("trackingUrl", list.get(0).n().get(0).n());
                 adapter.context.startActivity(intent);
             }
            return;
         }

         default: {
             final ShareLink link = (ShareLink) extra;
             final Context context = (Context) payload;
             // A null or empty URL is ignored, with no tracking and no intent.
             if (!TextUtils.isEmpty(link.getUrl())) {
                 AnalyticsTracker.getInstance().trackQuickAction(link.getId(), link.getName(), link.getUrl());
                 final Uri parse = Uri.parse(link.getUrl());
                 final Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                 final PackageManager packageManager = BelritoApplication.instance.getPackageManager();
                 boolean valid = false;
                 // getPackageInfo throws NameNotFoundException when the package is absent, which
                 // leaves valid false and the intent open to any handler.
                 try {
                     packageManager.getPackageInfo("com.facebook.orca", 1);
                     valid = true;
                 } catch (final PackageManager.NameNotFoundException ex) {
                 }
                 // Open the link in Messenger when it is installed
                 if (valid) {
                     intent2.setPackage("com.facebook.orca");
                 }
                 // The activity starts only when AppUtils.canOpenUrl accepts the URL. If no
                 // activity can take the intent, for example when the package is set but cannot
                 // handle it, ActivityNotFoundException is swallowed and nothing opens.
                 try {
                     if (AppUtils.canOpenUrl(link.getUrl())) {
                         context.startActivity(intent2);
                     }
                 } catch (ActivityNotFoundException ex2) {
                 }
             }
            return;
         }
      }
   }
}
