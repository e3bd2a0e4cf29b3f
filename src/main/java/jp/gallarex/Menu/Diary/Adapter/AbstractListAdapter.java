/*
 * Base for list adapters that keep their rows in one ArrayList and expose it through BaseAdapter's
 * count and item lookups. Subclasses supply getView. The add, set and clear methods change the
 * list while holding the adapter's own lock, but none of them calls notifyDataSetChanged, so
 * callers must trigger a refresh themselves.
 */
package jp.gallarex.Menu.Diary.Adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter<T> extends BaseAdapter {

	protected Context mContext;
    /**
     * Final and created once, so setItems refills this same list rather than replacing it.
     * getItems hands out this live list, and changes made through it change the adapter's rows.
     */
    protected final List<T> mItems;

    protected AbstractListAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<T>();



    }



    public synchronized List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        synchronized (this) {

            mItems.clear();
            mItems.addAll(items);
        }
    }

    public void addItem(T item) {
        synchronized (this) {

            mItems.add(item);
        }
    }

    public void addItem(int pos, T item) {
        synchronized (this) {

            // Follows ArrayList rules: pos must be from 0 to the current size, or an
            // IndexOutOfBoundsException is thrown.
            mItems.add(pos, item);
        }
    }

    public void addItems(List<T> items) {
        synchronized (this) {

            mItems.addAll(items);
        }
    }

    public void addItems(int pos, List<T> items) {
        synchronized (this) {

            mItems.addAll(pos, items);
        }
    }

    public void clearItems() {
        synchronized (this) {

            mItems.clear();
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, -1.
        return -1;
    }

}
