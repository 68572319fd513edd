/*
 * Immutable value carried between activities as a Parcelable extra; its five fields are written to
 * and read back from the Parcel in one fixed order.
 */
package com.weldanor.supertronic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The choices of the search form, passed to the results grid. A price of 0 means no bound.
 */
public class SearchFilter implements Parcelable {
	private String store;
	private String text;
	private String category;
	private int priceFrom;
	private int priceTo;

	public SearchFilter(String store, String text, String category, int priceFrom, int priceTo) {
		this.store = store;
		this.text = text;
		this.category = category;
		this.priceFrom = priceFrom;
		this.priceTo = priceTo;
	}

	/**
	 * Java evaluates the arguments left to right, so the reads happen in the order writeToParcel
	 * writes them: store, text, category, priceFrom, priceTo. Reordering either side would shift
	 * every value into the wrong field.
	 */
	private SearchFilter(Parcel in) {
		this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
	}

	public String getStore() {
		return store;
	}

	public String getText() {
		return text;
	}

	public String getCategory() {
		return category;
	}

	public int getPriceFrom() {
		return priceFrom;
	}

	public int getPriceTo() {
		return priceTo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(store);
		dest.writeString(text);
		dest.writeString(category);
		dest.writeInt(priceFrom);
		dest.writeInt(priceTo);
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild the filter from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
		@Override
		public SearchFilter createFromParcel(Parcel in) {
			return new SearchFilter(in);
		}

		@Override
		public SearchFilter[] newArray(int size) {
			return new SearchFilter[size];
		}
	};
}
