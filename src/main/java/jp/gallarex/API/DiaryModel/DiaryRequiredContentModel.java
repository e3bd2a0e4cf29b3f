/*
 * Lombok data holder flagging whether temperature is required; @Data's staticConstructor makes the
 * constructor private and adds a static of() factory.
 */
package jp.gallarex.API.DiaryModel;

import lombok.Data;

@Data(staticConstructor = "of")
public class DiaryRequiredContentModel {
    private boolean temperatureRequired = false;
}
