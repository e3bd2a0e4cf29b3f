/*
 * Collects the settings of one diary being created: row counts, yes/no flags, the creation mode,
 * option data, selected options, image paths and body text, all public and mutable.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.DiaryModel.DiaryOptionModel;

public class CreateDiaryModel {

  public int healthRowCount,foodRowCount,sleepRowCount;
  public boolean bento,toilet,injury,weight,height;
  public CreateActivityMode createMode;
  /**
   * Starts empty instead of null, so callers can put selections without creating the map.
   */
  public Map<String, String> selectDiaryOption = new HashMap<String, String>();
  public DiaryOptionModel diaryOptionModel;
  /**
   * The constructor leaves imagePathURL and bodyDesc unset, so both are null until assigned.
   */
  public ArrayList<String> imagePathURL;
  public String bodyDesc;


  /**
   * Copies each argument unchanged; no counts or references are checked.
   */
  public CreateDiaryModel(int healthRowCount,
                          int foodRowCount,
                          int sleepRowCount,
                          boolean bento,
                          boolean toilet,
                          boolean injury,
                          boolean weight,
                          boolean height,
                          CreateActivityMode createMode,
                          DiaryOptionModel diaryOptionModel) {
    this.healthRowCount = healthRowCount;
    this.foodRowCount = foodRowCount;
    this.sleepRowCount = sleepRowCount;
    this.bento = bento;
    this.toilet = toilet;
    this.injury = injury;
    this.weight = weight;
    this.height = height;
    this.createMode = createMode;
    this.diaryOptionModel = diaryOptionModel;
  }
}
