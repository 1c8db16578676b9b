package com.belrito.base.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belrito.R;

/** Base of the app's screens: the context and fragment paging that the shared listeners use. */
public class BelritoBaseActivity extends AppCompatActivity {

    /**
     * One handler per screen, on the main looper, so posted work may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Context getContext() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    /** The screen itself, as the screen the caller's next step starts from. */
    public BelritoBaseActivity currentActivity() {
        return this;
    }

    /** A handler on the main thread for delayed UI work. */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Shows fragment in containerId. A non-null backStackName pushes it as a sub-page that back
     * pops; null replaces the current page. A non-zero animation fades the pages over.
     */
    public void replaceFragment(int containerId, BelritoBaseActivity activity, Fragment fragment,
                                String backStackName, Short animation) {
        // The transaction uses the fragment manager of the given activity, not necessarily this
        // one.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The null check must come first: comparing a null Short with 0 unboxes it and throws.
        // Null and 0 both mean no animation.
        if (animation != null && animation != 0) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // backStackName is also the fragment's tag, so a pushed page can be found by the same name
        // it was pushed under.
        transaction.replace(containerId, fragment, backStackName);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // This commits even after the state was saved, and the change may be lost if the screen is
        // later restored.
        transaction.commitAllowingStateLoss();
    }

    /** Like replaceFragment, but shows fragment over the current page instead of replacing it. */
    public void addFragment(int containerId, BelritoBaseActivity activity, Fragment fragment,
                            String backStackName, short animation) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A primitive short can't be null; 0 means no animation.
        if (animation != 0) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.add(containerId, fragment, backStackName);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commitAllowingStateLoss();
    }

    /** A plain page: a back button, the title (if any) and R.id.container below them for the page's fragment. */
    public void setPageContentView(View.OnClickListener back, TextView title) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView backView = new ImageView(this);
        backView.setOnClickListener(back);
        root.addView(backView);
        if (title != null) {
            root.addView(title);
        }
        FrameLayout container = new FrameLayout(this);
        // Pages put their fragment in R.id.container, so the container needs exactly this id.
        container.setId(R.id.container);
        root.addView(container);
        // Replaces whatever content the screen had before.
        setContentView(root);
    }

    /** Called when the customer entered a new email; screens that show it override this. */
    public void onEmailChanged() {
    }
}
