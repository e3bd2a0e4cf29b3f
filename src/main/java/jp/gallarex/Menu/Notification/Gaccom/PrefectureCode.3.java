package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup maps from municipality names to area codes, one method for each prefecture area group.
 */
class PrefectureCode {

    /**
     * Builds the lookup for area group 7. Keys must match exactly, and a name that is not listed
     * gives null from get(). Codes are three-digit strings that skip numbers (no "206" here), so a
     * code cannot be worked out by counting entries.
     */
    public static Map<String, String> prefectureArea7() {
        // A new HashMap is built on every call, so a caller can change its copy without affecting
        // later calls, but each call pays for all the puts again.
        Map<String, String> map = new HashMap<>();

        // Cities are keyed by their name alone, and their codes start with 2.
        map.put("福島市", "201");
        map.put("会津若松市", "202");
        map.put("郡山市", "203");
        map.put("いわき市", "204");
        map.put("白河市", "205");
        map.put("須賀川市", "207");
        map.put("喜多方市", "208");
        map.put("相馬市", "209");
        map.put("二本松市", "210");
        map.put("田村市", "211");
        map.put("南相馬市", "212");
        map.put("伊達市", "213");
        map.put("本宮市", "214");
        // Towns and villages are keyed as district name, one space, then town name. Their codes
        // start with 3 or higher, which keeps them apart from the 2xx city codes.
        map.put("伊達郡 桑折町", "301");
        map.put("伊達郡 川俣町", "308");
        map.put("安達郡 大玉村", "322");
        map.put("安達郡 東和町", "326");
        map.put("岩瀬郡 鏡石町", "342");
        map.put("岩瀬郡 天栄村", "344");
        map.put("南会津郡 下郷町", "362");
        map.put("南会津郡 檜枝岐村", "364");
        map.put("南会津郡 只見町", "367");
        map.put("南会津郡 南会津町", "368");
        map.put("耶麻郡 北塩原村", "402");
        map.put("耶麻郡 西会津町", "405");
        map.put("耶麻郡 磐梯町", "407");
        map.put("耶麻郡 猪苗代町", "408");
        map.put("河沼郡 会津坂下町", "421");
        map.put("河沼郡 湯川村", "422");
        map.put("河沼郡 柳津町", "423");
        // The same town name can appear in other groups under another district (this 昭和村 and the
        // one in group 10). The district prefix is what keeps the keys distinct.
        map.put("大沼郡 三島町", "444");
        map.put("大沼郡 金山町", "445");
        map.put("大沼郡 昭和村", "446");
        map.put("大沼郡 会津美里町", "447");
        map.put("西白河郡 西郷村", "461");
        map.put("西白河郡 泉崎村", "464");
        map.put("西白河郡 中島村", "465");
        map.put("西白河郡 矢吹町", "466");
        map.put("東白川郡 棚倉町", "481");
        map.put("東白川郡 矢祭町", "482");
        map.put("東白川郡 塙町", "483");
        map.put("東白川郡 鮫川村", "484");
        map.put("石川郡 石川町", "501");
        map.put("石川郡 玉川村", "502");
        map.put("石川郡 平田村", "503");
        map.put("石川郡 浅川町", "504");
        map.put("石川郡 古殿町", "505");
        map.put("田村郡 三春町", "521");
        map.put("田村郡 小野町", "522");
        map.put("双葉郡 広野町", "541");
        map.put("双葉郡 楢葉町", "542");
        map.put("双葉郡 富岡町", "543");
        map.put("双葉郡 川内村", "544");
        map.put("双葉郡 大熊町", "545");
        map.put("双葉郡 双葉町", "546");
        map.put("双葉郡 浪江町", "547");
        map.put("双葉郡 葛尾村", "548");
        map.put("相馬郡 新地町", "561");
        map.put("相馬郡 飯舘村", "564");

        return map;
    }

