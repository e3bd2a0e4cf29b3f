/*
 * Fragment base that shows at most one progress dialog at a time through the public pDialog field.
 * The dialog is created by startLoading and cleared by stopLoading.
 */
package jp.gallarex.Base;

import androidx.fragment.app.Fragment;

import jp.gallarex.SweetAlert.SweetAlertDialog;

public class BaseFragment extends Fragment {
    public SweetAlertDialog pDialog;
    public void startLoading() {
        if (pDialog == null) {
            // Needs the fragment to be attached, because getContext() returns null otherwise.
            pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText("");
            pDialog.show();
        }
    }

    public void stopLoading() {
        // A failed dismissal is swallowed and leaves pDialog set, so the next startLoading does
        // nothing.
        try {
            if (pDialog != null) {
                pDialog.dismissWithAnimation();
                pDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
