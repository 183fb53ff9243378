/*
 * Keeps the caller's list by reference, not a copy, as the rows. setData swaps the list and
 * redraws every row, and the count is zero until a list is set.
 */
package app.adapter;

import android.content.Context;

import app.base.BaseTabAdapter;

import java.util.List;

/**
 * Adapter base over a list of items.
 */
public abstract class BaseListAdapter<T> extends BaseTabAdapter {

    private List<T> data;

    public BaseListAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
