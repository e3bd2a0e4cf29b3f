/*
 * Holds ChildGroup entries in the public field list, null until assigned.
 */
package jp.gallarex.API.Model;

import java.util.ArrayList;

public class ChildGroupList {
    public ArrayList<ChildGroup> list;
}
