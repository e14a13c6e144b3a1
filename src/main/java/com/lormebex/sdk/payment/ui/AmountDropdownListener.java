/*
 * Opens the amount dropdown when the fragment's amount row is clicked. The PopupWindow and its
 * ListView are built only on the first click and kept in the fragment's dropdownWindow field.
 * Later clicks reuse that window. RatioItemClickListener and DropdownDismissListener both get this
 * listener, and through it they reach the same fragment.
 */
package com.lormebex.sdk.payment.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lormebex.sdk.adapter.RatioAdapter;
import com.lormebex.sdk.util.ResourceUtil;

class AmountDropdownListener implements View.OnClickListener{
    final BaseAmountFragment fragment;

    AmountDropdownListener(BaseAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The window is cached on the fragment, so the adapter is built once from payment.ratios.
        // Ratios that change after the first click are not shown.
        if (fragment.dropdownWindow == null) {
            ListView listview = new ListView(fragment.getActivity());
            // The popup takes the amount row's current width so it lines up under the row; its
            // height wraps the list.
            fragment.dropdownWindow = new PopupWindow(listview, fragment.amountChoiceLayout.getWidth(),  ViewGroup.LayoutParams.WRAP_CONTENT);
            RatioAdapter ratioAdapter = new RatioAdapter(fragment.getActivity(), fragment.payment.ratios);
            listview.setAdapter(ratioAdapter);
            listview.setOnItemClickListener(new RatioItemClickListener(this));
            fragment.dropdownWindow.setOnDismissListener(new DropdownDismissListener(this));
            // An empty background drawable, together with focusable and outside-touchable, lets a
            // tap outside the popup or the back key dismiss it on older platform versions.
            fragment.dropdownWindow.setBackgroundDrawable(new BitmapDrawable());
            fragment.dropdownWindow.setFocusable(true);
            fragment.dropdownWindow.setOutsideTouchable(true);
        }

        fragment.dropdownWindow.showAsDropDown(fragment.amountChoiceLayout);
        // Flips the arrow to point up while the list is open; DropdownDismissListener sets it back
        // to down.
        fragment.arrowView.setImageResource(ResourceUtil.getDrawableId(fragment.getActivity(), "ic_arrow_up"));
    }
}
