/*
 * Item views already on screen are wired in the constructor, and later ones through the attach
 * callback. All views share one click listener that reads the current item listener at click time,
 * so a listener set after addTo still applies to every item.
 */
package jp.gallarex.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds item clicks to a RecyclerView: every item view attached to the list gets a click listener
 * that reports the item's adapter position.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks before setOnItemClickListener, or after it is given null, are dropped.
            if (mOnItemClickListener == null) {
                return;
            }
            // NO_POSITION while the item is being removed or the data is changing.
            int position = mRecyclerView.getChildAdapterPosition(v);
            if (position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // This replaces any click listener the adapter set on the item view.
            view.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Views attached before this point never get the attach callback, so they are wired here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * Each call registers another attach listener on the same list.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    /**
     * Returns this, e.g. addTo(list).setOnItemClickListener(l).
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
