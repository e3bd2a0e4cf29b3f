/*
 * Value holder for one family member: name, relation and a birth date as three ints, with getters
 * for the two strings only.
 */
package jp.gallarex.Chat.model;

public class FamilyMember {
    public String name;
    public String relation;
    public int year, month, day;

    public FamilyMember() {
    }


    public FamilyMember(String name, String relation, int year, int month, int day) {
        this.name = name;
        this.relation = relation;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getName(){
        return name;
    }

    public String getRelation(){
        return relation;
    }
}
