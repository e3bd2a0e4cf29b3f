/*
 * Gson maps the JSON key list onto a private list of calendar titles, which is read and replaced
 * through a plain getter and setter.
 */
package jp.gallarex.API.CalendarModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * カレンダー画面でAPIを呼び出す時に受け取るデータ
 */
public class CalendarModel implements Serializable {

	@SerializedName("list")
	private List<CalendarModelTitle> list;

	public List<CalendarModelTitle> getList() {
		return list;
	}

	public void setList(List<CalendarModelTitle> list) {
		this.list = list;
	}

}
