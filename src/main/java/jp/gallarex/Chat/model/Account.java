/*
 * Plain holder for the data gathered while creating an account; all fields are public, start null,
 * and are neither checked nor filled here. The invite-code screen fills only roomAndSchool, from
 * the server's invite reply.
 */
package jp.gallarex.Chat.model;

import java.util.ArrayList;

import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Chat.CreateAccountActivity;

/**
 * This class is a model class of creating account
 */
public class Account {
    public String avatarUrl;
    public CreateAccountActivity.AccountType type;
    public SpecificSchoolInfo roomAndSchool;
    public String name;
    public String kana;
    public String email;
    public String phone;
    public String login;
    public String password;
    public String facilityName;
    public ArrayList<String> classNamesArray;
    public String childName;
    public String childKana;
    public String childGender;
    public String childBirthday;
    public String imageUri;
}
