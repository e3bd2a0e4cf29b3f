package jp.gallarex.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;

/**
 * Dialogs shared by the screens that report an absence: the choice of the attendance-suspension
 * reason (the "出席停止(感染症等)" absence reason) and the notice that such an absence needs a
 * document when the child comes back.
 */
public class CommonDialogs {

    /**
     * Lists the school's suspension reasons (DeviceInfo's SUSPENSION_REASON categories) for
     * multiple choice. OK with at least one reason checked reports them joined with "、" and the
     * type SUSPENSION_REASON; with none checked, or on cancel, nothing is reported.
     */
    public static void newSuspensionReasonDialog(Context context, OnSuspensionReasonListener listener) {
        List<String> reasons = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.SUSPENSION_REASON, false));
        new MaterialDialog.Builder(context)
                .title(R.string.suspension_reason_select_title)
                .items(reasons)
                .itemsCallbackMultiChoice(null, (dialog, which, texts) -> {
                    if (texts != null && texts.length > 0) {
                        StringBuilder content = new StringBuilder();
                        for (CharSequence text : texts) {
                            if (content.length() > 0) {
                                content.append("、");
                            }
                            content.append(text);
                        }
                        listener.onSelected(content.toString(), DeviceInfo.SchoolCustomizeType.SUSPENSION_REASON);
                    }
                    return true;
                })
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * Only a suspension needs the document notice.
     */
    public static boolean requiresDocumentsDialog(DeviceInfo.SchoolCustomizeType type) {
        return type == DeviceInfo.SchoolCustomizeType.SUSPENSION_REASON;
    }

    /**
     * The document notice, not yet shown; its OK button just closes it.
     */
    public static SweetAlertDialog newSuspensionReasonDocumentWarningDialog(Context context, DeviceInfo.SchoolCustomizeType type) {
        return newSuspensionReasonDocumentWarningDialog(context, type, null);
    }

    /**
     * The document notice, not yet shown, or null when the type needs no document. A non-null
     * confirmListener runs on OK and must close the dialog itself.
     */
    public static SweetAlertDialog newSuspensionReasonDocumentWarningDialog(Context context, DeviceInfo.SchoolCustomizeType type,
                                                                           SweetAlertDialog.OnSweetClickListener confirmListener) {
        if (!requiresDocumentsDialog(type)) {
            return null;
        }
        return new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.suspension_document_warning_title))
                .setContentText(context.getString(R.string.suspension_document_warning_content))
                .setConfirmText(context.getString(R.string.ok))
                .setConfirmClickListener(confirmListener);
    }

    public interface OnSuspensionReasonListener {
        void onSelected(CharSequence content, DeviceInfo.SchoolCustomizeType type);
    }
}
