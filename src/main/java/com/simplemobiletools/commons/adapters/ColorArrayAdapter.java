/*
 * An ArrayAdapter whose drop-down rows use a fixed text color, background color and uniform
 * padding given at construction. The row layout must contain a TextView with the id
 * android.R.id.text1, because each drop-down row is styled through that view.
 */
package com.simplemobiletools.commons.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class ColorArrayAdapter<T> extends ArrayAdapter<T> {

    private final int textColor;
    private final int backgroundColor;
    private final int padding;

    public ColorArrayAdapter(Context context, int viewRes, T[] items, int textColor, int backgroundColor, int padding) {
        super(context, viewRes, items);

        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The row comes from getView, and then its text1 view gets the stored color, background
        // and padding on all four sides.
        View view = super.getView(position, convertView, parent);

        TextView textView = view.findViewById(android.R.id.text1);

        textView.setTextColor(textColor);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(new ColorDrawable(backgroundColor));

        return view;
    }
}
