/*
 * Runs a chat-style flow for reporting a danger, built on ChatActivity's list of step prompts. The
 * user picks a danger level, types a location and then a detail, and picks a photo that is
 * uploaded anonymously. Each answer is echoed as a chat message and stored in params under the key
 * passed on at submit. Every advance increments currentStepCount and then calls nextStep, and
 * panels are shown or hidden to match the current step. Submit hands params to
 * EditDangerListActivity.
 */
package jp.gallarex.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.Chat.model.Item;
import jp.gallarex.DirectorActivity.DangerList.EditDangerListActivity;
import jp.gallarex.R;
import jp.gallarex.utils.RealPathUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CreateDangerListActivity extends ChatActivity {

  private View bottomView;

  HashMap<String, Object> params = new HashMap<>();
  private View[] tabs;

  Button dangerBtn1;
  Button dangerBtn2;
  Button dangerBtn3;
  Button photoBtn;
  Button sendReason;
  Button submitBtn;
  EditText reason;

  ViewGroup typeSelect;
  ViewGroup openCamera;
  ViewGroup footer;

  private static final int REQUEST_CODE_ALBUM = 10;

  private static final int STEP_LOCATION = 2;
  private static final int STEP_DETAIL = 3;
  private static final int STEP_PHOTO = 4;

  Action action;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    clearSavedState();
    onSavedState();

    currentStepCount++;
    nextStep();

    setupViews();
  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Starting layout: only the level picker is visible, while the text footer, photo panel and
   * submit button stay hidden until their steps.
   */
  private void setupViews() {

    dangerBtn1 = findViewById(R.id.dangerBtn1);
    dangerBtn2 = findViewById(R.id.dangerBtn2);
    dangerBtn3 = findViewById(R.id.dangerBtn3);
    photoBtn = findViewById(R.id.photoBtn);

    submitBtn = findViewById(R.id.submitBtn);
    submitBtn.setVisibility(View.GONE);

    tabs = new View[]{dangerBtn1, dangerBtn2, dangerBtn3};

    typeSelect = findViewById(R.id.typeSelect);
    typeSelect.setVisibility(View.VISIBLE);

    openCamera = findViewById(R.id.openCamera);
    openCamera.setVisibility(View.GONE);

    footer = findViewById(R.id.footer);
    footer.setVisibility(View.GONE);

    reason = findViewById(R.id.reason);
    sendReason = findViewById(R.id.sendReason);

    reason.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Six prompts, shown one after another as the step count advances.
   */
  @Override
  protected void setupSteps() {
    steps.add(Step.createWithMessage(getString(R.string.danger_message_1)));
    steps.add(Step.createWithMessage(getString(R.string.danger_message_2)));
    steps.add(Step.createWithMessage(getString(R.string.danger_message_3)));
    steps.add(Step.createWithMessage(getString(R.string.danger_message_4)));
    steps.add(Step.createWithMessage(getString(R.string.danger_message_5)));
    steps.add(Step.createWithMessage(getString(R.string.danger_message_6)));
  }

  @Override
  protected void setChatTitle() {
    setToolBarTitle(getString(R.string.risk_registration));
    addToChat(new Item(Item.Type.CENTER, getString(R.string.notify_to_header)));
  }

  @Override
  protected View getBottomView() {
    bottomView = getLayoutInflater().inflate(R.layout.notify_to_danger_bottom, root, false);
    return bottomView;
  }

  /**
   * Each level button stores both the enum used for the chat label and the number sent in params;
   * e.g. button 2 stores Action.LV2 and dangerLevel 2.
   */
  public void dangerBtn1Clicked(View view) {
    action = Action.LV1;
    params.put("dangerLevel", 1);
    addChatMSG();
  }

  public void dangerBtn2Clicked(View view) {
    action = Action.LV2;
    params.put("dangerLevel", 2);
    addChatMSG();
  }

  public void dangerBtn3Clicked(View view) {
    action = Action.LV3;
    params.put("dangerLevel", 3);
    addChatMSG();
  }

  public void cameraBtnClicked(View view) {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(intent, REQUEST_CODE_ALBUM);
  }

  /**
   * params then holds whichever of dangerLevel, dangerPlace, dangerPlaceDetail and dangerImage the
   * flow has filled in.
   */
  public void submitBtnClicked(View view) {
    EditDangerListActivity.startActivity(this, params);
  }

  /**
   * Shared by the three level buttons: echoes the chosen level, swaps the level picker for the
   * text footer, and moves on one step.
   */
  private void addChatMSG() {
    addChatMessage(getString(R.string.danger_degree) + getActionString());
    typeSelect.setVisibility(View.GONE);
    footer.setVisibility(View.VISIBLE);
    currentStepCount++;
    nextStep();
  }

  @Override
  public void onActionClicked(View view) {
    // NO op.
  }

  @Override
  public void onSendClicked(View view) {
    // The current step decides where the text goes: STEP_LOCATION (2) stores dangerPlace and
    // echoes it with a prefix, and STEP_DETAIL (3) stores dangerPlaceDetail and reveals the photo
    // panel. Any other step still clears the field and advances.
    switch (currentStepCount) {
      case STEP_LOCATION:
        addChatMessage(getString(R.string.dangerous_place) + "：" + getInputText());
        params.put("dangerPlace", getInputText());
        break;
      case STEP_DETAIL:
        addChatMessage(getInputText());
        params.put("dangerPlaceDetail", getInputText());
        openCamera.setVisibility(View.VISIBLE);
        break;
      default:
    }
    closeKeyboard(reason);
    // Cleared only after getInputText has been read above, so the next step starts with an empty
    // field.
    reason.setText("");
    currentStepCount++;
    nextStep();
  }

  @Override
  protected String getInputText() {
    return reason.getText().toString().trim();
  }

  private String getActionString() {
    // action is set by a level button before addChatMSG calls this; each of the three levels maps
    // to its own label.
    switch (action) {
      case LV1:
        return getString(R.string.careful);
      case LV2:
        return getString(R.string.danger);
      case LV3:
        return getString(R.string.very_danger);
      default:
        throw new RuntimeException("unreachable");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed pick does nothing and leaves the flow on the photo step.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case REQUEST_CODE_ALBUM:
        uploadImage(data);
        break;
    }
  }

  /**
   * Shows the picked image in the chat at once from its content URI, then disables the photo
   * button while the file is uploaded as a JPEG multipart part named imageFile.
   */
  private void uploadImage(Intent data) {
    Uri uri = data.getData();
    Item item = new Item(Item.Type.RIGHT);
    item.imageUrl = uri.toString();
    item.setDate(new Date());
    addToChat(item);
    scrollToBottom();
    photoBtn.setText(R.string.uploading_image);
    photoBtn.setEnabled(false);
    // The upload needs a file path, so the content URI is resolved to a real path first.
    String realPath = RealPathUtil.getRealPathFromURI(this, uri);
    File file = new File(realPath);
    MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", "imageFile.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), file));
    showProgressBar(true);
    Client.API.imageAnonymousUpload(part).enqueue(new CustomCallback<ArrayList<String>>() {
      @Override
      public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
        showProgressBar(false);
        ArrayList<String> urls = response.body();
        // Retrofit gives a null body for unsuccessful responses; the button is then restored and
        // an error posted, so the user can pick another photo.
        if (urls == null) {
          photoBtn.setEnabled(true);
          photoBtn.setText(R.string.chat_child_photo_hint);
          addChatMessage(getString(R.string.photo_upload_error_message));
          return;
        }
        // Only the first returned URL is kept, as dangerImage.
        params.put("dangerImage", urls.get(0));
        photoBtn.setVisibility(View.GONE);
        submitBtn.setVisibility(View.VISIBLE);
        // On success the submit button replaces the photo button and the flow moves to its final
        // step.
        currentStepCount++;
        nextStep();
      }

      @Override
      public void onFailure(Call<ArrayList<String>> call, Throwable t) {
        // The button is re-enabled so the user can try the upload again.
        photoBtn.setEnabled(true);
        photoBtn.setText(R.string.chat_child_photo_hint);
        addChatMessage(getString(R.string.photo_upload_error_message));
        nextStep();
      }
    });
  }

  /**
   * The three danger levels, mapped to their labels in getActionString and to the dangerLevel
   * values 1 to 3.
   */
  enum Action {
    LV1, LV2, LV3
  }
}
