/*
 * Swagger API callback for one page of notifications. A successful response is cast to
 * NotificationListPaginatedDto. It is handed, with the listener and page number, to a
 * NotificationMapTask posted on the main Looper. The two progress methods do nothing.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.Map;

public class NotificationApiCallback implements ApiCallback
{
    public final ResultListener listener;
    /**
     * Page number that was requested; NotificationMapTask reports page + 1 as the next one.
     */
    public final int page;

    public NotificationApiCallback(final ResultListener listener, final int page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void c(Object result, int statusCode, Map responseHeaders)
    {
        NotificationListPaginatedDto response = (NotificationListPaginatedDto) result;
        new Handler(Looper.getMainLooper()).post(new NotificationMapTask(response, this.listener, this.page));
    }

    @Override
    public void d(long contentLength, long bytesRead, boolean done)
    {
    }

    @Override
    public void b(long contentLength, long bytesWritten, boolean done)
    {
    }

    /**
     * Failures are passed on as an unsuccessful result.
     */
    @Override
    public void a(ApiException e, int statusCode, Map responseHeaders)
    {
        this.listener.onResult(false);
    }
}
