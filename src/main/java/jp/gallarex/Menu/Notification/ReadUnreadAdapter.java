package jp.gallarex.Menu.Notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.BlogModel.ReadBlogMailModel;
import jp.gallarex.API.BlogModel.ReadTitleModel;
import jp.gallarex.API.BlogModel.UnreadTitleModel;
import jp.gallarex.R;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

public class ReadUnreadAdapter extends RecyclerView.Adapter<ReadUnreadAdapter.MyViewHolder> {
  private final List firstList;

  private final List secondList;

  private final String firstSectionTitle;

  private final String secondSectionTitle;

  private final Context context;

  private MaterialDialog dialog;

  private final List<ReadUnreadAdapter.ViewTypeWithObject> viewTypeWithObjects = new ArrayList<>();

  private void initViewTypeWithObjects() {
    viewTypeWithObjects.add(
        new ReadUnreadAdapter.ViewTypeWithObject(ReadUnreadAdapter.ViewType.header, firstSectionTitle));
    int firstListSize = firstList.size();
    for (int i = 0; i < firstListSize; i++) {
      viewTypeWithObjects.add(
          new ReadUnreadAdapter.ViewTypeWithObject(ReadUnreadAdapter.ViewType.content, firstList.get(i)));
    }

    viewTypeWithObjects.add(
        new ReadUnreadAdapter.ViewTypeWithObject(ReadUnreadAdapter.ViewType.header, secondSectionTitle));
    int secondListSize = secondList.size();
    for (int i = 0; i < secondListSize; i++) {
      viewTypeWithObjects.add(
          new ReadUnreadAdapter.ViewTypeWithObject(ReadUnreadAdapter.ViewType.content, secondList.get(i)));
    }
  }

  public ReadUnreadAdapter(final Context context, final List firstList, final List secondList,
      final String firstSectionTitle, final String secondSectionTitle) {
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstSectionTitle = firstSectionTitle;
    this.secondSectionTitle = secondSectionTitle;
    this.context = context;
    initViewTypeWithObjects();
  }

  @Override
  public int getItemViewType(int position) {
    return viewTypeWithObjects.get(position).viewType.ordinal();
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView;
    if (viewType == ReadUnreadAdapter.ViewType.header.ordinal()) {
      itemView =
          LayoutInflater.from(context).inflate(R.layout.read_unread_header_adapter, parent, false);
    } else {
      itemView =
          LayoutInflater.from(context).inflate(R.layout.read_unread_adapter, parent, false);
    }
    return new MyViewHolder(viewType, itemView);
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, int position) {
    final ViewTypeWithObject viewTypeWithObject = viewTypeWithObjects.get(position);
    if (viewTypeWithObject.viewType == ReadUnreadAdapter.ViewType.header) {
      holder.setHeader((CharSequence) viewTypeWithObject.obj, position);
    } else {
      holder.bind(viewTypeWithObject);
    }
  }

  @Override
  public int getItemCount() {
    return viewTypeWithObjects.size();
  }

  public void setDialog(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.email)
    TextView email;

    TextView header;

    MyViewHolder(int viewType, View itemView) {
      super(itemView);
      if (viewType == ReadUnreadAdapter.ViewType.header.ordinal()) {
        header = (TextView) itemView.findViewById(R.id.text);
      } else {
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (dialog != null) {
              dialog.dismiss();
            }
          }
        });
      }
    }

    private void setStrings(StringBuilder iconUrl, StringBuilder nameStr, StringBuilder typeStr,
        ViewTypeWithObject viewTypeWithObject) {
      if (viewTypeWithObject.obj instanceof ReadBlogMailModel) {
        ReadBlogMailModel blogMailModel = (ReadBlogMailModel) viewTypeWithObject.obj;
        iconUrl.append(blogMailModel.avatarUrlThumb);
        nameStr.append(blogMailModel.userName);
        typeStr.append(
            getAccountTypeString(context, blogMailModel.userType)
                + "  "
                + blogMailModel.roomName);
      } else if (viewTypeWithObject.obj instanceof ReadTitleModel) {
        ReadTitleModel readTitleModel = (ReadTitleModel) viewTypeWithObject.obj;
        iconUrl.append(readTitleModel.getAvatarUrlThumb());
        nameStr.append(readTitleModel.getUserName());
        typeStr.append(
            getAccountTypeString(context, readTitleModel.getUserType())
                + "  "
                + readTitleModel.getRoomName());
      } else if (viewTypeWithObject.obj instanceof UnreadTitleModel) {
        UnreadTitleModel unreadTitleModel = (UnreadTitleModel) viewTypeWithObject.obj;
        iconUrl.append(unreadTitleModel.avatarUrlThumb);
        nameStr.append(unreadTitleModel.userName);
        typeStr.append(getAccountTypeString(context, unreadTitleModel.userType)
            + "  "
            + unreadTitleModel.roomName);
      }
    }

    private void bind(ViewTypeWithObject viewTypeWithObject) {
      StringBuilder iconUrl = new StringBuilder();
      StringBuilder nameStr = new StringBuilder();
      StringBuilder typeStr = new StringBuilder();
      setStrings(iconUrl, nameStr, typeStr, viewTypeWithObject);

      name.setText(nameStr);
      type.setText(typeStr);

      if (viewTypeWithObject.obj instanceof ReadBlogMailModel) {
        ReadBlogMailModel blogMailModel = (ReadBlogMailModel) viewTypeWithObject.obj;
        String alreadyReadStr = blogMailModel.appRead.equals("1")
            ? String.format("（%s）", context.getString(R.string.already_read))
            : "";
        email.setText(String.format("%s %s", blogMailModel.email, alreadyReadStr));
        email.setVisibility(View.VISIBLE);
      } else {
        email.setVisibility(View.GONE);
      }

      CustomPicasso.getImageLoader(context)
          .load(DeviceInfo.getSeverDomainImage() + iconUrl)
          .placeholder(R.drawable.loading_pic)
          .into(icon);
    }

    private void setHeader(CharSequence text, int position) {
      header.setText(text);
      header.setBackgroundResource(position == 0 ? R.color.BASE_GREEN : R.color.darkGray);
    }
  }

  public String getAccountTypeString(Context context, String userTypeStr) {
    String type = "";
    switch (userTypeStr) {
      case "GUARDIAN":
        return context.getString(R.string.guardian);
      case "TEACHER":
        return context.getString(R.string.teacher);
      case "DIRECTOR":
        return context.getString(R.string.director);
    }
    return type;
  }

  private enum ViewType {
    header, content
  }


  private class ViewTypeWithObject {

    final ReadUnreadAdapter.ViewType viewType;

    final Object obj;

    private ViewTypeWithObject(ViewType viewType, Object obj) {
      this.viewType = viewType;
      this.obj = obj;
    }
  }
}
