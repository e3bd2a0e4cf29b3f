/*
 * Lets the user pick a school and then a class, and returns the choice to the caller.
 * SchoolsListUtil loads the schools into schoolWithColorList, giving each a random colour, and the
 * list adapter receives a copy. Typing a prefix filters that copy against the master list, and the
 * list stays hidden while the search text is empty. Tapping a row fetches the school's rooms and
 * shows a single-choice dialog. Choosing a room sets RESULT_OK with a SpecificSchoolInfo as JSON
 * under SPECIFIC_SCHOOL_INFORMATION and finishes. Callers launch the screen through startActivity
 * with a request code so that the result comes back to them.
 */
package jp.gallarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Room;
import jp.gallarex.API.Model.Rooms;
import jp.gallarex.API.Model.School;
import jp.gallarex.API.Model.Schools;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.SchoolsListUtil;

import retrofit2.Call;
import retrofit2.Response;

public class SelectSchoolAndRoomActivity extends BaseAppCompatActivity {

    /**
     * Key of the result extra, which holds the chosen school and room as JSON.
     */
    public static final String SPECIFIC_SCHOOL_INFORMATION = "schoolAndRoom";
    @BindView(R.id.list)
    ListView list;
    // アイコンに使う固定色
    int[] colorList = new int[]{
            R.color.BASE_BLUE,
            R.color.BASE_GREEN,
            R.color.BASE_PASTLEBLUE,
            R.color.BASE_PURPPLE,
            R.color.BASE_RED,
            R.color.BASE_YELLOW,
            R.color.gray
    };
    @BindView(R.id.searchWord)
    MaterialEditText searchWord;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Master list, built once in onLoad. It is null until the schools arrive, and until then the
     * filter returns no results.
     */
    ArrayList<SchoolWithColor> schoolWithColorList;

    public SelectSchoolAndRoomActivity() {
        super();
    }

