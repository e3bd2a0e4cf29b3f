/*
 * Holds Teacher entries in the public field list, null until assigned.
 */
package jp.gallarex.API.Model;

import java.util.List;

public class TeacherList {
    public List<Teacher> list;
}
