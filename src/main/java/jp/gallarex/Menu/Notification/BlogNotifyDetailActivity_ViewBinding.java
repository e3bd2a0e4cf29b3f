/*
 * Looks up the detail screen's views by id, writes them into BlogNotifyDetailActivity's fields,
 * and wires three of them to click methods on that activity. The constructor fails fast if any
 * view is missing or has the wrong type, since every lookup is required. unbind reverses all of
 * this: it nulls every field on the activity and removes the three click listeners. It can be
 * called only once.
 */
package jp.gallarex.Menu.Notification;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class BlogNotifyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BlogNotifyDetailActivity target;

    /**
     * Kept only so unbind can remove the listener set on the textViewDesc view; the next two
     * fields do the same for unreadBtn and mailUnreadBtn.
     */
    private View view7f0905e5;

    private View view7f0906a0;

    private View view7f090344;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * before this runs.
     */
    public BlogNotifyDetailActivity_ViewBinding(BlogNotifyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlogNotifyDetailActivity_ViewBinding(final BlogNotifyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is not the named class, and
        // the quoted text is what that error reports.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.attachedLayout = Utils.findRequiredViewAsType(source, R.id.attached_layout, "field 'attachedLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", CircleImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        // For a view that needs both a field and a click method, the view is found once, cast into
        // the field, then kept for listener removal.
        view = Utils.findRequiredView(source, R.id.textViewDesc, "field 'textViewDesc' and method 'textViewDesc'");
        target.textViewDesc = Utils.castView(view, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
        view7f0905e5 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap normally
        // reaches textViewDesc once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewDesc();
            }
        });
        view = Utils.findRequiredView(source, R.id.unreadBtn, "field 'unreadBtn' and method 'unreadBtn'");
        target.unreadBtn = Utils.castView(view, R.id.unreadBtn, "field 'unreadBtn'", Button.class);
        view7f0906a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unreadBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.mailUnreadBtn, "field 'mailUnreadBtn' and method 'mailUnreadBtn'");
        target.mailUnreadBtn = Utils.castView(view, R.id.mailUnreadBtn, "field 'mailUnreadBtn'", Button.class);
        view7f090344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mailUnreadBtn();
            }
        });
        // The remaining views are bound as fields only, with no click handling.
        target.displayAlertIcon = Utils.findRequiredViewAsType(source, R.id.displayAlertIcon, "field 'displayAlertIcon'", IconicsImageView.class);
        target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rlReminder, "field 'rlReminder'", RelativeLayout.class);
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
        target.resendDate = Utils.findRequiredViewAsType(source, R.id.resendDate, "field 'resendDate'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.tableLayoutImage = Utils.findRequiredViewAsType(source, R.id.tableLayoutImage, "field 'tableLayoutImage'", TableLayout.class);
    }

    @Override
    public void unbind() {
        BlogNotifyDetailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that still touches these fields gets null.
        target.root = null;
        target.attachedLayout = null;
        target.toolbar = null;
        target.imageViewAvatar = null;
        target.textViewName = null;
        target.textViewDesc = null;
        target.unreadBtn = null;
        target.mailUnreadBtn = null;
        target.displayAlertIcon = null;
        target.rlReminder = null;
        target.tvReminder = null;
        target.resendDate = null;
        target.textViewDate = null;
        target.sv = null;
        target.tableLayoutImage = null;

        // The listeners are removed too, since each anonymous listener holds the activity through
        // target.
        view7f0905e5.setOnClickListener(null);
        view7f0905e5 = null;
        view7f0906a0.setOnClickListener(null);
        view7f0906a0 = null;
        view7f090344.setOnClickListener(null);
        view7f090344 = null;
    }
}
