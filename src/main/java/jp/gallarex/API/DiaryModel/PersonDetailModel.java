/*
 * Diary detail for one person, deserialized by Gson from the keys named in the @SerializedName
 * annotations. Scalar measurements sit alongside one list per record category: health, sleep,
 * food, poop and pee. Its plain getters and setters let subclasses such as GuardianModel and
 * TeacherModel share the same shape.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Diary詳細データ
 */
public class PersonDetailModel implements Serializable {

    /**
     * Kept as a plain string, while the rest of the file stores the pickup time as a long
     * epoch-style value.
     */
    @SerializedName("injuryImage")
    private String injuryImage;

    @SerializedName("weight")
    private String weight;

    @SerializedName("height")
    private String height;

    @SerializedName("lunch")
    private String lunch;

    @SerializedName("pickUpPerson")
    private String pickUpPerson;

    /**
     * A long defaults to 0 when the JSON key is absent, so 0 means the value was not set here.
     */
    @SerializedName("pickUpTime")
    private long pickUpTime;

    /**
     * None of the list fields is initialized, so each one stays null when its key is missing and
     * callers must check for null before iterating.
     */
    @SerializedName("health")
    private List<PersonHealth> health;

    @SerializedName("sleep")
    private List<PersonSleep> sleep;

    @SerializedName("food")
    private List<PersonFood> food;

    @SerializedName("poop")
    private List<PersonPoop> poop;

    @SerializedName("pee")
    private List<PersonPee> pee;

    /**
     * No-argument constructor that Gson can use when it instantiates the model.
     */
    public PersonDetailModel() {
    }

    public String getInjuryImage() {
        return injuryImage;
    }

    public void setInjuryImage(String injuryImage) {
        this.injuryImage = injuryImage;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getPickUpPerson() {
        return pickUpPerson;
    }

    public void setPickUpPerson(String pickUpPerson) {
        this.pickUpPerson = pickUpPerson;
    }

    public long getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(long pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    /**
     * Returns the stored list reference itself, not a copy, so edits made by callers also change
     * this model; the other list getters work the same way.
     */
    public List<PersonHealth> getHealth() {
        return health;
    }

    public void setHealth(List<PersonHealth> health) {
        this.health = health;
    }

    public List<PersonSleep> getSleep() {
        return sleep;
    }

    public void setSleep(List<PersonSleep> sleep) {
        this.sleep = sleep;
    }

    public List<PersonFood> getFood() {
        return food;
    }

    public void setFood(List<PersonFood> food) {
        this.food = food;
    }

    public List<PersonPoop> getPoop() {
        return poop;
    }

    public void setPoop(List<PersonPoop> poop) {
        this.poop = poop;
    }

    public List<PersonPee> getPee() {
        return pee;
    }

    public void setPee(List<PersonPee> pee) {
        this.pee = pee;
    }

}
