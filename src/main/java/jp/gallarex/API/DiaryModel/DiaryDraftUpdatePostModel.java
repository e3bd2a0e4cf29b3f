/*
 * Holds the payload for updating an existing draft, identified by draftId, with the same content
 * fields as the draft create model but no diary date. The publish schedule comes last in the
 * constructor. Like the create model, it has only a constructor and private fields with no
 * getters.
 */
package jp.gallarex.API.DiaryModel;

import java.util.ArrayList;

/*
 * 日誌の下書きを更新
 */
// 下書き用
public class DiaryDraftUpdatePostModel {

    //下書きID
    private Long draftId;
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
    private Float weight;
    /**
     * Weight and height are boxed Float here, so either may be null, unlike the String fields of
     * the draft create model.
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
    //配信予定時刻
    private Long publishScheduleDate;

    /**
     * Assigns every argument straight to its field with no checks, list references included. A
     * null draftId, list or publishScheduleDate stays null in the payload.
     */
    public DiaryDraftUpdatePostModel(Long draftId,
                                     String userToken,
                                     String childId,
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
                                     ArrayList<PeePost> pee,
                                     Long publishScheduleDate) {
        this.draftId = draftId;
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
    }
}
