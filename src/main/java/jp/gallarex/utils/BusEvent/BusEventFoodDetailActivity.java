/*
 * Holds one FoodDetailModelV2 reference given at construction and returns that same reference from
 * its getter.
 */
package jp.gallarex.utils.BusEvent;

import jp.gallarex.API.FoodModel.FoodDetailModelV2;

public class BusEventFoodDetailActivity {
    private FoodDetailModelV2 foodTitleModel;

    public BusEventFoodDetailActivity(FoodDetailModelV2 foodTitleModel) {
        this.foodTitleModel = foodTitleModel;
    }

    public FoodDetailModelV2 getBusEventFoodDetailActivity() {
        return foodTitleModel;
    }
}
