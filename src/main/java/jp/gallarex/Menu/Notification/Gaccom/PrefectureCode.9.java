package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

// Lookup maps from municipality names to area codes, one method per prefecture number.
class PrefectureCode {

        //４３番
        public static Map<String, String> prefectureArea43() {
            // A new HashMap is built on every call, so each caller gets its own map and can change
            // it without affecting other callers. The cost is that every call rebuilds about fifty
            // entries. Iteration follows hash order, not the order of the put calls, so a list
            // shown from this map needs its own sort.
            Map<String, String> prefectureList = new HashMap<>();
            // Keys must match exactly, including the full-width parentheses here and the single
            // space between city and ward. A name that differs in any character makes get return
            // null.
            prefectureList.put("熊本市（全体）", "100");
            prefectureList.put("熊本市 中央区", "101");
            prefectureList.put("熊本市 東区", "102");
            prefectureList.put("熊本市 西区", "103");
            prefectureList.put("熊本市 南区", "104");
            prefectureList.put("熊本市 北区", "105");
            // In this method the plain city codes start at 202. 熊本市 is keyed by ward under 100 to
            // 105 above, with 100 for the whole city.
            prefectureList.put("八代市", "202");
            prefectureList.put("人吉市", "203");
            prefectureList.put("荒尾市", "204");
            prefectureList.put("水俣市", "205");
            prefectureList.put("玉名市", "206");
            prefectureList.put("山鹿市", "208");
            prefectureList.put("菊池市", "210");
            prefectureList.put("宇土市", "211");
            prefectureList.put("上天草市", "212");
            prefectureList.put("宇城市", "213");
            prefectureList.put("阿蘇市", "214");
            prefectureList.put("天草市", "215");
            prefectureList.put("合志市", "216");
            // District towns are keyed as district name, one space, then town name. A lookup by
            // the town name alone finds nothing.
            prefectureList.put("下益城郡 富合町", "342");
            prefectureList.put("下益城郡 美里町", "348");
            prefectureList.put("玉名郡 玉東町", "364");
            prefectureList.put("玉名郡 南関町", "367");
            prefectureList.put("玉名郡 長洲町", "368");
            prefectureList.put("玉名郡 和水町", "369");
            prefectureList.put("菊池郡 大津町", "403");
            prefectureList.put("菊池郡 菊陽町", "404");
            prefectureList.put("阿蘇郡 南小国町", "423");
            prefectureList.put("阿蘇郡 小国町", "424");
            prefectureList.put("阿蘇郡 産山村", "425");
            prefectureList.put("阿蘇郡 高森町", "428");
            prefectureList.put("阿蘇郡 西原村", "432");
            prefectureList.put("阿蘇郡 南阿蘇村", "433");
            prefectureList.put("上益城郡 御船町", "441");
            prefectureList.put("上益城郡 嘉島町", "442");
            prefectureList.put("上益城郡 益城町", "443");
            prefectureList.put("上益城郡 甲佐町", "444");
            prefectureList.put("上益城郡 山都町", "447");
            prefectureList.put("八代郡 氷川町", "468");
            prefectureList.put("葦北郡 芦北町", "482");
            prefectureList.put("葦北郡 津奈木町", "484");
            prefectureList.put("球磨郡 錦町", "501");
            prefectureList.put("球磨郡 多良木町", "505");
            prefectureList.put("球磨郡 湯前町", "506");
            prefectureList.put("球磨郡 水上村", "507");
            prefectureList.put("球磨郡 相良村", "510");
            prefectureList.put("球磨郡 五木村", "511");
            prefectureList.put("球磨郡 山江村", "512");
            prefectureList.put("球磨郡 球磨村", "513");
            prefectureList.put("球磨郡 あさぎり町", "514");
            // Within each method every code is distinct, so a reverse lookup by code gives at most
            // one name per prefecture. A repeated key passed to put would silently keep only the
            // later code.
            prefectureList.put("天草郡 苓北町", "531");
            // The returned map is mutable and never shared, so changes made by a caller do not
            // reach the next call.
            return prefectureList;
        }

