/*
 * Binds CheckNewCreateDiaryActivity to its layout in the ButterKnife style: it looks up each
 * required view by id, stores it in the activity's field, and wires three submit buttons to
 * activity methods through debounced click listeners. The one-argument constructor uses the
 * window's decor view as the root for these lookups. The three button views are also kept here so
 * that unbind() can detach their listeners after the activity's fields are cleared. Construct the
 * binding once, then call unbind() once; a second call throws.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;

import jp.gallarex.R;

public class CheckNewCreateDiaryActivity_ViewBinding implements Unbinder {
  private CheckNewCreateDiaryActivity target;

  /**
   * These are the click-source views that unbind() uses to remove listeners, since the target's
   * button fields are nulled before that step.
   */
  private View btnSubmitScheduleView;
  private View btnSubmitDraftView;
  private View btnSubmitView;

  public CheckNewCreateDiaryActivity_ViewBinding(CheckNewCreateDiaryActivity target) {
    // The lookups run against the decor view, so the activity's content view must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  public CheckNewCreateDiaryActivity_ViewBinding(final CheckNewCreateDiaryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted text names the field in that failure message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvBodyDesc = Utils.findRequiredViewAsType(source, R.id.tvBodyDesc, "field 'tvBodyDesc'", TextView.class);
    target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.layoutTotal, "field 'layoutTotal'", LinearLayout.class);
    target.rlTags = Utils.findRequiredViewAsType(source, R.id.rlTags, "field 'rlTags'", RelativeLayout.class);
    target.rlLeft1 = Utils.findRequiredViewAsType(source, R.id.rlLeft1, "field 'rlLeft1'", RelativeLayout.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.ivLeft1, "field 'ivLeft1'", ImageView.class);
    target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tvLeft1, "field 'tvLeft1'", TextView.class);
    target.rlLeft2 = Utils.findRequiredViewAsType(source, R.id.rlLeft2, "field 'rlLeft2'", RelativeLayout.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.ivLeft2, "field 'ivLeft2'", ImageView.class);
    target.tvLeft2 = Utils.findRequiredViewAsType(source, R.id.tvLeft2, "field 'tvLeft2'", TextView.class);
    target.rlLeft3 = Utils.findRequiredViewAsType(source, R.id.rlLeft3, "field 'rlLeft3'", RelativeLayout.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.ivLeft3, "field 'ivLeft3'", ImageView.class);
    target.tvLeft3 = Utils.findRequiredViewAsType(source, R.id.tvLeft3, "field 'tvLeft3'", TextView.class);
    // Each button is first found as a plain View, so the listener can be set on it, then cast to
    // Button for the field; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btnSubmitSchedule, "field 'btnSubmitSchedule' and method 'btnSubmitSchedule'");
    target.btnSubmitSchedule = Utils.castView(view, R.id.btnSubmitSchedule, "field 'btnSubmitSchedule'", Button.class);
    btnSubmitScheduleView = view;
    // The debouncing listener drops a click that arrives before it has been re-enabled after the
    // previous one, so a quick double tap does not call the activity method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnSubmitSchedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitDraft, "field 'btnSubmitDraft' and method 'btnSubmitDraft'");
    target.btnSubmitDraft = Utils.castView(view, R.id.btnSubmitDraft, "field 'btnSubmitDraft'", Button.class);
    btnSubmitDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnSubmitDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnSubmit();
      }
    });
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local variable and the field is cleared first, so the guard below
    // catches a repeated unbind.
    CheckNewCreateDiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views of this layout.
    target.root = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvBodyDesc = null;
    target.layoutTotal = null;
    target.rlTags = null;
    target.rlLeft1 = null;
    target.ivLeft1 = null;
    target.tvLeft1 = null;
    target.rlLeft2 = null;
    target.ivLeft2 = null;
    target.tvLeft2 = null;
    target.rlLeft3 = null;
    target.ivLeft3 = null;
    target.tvLeft3 = null;
    target.btnSubmitSchedule = null;
    target.btnSubmitDraft = null;
    target.btnSubmit = null;
    target.chipCloud = null;

    // Listeners are removed from the saved views, because the target's button fields are already
    // null at this point.
    btnSubmitScheduleView.setOnClickListener(null);
    btnSubmitScheduleView = null;
    btnSubmitDraftView.setOnClickListener(null);
    btnSubmitDraftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
