/*
 * Connects MainActivity's annotated fields and click methods to its layout views. The constructor
 * finds each view by id and stores the typed views on the target. It gives seven views
 * DebouncingOnClickListeners that call the matching MainActivity methods and keeps those seven
 * views, so unbind can detach their listeners after clearing the target's fields. A second unbind
 * throws IllegalStateException.
 */
package jp.gallarex;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

import lecho.lib.hellocharts.view.LineChartView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * rlNotificationView here is the binding's own copy of the view, separate from
   * target.rlNotificationView; unbind uses the unqualified name to remove the listener.
   */
  private View rlNotificationView;
  private View buttonQRView;
  private View rlHealthyView;
  private View rlDiaryView;
  private View rlAlbumView;
  private View rlCalendarView;
  private View rlFoodView;

  /**
   * Searches the window's decor view, so ids are resolved across the whole activity window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or holds a
    // different type, so layout edits must keep these ids.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTempreture = Utils.findRequiredViewAsType(source, R.id.textViewTempreture, "field 'textViewTempreture'", TextView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    // rlNotificationView and buttonQR are both fields and click targets: one lookup feeds both the
    // cast field and the listener.
    view = Utils.findRequiredView(source, R.id.rlNotificationView, "field 'rlNotificationView' and method 'rlNotificationView'");
    target.rlNotificationView = Utils.castView(view, R.id.rlNotificationView, "field 'rlNotificationView'", RelativeLayout.class);
    rlNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNotificationView();
      }
    });
    target.icIcon = Utils.findRequiredViewAsType(source, R.id.icIcon, "field 'icIcon'", IconicsImageView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonQR, "field 'buttonQR' and method 'buttonQR'");
    target.buttonQR = Utils.castView(view, R.id.buttonQR, "field 'buttonQR'", Button.class);
    buttonQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonQR();
      }
    });
    // The five tiles from rlHealthy to rlFood carry only click handlers and have no MainActivity
    // field, so unbind removes their listeners without nulling a target field.
    view = Utils.findRequiredView(source, R.id.rlHealthy, "method 'rlHealthy'");
    rlHealthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlHealthy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDiary, "method 'rlDiary'");
    rlDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlDiary();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlbum, "method 'rlAlbum'");
    rlAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCalendar, "method 'rlCalendar'");
    rlCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFood, "method 'rlFood'");
    rlFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFood();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks the bindings as already cleared; a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine view fields on the activity before detaching the listeners.
    target.chart = null;
    target.toolbar = null;
    target.textViewTempreture = null;
    target.noDataTextView = null;
    target.rlNotificationView = null;
    target.icIcon = null;
    target.tvNotification = null;
    target.tvAlbum = null;
    target.buttonQR = null;

    // Each listener holds the activity through its captured target, so removing the listeners
    // stops the views from referring back to it.
    rlNotificationView.setOnClickListener(null);
    rlNotificationView = null;
    buttonQRView.setOnClickListener(null);
    buttonQRView = null;
    rlHealthyView.setOnClickListener(null);
    rlHealthyView = null;
    rlDiaryView.setOnClickListener(null);
    rlDiaryView = null;
    rlAlbumView.setOnClickListener(null);
    rlAlbumView = null;
    rlCalendarView.setOnClickListener(null);
    rlCalendarView = null;
    rlFoodView.setOnClickListener(null);
    rlFoodView = null;
  }
}
