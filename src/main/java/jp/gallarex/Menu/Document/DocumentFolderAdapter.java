/*
 * Supplies the rows of the folder list. getView inflates a new document_folder row for each
 * position and fills in the title, the description and a formatted update date from the
 * DocumentFolderListTitle item. It sends taps on the row's root layout to the ItemListener passed
 * in, which DocumentActivity implements. Items are added and cleared through the
 * AbstractListAdapter base class, and each inflated row is also kept in a weak set for recycle().
 */
package jp.gallarex.Menu.Document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jp.gallarex.API.DocumentModel.DocumentFolderListTitle;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class DocumentFolderAdapter extends AbstractListAdapter<DocumentFolderListTitle> {

    /**
     * The field is static, so every new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater mInflater;
    private ItemListener itemListener;
    private Set<View> mRecycleSet = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private Context mContext;

    public DocumentFolderAdapter(Context context, ItemListener itemListener) {
        super(context);
        this.itemListener = itemListener;
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DocumentFolderListTitle item = getItem(position);

        // The passed convertView is replaced by a new inflation on every call, and the holder is
        // used only within this call.
        convertView = mInflater.inflate(R.layout.document_folder, null);
        ViewHolder holder = new ViewHolder();

        holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
        holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
        holder.detailTextView = (TextView) convertView.findViewById(R.id.detailTextView);
        holder.dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);

        holder.titleTextView.setText(item.title);
        holder.detailTextView.setText(item.description);

        StringBuilder updateDate = new StringBuilder();
        // updateAt must be a number written as decimal text; Long.parseLong throws
        // NumberFormatException for anything else, null included.
        updateDate.append(DeviceInfo.convertLongtoStringDateSlash(Long.parseLong(item.updateAt)));

        // When DeviceInfo.isJapanese() is true, the update label follows the date after a space;
        // otherwise only the date is shown.
        if (DeviceInfo.isJapanese()) {
            updateDate.append(" ");
            updateDate.append(mContext.getString(R.string.update));
        }
        holder.dateTextView.setText(updateDate);

        holder.root_layout.setOnClickListener(view -> {
            itemListener.didTapLayout(item);
        });

        // Each inflated row is held weakly until recycle() runs, so rows no longer in use can be
        // released.
        mRecycleSet.add(convertView);
        return convertView;
    }

    public void recycle() {
        // Runs RecycleUtils.recursiveRecycle on every row the weak set still holds; rows that have
        // been garbage-collected are already gone from the set.
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }

    /**
     * DocumentActivity implements this and receives the item of the tapped row.
     */
    public interface ItemListener {
        void didTapLayout(DocumentFolderListTitle folderInfo);
    }

    public static class ViewHolder {
        RelativeLayout root_layout;
        TextView titleTextView;
        TextView detailTextView;
        TextView dateTextView;
    }
}
