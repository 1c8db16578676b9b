package com.belrito.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

/** Base of the app's pages. */
public class BaseFragment extends Fragment {

    /** The fragment's context, or the application's once the fragment is detached. */
    public Context getSafeContext() {
        // getContext is null once the fragment is detached. The application context that replaces
        // it has no activity theme.
        Context context = getContext();
        return context != null ? context : BelritoApplication.instance;
    }

    /** The screen showing the page (the callers name it several ways). */
    public BelritoBaseActivity getBaseActivity() {
        // This is null when detached. It throws ClassCastException if the host is not a
        // BelritoBaseActivity.
        return (BelritoBaseActivity) getActivity();
    }

    public BelritoBaseActivity getHostActivity() {
        return getBaseActivity();
    }

    public Context hostContext() {
        return getSafeContext();
    }

    public Context getHostContext() {
        return getSafeContext();
    }

    public Context currentContext() {
        return getSafeContext();
    }

    public Context getCurrentContext() {
        return getSafeContext();
    }
}
