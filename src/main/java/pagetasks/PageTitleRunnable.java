package pagetasks;

import android.text.TextUtils;

import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Page steps on the main thread, by kind: 1 shows a loaded page's title in the screen's title bar;
 * 2 shows a failed address save on the shipping page.
 */
public final class PageTitleRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public PageTitleRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 1 and 2 do nothing.
        if (kind == 1) {
            // Kind 1 needs a CommonPageFragment target and a String payload.
            CommonPageFragment fragment = (CommonPageFragment) target;
            String title = (String) payload;
            // A detached fragment has no activity, so instanceof skips it too; a null or empty
            // title leaves the bar as it is.
            if (fragment.getActivity() instanceof ThemeBaseActivity && !TextUtils.isEmpty(title)) {
                ((ThemeBaseActivity) fragment.getActivity()).titleTv.setText(title);
            }
        } else if (kind == 2) {
            ((CommonShippingFragment) target).showError((Object[]) payload);
        }
    }
}
