/*
 * Outgoing food entry holding the menu and the time as strings.
 */
package jp.gallarex.API.DiaryModel;

public class FoodPost {
    private String foodTime;
    private String foodMenu;

    /**
     * The parameter order is menu first and then time, which is the reverse of the field
     * declaration order.
     */
    public FoodPost(String foodMenu, String foodTime) {
        this.foodMenu = foodMenu;
        this.foodTime = foodTime;
    }
}
