/*
 * Shows a grid of diary timeline entries for one date. onCreateView restores the date from the
 * arguments, attaches an empty HeaderView3Adapter and then asks the server for the current child's
 * timeline. The reply arrives asynchronously and is fed into the adapter, while a failed call or
 * an unreadable reply shows the no-data text.
 */
package jp.gallarex.Menu.Diary.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.gallarex.API.Client;
import jp.gallarex.API.DiaryModel.DiaryDetailsTimelineModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.Menu.Diary.Adapter.HeaderView3Adapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ExpandableHeightGridView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeaderView3Fragment extends BaseFragment {
    private SweetAlertDialog pDialog;
    private long diaryDate;

    @BindView(R.id.gridView)
    ExpandableHeightGridView gridView;
    @BindView(R.id.noDataTextView)
    TextView noDataTextView;

    HeaderView3Adapter adapter;

    /**
     * Create a new instance of the fragment.
     */
    public static HeaderView3Fragment newInstance(long date) {
        // The date is kept in the arguments so it survives when the system rebuilds the fragment.
        HeaderView3Fragment f = new HeaderView3Fragment();
        f.diaryDate = date;
        Bundle args = new Bundle();
        args.putLong("diaryDate", date);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.activity_header_view3_fragment, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The field value is the fallback when the key is absent.
            diaryDate = getArguments().getLong("diaryDate", diaryDate);
        }
        // The adapter must exist before parseData starts, because the response callback writes
        // into it.
        setGridViewAdapter();
        parseData();
        return view;
    }

    private void setGridViewAdapter() {
        adapter = new HeaderView3Adapter(getContext());
        gridView.setAdapter(adapter);
    }


    private void parseData() {
        // The child id is parsed as an int, so a non-numeric id throws here, out of onCreateView.
        Client.API.diaryTimelineV2(Integer.parseInt(DeviceInfo.getChildId()), diaryDate).enqueue(new Callback<DiaryDetailsTimelineModel>() {
            @Override
            public void onResponse(Call<DiaryDetailsTimelineModel> call, Response<DiaryDetailsTimelineModel> response) {
                try {
                    // A null body or list throws inside the try and lands in the catch below,
                    // which shows the no-data text. An empty list adds nothing and leaves that
                    // text as the layout set it.
                    DiaryDetailsTimelineModel model = response.body();
                    Log.d("LOG", "diaryModel " + model.getList().size());
                    if (model.getList().size() != 0) {
                        adapter.addItems(model.getList());
                        adapter.notifyDataSetChanged();
                    }


                } catch (Exception e) {
                    noDataTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DiaryDetailsTimelineModel> call, Throwable t) {
                // A network or conversion failure shows the same no-data text.
                noDataTextView.setVisibility(View.VISIBLE);
            }
        });


    }


}
