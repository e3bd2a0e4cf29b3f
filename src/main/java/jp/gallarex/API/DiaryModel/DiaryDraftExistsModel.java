/*
 * Wraps a single exists flag, read under the JSON key "exists" and returned through the
 * ExistsModel interface's getExists.
 */
package jp.gallarex.API.DiaryModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 * 下書きは存在するのか？
 */
public class DiaryDraftExistsModel implements Serializable, ExistsModel {

    @SerializedName("exists")
    private boolean exists;

    @Override
    public boolean getExists () {
        return exists;
    }

    public void setExists (boolean exists) {
        this.exists = exists;
    }

}
