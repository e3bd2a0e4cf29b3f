/*
 * Connects the activity's annotated fields and click methods to its views. The constructor looks
 * up each required view in the given root (the window's decor view by default), casts it into the
 * matching field and attaches debounced listeners that call the activity's handlers. The clicked
 * views are kept so unbind can detach those listeners and clear the fields; unbind can run once,
 * and a second call throws.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class AddAbsentCalendarDataActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the bindings as already cleared.
	 */
	private AddAbsentCalendarDataActivity target;

	/**
	 * Kept only so unbind can remove the listeners it attached.
	 */
	private View btn1ClickView;
	private View btn2ClickView;
	private View btnPostClickView;
	private View buttonReasonClickView;

	public AddAbsentCalendarDataActivity_ViewBinding(AddAbsentCalendarDataActivity target) {
		// Uses the window's decor view as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	public AddAbsentCalendarDataActivity_ViewBinding(final AddAbsentCalendarDataActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup fails at once when the id is missing or the view has another type,
		// so the layout must contain every bound id.
		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.rl0 = Utils.findRequiredViewAsType(source, R.id.rl0, "field 'rl0'", RelativeLayout.class);
		target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
		target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'btn1'");
		target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
		btn1ClickView = view;
		// The debouncing listener drops rapid repeat clicks before forwarding to the activity's
		// handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.btn1();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'btn2'");
		target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
		btn2ClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.btn2();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'btnPost'");
		target.btnPost = Utils.castView(view, R.id.btnPost, "field 'btnPost'", Button.class);
		btnPostClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.btnPost();
			}
		});
		target.textStart = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'textStart'", MaterialEditText.class);
		target.textFinish = Utils.findRequiredViewAsType(source, R.id.textFinish, "field 'textFinish'", MaterialEditText.class);
		target.textReason = Utils.findRequiredViewAsType(source, R.id.textReason, "field 'textReason'", MaterialEditText.class);
		// button_reason has only a click handler and no field, so the view is kept solely for
		// unbinding.
		view = Utils.findRequiredView(source, R.id.button_reason, "method 'button_reason'");
		buttonReasonClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.button_reason();
			}
		});
	}

	@Override
	public void unbind() {
		AddAbsentCalendarDataActivity target = this.target;
		// Clearing target first makes any later unbind call throw instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.root = null;
		target.toolbar = null;
		target.rl0 = null;
		target.rl1 = null;
		target.rl2 = null;
		target.btn1 = null;
		target.btn2 = null;
		target.btnPost = null;
		target.textStart = null;
		target.textFinish = null;
		target.textReason = null;

		btn1ClickView.setOnClickListener(null);
		btn1ClickView = null;
		btn2ClickView.setOnClickListener(null);
		btn2ClickView = null;
		btnPostClickView.setOnClickListener(null);
		btnPostClickView = null;
		buttonReasonClickView.setOnClickListener(null);
		buttonReasonClickView = null;
	}
}
