/*
 * Connects a CreateClockActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. For the twenty-four numbered buttons and btnNext,
 * it also installs a click listener that calls the activity method of the same name. The
 * twenty-four circle buttons, root and toolbar are only stored, with no listener. unbind reverses
 * this: it nulls every activity field that was set and detaches each listener through the View
 * references kept here. Construction must come first, and unbind may run only once, because a
 * second call throws.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

/**
 * Holds references in both directions: it writes view fields into the activity, and its listeners
 * call back into the activity.
 */
public class CreateClockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private CreateClockActivity target;

  /**
   * Each of these View fields keeps the clickable view apart from the activity's Button field,
   * because unbind nulls the activity fields first and still needs these to remove the listeners.
   */
  private View button0View;
  private View button1View;
  private View button2View;
  private View button3View;
  private View button4View;
  private View button5View;
  private View button6View;
  private View button7View;
  private View button8View;
  private View button9View;
  private View button10View;
  private View button11View;
  private View button12View;
  private View button13View;
  private View button14View;
  private View button15View;
  private View button16View;
  private View button17View;
  private View button18View;
  private View button19View;
  private View button20View;
  private View button21View;
  private View button22View;
  private View button23View;
  /**
   * Kept for the same reason as the numbered button views; the circle buttons have no such field
   * because no listener is ever set on them.
   */
  private View btnNextView;

  /**
   * Binds against the window's decor view, so the whole window is searched; the content view must
   * already be set, or the first required lookup throws.
   */
  public CreateClockActivity_ViewBinding(CreateClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the activity against any root view that contains these ids. Each required lookup throws
   * if the id is absent from source, and the cast helpers throw if the view has another type, so a
   * layout mismatch fails here instead of leaving a null field.
   */
  public CreateClockActivity_ViewBinding(final CreateClockActivity target, View source) {
    this.target = target;

    // root and toolbar are found and cast in one step because nothing else is attached to them.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for each clickable view. It is found as a plain View first, so the same reference can
    // be cast for the activity field, stored for unbind and given a listener.
    View view;
    // The description string goes into the exception message when the id is missing, naming both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.button0, "field 'button0' and method 'button0'");
    target.button0 = Utils.castView(view, R.id.button0, "field 'button0'", Button.class);
    button0View = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the event on to
    // doClick. The clicked view argument is ignored, and the activity method is called with no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, so the
        // listener keeps the activity reachable until unbind removes it from the view.
        target.button0();
      }
    });
    // button1 through button23 repeat the four steps used for button0, each id mapped to the field
    // and no-argument method carrying its own number.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'button1'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'button2'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button2();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'button3'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button3();
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'button4'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button4();
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'button5'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button5();
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'button6'");
    target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button6();
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'button7'");
    target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button7();
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "field 'button8' and method 'button8'");
    target.button8 = Utils.castView(view, R.id.button8, "field 'button8'", Button.class);
    button8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button8();
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'button9'");
    target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", Button.class);
    button9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button9();
      }
    });
    view = Utils.findRequiredView(source, R.id.button10, "field 'button10' and method 'button10'");
    target.button10 = Utils.castView(view, R.id.button10, "field 'button10'", Button.class);
    button10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button10();
      }
    });
    view = Utils.findRequiredView(source, R.id.button11, "field 'button11' and method 'button11'");
    target.button11 = Utils.castView(view, R.id.button11, "field 'button11'", Button.class);
    button11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button11();
      }
    });
    view = Utils.findRequiredView(source, R.id.button12, "field 'button12' and method 'button12'");
    target.button12 = Utils.castView(view, R.id.button12, "field 'button12'", Button.class);
    button12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button12();
      }
    });
    view = Utils.findRequiredView(source, R.id.button13, "field 'button13' and method 'button13'");
    target.button13 = Utils.castView(view, R.id.button13, "field 'button13'", Button.class);
    button13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button13();
      }
    });
    view = Utils.findRequiredView(source, R.id.button14, "field 'button14' and method 'button14'");
    target.button14 = Utils.castView(view, R.id.button14, "field 'button14'", Button.class);
    button14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button14();
      }
    });
    view = Utils.findRequiredView(source, R.id.button15, "field 'button15' and method 'button15'");
    target.button15 = Utils.castView(view, R.id.button15, "field 'button15'", Button.class);
    button15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button15();
      }
    });
    view = Utils.findRequiredView(source, R.id.button16, "field 'button16' and method 'button16'");
    target.button16 = Utils.castView(view, R.id.button16, "field 'button16'", Button.class);
    button16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button16();
      }
    });
    view = Utils.findRequiredView(source, R.id.button17, "field 'button17' and method 'button17'");
    target.button17 = Utils.castView(view, R.id.button17, "field 'button17'", Button.class);
    button17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button17();
      }
    });
    view = Utils.findRequiredView(source, R.id.button18, "field 'button18' and method 'button18'");
    target.button18 = Utils.castView(view, R.id.button18, "field 'button18'", Button.class);
    button18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button18();
      }
    });
    view = Utils.findRequiredView(source, R.id.button19, "field 'button19' and method 'button19'");
    target.button19 = Utils.castView(view, R.id.button19, "field 'button19'", Button.class);
    button19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button19();
      }
    });
    view = Utils.findRequiredView(source, R.id.button20, "field 'button20' and method 'button20'");
    target.button20 = Utils.castView(view, R.id.button20, "field 'button20'", Button.class);
    button20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button20();
      }
    });
    view = Utils.findRequiredView(source, R.id.button21, "field 'button21' and method 'button21'");
    target.button21 = Utils.castView(view, R.id.button21, "field 'button21'", Button.class);
    button21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button21();
      }
    });
    view = Utils.findRequiredView(source, R.id.button22, "field 'button22' and method 'button22'");
    target.button22 = Utils.castView(view, R.id.button22, "field 'button22'", Button.class);
    button22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button22();
      }
    });
    view = Utils.findRequiredView(source, R.id.button23, "field 'button23' and method 'button23'");
    target.button23 = Utils.castView(view, R.id.button23, "field 'button23'", Button.class);
    button23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button23();
      }
    });
    // The circle buttons are stored only. Because no listener is set, this class routes none of
    // their clicks to the activity, and unbind has nothing to detach for them.
    target.circlebutton0 = Utils.findRequiredViewAsType(source, R.id.circlebutton0, "field 'circlebutton0'", CircleButton.class);
    target.circlebutton1 = Utils.findRequiredViewAsType(source, R.id.circlebutton1, "field 'circlebutton1'", CircleButton.class);
    target.circlebutton2 = Utils.findRequiredViewAsType(source, R.id.circlebutton2, "field 'circlebutton2'", CircleButton.class);
    target.circlebutton3 = Utils.findRequiredViewAsType(source, R.id.circlebutton3, "field 'circlebutton3'", CircleButton.class);
    target.circlebutton4 = Utils.findRequiredViewAsType(source, R.id.circlebutton4, "field 'circlebutton4'", CircleButton.class);
    target.circlebutton5 = Utils.findRequiredViewAsType(source, R.id.circlebutton5, "field 'circlebutton5'", CircleButton.class);
    target.circlebutton6 = Utils.findRequiredViewAsType(source, R.id.circlebutton6, "field 'circlebutton6'", CircleButton.class);
    target.circlebutton7 = Utils.findRequiredViewAsType(source, R.id.circlebutton7, "field 'circlebutton7'", CircleButton.class);
    target.circlebutton8 = Utils.findRequiredViewAsType(source, R.id.circlebutton8, "field 'circlebutton8'", CircleButton.class);
    target.circlebutton9 = Utils.findRequiredViewAsType(source, R.id.circlebutton9, "field 'circlebutton9'", CircleButton.class);
    target.circlebutton10 = Utils.findRequiredViewAsType(source, R.id.circlebutton10, "field 'circlebutton10'", CircleButton.class);
    target.circlebutton11 = Utils.findRequiredViewAsType(source, R.id.circlebutton11, "field 'circlebutton11'", CircleButton.class);
    target.circlebutton12 = Utils.findRequiredViewAsType(source, R.id.circlebutton12, "field 'circlebutton12'", CircleButton.class);
    target.circlebutton13 = Utils.findRequiredViewAsType(source, R.id.circlebutton13, "field 'circlebutton13'", CircleButton.class);
    target.circlebutton14 = Utils.findRequiredViewAsType(source, R.id.circlebutton14, "field 'circlebutton14'", CircleButton.class);
    target.circlebutton15 = Utils.findRequiredViewAsType(source, R.id.circlebutton15, "field 'circlebutton15'", CircleButton.class);
    target.circlebutton16 = Utils.findRequiredViewAsType(source, R.id.circlebutton16, "field 'circlebutton16'", CircleButton.class);
    target.circlebutton17 = Utils.findRequiredViewAsType(source, R.id.circlebutton17, "field 'circlebutton17'", CircleButton.class);
    target.circlebutton18 = Utils.findRequiredViewAsType(source, R.id.circlebutton18, "field 'circlebutton18'", CircleButton.class);
    target.circlebutton19 = Utils.findRequiredViewAsType(source, R.id.circlebutton19, "field 'circlebutton19'", CircleButton.class);
    target.circlebutton20 = Utils.findRequiredViewAsType(source, R.id.circlebutton20, "field 'circlebutton20'", CircleButton.class);
    target.circlebutton21 = Utils.findRequiredViewAsType(source, R.id.circlebutton21, "field 'circlebutton21'", CircleButton.class);
    target.circlebutton22 = Utils.findRequiredViewAsType(source, R.id.circlebutton22, "field 'circlebutton22'", CircleButton.class);
    target.circlebutton23 = Utils.findRequiredViewAsType(source, R.id.circlebutton23, "field 'circlebutton23'", CircleButton.class);
    // btnNext is bound last, with the same find, cast, store and listener steps as the numbered
    // buttons.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  /**
   * Releases the bindings; it may run only once per instance, and only after the constructor has
   * completed.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the activity after this.target is null.
    CreateClockActivity target = this.target;
    // A null target means unbind already ran and the View fields are already null. A second call
    // therefore throws IllegalStateException instead of failing on those fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so if anything below throws, a later call still reports the
    // bindings as cleared.
    this.target = null;

    // Every activity field the constructor set is nulled, the circle buttons included, so the
    // activity must not use any of these view fields after unbind.
    target.root = null;
    target.toolbar = null;
    target.button0 = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.button10 = null;
    target.button11 = null;
    target.button12 = null;
    target.button13 = null;
    target.button14 = null;
    target.button15 = null;
    target.button16 = null;
    target.button17 = null;
    target.button18 = null;
    target.button19 = null;
    target.button20 = null;
    target.button21 = null;
    target.button22 = null;
    target.button23 = null;
    target.circlebutton0 = null;
    target.circlebutton1 = null;
    target.circlebutton2 = null;
    target.circlebutton3 = null;
    target.circlebutton4 = null;
    target.circlebutton5 = null;
    target.circlebutton6 = null;
    target.circlebutton7 = null;
    target.circlebutton8 = null;
    target.circlebutton9 = null;
    target.circlebutton10 = null;
    target.circlebutton11 = null;
    target.circlebutton12 = null;
    target.circlebutton13 = null;
    target.circlebutton14 = null;
    target.circlebutton15 = null;
    target.circlebutton16 = null;
    target.circlebutton17 = null;
    target.circlebutton18 = null;
    target.circlebutton19 = null;
    target.circlebutton20 = null;
    target.circlebutton21 = null;
    target.circlebutton22 = null;
    target.circlebutton23 = null;
    target.btnNext = null;

    // Removing each listener drops the view's reference to the listener and, through it, to the
    // activity. Nulling the View field then drops this object's reference to the view.
    button0View.setOnClickListener(null);
    button0View = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button8View.setOnClickListener(null);
    button8View = null;
    button9View.setOnClickListener(null);
    button9View = null;
    button10View.setOnClickListener(null);
    button10View = null;
    button11View.setOnClickListener(null);
    button11View = null;
    button12View.setOnClickListener(null);
    button12View = null;
    button13View.setOnClickListener(null);
    button13View = null;
    button14View.setOnClickListener(null);
    button14View = null;
    button15View.setOnClickListener(null);
    button15View = null;
    button16View.setOnClickListener(null);
    button16View = null;
    button17View.setOnClickListener(null);
    button17View = null;
    button18View.setOnClickListener(null);
    button18View = null;
    button19View.setOnClickListener(null);
    button19View = null;
    button20View.setOnClickListener(null);
    button20View = null;
    button21View.setOnClickListener(null);
    button21View = null;
    button22View.setOnClickListener(null);
    button22View = null;
    button23View.setOnClickListener(null);
    button23View = null;
    // btnNext is detached last; after this the binding holds no views and no activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
