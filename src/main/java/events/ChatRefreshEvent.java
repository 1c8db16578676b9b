package events;

/** Asks the chat screens to reload their chats. */
public class ChatRefreshEvent {
}
