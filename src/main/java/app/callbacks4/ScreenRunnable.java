/*
 * Runs one of three actions chosen by kind. Kind 0 presses back on the customize screen. Kind 1
 * sends the typed text to the current chat as the current user. Any other kind refreshes the main
 * screen.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import messaging.MessageScreenHandler;

public final class ScreenRunnable implements Runnable {
    public final int kind;
    public final Object target;
    
public ScreenRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CustomizeProductDetailActivity) this.target).onBackPressed();
                return;
            case 1: {
                MessageScreenHandler handler = (MessageScreenHandler) this.target;
                MessageScreenActivity messageScreenActivity = handler.activity;
                String chatId = messageScreenActivity.chatId;
                // The text is read from the input field when this runs, so the message is whatever
                // the field holds at that moment.
                messageScreenActivity.sendMessage(messageScreenActivity.currentChat, messageScreenActivity.messageInput.getText().toString(), handler.activity.currentUser);
                return;
            }
            default:
                ((Theme1MainActivity) this.target).refreshScreen();
                return;
        }
    }
}
