/*
 * Holds one food entry as Gson fills it: the food's id and name, when it was first eaten, and the
 * record and the user who registered it. Only getters exist, so values come from the JSON alone.
 */
package jp.gallarex.API.HealthModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One food of the ingest (first taste) list and when the child first ate it.
 */
public class IngestListModel implements Serializable {
    @SerializedName("foodId")
    private String foodId;
    @SerializedName("foodName")
    private String foodName;
    /**
     * 0 while the food has not been eaten yet.
     */
    @SerializedName("ingestDate")
    private long ingestDate;
    /**
     * The record id and the registering user are kept apart from the food's own id and name; all
     * are plain strings that stay null when absent.
     */
    @SerializedName("ingestRecordId")
    private String ingestRecordId;
    @SerializedName("registerUserId")
    private String registerUserId;
    @SerializedName("registerUserName")
    private String registerUserName;
    @SerializedName("registerUserType")
    private String registerUserType;
    /**
     * A free-text note, null when the key is absent.
     */
    @SerializedName("remark")
    private String remark;

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public long getIngestDate() {
        return ingestDate;
    }

    public String getIngestRecordId() {
        return ingestRecordId;
    }

    public String getRegisterUserId() {
        return registerUserId;
    }

    public String getRegisterUserName() {
        return registerUserName;
    }

    public String getRegisterUserType() {
        return registerUserType;
    }

    public String getRemark() {
        return remark;
    }
}
