/*
 * Lets the customer edit the note of the app's current checkout. The field starts with the
 * checkout's saved note, and saving sends a CheckoutUpdateMutation through the graph client while
 * a progress bar shows. The network answer is posted to the main thread as ResultRunnable2 kind 0.
 * Without a checkout, saving calls handleMissingCheckout and closes the page without sending
 * anything.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrito.BelritoApplication;
import com.belrito.R;

import analytics.AppUtils;
import app.shopify.ResultCallback;
import app.callbacks4.ResultRunnable2;
import app.shopify.UpdateNoteHandler;
import graph.GraphNode;
import cartops.CheckoutUpdateMutation;
import graphql.Input;

/** The order note: saved on the checkout (checkoutAttributesUpdateV2), then handed back to the screen that asked. */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public android.view.View progressLayout;
    public EditText noteInput;
    public Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        noteInput = new EditText(this);
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        // A missing checkout or note leaves the field empty.
        if (checkout != null && checkout.getNote() != null) {
            noteInput.setText(checkout.getNote());
        }
        page.addView(noteInput);
        saveButton = new Button(this);
        saveButton.setText(R.string.checkout_note_save);
        // The spaces around the note are trimmed, so a note of only spaces is sent as an empty
        // string.
        saveButton.setOnClickListener(v -> saveNote(noteInput.getText().toString().trim()));
        page.addView(saveButton);
        progressLayout = new ProgressBar(this);
        progressLayout.setVisibility(View.GONE);
        page.addView(progressLayout);
        setContentView(page);
    }

    /** Sends the note; ResultRunnable2 kind 0 closes the page once it is saved (the checkout keeps it), or shows the refusal. */
    public void saveNote(String note) {
        GraphNode.Basket checkout = BelritoApplication.instance.checkout;
        if (checkout == null) {
            BelritoApplication.instance.handleMissingCheckout();
            finish();
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        GraphNode.CheckoutUpdateInput in = new GraphNode.CheckoutUpdateInput();
        in.note = Input.value(note);
        GraphNode.CheckoutMutation mutation = GraphNode.mutation(AppUtils.getQueryDirectives(), new CheckoutUpdateMutation(checkout.getId(), in, 1));
        BelritoApplication.instance.getGraphClient().mutate(mutation).enqueue(new UpdateNoteHandler(mutation, new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                // The graph client's callback may arrive on another thread; runOnUiThread moves
                // the result to the main thread, where views can be changed.
                runOnUiThread(new ResultRunnable2(CommonOrderNoteActivity.this, success, results, 0));
            }
        }));
    }
}
