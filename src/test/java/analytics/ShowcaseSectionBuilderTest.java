/*
 * Tests ShowcaseSectionBuilder's hide rule and section binding directly, using a bare activity and
 * a builder given an empty list. Sections are built by hand and products are stored through
 * ProductRepository, so each outcome can be traced from the section's type, items, end date and
 * the hide-hidden flag.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.Date;

import io.realm.RealmList;
import model.Product;
import models.ShowcaseItem;
import models.ShowcaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The section rules that the home page rests on. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseSectionBuilderTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and
     * builder.
     */
    final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    final ShowcaseSectionBuilder builder = new ShowcaseSectionBuilder(activity, null, new ArrayList<>(), "sc", "multiShowcase");

    /**
     * A PRODUCT item whose target is the single given id.
     */
    static ShowcaseItem product(String id) {
        ShowcaseItem item = new ShowcaseItem();
        item.type = "PRODUCT";
        item.targetIds = id;
        return item;
    }

    @Test
    public void aSectionHidesOutsideItsDatesAndWhenItsLeadingProductsAreNotStored() {
        ShowcaseModel section = new ShowcaseModel();
        section.type = "SHOWCASE_CAROUSEL";
        RealmList<ShowcaseItem> items = new RealmList<>();
        items.add(product("gid://shopify/Product/missing"));
        // No items, or none of the products stored: hidden only when hidden products are dropped.
        assertFalse(builder.shouldHideSection(null, section, false));
        assertTrue(builder.shouldHideSection(null, section, true));
        // A single missing product counts as none stored, so this list hides the section only when
        // the flag is true.
        assertTrue(builder.shouldHideSection(items, section, true));
        assertFalse(builder.shouldHideSection(items, section, false));
        // One stored product among them shows the section.
        Product stored = new Product();
        stored.setId("gid://shopify/Product/stored");
        // The product is saved before its item is added, so that item points at a stored product
        // and the section shows even with the flag set.
        ProductRepository.saveProduct(stored);
        items.add(product("gid://shopify/Product/stored"));
        assertFalse(builder.shouldHideSection(items, section, true));
        // Outside its dates it hides whatever it holds.
        section.endDate = new Date(System.currentTimeMillis() - 60_000);
        // An end date one minute in the past hides the section even with a stored product and the
        // flag false.
        assertTrue(builder.shouldHideSection(items, section, false));
    }

    @Test
    public void bindSectionCollapsesAHiddenSectionAndLeavesUnknownTypesAlone() {
        // The list serves as the parent for inflation, so the row gets layout params whose width
        // and height are checked below.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ViewGroup row = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.showcase_section, list, false);
        ShowcaseModel section = new ShowcaseModel();
        section.type = "SHOWCASE_CAROUSEL";
        section.endDate = new Date(System.currentTimeMillis() - 60_000);
        // An expired section comes back as the same row, shrunk to 0 by 0 so it takes no space.
        assertEquals(row, builder.bindSection(section, row, false));
        assertEquals(0, row.getLayoutParams().width);
        assertEquals(0, row.getLayoutParams().height);
        section.type = "SOMETHING_NEW";
        // An unknown type gets null instead of a row.
        assertNull(builder.bindSection(section, row, false));
    }
}
