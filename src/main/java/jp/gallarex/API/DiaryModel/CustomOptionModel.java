/*
 * Holds a set of custom option flags as strings and turns each one into a boolean through its own
 * method. Every flag starts as an empty string, and that empty value is read in one of two ways.
 * The watermark, diary option, photo download block and teacher attendance checks are on only for
 * exactly "1". The guardian edit, reservation, growth curve and illness history checks are on for
 * "" or "1". Allergy editing is read the other way round, from a forbid flag, so the same "1" that
 * turns other flags on turns allergy editing off.
 */
package jp.gallarex.API.DiaryModel;

/*
 * 園ごとのカスタムオプション
 */
public class CustomOptionModel {
    /**
     * Every flag defaults to the empty string, so the equals calls below always have a value to
     * compare until one is assigned. That empty value decides each method's default result.
     */
    private String useWaterMark = "";
    private String useDiaryOption = "";
    private String useBlockPhotoDownload = "";
    private String allowEditGuardianPhoto = "";
    private String allowEditGuardianUsername = "";
    private String allowEditGuardianPassword = "";
    private String allowEditGuardianChildname = "";
    private String allowEditGuardianChildBirthday = "";
    private String allowEditGuardianGenderEdit = "";
    private String allowEditGuardianPhone = "";
    private String allowEditGuardianMail = "";
    private String allowEditGuardianAddress = "";
    private String forbidGuardianAllergyEdit = "";
    private String unusedStaffEnterAndExit = "";
    private String allowGuardianReservation = "";
    private String openGrowthCurve = "";
    private String openIllnessHistory = "";
    private String editableIllnessHistory = "";

    /*
     * 透かしを入れる
     */
    public boolean waterMarkEnabled() {
        // Off by default: only the exact string "1" enables it, so "" and "0" both give false.
        return useWaterMark.equals("1");
    }

    /*
     * 日誌オプションを使用する
     */
    public boolean diaryOptionEnabled() {
        return useDiaryOption.equals("1");
    }

    /*
     * 写真ダウンロードを不可にします。
     */
    public boolean blockPhotoDownload() {
        return useBlockPhotoDownload.equals("1");
    }

    /*
     * 保護者が自身の写真変更を可とする
     */
    public boolean allowEditGuardianPhoto() {
        // On by default: "" (never set) and "1" both give true, while any other value, such as
        // "0", gives false. The same rule holds for each allow, open and editable method below
        // except the allergy one.
        return allowEditGuardianPhoto.equals("") || allowEditGuardianPhoto.equals("1");
    }

    /*
     * 保護者が自身のユーザID変更を可とする
     */
    public boolean allowEditGuardianUsername() {
        return allowEditGuardianUsername.equals("") || allowEditGuardianUsername.equals("1");
    }

    /*
     * 保護者が自身のパスワードの変更を可とする
     */
    public boolean allowEditGuardianPassword() {
        return allowEditGuardianPassword.equals("") || allowEditGuardianPassword.equals("1");
    }

    /*
     * 保護者が園児の氏名の変更を可とする
     */
    public boolean allowEditGuardianChildname() {
        return allowEditGuardianChildname.equals("") || allowEditGuardianChildname.equals("1");
    }

    /*
     * 保護者が園児の生年月日の変更を可とする
     */
    public boolean allowEditGuardianChildBirthday() {
        return allowEditGuardianChildBirthday.equals("") || allowEditGuardianChildBirthday.equals("1");
    }

    /*
     * 保護者が園児の性別の変更を可とする
     */
    public boolean allowEditGuardianGenderEdit() {
        return allowEditGuardianGenderEdit.equals("") || allowEditGuardianGenderEdit.equals("1");
    }

    /*
     * 保護者が自分の電話番号の変更を可とする
     */
    public boolean allowEditGuardianPhone() {
        return allowEditGuardianPhone.equals("") || allowEditGuardianPhone.equals("1");
    }

    /*
     * 保護者が自分のメールアドレス変更を可とする
     */
    public boolean allowEditGuardianMail() {
        return allowEditGuardianMail.equals("") || allowEditGuardianMail.equals("1");
    }

    /*
     * 保護者が自分の住所変更を可とする
     */
    public boolean allowEditGuardianAddress() {
        return allowEditGuardianAddress.equals("") || allowEditGuardianAddress.equals("1");
    }

    /*
     * アレルギーの編集を可とします。
     */
    public boolean allowGuardianAllergyEdit() {
        // Inverted flag: this returns true for every value except "1", so "" and "0" both allow
        // editing and only "1" forbids it.
        return !forbidGuardianAllergyEdit.equals("1");
    }

    /*
     * 講師の出退勤をアプリで使用しない
     */
    public boolean disableTeacherAttendance() {
        // Only "1" makes this true and so switches teacher attendance off in the app; the default
        // "" leaves it on.
        return unusedStaffEnterAndExit.equals("1");
    }

    /*
     * 保護者の予約を可とします。
     */
    public boolean allowGuardianReservation() {
        return allowGuardianReservation.equals("") || allowGuardianReservation.equals("1");
    }

    /*
     * 成長曲線の表示を可とします。
     */
    public boolean openGrowthCurve() {
        return openGrowthCurve.equals("") || openGrowthCurve.equals("1");
    }

    /*
     * 病歴の表示を可とします。
     */
    public boolean openIllnessHistory() {
        return openIllnessHistory.equals("") || openIllnessHistory.equals("1");
    }

    /**
     * 病歴の編集を可とします。
     */
    public boolean editableIllnessHistory() {
        return editableIllnessHistory.equals("") || editableIllnessHistory.equals("1");
    }
}
