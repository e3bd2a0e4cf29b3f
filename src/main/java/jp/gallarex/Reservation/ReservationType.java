/*
 * Kinds of reservation: classroom sessions or goods.
 */
package jp.gallarex.Reservation;

public class ReservationType {

    public enum Type {
        /**
         * classRoom
         */
        CLASS_ROOM,

        /**
         * Goods
         */
        GOODS,
    }
}
