/*
 * Handles the outcome of the chat-list API request. On failure it builds a text description of the
 * request, logs it as a request error and reports false to the callback. The description
 * identifies the visitor by the current user's email or by the stored email preference. On success
 * it converts each API chat and its messages into local models, stores the list on the application
 * instance, publishes a ChatEvent with "update" and reports true. Progress callbacks do nothing.
 */
package analytics;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultCallback;
import bus.EventDispatcher;
import events.ChatEvent;
import io.realm.Realm;
import models.ChatMessageModel;
import models.ChatModel;
import models.UserModel;

public class ChatFetchCallback implements ApiCallback {
    public final String deviceId;
    public final String requestTag;
    public final ResultCallback callback;

    public ChatFetchCallback(String deviceId, String requestTag, ResultCallback callback) {
        this.deviceId = deviceId;
        this.requestTag = requestTag;
        this.callback = callback;
    }

    @Override
    public void a(ApiException e, int statusCode, Map responseHeaders) {
        String uid = "";
        // The visitor id comes from the user stored in the default Realm when one exists.
        // Otherwise it comes from the "email" shared preference, which yields an empty string when
        // unset.
        UserModel user = ProductRepository.getCurrentUser(Realm.getDefaultInstance());
        if(user == null) {
           uid = BelritoApplication.instance.sharedPreferences.getString("email", "");
        } else {
            uid = user.getEmail();
        }
        String visitorId = uid;
        // The item id, status, type and update date are all null here, so string concatenation
        // writes each of them into the log message as the text "null".
        String messageIds = null;
        String status = null;
        String type = null;
        String updateDate = null;
        String requestMsg = "deviceId:"+deviceId+", itemId:"+ messageIds+", status:"+status+", type:"+type+", updateDate:"+updateDate+", visitorId:" +visitorId;
        String requestUrl = "/api/chats";
        RequestErrorLogger.logRequestError(requestMsg, e, "Brightcart", requestUrl, requestTag);
        callback.onComplete(false);
    }

    @Override
    public void c(Object result, int statusCode, Map responseHeaders) {
        List<Chat> chats = (List<Chat>)result;
        // A null result skips the whole update: no list is stored, no event is published and the
        // callback is not called at all.
        if (chats != null) {
            ArrayList<ChatModel> chatList = new ArrayList<>();
            for (Chat chat : chats) {
                ChatModel model = new ChatModel();
                model.id = chat.a();
                model.updateDate = chat.f();
                if (chat.c() != null)
                    chat.c().toString();
                List<Message> messages = chat.b() != null ? chat.b() : new ArrayList<Message>();
                ArrayList<ChatMessageModel> messageList = new ArrayList<>();
                // A chat whose message list is null is treated as having no messages.
                for (Message message : messages) {
                    ChatMessageModel messageModel = new ChatMessageModel();

                    // Missing content and a missing message type both become empty strings, so
                    // neither field is left null in the stored model.
                    if (message.m() != null)
                        messageModel.content = message.m().toString();
                    else
                        messageModel.content = "";

                    messageModel.id = message.b();
                    messageModel.createdAt = message.c();
                    messageModel.senderName = message.n();
                    messageModel.senderType = message.e();
                    messageModel.messageType = message.o() != null ? message.o().getValue() : "";
                    messageModel.attachment = message.f();
                    messageModel.attachmentName = message.h();
                    messageModel.readAt = message.d();
                    messageModel.sentAt = message.g();
                    messageModel.status = message.i();
                    messageModel.thumbnail = message.j();
                    messageModel.fileSize = message.k();
                    messageModel.displayDate = AppUtils.formatDate(message.l());
                    messageModel.chatId = message.a();

                    messageList.add(messageModel);
                }
                model.messages = messageList;
                if (chat.e() != null)
                    chat.e().getValue();

                model.status = chat.d();

                chatList.add(model);

            }
            // The list replaces the application-wide chat list before the event goes out, so
            // subscribers that read it when handling the event see the new chats.
            BelritoApplication.instance.chatList = chatList;
            EventDispatcher.getInstance().publish(new ChatEvent("update"));
            callback.onComplete(true, "");
        }
    }

    @Override
    public void b(long current, long total, boolean done) {

    }

    @Override
    public void d(long current, long total, boolean done) {

    }
}
