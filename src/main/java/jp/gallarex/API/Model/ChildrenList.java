/*
 * Holds Child entries in the public field list, null until assigned.
 */
package jp.gallarex.API.Model;

import java.util.List;

public class ChildrenList {
    public List<Child> list;
}
