/*
 * Connects a CreateNewSimpleDiaryActivity to its layout. The constructor finds each required view
 * by id, stores it in the activity's fields, and wires debounced click listeners on seven of them
 * to the activity methods of the same name. Those seven views are also kept in viewSource through
 * viewSource6, in the order they are wired. Unbind clears every activity field and then removes
 * those listeners. Construction needs the content view already set, and unbind works only once.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class CreateNewSimpleDiaryActivity_ViewBinding implements Unbinder {
  private CreateNewSimpleDiaryActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  public CreateNewSimpleDiaryActivity_ViewBinding(CreateNewSimpleDiaryActivity target) {
    // The decor view is the search root, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewSimpleDiaryActivity_ViewBinding(final CreateNewSimpleDiaryActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", MaterialEditText.class);
    // Each iv view is looked up once, cast for its field, and reused for its listener; a missing
    // id or a wrong type throws an IllegalStateException whose message uses the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'iv1'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv1();
      }
    });
    // The minus icons are stored under ids whose names differ from their fields, and they get no
    // click listener here.
    target.iv1_minus = Utils.findRequiredViewAsType(source, R.id.minus_btn_simple_diary_1, "field 'iv1_minus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'iv2'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv2();
      }
    });
    target.iv2_minus = Utils.findRequiredViewAsType(source, R.id.minus_btn_simple_diary_2, "field 'iv2_minus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'iv3'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv3();
      }
    });
    target.iv3_minus = Utils.findRequiredViewAsType(source, R.id.minus_btn_simple_diary_3, "field 'iv3_minus'", ImageView.class);
    // tv1 to tv3 and relativeViewPickup are plain fields with no listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonRecover, "field 'buttonRecover' and method 'buttonRecover'");
    target.buttonRecover = Utils.castView(view, R.id.buttonRecover, "field 'buttonRecover'", Button.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRecover();
      }
    });
    target.relativeViewPickup = Utils.findRequiredViewAsType(source, R.id.relativeViewPickup, "field 'relativeViewPickup'", RelativeLayout.class);
    // The pick-time and pick-person views are MaterialEditText fields whose taps reach the
    // activity through click listeners.
    view = Utils.findRequiredView(source, R.id.materialEditTextPickTime, "field 'materialEditTextPickTime' and method 'materialEditTextPickTime'");
    target.materialEditTextPickTime = Utils.castView(view, R.id.materialEditTextPickTime, "field 'materialEditTextPickTime'", MaterialEditText.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialEditTextPickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson' and method 'materialEditTextPickPerson'");
    target.materialEditTextPickPerson = Utils.castView(view, R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson'", MaterialEditText.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialEditTextPickPerson();
      }
    });
    // ivAvatar must be a CircleImageView in the layout, or the typed lookup throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewSource6 = view;
    // Clicks that arrive before the listener's posted re-enable has run are dropped, so a double
    // tap on btnNext calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewSimpleDiaryActivity target = this.target;
    // Once target is null, a further unbind throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.editText = null;
    target.iv1 = null;
    target.iv1_minus = null;
    target.iv2 = null;
    target.iv2_minus = null;
    target.iv3 = null;
    target.iv3_minus = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.buttonRecover = null;
    target.relativeViewPickup = null;
    target.materialEditTextPickTime = null;
    target.materialEditTextPickPerson = null;
    target.ivAvatar = null;
    target.btnNext = null;

    // Removing each listener drops the anonymous class's captured target, and setting the
    // viewSource fields to null releases the views themselves.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
  }
}
