/*
 * Adds a public user token, empty by default, to the inherited custom option flags.
 */
package jp.gallarex.API.DiaryModel;

/*
 * ユーザートークン付きのカスタムオプション
 */
public class CustomOptionWithTokenModel extends CustomOptionModel {
    public String userToken = "";
}
