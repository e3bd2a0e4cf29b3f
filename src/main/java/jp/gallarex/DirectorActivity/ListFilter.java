/*
 * Filters a snapshot of items for an ArrayAdapter and pushes the result back into it. The
 * constructor copies the given list item by item through the listener's copyData; performFiltering
 * keeps copies of the items the listener's perform accepts, or copies every item for an empty
 * constraint; publishResults replaces the adapter's contents with that result and reports it
 * through onPublishResult. The listener must be non-null whenever the list has items, because
 * copying and filtering call it without a check.
 */
package jp.gallarex.DirectorActivity;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ListFilter<T> extends Filter {

    interface OnListener<T> {
        boolean perform(T data, CharSequence constraint);
        void onPublishResult(CharSequence constraint, List<T> result, int resultCount);
        T copyData(T data);
    }

    private ArrayAdapter<T> adapter;
    private OnListener<T> listener;
    private List<T> dataList;


    ListFilter(List<T> dataList, ArrayAdapter<T> adapter, OnListener<T> listener) {
        this.adapter = adapter;
        this.listener = listener;
        // The snapshot is a new list taken once, so items later added to or removed from the
        // caller's list are not seen by the filter.
        this.dataList = cloneDataList(dataList);
    }


    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();

        List<T> resultDataList = new ArrayList<>();

        // The constraint must be non-null. An empty one returns a fresh copy of the whole
        // snapshot, so 5 stored items give a count of 5.
        if (constraint.length() == 0) {
            resultDataList = cloneDataList(dataList);
        } else {
            for (T data : dataList) {
                if (listener.perform(data, constraint)) {
                    resultDataList.add(listener.copyData(data));
                }
            }
        }

        filterResults.count = resultDataList.size();
        filterResults.values = resultDataList;

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        // With zero matches the adapter is emptied and only told its data is invalidated.
        adapter.clear();
        if (results.count > 0) {
            // performFiltering always stores an ArrayList in values, so this cast holds for
            // results it produced.
            ArrayList<T> resultData = (ArrayList<T>)results.values;
            adapter.addAll(resultData);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }

        if (listener != null) {
            listener.onPublishResult(constraint, (List<T>)results.values, results.count);
        }
    }

    private ArrayList<T> cloneDataList(List<T> dataList) {
        ArrayList<T> cloneList = new ArrayList<>();
        if (dataList != null) {
            for (T data: dataList) {
                cloneList.add(listener.copyData(data));
            }
        }
        return cloneList;
    }
}
