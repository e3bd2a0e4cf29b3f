/*
 * A child group with name, start and finish times and its children; Lombok's @Data generates
 * accessors, equals, hashCode and toString.
 */
package jp.gallarex.API.Model;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ChildGroup implements Serializable {
    private int childGroupId;

    private String childGroupName;
    private long startTime;
    private long finishTime;
    private ArrayList<Child> children;

}
