/*
 * Connects a CreateNewDiaryOptionActivity to its layout. The constructor looks up root, toolbar
 * and listview by id and stores them in the activity. It also gives the btnNext view a debounced
 * click listener that calls the activity's btnNext. No activity field stores the button; only
 * viewSource keeps it, so unbind can detach the listener. Unbind clears the activity's fields and
 * may run only once.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CreateNewDiaryOptionActivity_ViewBinding implements Unbinder {
  private CreateNewDiaryOptionActivity target;

  private View viewSource;

  public CreateNewDiaryOptionActivity_ViewBinding(CreateNewDiaryOptionActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewDiaryOptionActivity_ViewBinding(final CreateNewDiaryOptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNext'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewDiaryOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.listview = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
