/*
 * Builds multipart upload requests from a list of local image files and matching captions, sends
 * them asynchronously through Client.API, and reports the result to an OnUploadResponseListener.
 * Both methods follow the same path: a map of text parts keyed by field name, starting with the
 * user token, plus a list of file parts, one per image. Index i ties each path to captions.get(i),
 * so captions must hold at least as many entries as imagePaths or the loop throws
 * IndexOutOfBoundsException. On a successful response the caller's imagePaths list is cleared
 * before onSuccess runs.
 */
package jp.gallarex.API;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.gallarex.utils.DeviceInfo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Api utils.
 */
public class ApiUtils {

    /**
     * Image upload.
     *
     * @param imagePaths the image paths
     * @param captions   the captions
     * @param listener   the listener
     */
    public static void imagesPost(final ArrayList<String> imagePaths, final ArrayList<String> captions, final OnUploadResponseListener listener) {
        HashMap<String, RequestBody> descriptionParams = new HashMap<>();
        List<MultipartBody.Part> files = new ArrayList<>();
        // The token is read once per call, before any file parts are built.
        descriptionParams.put("userToken", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceInfo.getUserToken()));

        for (int i = 0; i < imagePaths.size(); i++) {

            // Appending "" turns a null element into the path "null" instead of throwing here.
            File file = new File(imagePaths.get(i) + "");
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Part names and file names come from the index, not from the file itself. For
            // example, i = 2 gives field "imageFile2" with file name "imageFile2.jpeg", whatever
            // the source path was.
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile" + i, "imageFile" + i + ".jpeg", requestFile);

            files.add(body);

            RequestBody description = RequestBody.create(
                    MediaType.parse("multipart/form-data"), captions.get(i));
            // The caption key follows the same index, so "imageFile2Caption" pairs with part
            // "imageFile2".
            descriptionParams.put("imageFile" + i + "Caption", description);

        }


        Call<ResponseBody> call = Client.API.imageUpload(descriptionParams, files);

        // enqueue returns at once, and the listener is called later from a Retrofit callback.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status reaches onFailure with no status or body, and imagePaths is
                // left as it was.
                if (!response.isSuccessful()) {
                    listener.onFailure();
                } else {
                    // This empties the list the caller passed in, so the caller sees it cleared
                    // once the upload succeeds.
                    imagePaths.clear();
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion errors also end here, and the Throwable is not passed on.
                listener.onFailure();
            }
        });
    }


    /**
     * Post school album images.
     *
     * @param imagePaths the image paths
     * @param captions   the captions
     * @param albumId    the album id
     * @param listener   the listener
     */
    public static void postSchoolAlbumImages(final ArrayList<String> imagePaths, final ArrayList<String> captions, final String albumId, final OnUploadResponseListener listener) {
        HashMap<String, RequestBody> descriptionParams = new HashMap<>();
        List<MultipartBody.Part> files = new ArrayList<>();
        descriptionParams.put("userToken", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceInfo.getUserToken()));

        for (int i = 0; i < imagePaths.size(); i++) {

            File file = new File(imagePaths.get(i) + "");
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile" + i, "imageFile" + i + ".jpeg", requestFile);

            files.add(body);

            RequestBody description = RequestBody.create(
                    MediaType.parse("multipart/form-data"), captions.get(i));
            descriptionParams.put("imageFile" + i + "Caption", description);


            // Each pass puts the same "albumId" key again, so the map holds one albumId entry. If
            // imagePaths is empty, no albumId part is sent.
            RequestBody albumIdBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), albumId);
            descriptionParams.put("albumId", albumIdBody);

        }


        Call<ResponseBody> call = Client.API.schoolAlbumImageUpload(descriptionParams, files);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    listener.onFailure();
                } else {
                    imagePaths.clear();
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFailure();
            }
        });
    }


    /**
     * The interface On upload response listener.
     */
    public interface OnUploadResponseListener {
        /**
         * On success.
         *
         * @param response the response
         */
        public void onSuccess(Response<ResponseBody> response);

        /**
         * On failure.
         */
        public void onFailure();
    }

}
