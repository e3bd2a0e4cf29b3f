package jp.gallarex.API.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * The error body of a failed request, e.g. {"code":"LOGIN_NAME_ERROR","message":"..."}.
 */
@Data
public class ErrorModel implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
}