        //４４番
        public static Map<String, String> prefectureArea44() {
            // Same behaviour as prefectureArea43: a fresh map per call, hash iteration order, and
            // null for any name not listed.
            Map<String, String> prefectureList = new HashMap<>();
            // The same code recurs across prefectures: "201" is 大分市 here, 宮崎市 in 45, 鹿児島市 in 46
            // and 那覇市 in 47. A code is only unique when paired with its prefecture number.
            prefectureList.put("大分市", "201");
            prefectureList.put("別府市", "202");
            prefectureList.put("中津市", "203");
            prefectureList.put("日田市", "204");
            prefectureList.put("佐伯市", "205");
            prefectureList.put("臼杵市", "206");
            prefectureList.put("津久見市", "207");
            prefectureList.put("竹田市", "208");
            prefectureList.put("豊後高田市", "209");
            prefectureList.put("杵築市", "210");
            prefectureList.put("宇佐市", "211");
            prefectureList.put("豊後大野市", "212");
            prefectureList.put("由布市", "213");
            prefectureList.put("国東市", "214");
            prefectureList.put("東国東郡 姫島村", "322");
            prefectureList.put("速見郡 日出町", "341");
            prefectureList.put("玖珠郡 九重町", "461");
            prefectureList.put("玖珠郡 玖珠町", "462");
            return prefectureList;
        }

        //４５番
        public static Map<String, String> prefectureArea45() {
            // Same behaviour as prefectureArea43: a fresh map per call, hash iteration order, and
            // null for any name not listed.
            Map<String, String> prefectureList = new HashMap<>();
            prefectureList.put("宮崎市", "201");
            prefectureList.put("都城市", "202");
            prefectureList.put("延岡市", "203");
            prefectureList.put("日南市", "204");
            prefectureList.put("小林市", "205");
            prefectureList.put("日向市", "206");
            prefectureList.put("串間市", "207");
            prefectureList.put("西都市", "208");
            prefectureList.put("えびの市", "209");
            prefectureList.put("北諸県郡 三股町", "341");
            prefectureList.put("西諸県郡 高原町", "361");
            prefectureList.put("東諸県郡 国富町", "382");
            prefectureList.put("東諸県郡 綾町", "383");
            prefectureList.put("児湯郡 高鍋町", "401");
            prefectureList.put("児湯郡 新富町", "402");
            prefectureList.put("児湯郡 西米良村", "403");
            prefectureList.put("児湯郡 木城町", "404");
            prefectureList.put("児湯郡 川南町", "405");
            prefectureList.put("児湯郡 都農町", "406");
            prefectureList.put("東臼杵郡 門川町", "421");
            prefectureList.put("東臼杵郡 諸塚村", "429");
            prefectureList.put("東臼杵郡 椎葉村", "430");
            prefectureList.put("東臼杵郡 美郷町", "431");
            prefectureList.put("西臼杵郡 高千穂町", "441");
            prefectureList.put("西臼杵郡 日之影町", "442");
            prefectureList.put("西臼杵郡 五ヶ瀬町", "443");
            return prefectureList;
        }

