/*
 * Adds paging values to a reservation list: page index, page size and total hit count.
 */
package jp.gallarex.API.ReservationModel;

public class ReservationHistoryModel extends ReservationListWrapperModel {

    public int pageIndex;
    public int pageSize;
    public int totalHits;

}
