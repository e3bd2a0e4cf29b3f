/*
 * Subtype of PersonDetailModel that adds nothing, so it keeps every inherited diary detail field.
 */
package jp.gallarex.API.DiaryModel;

public class GuardianModel extends PersonDetailModel {
}
