/*
 * Lets the user enter or edit an absence period (start day, finish day, reason) and send it to the
 * server as an ABSENT schedule, or delete an existing one. The launching intent supplies a
 * preselected day and an edit flag; in edit mode the existing entry arrives through an EventBus
 * event, which fills the dates and reason and keeps the model for its scheduleId. Both date
 * buttons share one picker callback, routed by clickMode. Posting passes a confirmation dialog,
 * sometimes a document warning, then postData, whose shared Retrofit callback reports the result
 * and on success returns to CalendarActivity. suspensionReason and suspensionType are shared by
 * the reason picker, the post flow and that callback.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jp.gallarex.API.CalendarModel.CalendarModelTitle;
import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventAddNewCalendarActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.CommonDialogs;
import jp.gallarex.utils.DatePickerFragment;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;
import okhttp3.internal.annotations.EverythingIsNonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAbsentCalendarDataActivity extends BaseAppCompatActivity implements DatePickerFragment.OnDialogResultListener {
	@BindView(R.id.root)
	RelativeLayout root;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.rl0)
	RelativeLayout rl0;
	@BindView(R.id.rl1)
	RelativeLayout rl1;
	@BindView(R.id.rl2)
	RelativeLayout rl2;
	@BindView(R.id.btn1)
	Button btn1;
	@BindView(R.id.btn2)
	Button btn2;
	@BindView(R.id.btnPost)
	Button btnPost;

	@BindView(R.id.textStart)
	MaterialEditText textStart;
	@BindView(R.id.textFinish)
	MaterialEditText textFinish;
	@BindView(R.id.textReason)
	MaterialEditText textReason;


	/**
	 * Epoch millis, where 0 means not chosen, so the show methods skip values of 0 or less.
	 * dateFinish is held as a time inside the last day for display; postData turns it into the
	 * following midnight.
	 */
	private long dateStart,dateFinish;
	/**
	 * Stays 0 when the extra is absent, which hides the date rows in onCreate.
	 */
	private long selectDate;
	/**
	 * Set only through the suspension-reason dialog in button_reason; other reason choices and a
	 * successful response put both fields back to empty and NONE.
	 */
	private CharSequence suspensionReason = "";
	private DeviceInfo.SchoolCustomizeType suspensionType = DeviceInfo.SchoolCustomizeType.NONE;

	private boolean editMode;
	/**
	 * Set only by onEvent; postDeleteCalendar and edit-mode postData read its scheduleId, so both
	 * depend on that event having arrived.
	 */
	private CalendarModelTitle currentCalendarModelTitle;

	private static final String KEY_SELECT_DATE = "selectDate";
	private static final String KEY_EDIT_MODE = "editMode";

	public static Intent createIntent(@NonNull Context context, long selectDate) {
		Intent intent = new Intent(context, AddAbsentCalendarDataActivity.class);
		intent.putExtra(KEY_SELECT_DATE, selectDate);
		intent.putExtra(KEY_EDIT_MODE, false);
		return intent;
	}

	public static Intent createIntent(@NonNull Context context, long selectDate, boolean editMode) {
		Intent intent = new Intent(context, AddAbsentCalendarDataActivity.class);
		intent.putExtra(KEY_SELECT_DATE, selectDate);
		intent.putExtra(KEY_EDIT_MODE, editMode);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_absent_calendar);

		ButterKnife.bind(this);

		// EventBus rejects registering the same subscriber twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		Bundle extras = getIntent().getExtras();
		// With no extras, selectDate is 0 and editMode is false, so the final branch hides both
		// date rows.
		if (extras != null) {
			selectDate = extras.getLong(KEY_SELECT_DATE);
			editMode = extras.getBoolean(KEY_EDIT_MODE);
		}

		setUpToolbar();

		// In edit mode the rows are shown empty; onEvent fills them when the existing entry
		// arrives.
		if(editMode){
			rl1.setVisibility(View.VISIBLE);
			rl2.setVisibility(View.VISIBLE);
		}
		else if(selectDate > 0L){
			rl1.setVisibility(View.VISIBLE);
			rl2.setVisibility(View.VISIBLE);

			// Covers the whole selected day, e.g. selectDate at 14:30 on a day gives dateStart at
			// 00:00:00 and dateFinish at 23:59:59 of that same day.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(selectDate);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			dateStart = calendar.getTimeInMillis();
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			dateFinish = calendar.getTimeInMillis() - 1000L;

			showInputStartDate();
			showInputFinishDate();
		}
		else{
			rl1.setVisibility(View.GONE);
			rl2.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(BusEventAddNewCalendarActivity busEventAddNewCalendarActivity) {
		// Example: start at 00:00 on day 1 and finish at 00:00 on day 3 differ by exactly two
		// days, so dateFinish becomes 23:59:59 on day 2; a range that is not a whole number of
		// days is kept as is.
		currentCalendarModelTitle = busEventAddNewCalendarActivity.getBusEventAddNewCalendarActivity();
		dateStart = currentCalendarModelTitle.getStartTime();
		dateFinish = currentCalendarModelTitle.getFinishTime();

		// a whole-day range ends at the next midnight; show the last second of the day instead
		if(dateFinish > dateStart){
			if((dateFinish - dateStart) % DateUtils.DAY_IN_MILLIS == 0L)
				dateFinish = dateFinish - 1000L;
		}

		showInputStartDate();
		showInputFinishDate();
		textReason.setText(currentCalendarModelTitle.getContents());
		// Switches the button and title to the update wording for an existing entry.
		btnPost.setText(getString(R.string.update));
		toolbar.setTitle(R.string.update_absent_schedule);
	}

	private void setUpToolbar() {
		changeStatusBarColor(getResources().getColor(R.color.BASE_YELLOW));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		if(editMode)
			getSupportActionBar().setTitle(R.string.update_absent_schedule);
		else
			getSupportActionBar().setTitle("");
	}

	/**
	 * 1 means the start date and 2 the finish date is being picked; onPositiveDatePickerResult
	 * ignores any other value, including the initial 0.
	 */
	private int clickMode;

	@OnClick(R.id.btn1)
	public void btn1() {
		clickMode = 1;

		new DatePickerFragment().show(getSupportFragmentManager(), "datePicker");
	}

	@OnClick(R.id.btn2)
	public void btn2() {
		clickMode = 2;

		new DatePickerFragment().show(getSupportFragmentManager(), "datePicker");
	}

	@OnClick(R.id.button_reason)
	public void button_reason() {
		ArrayList lsReason = new ArrayList<>(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ABSENT_REASON, true));
		new MaterialDialog.Builder(this)
				.title(R.string.reason_absence)
				.items(lsReason)
				.cancelable(true)
				.alwaysCallSingleChoiceCallback()
				.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

						dialog.dismiss();

						// The write-your-own option clears and unlocks the field for free text;
						// the suspension category opens a second dialog that sets reason and type
						// and locks the field on its formatted text; any other category is copied
						// into the field, left editable, and clears the suspension.
						if (text.equals(getString(R.string.other_write_reson))) {
							suspensionReason = "";
							suspensionType = DeviceInfo.SchoolCustomizeType.NONE;
							textReason.setEnabled(true);
							textReason.setText("");
							textReason.requestFocus();
						}
						else if (text.equals("出席停止(感染症等)")) {
							CommonDialogs.newSuspensionReasonDialog(view.getContext(), (reason, type) -> {
								suspensionReason = reason;
								suspensionType = type;
								textReason.setText(DeviceInfo.suspensionReasonText(suspensionReason.toString(), true));
								textReason.setEnabled(false);
							});
						}
						else {
							suspensionReason = "";
							suspensionType = DeviceInfo.SchoolCustomizeType.NONE;
							textReason.setText(text);
							textReason.setEnabled(true);
						}

						return true;
					}
				})
				.positiveText(android.R.string.cancel)
				.show();
	}

	@OnClick(R.id.btnPost)
	public void btnPost() {

		// Returns without posting when DeviceInfo.checkIsDummy reports true.
		if(DeviceInfo.checkIsDummy(this))
			return;

		// A start day that is neither today nor later than now is refused, e.g. yesterday fails
		// both tests and shows an error dialog that closes itself after 5 s; any future day passes
		// the before test.
		if (!(DeviceInfo.isToday(dateStart)) && !(new Date().before(DeviceInfo.convertLongToDate(dateStart)))) {
			SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
			pDialog.setTitleText(getString(R.string.error));
			pDialog.setContentText(getString(R.string.expired_absent));
			pDialog.show();
			new Handler().postDelayed(pDialog::dismissWithAnimation, 5000);
		}

		else {

			// Reasons longer than 150 characters are refused with a toast and nothing is sent.
			if(textReason.length() > 150){
				Toast.makeText(this, R.string.char_over, Toast.LENGTH_LONG).show();
				return;
			}

			// The summary is built from the date fields' text, not from dateStart and dateFinish.
			final String message = getString(R.string.vacation_term) +"："+ textStart.getText().toString() + " ~ "+textFinish.getText().toString()+"\n"+getString(R.string.reason) +"："+ textReason.getText().toString();

			SweetAlertDialog.OnSweetClickListener postDataListener = sweetAlertDialog -> {
				sweetAlertDialog.dismissWithAnimation();
				postData();
			};

			// Closes the confirmation and shows the document warning for suspensionType; the post
			// happens only when that warning is confirmed, and nothing is sent when the factory
			// returns null.
			SweetAlertDialog.OnSweetClickListener docWarningListener = sweetAlertDialog -> {
				sweetAlertDialog.dismiss();
				SweetAlertDialog docDialog = CommonDialogs.newSuspensionReasonDocumentWarningDialog(this, suspensionType, (docDialog2)-> {
					docDialog2.dismissWithAnimation();
					postData();
				});
				if (docDialog != null) {
					docDialog.show();
				}
			};

			/**
			 * If the suspension type of the current selection requires documents, show the
			 * document warning dialog before posting. Otherwise, just send the data for the regular flow.
			 */
			SweetAlertDialog.OnSweetClickListener nextStepListener = !CommonDialogs.requiresDocumentsDialog(suspensionType)
					? postDataListener  // regular flow
					: docWarningListener;  // document-warning flow

			// Confirm runs whichever next-step listener was chosen above; cancel only closes the
			// dialog.
			SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE);
			pDialog.setTitleText(getString(R.string.confirm))
					.setContentText(message)
					.setConfirmText(getString(R.string.ok))
					.setConfirmClickListener(nextStepListener)
					.setCancelText(getString(R.string.cancel))
					.setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
					.show();

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The delete item exists only in edit mode and is handled in onOptionsItemSelected.
		if(editMode)
			getMenuInflater().inflate(R.menu.delete, menu);
		else
			getMenuInflater().inflate(R.menu.empty, menu);

		return true;
	}

	/**
	 * Deletes by the scheduleId of the entry received in onEvent, reporting through the shared
	 * callback with delete messages.
	 */
	private void postDeleteCalendar(){
		startLoading();

		Call<ResponseBody> callPost = Client.API.postDeleteCalendar(
				currentCalendarModelTitle.getScheduleId()
		);

		callPost.enqueue(getPostCallback(R.string.delete_complete, R.string.delete_error, R.string.no_permission_delete));
	}

	/**
	 * Sends whole days as a half-open range, e.g. a one-day absence on day A goes out as startTime
	 * A 00:00:00 and finishTime (A+1) 00:00:00, the form onEvent converts back by subtracting one
	 * second.
	 */
	private void postData(){
		startLoading();

		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(dateStart);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		long timeStart = calendar.getTimeInMillis();

		calendar.setTimeInMillis(dateFinish);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		long timeFinish = calendar.getTimeInMillis();


		Map<String,Object> keyValueMap = new HashMap<>();

		keyValueMap.put("startTime", timeStart);
		keyValueMap.put("finishTime", timeFinish);

		// For new entries any reason containing the suspension marker is sent as the fixed label,
		// while the detailed reason travels separately as suspensionReason.
		String contents = Objects.requireNonNull(textReason.getText()).toString();
		if (contents.contains("出席停止") && !editMode)
			contents = "出席停止(感染症等)";
		keyValueMap.put("contents", contents);
		keyValueMap.put("suspensionReason", suspensionReason.toString());
		keyValueMap.put("scheduleType", "ABSENT");

		// New entries add a title and a publish flag; edits add the user token and the scheduleId
		// from the event model.
		if(!editMode){
			keyValueMap.put("title", getString(R.string.absent));
			keyValueMap.put("publish", "1");
		}
		else {
			keyValueMap.put("userToken", DeviceInfo.getUserToken());
			keyValueMap.put("scheduleId", currentCalendarModelTitle.getScheduleId());
		}

		// suspensionReason and suspensionType stay set until a successful response, so a repeated
		// post sends them again and the callback can read suspensionType.

		if(editMode){
			Call<ResponseBody> callPost = Client.API.postEditCalendar(
					keyValueMap
			);

			callPost.enqueue(getPostCallback(R.string.complete_edit, R.string.failed_edit, R.string.no_permission_update));
		}
		else {
			Call<ResponseBody> callPost = Client.API.postCalendar(
					keyValueMap
			);

			// New posts pass no permission message, so a refused response shows only the error
			// title.
			callPost.enqueue(getPostCallback(R.string.save_complete, R.string.upload_error, null));
		}
	}

	/**
	 * Holds the success dialog so onStop and onDestroy can close it; stays null when the
	 * suspension type required documents.
	 */
	@Nullable
	private SweetAlertDialog finalDialog = null;

	/**
	 * The caller picks the message resources; permErrorMsg, when given, becomes the content of the
	 * non-success dialog.
	 */
	private Callback<ResponseBody> getPostCallback(int successMsg, int errorMsg, @Nullable Integer permErrorMsg) {

		return new Callback<ResponseBody>(){
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				stopLoading();

				finalDialog = null;

				if (response.isSuccessful()) {

					// Reads suspensionType before it is reset below; when documents were required
					// no success dialog is shown, but the delayed return still runs.
					if (!CommonDialogs.requiresDocumentsDialog(suspensionType)) {

						finalDialog = new SweetAlertDialog(AddAbsentCalendarDataActivity.this, SweetAlertDialog.SUCCESS_TYPE);
						finalDialog.setTitleText(getString(successMsg));
						finalDialog.show();
					}

					// Reset only on success, so a repeated post after an error keeps the suspension.
					suspensionReason = "";
					suspensionType = DeviceInfo.SchoolCustomizeType.NONE;

					// After 2.5 s: close the dialog if it still exists, ask listeners to reload,
					// open CalendarActivity and finish this screen.
					new Handler().postDelayed(() -> {
						if (finalDialog != null) {
							finalDialog.dismissWithAnimation();
						}

						EventBus.getDefault().post(new BusEventReloadData(true));

						Intent intent = new Intent(AddAbsentCalendarDataActivity.this, CalendarActivity.class);
						startActivity(intent);
						finish();}, 2500);
				} else {
					// A non-2xx response keeps suspensionReason and suspensionType, so the user
					// can post again with them unchanged.
					SweetAlertDialog pDialog = new SweetAlertDialog(AddAbsentCalendarDataActivity.this, SweetAlertDialog.WARNING_TYPE);
					pDialog.setTitleText(getString(errorMsg));

					if(permErrorMsg != null)
						pDialog.setContentText(getString(permErrorMsg));
					pDialog.show();

					new Handler().postDelayed(pDialog::dismissWithAnimation, 2500);
				}

			}

			@Override
			@EverythingIsNonNull
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				stopLoading();

				SweetAlertDialog pDialog = new SweetAlertDialog(AddAbsentCalendarDataActivity.this, SweetAlertDialog.WARNING_TYPE);
				pDialog.setTitleText(getString(R.string.upload_error));
				pDialog.show();

				new Handler().postDelayed(pDialog::dismissWithAnimation, 2500);
			}
		};
	}

	private void showInputStartDate() {
		// Leaves the field untouched while no start date is set.
		if (dateStart <= 0) return;

		String stringDate = DeviceInfo.convertLongtoStringDate(dateStart);

		textStart.setText(stringDate);
	}

	private void showInputFinishDate() {
		if (dateFinish <= 0) return;

		String stringDate = DeviceInfo.convertLongtoStringDate(dateFinish);

		textFinish.setText(stringDate);
	}

	@Override
	public void onPositiveDatePickerResult(String stringDate) {
		// The finish date is stored as DeviceInfo parses it; postData rounds both dates to day
		// boundaries before sending.
		switch (clickMode) {
			case 1:
				dateStart = DeviceInfo.convertStringToLong(stringDate);

				showInputStartDate();

				rl1.setVisibility(View.VISIBLE);
				break;
			case 2:
				dateFinish = DeviceInfo.convertStringToLong(stringDate);

				showInputFinishDate();

				rl2.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onNegativeDatePickerResult() {

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home)
			finish();

		if(item.getItemId() == R.id.action_delete){

			// Asks before deleting; only confirming sends the delete request.
			SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE);
			pDialog.setTitleText(getString(R.string.delete_schedule))
					.setContentText(getString(R.string.confirm_delete_schedule))
					.setConfirmText(getString(R.string.delete))
					.setConfirmClickListener(sDialog -> {
						sDialog.dismissWithAnimation();
						postDeleteCalendar();
					})
					.show();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing the field here makes the delayed success task find null and skip its own
		// dismiss.
		if (finalDialog != null) {
			finalDialog.dismiss();
			finalDialog = null;
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate so the finished activity stops receiving events.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (finalDialog != null) {
			finalDialog.dismiss();
			finalDialog = null;
		}
	}

}
