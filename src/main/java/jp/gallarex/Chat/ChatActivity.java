/*
 * Base screen for a scripted bot chat. Subclasses fill steps, and nextStep posts the current
 * step's bot messages on the left and switches the bottom area to the input that step asks for.
 * User replies go in on the right through addChatMessage. Every message passes through addToChat,
 * which adds a centered date row the first time each date appears. The items list backs
 * ChatAdapter directly, so changes need notifyDataSetChanged. Items, shown dates and the step
 * index are saved to private preferences in onPause and read back by onSavedState.
 */
package jp.gallarex.Chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.model.Item;
import jp.gallarex.Chat.model.Item.Type;
import jp.gallarex.Chat.view_holder.CenterViewHolder;
import jp.gallarex.Chat.view_holder.ChatViewHolder;
import jp.gallarex.Chat.view_holder.ChatViewHolderWithIcon;
import jp.gallarex.Chat.view_holder.LeftViewHolder;
import jp.gallarex.Chat.view_holder.RightViewHolder;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

public abstract class ChatActivity extends BaseAppCompatActivity {

    public static final String SKIP_SAVED_STATE = "SKIP_SAVED_STATE";

    public static final String DATES_SHOWN = "DATES_SHOWN";

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.searchOrInvitationCode)
    ViewGroup searchOrInvitationCode;

    @BindView(R.id.action)
    Button action;

    @BindView(R.id.inputFrame)
    ViewGroup inputFrame;

    @BindView(R.id.input)
    EditText input;

    @BindView(R.id.send)
    Button send;

    @BindView(R.id.bottomFrame)
    FrameLayout bottomFrame;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    protected ChatAdapter adapter;
    private LayoutInflater layoutInflater;
    /**
     * Holds both chat bubbles and date-separator rows; the adapter indexes straight into this
     * list, so positions and getItemCount come from it.
     */
    protected ArrayList<Item> items = new ArrayList<>();
    protected List<Step> steps = new ArrayList<>();
    protected Step currentStep;

    /**
     * Index into steps of the step being shown; nextStep only reads it, so callers move it forward
     * before calling. A stored -1 means no saved progress.
     */
    protected int currentStepCount = 0;
    private static final String CURRENT_STEP_COUNT = "CURRENT_STEP_COUNT";
    private static final String ITEMS_SAVED_STATE_JSON = "ITEMS_SAVED_STATE_JSON";
    /**
     * Preference flag set by clearSavedState so that the next onPause skips saving and the cleared
     * state survives.
     */
    public static final String CLEARED_STATE = "CLEARED_STATE";

    /**
     * The three mutually exclusive bottom controls that show() toggles; filled after
     * ButterKnife.bind, since the fields are null before that.
     */
    View[] bottomViews;
    protected SharedPreferences prefs;
    /**
     * Date texts that already have a separator row, so addToChat inserts each date heading once.
     */
    private Set<String> datesShown = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static Intent createIntent(Context context) {
        return new Intent(context, ChatActivity.class);
    }

    protected void showAttendancHistory() {
        Intent intent = new Intent(this, PostAttendanceLogActivity.class);
        startActivity(intent);
    }

    /**
     * Inserts a CENTER date row before the first non-center item with a given dateText. Example:
     * two messages with the same date give one heading and two bubbles; a third with a new date
     * adds a second heading. CENTER items never trigger a heading.
     */
    protected void addToChat(Item item) {
        if (item.type != Type.CENTER && !datesShown.contains(item.dateText)) {
            datesShown.add(item.dateText);
            items.add(new Item(Type.CENTER, item.dateText));
        }
        items.add(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getPreferences(MODE_PRIVATE);
        // Runs before setContentView and binding, so subclasses can read intent extras before any
        // view exists.
        handleExtras();
        setContentView(R.layout.activity_chat);
        // Must come before bottomViews is built and before any step layout, because the bound
        // fields are null until here.
        ButterKnife.bind(this);

        bottomViews = new View[]{
                searchOrInvitationCode,
                action,
                inputFrame
        };
        setUpToolbar();

        // Steps are set up before the title and the adapter; onSavedState is not called here, so
        // the first step's messages appear only when something calls it or nextStep.
        setupSteps();
        setChatTitle();

        layoutInflater = getLayoutInflater();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter();
        recyclerView.setAdapter(adapter);
        // Runs last so that a subclass layout from getBottomView replaces the default bottom area
        // after the rest is wired.
        setupBottomView();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Swaps the view with id bottom for the subclass layout at the same child index, so its place
     * among the parent's children stays the same. If getBottomView returns null, the default
     * stays.
     */
    private void setupBottomView() {
        View layout = getBottomView();
        if (layout != null) {
            View bottom = findViewById(R.id.bottom);
            ViewGroup parent = (ViewGroup) bottom.getParent();
            int index = parent.indexOfChild(bottom);
            parent.removeViewAt(index);
            parent.addView(layout, index);
        }
    }

    public void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Replaces bottomFrame's layout params with full width, a height of dp converted to pixels,
     * and alignment to the parent bottom; any rules set earlier are dropped.
     */
    public void showBottomFrame(int dp) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(DeviceInfo.convertDpToPixel(dp)));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomFrame.setLayoutParams(lp);
    }

    /**
     * While showing, the bottom frame is dimmed to 30% opacity and send stops taking clicks;
     * hiding restores full opacity and clicks.
     */
    public void showProgressBar(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(50);
            bottomFrame.setAlpha((float) 0.30);
            send.setClickable(false);
        } else {
            progressBar.setVisibility(View.GONE);
            bottomFrame.setAlpha(1);
            send.setClickable(true);
        }
    }

    /**
     * Returning null keeps the default bottom area; subclasses return a view to replace it.
     */
    protected View getBottomView() {
        return null;
    }

    protected void handleExtras() {

    }

    protected abstract void setChatTitle();

    protected abstract void setupSteps();

    @OnTextChanged(R.id.input)
    void onInputChanged(CharSequence text, int start, int before, int count) {
        // Send is enabled only when the trimmed text is non-empty, so whitespace-only input keeps
        // it disabled.
        send.setEnabled(!getInputText().isEmpty());
    }

    public abstract void onSendClicked(View v);

    public abstract void onActionClicked(View v);

    public void onHelpClicked(View v) {
        // Needs currentStep to be set, which happens only once nextStep has found a valid step.
        Toast.makeText(this, currentStep.help, Toast.LENGTH_LONG).show();
    }

    /* Override as necessary for special nextstep behavior */
    protected void nextStep() {
        nextStep(true);
    }

    /**
     * Does nothing once currentStepCount reaches steps.size(). With shouldAddMessages false, only
     * the bottom input is switched, which is used when restored items already hold the step's
     * messages.
     */
    protected void nextStep(boolean shouldAddMessages) {
        if (currentStepCount < steps.size()) {
            currentStep = steps.get(currentStepCount);
            layoutInput();

            if (shouldAddMessages) {
                for (String message : currentStep.messages) {
                    Item item = new Item(Type.LEFT);
                    item.text = message;
                    // Bot messages are stamped with the current time, so addToChat may add a date
                    // row for today.
                    item.setDate(new Date());
                    item.iconResourceId = R.drawable.bot;
                    addToChat(item);
                }
            }
            // Notifies for the whole list, since addToChat may have added more than one row per
            // message.
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /* Restores the chat from preferences, or starts from the first step when nothing was saved */
    protected void onSavedState() {
        // If nothing was saved, the current in-memory set is kept as the default.
        datesShown = prefs.getStringSet(DATES_SHOWN, datesShown);
        String json = prefs.getString(ITEMS_SAVED_STATE_JSON, null);
        if (json != null) {
            items = new Gson().fromJson(json, new TypeToken<ArrayList<Item>>() {
            }.getType());
        }
        // -1 means no saved progress: the count becomes 0 and step 0 runs with its messages. Any
        // other value shows that step's input without re-adding messages that the restored items
        // already contain.
        currentStepCount = prefs.getInt(CURRENT_STEP_COUNT, -1);
        if (currentStepCount == -1) {
            ++currentStepCount;
            nextStep();
        } else {
            nextStep(false);
            scrollToBottom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After clearSavedState the flag is reset and nothing is written, so the cleared values
        // stay in place for the next start.
        if (prefs.getBoolean(CLEARED_STATE, false)) {
            prefs.edit().putBoolean(CLEARED_STATE, false).commit();
        } else {
            Editor editor = prefs.edit();
            editor.putStringSet(DATES_SHOWN, datesShown);
            editor.putString(ITEMS_SAVED_STATE_JSON, GsonUtil.toJson(items));
            editor.putInt(CURRENT_STEP_COUNT, currentStepCount).commit();
            // Cleared after saving so that dates restored on the next start are the only ones
            // treated as shown.
            datesShown.clear();
        }
    }

    protected void clearSavedState() {
        // Putting null for the items key removes it, and -1 for the count makes the next
        // onSavedState start again from step 0.
        prefs.edit().putBoolean(CLEARED_STATE, true).putString(ITEMS_SAVED_STATE_JSON, null).putInt(CURRENT_STEP_COUNT, -1).commit();
    }

    /**
     * A search-or-invitation step takes priority over an action button; only when neither applies
     * is the text input shown, with the step's hint.
     */
    private void layoutInput() {
        if (currentStep.searchFacilityOrInvitationCode) {
            show(searchOrInvitationCode);
        } else if (currentStep.action != null) {
            show(action);
            action.setText(currentStep.action);
        } else {
            show(inputFrame);
            input.setHint(currentStep.hint);
        }
    }

    private void show(View toShow) {
        for (View view : bottomViews) {
            view.setVisibility(view == toShow ? View.VISIBLE : View.GONE);
        }
    }

    protected void addChatMessage(String message) {
        // User-side message with the parent icon as default.
        addChatMessage(message, R.drawable.parent);
    }

    protected void addChatMessage(String message, int iconResourceId) {
        // RIGHT items are the user's side; unlike nextStep this does not scroll.
        Item item = new Item(Type.RIGHT);
        item.text = message;
        item.iconResourceId = iconResourceId;
        item.setDate(new Date());
        addToChat(item);
        adapter.notifyDataSetChanged();
    }

    protected void scrollToBottom() {
        // Delayed by 100 ms so the RecyclerView has laid out the new rows before scrolling to the
        // last position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(items.size() - 1);
            }
        }, 100);
    }

    protected String getInputText() {
        return input.getText().toString().trim();
    }

    protected void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
        // closeKeyboard.
        imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow closes this screen; the item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type is the Type ordinal, which onCreateViewHolder maps back through
            // Type.values(), so the two stay in step as long as the enum order matches.
            return items.get(position).type.ordinal();
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Type type = Type.values()[viewType];
            switch (type) {
                case CENTER:
                    return CenterViewHolder.create(layoutInflater, parent);
                case LEFT:
                    return LeftViewHolder.create(layoutInflater, parent);
                case RIGHT:
                    return RightViewHolder.create(layoutInflater, parent);
                default:
                    // Reached only for a Type other than CENTER, LEFT or RIGHT.
                    throw new RuntimeException("Unknown Chat Model Type: " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {
            Item item = items.get(position);
            // Date rows bind from the item alone; any other holder is treated as
            // ChatViewHolderWithIcon and also receives the position.
            if (holder instanceof CenterViewHolder) {
                ((CenterViewHolder) holder).bind(item);
            } else {
                ((ChatViewHolderWithIcon) holder).bind(item, position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
