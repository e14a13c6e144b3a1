/*
 * Tracks the checked id itself. onFinishInflate walks the inflated tree once and registers this
 * group as the listener of each RadioButton. Every later check goes through onCheckedChanged into
 * setChecked, which unchecks the previous button and notifies the listener.
 */
package com.lormebex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Keeps one RadioButton checked among all its descendants, not only its direct children, so the
 * buttons can sit in rows.
 */
public class RadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * -1 means nothing is checked. Ids must be unique in the tree, because buttons are found again
     * with findViewById.
     */
    private int checkedId = -1;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present at inflation are watched. A button added later does not take part.
        watch(this);
    }

    private void watch(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton)
                ((RadioButton) child).setOnCheckedChangeListener(this);
            else if (child instanceof ViewGroup)
                watch((ViewGroup) child);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Checking the button fires its listener, which reaches setChecked through onCheckedChanged.
     */
    public void check(int id) {
        ((RadioButton) findViewById(id)).setChecked(true);
    }

    public void clearCheck() {
        // With an id of -1, setChecked unchecks the previously checked button and reports -1 to
        // the listener.
        setChecked(-1);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Uncheck events are ignored. This includes the setChecked(false) that setChecked issues
        // itself, so it doesn't recurse.
        if (isChecked)
            setChecked(button.getId());
    }

    private void setChecked(int id) {
        // Example: with A checked, checking B stores B, unchecks A and reports B. Checking the
        // same id again unchecks nothing but still reports it.
        int previous = checkedId;
        checkedId = id;
        if (previous != -1 && previous != id)
            ((RadioButton) findViewById(previous)).setChecked(false);
        if (listener != null)
            listener.onCheckedChanged(this, id);
    }
}
