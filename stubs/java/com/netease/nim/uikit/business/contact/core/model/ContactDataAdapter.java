// Stand-in for the NetEase NIM UI kit's ContactDataAdapter: runs a search through its provider and shows the rows with the view holder registered for each item type.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactDataAdapter extends BaseAdapter {

    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    private final List<Integer> itemTypes = new ArrayList<>();
    private final List<Class<? extends AbsContactViewHolder<?>>> viewHolders = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();

    /**
     * Without a group strategy the rows stay in the provider's order, with no title rows.
     */
    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    /**
     * Register every item type before the adapter is set on its list.
     */
    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<?>> viewHolder) {
        itemTypes.add(itemType);
        viewHolders.add(viewHolder);
    }

    public void query(String text) {
        query(new TextQuery(text));
    }

    /**
     * Replaces the rows with what the provider finds, then calls onPostLoad.
     */
    public void query(TextQuery query) {
        // Searches on the calling thread and refreshes at once, while the NIM UI kit's adapter
        // loads in a background task and calls onPostLoad when it ends.
        List<AbsContactItem> found = dataProvider.provide(query);
        items.clear();
        items.addAll(groupStrategy == null ? found : groupStrategy.arrange(found));
        notifyDataSetChanged();
        onPostLoad(items.isEmpty(), query == null ? null : query.text, true);
    }

    /**
     * Called after each load.
     */
    protected void onPostLoad(boolean empty, String query, boolean all) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Null for a position outside the rows.
     */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, itemTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.indexOf(items.get(position).getItemType());
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactViewHolder<AbsContactItem> holder;
        if (convertView == null) {
            try {
                holder = (AbsContactViewHolder<AbsContactItem>) viewHolders.get(getItemViewType(position))
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        } else {
            holder = (AbsContactViewHolder<AbsContactItem>) convertView.getTag();
        }
        holder.refresh(items.get(position));
        return convertView;
    }
}
