/*
 * Adapts a list of cards or amounts to a dropdown. Each row is inflated from item_card_choice and
 * shows the label getLabel gives. Subclasses change only the label.
 */
package com.lormebex.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormebex.sdk.bean.AmountItem;
import com.lormebex.sdk.bean.CardItem;
import com.lormebex.sdk.util.ResourceUtil;

import java.util.List;

/**
 * Rows of the billing dropdowns: cards or amounts, each as its label.
 */
public class ItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is untyped, so its elements must be CardItem or AmountItem unless a subclass
     * overrides getLabel.
     */
    private List items;

    public ItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list. A list already on screen redraws only after notifyDataSetChanged is
     * called.
     */
    public void setData(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The layout's root must be a
        // TextView, since it is cast as one.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "item_card_choice"), parent, false);
        ((TextView) convertView).setText(getLabel(items.get(position)));
        return convertView;
    }

    String getLabel(Object item) {
        // Any item that is not a CardItem is cast to AmountItem. An AmountItem with
        // gameProductName "Gems" and price 500 shows "Gems (500)".
        return item instanceof CardItem ? ((CardItem) item).getName() : ((AmountItem) item).getDisplayName();
    }
}
