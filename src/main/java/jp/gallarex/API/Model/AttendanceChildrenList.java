/*
 * Holds the Child entries of an attendance response in the public field list.
 */
package jp.gallarex.API.Model;

import java.util.List;

public class AttendanceChildrenList {
    public List<Child> list;
}
