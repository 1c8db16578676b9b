/*
 * Adapts one stored target to four callback interfaces; each method casts target to the type it
 * needs, so the object given at construction must match the interface that is called. onResult
 * also switches on kind, define writes a GraphQL node lookup by id, onCountrySelected refreshes
 * the edit-profile phone fields, and invoke passes on a player state value.
 */
package app.callbacks2;

import com.google.android.exoplayer2.Player;
import com.hbb20.CountryCodePicker;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonReviewFragment;

import app.callbacks4.ForgotPasswordResultRunnable;
import app.media.ActionRunnable;
import app.shopify.ResultCallback;

import graphql.GraphQlWriter;

import playback.PlayerState;

import graph.GraphNode;


public final class TaggedCallback
        implements
        a5.o_2.a_2,
        ResultCallback,
        CountryCodePicker.OnCountryChangeListener,
        GraphNode.GraphQLQuery {
    // Selects which behaviour onResult provides.
    public final int kind;

    public final Object target;

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        // kind 2 treats target as CommonForgotPasswordActivity; every other value treats it as
        // CommonReviewFragment.
        switch (this.kind) {
            case 2:
                CommonForgotPasswordActivity fragment2 = (CommonForgotPasswordActivity) this.target;
                fragment2.runOnUiThread(new ForgotPasswordResultRunnable(fragment2, success, data));
                return;
            default:
                CommonReviewFragment fragment = (CommonReviewFragment) this.target;
                // Both branches post nothing when getActivity returns null, as it does for a
                // detached fragment; only the failure runnable receives data.
                if (success) {
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new com.google.android.exoplayer2.ui.c0_2(fragment, 3));
                    }
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ActionRunnable(fragment, data, 1));
                }
                return;
        }
    }

    @Override
    public void onCountrySelected() {
        CommonEditProfileFragment cEditProfileFragment = (CommonEditProfileFragment) this.target;
        // countryCode is updated first, so the text view set below shows the code just selected.
        cEditProfileFragment.countryCode = cEditProfileFragment.countryCodePicker.getSelectedCountryCodeWithPlus();
        cEditProfileFragment.applyCountryCode();
        cEditProfileFragment.phoneInput.setHint(cEditProfileFragment.getPhoneHint(cEditProfileFragment.countryCodePicker.getSelectedCountryNameCode()));
        cEditProfileFragment.countryCodeText.setText(cEditProfileFragment.countryCode);
        BelritoBaseActivity baseActivity = (BelritoBaseActivity) cEditProfileFragment.getActivity();
        // The follow-up runs 100 ms later on the activity's handler; the activity must be a
        // BelritoBaseActivity.
        baseActivity.getHandler().postDelayed(new com.google.android.exoplayer2.ui.e0_2(cEditProfileFragment, 3), 100L);
    }

    @Override
    public void define(GraphNode.GraphQLWriter graphQLWriter) {
        String id = (String) this.target;
        graphQLWriter.startField("node");
        // The id goes between (id: and ) through GraphQlWriter.appendQuotedString, and the child
        // definition is written inside the braces that follow.
        graphQLWriter.builder.append("(id:");
        GraphQlWriter.appendQuotedString(graphQLWriter.builder, id);
        graphQLWriter.builder.append(')');
        graphQLWriter.builder.append('{');
        new GraphNode.ChildAppender(graphQLWriter.builder).appendDefinition(androidx.constraintlayout.core.state.e_2.k);
        graphQLWriter.builder.append('}');
    }

    @Override
    public void invoke(Object obj) {
        // target must be a PlayerState here, and its value field is passed as the only argument to
        // f0.
        PlayerState playerState = (PlayerState) this.target;
        ((Player.c) obj).f0(playerState.value);
    }
}
