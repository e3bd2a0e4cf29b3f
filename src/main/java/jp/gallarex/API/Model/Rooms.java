/*
 * Holds Room entries; list starts as an empty ArrayList rather than null.
 */
package jp.gallarex.API.Model;

import java.util.ArrayList;

public class Rooms {
    public ArrayList<Room> list = new ArrayList<>();
}
