/*
 * Runs an eighteen-step childcare survey as a chat, built on ChatActivity's step list and message
 * helpers. Each step is answered by typing (onSendClicked) or through an action that opens another
 * screen or a dialog (onActionClicked). Typed answers and the address, family, hours and delivery
 * answers are each sent to the survey append API, and the chat moves on only when that call
 * succeeds. The personality, constitution, allergy, sick and vaccination answers come back through
 * onActivityResult and advance the chat at once, without a server call. The survey id fetched at
 * start, and refreshed from each successful reply, ties the appends together.
 */
package jp.gallarex.Chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.Chat.model.FamilyMember;
import jp.gallarex.Chat.model.Item;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import retrofit2.Call;
import retrofit2.Response;

public class NotifyFromActivity extends ChatActivity {
    /**
     * Facility hours text returned by FacilityHoursActivity in its RESULT extra.
     */
    private String hours;
    private String surveyId;
    /**
     * Kept so that reopening the family screen pre-fills the members already entered.
     */
    private List<FamilyMember> familyMembers;
    /**
     * Set from the typed text when the map opens, and posted later when the map returns RESULT_OK.
     */
    private String address;
    private String[] personality;
    private String[] constitution;
    private String[] allergy;
    private String[] sick;
    private String[] vaccination;