    /**
     * Area group 8. Codes such as "201" repeat in every group, so a code only identifies a place
     * together with its group.
     */
    public static Map<String, String> prefectureArea8() {
        Map<String, String> map = new HashMap<>();

        map.put("水戸市", "201");
        map.put("日立市", "202");
        map.put("土浦市", "203");
        map.put("古河市", "204");
        map.put("石岡市", "205");
        map.put("結城市", "207");
        map.put("龍ヶ崎市", "208");
        map.put("下妻市", "210");
        map.put("常総市", "211");
        map.put("常陸太田市", "212");
        map.put("高萩市", "214");
        map.put("北茨城市", "215");
        map.put("笠間市", "216");
        map.put("取手市", "217");
        map.put("牛久市", "219");
        map.put("つくば市", "220");
        map.put("ひたちなか市", "221");
        map.put("鹿嶋市", "222");
        map.put("潮来市", "223");
        map.put("守谷市", "224");
        map.put("常陸大宮市", "225");
        map.put("那珂市", "226");
        map.put("筑西市", "227");
        map.put("坂東市", "228");
        map.put("稲敷市", "229");
        map.put("かすみがうら市", "230");
        map.put("桜川市", "231");
        map.put("神栖市", "232");
        map.put("行方市", "233");
        map.put("鉾田市", "234");
        map.put("つくばみらい市", "235");
        map.put("小美玉市", "236");
        map.put("東茨城郡 茨城町", "302");
        map.put("東茨城郡 大洗町", "309");
        map.put("東茨城郡 城里町", "310");
        map.put("那珂郡 東海村", "341");
        map.put("久慈郡 大子町", "364");
        // This key and "神栖市" ("232") are separate entries with different codes. Which code a
        // lookup gets depends only on the exact key text.
        map.put("鹿島郡 神栖町", "406");
        map.put("稲敷郡 美浦村", "442");
        map.put("稲敷郡 阿見町", "443");
        map.put("稲敷郡 茎崎町", "445");
        map.put("稲敷郡 河内町", "447");
        map.put("結城郡 八千代町", "521");
        map.put("猿島郡 五霞村", "542");
        map.put("猿島郡 境町", "546");
        map.put("北相馬郡 利根町", "564");

        return map;
    }

    /**
     * Area group 9, keyed and coded like the other groups.
     */
    public static Map<String, String> prefectureArea9() {
        Map<String, String> map = new HashMap<>();

        map.put("宇都宮市", "201");
        map.put("足利市", "202");
        map.put("栃木市", "203");
        map.put("佐野市", "204");
        map.put("鹿沼市", "205");
        map.put("日光市", "206");
        map.put("小山市", "208");
        map.put("真岡市", "209");
        map.put("大田原市", "210");
        map.put("矢板市", "211");
        map.put("那須塩原市", "213");
        map.put("さくら市", "214");
        map.put("那須烏山市", "215");
        map.put("下野市", "216");
        map.put("河内郡 上三川町", "301");
        map.put("上都賀郡 西方町", "321");
        map.put("芳賀郡 益子町", "342");
        map.put("芳賀郡 茂木町", "343");
        map.put("芳賀郡 市貝町", "344");
        map.put("芳賀郡 芳賀町", "345");
        map.put("下都賀郡 壬生町", "361");
        map.put("下都賀郡 野木町", "364");
        map.put("下都賀郡 岩舟町", "367");
        map.put("塩谷郡 塩谷町", "384");
        map.put("塩谷郡 高根沢町", "386");
        map.put("那須郡 那須町", "407");
        map.put("那須郡 那珂川町", "411");

        return map;
    }

    /**
     * Area group 10, keyed and coded like the other groups.
     */
    public static Map<String, String> prefectureArea10() {
        Map<String, String> map = new HashMap<>();

        map.put("前橋市", "201");
        map.put("高崎市", "202");
        map.put("桐生市", "203");
        map.put("伊勢崎市", "204");
        map.put("太田市", "205");
        map.put("沼田市", "206");
        map.put("館林市", "207");
        map.put("渋川市", "208");
        map.put("藤岡市", "209");
        map.put("富岡市", "210");
        map.put("安中市", "211");
        map.put("みどり市", "212");
        map.put("北群馬郡 榛東村", "344");
        map.put("北群馬郡 吉岡町", "345");
        map.put("多野郡 上野村", "366");
        map.put("多野郡 神流町", "367");
        map.put("甘楽郡 下仁田町", "382");
        map.put("甘楽郡 南牧村", "383");
        map.put("甘楽郡 甘楽町", "384");
        map.put("吾妻郡 中之条町", "421");
        map.put("吾妻郡 長野原町", "424");
        map.put("吾妻郡 嬬恋村", "425");
        map.put("吾妻郡 草津町", "426");
        map.put("吾妻郡 六合村", "427");
        map.put("吾妻郡 高山村", "428");
        map.put("吾妻郡 東吾妻町", "429");
        map.put("利根郡 白沢村", "441");
        map.put("利根郡 川場村", "444");
        map.put("利根郡 昭和村", "448");
        map.put("利根郡 みなかみ町", "449");
        map.put("佐波郡 玉村町", "464");
        map.put("邑楽郡 板倉町", "521");
        map.put("邑楽郡 明和町", "522");
        map.put("邑楽郡 千代田町", "523");
        map.put("邑楽郡 大泉町", "524");
        map.put("邑楽郡 邑楽町", "525");

        return map;
    }

