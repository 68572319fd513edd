/*
 * Relies entirely on ArrayAdapter's own row handling: each row inflates the given layout and
 * writes the item's text into the text_main_seen view inside it.
 */
package com.weldanor.supertronic.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.weldanor.supertronic.R;

/**
 * Category spinner rows: the name in text_main_seen, in the spinner and in its drop-down.
 */
public class AdapterText extends ArrayAdapter<String> {

	public AdapterText(Context context, int resource, String[] names) {
		super(context, resource, R.id.text_main_seen, names);
	}
}
