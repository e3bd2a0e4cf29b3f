/*
 * Shows one notification in detail. onCreate registers the activity on the default EventBus, and
 * it waits for a BusEventGaccomDetailActivity whose model it stores and renders with setData.
 * setData titles the toolbar with the city name, hides the alert, reminder and unread widgets,
 * shows a fixed avatar and label with the description, and appends a tappable image row. Tapping
 * that row or the description opens the model's URL in WebBrowserActivity, so openWeb relies on an
 * event having arrived first. onDestroy unregisters from the bus and releases drawables under the
 * root view.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.API.GaccomModel.GaccomTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventGaccomDetailActivity;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ViewRelease;
import jp.gallarex.utils.WebBrowserActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GaccomSaveListDetailActivity extends BaseAppCompatActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it closes this screen.
     */
    final static int CALL_BACK = 0;

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.imageViewAvatar) CircleImageView imageViewAvatar;
    @BindView(R.id.textViewName) TextView textViewName;
    @BindView(R.id.textViewDesc) TextView textViewDesc;
    @BindView(R.id.unreadBtn) Button unreadBtn;
    @BindView(R.id.displayAlertIcon) IconicsImageView displayAlertIcon;
    @BindView(R.id.rlReminder) RelativeLayout rlReminder;
    @BindView(R.id.tvReminder) TextView tvReminder;
    @BindView(R.id.sv) ScrollView sv;
    @BindView(R.id.tableLayoutImage) TableLayout tableLayoutImage;


    /**
     * Static, and reassigned on every onCreate.
     */
    private static LayoutInflater mInflater;


    /**
     * The intent carries no extras; the model reaches this screen only through the event bus.
     */
    public static Intent createIntent (Context context){
        return new Intent(context,GaccomSaveListDetailActivity.class);
    }


    private GaccomTitleModel mTitleModel;

    /**
     * With EventBus's default threading mode this runs on the posting thread, and setData touches
     * views, so the event must be posted from the main thread. Each event appends one more image
     * row, because the table is never cleared.
     */
    @Subscribe
    public void onEvent(BusEventGaccomDetailActivity event){
        mTitleModel = event.getBusEventGaccomDetailActivity();
        setData();
    }



    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_notify_detail);
        // Binding runs before registration so the view fields exist by the time an event is
        // delivered.
        ButterKnife.bind(this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        setUpToolbar();
    }



    private void setUpToolbar(){
        changeStatusBarColor(getResources().getColor(R.color.BASE_RED));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    private void setData() {

        toolbar.setTitle(mTitleModel.getCity_name().toString());

        // 背景
        sv.setBackgroundResource(R.color.white);

        displayAlertIcon.setVisibility(View.GONE);
        rlReminder.setVisibility(View.GONE);
        unreadBtn.setVisibility(View.GONE);

        imageViewAvatar.setImageDrawable(getResources().getDrawable(R.drawable.bot));
        // The description, a single space and the continue_reading string are joined; for example
        // "Road closed" becomes "Road closed " followed by that string.
        textViewDesc.setText(mTitleModel.getDescription().toString()+" "+getString(R.string.continue_reading));
        textViewName.setText(getString(R.string.gaccom));

        // Inflated without a parent, then appended to the table at the end of this method.
        TableRow tableRowImage = (TableRow) mInflater.inflate(R.layout.tablerow_image, null);
        tableRowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb();
            }
        });

        ImageView img = (ImageView) tableRowImage.findViewById(R.id.imageView);
        // The box is the screen width in dp converted back to pixels by 230 dp in pixels;
        // centerCrop fills it and cuts off overflow, and loading_pic shows until the download
        // finishes.
        CustomPicasso.getImageLoader(this)
                .load(mTitleModel.getImg_url().toString())
                .placeholder(R.drawable.loading_pic)
                .resize(DeviceInfo.convertDpToPixel(DeviceInfo.getScreenSizeWidthDP()),DeviceInfo.convertDpToPixel(230))
                .centerCrop()
                .into(img);
        tableLayoutImage.addView(tableRowImage);
    }


    @OnClick(R.id.textViewDesc)
    public void textViewDesc(){
        openWeb();
    }


    private void openWeb(){
        WebBrowserActivity.startActivity(this, mTitleModel.getUrl().toString());
    }




    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Any exception is swallowed; for example, if the menu has no action_update item, findItem
        // returns null and the title is left unstyled.
        try {
            MenuItem item = menu.findItem(R.id.action_update);
            SpannableString spanString = new SpannableString(item.getTitle());
            // The span runs from 0 to the full length, so the whole title turns white.
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0);
            item.setTitle(spanString);
        }catch (Exception e){

        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setUpToolbar closes the screen; other items go only to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored whatever their request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CALL_BACK) finish();
    }


    @Override
    protected void onDestroy()
    {
        // Unregistering first stops events from reaching setData while the views are torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        // Only a request to the runtime; collection is not guaranteed.
        System.gc();
    }




    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged (final AbsListView view, final int scrollState) { }
        @Override
        public void onScroll (final AbsListView view,
                              final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) { }
    }

}