    /**
     * Step indices follow the order in setupSteps, which adds exactly eighteen steps, so STEP_END
     * equals that count; currentStepCount is compared against these values throughout.
     */
    private static final int STEP_ADDRESS = 0;
    private static final int STEP_FAMILY_MEMBERS = 1;
    private static final int STEP_FACILITY_HOURS = 2;
    private static final int STEP_WEIGHT = 3;
    private static final int STEP_TEMPERATURE = 4;
    private static final int STEP_DELIVERY = 5;
    private static final int STEP_PERSONALITY = 6;
    private static final int STEP_CONSTITUTION = 7;
    private static final int STEP_ALLERGY = 8;
    private static final int STEP_SICK = 9;
    private static final int STEP_VACCINATION = 10;
    private static final int STEP_HOSPITAL = 11;
    private static final int STEP_HOSPITAL_TEL = 12;
    private static final int STEP_AT_HOME_FOOD = 13;
    private static final int STEP_AT_HOME_SLEEP = 14;
    private static final int STEP_AT_HOME_POOP = 15;
    private static final int STEP_AT_HOME_TALK = 16;
    private static final int STEP_AT_HOME_PLAY = 17;
    private static final int STEP_END = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The latest survey is requested once, on creation; its reply only sets surveyId.
        super.onCreate(savedInstanceState);
        findSurveyId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult sets this flag before onResume runs, so returning from a child screen
        // keeps the live chat instead of restoring saved state; the flag is reset at once so that
        // later resumes restore again.
        if (prefs.getBoolean("SKIP_SAVED_STATE", false)) {
            prefs.edit().putBoolean("SKIP_SAVED_STATE", false).commit();
        } else {
            onSavedState();
        }
    }

    @Override
    protected void setupSteps() {
        // The order of these adds must match the STEP_ constants, because every handler switches
        // on currentStepCount against them.
        steps.add(Step.createWithHint(getString(R.string.chat_address_hint),
            getString(R.string.chat_address_help),
            getString(R.string.chat_address_message_1), getString(R.string.chat_address_message_2)));
        steps.add(Step.createWithAction(getString(R.string.chat_family_relationship_hint),
            getString(R.string.chat_family_relationship_help),
            getString(R.string.chat_family_relationship_message)));
        steps.add(Step.createWithAction(getString(R.string.chat_childcare_time_hint), "",
            getString(R.string.chat_childcare_time_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_child_weight_hint), "",
            getString(R.string.chat_child_weight_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_child_temperature_hint), "",
            getString(R.string.chat_child_temperature_message)));
        steps.add(Step.createWithAction(getString(R.string.chat_delivery_hint), "",
            getString(R.string.chat_delivery_message)));
        steps.add(Step.createWithAction(getString(R.string.chat_personality_hint), "",
            getString(R.string.chat_personality_message)));
        steps.add(Step.createWithAction(getString(R.string.chat_constitution_hint), "",
            getString(R.string.chat_constitution_message)));
        steps.add(Step.createWithAction(getString(R.string.allergies), "",
            getString(R.string.chat_allergies_message)));
        steps.add(Step.createWithAction(getString(R.string.chat_sick_hint), "",
            getString(R.string.chat_sick_message)));
        steps.add(Step.createWithAction(getString(R.string.chat_vaccination_hint), "",
            getString(R.string.chat_vaccination_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_hospital_hint), "",
            getString(R.string.chat_hospital_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_hospital_phone_hint), "",
            getString(R.string.chat_hospital_phone_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_meat_hint), "",
            getString(R.string.chat_meat_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_sleep_hint), "",
            getString(R.string.chat_sleep_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_toilet_hint), "",
            getString(R.string.chat_toilet_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_alternate_hint), "",
            getString(R.string.chat_alternate_message)));
        steps.add(Step.createWithHint(getString(R.string.chat_play_hint), "",
            getString(R.string.chat_play_message)));
    }

    @Override
    protected void nextStep() {
        // Callers increment currentStepCount before calling this, so the switch sets the keyboard
        // for the step being entered: after the weight answer is accepted, the count goes from 3
        // to 4 and the temperature step gets a decimal number keyboard.
        switch (currentStepCount) {
            case STEP_TEMPERATURE:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case STEP_WEIGHT:
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case STEP_HOSPITAL_TEL:
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                // Every other step, including the action steps, falls back to plain text.
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        super.nextStep();
    }

    @Override
    protected void setChatTitle() {
        setToolBarTitle("園児生活調査表");
        addToChat(new Item(Item.Type.CENTER,
            "全部で18問の項目がございますので、\n内容に合わせて全て回答してください。\n本チャットは質問しても返信ができないのでご注意してください。"));
    }

    @Override
    public void onSendClicked(View view) {
        // The answer is posted but the step does not advance here; handleSurveyResponse advances
        // it after the server accepts the answer. Action steps fall through to default and only
        // get the input cleared.
        switch (currentStepCount) {
            case STEP_ADDRESS:
                // The address step opens the map first; its answer is posted only after the map
                // screen returns RESULT_OK.
                getMap();
                break;
            case STEP_WEIGHT:
                addChatMessage(getString(R.string.birth_weight) + "\n" + getInputText());
                postStep("birthWeight", getInputText());
                break;
            case STEP_TEMPERATURE:
                addChatMessage(getString(R.string.normal_temperature) + "\n" + getInputText());
                postStep("temperature", getInputText());
                break;
            case STEP_HOSPITAL:
                addChatMessage(getInputText());
                postStep("hospital", getInputText());
                break;
            case STEP_HOSPITAL_TEL:
                addChatMessage(getString(R.string.hospital_phone) + "\n" + getInputText());
                postStep("hospital_tel", getInputText());
                break;
            case STEP_AT_HOME_FOOD:
                addChatMessage(getInputText());
                postStep("food", getInputText());
                break;
            case STEP_AT_HOME_SLEEP:
                addChatMessage(getInputText());
                postStep("sleep", getInputText());
                break;
            case STEP_AT_HOME_POOP:
                addChatMessage(getInputText());
                postStep("poop", getInputText());
                break;
            case STEP_AT_HOME_TALK:
                addChatMessage(getInputText());
                postStep("talk", getInputText());
                break;
            case STEP_AT_HOME_PLAY:
                addChatMessage(getInputText());
                postStep("play", getInputText());
                break;
            default:
                // nothing
                break;
        }
        // Runs after postStep has already copied the text into its parameters, so clearing the
        // field does not change what is sent.
        closeKeyboard(input);
        input.setText("");
    }

    @Override
    public void onActionClicked(View view) {
        // Each action either opens a dialog or starts a screen whose answer returns through
        // onActivityResult.
        switch (currentStepCount) {
            case STEP_FAMILY_MEMBERS:
                getFamilyMembers();
                break;
            case STEP_DELIVERY:
                showDeliveryDialog();
                break;

            case STEP_PERSONALITY:
                // Constitution through vaccination reuse this request code; onActivityResult
                // branches on currentStepCount and uses the request code only in its error
                // message.
                startActivityForResult(new Intent(this, PersonalityActivity.class), STEP_PERSONALITY);
                break;
            case STEP_CONSTITUTION:
                startActivityForResult(new Intent(this, ConstitutionActivity.class), STEP_PERSONALITY);
                break;
            case STEP_ALLERGY:
                startActivityForResult(new Intent(this, AllergyActivity.class), STEP_PERSONALITY);
                break;
            case STEP_SICK:
                startActivityForResult(new Intent(this, SickActivity.class), STEP_PERSONALITY);
                break;
            case STEP_VACCINATION:
                startActivityForResult(new Intent(this, VaccinationActivity.class), STEP_PERSONALITY);
                break;
            case STEP_FACILITY_HOURS:
                startActivityForResult(new Intent(this, FacilityHoursActivity.class), STEP_FACILITY_HOURS);
                break;
            default:
                // nothing
                break;
        }
    }

    /**
     * Three buttons map to three delivery labels; dismissing the dialog posts nothing and leaves
     * the step as it is.
     */
    private void showDeliveryDialog() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.about_delivery)
            .setMessage(R.string.why_delivery)
            .setPositiveButton(R.string.normal, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sendDeliveryType(R.string.normal);
                }
            }).setNegativeButton(R.string.abnormal, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sendDeliveryType(R.string.abnormal);
            }
        }).setNeutralButton(R.string.early_delivery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sendDeliveryType(R.string.early_delivery);
            }
        }).show();
    }

    /**
     * Posts the label of the chosen button, resolved from resources, so the server receives the
     * display text in the current locale.
     */
    private void sendDeliveryType(int deliveryTypeResId) {
        String deliveryType = getString(deliveryTypeResId);
        addChatMessage("分娩の時\n" + deliveryType);
        postStep("delivery", deliveryType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 戻ってきた時のonResumeでsaved stateの復元をスキップ
        prefs.edit().putBoolean("SKIP_SAVED_STATE", true).commit();

        // Branches on the current step rather than the request code; any result other than
        // RESULT_OK leaves the step unchanged, and a result arriving on a step with no case here
        // throws.
        switch (currentStepCount) {
            case STEP_ADDRESS:
                handleAddressResult(resultCode);
                break;
            case STEP_FAMILY_MEMBERS:
                handleFamilyResult(resultCode, data);
                break;
            case STEP_FACILITY_HOURS:
                // Hours are posted like typed answers, so this step advances only after the server
                // accepts them.
                if (resultCode == RESULT_OK) {
                    hours = data.getStringExtra("RESULT");
                    addChatMessage(getString(R.string.nursery_hope_time) + "\n" + hours);
                    postStep("nurseTime", hours);
                }
                break;
            case STEP_PERSONALITY:
                if (resultCode == RESULT_OK) {
                    personality = data.getStringArrayExtra("RESULT");
                    addChatMessage(getString(R.string.child_personality) + "\n" + CheckStringUtils.join(personality, "\n"));
                    // These five answers are kept only in fields and shown in the chat; the step
                    // advances locally with no API call.
                    currentStepCount++;
                    nextStep();
                }
                break;
            case STEP_CONSTITUTION:
                if (resultCode == RESULT_OK) {
                    constitution = data.getStringArrayExtra("RESULT");
                    addChatMessage(getString(R.string.child_constitution) + "\n" + CheckStringUtils.join(constitution, "\n"));
                    currentStepCount++;
                    nextStep();
                }
                break;
            case STEP_ALLERGY:
                if (resultCode == RESULT_OK) {
                    allergy = data.getStringArrayExtra("RESULT");
                    addChatMessage(getString(R.string.child_allergy) + "\n" + CheckStringUtils.join(allergy, "\n"));
                    currentStepCount++;
                    nextStep();
                }
                break;
            case STEP_SICK:
                if (resultCode == RESULT_OK) {
                    sick = data.getStringArrayExtra("RESULT");
                    addChatMessage(getString(R.string.previous_disease) + "\n" + CheckStringUtils.join(sick, "\n"));
                    currentStepCount++;
                    nextStep();
                }
                break;
            case STEP_VACCINATION:
                if (resultCode == RESULT_OK) {
                    vaccination = data.getStringArrayExtra("RESULT");
                    addChatMessage(getString(R.string.child_immunization) + "\n" + CheckStringUtils.join(vaccination, "\n"));
                    currentStepCount++;
                    nextStep();
                }
                break;
            default:
                throw new RuntimeException("unknown request code: " + requestCode);
        }
    }

    /**
     * Reads the members as JSON from the MEMBERS extra, echoes one "name （relation）" line per
     * member, and posts them as maps under familyPersons.
     */
    private void handleFamilyResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            closeKeyboard(input);
            String membersJson = data.getStringExtra("MEMBERS");
            Gson gson = new Gson();
            // The TypeToken keeps the ArrayList<FamilyMember> element type, so Gson builds
            // FamilyMember objects rather than generic maps.
            familyMembers = gson.fromJson(membersJson, new TypeToken<ArrayList<FamilyMember>>(){}.getType());

            StringBuilder space = new StringBuilder();
            for (FamilyMember member : familyMembers) {
                // A newline goes before every member after the first, so an empty list yields an
                // empty list text.
                if (space.length() > 0) {
                    space.append('\n');
                }
                space.append(String.format(Locale.US, "%s （%s）", member.getName(), member.getRelation()));
            }
            addChatMessage(getString(R.string.family_relationship) + "\n" + space.toString());

            List<Object> members = new ArrayList<>();
            for (FamilyMember member : familyMembers) {
                Map<String, Object> m = new HashMap<>();
                m.put("name", member.name);
                m.put("relationship", member.getRelation());
                // Zero-pads month and day: year 2019, month 4 and day 7 become 2019-04-07.
                m.put("birthDate", String.format(Locale.US, "%d-%02d-%02d", member.year, member.month, member.day));
                members.add(m);
            }
            postStep("familyPersons", members);
        }
    }

    private void handleAddressResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            Date today = new Date();
            Item map = new Item(Item.Type.RIGHT);
            // The bitmap may be null if MapActivity's snapshot callback had not run before it
            // finished; reading it also clears the shared field.
            map.setBitmap(MapActivity.getMapSnapshotAndDelete());
            map.setDate(today);
            map.iconResourceId = R.drawable.parent;
            addToChat(map);
            adapter.notifyItemInserted(items.size() - 1);

            addChatMessage(getString(R.string.address) + "\n" + address);
            input.setText("");
            closeKeyboard(input);
            // Posts the address captured in getMap, not the input field, which has just been
            // cleared.
            postStep("guardianAddress", address);
        }
    }

    /**
     * Wraps a single answer as a one-entry map before the survey id is added.
     */
    private void postStep(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        postStep(params);
    }

    private void postStep(Map<String, Object> params) {
        // The survey id is left out until findSurveyId or an earlier append has returned one.
        if (CheckStringUtils.isNotEmpty(surveyId)) {
            params.put("surveyId", surveyId);
        }
        Client.API.surveyAppend(params).enqueue(new CustomCallback<SurveyModel>() {
            @Override
            public void onResponse(Call<SurveyModel> call, Response<SurveyModel> response) {
                // The step advances only when the server accepted the answer.
                handleSurveyResponse(response, true);
            }
        });
    }

    private void getFamilyMembers() {
        Intent intent = new Intent(this, InsertFamilyActivity.class);
        // Without previous members the family screen starts with no MEMBERS extra.
        if (familyMembers != null) {
            String membersJson = GsonUtil.toJson(familyMembers);
            intent.putExtra("MEMBERS", membersJson);
        }
        startActivityForResult(intent, STEP_FAMILY_MEMBERS);
    }

    private void findSurveyId() {
        // Integer.parseInt throws NumberFormatException if the stored child id is not a decimal
        // integer.
        Client.API.surveyFindLatest(Integer.parseInt(DeviceInfo.getChildId()))
            .enqueue(new CustomCallback<SurveyModel>() {
                @Override
                public void onResponse(Call<SurveyModel> call, Response<SurveyModel> response) {
                    handleSurveyResponse(response, false);
                }
            });
    }

    /**
     * Any successful reply refreshes surveyId from the body; only appends pass handleControl as
     * true, so the initial lookup never moves the chat. A failed reply changes nothing here.
     */
    private void handleSurveyResponse(Response<SurveyModel> response, boolean handleControl) {
        if (response.isSuccessful()) {
            SurveyModel model = response.body();
            surveyId = model.getSurveyId();
        }
        if (handleControl && response.isSuccessful()) {
            currentStepCount++;
            nextStep();
        }
    }

    private void getMap() {
        // The trimmed text is kept in address because the map screen returns no data with its
        // result.
        address = input.getText().toString().trim();
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra(MapActivity.INPUT, address);
        startActivityForResult(intent, STEP_ADDRESS);
    }

    @Override
    public void onBackPressed() {
        // Clears ChatActivity's saved progress before the default back handling.
        clearSavedState();
        super.onBackPressed();
    }
}