    /**
     * Area group 11 is the only group here with 1xx codes, which its ward entries use.
     */
    public static Map<String, String> prefectureArea11() {
        Map<String, String> map = new HashMap<>();

        // Wards are keyed as city name, one space, then ward name, and take 101 to 110, below
        // every city code.
        map.put("さいたま市 西区", "101");
        map.put("さいたま市 北区", "102");
        map.put("さいたま市 大宮区", "103");
        map.put("さいたま市 見沼区", "104");
        map.put("さいたま市 中央区", "105");
        map.put("さいたま市 桜区", "106");
        map.put("さいたま市 浦和区", "107");
        map.put("さいたま市 南区", "108");
        map.put("さいたま市 緑区", "109");
        map.put("さいたま市 岩槻区", "110");
        map.put("川越市", "201");
        map.put("熊谷市", "202");
        map.put("川口市", "203");
        map.put("行田市", "206");
        map.put("秩父市", "207");
        map.put("所沢市", "208");
        map.put("飯能市", "209");
        map.put("加須市", "210");
        map.put("本庄市", "211");
        map.put("東松山市", "212");
        map.put("春日部市", "214");
        map.put("狭山市", "215");
        map.put("羽生市", "216");
        map.put("鴻巣市", "217");
        map.put("深谷市", "218");
        map.put("上尾市", "219");
        map.put("草加市", "221");
        map.put("越谷市", "222");
        map.put("蕨市", "223");
        map.put("戸田市", "224");
        map.put("入間市", "225");
        map.put("鳩ヶ谷市", "226");
        map.put("朝霞市", "227");
        map.put("志木市", "228");
        map.put("和光市", "229");
        map.put("新座市", "230");
        map.put("桶川市", "231");
        map.put("久喜市", "232");
        map.put("北本市", "233");
        map.put("八潮市", "234");
        map.put("富士見市", "235");
        map.put("三郷市", "237");
        map.put("蓮田市", "238");
        map.put("坂戸市", "239");
        map.put("幸手市", "240");
        map.put("鶴ヶ島市", "241");
        map.put("日高市", "242");
        map.put("吉川市", "243");
        map.put("ふじみ野市", "245");
        map.put("白岡市", "246");
        map.put("北足立郡 伊奈町", "301");
        map.put("入間郡 三芳町", "324");
        map.put("入間郡 毛呂山町", "326");
        map.put("入間郡 越生町", "327");
        map.put("比企郡 滑川町", "341");
        map.put("比企郡 嵐山町", "342");
        map.put("比企郡 小川町", "343");
        map.put("比企郡 川島町", "346");
        map.put("比企郡 吉見町", "347");
        map.put("比企郡 鳩山町", "348");
        map.put("比企郡 ときがわ町", "349");
        map.put("秩父郡 横瀬町", "361");
        map.put("秩父郡 皆野町", "362");
        map.put("秩父郡 長瀞町", "363");
        map.put("秩父郡 小鹿野町", "365");
        map.put("秩父郡 東秩父村", "369");
        map.put("児玉郡 美里町", "381");
        map.put("児玉郡 神川町", "383");
        map.put("児玉郡 上里町", "385");
        map.put("大里郡 寄居町", "408");
        map.put("南埼玉郡 宮代町", "442");
        // Both this entry ("445") and "白岡市" ("246") are kept. If a key were put twice, the later
        // value would silently replace the earlier one.
        map.put("南埼玉郡 白岡町", "445");
        map.put("北葛飾郡 杉戸町", "464");
        map.put("北葛飾郡 松伏町", "465");

        return map;
    }

}
