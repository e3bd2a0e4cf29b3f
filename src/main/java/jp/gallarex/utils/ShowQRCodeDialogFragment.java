/*
 * Shows the signed-in user's QR card as a framework DialogFragment. onCreateDialog builds a
 * MaterialDialog from dialog_qr_view and fills in the name, app name and avatar straight away. It
 * then requests the QR picture, which is loaded into imageViewQR only when the response has at
 * least one entry. A failed request shows a toast, and a successful but empty response leaves the
 * layout's image. showStart adds a new instance under a fixed tag.
 */
package jp.gallarex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import jp.gallarex.API.Client;
import jp.gallarex.API.URLModel.URLDetailModel;
import jp.gallarex.API.URLModel.URLModel;
import jp.gallarex.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's QR code card (name, app name, avatar and QR picture), the same card the
 * profile screen shows. The QR picture is made by the server: the first entry of
 * getQRCodePicture, whose path is joined to the server domain with a '/'.
 */
public class ShowQRCodeDialogFragment extends DialogFragment {
    /**
     * The tag the fragment is added under, so the fragment manager can find it by name.
     */
    private static final String TAG = "ShowQRCodeDialogFragment";

    public static void showStart(FragmentManager fragmentManager) {
        new ShowQRCodeDialogFragment().show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // build, not show, is used because the DialogFragment shows the returned dialog itself.
        // false keeps the card out of a scroll view.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_qr_view, false)
                .build();
        // The custom layout is in place once build returns, so its views can be found before the
        // dialog is shown.
        ImageView imageViewCircle = (ImageView) dialog.findViewById(R.id.imageViewCircle);
        TextView textViewName = (TextView) dialog.findViewById(R.id.textViewName);
        TextView textViewLogo = (TextView) dialog.findViewById(R.id.textViewLogo);
        final ImageView imageViewQR = (ImageView) dialog.findViewById(R.id.imageViewQR);
        textViewName.setText(DeviceInfo.getUserName());
        textViewLogo.setText(DeviceInfo.getApplicationName());

        // Without an avatar the layout's default image stays.
        String avatarUrl = DeviceInfo.getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The avatar path is appended to the image domain with no separator, unlike the QR
            // path below, which gets a '/'.
            CustomPicasso.getImageLoader(activity)
                    .load(DeviceInfo.getSeverDomainImage() + avatarUrl)
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerCrop()
                    .into(imageViewCircle);
        }

        Client.API.getQRCodePicture("").enqueue(new Callback<URLModel>() {
            @Override
            public void onResponse(Call<URLModel> call, Response<URLModel> response) {
                // A successful response with a null or empty list leaves the layout's QR image and
                // shows no message.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getList() != null && !response.body().getList().isEmpty()) {
                    URLDetailModel urlDetailModel = response.body().getList().get(0);
                    // For a domain D and a url P, the picture is loaded from "D/P", then resized
                    // to 170 by 170 and center-cropped.
                    CustomPicasso.getImageLoader(activity)
                            .load(DeviceInfo.getSeverDomain() + "/" + urlDetailModel.getUrl())
                            .resize(170, 170)
                            .centerCrop()
                            .into(imageViewQR);
                }
            }

            @Override
            public void onFailure(Call<URLModel> call, Throwable t) {
                // Only a call that got no response shows this toast. An error status reaches
                // onResponse and stays silent.
                Toast.makeText(activity.getApplicationContext(), R.string.failed_data_loading, Toast.LENGTH_SHORT).show();
            }
        });

        // Transparent window and no dim, so only the card shows over the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.0f);
        return dialog;
    }
}
