/*
 * Exposes any object, possibly null, as a public final field set at construction.
 */
package jp.gallarex.utils.BusEvent;

public class BusEventRefreshObject {
    public final Object object;

    public BusEventRefreshObject(Object object) {
        this.object = object;
    }
}
