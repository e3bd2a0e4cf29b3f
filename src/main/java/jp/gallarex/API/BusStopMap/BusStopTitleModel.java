/*
 * Serializable bus stop entry with a title, coordinates held as nullable Double values, an address
 * and an identifier.
 */
package jp.gallarex.API.BusStopMap;

import java.io.Serializable;

public class BusStopTitleModel implements Serializable {

    public String title;

    public Double latitude;

    public Double longitude;

    public String address; // 住所

    public String busStopId;
}
