/*
 * Serializable holder wrapping a list of bus stop entries.
 */
package jp.gallarex.API.BusStopMap;

import java.io.Serializable;
import java.util.List;

public class BusStopTitleWarapper implements Serializable {

    public List<BusStopTitleModel> list;
}
