/*
 * WebChromeClient that shows a page's custom view full screen, passes permission requests to the
 * main thread and opens a system chooser for file inputs. onShowCustomView hides the content view,
 * adds the page's frame to contentParent and hooks any focused VideoView. onHideCustomView
 * reverses these steps and clears the saved state, and both methods report the change to the
 * listener. onShowFileChooser holds the page's callback in fileCallback until the host passes the
 * result to onFileChosen.
 */
package analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import tasks.PermissionRunnable;

public class FullscreenController extends WebChromeClient
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
                   MediaPlayer.OnErrorListener {

    public interface FullscreenListener { void onFullscreenChanged(boolean isFullscreen); }
    public View contentView;
    public FrameLayout videoFrame;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * True from a successful onShowCustomView until onHideCustomView. While it is false,
     * onHideCustomView returns at once.
     */
    public boolean customViewShown;
    public FullscreenListener listener;
    public Object host;
    public ViewGroup contentParent;
    /**
     * Callback for the page's pending file input. At most one is held at a time.
     */
    public ValueCallback<Uri[]> fileCallback;

    public static final int DEFAULT_VALUE = 0;

    public FullscreenController() {}

    public FullscreenController(Object host, View content, ViewGroup parent) {
        this.host = host; contentView = content; contentParent = parent;
    }

    @Override public View getVideoLoadingProgressView(){ return super.getVideoLoadingProgressView();}

    @Override public void onPermissionRequest(PermissionRequest request) {
        // Posting the request makes the PermissionRunnable (kind 5) run on the main looper,
        // whatever thread the request arrives on.
        new Handler(Looper.getMainLooper()).post(
            new PermissionRunnable(this, request, 5)
        );
    }

    @Override public void onShowCustomView(View view, CustomViewCallback cb) {
        // Only a FrameLayout is accepted. Any other view is ignored and leaves every field
        // unchanged.
        if (!(view instanceof FrameLayout)) return;
        FrameLayout fl = (FrameLayout) view;
        View vv = fl.getFocusedChild();
        customViewShown = true; videoFrame = fl; customViewCallback = cb;
        contentView.setVisibility(View.INVISIBLE);
        contentParent.addView(videoFrame, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentParent.setVisibility(View.VISIBLE);
        // When the focused child is a VideoView, its completion ends full screen through
        // onCompletion. onError returns false, which on Android also leads to the completion
        // listener.
        if (vv instanceof VideoView) {
            VideoView vw=(VideoView)vv;
            vw.setOnPreparedListener(this); vw.setOnCompletionListener(this); vw.setOnErrorListener(this);
        }
        if (listener != null) listener.onFullscreenChanged(true);
    }

    @Override public void onHideCustomView() {
        if (!customViewShown) return;
        contentParent.setVisibility(View.INVISIBLE);
        contentParent.removeView(videoFrame);
        contentView.setVisibility(View.VISIBLE);
        // onCustomViewHidden is skipped when the callback's class name contains ".chromium."; any
        // other callback is told that the view is gone.
        if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
            customViewCallback.onCustomViewHidden();
        }
        // The state is cleared here, so a second call stops at the customViewShown check.
        customViewShown = false; videoFrame = null; customViewCallback = null;
        if (listener != null) listener.onFullscreenChanged(false);
    }

    @Override public boolean onShowFileChooser(WebView w, ValueCallback<Uri[]> cb, FileChooserParams p) {
        // A request that is still open is answered with null first, so the page's earlier input
        // does not stay pending.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        fileCallback = cb;
        // Request code 100 marks the result that the host must pass to onFileChosen. If no
        // activity can handle the intent, the callback is dropped and false reports that no
        // chooser opened.
        Intent i = p.createIntent();
        try {
            if (host instanceof Fragment)       ((Fragment)  host).startActivityForResult(i, 100);
            else if (host instanceof Activity)  ((Activity) host).startActivityForResult(i, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            fileCallback = null; return false;
        }
    }

    /** The host's answer to request code 100: the chosen file goes to the page's file input, none when cancelled. */
    public void onFileChosen(int resultCode, Intent data) {
        if (fileCallback == null) return;
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        fileCallback.onReceiveValue(picked != null ? new Uri[]{picked} : null);
        fileCallback = null;
    }

    @Override public void onShowCustomView(View v,int o,CustomViewCallback cb){ onShowCustomView(v,cb); }
    @Override public void onCompletion(MediaPlayer mp) { onHideCustomView(); }
    @Override public void onPrepared(MediaPlayer mp) {}
    @Override public boolean onError(MediaPlayer mp,int what,int extra){ return false; }
}
