/*
 * Robolectric tests of the language, store and currency chooser. Each test starts the shop with
 * Shop.start and builds each activity from the intent the previous screen fired. Results pass back
 * through the Robolectric shadows: a child screen's result code and intent are handed to its
 * opener with receiveResult, which is how a store or currency chosen in a list reaches the chooser
 * and then the home screen. Stored choices are read back from FeatureFlags, the
 * "multiStoreSelectedStore" shared preference and the application's selected currency.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.Shop;

import model.FeatureFlags;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chooser lists the stored settings' languages and returns the choice as onActivityResult(900) reads it. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseLanguageAndCurrencyActivityTest {
    /**
     * The chooser shows one row per stored language. Choosing "de" returns it with RESULT_OK under
     * "languageCode" and also makes it the current language, so "de" must not be the starting
     * language; the next test shows a current language is not returned.
     */
    @Test
    public void listsTheLanguagesAndReturnsANewOne() {
        Shop.start();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        assertEquals(FeatureFlags.getLanguages().size(), chooser.languageRows.getChildCount());
        chooser.choose("de", null, null);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("de", shadowOf(chooser).getResultIntent().getStringExtra("languageCode"));
        assertEquals("de", FeatureFlags.getLanguageCode());
    }

    /** Choosing the language already shown returns no language, so the home screen does not restart. */
    @Test
    public void theCurrentLanguageIsNotReturned() {
        Shop.start();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        // The current code is passed back unchanged, so a result intent still exists but has no
        // "languageCode" extra.
        chooser.choose(FeatureFlags.getLanguageCode(), null, null);
        Intent result = shadowOf(chooser).getResultIntent();
        assertNull(result.getStringExtra("languageCode"));
    }

    /** The chosen store opens the stand-in's store list; choosing another returns it as the store change that request 900 reads. */
    @Test
    public void anotherStoreFromTheListIsReturnedAsAStoreChange() {
        Shop.start();
        // commit writes the preference synchronously, so the store is already stored as "main"
        // when the chooser reads it during setup.
        com.belrito.BelritoApplication.instance.sharedPreferences.edit().putString("multiStoreSelectedStore", "main").commit();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        // Clicking the first store row must start the store list for result with request code 900.
        chooser.storeRows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(900, opened.requestCode);
        CommonMultiStoreListActivity list = Robolectric.buildActivity(CommonMultiStoreListActivity.class, opened.intent).setup().get();
        // Waits for the list's two stores to load, then lays out the list so its children exist.
        Shop.waitFor(() -> list.adapter.getItemCount() == 2);
        list.storeList.measure(0, 0);
        list.storeList.layout(0, 0, 480, 800);
        // Child 1 is the second store, the one that is not currently selected.
        android.widget.CheckedTextView outlet = (android.widget.CheckedTextView) list.storeList.getChildAt(1);
        assertEquals("Belrito Outlet", outlet.getText().toString());
        outlet.performClick();
        list.selectButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result reaches the chooser with no data intent, yet it returns "outlet". The choice
        // therefore comes from what the list stored, not from the result's extras.
        shadowOf(chooser).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals("outlet", shadowOf(chooser).getResultIntent().getStringExtra("multiStoreSelectedStore"));
    }

    /** The inline store list fills from the backend through ChooseLanguageCallback; a store marked there is returned by apply. */
    @Test
    public void aStoreMarkedInTheInlineListIsReturnedByApply() {
        Shop.start();
        com.belrito.BelritoApplication.instance.sharedPreferences.edit().putString("multiStoreSelectedStore", "main").commit();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        // The inline list loads asynchronously, so the test waits for both stores before reading
        // the preselection.
        Shop.waitFor(() -> chooser.storeRecyclerView.getAdapter().getItemCount() == 2);
        // The preselected store comes from the preference written above.
        assertEquals("main", chooser.selectedStoreId);
        chooser.storeRecyclerView.measure(0, 0);
        chooser.storeRecyclerView.layout(0, 0, 480, 800);
        // The recycler is laid out first so that child 1, the second store, exists to be clicked.
        chooser.storeRecyclerView.getChildAt(1).performClick();
        chooser.applyButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("outlet", shadowOf(chooser).getResultIntent().getStringExtra("multiStoreSelectedStore"));
        // Apply both returns the store and writes it back to the preference.
        assertEquals("outlet", com.belrito.BelritoApplication.instance.sharedPreferences.getString("multiStoreSelectedStore", ""));
    }

    /** From the home screen: the currency list checks the current currency; the one applied there is saved and returned as request 900, which restarts the app. */
    @Test
    public void aCurrencyAppliedInTheListIsSavedAndRestartsTheApp() {
        // The chooser is reached from the home screen so that the final result goes through the
        // home screen's handling of request 900.
        com.belrito.theme1.activity.Theme1MainActivity home = Robolectric.buildActivity(
                com.belrito.theme1.activity.Theme1MainActivity.class, Shop.start()).setup().get();
        home.setupCurrencyView();
        home.findViewById(com.belrito.R.id.currencyTv).performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(home).getNextStartedActivityForResult();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class, toChooser.intent).setup().get();
        chooser.currencyButton.performClick();
        ShadowActivity.IntentForResult toList = shadowOf(chooser).getNextStartedActivityForResult();
        CommonChooseCurrencyActivity list = Robolectric.buildActivity(CommonChooseCurrencyActivity.class, toList.intent).setup().get();
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        // The first currency row starts checked as the current currency, and clicking the second
        // row then applying selects another one.
        assertEquals(true, ((android.widget.CheckedTextView) list.recyclerView.getChildAt(0)).isChecked());
        list.recyclerView.getChildAt(1).performClick();
        list.applyButton.performClick();
        // The list's result is passed on to the chooser by hand because Robolectric does not
        // deliver results between activities.
        shadowOf(chooser).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Selecting the second row makes EUR the selected currency.
        assertEquals("EUR", com.belrito.BelritoApplication.instance.getSelectedCurrency().code);
        // Handing the chooser's result to the home screen must start LiveConfigActivity, which is
        // how the app restarts.
        shadowOf(home).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(LiveConfigActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
