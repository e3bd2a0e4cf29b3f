/*
 * Plain holder for a public list of ChildrenModel entries, with no accessors or logic.
 */
package jp.gallarex.API.ChildrenModel;

import java.util.List;

import jp.gallarex.API.TeacherModel.ChildrenModel;

public class ChildrenTotalListModel {
    public List<ChildrenModel> list;
}
