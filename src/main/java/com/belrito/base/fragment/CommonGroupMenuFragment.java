/*
 * Lists the titles of a menu group's entries. A tap posts an OpenPageEvent on the default EventBus
 * carrying that entry's menu id. The entries come from the overridable menuEntries, so a subclass
 * can supply a different list and keep the same view and click handling.
 */
package com.belrito.base.fragment;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductRepository;
import app.model.OpenPageEvent;
import io.realm.Realm;
import models.MenuItem;

/** The entries of a menu group (groupMenuId) as a list; a tap opens the entry's page on the tab bar screen. */
public class CommonGroupMenuFragment extends BaseFragment {
    /**
     * Must be set before the view is created, because menuEntries reads it during onCreateView.
     */
    public String groupMenuId;

    /** The entries listed: the group's children. */
    protected List<MenuItem> menuEntries() {
        MenuItem group = ProductRepository.findMenuItem(Realm.getDefaultInstance(), groupMenuId);
        // An unknown id, or a group without children, yields an empty list and so an empty screen.
        // Otherwise the children are copied into a new list.
        return group == null || group.getChildren() == null ? new ArrayList<>() : new ArrayList<>(group.getChildren());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<MenuItem> entries = menuEntries();
        List<String> titles = new ArrayList<>();
        for (MenuItem entry : entries) {
            titles.add(entry.getTitle());
        }
        ListView list = new ListView(getSafeContext());
        list.setAdapter(new ArrayAdapter<>(getSafeContext(), android.R.layout.simple_list_item_1, titles));
        // titles was filled in the same order as entries, so the clicked position indexes both
        // lists.
        list.setOnItemClickListener((parent, view, position, id) ->
                EventBus.getDefault().post(new OpenPageEvent(entries.get(position).getMenuId())));
        return list;
    }
}
