/*
 * Records which mode the diary-creation screen runs in (new, reply, draft edit or update),
 * together with an optional draft id and update timestamp. It derives the screen title and the
 * date to use from these values. A draft id takes precedence over the mode passed in.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.content.Context;

import java.util.Date;

import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

public class CreateActivityMode {

	private Type mode;
	private Long draftId;
	private Long updateDateLong;

	/**
	 * A non-null draftId forces DRAFT_EDIT and discards both mode and updateDateLong; for example,
	 * (UPDATE, 5L, t) gives DRAFT_EDIT with draftId 5 and a null updateDateLong.
	 */
	public CreateActivityMode(Type mode, Long draftId, Long updateDateLong) {
		if (draftId != null) {
			this.mode = Type.DRAFT_EDIT;
			this.draftId = draftId;
		} else {
			if (updateDateLong != null) {
				this.updateDateLong = updateDateLong;
			}
			this.mode = mode;
		}

	}

	public Long getDraftId() {
		return draftId;
	}



	/**
	 * In NEW mode with no stored date, this returns the current time in milliseconds; the value is
	 * computed fresh on each call and is not stored. In every other case it returns the stored
	 * value, which may be null.
	 */
	public Long getUpdateDateLong() {
		if (isNew() && updateDateLong == null) {
			return new Date().getTime();
		} else {
			return updateDateLong;
		}
	}

	public void setUpdateDateLong(Long updateDateLong) {
		this.updateDateLong = updateDateLong;
	}

	public boolean isNew() {
		return mode == Type.NEW;
	}

	public boolean isReply() {
		return mode == Type.REPLY;
	}

	public boolean isDraftEdit() {
		return mode == Type.DRAFT_EDIT;
	}

	public boolean isUpdate() {
		return mode == Type.UPDATE;
	}

	public boolean isNewOrReply() {
		return this.isNew() || this.isReply();
	}

	/**
	 * Each mode maps to a string resource; only UPDATE adds a formatted date, and only when the
	 * timestamp is positive.
	 */
	public String getTitle(Context context) {
		String title = "";
		switch (mode) {
			case NEW:
				title = context.getString(R.string.new_contact_book);
				break;
			case REPLY:
				title = context.getString(R.string.reply_for_parent);
				break;
			case UPDATE:
				title = context.getString(R.string.update);
				// The timestamp is unboxed here, so an UPDATE mode needs a non-null updateDateLong
				// before its title is requested.
				if (updateDateLong > 0) {
					title += " " + DeviceInfo.convertLongtoDateAndDay(updateDateLong);
				}
				break;
			case DRAFT_EDIT:
				title = context.getString(R.string.draft_edit);
				break;
		}
		return title;
	}

	public enum Type {
		NEW, REPLY, DRAFT_EDIT, UPDATE
	}
}
