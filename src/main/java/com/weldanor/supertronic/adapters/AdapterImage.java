/*
 * Backs the store spinner with one row layout used both for the closed spinner and for its
 * drop-down. Each row shows a name from the adapter's own list and an image loaded from the URL at
 * the same index of a parallel array. getView and getDropDownView both delegate to getRow, which
 * reuses convertView when it is given and otherwise inflates the layout passed to the constructor.
 */
package com.weldanor.supertronic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldanor.supertronic.R;

/**
 * Store spinner rows: the store's logo (left_pic) beside its name (textStore), in the spinner and
 * in its drop-down. Images and names share one index.
 */
public class AdapterImage extends ArrayAdapter<String> {
	private int resource;
	private String[] images;

	public AdapterImage(Context context, int resource, String[] images, String[] names) {
		super(context, resource, names);
		this.resource = resource;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRow(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getRow(position, convertView, parent);
	}

	private View getRow(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		((TextView) row.findViewById(R.id.textStore)).setText(getItem(position));
		// Picasso loads the image asynchronously. images must hold at least as many URLs as there
		// are names, because the same position indexes both arrays.
		Picasso.with(getContext()).load(images[position]).into((ImageView) row.findViewById(R.id.left_pic));
		return row;
	}
}
