/*
 * Fills each grid cell from the SearchResult at its position, reusing convertView when one is
 * given and inflating the constructor's layout otherwise.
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
import com.weldanor.supertronic.model.SearchResult;

import java.util.List;

/**
 * Result grid cells: the product image (itemImage), its name (itemTitle) and price
 * (itemDescription).
 */
public class CustomListViewAdapter extends ArrayAdapter<SearchResult> {
    private int resource;

    public CustomListViewAdapter(Context context, int resource, List<SearchResult> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        SearchResult item = getItem(position);
        ((TextView) cell.findViewById(R.id.itemTitle)).setText(item.getName());
        ((TextView) cell.findViewById(R.id.itemDescription)).setText(item.getPrice() + " \u20AC");
        // Picasso loads the image asynchronously, so the cell is returned before its image is set.
        Picasso.with(getContext()).load(item.getImageUrl()).into((ImageView) cell.findViewById(R.id.itemImage));
        return cell;
    }
}