        //４６番
        public static Map<String, String> prefectureArea46() {
            // Same behaviour as prefectureArea43: a fresh map per call, hash iteration order, and
            // null for any name not listed.
            Map<String, String> prefectureList = new HashMap<>();
            prefectureList.put("鹿児島市", "201");
            prefectureList.put("鹿屋市", "203");
            prefectureList.put("枕崎市", "204");
            prefectureList.put("阿久根市", "206");
            prefectureList.put("出水市", "208");
            prefectureList.put("指宿市", "210");
            prefectureList.put("西之表市", "213");
            prefectureList.put("垂水市", "214");
            prefectureList.put("薩摩川内市", "215");
            prefectureList.put("日置市", "216");
            prefectureList.put("曽於市", "217");
            prefectureList.put("霧島市", "218");
            prefectureList.put("いちき串木野市", "219");
            prefectureList.put("南さつま市", "220");
            prefectureList.put("志布志市", "221");
            prefectureList.put("奄美市", "222");
            prefectureList.put("南九州市", "223");
            prefectureList.put("伊佐市", "224");
            prefectureList.put("姶良市", "225");
            prefectureList.put("鹿児島郡 十島村", "304");
            prefectureList.put("川辺郡 川辺町", "345");
            prefectureList.put("薩摩郡 さつま町", "392");
            prefectureList.put("姶良郡 湧水町", "452");
            prefectureList.put("曽於郡 大崎町", "468");
            prefectureList.put("肝属郡 東串良町", "482");
            prefectureList.put("肝属郡 錦江町", "490");
            prefectureList.put("肝属郡 南大隅町", "491");
            prefectureList.put("肝属郡 肝付町", "492");
            prefectureList.put("熊毛郡 中種子町", "501");
            prefectureList.put("熊毛郡 南種子町", "502");
            prefectureList.put("熊毛郡 屋久島町", "505");
            prefectureList.put("大島郡 大和村", "523");
            prefectureList.put("大島郡 宇検村", "524");
            prefectureList.put("大島郡 瀬戸内町", "525");
            prefectureList.put("大島郡 龍郷町", "527");
            prefectureList.put("大島郡 喜界町", "529");
            prefectureList.put("大島郡 徳之島町", "530");
            prefectureList.put("大島郡 天城町", "531");
            prefectureList.put("大島郡 伊仙町", "532");
            prefectureList.put("大島郡 和泊町", "533");
            prefectureList.put("大島郡 知名町", "534");
            prefectureList.put("大島郡 与論町", "535");
            return prefectureList;
        }

        //４７番
        public static Map<String, String> prefectureArea47() {
            // Same behaviour as prefectureArea43: a fresh map per call, hash iteration order, and
            // null for any name not listed.
            Map<String, String> prefectureList = new HashMap<>();
            prefectureList.put("那覇市", "201");
            prefectureList.put("宜野湾市", "205");
            prefectureList.put("石垣市", "207");
            prefectureList.put("浦添市", "208");
            prefectureList.put("名護市", "209");
            prefectureList.put("糸満市", "210");
            prefectureList.put("沖縄市", "211");
            prefectureList.put("豊見城市", "212");
            prefectureList.put("うるま市", "213");
            prefectureList.put("宮古島市", "214");
            prefectureList.put("南城市", "215");
            prefectureList.put("国頭郡 国頭村", "301");
            prefectureList.put("国頭郡 大宜味村", "302");
            prefectureList.put("国頭郡 東村", "303");
            prefectureList.put("国頭郡 今帰仁村", "306");
            prefectureList.put("国頭郡 本部町", "308");
            prefectureList.put("国頭郡 恩納村", "311");
            prefectureList.put("国頭郡 宜野座村", "313");
            prefectureList.put("国頭郡 金武町", "314");
            prefectureList.put("国頭郡 伊江村", "315");
            prefectureList.put("中頭郡 読谷村", "324");
            prefectureList.put("中頭郡 嘉手納町", "325");
            prefectureList.put("中頭郡 北谷町", "326");
            prefectureList.put("中頭郡 北中城村", "327");
            prefectureList.put("中頭郡 中城村", "328");
            prefectureList.put("中頭郡 西原町", "329");
            prefectureList.put("島尻郡 与那原町", "348");
            prefectureList.put("島尻郡 南風原町", "350");
            prefectureList.put("島尻郡 渡嘉敷村", "353");
            prefectureList.put("島尻郡 座間味村", "354");
            prefectureList.put("島尻郡 粟国村", "355");
            prefectureList.put("島尻郡 渡名喜村", "356");
            prefectureList.put("島尻郡 南大東村", "357");
            prefectureList.put("島尻郡 北大東村", "358");
            prefectureList.put("島尻郡 伊平屋村", "359");
            prefectureList.put("島尻郡 伊是名村", "360");
            prefectureList.put("島尻郡 久米島町", "361");
            prefectureList.put("島尻郡 八重瀬町", "362");
            prefectureList.put("宮古郡 多良間村", "375");
            prefectureList.put("八重山郡 竹富町", "381");
            prefectureList.put("八重山郡 与那国町", "382");
            return prefectureList;
        }
}
