package analytics;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.core.state.i_2;
import androidx.constraintlayout.core.state.p_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonLoyaltyActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ShowcaseAdapter;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.view.AutoScrollWrapViewPager;
import com.belrito.base.view.CenterZoomLayoutManager;
import com.belrito.base.view.FixedDurationScroller;
import com.belrito.base.view.GridSpacingItemDecoration;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyCountdownTimer;
import com.belrito.base.view.WrapViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.jetbrains.annotations.NotNull;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

import a9.TitleSectionClickListener;
import b7.SizeMath;
import app.listeners.BannerTitleClickListener;
import app.listeners.CarouselTitleClickListener;
import app.listeners.ChooseVariantListener;
import app.listeners.SeekForwardClickListener;
import app.listeners.FontHelper;
import app.listeners.HorizontalTitleClickListener;
import app.listeners.ItemClickListener;
import app.listeners.SeekBackClickListener;
import app.listeners.SliderTitleClickListener;
import models.CategoryModel;
import model.FeatureFlags;
import model.Product;
import models.ProductFilter;
import models.ShowcaseItem;
import models.ShowcaseModel;
import model.FontStyle;
import h9.CategoryTitleEvent;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import app.shopify.CheckoutService;
import com.belrito.R;
import y8.BannerIndicatorTitleClickListener;
import app.callbacks4.ResourceText;

/**
 * Shared state for every bind method and inner adapter. The adapters are non-static inner classes,
 * so they read bigSpacing, mediumSpacing and smallSpacing directly and call onItemClick on this
 * builder; an adapter therefore keeps the builder, and through it the activity, alive for as long
 * as the adapter lives.
 */
public class ShowcaseSectionBuilder {

    /**
     * Assigned only in bindCarousel, so it refers to the RecyclerView of whichever carousel was
     * bound most recently; each carousel bind overwrites it.
     */
    public RecyclerView recyclerView;
    public ShowcaseAdapter adapter;
    /**
     * Serves as the Context for sizing and inflating, as the starter of every Intent, and is cast
     * to BelritoBaseActivity when a category screen replaces the container fragment.
     */
    public FragmentActivity activity;
    /**
     * Pixel sizes from the three showcase dimens. getDimension returns a float and the int cast
     * truncates it, so 15.75 px becomes 15. bigSpacing is the padding, margin and gap used
     * whenever a section has padding or spacing switched on.
     */
    public int bigSpacing;
    /**
     * Subtracted twice from horizontal and circle cell widths, used as the carousel cell padding,
     * and used as the carousel margin in bindCarousel; the horizontal row's gap is bigSpacing
     * minus this value.
     */
    public int mediumSpacing;
    /**
     * Read only by RecentlyViewedAdapter, whose gap between cells is bigSpacing minus smallSpacing
     * when spacing is on.
     */
    public int smallSpacing;
    /**
     * Every carousel RecyclerView bound by bindCarousel is appended here; nothing checks for an
     * existing entry, so binding the same view twice stores it twice.
     */
    public ArrayList<RecyclerView> recyclerViews;
    /**
     * Stored as given; the bind methods take the section to bind as an argument rather than
     * reading this list.
     */
    public List<ShowcaseModel> sections;
    /**
     * Used only as the inflate parent for banner item views in bindSection, which lets the
     * inflater build layout params for them while attachToRoot stays false.
     */
    public ViewGroup parentView;
    /**
     * Copied into the bundle of every category screen opened from here and, when not null, into
     * the product detail intent.
     */
    public String showcaseId;
    /**
     * Compared with singleShowcase in bindVideo; only that type lets an autoplay item pass true to
     * player.s.
     */
    public String showcaseType;

    /**
     * Reads the spacing dimens once, so every section bound by this builder shares the same pixel
     * values.
     */
    public ShowcaseSectionBuilder(FragmentActivity activity, ViewGroup parentView,
                                  List<ShowcaseModel> sections, String showcaseId, String showcaseType){
        this.activity = activity;
        bigSpacing = (int) activity.getResources().getDimension(R.dimen.dimen_showcase_big);
        mediumSpacing = (int) activity.getResources().getDimension(R.dimen.dimen_showcase_medium);
        smallSpacing = (int) activity.getResources().getDimension(R.dimen.dimen_showcase_small);
        new Timer();
        new ArrayList<>();
        recyclerViews = new ArrayList<>();
        this.sections = sections;
        this.parentView = parentView;
        this.showcaseId = showcaseId;
        this.showcaseType = showcaseType;
    }

