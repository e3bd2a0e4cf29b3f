package jp.gallarex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter with an optional header view before the items and an optional footer
 * view after them. Subclasses supply only the items; positions passed to onBindItemViewHolder are
 * item indexes, with the header already taken off.
 *
 * @param <VH> view holder of the subclass's items
 */
public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of every item row. Header and footer have their own types.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    private View headerView;
    private View footerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Number of items, without header and footer.
     */
    protected abstract int getAdapterItemCount();

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * @param position index into the subclass's items (header excluded)
     */
    protected abstract void onBindItemViewHolder(VH holder, int position);

    private int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    private int getFooterCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getAdapterItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(fullWidth(headerView));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(fullWidth(footerView));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return;
        }
        onBindItemViewHolder((VH) holder, position - getHeaderCount());
    }

    /**
     * Header and footer views inflated without a parent have no layout params; they get the full
     * row width.
     */
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Holder of the header or footer view.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
