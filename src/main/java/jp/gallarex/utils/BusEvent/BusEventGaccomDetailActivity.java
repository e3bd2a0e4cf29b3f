/*
 * Carries a single GaccomTitleModel reference supplied at construction; the getter returns that
 * exact object, with no copying or checks.
 */
package jp.gallarex.utils.BusEvent;

import jp.gallarex.API.GaccomModel.GaccomTitleModel;

public class BusEventGaccomDetailActivity {
    private GaccomTitleModel gaccomTitleModel;

    public BusEventGaccomDetailActivity(GaccomTitleModel gaccomTitleModel) {
        this.gaccomTitleModel = gaccomTitleModel;
    }

    public GaccomTitleModel getBusEventGaccomDetailActivity() {
        return gaccomTitleModel;
    }
}
