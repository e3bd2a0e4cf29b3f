/*
 * Holds one entry's boxed time and content text as public, mutable fields.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

public class CreateDiaryFoodModel {
  public Long time;
  public String contentText;

  public CreateDiaryFoodModel(Long time, String contentText) {
    this.time = time;
    this.contentText = contentText;
  }
}
