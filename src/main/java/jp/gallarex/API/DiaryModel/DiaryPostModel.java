/*
 * Holds the payload for sending a diary: the same content fields as the draft models plus a diary
 * date, but no publish schedule and no draft ID. Fields are private with no getters, so its
 * contents are read only by whatever serializes it.
 */
package jp.gallarex.API.DiaryModel;

import java.util.ArrayList;

/*
 * 日誌を提出する
 */
public class DiaryPostModel {

    //ユーザートークン
    private String userToken;
    //園児ID
    private String childId;
    //日誌の日付
    private Long diaryDate;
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
    private Float weight;
    /**
     * Weight and height are nullable Float, matching the update model and unlike the draft create
     * model's strings.
     */
    private Float height;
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

    /**
     * diaryDate is a boxed Long here, so, unlike in the draft create model, it may be null. Every
     * argument, list references included, is assigned straight to its field.
     */
    public DiaryPostModel (String userToken,
                           String childId,
                           Long diaryDate,
                           String status,
                           String pickUpPerson,
                           String pickUpTime,
                           String textContent,
                           String injuryImage,
                           Float weight,
                           Float height,
                           ArrayList<HealthPost> health,
                           ArrayList<FoodPost> food,
                           ArrayList<SleepPost> sleep,
                           ArrayList<String> photos,
                           ArrayList<PoopPost> poop,
                           ArrayList<PeePost> pee) {
        this.userToken = userToken;
        this.childId = childId;
        this.diaryDate = diaryDate;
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
    }
}
