/*
 * Holds the payload for saving a diary draft: user token, child, status, pickup details, note,
 * injury photo, body measurements, the health, food, sleep, photo, stool and urine lists, the
 * diary date and an optional scheduled publish time. It has only a constructor and private fields
 * with no getters, so its contents are read only by whatever serializes it.
 */
package jp.gallarex.API.DiaryModel;

import java.util.ArrayList;

/*
 * 日誌を下書きとして登録
 */
// 下書き用
public class DiaryDraftPostModel {

    //ユーザートークン
    private String userToken;
    //園児ID
    private String childId;
    //日誌の状態
    private String status;
    //お迎え者
    private String pickUpPerson;
    //お迎え時間
    private String pickUpTime;
    //日誌ノート
    private String textContent;
    //けが写真
    private String injuryImage;
    //体重・身長
    private String weight;
    /**
     * Weight and height are strings here, while the update and submit models use Float.
     */
    private String height;
    //体調
    private ArrayList<HealthPost> health;
    //食事
    private ArrayList<FoodPost> food;
    //睡眠
    private ArrayList<SleepPost> sleep;
    //写真
    private ArrayList<String> photos;
    //排便
    private ArrayList<PoopPost> poop;
    //排尿
    private ArrayList<PeePost> pee;
    //配信予定時刻
    private Long publishScheduleDate;
    //日誌の日にち
    private long diaryDate;

    /**
     * Stores each argument as given, list references included, so later changes to those lists
     * show through this object. publishScheduleDate is a boxed Long and may be null, while
     * diaryDate is a primitive long and always has a value.
     */
    public DiaryDraftPostModel(String userToken,
                               String childId,
                               String status,
                               String pickUpPerson,
                               String pickUpTime,
                               String textContent,
                               String injuryImage,
                               String weight,
                               String height,
                               ArrayList<HealthPost> health,
                               ArrayList<FoodPost> food,
                               ArrayList<SleepPost> sleep,
                               ArrayList<String> photos,
                               ArrayList<PoopPost> poop,
                               ArrayList<PeePost> pee,
                               long diaryDate,
                               Long publishScheduleDate) {
        this.userToken = userToken;
        this.childId = childId;
        this.status = status;
        this.pickUpPerson = pickUpPerson;
        this.pickUpTime = pickUpTime;
        this.textContent = textContent;
        this.injuryImage = injuryImage;
        this.weight = weight;
        this.height = height;
        this.health = health;
        this.food = food;
        this.sleep = sleep;
        this.photos = photos;
        this.poop = poop;
        this.pee = pee;
        this.publishScheduleDate = publishScheduleDate;
        this.diaryDate = diaryDate;
    }
}
