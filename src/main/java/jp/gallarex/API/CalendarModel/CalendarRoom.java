/*
 * Serializable room reference holding an identifier and a display name.
 */
package jp.gallarex.API.CalendarModel;

import java.io.Serializable;

public class CalendarRoom implements Serializable {

    public String roomId;
    public String name;
}
