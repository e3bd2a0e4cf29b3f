/*
 * Fills the four view fields of CreateInjuryActivity by looking up ids in a view tree and nulls
 * them again on unbind.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CreateInjuryActivity_ViewBinding implements Unbinder {
    private CreateInjuryActivity target;

    @UiThread
    public CreateInjuryActivity_ViewBinding(CreateInjuryActivity target) {
        // Without an explicit source, views are searched from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateInjuryActivity_ViewBinding(CreateInjuryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the field name
        // goes into the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.relativeLayoutTouch = Utils.findRequiredViewAsType(source, R.id.relativeLayoutTouch, "field 'relativeLayoutTouch'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", TouchImageView.class);
    }

    @Override
    public void unbind() {
        CreateInjuryActivity target = this.target;
        // Unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.relativeLayoutTouch = null;
        target.imageView = null;
    }
}
