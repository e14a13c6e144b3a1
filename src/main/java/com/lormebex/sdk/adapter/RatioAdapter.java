package com.lormebex.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.util.ResourceUtil;

import java.util.List;

/**
 * Rows of the amount dropdown, one per ratio.
 */
public class RatioAdapter extends BaseAdapter {
    private final Context context;
    private final List ratios;

    public RatioAdapter(Context context, List ratios) {
        this.context = context;
        this.ratios = ratios;
    }

    @Override
    public int getCount() {
        return ratios.size();
    }

    @Override
    public Object getItem(int position) {
        return ratios.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "item_card_choice"), parent, false);
        Ratio ratio = (Ratio) ratios.get(position);
        ((TextView) convertView).setText(String.valueOf(ratio.amount) + ratio.currency);
        return convertView;
    }
}
