/*
 * Turns labels and messages that arrive as stored text into the string resources of the app's
 * current language. The labels cover attendance and yes/no answers, absence reasons, stool types,
 * health conditions, family entries and notification messages. Each method tests its input against
 * a fixed chain of Japanese and, in most methods, English literals. The first matching branch
 * either swaps the whole value for a resource string or rewrites substrings inside it. Resources
 * are read through mContextWrapper.wrap applied to ApplicationBaseContext.getAppContext(), so
 * every call depends on that context. Text that matches nothing is returned unchanged, and a null
 * argument throws NullPointerException at the first test.
 */
package jp.gallarex.utils.Check;

import jp.gallarex.Base.ApplicationBaseContext;
import jp.gallarex.R;
import jp.gallarex.utils.mContextWrapper;

/**
 * Holds only static methods and no fields; every call looks each resource up again with getString
 * instead of caching it.
 */
public final class CheckDefaultLocalizedString {

    //既定の文字列を現在の言語の文字列に変換
    public static String isQuestionnaire(String questionnaire) {
        // Whole-value matches use equals, so an answer must match exactly with no surrounding
        // spaces: "出席" becomes the attendance resource, while " 出席" is returned as it came.
        if (questionnaire.equals("出席")) {
            // The resource is read from the context returned by applying mContextWrapper.wrap
            // twice to the application context, and its text replaces the input entirely.
            questionnaire = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.attendance); // 出席
        } else if (questionnaire.equals("欠席")) {
            questionnaire = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.no_attendance); // 欠席
        } else if (questionnaire.equals("はい")) {
            questionnaire = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.yes); // はい
        } else if (questionnaire.equals("いいえ")) {
            questionnaire = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.no); // いいえ
        } else if (questionnaire.contains("回答済み")) {
            // 回答済み is found anywhere in the text and only that part is replaced, so for "3人回答済み"
            // the prefix 3人 stays and the answered resource follows it; this test comes last, so
            // the exact-answer tests above are tried first.
            questionnaire = questionnaire.replace("回答済み", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.answered)); //回答済み
        }
        // When no branch matched, the same string reference that was passed in is returned.
        return questionnaire;
    }

    /**
     * Accepts either the Japanese label of an absence reason or its English counterpart, and both
     * spellings of one reason give the same resource: "Fever" and "発熱" both yield
     * R.string.absent_fever.
     */
    public static String isAbsentList(String absentList) {
        if (absentList.equals("せき・かぜ")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.cold_cough); // せき・かぜ
        } else if (absentList.equals("発熱")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.absent_fever); // 発熱
        } else if (absentList.equals("腹痛")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.stomach_ache); // 腹痛
        } else if (absentList.equals("通院")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.out_visit); // 通院
        } else if (absentList.equals("体調不良")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.sick); // 体調不良
        } else if (absentList.equals("出席停止（伝染病等）")) {
            // The full-width parentheses are part of the literal, so a label written with ASCII
            // parentheses does not match this branch.
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.stop_attendance); // 出席停止（伝染病等）
        } else if (absentList.equals("私用")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.private_reason); // 私用
        } else if (absentList.equals("忌引")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.compassionate); // 忌引
        } else if (absentList.equals("Cold")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.cold_cough); // せき・かぜ
        } else if (absentList.equals("Fever")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.absent_fever); // 発熱
        } else if (absentList.equals("Stomach ache")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.stomach_ache); // 腹痛
        } else if (absentList.equals("Out visit")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.out_visit); // 通院
        } else if (absentList.equals("Sick")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.sick); // 体調不良
        } else if (absentList.equals("Diseases")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.stop_attendance); // 出席停止（伝染病等）
        } else if (absentList.equals("Personal reason")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.private_reason); // 私用
        } else if (absentList.equals("Evasion")) {
            absentList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.compassionate); // 忌引
        }

        // Labels outside both sets, including an empty string, come back unchanged.
        return absentList;
    }

    /**
     * English labels are tested first and Japanese ones after. Every test is an exact equals on
     * distinct literals, so the order of the tests does not change any result.
     */
    public static String isPoopList(String poopList) {
        if (poopList.equals("Normal")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.standard); // 標準
        } else if (poopList.equals("Hard")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.hard_scybalum); // コロコロタイプ（硬便）
        } else if (poopList.equals("Soft")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.loose_passage); // 軟便
        } else if (poopList.equals("Watery")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.watery_stools); // 水様便
        } else if (poopList.equals("Bunny type (Hard)")) {
            // "Bunny type (Hard)" goes to R.string.scybalum, while "Hard" alone goes to
            // R.string.hard_scybalum; because equals needs the whole text to match, the shared
            // word does not mix them up.
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.scybalum); // 兎糞タイプ（硬便）
        } else if (poopList.equals("標準")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.standard);
        } else if (poopList.equals("軟便")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.loose_passage);
        } else if (poopList.equals("コロコロタイプ（硬便）")) {
            // The Japanese コロコロタイプ（硬便） pairs with the English "Hard" above through the shared
            // hard_scybalum resource.
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.hard_scybalum);
        } else if (poopList.equals("水様便")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.watery_stools);
        } else if (poopList.equals("兎糞タイプ（硬便）")) {
            poopList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.scybalum);
        }

        return poopList;
    }

    /**
     * Unlike the methods above, matching uses contains and replace, so the keyword may sit inside
     * longer text; every occurrence of it is replaced and the rest of the text is kept. Only the
     * first keyword found in this chain is handled: for "Cough, Rash" the Cough branch runs and
     * Rash stays in English.
     */
    public static String isConditionList(String condition) {

        if (condition.contains("Health")) {
            condition = condition.replace("Health", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.fit)); // 健康
        } else if (condition.contains("Cough")) {
            condition = condition.replace("Cough", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_cough)); // 咳
        } else if (condition.contains("Runny nose")) {
            condition = condition.replace("Runny nose", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_runny_nose)); // 鼻水
        } else if (condition.contains("Vomit")) {
            condition = condition.replace("Vomit", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_vomit)); // 嘔吐
        } else if (condition.contains("Constipation")) {
            // Like the other branches, only the keyword is replaced, so the rest of the
            // text in the input is kept.
            condition = condition.replace("Constipation", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_constipation)); // 便秘
        } else if (condition.contains("Insect bites")) {
            condition = condition.replace("Insect bites", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_Insect_bites)); // 虫刺され
        } else if (condition.contains("Rash")) {
            // contains is case-sensitive, so this test for "Rash" does not fire on "Diaper rash";
            // its lowercase rash lets that text reach its own branch below.
            condition = condition.replace("Rash", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_rash)); // 発疹
        } else if (condition.contains("Trauma")) {
            condition = condition.replace("Trauma", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_rauma)); // 外傷
        } else if (condition.contains("Diaper rash")) {
            condition = condition.replace("Diaper rash", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_diaper_rash)); // オムツかぶれ
        } else if (condition.contains("健康")) {
            // Japanese keywords are tried only after every English test fails, so text holding any
            // English keyword never has its Japanese keyword translated.
            condition = condition.replace("健康", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.fit)); // 健康
        } else if (condition.contains("咳")) {
            // 咳 is a single character, so any text containing it takes this branch before the
            // longer Japanese keywords below are tried.
            condition = condition.replace("咳", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_cough)); // 咳
        } else if (condition.contains("鼻水")) {
            condition = condition.replace("鼻水", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_runny_nose)); // 鼻水
        } else if (condition.contains("嘔吐")) {
            condition = condition.replace("嘔吐", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_vomit)); // 嘔吐
        } else if (condition.contains("便秘")) {
            condition = condition.replace("便秘", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_constipation)); // 便秘
        } else if (condition.contains("虫刺され")) {
            condition = condition.replace("虫刺され", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_Insect_bites)); // 虫刺され
        } else if (condition.contains("発疹")) {
            condition = condition.replace("発疹", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_rash)); // 発疹
        } else if (condition.contains("外傷")) {
            condition = condition.replace("外傷", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_rauma)); // 外傷
        } else if (condition.contains("オムツかぶれ")) {
            condition = condition.replace("オムツかぶれ", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.health_diaper_rash)); // オムツかぶれ
        }

        // If no keyword is found, the text is returned exactly as received.
        return condition;
    }

    public static String isFamilyList(String familyList) {
        // Exact-match lookup, Japanese labels first and then English ones; for example "By bus"
        // and "バス乗車" both give R.string.by_bus.
        if (familyList.equals("お父さん")) {
            familyList = mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.father); // お父さん
        } else if (familyList.equals("お母さん")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.mother); // お母さん
        } else if (familyList.equals("お兄さん")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.brother); // お兄さん
        } else if (familyList.equals("お姉さん")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.sister); // お姉さん
        } else if (familyList.equals("お爺さん")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.grandfather); // お爺さん
        } else if (familyList.equals("お婆さん")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.grandmother); // お婆さん
        } else if (familyList.equals("バス乗車")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.by_bus); // バス乗車
        } else if (familyList.equals("Father")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.father); // お父さん
        } else if (familyList.equals("Mother")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.mother); // お母さん
        } else if (familyList.equals("Brother")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.brother); // お兄さん
        } else if (familyList.equals("Sister")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.sister); // お姉さん
        } else if (familyList.equals("Grandfather")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.grandfather); // お爺さん
        } else if (familyList.equals("Grandmother")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.grandmother); // お婆さん
        } else if (familyList.equals("By bus")) {
            familyList = mContextWrapper.wrap(ApplicationBaseContext.getAppContext()).getString(R.string.by_bus); // バス乗車
        }
        return familyList;
    }

    /**
     * Finds which fixed message template the notification text holds and replaces its Japanese
     * pieces one by one, leaving text outside those pieces as it was. Only the branch of the first
     * matching template runs.
     */
    public static String isNotification(String notificationList) {
        if (notificationList.contains("の請求書が届いています。")) {
            // replace substitutes every occurrence, so each 年, 月 and 日 anywhere in the message is
            // converted. The phrase checked above contains none of these characters, so swapping
            // them first leaves the phrase intact for its own replacement.
            notificationList = notificationList.replace("年", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_year)); // 年
            notificationList = notificationList.replace("月", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_month)); // 月
            notificationList = notificationList.replace("日", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_day)); // 日
            notificationList = notificationList.replace("の請求書が届いています。", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.received_new_invoice)); // の請求書が届いています。
        } else if (notificationList.contains("の領収書が届いています。")) {
            notificationList = notificationList.replace("年", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_year)); // 年
            // The receipt message uses R.string.calendar_month_empty for 月 instead of
            // calendar_month, and this branch makes no 日 replacement.
            notificationList = notificationList.replace("月", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_month_empty)); // 月
            notificationList = notificationList.replace("の領収書が届いています。", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.received_new_receipt)); // の領収書が届いています。
            // The field labels 園児名 and 閲覧期限 in the message body are translated as well.
            notificationList = notificationList.replace("園児名", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.children_name)); // 園児名
            notificationList = notificationList.replace("閲覧期限", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.read_exp)); // 閲覧期限
        } else if (notificationList.contains("の請求書と領収書が届いています。")) {
            notificationList = notificationList.replace("年", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_year)); // 年
            notificationList = notificationList.replace("月", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.calendar_month_empty)); // 月
            // The whole phrase must be replaced before the separate 請求書 and 領収書 replacements
            // below. If those words were rewritten first, the phrase could no longer be found.
            notificationList = notificationList.replace("の請求書と領収書が届いています。", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.received_new_receipt_invoice)); // の請求書と領収書が届いています。
            notificationList = notificationList.replace("園児名", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.children_name)); // 園児名
            notificationList = notificationList.replace("閲覧期限", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.read_exp)); // 閲覧期限
            notificationList = notificationList.replace("請求書", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.invoice)); // 請求書
            notificationList = notificationList.replace("領収書", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.receipt)); // 領収書
        } else if (notificationList.contains("スクールアルバムに新しい写真追加しました")) {
            // The sentence is replaced first, and then the counter 枚 is swapped wherever it
            // occurs, such as after a photo count.
            notificationList = notificationList.replace("スクールアルバムに新しい写真追加しました", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.new_photo_check_now)); // スクールアルバムに新しい写真追加しました
            notificationList = notificationList.replace("枚", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.pics)); // 枚
        } else if (notificationList.contains("のカレンダーでアンケートを追加しましたので、ご回答お願い致します。")) {
            notificationList = notificationList.replace("のカレンダーでアンケートを追加しましたので、ご回答お願い致します。", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.new_ques_check_now)); // アンケート追加
        } else if (notificationList.contains("作成時間")) {
            notificationList = notificationList.replace("作成時間", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.creation_time)); // 作成時間
        } else if (notificationList.contains("Creation time")) {
            // Both 作成時間 and the English "Creation time" map to R.string.creation_time, so text
            // already in English is also converted to the current language.
            notificationList = notificationList.replace("Creation time", mContextWrapper.wrap(mContextWrapper.wrap(ApplicationBaseContext.getAppContext())).getString(R.string.creation_time)); // 作成時間
        }

        return notificationList;
    }
}
