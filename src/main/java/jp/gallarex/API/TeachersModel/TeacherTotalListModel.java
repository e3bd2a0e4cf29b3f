/*
 * Holds a list of Teacher objects in one public, mutable field.
 */
package jp.gallarex.API.TeachersModel;

import java.util.List;

import jp.gallarex.API.Model.Teacher;

public class TeacherTotalListModel {
    public List<Teacher> list;
}
