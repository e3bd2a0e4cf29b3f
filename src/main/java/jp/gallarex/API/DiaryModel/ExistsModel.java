/*
 * Contract for responses that report whether something exists through getExists().
 */
package jp.gallarex.API.DiaryModel;

public interface ExistsModel {
    public boolean getExists();
}
