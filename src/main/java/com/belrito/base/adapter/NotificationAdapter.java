/*
 * Binds stored notifications to plain text rows that show the title and the message on two lines.
 * A tap opens the notification through CommonNotificationFragment. On each tap, the constructor's
 * context is cast to BelritoBaseActivity, so the adapter must be created with such an activity.
 * Both the context and the list are public fields that callers can replace.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;
import models.NotificationModel;

/** The notification list's adapter. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /** The notifications shown; later pages are added to it. */
    public RealmList<NotificationModel> notifications;
    /** A new page redraws the whole list instead of announcing the added rows. */
    public boolean reloadAll;

    public NotificationAdapter(Context context, RealmList<NotificationModel> notifications, boolean reloadAll) {
        this.context = context;
        // A null list is replaced by an empty RealmList, so the count starts at 0 instead of
        // failing.
        this.notifications = notifications != null ? notifications : new RealmList<>();
        this.reloadAll = reloadAll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Padding is in raw pixels, not dp: 32 at the sides and 24 above and below.
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationModel notification = notifications.get(position);
        ((TextView) holder.itemView).setText(notification.getTitle() + "\n" + notification.getMessage());
        holder.itemView.setOnClickListener(v -> com.belrito.base.fragment.CommonNotificationFragment.open(
                (com.belrito.base.activity.BelritoBaseActivity) context, notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