    /**
     * Uses startActivityForResult, so the chosen school and room reach the caller's
     * onActivityResult under requestCode.
     */
    public static void startActivity(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectSchoolAndRoomActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_element_list);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.school_list);

        searchWord.setHint(R.string.school_name_search);
        // Focuses the search field and forces the soft keyboard open, so the user can type at
        // once.
        searchWord.requestFocus();
        if(searchWord.requestFocus()){
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // The list stays hidden until the user types something.
        list.setVisibility(View.GONE);
        SchoolsListUtil.getSchools(new SchoolsListUtil.LoadListener() {
            @Override
            public void onLoad(Schools schools) {
                schoolWithColorList = new ArrayList<>();
                for (int i = 0; i < schools.list.size(); i++) {
                    School school = schools.list.get(i);
                    // Entries whose name equals "@#" are left out of the list and of every filter
                    // result.
                    if (!school.name.equals("@#")) {
                        schoolWithColorList.add(new SchoolWithColor(school.id, school.name,
                                getRandomColorRes()));
                    }
                }
                // The master list stays complete for later filtering because the adapter works
                // only on its own copy.
                list.setAdapter(new CustomAdapter(SelectSchoolAndRoomActivity.this,
                        cloneSchoolList(schoolWithColorList)));
            }
        });

        searchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty search text hides the list, and typing before the schools load does
                // nothing.
                if (list.getAdapter() == null || s.length() == 0) {
                    if (list.getVisibility() != View.GONE) {
                        list.setVisibility(View.GONE);
                    }
                    return;
                }
                ((CustomAdapter) list.getAdapter()).getFilter().filter(s);
                if (list.getVisibility() == View.GONE) {
                    list.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public int getRandomColorRes() {
        // Math.random is below 1, so the index runs from 0 to length - 1. For example, 0.99 * 7 =
        // 6.93 truncates to 6, the last colour.
        int randomIndex = (int) (Math.random() * colorList.length);
        return colorList[randomIndex];
    }

    /**
     * Builds a fresh SchoolWithColor for each entry, keeping id, name and colour. A null input
     * gives an empty list.
     */
    public ArrayList<SchoolWithColor> cloneSchoolList(ArrayList<SchoolWithColor> fromList) {
        ArrayList<SchoolWithColor> toList = new ArrayList<>();
        if (fromList != null) {
            for (int i = 0; i < fromList.size(); i++) {
                SchoolWithColor from = fromList.get(i);
                toList.add(new SchoolWithColor(from.id, from.name, from.colorRes));
            }
        }
        return toList;
    }

    /**
     * Loading stops as soon as any response arrives. A null body ends the flow without showing a
     * dialog, and any exception while opening the dialog is caught. onFailure first lets
     * CustomCallback handle the failure and then stops loading.
     */
    private void showSelectRoomDialog(School school) {
        startLoading();
        Client.API.roomSearch(school.id).enqueue(new CustomCallback<Rooms>() {
            @Override
            public void onResponse(Call<Rooms> call, Response<Rooms> response) {
                stopLoading();
                try {
                    Rooms rooms = response.body();
                    if (rooms == null) {
                        return;
                    }
                    startRoomSelectDialog(school, rooms);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<Rooms> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
            }
        });

    }

    private void startRoomSelectDialog(School school, Rooms rooms) {
        // Dialog items are room names in rooms.list order, so the selection index which points
        // straight into rooms.list.
        List<String> materialDialogSelectRoomList = new ArrayList<>();
        for (Room room : rooms.list) {
            materialDialogSelectRoomList.add(room.name);
        }

        new MaterialDialog.Builder(this)
                .title("クラス選択")
                .items(materialDialogSelectRoomList)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try {
                            // Pairs the school with the chosen room; the JSON of this pair is what
                            // the caller receives.
                            SpecificSchoolInfo boxAndRoom = new SpecificSchoolInfo(school, rooms.list.get(which));
                            Intent intent = new Intent();
                            intent.putExtra(SPECIFIC_SCHOOL_INFORMATION, GsonUtil.toJson(boxAndRoom));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } catch (Exception ex) {
                        }
                        return true; // allow selection
                    }
                })
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * 色付きのSchool(School＋Color)
     */
    private class SchoolWithColor extends School {

        /**
         * Colour resource id, picked once at load time and copied along with each clone, so a
         * school keeps the same icon colour across searches.
         */
        int colorRes;

        public SchoolWithColor(String id, String name, int colorRes) {
            super(id, name);
            this.colorRes = colorRes;
        }
    }

    /**
     * リスト用のAdapter
     */
    private class CustomAdapter extends ArrayAdapter<SchoolWithColor> {

        private Filter filter;

        public CustomAdapter(Context context, List<SchoolWithColor> list) {
            super(context, 0, list);
        }

        /**
         * The filter is created the first time it is asked for and reused after that.
         */
        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new CustomFilter();
            }
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            final SchoolWithColor school = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_school_row, null);
                holder = createHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (CheckStringUtils.isNotEmpty(school.name)) {
                holder.schoolName.setText(school.name);
                holder.symbolText.setText(String.valueOf(school.name.charAt(0)));
                holder.circleView.setColor(school.colorRes);
            }

            // The listener is set again on every bind, so a recycled row opens the school now
            // shown at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 選択された園からクラスリストを選択するモーダルを表示
                    showSelectRoomDialog(school);
                }
            });

            return convertView;
        }

        private ViewHolder createHolder(View convertView) {
            ViewHolder holder = new ViewHolder();
            holder.schoolName = (TextView) convertView.findViewById(R.id.schoolName);
            holder.symbolText = (TextView) convertView.findViewById(R.id.symbolText);
            holder.circleView = (CircleView) convertView.findViewById(R.id.circleView);

            convertView.setTag(holder);
            return holder;
        }

        private class ViewHolder {
            TextView schoolName;
            TextView symbolText;
            CircleView circleView;
        }

        private class CustomFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<SchoolWithColor> filteredList = new ArrayList<>();
                if (constraint != null && schoolWithColorList != null) {
                    if (constraint.length() == 0) {
                        filteredList = cloneSchoolList(schoolWithColorList);
                    } else {
                        int count = schoolWithColorList.size();
                        SchoolWithColor school;
                        for (int i = 0; i < count; i++) {
                            school = schoolWithColorList.get(i);
                            if (school.name.startsWith(constraint.toString())) {
                                filteredList.add(new SchoolWithColor(school.id, school.name, school.colorRes));
                            }
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With zero matches the rows are cleared and the view is invalidated. clear
                // and addAll act on the adapter's copy, never on schoolWithColorList.
                if (results.count > 0) {
                    clear();
                    ArrayList<SchoolWithColor> filteredList = (ArrayList) results.values;
                    addAll(filteredList);
                    notifyDataSetChanged();
                } else {
                    clear();
                    notifyDataSetInvalidated();
                }
            }
        }
    }

}