    /**
     * Fills the already inflated container for one section and returns it, or returns null when
     * the type matches no case. Hidden sections keep their container but get width and height 0
     * rather than being removed. hideHiddenProduct decides whether PRODUCT items missing from the
     * local Realm are dropped, or kept and shown without product text.
     */
    public View bindSection(ShowcaseModel section, ViewGroup collection, boolean hideHiddenProduct){
        // String switch matching is exact and case-sensitive, and a null type throws a
        // NullPointerException before any case is tried.
        switch (section.getType()) {
            case "SLIDER":
                // The hide check runs before any child lookup, so a hidden slider never touches
                // its pager or title views.
                if (shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    // Width and height are set again on every visible bind, so a container
                    // collapsed to 0 by 0 by an earlier bind becomes visible again.
                    collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

                    WrapViewPager viewPager = (WrapViewPager) collection.findViewById(R.id.viewPager);
                    BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
                    LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
                    LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
                    BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
                    int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
                    itemTitleTv.setFont(collection.getContext(), fontSize);

                    // With the title on but empty, the text is cleared rather than left alone, so
                    // a reused container never shows an older title.
                    if (section.isTitleVisible()) {
                        itemTitleLy.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(section.getTitle())) {
                            itemTitleTv.setText(section.getTitle());
                        } else {
                            itemTitleTv.setText("");
                        }
                    } else {
                        itemTitleLy.setVisibility(View.GONE);
                    }

                    // The whole title row, not only the view-all label, takes the click, and it
                    // gets SliderTitleClickListener only when getViewAllLink is non-empty.
                    if(!TextUtils.isEmpty(section.getViewAllLink())){
                        viewAllLy.setVisibility(View.VISIBLE);
                        itemTitleLy.setOnClickListener(new SliderTitleClickListener(this, section, 2));
                    } else {
                        viewAllLy.setVisibility(View.GONE);
                    }

                    // When hasPadding is true the title row gets a bigSpacing top margin whatever
                    // hasSpacing holds. The title row must sit in a RelativeLayout, since its
                    // params are cast to RelativeLayout params.
                    if (section.getHasPadding()!= null && section.getHasPadding()) {
                        if(section.getHasSpacing()!= null && section.getHasSpacing()){
                            ((RelativeLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(0, bigSpacing, 0, 0);
                        } else {
                            ((RelativeLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(0, bigSpacing, 0, 0);
                        }
                    }

                    // The adapter filters the items itself, so the pager's page count can be
                    // smaller than the section's item list.
                    ShowcaseSliderAdapter adapter = new ShowcaseSliderAdapter(collection.getContext(), section, hideHiddenProduct);
                    viewPager.setAdapter(adapter);

                    // padding is bigSpacing with padding on and 0 otherwise; it enlarges the
                    // height estimate below.
                    int padding = 0;
                    if (section.getHasPadding() != null && section.getHasPadding()) {
                        padding = bigSpacing;
                    }

                    // A null text position is treated like INNER: the container gets a fixed
                    // computed height instead of wrapping the pages.
                    if(section.getTextPosition() == null || section.getTextPosition().equalsIgnoreCase("INNER")) {
                        LinearLayout.LayoutParams layoutParams = null;
                        if(itemTitleLy.getVisibility() == View.VISIBLE){
                            // Height is half of 85 percent of the screen width plus both paddings,
                            // the same 0.85 the slider adapter uses as page width. E.g. width 1080
                            // and bigSpacing 48 give (1080 + 96) * 0.85 / 2 = 499.8, truncated to
                            // 499.
                            int height = (int) ((AppUtils.getScreenWidth(collection.getContext()) + 2 * padding) * 0.85 / 2);
                            // 48 dp is added for the visible title row, so the container keeps the
                            // full page height below the title.
                            height = height + AppUtils.dpToPx(collection.getContext(), 48);
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
                        }else {
                            int height = (int) ((AppUtils.getScreenWidth(collection.getContext()) + 2 * padding) * 0.85 / 2);
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
                        }
                        // Side margins apply only when hasPadding is true and hasSpacing is false,
                        // both non-null. The top margin is left out when the title row shows,
                        // because that row already got a bigSpacing top margin above; the right
                        // margin stays 0 in both cases.
                        if (section.getHasPadding() != null && section.getHasSpacing() != null && section.getHasPadding() && !section.getHasSpacing()) {
                            if (itemTitleLy.getVisibility() == View.VISIBLE) {
                                layoutParams.setMargins(bigSpacing, 0, 0, bigSpacing);
                            } else {
                                layoutParams.setMargins(bigSpacing, bigSpacing, 0, bigSpacing);
                            }
                        }
                        // The collapse branch edits the existing params in place, but here a new
                        // params object replaces them, so margins from an earlier bind are
                        // dropped.
                        collection.setLayoutParams(layoutParams);
                    } else {
                        // For OUTER text the WrapViewPager's wrapOuter flag is set and the
                        // container wraps its content; requestLayout then asks for a new measure
                        // pass with that flag in effect.
                        viewPager.wrapOuter = true;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (section.getHasPadding() != null && section.getHasSpacing() != null && section.getHasPadding() && !section.getHasSpacing()) {
                            if (itemTitleLy.getVisibility() == View.VISIBLE) {
                                layoutParams.setMargins(bigSpacing, 0, 0, bigSpacing);
                            } else {
                                layoutParams.setMargins(bigSpacing, bigSpacing, 0, bigSpacing);
                            }
                        }
                        collection.setLayoutParams(layoutParams);
                        viewPager.requestLayout();
                    }
                    collection.setFocusable(false);
                }
                break;
            // Carousels, countdowns, videos, search bars and banner pagers are bound by their own
            // methods; their return value is ignored because bindSection returns the same
            // container at the end.
            case "SHOWCASE_CAROUSEL":
                bindCarousel(section, collection, hideHiddenProduct);
                break;
            case "HORIZONTAL_SCROLL":
                if (shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    // With hidden products kept, an empty item list still gets a 150 dp
                    // placeholder height. With them filtered, shouldHideSection has already
                    // collapsed an empty list, so only wrap content is needed here.
                    if(!hideHiddenProduct) {
                        if (section.getItems().size() < 1) {
                            collection.getLayoutParams().height = AppUtils.dpToPx(activity, 150);
                        } else {
                            collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    }

                    BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
                    RecyclerView recyclerView = (RecyclerView) collection.findViewById(R.id.itemRecycler);
                    LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
                    LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
                    BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
                    int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
                    itemTitleTv.setFont(collection.getContext(), fontSize);

                    if (section.getHasPadding()!= null && section.getHasPadding()) {
                        // With padding, the container takes bigSpacing above and below while the
                        // list takes it on the left and right.
                        collection.setPadding(0, bigSpacing, 0, bigSpacing);
                        recyclerView.setPadding(bigSpacing, 0, bigSpacing, 0);
                    }

                    if (section.isTitleVisible()) {
                        itemTitleLy.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(section.getTitle())) {
                            itemTitleTv.setText(section.getTitle());
                            i_2.d(FontStyle.MEDIUM, collection.getContext(), itemTitleTv, collection.getContext());
                        } else {
                            itemTitleTv.setText("");
                        }
                    } else {
                        itemTitleLy.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(section.getViewAllLink())){
                        viewAllLy.setVisibility(View.VISIBLE);
                        itemTitleLy.setOnClickListener(new HorizontalTitleClickListener(this, section, 2));
                    } else {
                        viewAllLy.setVisibility(View.GONE);
                    }
                    // Items run left to right in list order; the last false means the layout is
                    // not reversed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(collection.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // HorizontalAdapter computes one cell width and height in its constructor from
                    // the screen width and this section, so all cells in the row share that size.
                    HorizontalAdapter adapter = new HorizontalAdapter(activity, section, hideHiddenProduct);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setFocusable(false);
                    // addOnItemTouchListener adds rather than replaces, so a RecyclerView bound
                    // more than once holds one HorizontalScrollTouchListener per bind.
                    recyclerView.addOnItemTouchListener(new HorizontalScrollTouchListener(this));
                }
                break;
            case "GRID":
                if (shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;

                    // Same placeholder rule as the horizontal row: a 150 dp height only when the
                    // list is empty and hidden products are kept.
                    if(!hideHiddenProduct) {
                        if (section.getItems().size() < 1) {
                            collection.getLayoutParams().height = AppUtils.dpToPx(activity, 150);
                        } else {
                            collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    }
                    LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
                    BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
                    LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
                    BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), itemTitleTv, collection.getContext());
                    RecyclerView recyclerView = (RecyclerView) collection.findViewById(R.id.itemRecycler);

                    if (section.isTitleVisible()) {
                        itemTitleLy.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(section.getTitle())) {
                            itemTitleTv.setText(section.getTitle());
                            i_2.d(FontStyle.MEDIUM, collection.getContext(), itemTitleTv, collection.getContext());
                        } else {
                            itemTitleTv.setText("");
                        }
                    } else {
                        itemTitleLy.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(section.getViewAllLink())){
                        viewAllLy.setVisibility(View.VISIBLE);
                        itemTitleLy.setOnClickListener(new GridTitleClickListener(this, section));

                    } else {
                        viewAllLy.setVisibility(View.GONE);
                    }

                    if (section.getHasPadding() != null && section.getHasPadding()) {
                        ((RelativeLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(0, bigSpacing, 0, 0);
                    }
                    // Item size chooses the column count and badge scale: MEDIUM gives 3 columns
                    // at 0.8, SMALL gives 4 at 0.6, and null, LARGE or any other value keeps 2
                    // columns at 1.
                    float itemScale = 1;
                    int mColumns = 2;
                    if(!TextUtils.isEmpty(section.getItemSize())){
                        switch (section.getItemSize()){
                            case "MEDIUM":
                                mColumns = 3;
                                itemScale = 0.8f;
                                break;
                            case "SMALL":
                                mColumns = 4;
                                itemScale = 0.6f;
                                break;
                        }
                    }

                    GridLayoutManager layoutManager = new GridLayoutManager(collection.getContext(), mColumns);
                    recyclerView.setLayoutManager(layoutManager);
                    int mSpacing;
                    // A new unmanaged RealmList receives the filtered entries, so the section's
                    // own list is never modified by the filter.
                    RealmList<ShowcaseItem> items = new RealmList<>();
                    // The first item decides the filter. Only when it is a PRODUCT is each item
                    // checked against the local Realm; otherwise every item is copied, including
                    // PRODUCT items further down. A null list, a null first item or a null first
                    // type leaves the list empty.
                    if (section.getItems() != null && section.getItems().size() > 0 &&
                            section.getItems().get(0) != null && section.getItems().get(0).getType() != null) {
                        if("PRODUCT".equals(section.getItems().get(0).getType())) {
                            for (ShowcaseItem item : section.getItems()) {
                                if (hideHiddenProduct) {
                                    if (ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId()) != null) {
                                        items.add(item);
                                    }
                                } else {
                                    items.add(item);
                                }
                            }
                        } else {
                            items.addAll(section.getItems());
                        }
                    }

                    // With spacing explicitly off, a complete last row gets a color_107 grid
                    // background behind a 0.6 dp gap, while an incomplete one gets white and no
                    // gap. E.g. 6 items in 3 columns leave remainder 0 and get the colored gap; 5
                    // items in 2 columns leave 1 and get none.
                    if(section.getHasSpacing() != null && !section.getHasSpacing()){
                        if(items.size() % mColumns != 0){
                            recyclerView.setBackgroundColor(Color.WHITE);
                            mSpacing = 0;
                        } else {
                            recyclerView.setBackgroundColor(collection.getResources().getColor(R.color.color_107));
                            mSpacing = AppUtils.floatDpToPx(collection.getContext(), 0.6f);
                        }
                    } else {
                        // With spacing on, or hasSpacing null, cells are separated by bigSpacing
                        // on a white background.
                        mSpacing = bigSpacing;
                        recyclerView.setBackgroundColor(Color.WHITE);
                    }

                    // The container's params are cast to RecyclerView params, so it must be a
                    // direct child of a RecyclerView. With padding the container gets bigSpacing
                    // margins on all sides and the title row drops its left and top padding;
                    // without, the title row carries bigSpacing left and top padding and the
                    // margins are zeroed.
                    if(section.getHasPadding()!= null && section.getHasPadding()) {
                        int padding = bigSpacing;
                        ((RecyclerView.LayoutParams) collection.getLayoutParams()).setMargins(padding, padding, padding, padding);
                        itemTitleLy.setPadding(0, 0, itemTitleLy.getPaddingRight(), itemTitleLy.getPaddingBottom());
                    } else {
                        int padding = bigSpacing;
                        itemTitleLy.setPadding(padding, padding, itemTitleLy.getPaddingRight(), itemTitleLy.getPaddingBottom());
                        ((RecyclerView.LayoutParams) collection.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }

                    // At most one decoration stays: the first existing one is removed before the
                    // new one is added, so rebinding does not stack spacing. The last argument is
                    // true only when spacing is off and the grid is not borderless.
                    if(section.getHasSpacing() || !section.isBorderless()) {
                        if(recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(mColumns, mSpacing, !section.getHasSpacing() && !section.isBorderless()));
                    }
                    // The adapter gets the filtered items and the computed spacing, and sizes each
                    // cell from that spacing and column count.
                    GridAdapter adapter = new GridAdapter(activity, section, mColumns, mSpacing, items, itemScale);
                    recyclerView.setAdapter(adapter);
                    // Nested scrolling is switched off, so the grid does not take part in nested
                    // scrolling with its scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setFocusable(false);
                }
                break;
            // The three section types are bound the same way; what a tap does depends on each
            // item's own type in onItemClick, where LOYALTY and DISCOUNT get their own handling.
            case "SHOWCASE_LOYALTY":
            case "SHOWCASE_DISCOUNT":
            case "SHOWCASE_BANNER":
                if (shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
                    BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
                    LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
                    BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
                    int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
                    itemTitleTv.setFont(collection.getContext(), fontSize);

                    if(section.getHasPadding()!= null && section.getHasPadding()) {
                        int padding = bigSpacing;
                        // isContainMultiProduct is true when spacing is on and the section has
                        // more than one item; then the bottom padding is left out because each
                        // item view gets a bigSpacing bottom margin below. booleanValue is called
                        // on hasSpacing, so it must be non-null here.
                        boolean isContainMultiProduct = section.getHasSpacing().booleanValue() && (section.getItems() != null && section.getItems().size() > 1) ? true : false;

                        if(isContainMultiProduct){
                            collection.setPadding(padding, padding, padding, 0);
                        }else {
                            collection.setPadding(padding, padding, padding, padding);
                        }
                        ((LinearLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(-padding, 0, -padding, 0);
                    } else {
                        // Without padding, a multi-item banner gets a negative bigSpacing bottom
                        // padding, which offsets the bigSpacing bottom margin the last item view
                        // carries.
                        boolean isContainMultiProduct = section.getHasSpacing().booleanValue() && (section.getItems() != null && section.getItems().size() > 1) ? true : false;
                        if(isContainMultiProduct){
                            collection.setPadding(0, 0, 0, -bigSpacing);
                        }else {
                            collection.setPadding(0, 0, 0, 0);
                        }
                        ((LinearLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }

                    if (section.isTitleVisible()) {
                        itemTitleLy.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(section.getTitle())) {
                            itemTitleTv.setText(section.getTitle());
                        } else {
                            itemTitleTv.setText("");
                        }
                    } else {
                        itemTitleLy.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(section.getViewAllLink())){
                        viewAllLy.setVisibility(View.VISIBLE);
                        itemTitleLy.setOnClickListener(new BannerTitleClickListener(this, section, 1));
                    } else {
                        viewAllLy.setVisibility(View.GONE);
                    }
                    // Old item views are removed first, so binding the same container again shows
                    // each item once.
                    LinearLayout imageLy = (LinearLayout) collection.findViewById(R.id.imageLy);
                    if(imageLy != null){
                        imageLy.removeAllViews();
                    }
                    // One view is inflated per item, in list order, and stacked into imageLy.
                    if(section.getItems() != null && section.getItems().size() > 0){
                        for(ShowcaseItem item : section.getItems()) {
                            // A PRODUCT item whose product is missing locally is skipped only when
                            // hidden products are filtered; otherwise it still gets a view, but no
                            // title or price is filled in for it.
                            if ("PRODUCT".equals(item.getType())) {
                                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                                if (hideHiddenProduct && product == null) {
                                    continue;
                                }
                            }
                            View view = null;
                            // Only an explicit INNER uses the inner banner layout; null and any
                            // other position use showcase_banner_layout, unlike the slider, which
                            // treats null as INNER.
                            if ( section.getTextPosition()!= null && section.getTextPosition().equalsIgnoreCase("INNER")) {
                                view = activity.getLayoutInflater().inflate(R.layout.showcase_banner_inner_layout, parentView, false);
                            }else {
                                view = activity.getLayoutInflater().inflate(R.layout.showcase_banner_layout, parentView, false);
                            }

                            if (imageLy != null) {
                                if (shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
                                    view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                                } else {
                                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    LinearLayout item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
                                    // Same multi-item test as above but null-safe; each item then
                                    // gets a bigSpacing bottom margin on new params copied from
                                    // its existing ones.
                                    boolean isContainMultiProduct = section.getHasSpacing() != null && section.getHasSpacing() && (section.getItems() != null && section.getItems().size() > 1) ? true : false;
                                    if( isContainMultiProduct){
                                        ViewGroup.LayoutParams viewGroupLayoutParams = item_layout.getLayoutParams();
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewGroupLayoutParams);
                                        layoutParams.setMargins(0, 0, 0, bigSpacing);
                                        item_layout.setLayoutParams(layoutParams);
                                    }

                                    ImageView item_img = (ImageView) view.findViewById(R.id.item_img);
                                    BelritoTextView itemTitleTv1 = (BelritoTextView) view.findViewById(R.id.itemTitleTv);
                                    FrameLayout imageRootLy = (FrameLayout) view.findViewById(R.id.imageRootLy);

                                    BelritoTextView priceTv = (BelritoTextView) view.findViewById(R.id.priceTv);
                                    itemTitleTv1.setFont(view.getContext(), AppUtils.getFontResId(view.getContext(), FontStyle.MEDIUM.toString()));
                                    i_2.d(FontStyle.MEDIUM, view.getContext(), priceTv, view.getContext());

                                    LinearLayout buttomLy = (LinearLayout) view.findViewById(R.id.buttomLy);
                                    BelritoTextView stockTv = (BelritoTextView) view.findViewById(R.id.stockTv);
                                    i_2.d(FontStyle.DEFAULT, view.getContext(), stockTv, view.getContext());
                                    // getImageLayoutParams builds the same params class the image
                                    // view already has, so this FrameLayout cast holds only while
                                    // item_img does not carry LinearLayout params. Its height
                                    // follows the section's image shape.
                                    item_img.setLayoutParams((FrameLayout.LayoutParams) getImageLayoutParams(section, item_img, item));
                                    String imageUrl = null;
                                    if (item.getImage() != null && item.getImage().getUrl() != null) {
                                        imageUrl = item.getImage().getUrl();
                                    }
                                    // Both branches end in request.e on the same view, so every
                                    // item view is given a request, built either from the URL or
                                    // from no_product_icon.
                                    if (imageUrl != null) {
                                        t.d_2 request = t.h_2.i(view.getContext()).l(String.class);
                                        request.n = imageUrl;
                                        request.p = true;
                                        request.a(r0.e_2.b);
                                        request.r = request.q = R.drawable.no_product_icon;
                                        request.B = z.b_2.SOURCE;
                                        request.e(item_img);
                                    } else {
                                        t.l_2 requestManager = t.h_2.i(view.getContext());
                                        t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                                        request.a(r0.e_2.b);
                                        request.q = R.drawable.no_product_icon;
                                        request.r = R.drawable.no_product_icon;
                                        request.e(item_img);
                                    }

                                    if (section.isItemClickable()) {
                                        item_layout.setOnClickListener(new NonEmptyClickListener(this, section, item));
                                    }
                                    view.setFocusable(false);
                                    // getType is dereferenced directly, so every item needs a
                                    // non-null type here. Category items never show price or
                                    // stock; the title shows only when the category exists
                                    // locally, has a title and item titles are on.
                                    if (item.getType().equals("CATEGORY")) {
                                        CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());
                                        if (!section.isItemTitleVisible()) {
                                            buttomLy.setVisibility(View.GONE);
                                        }
                                        priceTv.setVisibility(View.GONE);
                                        stockTv.setVisibility(View.GONE);

                                        if (category != null) {
                                            if (!TextUtils.isEmpty(category.getTitle()) && section.isItemTitleVisible()) {
                                                itemTitleTv1.setText(category.getTitle());
                                            } else {
                                                itemTitleTv1.setVisibility(View.GONE);
                                            }
                                        }
                                    }else if (item.getType().equals("PRODUCT")) {
                                        // Price hides with the section flag, and the whole bottom
                                        // row hides only when both price and item title are off.
                                        Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                                        if (!section.isPriceVisible()) {
                                            priceTv.setVisibility(View.GONE);
                                        }
                                        if (!section.isPriceVisible() && !section.isItemTitleVisible()) {
                                            buttomLy.setVisibility(View.GONE);
                                        }

                                        if (product != null) {
                                            if (!TextUtils.isEmpty(product.getTitle()) && section.isItemTitleVisible()) {
                                                itemTitleTv1.setText(product.getTitle());
                                            } else {
                                                itemTitleTv1.setVisibility(View.GONE);
                                            }

                                            // INNER banners pass base_white as both color
                                            // arguments to formatPrice; other positions pass null
                                            // colors.
                                            if (section.getTextPosition() != null && section.getTextPosition().equalsIgnoreCase("INNER")) {
                                                priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                                                        product.getCompareAtPrice(), view.getContext().getResources().getColor(R.color.base_white),
                                                        view.getContext().getResources().getColor(R.color.base_white), true, false));
                                            }else {
                                                priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                                                        product.getCompareAtPrice(), null, null, true, false));
                                            }

                                            // The sold-out label shows only when the stock setting
                                            // is on and getAvailableVariants returns no variant,
                                            // using the product_list_text_sold_out text on a
                                            // color_39 background. getStockSettings must return an
                                            // object here, since it is dereferenced directly.
                                            Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                                            if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                                                stockTv.setVisibility(View.VISIBLE);
                                                stockTv.setBackgroundColor(view.getContext().getResources().getColor(R.color.color_39));
                                                stockTv.setTextColor(Color.WHITE);
                                                ResourceText.apply(BelritoApplication.instance.getResources(), R.string.product_list_text_sold_out, stockTv);
                                            } else {
                                                stockTv.setVisibility(View.GONE);
                                            }

                                            // Banners bind badges at scale 1.2, compared with 1.0
                                            // in the slider and carousel, itemScale in grid,
                                            // horizontal and recently viewed cells, and 0.6 in
                                            // circles.
                                            BadgeHelper.Labels.bind(product, imageRootLy, true, 1.2f);
                                        }
                                    } else {
                                        // Other item types show the item's own title when present
                                        // and never show price or stock.
                                        stockTv.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(item.getTitle())) {
                                            itemTitleTv1.setText(item.getTitle());
                                        } else {
                                            itemTitleTv1.setVisibility(View.GONE);
                                        }
                                        priceTv.setVisibility(View.GONE);
                                        stockTv.setVisibility(View.GONE);

                                        if (!section.isItemTitleVisible()) {
                                            buttomLy.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                imageLy.addView(view);
                            }
                        }
                    }
                }
                break;
            // Title sections have no items, so only the date range decides whether they show.
            case "TITLE":
                if (!isSectionVisible(section)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    LinearLayout titleLy = (LinearLayout) collection.findViewById(R.id.titleLy);
                    titleLy.setVisibility(View.VISIBLE);
                    ImageView arraw_view = (ImageView) collection.findViewById(R.id.arraw_view);
                    View arrow_space = collection.findViewById(R.id.arrow_space);
                    // With a view-all link the arrow and its spacer appear and the whole container
                    // takes the click; without one both hide.
                    if(!TextUtils.isEmpty(section.getViewAllLink())){
                        arrow_space.setVisibility(View.VISIBLE);
                        arraw_view.setVisibility(View.VISIBLE);
                        collection.setOnClickListener(new TitleSectionClickListener(this, section, 2));
                    } else {
                        arrow_space.setVisibility(View.GONE);
                        arraw_view.setVisibility(View.GONE);
                    }

                    BelritoTextView titleTv = (BelritoTextView) collection.findViewById(R.id.titleTv);

                    // A null alignment is compared as an empty string, so it falls through to
                    // RIGHT gravity like any value other than LEFT or CENTER. LEFT also hides the
                    // arrow spacer even when a link exists.
                    if((section.getTitleAlignment() != null ? section.getTitleAlignment() : "" ).equals("LEFT")){
                        arrow_space.setVisibility(View.GONE);
                        titleTv.setGravity(Gravity.LEFT);
                    }else if((section.getTitleAlignment() != null ? section.getTitleAlignment() : "" ).equals("CENTER")){
                        titleTv.setGravity(Gravity.CENTER);
                    }else {
                        titleTv.setGravity(Gravity.RIGHT);
                    }

                    // The title size is fixed at 19 sp for every title section.
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);

                    int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
                    titleTv.setFont(collection.getContext(), fontSize);

                    // An empty title sets no text, so whatever text the view already holds stays.
                    if(!TextUtils.isEmpty(section.getTitle())){
                        titleTv.setText(section.getTitle());
                    }
                    titleTv.setFocusable(false);
                }
                break;
            case "SEARCH_BAR":
                bindSearchBar(section, collection);
                break;
            // The separator type picks the picture: TYPE1 to TYPE4 pass a bundled drawable to
            // p_2.c, CUSTOM loads the section's image URL, EMPTY clears the image, and any other
            // value leaves the image the view already had.
            case "SEPERATOR":
                if (!isSectionVisible(section)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    ImageView itemDemoImg = (ImageView) collection.findViewById(R.id.imageView);
                    if("TYPE3".equals(section.getSeparatorType())){
                        p_2.c(R.drawable.line,
                                t.h_2.i(collection.getContext()), itemDemoImg);
                    }else if ("TYPE2".equals(section.getSeparatorType())){
                        p_2.c(R.drawable.wave,
                                t.h_2.i(collection.getContext()), itemDemoImg);
                    }else if ("TYPE1".equals(section.getSeparatorType())){
                        p_2.c(R.drawable.zigzag,
                                t.h_2.i(collection.getContext()), itemDemoImg);
                    }else if ("TYPE4".equals(section.getSeparatorType())){
                        p_2.c(R.drawable.dash,
                                t.h_2.i(collection.getContext()), itemDemoImg);
                    }
                    else if ("CUSTOM".equals(section.getSeparatorType()) &&
                            section.getSeparatorImage() != null && section.getSeparatorImage().getUrl() != null){

                        // CUSTOM needs both a separator image and its URL; with either missing no
                        // branch matches and the image is left as it was.
                        t.d_2 request = t.h_2.i(collection.getContext()).k(section.getSeparatorImage().getUrl());
                        request.B = z.b_2.SOURCE;
                        request.e(itemDemoImg);
                    }
                    else if ("EMPTY".equals(section.getSeparatorType())){
                        itemDemoImg.setImageDrawable(null);
                    }
                    collection.setFocusable(false);
                }
                break;

            case "SHOWCASE_COUNTDOWNTIMER":
                bindCountdown(section, collection, hideHiddenProduct);
                break;
            case "SHOWCASE_VIDEO":
                bindVideo(section, collection, hideHiddenProduct);
                break;
            case "CIRCLE":
                if (shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    // Circle rows use a 130 dp placeholder instead of 150 dp when the list is
                    // empty and hidden products are kept.
                    if(!hideHiddenProduct) {
                        if (section.getItems().size() < 1) {
                            collection.getLayoutParams().height = AppUtils.dpToPx(activity, 130);
                        } else {
                            collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    }
                    BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
                    RecyclerView recyclerView = (RecyclerView) collection.findViewById(R.id.itemRecycler);
                    LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
                    LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
                    BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
                    itemTitleTv.setFont(collection.getContext(), AppUtils.getFontResId(activity, FontStyle.MEDIUM.toString()));

                    if(section.getHasPadding()!= null && section.getHasPadding()) {
                        int padding = bigSpacing;
                        collection.setPadding(0, padding, 0, padding);
                        recyclerView.setPadding(padding, 0, padding, 0);
                    }

                    if (section.isTitleVisible()) {
                        itemTitleLy.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(section.getTitle())) {
                            itemTitleTv.setText(section.getTitle());
                        } else {
                            itemTitleTv.setText("");
                        }
                    } else {
                        itemTitleLy.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(section.getViewAllLink())){
                        viewAllLy.setVisibility(View.VISIBLE);
                        itemTitleLy.setOnClickListener(new CircleTitleClickListener(this, section));
                    } else {
                        viewAllLy.setVisibility(View.GONE);
                    }

                    recyclerView.setNestedScrollingEnabled(false);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(collection.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // CircleAdapter takes no activity; each CircleViewHolder sizes its circle from
                    // the screen width and this section's flags.
                    CircleAdapter adapter = new CircleAdapter(section, hideHiddenProduct);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setFocusable(false);
                    recyclerView.addOnItemTouchListener(new HorizontalScrollTouchListener(this));
                }
                break;
            case "SHOWCASE_RECENTLY_VIEW":
                // The row is collapsed when out of its date range or when the application holds no
                // recently viewed products; the section's own items are not consulted.
                if (!isSectionVisible(section) || BelritoApplication.instance.getRecentlyViewedProducts().size() < 1) {
                    collection.getLayoutParams().width = 0;
                    collection.getLayoutParams().height = 0;
                } else {
                    collection.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;

                    BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
                    RecyclerView recyclerView = (RecyclerView) collection.findViewById(R.id.itemRecycler);
                    LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
                    LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
                    // The view-all area is always hidden for this row and no title listener is
                    // attached.
                    viewAllLy.setVisibility(View.GONE);
                    BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
                    int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
                    itemTitleTv.setFont(collection.getContext(), fontSize);

                    if(section.getHasPadding()!= null && section.getHasPadding()) {
                        int padding = bigSpacing;
                        collection.setPadding(0, padding, 0, padding);
                        recyclerView.setPadding(padding, 0, padding, 0);
                    }

                    if (section.isTitleVisible()) {
                        itemTitleLy.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(section.getTitle())) {
                            itemTitleTv.setText(section.getTitle());
                            i_2.d(FontStyle.MEDIUM, collection.getContext(), itemTitleTv, collection.getContext());
                        } else {
                            itemTitleTv.setText("");
                        }
                    } else {
                        itemTitleLy.setVisibility(View.GONE);
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(collection.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter reads its products from the application's recently viewed list,
                    // not from the section's items.
                    RecentlyViewedAdapter adapter = new RecentlyViewedAdapter(activity, section);
                    recyclerView.setAdapter(adapter);
                    recyclerView.addOnItemTouchListener(new HorizontalScrollTouchListener(this));
                    recyclerView.setFocusable(false);
                }
                break;
            case "SHOWCASE_BANNER_WITH_INDICATOR":
                bindBannerIndicator(section, collection, hideHiddenProduct);
                break;
            default:
                // Unknown types return null rather than the container, so callers must check
                // before using the result.
                return null;
        }
        return collection;
    }

    /**
     * Pages for SHOWCASE_BANNER_WITH_INDICATOR: one full-width page per filtered item, inflated on
     * demand in instantiateItem and removed in destroyItem.
     */
    public class ShowcaseBannerAdapter extends PagerAdapter{

        public ShowcaseModel section;
        public Context context;
        /**
         * bigSpacing when spacing is on, else 0; it becomes each page's right padding.
         */
        public int sidePadding = 0;
        public RealmList<ShowcaseItem> items;
        /**
         * Filtering follows the first item: if it is a PRODUCT, each item is kept unless hidden
         * products are filtered and its product is missing locally; otherwise all items are kept.
         * A null or empty list gives no pages.
         */
        public ShowcaseBannerAdapter(Context context, ShowcaseModel section, boolean hideHiddenProduct){
            this.section = section;
            items = new RealmList<>();
            if(section.getItems() != null && section.getItems().size() > 0) {
                if ("PRODUCT".equals(section.getItems().get(0).getType())) {
                    for(ShowcaseItem item : section.getItems()){
                        Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                        if(hideHiddenProduct){
                            if(product != null){
                                items.add(item);
                            }
                        }else {
                            items.add(item);
                        }
                    }
                } else {
                    items.addAll(section.getItems());
                }
            }
            this.context = context;
            if(section.getHasSpacing() != null && section.getHasSpacing()){
                sidePadding = bigSpacing;
            }
        }

        @Override
        public int getCount() {
            // items is built unmanaged in the constructor, and an unmanaged RealmList reports
            // itself valid, so the count is items.size().
            if(items != null && items.isValid()){
                return items.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is its own key, since instantiateItem returns the view it adds, so an
            // identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            // The item is fetched before the validity check, so position must be inside items even
            // when the section has become invalid.
            final ShowcaseItem item = items.get(position);
            // When the section is no longer a valid Realm object, an empty View is returned
            // without being added to the container.
            if(!RealmObject.isValid(section)){
                return new View(collection.getContext());
            }
            View itemView;
            // Only a non-null position other than INNER uses the outer layout. Null and INNER use
            // the inner layout, where alphaView shows only for an explicit position and is gone
            // for null.
            if(section.getTextPosition() != null && !section.getTextPosition().equalsIgnoreCase("INNER")) {
                LayoutInflater inflater = LayoutInflater.from(collection.getContext());
                itemView = inflater.inflate(R.layout.item_showcase_slider_banner_outter, collection, false);
            }else {
                LayoutInflater inflater = LayoutInflater.from(collection.getContext());
                itemView = inflater.inflate(R.layout.item_showcase_slider_banner, collection, false);
                if(section.getTextPosition() == null){
                    itemView.findViewById(R.id.alphaView).setVisibility(View.GONE);
                }else {
                    itemView.findViewById(R.id.alphaView).setVisibility(View.VISIBLE);
                }
            }
            if(section.getHasSpacing() != null && section.getHasSpacing()) {
                itemView.setPadding(0, 0, sidePadding, 0);
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

            // For OUTER text the image height follows the shape: two thirds of the width for
            // HORIZONTAL_RECTANGLE, four thirds for VERTICAL_RECTANGLE, less both paddings when
            // padding is on, and the full screen width otherwise. E.g. width 1080 and bigSpacing
            // 48 give (1080 - 96) / 3 * 2 = 656, or 1080 / 3 * 2 = 720 without padding.
            // getImageShape must be non-null.
            if(section.getTextPosition() != null && section.getTextPosition().equalsIgnoreCase("OUTER")){
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(collection.getContext()));

                if (section.getImageShape().equals("HORIZONTAL_RECTANGLE")) {
                    if (section.getHasPadding() != null && section.getHasPadding()) {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                (AppUtils.getScreenWidth(collection.getContext()) - bigSpacing * 2) / 3 * 2);
                    } else {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(collection.getContext()) / 3 * 2);
                    }
                } else if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
                    if (section.getHasPadding() != null && section.getHasPadding()) {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                (AppUtils.getScreenWidth(collection.getContext()) - bigSpacing * 2) / 3 * 4);
                    } else {
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(collection.getContext()) / 3 * 4);
                    }
                }
                imageView.setLayoutParams(params);
            }

