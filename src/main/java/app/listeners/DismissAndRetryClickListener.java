/*
 * Closes a chat alert dialog and then retries sending a chat message. The click dismisses the
 * builder's dialog first, then schedules adapter.resendMessage for the stored item and list
 * position 500 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import models.ChatMessageModel;

public class DismissAndRetryClickListener implements View.OnClickListener {

    public final BelritoAlertDialogBuilder dialog;
    public final ChatListAdapter adapter;
    public final ChatMessageModel item;
    public final int position;

    public DismissAndRetryClickListener(final ChatListAdapter adapter,
                                        final BelritoAlertDialogBuilder dialog,
                                        final ChatMessageModel item,
                                        final int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
        Runnable runQueryMessage = new Runnable() {
            public void run() {
                adapter.resendMessage(item,position);
            }
        };
        // new Handler() binds to the looper of the clicking thread, so the resend runs on that
        // thread half a second after the dismiss rather than inside the click itself.
        new Handler().postDelayed(runQueryMessage,500);
    }
}
