/*
 * Wraps a list of reservation entries; the history model extends it with paging.
 */
package jp.gallarex.API.ReservationModel;

import java.util.List;

public class ReservationListWrapperModel {

    public List<ReservationListModel> list;

}