            FrameLayout imageRootLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
            BelritoTextView itemTitleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
            BelritoTextView priceTv = (BelritoTextView) itemView.findViewById(R.id.priceTv);
            LinearLayout buttomLy = (LinearLayout) itemView.findViewById(R.id.buttomLy);
            BelritoTextView stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
            priceTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString()));
            itemTitleTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString()));
            i_2.d(FontStyle.DEFAULT, collection.getContext(), stockTv, collection.getContext());
            // The optional shadow is pinned to the bottom of the page with a height of a quarter
            // of the screen height.
            View shadowView = itemView.findViewById(R.id.shadowView);
            if(shadowView != null) {
                FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenHeight(collection.getContext()) / 4);
                shadowParams.gravity = (Gravity.BOTTOM);
                shadowView.setLayoutParams(shadowParams);
            }
            // Taps on the page call onItemClick with this page's item and section; non-clickable
            // sections clear the listener.
            if(section.isItemClickable()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(item, section);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }

            // A category missing locally gets an image request built from no_product_icon, then
            // the page is added and returned early with title and price left as inflated.
            if (item.getType().equals("CATEGORY")) {
                CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());

                if(category == null){
                    t.d_2 request = t.h_2.i(context).i(R.drawable.no_product_icon);
                    request.B = z.b_2.ALL;
                    request.a(r0.e_2.b);
                    request.e(imageView);
                    collection.addView(itemView);

                    return itemView;
                }
                if (!TextUtils.isEmpty(category.getTitle()) && section.isItemTitleVisible()) {
                    itemTitleTv.setText(category.getTitle());
                } else {
                    itemTitleTv.setVisibility(View.GONE);
                }
                priceTv.setVisibility(View.GONE);

                if (!section.isItemTitleVisible()) {
                    buttomLy.setVisibility(View.GONE);
                }
                stockTv.setVisibility(View.GONE);
            } else if (item.getType().equals("PRODUCT")) {
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                // A missing product clears title and price, hides stock, adds the page and returns
                // before any image request, so its image stays as inflated.
                if(product == null){
                    itemTitleTv.setText("");
                    priceTv.setText("");
                    stockTv.setVisibility(View.GONE);
                    collection.addView(itemView);
                    return itemView;
                }
                if (!TextUtils.isEmpty(product.getTitle()) && section.isItemTitleVisible()) {
                    itemTitleTv.setText(product.getTitle());
                } else {
                    itemTitleTv.setVisibility(View.GONE);
                }

                // INNER passes base_white for both price colors; OUTER and any other non-null
                // position pass null colors.
                if (section.getTextPosition() != null && section.getTextPosition().equalsIgnoreCase("INNER")) {
                    priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), collection.getContext().getResources().getColor(R.color.base_white),
                            collection.getContext().getResources().getColor(R.color.base_white), true, false));
                }else {
                    priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), null, null, true, false));
                }

                if (!section.isPriceVisible()) {
                    priceTv.setVisibility(View.GONE);
                }


                if (!section.isPriceVisible() && !section.isItemTitleVisible()) {
                    buttomLy.setVisibility(View.GONE);
                }
                // Same stock rule as the inline banner, but the label keeps the layout's own text
                // and colors; getStockSettings must return an object.
                Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                    stockTv.setVisibility(View.VISIBLE);
                } else {
                    stockTv.setVisibility(View.GONE);
                }
                BadgeHelper.Labels.bind(product, imageRootLy, true, 1.2f);
            } else {
                // Other types hide the bottom row when the item title is empty, and also when item
                // titles are off.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    itemTitleTv.setText(item.getTitle());
                } else {
                    buttomLy.setVisibility(View.GONE);
                }

                if (!section.isItemTitleVisible()) {
                    buttomLy.setVisibility(View.GONE);
                }
                stockTv.setVisibility(View.GONE);
            }
            // The page is attached before its image request starts. Each path that returns a view
            // must add it to the container exactly once, because destroyItem removes the same
            // object.
            collection.addView(itemView);
            // Only getImage is tested, so a non-null image with a null URL still goes to request k
            // with that null URL.
            if (item.getImage() != null) {
                t.d_2 request = t.h_2.i(collection.getContext()).k(item.getImage().getUrl());
                request.r = request.q = R.drawable.no_product_icon;
                request.B = z.b_2.ALL;
                request.a(r0.e_2.b);
                request.e(imageView);
            } else {
                t.l_2 requestManager = t.h_2.i(collection.getContext());
                t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                request.a(r0.e_2.b);
                request.q = R.drawable.no_product_icon;
                request.r = R.drawable.no_product_icon;
                request.e(imageView);
            }
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

    }
    /**
     * Pages for SLIDER sections, each set to 85 percent of the pager width, so the next page shows
     * at the edge.
     */
    public class ShowcaseSliderAdapter extends PagerAdapter {

        public ShowcaseModel section;
        public RealmList<ShowcaseItem> items;
        /**
         * Same first-item filter as the banner adapter; the context argument is not kept.
         */
        public ShowcaseSliderAdapter(Context context, ShowcaseModel section, boolean hideHiddenProduct){
            this.section = section;
            items = new RealmList<>();
            if(section.getItems() != null && section.getItems().size() > 0) {
                if ("PRODUCT".equals(section.getItems().get(0).getType())) {
                    for(ShowcaseItem item : section.getItems()){
                       if(hideHiddenProduct) {
                           if (ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId()) != null) {
                               items.add(item);
                           }
                       } else {
                           items.add(item);
                       }
                    }
                } else {
                    items.addAll(section.getItems());
                }
            }
        }

        @Override
        public int getCount() {
            if(items != null && items.isValid()){
                return items.size();
            }
            return 0;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 85 percent of the pager's width; bindSection sizes the container
            // with the same 0.85 factor so page and container agree.
            return (0.85f);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            final ShowcaseItem item = items.get(position);
            View itemView = null;
            // Null and INNER both use item_showcase_slider; alphaView shows only for an explicit
            // INNER and is gone for null.
            if(section.getTextPosition() == null || section.getTextPosition().equalsIgnoreCase("INNER")) {
                LayoutInflater inflater = LayoutInflater.from(collection.getContext());
                itemView = inflater.inflate(R.layout.item_showcase_slider, collection, false);
                if(section.getTextPosition() == null){
                    itemView.findViewById(R.id.alphaView).setVisibility(View.GONE);
                }else {
                    itemView.findViewById(R.id.alphaView).setVisibility(View.VISIBLE);
                }
            }else {
                LayoutInflater inflater = LayoutInflater.from(collection.getContext());
                itemView = inflater.inflate(R.layout.item_showcase_slider_outter, collection, false);
            }

            // Padding and spacing both on: bigSpacing left and bottom, plus top when the section
            // title is hidden. Padding off with spacing on: a bigSpacing right gap only. Every
            // other case clears the padding. The middle test unboxes hasSpacing, so it must be
            // non-null whenever hasPadding is false.
            if (section.getHasPadding()!= null && section.getHasSpacing() != null && (section.getHasPadding() && section.getHasSpacing())) {
                if (section.isTitleVisible()) {
                    itemView.setPadding(bigSpacing, 0, 0, bigSpacing);
                } else {
                    itemView.setPadding(bigSpacing, bigSpacing, 0, bigSpacing);
                }
            } else if (section.getHasPadding()!= null && !section.getHasPadding() && section.getHasSpacing()){
                itemView.setPadding(0, 0, bigSpacing, 0);
            }
            else {
                itemView.setPadding(0, 0, 0, 0);
            }

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

            int padding = 0;
            if (section.getHasPadding() != null && section.getHasPadding()) {
                padding = bigSpacing;
            }

            // OUTER pages give the image the height the INNER container uses, (width + 2 *
            // padding) * 0.85 / 2, so both positions show the same image size.
            if(section.getTextPosition() != null && section.getTextPosition().equalsIgnoreCase("OUTER")) {
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ((AppUtils.getScreenWidth(collection.getContext()) + 2 * padding) * 0.85 / 2)));
            }
            BelritoTextView itemTitleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
            BelritoTextView priceTv = (BelritoTextView) itemView.findViewById(R.id.priceTv);
            FrameLayout imageRootLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
            LinearLayout buttomLy = (LinearLayout) itemView.findViewById(R.id.buttomLy);
            BelritoTextView stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
            stockTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(), FontStyle.DEFAULT.toString()));
            itemTitleTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString()));
            priceTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString()));

            // A missing category or product adds the bare page and returns before the click
            // listener and image request are set, so that page is not clickable.
            if (item.getType().equals("CATEGORY")) {
                CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());
                if(category == null){
                    collection.addView(itemView);
                    return itemView;
                }
                if (!TextUtils.isEmpty(category.getTitle()) && section.isItemTitleVisible()) {
                    itemTitleTv.setText(category.getTitle());
                } else {
                    itemTitleTv.setVisibility(View.GONE);
                }
                priceTv.setVisibility(View.GONE);

                if (!section.isItemTitleVisible()) {
                    buttomLy.setVisibility(View.GONE);
                }
                stockTv.setVisibility(View.GONE);
            } else if (item.getType().equals("PRODUCT")) {
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                if(product == null){
                    collection.addView(itemView);
                    return itemView;
                }

                if (!TextUtils.isEmpty(product.getTitle()) && section.isItemTitleVisible()) {
                    itemTitleTv.setText(product.getTitle());
                } else {
                    itemTitleTv.setVisibility(View.GONE);
                }

                // The color choice tests for a non-INNER position, so null gets the base_white
                // colors, matching the inner layout used for null.
                if (section.getTextPosition() != null && !section.getTextPosition().equalsIgnoreCase("INNER")) {
                    priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), null, null, true, false));
                }else {
                    priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), collection.getContext().getResources().getColor(R.color.base_white),
                            collection.getContext().getResources().getColor(R.color.base_white), true, false));
                }

                if (!section.isPriceVisible()) {
                    priceTv.setVisibility(View.GONE);
                }


                if (!section.isPriceVisible() && !section.isItemTitleVisible()) {
                    buttomLy.setVisibility(View.GONE);
                }
                Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                    stockTv.setVisibility(View.VISIBLE);
                } else {
                    stockTv.setVisibility(View.GONE);
                }
                // Slider badges bind at scale 1.0, against 1.2 for banners.
                BadgeHelper.Labels.bind(product, imageRootLy, true, 1.0f);
            } else {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    itemTitleTv.setText(item.getTitle());
                } else {
                    itemTitleTv.setVisibility(View.GONE);
                }

                if (!section.isItemTitleVisible()) {
                    buttomLy.setVisibility(View.GONE);
                }
                priceTv.setVisibility(View.GONE);
                stockTv.setVisibility(View.GONE);

            }

            // A non-clickable section makes no setOnClickListener call here; the page is freshly
            // inflated, so it has no listener.
            if(section.isItemClickable()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(item, section);
                    }
                });
            }

            final GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);

            // The page is attached before the image request, as in the banner adapter.
            collection.addView(itemView);
            if (item.getImage() != null) {
                t.d_2 request = t.h_2.i(collection.getContext()).k(item.getImage().getUrl());
                r0.d_2 animation = r0.e_2.b;
                request.a(animation);
                request.u = gd;
                request.r = R.drawable.no_product_icon;
                request.B = z.b_2.SOURCE;
                request.a(animation);
                request.e(imageView);
            } else {
                t.l_2 requestManager = t.h_2.i(collection.getContext());
                t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                request.a(r0.e_2.b);
                request.u = gd;
                request.r = R.drawable.no_product_icon;
                request.e(imageView);
            }

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Cells for GRID sections; it receives the items already filtered in bindSection, the column
     * count, the spacing and the badge scale.
     */
    public class GridAdapter extends RecyclerView.Adapter {
        /**
         * A public handle on the outer builder for code that holds only this adapter.
         */
        public final ShowcaseSectionBuilder builder = ShowcaseSectionBuilder.this;

        public ShowcaseModel section;
        public FragmentActivity activity;
        public float itemScale;
        public RealmList<ShowcaseItem> items;
        public int columns;
        public int spacing;

        /**
         * The items list is kept by reference, so it is the same RealmList bindSection filtered.
         */
        public GridAdapter(FragmentActivity activity, ShowcaseModel section, int columns, int spacing, RealmList items, float scale){
            this.section = section;
            this.activity = activity;
            this.itemScale = scale;
            this.items = items;
            this.columns = columns;
            this.spacing = spacing;
        }

        @Override
        public int getItemCount() {
            if(items != null && items.isValid()){
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;

            final ShowcaseItem item = items.get(position);

            String showcaseType = item.getType();
            // Quick add shows only in 2-column grids with getQuickAddToCart true; a null flag
            // counts as false.
            gridViewHolder.quickAddToCartTv.setVisibility(columns == 2 && (section.getQuickAddToCart() == null ? false : section.getQuickAddToCart()) ? View.VISIBLE : View.GONE);
            // Price and bottom row show only for PRODUCT items with prices on; the else branch
            // hides only the price, leaving the bottom row to the later checks.
            if (section.isPriceVisible() && showcaseType.equals("PRODUCT")) {
                gridViewHolder.buttomLy.setVisibility(View.VISIBLE);
                gridViewHolder.priceTv.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.priceTv.setVisibility(View.GONE);
            }

            if (item.getImage() != null && item.getImage().getUrl() != null) {
                t.d_2 request = t.h_2.i(gridViewHolder.itemView.getContext()).k(item.getImage().getUrl());
                request.a(r0.e_2.b);
                request.q = request.r = R.drawable.no_product_icon;
                request.B = z.b_2.SOURCE;
                request.e(gridViewHolder.imageView);
            } else {
                t.l_2 requestManager = t.h_2.i(gridViewHolder.itemView.getContext());
                t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                request.a(r0.e_2.b);
                request.r = R.drawable.no_product_icon;
                request.q = R.drawable.no_product_icon;
                request.e(gridViewHolder.imageView);
            }

            // A missing product blanks title and price, hides stock and gets no quick-add
            // listener.
            if (showcaseType.equals("PRODUCT")) {
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                if(product == null){
                    gridViewHolder.titleTv.setText("");
                    gridViewHolder.priceTv.setText("");
                    gridViewHolder.stockTv.setVisibility(View.GONE);
                }else {
                    // position is captured at bind time and handed to ChooseVariantListener with
                    // the holder and product.
                    gridViewHolder.quickAddToCartTv.setOnClickListener(new ChooseVariantListener(this, gridViewHolder, product, position));
                    if (!TextUtils.isEmpty(product.getTitle())) {
                        // With item titles off the image's content description is the product
                        // title; with prices off it becomes title plus formatted price, which
                        // replaces the first when both are off.
                        if(!section.isItemTitleVisible()){
                            gridViewHolder.imageView.setContentDescription(product.getTitle());
                        }
                        if(!section.isPriceVisible()){
                            gridViewHolder.imageView.setContentDescription(product.getTitle() + " " +AppUtils.formatPrice(product.getPrice(),
                                    product.getCompareAtPrice(), null, null, true, false));
                        }
                        gridViewHolder.titleTv.setText(product.getTitle());
                    } else {
                        gridViewHolder.titleTv.setText("");
                    }
                    gridViewHolder.priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), null, null, true, false));
                    Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                    if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                        gridViewHolder.stockTv.setVisibility(View.VISIBLE);
                    } else {
                        gridViewHolder.stockTv.setVisibility(View.GONE);
                    }
                    BadgeHelper.Labels.bind(product, gridViewHolder.imageRootLy, true, itemScale);
                }
            } else if (showcaseType.equals("CATEGORY")) {
                gridViewHolder.stockTv.setVisibility(View.GONE);
                CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());
                if(category == null){
                    gridViewHolder.titleTv.setText("");
                    gridViewHolder.priceTv.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(category.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            gridViewHolder.imageView.setContentDescription(category.getTitle());
                        }
                        gridViewHolder.titleTv.setText(category.getTitle());
                    } else {
                        gridViewHolder.titleTv.setText("");
                    }
                }
            } else {
                // Other types hide the title view when their title is empty instead of only
                // clearing its text.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    if(!section.isItemTitleVisible()){
                        gridViewHolder.imageView.setContentDescription(item.getTitle());
                    }
                    gridViewHolder.titleTv.setText(item.getTitle());
                } else {
                    gridViewHolder.titleTv.setVisibility(View.GONE);
                }
                gridViewHolder.priceTv.setVisibility(View.GONE);
                gridViewHolder.stockTv.setVisibility(View.GONE);
            }

            // Hidden item titles override every title set above.
            if(!section.isItemTitleVisible()){
                gridViewHolder.titleTv.setVisibility(View.GONE);
            }

            // The bottom row hides when titles are off and there is no price to show, either
            // because prices are off or the item is not a PRODUCT; quick add then gets 7 dp side
            // margins, 12 dp top and 10 dp bottom.
            if(!section.isItemTitleVisible() && (!section.isPriceVisible() || !"PRODUCT".equals(showcaseType))){
                gridViewHolder.buttomLy.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams)gridViewHolder.quickAddToCartTv.getLayoutParams()).setMargins(AppUtils.dpToPx(gridViewHolder.itemView.getContext(), 7), AppUtils.dpToPx(gridViewHolder.itemView.getContext(), 12),
                        AppUtils.dpToPx(gridViewHolder.itemView.getContext(), 7), AppUtils.dpToPx(gridViewHolder.itemView.getContext(), 10));
            }

            // Non-clickable sections clear the listener, so a recycled holder never keeps one from
            // a clickable bind.
            if(section.isItemClickable()) {
                gridViewHolder.layout.setOnClickListener(new GridItemClickListener(this, item));
            } else {
                gridViewHolder.layout.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_grid, parent, false);
            int mWidth = AppUtils.getScreenWidth(parent.getContext());

            // SizeMath.split receives columns + 1, the spacing, the screen width and the columns.
            // The result becomes the image height: unchanged for SQUARE, times 2/3 for
            // HORIZONTAL_RECTANGLE and times 3/2 for VERTICAL_RECTANGLE, with integer division
            // first, so 500 gives 332 and 750. Other shapes keep the value unchanged.
            int mWidthForEachColumn  = SizeMath.split(columns + 1, spacing, mWidth, columns);
            if (!section.getImageShape().equals("SQUARE")) {
                if (section.getImageShape().equals("HORIZONTAL_RECTANGLE")) {
                    mWidthForEachColumn = (mWidthForEachColumn / 3) * 2;
                } else if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
                    mWidthForEachColumn = (mWidthForEachColumn / 2) * 3;
                }
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    mWidthForEachColumn);
            // The border inset is a fixed 0.6 dp, independent of the spacing passed into the
            // adapter.
            int mSpacing = AppUtils.floatDpToPx(activity, 0.6f);
            // Without item spacing the border is only drawn when the last row is incomplete
            boolean drawBorder = true;
            // With spacing on, drawBorder stays true.
            if (section.getHasSpacing() == null || !section.getHasSpacing()) {
                drawBorder = items != null && items.size() > 0 && items.size() % columns != 0;
            }
            // When drawn and the section is not borderless, the border comes from the item_grid_bg
            // background and the image is inset by that 0.6 dp on every side.
            if (drawBorder && !section.isBorderless()) {
                view.setBackground(parent.getContext().getResources().getDrawable(R.drawable.item_grid_bg));
                itemParams.setMargins(mSpacing, mSpacing, mSpacing, mSpacing);
            }
            view.findViewById(R.id.item_img).setLayoutParams(itemParams);
            view.setLayoutParams(layoutParams);
            return new GridViewHolder(view);
        }

        /**
         * Caches the cell's views and applies theme colors and fonts once per holder rather than
         * on every bind.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public FrameLayout imageRootLy;
            public View layout;
            public LinearLayout buttomLy;
            public BelritoTextView titleTv;
            public BelritoTextView priceTv;
            public BelritoTextView stockTv;
            public BelritoTextView quickAddToCartTv;

            public GridViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_img);
                imageRootLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
                layout = itemView.findViewById(R.id.layout);
                buttomLy = (LinearLayout) itemView.findViewById(R.id.buttomLy);
                titleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
                priceTv = (BelritoTextView) itemView.findViewById(R.id.priceTv);
                stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
                quickAddToCartTv = (BelritoTextView) itemView.findViewById(R.id.quickAddToCartTv);
                // Quick add's text and background stroke take the theme color; applyTextColor then
                // applies the theme text color to the same view.
                quickAddToCartTv.setTextColor(AppUtils.getThemeColor());
                AppUtils.tintStroke(itemView.getContext(), quickAddToCartTv.getBackground(), AppUtils.getThemeColor(), 1);
                AppUtils.applyTextColor(quickAddToCartTv, AppUtils.getThemeTextColor());
                FontHelper.applyFont(FontStyle.MEDIUM, itemView.getContext(), quickAddToCartTv, itemView.getContext(), 0.075f);

                stockTv.setFont(itemView.getContext(), AppUtils.getFontResId(itemView.getContext(), FontStyle.DEFAULT.toString()));
                // The stock label gets 12 dp horizontal and 4 dp vertical padding.
                int px = AppUtils.dpToPx(itemView.getContext(), 12);
                int py = AppUtils.dpToPx(itemView.getContext(), 4);
                stockTv.setPadding(px, py, px, py);
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), titleTv, itemView.getContext());
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), priceTv, itemView.getContext());

            }

        }
    }

    /**
     * Cells for HORIZONTAL_SCROLL rows; one cell width and height is computed in the constructor
     * and used for every cell.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter{
        public final ShowcaseSectionBuilder builder = ShowcaseSectionBuilder.this;

        public FragmentActivity activity;
        public ShowcaseModel section;
        public RealmList<ShowcaseItem> items;
        public int spacing;
        public float itemScale;
        public int itemWidth;
        public int itemHeight;
        public HorizontalAdapter(FragmentActivity activity, ShowcaseModel section, boolean hideHiddenProduct){
            this.activity = activity;
            this.section = section;
            items = new RealmList<>();
            // The first item decides the filter; non-product lists are copied whole, and a null or
            // empty list leaves items empty.
            if(section.getItems() != null && section.getItems().size() > 0 &&
                    !section.getItems().isEmpty() && "PRODUCT".equals(section.getItems().get(0).getType())) {
                for(ShowcaseItem item : section.getItems()){
                    Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                    if(hideHiddenProduct){
                        if(product != null){
                            items.add(item);
                        }
                    }else {
                        items.add(item);
                    }
                }
            }else if(section.getItems() != null && section.getItems().size() > 0){
                items.addAll(section.getItems());
            }
            AppUtils.dpToPx(this.activity, 5);
            int outterPadding = 0;
            if(section.getHasPadding() != null && section.getHasPadding()){
                outterPadding = bigSpacing;
            }
            // The gap after each image is bigSpacing minus mediumSpacing with spacing on, else 0.
            if(section.getHasSpacing() != null && section.getHasSpacing()){
                spacing = bigSpacing-mediumSpacing;
            } else {
                spacing = 0;
            }
            // sizeRatio defaults to 0.75 and only MEDIUM (1.25) and LARGE (1.75) change it; SMALL
            // keeps 0.75 but sets itemScale to 0.6. With itemSize null or unmatched, itemScale
            // keeps its default 0.
            double sizeRatio = 0.75;
            if(section.getItemSize() != null){
                switch (section.getItemSize()){
                    case "MEDIUM":
                        itemScale = 0.8f;
                        sizeRatio = 1.25;
                        break;
                    case "LARGE":
                        itemScale = 1.0f;
                        sizeRatio = 1.75;
                        break;
                    case "SMALL":
                        itemScale = 0.6f;
                        break;
                }
            }
            // Width is (screen - 2 * outer padding) / (4 - sizeRatio), truncated, then less the
            // gap and two mediumSpacing. E.g. 1080 wide, no padding, default ratio: 1080 / 3.25 =
            // 332.3, so 332 minus spacing and 2 * mediumSpacing; LARGE divides by 2.25 for 480
            // before the subtractions.
            itemWidth = (int) ((AppUtils.getScreenWidth(this.activity) - 2 * outterPadding) / (4.0 - sizeRatio)) - spacing - 2 * (mediumSpacing);
            // Height follows the shape with integer division: SQUARE equals the width,
            // VERTICAL_RECTANGLE is width / 2 * 3 and anything else width / 3 * 2, so 300 gives
            // 450 or 200. getImageShape must be non-null.
            if (section.getImageShape().equals("SQUARE")) {
                itemHeight = itemWidth;
            } else if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
                itemHeight = (itemWidth / 2) * 3;
            } else {
                itemHeight = (itemWidth / 3) * 2;
            }
        }

        @Override
        public int getItemCount() {
            if(items != null && items.isValid()){
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) holder;
            final ShowcaseItem item = items.get(position);
            String showcaseType = item.getType();
            String imageUrl = null;
            if (item.getImage() != null && item.getImage().getUrl() != null) {
                imageUrl = item.getImage().getUrl();
            }
            // Both branches end in request.e on the holder's image, so a recycled cell always gets
            // a new request, from the URL or from no_product_icon.
            if (imageUrl != null) {
                t.d_2 request = t.h_2.i(horizontalViewHolder.itemView.getContext()).l(String.class);
                request.n = imageUrl;
                request.p = true;
                request.B = z.b_2.SOURCE;
                request.a(r0.e_2.b);
                request.r = request.q = R.drawable.no_product_icon;
                request.k();
                request.e(horizontalViewHolder.imageView);
            } else {
                t.l_2 requestManager = t.h_2.i(horizontalViewHolder.itemView.getContext());
                t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                request.a(r0.e_2.b);
                request.q = R.drawable.no_product_icon;
                request.r = R.drawable.no_product_icon;
                request.B = z.b_2.SOURCE;
                request.e(horizontalViewHolder.imageView);
            }

            // Product, category and other cells all set title and price text, so a recycled holder
            // does not show a previous item's text.
            if (showcaseType.equals("PRODUCT")) {
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                if(product == null){
                    horizontalViewHolder.titleTv.setText("");
                    horizontalViewHolder.priceTv.setText("");
                    horizontalViewHolder.stockTv.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(product.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            horizontalViewHolder.imageView.setContentDescription(product.getTitle());
                        }
                        if(!section.isPriceVisible()){
                            horizontalViewHolder.imageView.setContentDescription(product.getTitle() + " " +AppUtils.formatPrice(product.getPrice(),
                                    product.getCompareAtPrice(), null, null, true, false));
                        }
                        horizontalViewHolder.titleTv.setText(product.getTitle());
                    } else {
                        horizontalViewHolder.titleTv.setText("");
                    }
                    horizontalViewHolder.priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), null, null, true, false));
                    Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                    if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                        horizontalViewHolder.stockTv.setVisibility(View.VISIBLE);
                    } else {
                        horizontalViewHolder.stockTv.setVisibility(View.GONE);
                    }
                    BadgeHelper.Labels.bind(product, horizontalViewHolder.imageRootLy, true, itemScale);
                }
            } else if (showcaseType.equals("CATEGORY")) {
                horizontalViewHolder.priceTv.setText("");
                horizontalViewHolder.stockTv.setVisibility(View.GONE);
                CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());
                if(category == null){
                    horizontalViewHolder.titleTv.setText("");
                }else {
                    if (!TextUtils.isEmpty(category.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            horizontalViewHolder.imageView.setContentDescription(category.getTitle());
                        }
                        horizontalViewHolder.titleTv.setText(category.getTitle());
                    } else {
                        horizontalViewHolder.titleTv.setText("");
                    }
                }
            } else {
                // Only this branch sets the title view's visibility; product and category binds
                // leave it as onCreateViewHolder set it.
                horizontalViewHolder.stockTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    horizontalViewHolder.titleTv.setVisibility(View.VISIBLE);
                    if(!section.isItemTitleVisible()){
                        horizontalViewHolder.imageView.setContentDescription(item.getTitle());
                    }
                    horizontalViewHolder.titleTv.setText(item.getTitle());
                } else {
                    horizontalViewHolder.titleTv.setVisibility(View.GONE);
                    horizontalViewHolder.titleTv.setText("");
                }
                horizontalViewHolder.priceTv.setText("");
            }
            if(section.isItemClickable()) {
                horizontalViewHolder.itemView.setOnClickListener(new ItemClickListener(this, item, 1));
            }

        }

        /**
         * The CutPasteId lint warning is suppressed because itemTitleTv is looked up several times
         * in this method.
         */
        @SuppressLint("CutPasteId")
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_horizantal, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            LinearLayout rootLy = (LinearLayout) view.findViewById(R.id.rootLy);

            // The image gets the fixed cell size and a right margin equal to the gap, which
            // separates neighboring cells.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            params.setMargins(0, 0, spacing, 0);
            imageView.setLayoutParams(params);
            // With badges enabled, the badge container is sized to the cell width less 20 dp.
            if(FeatureFlags.isBadgeEnabled()) {
                int padding = AppUtils.dpToPx(view.getContext(), 20);
                BadgeHelper.resizeBadgeContainer((ViewGroup) view.findViewById(R.id.imageRootLy), itemWidth - padding);
            }
            ((BelritoTextView)view.findViewById(R.id.itemTitleTv)).setWidth(itemWidth);
            if(section.isItemTitleVisible()){
                view.findViewById(R.id.itemTitleTv).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.itemTitleTv).setVisibility(View.GONE);
            }
            return new HorizontalViewHolder(view);
        }

        public class HorizontalViewHolder extends RecyclerView.ViewHolder{

            public ImageView imageView;
            public FrameLayout imageRootLy;
            public BelritoTextView stockTv;
            public BelritoTextView titleTv;
            public BelritoTextView priceTv;
            public LinearLayout bottomLayout;
            public HorizontalViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                imageRootLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
                stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
                i_2.d(FontStyle.DEFAULT, itemView.getContext(), stockTv, itemView.getContext());
                titleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
                priceTv = (BelritoTextView) itemView.findViewById(R.id.itemPriceTv);
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
                // hasProduct scans the whole section list, not the filtered items, and stops at
                // the first PRODUCT; rows with no product keep the price hidden. Every item needs
                // a non-null type for this loop.
                boolean hasProduct = false;
                if(section.getItems() != null && section.getItems().size() > 0){
                    for(ShowcaseItem item : section.getItems()){
                        if(item.getType().equals("PRODUCT")){
                            hasProduct = true;
                            break;
                        }
                    }
                }
                if(section.isPriceVisible() && hasProduct){
                    priceTv.setVisibility(View.VISIBLE);
                }else {
                    priceTv.setVisibility(View.GONE);
                }
                // The price text takes the cell width, matching the title width set in
                // onCreateViewHolder.
                priceTv.setWidth(itemWidth);
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), titleTv, itemView.getContext());
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), priceTv, itemView.getContext());

                // The bottom row hides only when both price and item title are off.
                if(!section.isPriceVisible() && !section.isItemTitleVisible()){
                    bottomLayout.setVisibility(View.GONE);
                }else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Cells for CIRCLE rows: circle-cropped images with title, price and stock under each.
     */
    public class CircleAdapter extends RecyclerView.Adapter{
        public final ShowcaseSectionBuilder builder = ShowcaseSectionBuilder.this;
        public ShowcaseModel section;
        public RealmList<ShowcaseItem> items;
        /**
         * Same first-item filter as the other adapters; the else branch also runs for null or
         * empty lists.
         */
        public CircleAdapter(ShowcaseModel section, boolean hideHiddenProduct){
            this.section = section;
            items = new RealmList<>();
            if(section.getItems() != null && section.getItems().size() > 0 &&
                    !section.getItems().isEmpty() && "PRODUCT".equals(section.getItems().get(0).getType())) {
                for(ShowcaseItem item : section.getItems()){
                    Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                    if(hideHiddenProduct){
                        if(product != null){
                            items.add(item);
                        }
                    }else {
                        items.add(item);
                    }
                }
            }else{
                items.addAll(section.getItems());
            }
        }
        @Override
        public int getItemCount() {
            // If reading the size throws, the count falls back to 0 instead of propagating the
            // exception.
            int length = 0;
            try {
                if (items != null) {
                    length = items.size();
                }
            } catch (Exception exception) {
            }
            return length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CircleViewHolder circleViewHolder = (CircleViewHolder) holder;
            final ShowcaseItem item = items.get(position);
            String showcaseType = item.getType();

            if (item.getImage() != null && item.getImage().getUrl() != null) {
                t.d_2 request = t.h_2.i(circleViewHolder.itemView.getContext()).k(item.getImage().getUrl());
                // Both image branches pass a CircleCropTransformation built with the holder's
                // context to request.o.
                request.o(new CircleCropTransformation(circleViewHolder.itemView.getContext()));
                request.a(r0.e_2.b);
                request.q = request.r = R.drawable.no_product_icon;
                request.B = z.b_2.SOURCE;
                request.e(circleViewHolder.imageView);
            } else {
                t.l_2 requestManager = t.h_2.i(circleViewHolder.itemView.getContext());
                t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                request.a(r0.e_2.b);
                request.q = R.drawable.no_product_icon;
                request.o(new CircleCropTransformation(circleViewHolder.itemView.getContext()));
                request.B = z.b_2.SOURCE;
                request.e(circleViewHolder.imageView);
            }

            if (showcaseType.equals("PRODUCT")) {
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                if(product == null){
                    circleViewHolder.titleTv.setText("");
                    circleViewHolder.priceTv.setText("");
                    circleViewHolder.stockTv.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(product.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            circleViewHolder.imageView.setContentDescription(product.getTitle());
                        }
                        if(!section.isPriceVisible()){
                            circleViewHolder.imageView.setContentDescription(product.getTitle() + " " +AppUtils.formatPrice(product.getPrice(),
                                    product.getCompareAtPrice(), null, null, true, false));
                        }
                        circleViewHolder.titleTv.setText(product.getTitle());
                    } else {
                        circleViewHolder.titleTv.setText("");
                    }
                    circleViewHolder.priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), null, null, true, false));
                    Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                    if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                        circleViewHolder.stockTv.setVisibility(View.VISIBLE);
                    } else {
                        circleViewHolder.stockTv.setVisibility(View.GONE);
                    }
                    // Badges bind to rootLy at a fixed 0.6 scale, whatever the section's item
                    // size.
                    BadgeHelper.Labels.bind(product, circleViewHolder.rootLy, true, 0.6f);
                }
            } else if (showcaseType.equals("CATEGORY")) {
                CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());
                if(category == null){
                    circleViewHolder.titleTv.setText("");
                    circleViewHolder.priceTv.setText("");
                    circleViewHolder.stockTv.setVisibility(View.GONE);
                    // A missing category returns early, before the click listener is set, so its
                    // cell is not made clickable on this bind.
                    return;
                }else {
                    if (!TextUtils.isEmpty(category.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            circleViewHolder.imageView.setContentDescription(category.getTitle());
                        }
                        circleViewHolder.titleTv.setText(category.getTitle());
                    } else {
                        circleViewHolder.titleTv.setText("");
                    }
                }
                circleViewHolder.priceTv.setText("");
                circleViewHolder.stockTv.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    circleViewHolder.titleTv.setText(item.getTitle());
                } else {
                    circleViewHolder.titleTv.setText("");
                }
                circleViewHolder.priceTv.setText("");
                circleViewHolder.stockTv.setVisibility(View.GONE);
            }
            if(section.isItemClickable()) {
                circleViewHolder.layout.setOnClickListener(new SwitchClickListener(this, item, 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_circle, parent, false);
            // Same whole-list product scan as the horizontal holder; price shows only when prices
            // are on and some item is a PRODUCT.
            boolean hasProduct = false;
            if(section.getItems() != null && section.getItems().size() > 0){
                for(ShowcaseItem item : section.getItems()){
                    if(item.getType().equals("PRODUCT")){
                        hasProduct = true;
                        break;
                    }
                }
            }
            if(section.isPriceVisible() && hasProduct){
                view.findViewById(R.id.itemPriceTv).setVisibility(View.VISIBLE);
            }else {
                view.findViewById(R.id.itemPriceTv).setVisibility(View.GONE);
            }
            if(section.isItemTitleVisible()){
                view.findViewById(R.id.itemTitleTv).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.itemTitleTv).setVisibility(View.GONE);
            }
            return new CircleViewHolder(view);
        }
        /**
         * Sizes each circle once per holder from the screen width and the section's spacing and
         * padding flags.
         */
        public class CircleViewHolder extends RecyclerView.ViewHolder{

            public ImageView imageView;
            public View layout;
            public RelativeLayout rootLy;
            public BelritoTextView titleTv;
            public BelritoTextView priceTv;
            public BelritoTextView stockTv;
            public CircleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_img);
                FrameLayout imageLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
                layout = itemView.findViewById(R.id.layout);
                rootLy = (RelativeLayout) itemView.findViewById(R.id.rootLy);
                titleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
                priceTv = (BelritoTextView) itemView.findViewById(R.id.itemPriceTv);
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), titleTv, itemView.getContext());
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), priceTv, itemView.getContext());

                stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
                i_2.d(FontStyle.DEFAULT, itemView.getContext(), stockTv, itemView.getContext());


                // margin is the right-hand gap between circles, bigSpacing with spacing on;
                // padding is bigSpacing with padding on; either is 0 otherwise.
                int margin = (section.getHasSpacing() !=null && section.getHasSpacing()) ? bigSpacing : 0;
                int padding = (section.getHasPadding() != null && section.getHasPadding().booleanValue()) ? bigSpacing : 0;
                // The diameter starts from SizeMath.split(padding, 2, screen width, 4) and then
                // loses two mediumSpacing and three quarters of margin in integer math; margin 48
                // removes 48 / 4 * 3 = 36.
                int mWidth = SizeMath.split(padding, 2,
                        AppUtils.getScreenWidth(itemView.getContext()), 4);

                mWidth = mWidth - 2 * mediumSpacing - margin / 4 * 3;

                // The circle is mWidth by mWidth and carries the margin on its right side.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidth, mWidth);
                params.setMargins(0, 0, margin, 0);

                priceTv.setWidth(mWidth);
                rootLy.setLayoutParams(params);


            }
        }
    }

    /**
     * Cells for the recently viewed row, built from the application's recently viewed products
     * rather than section items.
     */
    public class RecentlyViewedAdapter extends RecyclerView.Adapter{
        public final ShowcaseSectionBuilder builder = ShowcaseSectionBuilder.this;

        public FragmentActivity activity;
        public ShowcaseModel section;
        public ArrayList<Product> products;
        public int spacing;
        public float itemScale;
        public int itemWidth;
        public int itemHeight;

        public RecentlyViewedAdapter(FragmentActivity activity, ShowcaseModel section) {
            this.activity = activity;
            this.section = section;
            // Copies the application's list and keeps at most the first 20; the subList is copied
            // into a new ArrayList so the adapter holds its own list.
            products = new ArrayList<>(BelritoApplication.instance.getRecentlyViewedProducts());
            if(products.size() > 20){
                products = new ArrayList<>(products.subList(0, 20));
            }

            AppUtils.dpToPx(this.activity, 5);

            // With spacing on, the gap after each image is bigSpacing minus smallSpacing;
            // otherwise 0.
            if(section.getHasSpacing() != null && section.getHasSpacing()){
                spacing = bigSpacing-smallSpacing;
            } else {
                spacing = 0;
            }

            // Same item-size table as the horizontal adapter: 0.75 by default, 1.25 for MEDIUM,
            // 1.75 for LARGE, and itemScale 0 unless an item size matches.
            double sizeRatio = 0.75;
            if(section.getItemSize() != null){
                switch (section.getItemSize()){
                    case "MEDIUM":
                        itemScale = 0.8f;
                        sizeRatio = 1.25;
                        break;
                    case "LARGE":
                        itemScale = 1.0f;
                        sizeRatio = 1.75;
                        break;
                    case "SMALL":
                        itemScale = 0.6f;
                        break;
                }
            }

            // Width divides the full screen width by (4 - sizeRatio) with no padding or gap
            // subtracted, so 1080 / 3.25 gives 332.
            itemWidth = (int) (AppUtils.getScreenWidth(this.activity) / (4.0 - sizeRatio));
            if (section.getImageShape().equals("SQUARE")) {
                itemHeight = itemWidth;
            } else if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
                itemHeight = (itemWidth / 2) * 3;
            } else {
                itemHeight = (itemWidth / 3) * 2;
            }


        }
        @Override
        public int getItemCount() {
            if(products == null){
                return 0;
            } else {
                return products.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecentlyViewedViewHolder recentlyViewedViewHolder = (RecentlyViewedViewHolder) holder;
            final Product product = products.get(position);
            // Products that are no longer valid Realm objects leave the holder untouched for this
            // bind.
            if(RealmObject.isValid(product)){

                String imageUrl = null;
                if (product.getImageUrl() != null && product.getImageUrl() != null) {
                    imageUrl = product.getImageUrl();
                }
                if (imageUrl != null) {
                    t.d_2 request = t.h_2.i(recentlyViewedViewHolder.itemView.getContext()).l(String.class);
                    request.n = imageUrl;
                    request.p = true;
                    request.B = z.b_2.SOURCE;
                    request.a(r0.e_2.b);
                    request.r = request.q = R.drawable.no_product_icon;
                    request.k();
                    request.e(recentlyViewedViewHolder.imageView);
                } else {
                    t.l_2 requestManager = t.h_2.i(recentlyViewedViewHolder.itemView.getContext());
                    t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                    request.a(r0.e_2.b);
                    request.q = R.drawable.no_product_icon;
                    request.r = R.drawable.no_product_icon;
                    request.B = z.b_2.SOURCE;
                    request.e(recentlyViewedViewHolder.imageView);
                }

                // Title, price and stock come from a fresh lookup by id in the default Realm; a
                // miss blanks the text and sets no click listener.
                Product product1 = ProductRepository.getProduct(Realm.getDefaultInstance(), product.getId());
                if(product1 == null){
                    recentlyViewedViewHolder.titleTv.setText("");
                    recentlyViewedViewHolder.priceTv.setText("");
                    recentlyViewedViewHolder.stockTv.setVisibility(View.GONE);
                }else {
                    if (!TextUtils.isEmpty(product1.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            recentlyViewedViewHolder.imageView.setContentDescription(product1.getTitle());
                        }
                        if(!section.isPriceVisible()){
                            recentlyViewedViewHolder.imageView.setContentDescription(product1.getTitle() + " " +AppUtils.formatPrice(product1.getPrice(),
                                    product1.getCompareAtPrice(), null, null, true, false));
                        }
                        recentlyViewedViewHolder.titleTv.setText(product1.getTitle());
                    } else {
                        recentlyViewedViewHolder.titleTv.setText("");
                    }
                    recentlyViewedViewHolder.priceTv.setText(AppUtils.formatPrice(product1.getPrice(),
                            product1.getCompareAtPrice(), null, null, true, false));
                    Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                    if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product1.getVariants()).size() < 1) {
                        recentlyViewedViewHolder.stockTv.setVisibility(View.VISIBLE);
                    } else {
                        recentlyViewedViewHolder.stockTv.setVisibility(View.GONE);
                    }
                    BadgeHelper.Labels.bind(product1, recentlyViewedViewHolder.imageRootLy, true, itemScale);

                    if(section.isItemClickable()) {
                        // The click listener receives the stored product from the list, not the
                        // fresh lookup.
                        recentlyViewedViewHolder.itemView.setOnClickListener(new RecentProductClickListener(this, product));
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_horizantal, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            LinearLayout rootLy = (LinearLayout) view.findViewById(R.id.rootLy);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            params.setMargins(0, 0, spacing, 0);
            imageView.setLayoutParams(params);
            ((BelritoTextView)view.findViewById(R.id.itemTitleTv)).setWidth(itemWidth);
            if(section.isItemTitleVisible()){
                view.findViewById(R.id.itemTitleTv).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.itemTitleTv).setVisibility(View.GONE);
            }
            return new RecentlyViewedViewHolder(view);
        }

        public class RecentlyViewedViewHolder extends RecyclerView.ViewHolder{

            public ImageView imageView;
            public FrameLayout imageRootLy;
            public BelritoTextView stockTv;
            public BelritoTextView titleTv;
            public BelritoTextView priceTv;
            public LinearLayout bottomLayout;
            public RecentlyViewedViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                imageRootLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
                stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
                i_2.d(FontStyle.DEFAULT, itemView.getContext(), stockTv, itemView.getContext());
                titleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
                priceTv = (BelritoTextView) itemView.findViewById(R.id.itemPriceTv);
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
                // Price visibility depends only on the section flag, since every entry here is a
                // product.
                if(section.isPriceVisible()){
                    priceTv.setVisibility(View.VISIBLE);
                }else {
                    priceTv.setVisibility(View.GONE);
                }
                priceTv.setWidth(itemWidth);
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), titleTv, itemView.getContext());
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), priceTv, itemView.getContext());

                if(!section.isPriceVisible() && !section.isItemTitleVisible()){
                    bottomLayout.setVisibility(View.GONE);
                }else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Cells for SHOWCASE_CAROUSEL rows, laid out by CenterZoomLayoutManager and snapped one at a
     * time in bindCarousel.
     */
    public class CarouselAdapter extends RecyclerView.Adapter {
        public final ShowcaseSectionBuilder builder = ShowcaseSectionBuilder.this;

        public FragmentActivity activity;
        public ShowcaseModel section;
        public RealmList<ShowcaseItem> items;
        public int spacing;
        public int itemWidth;
        public int itemHeight;

        public CarouselAdapter(FragmentActivity activity, ShowcaseModel section, boolean hideHiddenProduct) {
            this.activity = activity;
            this.section = section;
            items = new RealmList<>();
            if (section.getItems() != null && section.getItems().size() > 0 &&
                    !section.getItems().isEmpty() && "PRODUCT".equals(section.getItems().get(0).getType())) {
                for (ShowcaseItem item : section.getItems()) {
                    Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                    if (hideHiddenProduct) {
                        if (product != null) {
                            items.add(item);
                        }
                    } else {
                        items.add(item);
                    }
                }
            }else if(section.getItems() != null && section.getItems().size() > 0){
                items.addAll(section.getItems());
            }


            // padding is mediumSpacing and is subtracted twice from the cell width.
            int padding = mediumSpacing;

            int outterPadding = 0;
            if (section.getHasPadding() != null && section.getHasPadding()) {
                outterPadding = bigSpacing;
            }
            spacing = 0;
            if (section.getHasSpacing() != null && section.getHasSpacing()) {
                // With spacing on, a fixed 4 dp gap goes on each side of the image.
                spacing = AppUtils.dpToPx(this.activity, 4);
            } else {
                spacing = 0;
            }
            // getSizeRatio gives 2 by default, so the width is half the screen less outer padding,
            // minus 2 * mediumSpacing and half the gap. E.g. 1080 wide, no padding, mediumSpacing
            // 24, no spacing: 1080 / 2 - 48 = 492. All three shape branches compute the same
            // width; only the height differs.
            double divisor = getSizeRatio(section);
            if (section.getImageShape().equals("SQUARE")) {
                itemWidth = (int) ((AppUtils.getScreenWidth(this.activity) - 2 * outterPadding) / (4 - divisor) - (2 * padding + spacing / 2));
                itemHeight = itemWidth;
            } else if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
                itemWidth = (int) ((AppUtils.getScreenWidth(this.activity) - 2 * outterPadding) / (4 - divisor) - (2 * padding + spacing / 2));
                itemHeight = (itemWidth / 2) * 3;
            } else {
                itemWidth = (int) ((AppUtils.getScreenWidth(this.activity) - 2 * outterPadding) / (4 - divisor) - (2 * padding + spacing / 2));
                itemHeight = (itemWidth / 3) * 2;
            }
        }

        @Override
        public int getItemCount() {
            if (items != null && items.isValid()) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
            final ShowcaseItem item = items.get(position);
            String showcaseType = item.getType();
            String imageUrl = null;
            if (item.getImage() != null && item.getImage().getUrl() != null) {
                imageUrl = item.getImage().getUrl();
            }
            // As in the other adapters, both branches end in request.e on the holder's image, from
            // the URL or from no_product_icon.
            if (imageUrl != null) {
                t.d_2 request = t.h_2.i(carouselViewHolder.itemView.getContext()).l(String.class);
                request.n = imageUrl;
                request.p = true;
                request.B = z.b_2.SOURCE;
                request.a(r0.e_2.b);
                request.r = request.q = R.drawable.no_product_icon;
                request.k();
                request.e(carouselViewHolder.imageView);
            } else {
                t.l_2 requestManager = t.h_2.i(carouselViewHolder.itemView.getContext());
                t.d_2 request = requestManager.i(R.drawable.no_product_icon);
                request.a(r0.e_2.b);
                request.q = R.drawable.no_product_icon;
                request.B = z.b_2.SOURCE;
                request.e(carouselViewHolder.imageView);
            }

            if (showcaseType.equals("PRODUCT")) {
                Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
                if (product == null) {
                    carouselViewHolder.titleTv.setText("");
                    carouselViewHolder.priceTv.setText("");
                    carouselViewHolder.stockTv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(product.getTitle())) {
                        if(!section.isItemTitleVisible()){
                            carouselViewHolder.imageView.setContentDescription(product.getTitle());
                        }
                        if(!section.isPriceVisible()){
                            carouselViewHolder.imageView.setContentDescription(product.getTitle() + " " +AppUtils.formatPrice(product.getPrice(),
                                    product.getCompareAtPrice(), null, null, true, false));
                        }
                        carouselViewHolder.titleTv.setText(product.getTitle());
                    } else {
                        carouselViewHolder.titleTv.setText("");
                    }
                    carouselViewHolder.priceTv.setText(AppUtils.formatPrice(product.getPrice(),
                            product.getCompareAtPrice(), null, null, true, false));
                    Boolean stockEnabled = ProductRepository.getStockSettings(Realm.getDefaultInstance()).getShowOutOfStockLabel();
                    if (stockEnabled != null && stockEnabled && AppUtils.getAvailableVariants(product.getVariants()).size() < 1) {
                        carouselViewHolder.stockTv.setVisibility(View.VISIBLE);
                    } else {
                        carouselViewHolder.stockTv.setVisibility(View.GONE);
                    }
                    // Carousel badges use a fixed 1.0 scale, whatever the item size.
                    BadgeHelper.Labels.bind(product, carouselViewHolder.imageRootLy, true, 1.0f);
                }
            } else if (showcaseType.equals("CATEGORY")) {
                carouselViewHolder.priceTv.setText("");
                carouselViewHolder.stockTv.setVisibility(View.GONE);
                CategoryModel category = ProductRepository.getCategory(Realm.getDefaultInstance(), item.getTargetId());
                if (category == null) {
                    carouselViewHolder.titleTv.setText("");
                } else {
                    if (!TextUtils.isEmpty(category.getTitle())) {
                        if(!section.isItemTitleVisible()){ carouselViewHolder.imageView.setContentDescription(category.getTitle());
                        }
                        carouselViewHolder.titleTv.setText(category.getTitle());
                    } else {
                        carouselViewHolder.titleTv.setText("");
                    }
                }
            } else {
                carouselViewHolder.stockTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    if(!section.isItemTitleVisible()){
                        carouselViewHolder.imageView.setContentDescription(item.getTitle());
                    }
                    carouselViewHolder.titleTv.setText(item.getTitle());
                } else {
                    carouselViewHolder.titleTv.setText("");
                }
                carouselViewHolder.priceTv.setText("");
            }
            if (section.isItemClickable()) {
                // Only clickable sections set CarouselItemClickListener, which receives this
                // adapter, the item and 1.
                carouselViewHolder.itemView.setOnClickListener(new CarouselItemClickListener(this, item, 1));
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_carousel, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            LinearLayout rootLy = (LinearLayout) view.findViewById(R.id.rootLy);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            // The gap goes on both the left and the right of each image, so neighboring images sit
            // 2 * spacing apart.
            params.setMargins(spacing, 0, spacing, 0);
            imageView.setLayoutParams(params);
            ((BelritoTextView) view.findViewById(R.id.itemTitleTv)).setWidth(itemWidth);
            if (section.isItemTitleVisible()) {
                view.findViewById(R.id.itemTitleTv).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.itemTitleTv).setVisibility(View.GONE);
            }
            // With badges enabled, the badge container is sized to the cell width less 20 dp, as
            // in the horizontal row.
            if (FeatureFlags.isBadgeEnabled()) {
                int padding = AppUtils.dpToPx(view.getContext(), 20);
                BadgeHelper.resizeBadgeContainer((ViewGroup) view.findViewById(R.id.imageRootLy), itemWidth - padding);
            }
            return new CarouselViewHolder(view);


        }

        public class CarouselViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public FrameLayout imageRootLy;
            public BelritoTextView stockTv;
            public BelritoTextView titleTv;
            public BelritoTextView priceTv;
            public LinearLayout bottomLayout;

            public CarouselViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                imageRootLy = (FrameLayout) itemView.findViewById(R.id.imageRootLy);
                stockTv = (BelritoTextView) itemView.findViewById(R.id.stockTv);
                i_2.d(FontStyle.DEFAULT, itemView.getContext(), stockTv, itemView.getContext());
                titleTv = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
                priceTv = (BelritoTextView) itemView.findViewById(R.id.itemPriceTv);
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);

                boolean hasProduct = false;
                if (section.getItems() != null && section.getItems().size() > 0) {
                    for (ShowcaseItem item : section.getItems()) {
                        if (item.getType().equals("PRODUCT")) {
                            hasProduct = true;
                            break;
                        }
                    }
                }

                // Price shows only when prices are on and the unfiltered section list holds some
                // PRODUCT.
                if (section.isPriceVisible() && hasProduct) {
                    priceTv.setVisibility(View.VISIBLE);
                } else {
                    priceTv.setVisibility(View.GONE);
                }
                priceTv.setWidth(itemWidth);
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), titleTv, itemView.getContext());
                i_2.d(FontStyle.MEDIUM, itemView.getContext(), priceTv, itemView.getContext());

                if (!section.isPriceVisible() && !section.isItemTitleVisible()) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the value subtracted from 4 in carousel sizing: LARGE 2.25, MEDIUM 2, SMALL 1.75,
     * and 2 for null or any other value. A larger ratio leaves a smaller divisor and so a wider
     * cell: LARGE divides the width by 1.75, SMALL by 2.25.
     */
    public final double getSizeRatio(ShowcaseModel section){
        switch (section.getItemSize() != null ? section.getItemSize() : ""){
            case "LARGE":
                return  2.25;
            case "MEDIUM":
                return  2;
            case "SMALL":
                return 1.75;
            default:
                return 2;
        }
    }

    /**
     * Returns true when the section should be collapsed: out of its date range, or an empty list
     * while hidden products are filtered, or leading PRODUCT items that are all missing locally
     * while filtering is on.
     */
    public final boolean shouldHideSection(List<ShowcaseItem> showcaseItems,
                                           ShowcaseModel section, boolean hideHiddenProduct){
        if(!isSectionVisible(section)){
            return true;
        }
        // An empty or null list hides the section only when hidden products are filtered.
        if(showcaseItems == null || showcaseItems.size() < 1){
            return hideHiddenProduct;
        }
        // Hidden only when the leading product items are all missing locally
        boolean isProduct = false;
        // The list is cast to RealmList, so callers pass the section's own items. With filtering
        // on, [missing P, present P] returns false at the second item, [missing P, CATEGORY]
        // returns true after the break, and [CATEGORY, ...] returns false at once. With filtering
        // off a non-empty list always returns false.
        for(ShowcaseItem item : (RealmList<ShowcaseItem>) showcaseItems){
            if(!"PRODUCT".equals(item.getType())){
                break;
            }
            if (ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId()) != null) {
                return false;
            }
            isProduct = hideHiddenProduct;
        }

        return  isProduct;
    }


    /**
     * Does nothing when the category is not in the local Realm. Otherwise posts its title as a
     * CategoryTitleEvent, builds the PRODUCT screen fragment with showcaseId, from SHOWCASE and
     * categoryId, and replaces the container with it. The activity must be a BelritoBaseActivity
     * or the cast throws.
     */
    public final void openCategory(String id) {
        if(ProductRepository.getCategory(Realm.getDefaultInstance(), id) == null){
            return;
        }
        EventBus.getDefault().post(new CategoryTitleEvent(ProductRepository.getCategory(Realm.getDefaultInstance(), id).getTitle()));
        BundleBuilder bundleBuilder = new BundleBuilder();
        bundleBuilder.params.put("showcaseId", showcaseId);
        bundleBuilder.params.put("from", "SHOWCASE");
        bundleBuilder.params.put("categoryId", id);
        Bundle bundle = bundleBuilder.build();
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) activity;
        BaseFragment fragment = AppUtils.createFragment(FragmentNames.Screen.PRODUCT.toString(),
                true,
                belritoBaseActivity, bundle);
        ((BelritoBaseActivity) activity).replaceFragment(R.id.container, (BelritoBaseActivity) activity,
                fragment, "showcase", (short) 0);
    }

    /**
     * Tracks the view first. A category missing locally is fetched through CheckoutService and
     * handed to ActivityCallback with the same sort key and filter flag, and the method returns; a
     * known category opens the PRODUCT screen directly.
     */
    public final void openSortedCategory(String id, String sortKey, boolean hideHiddenProducts, ShowcaseModel section) {
        AnalyticsTracker.getInstance().trackShowcaseItemView(id, section.getId());
        if(ProductRepository.getCategory(Realm.getDefaultInstance(), id) == null){
            ArrayList<String> categoryList = new ArrayList<>();
            categoryList.add(id);
            CheckoutService.fetchCategories(categoryList, new ActivityCallback(this, hideHiddenProducts, sortKey, id));
            return;
        }
        ProductFilter productFilter = new ProductFilter();
        productFilter.hideHiddenProducts = hideHiddenProducts;
        // The GraphQL sort key string becomes a ProductCollectionSortKeys value; reverse is always
        // false here.
        productFilter.sortKey = graph.GraphNode.ProductCollectionSortKeys.fromGraphQl(sortKey);
        productFilter.setReverse(false);
        EventBus.getDefault().post(new CategoryTitleEvent(ProductRepository.getCategory(Realm.getDefaultInstance(), id).getTitle()));
        BundleBuilder bundleBuilder = new BundleBuilder();
        // The whole ProductFilter goes into the bundle under the sortKey name, next to the same
        // showcase and category entries openCategory uses.
        bundleBuilder.params.put("sortKey", productFilter);
        bundleBuilder.params.put("showcaseId", showcaseId);
        bundleBuilder.params.put("from", "SHOWCASE");
        bundleBuilder.params.put("categoryId", id);
        Bundle bundle = bundleBuilder.build();
        BaseFragment fragment = AppUtils.createFragment(FragmentNames.Screen.PRODUCT.toString(),
                true,
                (BelritoBaseActivity) activity, bundle);
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) activity;
        belritoBaseActivity.replaceFragment(R.id.container, belritoBaseActivity,
                fragment, "showcase", (short) 0);
    }

    /**
     * ids must hold at least one id: the first becomes productId, the whole array productIdList,
     * and the screen starts at position 0.
     */
    public final void openProductDetail(String [] ids) {
        Intent productDetailIntent = new Intent(activity, AppUtils.getActivityClass("productDetail", true));
        if (showcaseId != null) {
            productDetailIntent.putExtra("showcaseId", showcaseId);
        }
        productDetailIntent.putExtra("productId", ids[0]);
        productDetailIntent.putExtra("productIdList", ids);
        productDetailIntent.putExtra("position", 0);
        activity.startActivity(productDetailIntent);
    }

    /**
     * Tracks every tap, then dispatches on the item type: CATEGORY opens the category, PRODUCT
     * opens the detail screen even when the product is missing locally, and NONE does nothing
     * further. The type must be non-null.
     */
    public final void onItemClick(ShowcaseItem item, ShowcaseModel section) {
        AnalyticsTracker.getInstance().trackShowcaseItemView(item.getId(), section.getId());
        if (item.getType().equals("CATEGORY")) {
            openCategory(item.getTargetId());
        } else if (item.getType().equals("PRODUCT")) {
            Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), item.getTargetId());
            // The selection event is tracked only for products found locally.
            if(product != null){
                AnalyticsTracker.getInstance().trackItemSelected(product, "Showcase");
            }
            openProductDetail(new String[]{item.getTargetId()});
        } else if (!item.getType().equals("NONE")) {
            if(item.getType().equals("URL")){
                String url = item.getUrl();
                String title = item.getTitle();
                boolean isStory = item.isStory();
                // A null openExternally counts as false, so URLs open in CommonShowcaseUrlActivity
                // by default and only flagged ones go to an ACTION_VIEW intent. An empty URL opens
                // nothing.
                Boolean isExternal = item.getOpenExternally() == null ? Boolean.FALSE : item.getOpenExternally();
                if (!TextUtils.isEmpty(url)) {
                    if(isExternal){
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(i);
                    } else {
                        Intent intent = new Intent(activity, CommonShowcaseUrlActivity.class);
                        intent.putExtra("url", url);
                        if (title != null) {
                            intent.putExtra("title", title);
                        }
                        intent.putExtra("isStory", isStory);
                        activity.startActivity(intent);
                    }
                }
            } else if(item.getType().equals("LOYALTY")){
                Context context = activity;
                // LOYALTY items open the loyalty screen only when the loyalty feature flag is on;
                // otherwise the tap does nothing beyond tracking.
                if(FeatureFlags.isLoyaltyEnabled()) {
                    context.startActivity(new Intent(context, CommonLoyaltyActivity.class));
                }

            }else if(item.getType().equals("DISCOUNT")){

                // The discount code is applied first; then the basket screen opens when
                // getVariantQuantities has entries, and the discount dialog shows when it is
                // empty.
                String discountCode = item.getDiscountCode();
                BelritoApplication.instance.applyDiscount(discountCode, true);
                if (BelritoApplication.instance.getVariantQuantities().size() > 0) {
                    Intent intent = new Intent(activity, CommonBasketActivity.class);
                    activity.startActivity(intent);
                } else {
                    new DialogHelper(activity).showDiscountDialog();
                }
            }
        }

    }

    /**
     * Only the date range decides visibility, since the search bar has no items.
     */
    public View bindSearchBar(ShowcaseModel section, ViewGroup collection) {
        if(!isSectionVisible(section)){
            collection.getLayoutParams().width = 0;
            collection.getLayoutParams().height = 0;
        } else {
            collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            BelritoTextView searchView = (BelritoTextView) collection.findViewById(R.id.searchView);
            searchView.setVisibility(View.VISIBLE);
            ImageView barcodeIv = (ImageView) collection.findViewById(R.id.barcodeIv);
            // getSearchBarType must be non-null: TYPE1 gives square corners, TYPE2 rounded
            // corners, and any other value the ellipse background.
            if(section.getSearchBarType().equals("TYPE1")){
                searchView.setBackground(collection.getContext().getResources().getDrawable(R.drawable.search_view_square_corner_bg));
            } else if(section.getSearchBarType().equals("TYPE2")){
                searchView.setBackground(collection.getContext().getResources().getDrawable(R.drawable.search_view_rounded_corner_bg));
            } else {
                searchView.setBackground(collection.getContext().getResources().getDrawable(R.drawable.search_view_ellipse_corner_bg));
            }

            searchView.setFont(collection.getContext(),
                    AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString()));
            searchView.setOnClickListener(new DismissDelayClickListener(collection, section, 1));
            collection.setFocusable(false);

            // The barcode button shows only when the scanner settings enable barcodes and
            // FeatureFlags does not hide it; getBarcodeEnabled must be non-null.
            barcodeIv.setVisibility(!ProductRepository.getScannerSettings(Realm.getDefaultInstance()).getBarcodeEnabled().booleanValue() || FeatureFlags.isBarcodeHidden() ? View.GONE : View.VISIBLE);
            barcodeIv.setOnClickListener(new ScanClickListener(collection, section));
        }
        return collection;
    }

    /**
     * Binds the first item of a video section to the container's PlayerView: it builds a new
     * player on every call, sizes the player from the item's aspect ratio, applies loop, mute,
     * scale and controller settings, wires the buttons and a listener, and sets the media source
     * when the URL is valid.
     */
    public View bindVideo(ShowcaseModel section, ViewGroup collection, boolean hideHiddenProduct) {
        if(shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
            collection.getLayoutParams().width = 0;
            collection.getLayoutParams().height = 0;
        }else {
            collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Only the first item is used; with none, item stays null and the null checks below
            // skip every item-driven setting.
            final ShowcaseItem item = section.getItems() != null && section.getItems().size() > 0 ? section.getItems().get(0) : null;
            LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
            BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
            BelritoTextView itemDesTitleTv = (BelritoTextView) collection.findViewById(R.id.action_title_tv);

            LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
            viewAllLy.setVisibility(View.GONE);

            final PlayerView playerView = (PlayerView) collection.findViewById(R.id.showcase_video_player);
            final ImageView playIv = (ImageView) collection.findViewById(R.id.play_button);
            final RelativeLayout controllerContainer = (RelativeLayout) playerView.findViewById(R.id.controller_container);
            final ImageView thumbnailImg = (ImageView) playerView.findViewById(R.id.showcase_video_player_thumbnail);
            final ImageView exo_volume_icon = (ImageView) playerView.findViewById(R.id.exo_volume_icon);
            final ImageView restartBtn = (ImageView) playerView.findViewById(R.id.exo_restart_btn);
            final BelritoTextView totalDurationTv = (BelritoTextView) playerView.findViewById(R.id.exo_duration);
            final BelritoTextView exo_time = (BelritoTextView) playerView.findViewById(R.id.exo_position);
            final ImageView fastForwardIv = (ImageView) playerView.findViewById(R.id.exo_ffwd);
            final ImageView rewIv = (ImageView) playerView.findViewById(R.id.exo_rew);
            final LinearLayout playerLayout = (LinearLayout) collection.findViewById(R.id.player_layout);
            thumbnailImg.setVisibility(View.VISIBLE);

            playIv.setVisibility(View.VISIBLE);
            totalDurationTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(),
                    FontStyle.MEDIUM.toString()));

            exo_time.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(),
                    FontStyle.MEDIUM.toString()));

            itemTitleTv.setFont(collection.getContext(),
                    AppUtils.getFontResId(collection.getContext(),
                            FontStyle.MEDIUM.toString()));
            itemDesTitleTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(),
                    FontStyle.DEFAULT.toString()));

            // With item titles on, the description line shows the first item's title, or is
            // cleared when there is no item.
            if (section.isItemTitleVisible()) {
                itemDesTitleTv.setVisibility(View.VISIBLE);
                if (item != null) {
                    itemDesTitleTv.setText(item.getTitle());
                } else {
                    itemDesTitleTv.setText("");
                }
            } else {
                itemDesTitleTv.setVisibility(View.GONE);
            }

            // With padding the controller container and volume icon get 10 dp and 30 dp end
            // margins; without, 0 and 10 dp. The title row's negative margins with padding stretch
            // it across the container's side padding.
            if (section.getHasPadding() != null && section.getHasPadding()) {
                int padding = bigSpacing;
                collection.setPadding(padding, padding, padding, padding);
                ((LinearLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(-padding, 0, -padding, 0);
                ((RelativeLayout.LayoutParams) controllerContainer.getLayoutParams()).setMarginEnd(AppUtils.dpToPx(activity, 10));
                ((RelativeLayout.LayoutParams) exo_volume_icon.getLayoutParams()).setMarginEnd(AppUtils.dpToPx(activity, 30));
            }else {

                collection.setPadding(0, 0, 0, 0);
                ((LinearLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(0, 0, 0, 0);
                ((RelativeLayout.LayoutParams) controllerContainer.getLayoutParams()).setMarginEnd(0);
                ((RelativeLayout.LayoutParams) exo_volume_icon.getLayoutParams()).setMarginEnd(AppUtils.dpToPx(activity, 10));
            }

            if (section.isTitleVisible()) {
                itemTitleLy.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(section.getTitle())) {
                    itemTitleTv.setText(section.getTitle());
                } else {
                    itemTitleTv.setText("");
                }
            } else {
                itemTitleLy.setVisibility(View.GONE);
            }

            // A row bound again gets a new player: the one it showed is released first.
            if (playerView.getPlayer() != null) {
                ((com.google.android.exoplayer2.w_2) playerView.getPlayer()).release();
            }
            n3.j_2 builder = new n3.j_2(collection.getContext());
            a5.a_2.d(!builder.r);
            builder.r = true;
            final com.google.android.exoplayer2.w_2 player = new com.google.android.exoplayer2.w_2(builder);
            // The player is attached to the view before its settings, listener and media source
            // are applied below.
            playerView.setPlayer(player);

            // Height is the screen width divided by the item's aspect ratio, e.g. 1080 / 1.5 =
            // 720. No item, a parse failure or a result below 1 all fall back to the screen width,
            // giving a square player.
            int height = AppUtils.getScreenWidth(collection.getContext());
            try {
                if(item != null){
                    // getAspectRatio goes through String.valueOf before parsing, so numeric and
                    // text values both parse.
                    height = (int) ((float) AppUtils.getScreenWidth(collection.getContext())/
                            (float) Double.parseDouble(String.valueOf(item.getAspectRatio())));
                } else {
                    height = 0;
                }
            }catch (Exception e){
                height = AppUtils.getScreenWidth(collection.getContext());
            }
            height = height < 1 ? AppUtils.getScreenWidth(collection.getContext()) : height;
            playerLayout.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.getScreenWidth(collection.getContext()), height));

            if(item != null){
                // player.s gets true only when autoplay is set and the showcase type is
                // singleShowcase; a null autoplay counts as false.
                boolean isLoop = item.getAutoPlay() != null && item.getAutoPlay() && "singleShowcase".equals(showcaseType);
                player.s(isLoop);
            }

            playIv.setVisibility(player.g() ? View.GONE : View.VISIBLE);
            // With a thumbnail URL the controller does not hide on touch; the k0 callback turns
            // that back on once playback state changes.
            if(item != null && item.getImage() != null && !TextUtils.isEmpty(item.getImage().getUrl())){

                t.d_2 request = t.h_2.i(collection.getContext()).k(item.getImage().getUrl());
                request.a(r0.e_2.b);
                request.B = z.b_2.ALL;
                request.e(thumbnailImg);
                playerView.setControllerHideOnTouch(false);
            } else {
                thumbnailImg.setImageDrawable(null);
            }

            // The repeat mode is set only when the item's loop flag is true; otherwise the player
            // keeps its default.
            if(item != null && item.getLoop() != null &&item.getLoop()) {
                player.setRepeatMode(2);
            }

            // For autoplay items the controller container shows only when showController is true;
            // other items leave it as inflated.
            if(item != null && item.getAutoPlay() != null && item.getAutoPlay()) {
                controllerContainer.setVisibility(item.getShowController() != null && item.getShowController() ? View.VISIBLE : View.GONE);
            }
            if(item != null) {
                // FIT and FILL choose the resize mode; any other scale type keeps the PlayerView's
                // current mode.
                if ("FIT".equals(item.getScaleType())) {
                    playerView.setResizeMode(0);
                } else if ("FILL".equals(item.getScaleType())) {
                    playerView.setResizeMode(4);
                }
            }
            fastForwardIv.setOnClickListener(new SeekForwardClickListener(player, 1));
            rewIv.setOnClickListener(new SeekBackClickListener(player, 1));

            playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(player.E() <= player.P()){
                        player.Y(0L);
                    }
                    player.s(true);
                }
            });

            restartBtn.setOnClickListener(new com.google.android.exoplayer2.ui.k0_2(player, 5));

            // Volume is 0 for muted items and 1 otherwise, and getMuted must be non-null when an
            // item exists; the icon is then picked from player.A being above 0.
            player.l0(item != null && item.getMuted().booleanValue() ? 0.0f : 1.0f);
            t.d_2 volumeRequest = t.h_2.i(collection.getContext()).i(player.A > 0.0f ? R.drawable.video_unmute_btn : R.drawable.video_mute_btn);
            volumeRequest.a(r0.e_2.b);
            volumeRequest.B = z.b_2.ALL;
            volumeRequest.e(exo_volume_icon);
            exo_volume_icon.setOnClickListener(new VolumeClickListener(player, collection, exo_volume_icon));
            // Only H and k0 react; every other callback of the listener is empty.
            Player.c eventListener = new Player.c() {
                @Override
                public void H(boolean playWhenReady, int playbackState) {
                    // 4: playback ended
                    if(playbackState == 4 && item.getShowController() != null && !item.getShowController()){
                        playIv.setVisibility(View.VISIBLE);
                        controllerContainer.setVisibility(View.GONE);
                    }
                }
                @Override
                public void k0(boolean isPlaying) {
                    // Once playing, the thumbnail and play button hide. When not playing, the play
                    // button returns only if player.g() is false and showController is not TRUE.
                    // Each change also re-enables hide on touch, applies the restart button flag,
                    // shows the volume icon and shows the controller for showController items.
                    if (isPlaying) {
                        thumbnailImg.setVisibility(View.GONE);
                        playIv.setVisibility(View.GONE);
                    } else if(item != null && !player.g() && !Boolean.TRUE.equals(item.getShowController())){
                        playIv.setVisibility(View.VISIBLE);
                    }
                    playerView.setControllerHideOnTouch(true);
                    if(item != null) {
                        restartBtn.setVisibility(item.getShowRestartButton() != null && item.getShowRestartButton().booleanValue() ? View.VISIBLE : View.GONE);
                        exo_volume_icon.setVisibility(View.VISIBLE);
                        if(item.getShowController() != null && item.getShowController()){
                            controllerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                @Override
                public void C(boolean isLoading) {
                }
                @Override
                public void D(Player player, Player.d_2 events) {
                }
                @Override
                public void N(com.google.android.exoplayer2.p_2 mediaItem, int reason) {
                }
                @Override
                public void O(k4.j0_2 trackGroups, y4.j_2 trackSelections) {
                }
                @Override
                public void Y(boolean playWhenReady, int playbackState) {
                }
                @Override
                public void Z(y4.l_2 parameters) {
                }
                @Override
                public void b0(com.google.android.exoplayer2.t_2 playbackParameters) {
                }
                @Override
                public void f(Player.f_2 oldPosition, Player.f_2 newPosition, int reason) {
                }
                @Override
                public void f0(PlaybackException error) {
                }
                @Override
                public void g(int reason) {
                }
                @Override
                public void h(boolean enabled) {
                }
                @Override
                public void i(int state) {
                }
                @Override
                public void k(com.google.android.exoplayer2.b0_2 tracksInfo) {
                }
                @Override
                public void l(boolean enabled) {
                }
                @Override
                public void m() {
                }
                @Override
                public void n(PlaybackException error) {
                }
                @Override
                public void o(Player.b_2 commands) {
                }
                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }
                @Override
                public void q(com.google.android.exoplayer2.a0_2 timeline, int reason) {
                }
                @Override
                public void s(int playbackState) {
                }
                @Override
                public void y(MediaMetadata mediaMetadata) {
                }
            };
            player.d.a0(eventListener);
            // Media is set only for a URL that AppUtils.isValidUrl accepts; the data source
            // factory is built from the activity and the ShopneyExoPlayer label passed to
            // a5.g0_2.x.
            if(item != null && AppUtils.isValidUrl(item.getUrl())) {
                String videoUrl = item.getUrl();
                z4.m_2 mediaDataSourceFactory = new z4.m_2(activity,
                        a5.g0_2.x(activity, "ShopneyExoPlayer"));
                if (videoUrl != null && !TextUtils.isEmpty(videoUrl)) {
                    player.i0(new k4.a0_2.b_2(mediaDataSourceFactory).a(Uri.parse(videoUrl)));
                }
            }
        }
        return collection;
    }

    /**
     * Binds a countdown section: title, the first item's subtitle and countdown image, tap
     * handling, timer margins, and a timer started toward the section's end date.
     */
    public View bindCountdown(ShowcaseModel section, ViewGroup collection,
                              boolean hideHiddenProduct) {

        if(shouldHideSection(section.getItems(), section, hideHiddenProduct)){
            collection.getLayoutParams().width = 0;
            collection.getLayoutParams().height = 0;
        }else {
            collection.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            collection.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

            FrameLayout cdtimer_layout = (FrameLayout) collection.findViewById(R.id.cdtimer_layout);
            cdtimer_layout.setVisibility(View.VISIBLE);
            ImageView item_img = (ImageView) collection.findViewById(R.id.countdown_img);
            BelritoTextView countdownTitleTv = (BelritoTextView) collection.findViewById(R.id.countdownTitleTv);
            BelritoTextView countdownSubtitleTv = (BelritoTextView) collection.findViewById(R.id.countdownSubtitleTv);
            ShopneyCountdownTimer countdownTimer = (ShopneyCountdownTimer) collection.findViewById(R.id.countdownTimer);
            countdownTimer.setType(1);
            // hideWhenFinished is forwarded only when non-null, so a null flag leaves the timer's
            // own setting.
            if(section.getHideWhenFinished() != null) {
                countdownTimer.setHideWhenFinished(section.getHideWhenFinished());
            }

            int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
            countdownTitleTv.setFont(collection.getContext(), fontSize);
            countdownSubtitleTv.setFont(collection.getContext(), fontSize);

            if (section.isTitleVisible()) {
                countdownTitleTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(section.getTitle())) {
                    countdownTitleTv.setText(section.getTitle());
                } else {
                    countdownTitleTv.setText("");
                }
            } else {
                countdownTitleTv.setVisibility(View.GONE);
            }

            // The subtitle comes from the first item and is cleared when there is no item or its
            // subtitle is empty.
            if (section.isItemTitleVisible()) {
                countdownSubtitleTv.setVisibility(View.VISIBLE);
                if (section.getItems() != null && section.getItems().size() > 0 &&
                        !TextUtils.isEmpty(section.getItems().get(0).getSubtitle())) {
                    countdownSubtitleTv.setText(section.getItems().get(0).getSubtitle());
                } else {
                    countdownSubtitleTv.setText("");
                }
            } else {
                countdownSubtitleTv.setVisibility(View.GONE);
            }

            if(section.getHasPadding()!= null && section.getHasPadding()) {
                int padding = bigSpacing;
                collection.setPadding(padding, padding, padding, padding);
            }

            // The first item is read again (null for an empty list), and getImageLayoutParams must
            // return LinearLayout params for this view.
            ShowcaseItem item = section.getItems() != null && section.getItems().size() > 0 ? section.getItems().get(0) : null;

            item_img.setLayoutParams((LinearLayout.LayoutParams) getImageLayoutParams(section, item_img, item));
            CountdownFinishListener listener = null;
            String imageUrl = null;
            // The image shows only when the first item has a countdown image with a URL; otherwise
            // the image view is gone.
            if (item != null && item.getCountdownImage() != null && item.getCountdownImage().getUrl() != null) {
                imageUrl = item.getCountdownImage().getUrl();
            }
            if (imageUrl != null) {
                item_img.setVisibility(View.VISIBLE);
                t.d_2 request = t.h_2.i(collection.getContext()).l(String.class);
                request.n = imageUrl;
                request.p = true;
                request.a(r0.e_2.b);
                request.r = request.q = R.drawable.no_product_icon;
                request.B = z.b_2.SOURCE;
                request.e(item_img);
            } else {
                item_img.setVisibility(View.GONE);
            }

            // Clickable sections make the whole container tappable through
            // CollectionClickListener.
            if(section.isItemClickable()) {
                collection.setOnClickListener(new CollectionClickListener(this, section));
            }

            // The timer's top margin is 0 only when there is no image and the title shows, and its
            // bottom margin is 0 only when the subtitle shows; every other case uses bigSpacing.
            if(item_img.getVisibility() == View.GONE && countdownTitleTv.getVisibility() == View.VISIBLE){
                ((LinearLayout.LayoutParams) countdownTimer.getLayoutParams()).topMargin = 0;
            } else {
                ((LinearLayout.LayoutParams) countdownTimer.getLayoutParams()).topMargin = bigSpacing;
            }

            if(countdownSubtitleTv.getVisibility() == View.VISIBLE){
                ((LinearLayout.LayoutParams) countdownTimer.getLayoutParams()).bottomMargin = 0;
            } else {
                ((LinearLayout.LayoutParams) countdownTimer.getLayoutParams()).bottomMargin = bigSpacing;
            }

            // A null end date hides the container entirely. With hideWhenFinished and no remaining
            // time, the container is hidden and zero-sized at once and its margins cleared, yet
            // the listener is still created and the timer still started.
            if (section.getCountdownEndDate() != null) {
                collection.setVisibility(View.VISIBLE);
                if(section.getHideWhenFinished() != null && section.getHideWhenFinished()){
                    if(AppUtils.getRemainingTime(section.getCountdownEndDate()) <= 0L){
                        collection.setVisibility(View.GONE);
                        collection.getLayoutParams().height = 0;
                        collection.getLayoutParams().width = 0;
                        countdownTitleTv.setVisibility(View.GONE);
                        countdownSubtitleTv.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams)item_img.getLayoutParams()).setMargins(0, 0, 0,0);
                        ((LinearLayout.LayoutParams)countdownTimer.getLayoutParams()).setMargins(0, 0, 0,0);
                    }
                    // A CountdownFinishListener is created only when hideWhenFinished is true;
                    // otherwise null is passed to the timer.
                    listener = new CountdownFinishListener(this, collection, cdtimer_layout);
                }
                if(section.getCountdownColor() != null){
                    countdownTimer.setTextColor(section.getCountdownColor());
                }
                countdownTimer.setCountdownTimerListener(listener);
                countdownTimer.start(section.getCountdownEndDate());
            } else {
                collection.setVisibility(View.GONE);
            }
        }

        return collection;
    }

    /**
     * Binds a centered, snapping carousel: sizes the recycler's side padding from the cell width,
     * attaches CenterZoomLayoutManager, a CarouselAdapter and a PagerSnapHelper, scrolls to the
     * second item and records the recycler.
     */
    public View bindCarousel(ShowcaseModel section, ViewGroup collection,
                             boolean hideHiddenProduct) {
        if(shouldHideSection(section.getItems(), section, hideHiddenProduct)) {
            collection.getLayoutParams().width = 0;
            collection.getLayoutParams().height = 0;
        } else {
            collection.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;

            if(!hideHiddenProduct) {
                if (section.getItems().size() < 1) {
                    collection.getLayoutParams().height = AppUtils.dpToPx(activity, 150);
                } else {
                    collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                }
            } else {
                collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
            BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
            i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
            // Writes the builder's recyclerView field; the same view is appended to recyclerViews
            // at the end.
            recyclerView = (RecyclerView) collection.findViewById(R.id.itemRecycler);
            LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
            LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
            BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
            int fontSize = AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString());
            itemTitleTv.setFont(collection.getContext(), fontSize);


            if (section.getHasPadding()!= null && section.getHasPadding()) {
                int padding = bigSpacing;
                collection.setPadding(padding, padding, padding, padding);
                ((RelativeLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(-padding, 0, -padding, 0);
            }

            if (section.isTitleVisible()) {
                itemTitleLy.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(section.getTitle())) {
                    itemTitleTv.setText(section.getTitle());
                    i_2.d(FontStyle.MEDIUM, collection.getContext(), itemTitleTv, collection.getContext());
                } else {
                    itemTitleTv.setText("");
                }
            } else {
                itemTitleLy.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(section.getViewAllLink())){
                viewAllLy.setVisibility(View.VISIBLE);
                itemTitleLy.setOnClickListener(new CarouselTitleClickListener(this, section, 1));
            } else {
                viewAllLy.setVisibility(View.GONE);
            }

            // The width reuses getSizeRatio and subtracts twice 5 dp plus half the margin: e.g.
            // screen 1080, bigSpacing 48, ratio 2, 5 dp = 15 px and no spacing give (1080 - 96) /
            // 2 - 30 = 462.
            double divisor = getSizeRatio(section);
            int margin = (section.getHasSpacing() != null && section.getHasSpacing().booleanValue()) ? mediumSpacing : 0;
            int itemPadding = AppUtils.dpToPx(collection.getContext(), 5);

            int width = (int) ((AppUtils.getScreenWidth(collection.getContext()) -
                    (bigSpacing * 2)) / (4.0 - divisor) -
                    (itemPadding * 2 + margin / 2));

            // Half a cell of padding goes on each side of the list, 231 px for a 462 px width.
            recyclerView.setPadding(width / 2, 0, width / 2, 0);
            CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(collection.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnItemTouchListener(new HorizontalScrollTouchListener(this));
            recyclerView.setAdapter(new CarouselAdapter(activity, section, hideHiddenProduct));
            SnapHelper snapHelper = new PagerSnapHelper();
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when an
            // OnFlingListener is already set, which a previously bound RecyclerView has; clearing
            // it first allows binding again.
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);
            // The list starts scrolled to position 1, so the second item is shown first.
            if(recyclerView.getAdapter() != null) {
                recyclerView.scrollToPosition(1);
            }
            recyclerViews.add(recyclerView);
        }
        return collection;
    }

    /**
     * Binds an auto-scrolling banner pager with a dot indicator: title, pager height by shape,
     * ShowcaseBannerAdapter pages, an 800 ms scroll animation and a 6000 ms auto-scroll interval.
     */
    public View bindBannerIndicator(ShowcaseModel section, ViewGroup collection,
                                    boolean hideHiddenProduct) {
        if(shouldHideSection(section.getItems(), section, hideHiddenProduct)){
            collection.getLayoutParams().width = 0;
            collection.getLayoutParams().height = 0;
        }else {
            collection.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;

            // Same placeholder rule as the circle row: 130 dp when the list is empty and hidden
            // products are kept.
            if(!hideHiddenProduct) {
                if (section.getItems().size() < 1) {
                    collection.getLayoutParams().height = AppUtils.dpToPx(activity, 130);
                } else {
                    collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                }
            } else {
                collection.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
            LinearLayout itemTitleLy = (LinearLayout) collection.findViewById(R.id.itemTitleLy);
            BelritoTextView viewAllTv = (BelritoTextView) collection.findViewById(R.id.viewAllTv);
            i_2.d(FontStyle.MEDIUM, collection.getContext(), viewAllTv, collection.getContext());
            LinearLayout viewAllLy = (LinearLayout) collection.findViewById(R.id.viewAllLy);
            BelritoTextView itemTitleTv = (BelritoTextView) collection.findViewById(R.id.itemTitleTv);
            itemTitleTv.setFont(collection.getContext(), AppUtils.getFontResId(collection.getContext(), FontStyle.MEDIUM.toString()));

            if(section.getHasPadding()!= null && section.getHasPadding()) {
                int padding = bigSpacing;
                collection.setPadding(padding, padding, padding, padding);
                ((RelativeLayout.LayoutParams) itemTitleLy.getLayoutParams()).setMargins(-padding, 0, -padding, 0);
            }

            if (section.isTitleVisible()) {
                itemTitleLy.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(section.getTitle())) {
                    itemTitleTv.setText(section.getTitle());
                } else {
                    itemTitleTv.setText("");
                }
            } else {
                itemTitleLy.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(section.getViewAllLink())){
                viewAllLy.setVisibility(View.VISIBLE);
                itemTitleLy.setOnClickListener(new BannerIndicatorTitleClickListener(this, section, 1));
            } else {
                viewAllLy.setVisibility(View.GONE);
            }

            AutoScrollWrapViewPager viewPager = (AutoScrollWrapViewPager) collection.findViewById(R.id.viewPager);
            ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) collection.findViewById(R.id.indicator);
            pagerIndicator.setVisibility(View.VISIBLE);
            pagerIndicator.setSelectedDotColor(AppUtils.getThemeColor());
            pagerIndicator.setDotColor(collection.getContext().getResources().getColor(R.color.base_indicator));
            ShowcaseBannerAdapter adapter = new ShowcaseBannerAdapter(activity, section, hideHiddenProduct);
            // The indicator hides for a null list or exactly one item; the count is taken from the
            // unfiltered list, not the adapter.
            if(section.getItems() == null || section.getItems().size() == 1) {
                pagerIndicator.setVisibility(View.GONE);
            }

            // A non-INNER position lets the pager wrap its content. INNER or null gets a fixed
            // height by shape, placed below the title row; e.g. HORIZONTAL_RECTANGLE at width 1080
            // with bigSpacing 48 gets (1080 - 96) / 3 * 2 = 656.
            if(section.getTextPosition() != null && !section.getTextPosition().equalsIgnoreCase("INNER")) {
                viewPager.wrapOuterContent = true;
            }else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        AppUtils.getScreenWidth(collection.getContext()));

                if (section.getImageShape().equals("HORIZONTAL_RECTANGLE")) {
                    if (section.getHasPadding() != null && section.getHasPadding()) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (AppUtils.getScreenWidth(collection.getContext()) - 2 * bigSpacing) / 3 * 2);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(collection.getContext()) / 3 * 2);
                    }
                } else if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
                    if (section.getHasPadding()!= null && section.getHasPadding()) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (AppUtils.getScreenWidth(collection.getContext()) - 2 * bigSpacing) / 3 * 4);
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(collection.getContext()) / 3 * 4);
                    }
                }

                layoutParams.addRule(RelativeLayout.BELOW, R.id.itemTitleLy);
                viewPager.setLayoutParams(layoutParams);
            }

            // OUTER adds a 10 dp bottom margin under the pager and clears the indicator's margins.
            if(section.getTextPosition() != null && section.getTextPosition().equals("OUTER")){
                ((RelativeLayout.LayoutParams)viewPager.getLayoutParams()).setMargins(0, 0, 0, AppUtils.dpToPx(collection.getContext(), 10));
                ((RelativeLayout.LayoutParams)pagerIndicator.getLayoutParams()).setMargins(0, 0, 0, 0);
            }

            viewPager.setAdapter(adapter);
            pagerIndicator.attachToPager(viewPager, new ViewPagerAttacher());
            // Page changes animate over 800 ms through the replaced scroller, and auto scroll
            // advances every 6000 ms.
            setPagerScrollDuration(viewPager, 800);
            viewPager.setInterval(6000);
            viewPager.isAutoScroll = true;
            long interval = viewPager.interval;
            // Any pending message 0 is removed before a new one is scheduled, so binding twice
            // does not queue two auto-scroll ticks.
            viewPager.handler.removeMessages(0);
            viewPager.handler.sendEmptyMessageDelayed(0, interval);
            collection.setFocusable(false);
        }
        return collection;
    }

    /**
     * Replaces ViewPager's private mScroller through reflection with a FixedDurationScroller of
     * the given duration. If the field is missing or not accessible, the exception is swallowed
     * and the default scroller stays.
     */
    public final void setPagerScrollDuration(ViewPager viewPager, int duration) {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(), duration);
            mScroller.set(viewPager, scroller);
        }
        catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {}
    }

    /**
     * A section is visible when AppUtils.isInDateRange accepts its start and end dates; every bind
     * method collapses it otherwise.
     */
    public final boolean isSectionVisible(ShowcaseModel section) {

        return AppUtils.isInDateRange(section.getStartDate(), section.getEndDate());
    }

    /**
     * Returns new params with MATCH_PARENT width and a height of (screen width / 3) * percentage,
     * using the same params class the image view currently has, so callers cast the result to
     * LinearLayout or FrameLayout params to match.
     */
    @NotNull
    public final ViewGroup.LayoutParams getImageLayoutParams(ShowcaseModel section, ImageView imageView,
                                                             ShowcaseItem item) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        // percentage is 3 for SQUARE, a square at full width, 4 for VERTICAL_RECTANGLE, 2 for
        // HORIZONTAL_RECTANGLE, 3 / aspect ratio for AUTO_SCALE and 1 for any other shape; width
        // 1080 gives 1080, 1440, 720 and 360.
        float percentage = 3;
        if (section.getImageShape().equals("VERTICAL_RECTANGLE")) {
            percentage = 4;
        }else {
            if (section.getImageShape().equals("HORIZONTAL_RECTANGLE")) {
                percentage = 2;
            } else if(!section.getImageShape().equals("SQUARE")){
                if(section.getImageShape().equals("AUTO_SCALE")){
                    // AUTO_SCALE without an aspect ratio returns wrap-content params and lets the
                    // image size itself with adjustViewBounds and FIT_CENTER; the padding step
                    // below is skipped.
                    if(item == null || item.getImage() == null || TextUtils.isEmpty(item.getImage().getAspectRatio())) {
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ViewGroup.LayoutParams layoutParams1;
                        if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else {
                            layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        }
                        return layoutParams1;
                    }
                    // The aspect ratio is parsed as a float string, so a text that is not a number
                    // throws NumberFormatException. A ratio of 1.5 gives 3 / 1.5 = 2, a height of
                    // width / 1.5.
                    percentage = 3f / Float.parseFloat(item.getImage().getAspectRatio());
                } else {
                    percentage = 1;
                }
            }
        }

        if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // The screen width is divided by 3 in integer math before the float multiply, so 1000
            // / 3 = 333 and times 4 gives 1332.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) ((AppUtils.getScreenWidth(imageView.getContext()) / 3) * percentage));
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) ((AppUtils.getScreenWidth(imageView.getContext()) / 3) * percentage));
        }

        // With padding, the base third comes from SizeMath.split(bigSpacing, 2, screen width, 3)
        // instead, and these params replace the ones built above.
        if (section.getHasPadding() != null && section.getHasPadding()) {
            if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (SizeMath.split(bigSpacing, 2, AppUtils.getScreenWidth(imageView.getContext()), 3) * percentage));
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (SizeMath.split(bigSpacing, 2, AppUtils.getScreenWidth(imageView.getContext()), 3) * percentage));
            }
        }
        return layoutParams;
    }
}
