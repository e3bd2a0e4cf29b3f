package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.CalendarModel.AnswerDetailInformationModel;
import jp.gallarex.API.CalendarModel.AnswerDetailModel;
import jp.gallarex.API.CalendarModel.CalendarModelTitle;
import jp.gallarex.API.CalendarModel.QuestionModel;
import jp.gallarex.API.CalendarModel.QuestionResultModel;
import jp.gallarex.API.CalendarModel.QuestionUnansweredUserModel;
import jp.gallarex.API.CalendarModel.QuestionUnansweredUsersModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventAddNewCalendarActivity;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 予定の詳細Activity
 * 予定の内容を表示し、アンケートがあれば回答できる。職員は未回答者を確認できる。
 * 編集はメニューから、予定の種類に合わせた編集画面を開く。
 */
public class CalendarDetailActivity extends BaseAppCompatActivity {

    private static final String KEY_MODEL = "model";

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageViewAvatar)
    CircleImageView imageViewAvatar;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.tvReminder)
    TextView tvReminder;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.textViewDesc)
    TextView textViewDesc;
    @BindView(R.id.rlQuestionEdit)
    ViewGroup rlQuestionEdit;
    @BindView(R.id.textViewQuestion)
    TextView textViewQuestion;
    @BindView(R.id.icClose)
    IconicsImageView icClose;
    @BindView(R.id.editTextQuestionFree)
    MaterialEditText editTextQuestionFree;
    @BindView(R.id.rlQuestion)
    ViewGroup rlQuestion;
    @BindView(R.id.buttonsArea)
    ViewGroup buttonsArea;
    @BindView(R.id.questionResultArea)
    ViewGroup questionResultArea;
    @BindView(R.id.viewReport)
    TextView viewReport;
    @BindView(R.id.answer_button_1)
    Button answerButton1;
    @BindView(R.id.answer_button_2)
    Button answerButton2;
    @BindView(R.id.answer_button_3)
    Button answerButton3;
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;

    private CalendarModelTitle model;
    /**
     * The single-choice (RADIO) and free-text (TEXT) questions of the paper; either may be null.
     */
    private QuestionResultModel radioQuestion;
    private QuestionResultModel textQuestion;
    /**
     * Index into the RADIO choices, or -1 while nothing is chosen.
     */
    private int selectedChoice = -1;
    /**
     * The user's earlier answer, or null while there is none. Its answerPaperId is sent with an
     * update.
     */
    private AnswerDetailModel answerDetail;
    private boolean answered;

    public static Intent createIntent(Context context, CalendarModelTitle model) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra(KEY_MODEL, model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        ButterKnife.bind(this);
        model = (CalendarModelTitle) getIntent().getSerializableExtra(KEY_MODEL);
        setUpToolbar();
        showEntry();
        setUpQuestion();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_GREEN));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Set as the screen's title: the support action bar puts the screen title on the toolbar
        // after onCreate.
        setTitle(model.getTitle());
    }

    /**
     * 予定の内容を表示
     */
    private void showEntry() {
        textViewName.setText(model.getUserName());
        textViewDate.setText(DeviceInfo.convertLongtoDateAndTime(model.getStartTime()) + " ~ "
                + DeviceInfo.convertLongtoDateAndTime(model.getFinishTime()));
        if (model.getRemindDate() > 0) {
            tvReminder.setVisibility(View.VISIBLE);
            tvReminder.setText(getString(R.string.reminder) + "：" + DeviceInfo.convertLongtoDateAndTime(model.getRemindDate()));
        } else {
            tvReminder.setVisibility(View.GONE);
        }
        if (model.getRooms() != null && !model.getRooms().isEmpty()) {
            tvClass.setVisibility(View.VISIBLE);
            tvClass.setText(CalendarListView.getRoomNames(model.getRooms()));
        } else {
            tvClass.setVisibility(View.GONE);
        }
        textViewDesc.setText(model.getContents());

        // Same avatar rule as the list row: private entries never load a remote image.
        if (model.getMode().equals("TEACHER") || model.getMode().equals("GUARDIAN_PRIVATE")) {
            imageViewAvatar.setImageDrawable(getResources().getDrawable(R.drawable.private_avatar));
        } else {
            try {
                CustomPicasso.getImageLoader(this)
                        .load(DeviceInfo.getSeverDomainImage() + model.getAvatarUrlThumb())
                        .placeholder(R.drawable.loading_pic)
                        .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                        .centerCrop()
                        .into(imageViewAvatar);
            } catch (Exception e) {
                imageViewAvatar.setImageResource(R.drawable.loading_pic);
            }
        }
    }

    /**
     * アンケートの表示。RADIO は最大3つのボタン、TEXT は自由記述欄になる。
     */
    private void setUpQuestion() {
        rlQuestionEdit.setVisibility(View.GONE);
        if (!model.hasQuestion()) {
            rlQuestion.setVisibility(View.GONE);
            questionResultArea.setVisibility(View.GONE);
            return;
        }
        rlQuestion.setVisibility(View.VISIBLE);
        // Only staff may see who has not answered.
        questionResultArea.setVisibility(DeviceInfo.isGuardian() ? View.GONE : View.VISIBLE);

        QuestionModel question = model.getQuestion();
        if (question.questionResults != null) {
            for (QuestionResultModel result : question.questionResults) {
                if (result.isTypeRadio() && radioQuestion == null) {
                    radioQuestion = result;
                } else if (result.isTypeText() && textQuestion == null) {
                    textQuestion = result;
                }
            }
        }

        Button[] buttons = {answerButton1, answerButton2, answerButton3};
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            if (radioQuestion != null && radioQuestion.questionChoices != null && i < radioQuestion.questionChoices.size()) {
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setText(radioQuestion.questionChoices.get(i).choiceContents);
                buttons[i].setOnClickListener(v -> selectChoice(index));
            } else {
                buttons[i].setVisibility(View.GONE);
            }
        }
        buttonsArea.setVisibility(radioQuestion == null ? View.GONE : View.VISIBLE);
        editTextQuestionFree.setVisibility(textQuestion == null ? View.GONE : View.VISIBLE);
        selectChoice(-1);
        icClose.setOnClickListener(v -> rlQuestionEdit.setVisibility(View.GONE));

        answered = question.isAnswered();
        if (answered) {
            loadAnswer();
        } else {
            textViewQuestion.setText(R.string.calendar_question_tap_to_answer);
        }
    }

    /**
     * Marks one answer button as chosen; -1 clears the choice.
     */
    private void selectChoice(int index) {
        selectedChoice = index;
        Button[] buttons = {answerButton1, answerButton2, answerButton3};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
            buttons[i].setAlpha(i == index || index < 0 ? 1.0f : 0.5f);
        }
    }

    /**
     * 回答済みの内容を取得し、表示と入力欄に反映する
     */
    private void loadAnswer() {
        Client.API.questionnaireAnswerDetail(model.getQuestion().questionPaperId).enqueue(new CustomCallback<AnswerDetailModel>() {
            @Override
            public void onResponse(Call<AnswerDetailModel> call, Response<AnswerDetailModel> response) {
                super.onResponse(call, response);
                answerDetail = response.body();
                if (answerDetail == null) {
                    return;
                }
                textViewQuestion.setText(answerDetail.getChoiceText());
                if (radioQuestion != null) {
                    AnswerDetailInformationModel info = answerDetail.getInformation(radioQuestion.questionId);
                    if (info != null) {
                        for (int i = 0; i < radioQuestion.questionChoices.size(); i++) {
                            if (radioQuestion.questionChoices.get(i).choiceContents.equals(info.answerContents)) {
                                selectChoice(i);
                            }
                        }
                    }
                }
                if (textQuestion != null) {
                    AnswerDetailInformationModel info = answerDetail.getInformation(textQuestion.questionId);
                    if (info != null) {
                        editTextQuestionFree.setText(info.answerContents);
                    }
                }
            }
        });
    }

    @OnClick(R.id.questionArea)
    public void questionAreaOnClick() {
        rlQuestionEdit.setVisibility(rlQuestionEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 回答を送信。回答済みなら更新として送る。
     */
    @OnClick(R.id.buttonSubmit)
    public void buttonSubmitOnClick() {
        if (radioQuestion != null && selectedChoice < 0) {
            Toast.makeText(this, R.string.calendar_question_select_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        if (radioQuestion != null) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("questionId", radioQuestion.questionId);
            answer.put("questionChoiceId", radioQuestion.questionChoices.get(selectedChoice).questionChoiceId);
            answer.put("answerContents", radioQuestion.questionChoices.get(selectedChoice).choiceContents);
            answers.add(answer);
        }
        if (textQuestion != null) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("questionId", textQuestion.questionId);
            answer.put("answerContents", editTextQuestionFree.getText() == null ? "" : editTextQuestionFree.getText().toString());
            answers.add(answer);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("questionPaperId", model.getQuestion().questionPaperId);
        params.put("answer", answers);
        params.put("userToken", DeviceInfo.getUserToken());

        startLoading();
        Call<ResponseBody> call;
        if (answered && answerDetail != null) {
            params.put("answerPaperId", answerDetail.answerPaperId);
            call = Client.API.questionnaireAnswerUpdatePost(params);
        } else {
            call = Client.API.questionnaireAnswerPost(params);
        }
        call.enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (response.isSuccessful()) {
                    answered = true;
                    rlQuestionEdit.setVisibility(View.GONE);
                    showDialog(SweetAlertDialog.SUCCESS_TYPE, getString(R.string.save_complete));
                    loadAnswer();
                    // The list shows the answered icon after its reload.
                    EventBus.getDefault().post(new BusEventReloadData(true));
                } else {
                    showDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_error));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                showDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.upload_error));
            }
        });
    }

    /**
     * 未回答者の一覧を表示（職員のみ）
     */
    @OnClick(R.id.questionResultArea)
    public void viewReportOnClick() {
        startLoading();
        Client.API.questionnaireSummaryUnanswered(model.getQuestion().questionPaperId).enqueue(new CustomCallback<QuestionUnansweredUsersModel>() {
            @Override
            public void onResponse(Call<QuestionUnansweredUsersModel> call, Response<QuestionUnansweredUsersModel> response) {
                super.onResponse(call, response);
                stopLoading();
                QuestionUnansweredUsersModel summary = response.body();
                if (summary == null) {
                    Toast.makeText(CalendarDetailActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> names = new ArrayList<>();
                if (summary.userList != null) {
                    for (QuestionUnansweredUserModel user : summary.userList) {
                        names.add(user.userName);
                    }
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(CalendarDetailActivity.this)
                        .title(getString(R.string.calendar_question_unanswered, names.size()))
                        .positiveText(android.R.string.ok);
                if (names.isEmpty()) {
                    builder.content(R.string.calendar_question_all_answered);
                } else {
                    builder.items(names);
                }
                builder.show();
            }

            @Override
            public void onFailure(Call<QuestionUnansweredUsersModel> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(CalendarDetailActivity.this, R.string.failed_data_loading_description, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDialog(int type, String title) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, type);
        dialog.setTitleText(title);
        dialog.show();
        new Handler().postDelayed(dialog::dismissWithAnimation, 2500);
    }

    /**
     * 編集画面へ移動。欠席の予定は欠席の編集画面で開く。
     */
    private void showUpdate() {
        // The model is posted 250 ms after the editor starts, so the editor has registered.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new BusEventAddNewCalendarActivity(model)), 250);
        if ("ABSENT".equals(model.getScheduleType())) {
            startActivity(AddAbsentCalendarDataActivity.createIntent(this, model.getStartTime(), true));
        } else {
            startActivity(AddNewCalendarActivity.createIntent(this, model.getStartTime(), true));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Staff may edit any entry; a guardian sees only their own guardian entries.
        if (!DeviceInfo.isGuardian() || "GUARDIAN".equals(model.getUserType())) {
            getMenuInflater().inflate(R.menu.diary_detail_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.empty, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_update);
        if (menuItem != null) {
            SpannableString s = new SpannableString(menuItem.getTitle());
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            menuItem.setTitle(s);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_update) {
            showUpdate();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
    }
}
