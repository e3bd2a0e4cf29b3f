/*
 * Holds one FoodDetailModelV2 reference given to the constructor and returns that same reference
 * from its only getter.
 */
package jp.gallarex.utils.BusEvent;

import jp.gallarex.API.FoodModel.FoodDetailModelV2;

public class BusEventAddNewFoodActivity {
    private FoodDetailModelV2 foodTitleModel;

    public BusEventAddNewFoodActivity(FoodDetailModelV2 foodTitleModel) {
        this.foodTitleModel = foodTitleModel;
    }

    public FoodDetailModelV2 getBusEventAddNewFoodActivity() {
        return foodTitleModel;
    }
}
