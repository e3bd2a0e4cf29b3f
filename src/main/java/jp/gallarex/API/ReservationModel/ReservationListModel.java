/*
 * Holds one reservation entry with times, counts, photos and subscriber lists, and derives a head
 * count, the entry kind, reservation status and expiry from those fields.
 */
package jp.gallarex.API.ReservationModel;

import java.util.List;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

public class ReservationListModel {

    public int amount;
    public long closeTime;
    public String content;
    public long finishTime;
    public int isAlreadyReserved;
    public int myReservationNum;
    public List<AlbumDetailTitleModel> photos;
    public int possibleReservationNum;
    public int price;
    public String reservationId;
    public List<ReservationTeacherModel> reservationTeacherList;
    public long startTime;
    public List<SubscriberChildModel> subscriberChildList;
    public List<SubscriberTeacherModel> subscriberTeacherList;
    public String title;
    public String type;


    /**
     * Sums the sizes of both subscriber lists, counting a null list as zero; for example 3
     * children and 2 teachers give 5.
     */
    public int sumSubscribers() {
        int ret = 0;

        if (subscriberChildList != null) {
            ret += subscriberChildList.size();
        }

        if (subscriberTeacherList != null) {
            ret += subscriberTeacherList.size();
        }

        return ret;
    }


    /**
     * A null or empty type returns false before equals runs; the match is exact and
     * case-sensitive, as in isTypeClass.
     */
    public boolean isTypeSale() {
        if (CheckStringUtils.isEmpty(type)) {
            return false;
        }
        return type.equals("sale");
    }

    public boolean isTypeClass() {
        if (CheckStringUtils.isEmpty(type)) {
            return false;
        }
        return type.equals("class");
    }


    /**
     * Only the value 1 means reserved; 0 or any other number gives false.
     */
    public boolean isReserved() {
        return (isAlreadyReserved == 1);
    }


    /**
     * Counts as expired only when closeTime is strictly earlier than the device time, so a
     * closeTime equal to now is not expired.
     */
    public boolean isExpired() {
        return (closeTime < DeviceInfo.getCurrentMilliSecond());
    }

}
