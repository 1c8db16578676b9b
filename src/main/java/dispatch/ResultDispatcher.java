package dispatch;

import app.shopify.ResultListener;
import io.swagger.client.model.PdpRichTextResponseDto;

/** Main-thread step of a backend answer. Kind 2 (the product page's rich text): the listener gets true with the answer's HTML. */
public final class ResultDispatcher implements Runnable {
    public final ResultListener listener;
    public final Object response;
    public final int kind;

    public ResultDispatcher(ResultListener listener, Object response, int kind) {
        this.listener = listener;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Casts whatever kind is given; a response of another type throws ClassCastException.
        listener.onResult(true, ((PdpRichTextResponseDto) response).html);
    }
}
