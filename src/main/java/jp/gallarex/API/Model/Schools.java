/*
 * Holds School entries; list starts as an empty ArrayList rather than null.
 */
package jp.gallarex.API.Model;

import java.util.ArrayList;

public class Schools {
    public ArrayList<School> list = new ArrayList<>();
}
