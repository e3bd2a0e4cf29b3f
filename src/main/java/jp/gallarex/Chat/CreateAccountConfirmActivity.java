/*
 * Shows an Account, passed in as JSON, as a seven-row list the user reviews and edits before
 * signing up. Tapping a text row opens a dialog; tapping the school and room row starts the school
 * selection screen for a result. Entered text is checked locally, and login name and email are
 * also checked with the server, before being written into the shared account object and the row
 * redrawn. register sends every field to the teacher sign-up endpoint and, on success, saves the
 * login details and closes with RESULT_OK. Row order ties setupContents, getBody and validate
 * together: each Content's index must match the case numbers in both switches.
 */
package jp.gallarex.Chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.API.Model.CheckUsable;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.model.Account;
import jp.gallarex.R;
import jp.gallarex.SelectSchoolAndRoomActivity;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAccountConfirmActivity extends BaseAppCompatActivity {
  public static final String ACCOUNT = "ACCOUNT";
  public static final int REQUEST_CODE_SEARCH_SCHOOL = 1;
  private static final int NOT_CHANGED = -1;

  private List<Content> contents = new ArrayList<>();

  private Account account;
  private RecyclerView list;
  private MyAdapter adapter;
  private ViewGroup root;
  private Activity activity;

  /**
   * Serialises the account to JSON under ACCOUNT; onCreate reads it back from the same key.
   */
  public static Intent getIntent(Activity activity, Account account) {
    Intent intent = new Intent(activity, CreateAccountConfirmActivity.class);
    intent.putExtra(ACCOUNT, GsonUtil.toJson(account));
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this;
    // account is deserialised once and then changed in place by the dialogs and onActivityResult;
    // the adapter reads it again on every bind.
    account = GsonUtil.fromJson(getIntent().getStringExtra(ACCOUNT), Account.class);
    // Rows are built before the adapter is attached, so getItemCount already reports all seven
    // rows.
    setupContents();
    setContentView(R.layout.activity_create_account_confirm);
    root = findViewById(R.id.root);
    list = findViewById(R.id.list);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.setAdapter(adapter = new MyAdapter());
  }

  private void setupContents() {
    contents.add(new Content(R.drawable.ic_account_box_grey600_48dp, getString(R.string.name), true));
    contents.add(new Content(R.drawable.ic_account_box_grey600_48dp, getString(R.string.kana), true));
    contents.add(new Content(R.drawable.ic_person_grey600_48dp, getString(R.string.login_name), true));
    // The visible-password variation makes the dialog show the password unmasked while it is
    // edited.
    contents.add(new Content(R.drawable.ic_lock_grey600_48dp, getString(R.string.password), true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    contents.add(new Content(R.drawable.ic_call_grey600_48dp, getString(R.string.phone), true, InputType.TYPE_CLASS_PHONE));
    contents.add(new Content(R.drawable.ic_mail_grey600_48dp, getString(R.string.email), true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS));
    // This row has showInput false, so tapping it opens the school selection screen instead of a
    // text dialog.
    contents.add(new Content(R.drawable.ic_location_city_black_48dp, getString(R.string.school_and_room), false));
  }

  /**
   * On a successful response, the login and password saved are the ones entered on this screen, not values
   * read from the response.
   */
  public void register(View view) {
    // Both an unsuccessful HTTP status and a network failure end in the same registration error
    // toast.
    Client.API.teacherSignUp(getPostParams()).enqueue(new CustomCallback<LoginModel>() {
      @Override
      public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        if (!response.isSuccessful()) {
          Toast.makeText(activity, R.string.error_registration, Toast.LENGTH_LONG).show();
          return;
        }
        DeviceInfo.saveLoginInformation(response.body(), account.login, account.password, 0);
        // Tells the screen that started this one for a result that the account now exists.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(Call<LoginModel> call, Throwable t) {
        Toast.makeText(activity, R.string.error_registration, Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Builds the sign-up form fields; ids are made strings by concatenating with an empty string, so
   * account.roomAndSchool must be non-null here or this throws a NullPointerException.
   */
  private Map<String, String> getPostParams() {
    Map<String, String> map = new HashMap<>();
    map.put("name", account.name);
    map.put("nameKana", account.kana);
    map.put("loginName", account.login);
    map.put("password", account.password);
    map.put("email", account.email);
    map.put("phone", account.phone);
    map.put("roomId", "" + account.roomAndSchool.roomId);
    map.put("schoolId", "" + account.roomAndSchool.schoolId);
    return map;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the account unchanged.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case REQUEST_CODE_SEARCH_SCHOOL:
        // The chosen school and room come back as JSON under the schoolAndRoom key and replace the
        // whole object on account.
        SpecificSchoolInfo schoolAndRoom = GsonUtil.fromJsonIntent(data, "schoolAndRoom", SpecificSchoolInfo.class);
        account.roomAndSchool = schoolAndRoom;
        adapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * Fixed description of one row: icon, label, whether a tap opens a text dialog, and the keyboard
   * type for that dialog; the row's current value lives in account, not here.
   */
  private class Content {
    private final int iconResId;
    private final String title;
    private final boolean showInput;
    private final int inputType;

    private Content(int iconResId, String title, boolean showInput) {
      // Rows without an explicit input type get plain text.
      this(iconResId, title, showInput, InputType.TYPE_CLASS_TEXT);
    }

    private Content(int iconResId, String title, boolean showInput, int inputType) {
      this.iconResId = iconResId;
      this.title = title;
      this.showInput = showInput;
      this.inputType = inputType;
    }
  }

  private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Inflated with attach false because RecyclerView adds the view to the list itself.
      View view = getLayoutInflater().inflate(R.layout.account_create_confirm_view_holder, parent, false);
      return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
      // The position is passed along because it, not the Content, selects which account field the
      // row shows and edits.
      holder.bind(position, contents.get(position));
    }

    @Override
    public int getItemCount() {
      return contents.size();
    }
  }

  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.body)
    TextView body;
    /**
     * RecyclerView reuses holders, so content and position are overwritten on each bind; onClick,
     * validate and the delayed refresh all use the values from the most recent bind.
     */
    private Content content;
    int position;

    public MyViewHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this);
    }

    void bind(int position, Content content) {
      this.position = position;
      this.content = content;
      icon.setImageResource(content.iconResId);
      icon.setColorFilter(R.color.BASE_PURPPLE);
      title.setText(content.title);
      body.setText(getBody());
    }

    private String getBody() {
      // Maps the row index to an account field, e.g. position 4 gives account.phone; any index
      // above 6 throws.
      switch (position) {
        case 0:
          return account.name;
        case 1:
          return account.kana;
        case 2:
          return account.login;
        case 3:
          return account.password;
        case 4:
          return account.phone;
        case 5:
          return account.email;
        case 6:
          // Joins school and room names with a middle dot; this dereferences roomAndSchool, so it
          // must be set before the row binds.
          return account.roomAndSchool.schoolName + "・" + account.roomAndSchool.roomName;
        default:
          throw new RuntimeException("unhandled");
      }
    }

    @Override
    public void onClick(View v) {
      if (content.showInput) {
        // root is passed only for layout parameters; the view is not attached there, the dialog
        // hosts it.
        View inputView = getLayoutInflater().inflate(R.layout.input_with_title, root, false);
        ((TextView) inputView.findViewById(R.id.title)).setText(content.title);
        final EditText input = inputView.findViewById(R.id.input);
        input.setInputType(content.inputType);
        // Prefilled with the current value so the user edits it instead of retyping it.
        input.setText(getBody());
        new AlertDialog.Builder(activity)
            .setView(inputView)
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).setPositiveButton(R.string.edit, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Input is trimmed first, so " abc " is checked and stored as "abc".
            validate(dialog, input.getText().toString().trim());
          }
        }).show();
      } else {
        startActivityForResult(new Intent(activity, SelectSchoolAndRoomActivity.class), REQUEST_CODE_SEARCH_SCHOOL);
      }
    }

    /**
     * Each case checks the text against its row's rule: valid text is stored in account and the
     * row refreshed, invalid text shows a toast. Login name, and email after its format check, are
     * stored only later, in a server callback.
     */
    private void validate(DialogInterface dialog, String data) {
      switch (position) {
        case 0:
          if (data.isEmpty()) {
            toast(R.string.input_invalid);
          } else {
            account.name = data;
            dismissAndNotifyWithDelay(dialog);
          }
          return;
        case 1:
          // Kana must pass the hiragana check before it replaces the stored value.
          if (CheckStringUtils.isValidHiragana(data)) {
            account.kana = data;
            dismissAndNotifyWithDelay(dialog);
          } else {
            toast(R.string.error_kana);
          }
          return;
        case 2:
          if (data.isEmpty()) {
            toast(R.string.input_invalid);
          } else {
            checkLogin(dialog, data);
          }
          return;
        case 3:
          // The password is accepted only if it is alphanumeric.
          if (CheckStringUtils.isAlphaNumeric(data)) {
            account.password = data;
            dismissAndNotifyWithDelay(dialog);
          } else {
            toast(R.string.error_alpha_numeric);
          }
          return;
        case 4:
          if (CheckStringUtils.isValidPhone(data)) {
            account.phone = data;
            dismissAndNotifyWithDelay(dialog);
          } else {
            toast(R.string.error_phone);
          }
          return;
        case 5:
          if (CheckStringUtils.isValidEmail(data)) {
            checkEmail(dialog, data);
          } else {
            toast(R.string.error_email_malformed);
          }
          return;
        default:
          throw new RuntimeException("unhandled");
      }
    }

    /**
     * Only a successful response whose body reports canUse stores the email; any other status
     * shows the already-used toast, and no failure handler is defined here.
     */
    private void checkEmail(final DialogInterface dialog, final String target) {
      Client.API.checkUsableEmail(target).enqueue(new CustomCallback<CheckUsable>() {
        @Override
        public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
          if (response.isSuccessful() && response.body().canUse()) {
            account.email = target;
            dismissAndNotifyWithDelay(dialog);
          } else {
            toast(R.string.error_email_used);
          }
        }
      });
    }

    /**
     * Same flow as checkEmail, but for the login name, with its own already-used message.
     */
    private void checkLogin(final DialogInterface dialog, final String target) {
      Client.API.checkUsableLoginName(target).enqueue(new CustomCallback<CheckUsable>() {
        @Override
        public void onResponse(Call<CheckUsable> call, Response<CheckUsable> response) {
          if (response.isSuccessful() && response.body().canUse()) {
            account.login = target;
            dismissAndNotifyWithDelay(dialog);
          } else {
            toast(R.string.error_login_used);
          }
        }
      });
    }

    /**
     * The dialog is dismissed first and the row refresh waits 250 ms, so the dismissal runs before
     * the item redraws. The Runnable reads position when it runs, so it refreshes whatever row
     * this holder is bound to at that moment.
     */
    private void dismissAndNotifyWithDelay(DialogInterface dialog) {
      dialog.dismiss();
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          adapter.notifyItemChanged(position);
        }
      }, 250);
    }
  }

  /**
   * Long toast using the activity as context, shared by the holder's validation paths.
   */
  private void toast(int resId) {
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
  }
}
