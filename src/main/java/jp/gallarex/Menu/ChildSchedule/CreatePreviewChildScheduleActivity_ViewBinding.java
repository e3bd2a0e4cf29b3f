/*
 * Binds the preview activity's views and its next-button click. The constructor looks up each view
 * id under `source` and assigns it to the matching field of `target`, then routes clicks on
 * `btnNext` to `onClickbtnNext`. `unbind` reverses this by nulling every field and removing the
 * listener. Binding must happen after the layout is set, because each lookup fails if its view is
 * absent.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CreatePreviewChildScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Held until `unbind`; null afterwards marks the bindings as cleared.
     */
    private CreatePreviewChildScheduleActivity target;

    /**
     * Kept only so `unbind` can detach the click listener.
     */
    private View btnNext;

    public CreatePreviewChildScheduleActivity_ViewBinding(
            CreatePreviewChildScheduleActivity target) {
        // Uses the window's decor view as the search root, so `setContentView` must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public CreatePreviewChildScheduleActivity_ViewBinding(
            final CreatePreviewChildScheduleActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws when the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.rlTag = Utils.findRequiredViewAsType(source, R.id.rlTag, "field 'rlTag'",
                RelativeLayout.class);
        target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud,
                "field 'chipCloud'", ChipCloud.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle,
                "field 'textViewTitle'", TextView.class);
        target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tagTextView,
                "field 'tagTextView'", TextView.class);
        target.materialEditTextPickPerson = Utils.findRequiredViewAsType(source,
                R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson'", MaterialEditText.class);
        target.editTextStartTime = Utils.findRequiredViewAsType(source,
                R.id.editTextStartTime, "field 'editTextStartTime'", MaterialEditText.class);
        target.editTextEndTime = Utils.findRequiredViewAsType(source,
                R.id.editTextEndTime, "field 'editTextEndTime'", MaterialEditText.class);
        target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rlPerson, "field 'rlPerson'",
                RelativeLayout.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'",
                Button.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'",
                Button.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'",
                Button.class);
        target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'",
                Button.class);
        target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'",
                Button.class);
        target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'",
                Button.class);
        target.button7 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'button7'",
                Button.class);
        // The description names the click method, so a missing `btnNext` is reported against
        // `onClickbtnNext`.
        View view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickbtnNext'");
        btnNext = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a fast double tap opens the confirmation dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickbtnNext();
            }
        });
    }

    @Override
    public void unbind() {
        // `target` is nulled before the fields are cleared, so a second `unbind` call throws
        // instead of running again.
        CreatePreviewChildScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlTag = null;
        target.chipCloud = null;
        target.textViewTitle = null;
        target.tagTextView = null;
        target.materialEditTextPickPerson = null;
        target.editTextStartTime = null;
        target.editTextEndTime = null;
        target.rlPerson = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.button5 = null;
        target.button6 = null;
        target.button7 = null;

        // Removing the listener drops the click handler's reference to the activity held by the
        // view.
        btnNext.setOnClickListener(null);
        btnNext = null;
    }
}
