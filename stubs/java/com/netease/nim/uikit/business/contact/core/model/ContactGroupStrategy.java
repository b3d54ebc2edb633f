// Stand-in for the NetEase NIM UI kit's ContactGroupStrategy: sorts the search rows into titled groups.
package com.netease.nim.uikit.business.contact.core.model;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactGroupStrategy {

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    /**
     * Registers a group: its key, its place (lower first) and the title shown above it (none when
     * empty).
     */
    protected final void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /**
     * The group key of a row; rows without a registered group go last.
     */
    public String belongs(AbsContactItem item) {
        return null;
    }

    /**
     * The rows group by group, each group after its title row.
     */
    List<AbsContactItem> arrange(List<AbsContactItem> items) {
        Map<String, List<AbsContactItem>> groups = new LinkedHashMap<>();
        for (AbsContactItem item : items) {
            String group = belongs(item);
            if (!groups.containsKey(group)) {
                groups.put(group, new ArrayList<AbsContactItem>());
            }
            groups.get(group).add(item);
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        keys.sort((a, b) -> Integer.compare(orderOf(a), orderOf(b)));
        List<AbsContactItem> arranged = new ArrayList<>();
        for (String key : keys) {
            String title = titles.get(key);
            if (!TextUtils.isEmpty(title)) {
                arranged.add(new LabelItem(title));
            }
            arranged.addAll(groups.get(key));
        }
        return arranged;
    }

    private int orderOf(String group) {
        Integer order = orders.get(group);
        return order == null ? Integer.MAX_VALUE : order;
    }
}
