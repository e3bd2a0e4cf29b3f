/*
 * Base ArrayAdapter for the management lists: getView reuses row views through a tagged holder,
 * lets the subclass fill it via setDataToView, and routes taps and long presses on the row to
 * onClickItem and onLongClickItem. Filtering goes to a Filter the subclass builds, created once
 * and then cached.
 */
package jp.gallarex.DirectorActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;

/**
 * 各ラインの各要素をListViewにセット
 *
 * @param <T> 対象のエンティティ(園児、先生、クラス etc)
 */
abstract class AbstractManagementListAdapter<T> extends ArrayAdapter<T> {

  /**
   * Reference to the list given to the constructor, visible to subclasses in this package.
   */
  List<T> objects;
  private Filter filter;

  AbstractManagementListAdapter(Context context, List<T> objects) {
    super(context, 0, objects);
    this.objects = objects;
  }

  @Override
  public Filter getFilter() {
    // Built on first request and reused, so any state the filter keeps lasts between searches.
    if (filter == null) filter = getListFilter();

    return filter;
  }

  abstract Filter getListFilter();

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final T item = getItem(position);

    ViewHolder holder;
    // A fresh row gets a holder stored in its tag; a recycled row gets its holder back from the
    // tag, so every row view must come through createHolder.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.element_list_row, null);

      holder = createHolder(convertView);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    setDataToView(holder, item);

    // Listeners are replaced on every call because a recycled row now shows a different item.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickItem(item);
      }
    });

    convertView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        onLongClickItem(item);
        // Returning true consumes the long press, so the click listener does not also fire
        // when the finger lifts.
        return true;
      }
    });

    return convertView;
  }

  private ViewHolder createHolder(View convertView) {
    ViewHolder holder = new ViewHolder();
    holder.mainText = (TextView) convertView.findViewById(R.id.mainText);
    holder.subText = (TextView) convertView.findViewById(R.id.subText);
    holder.subText2 = (TextView) convertView.findViewById(R.id.subText2);
    holder.symbolText = (TextView) convertView.findViewById(R.id.symbolText);
    holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.circleImageView);
    holder.textBackground = (CircleView) convertView.findViewById(R.id.textBackgroundCircle);
    convertView.setTag(holder);
    return holder;
  }

  abstract void setDataToView(ViewHolder holder, T item);

  abstract void onClickItem(T item);

  protected void onLongClickItem(T item) {
    //サブクラスで長押しに対して何通りかの動作をさせたい時はオーバーライドして処理を実装すればおｋ
  }

  /**
   * Holds one row's views, found once in createHolder.
   */
  protected class ViewHolder {
    TextView mainText;
    TextView subText;
    TextView subText2;
    TextView symbolText;
    CircleImageView circleImageView;
    CircleView textBackground;
  }
}
