package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

// Methods that build lookup maps from municipality names to their area codes,
// one map per prefecture.
class PrefectureCode {

    /**
     * 兵庫県
     * @return Map
     */
    public static Map<String, String> prefectureArea28(){
        // A new mutable HashMap is built on every call, so callers may change it without affecting
        // later calls. Iteration order is not insertion order, so a caller that lists these names
        // in a fixed order has to sort them itself.
        Map<String, String> prefecture28 = new HashMap<>();
        // Keys are matched as exact strings. The full-width parentheses and the single space
        // between a city or district and its ward or town must match what the caller passes in. A
        // name that differs in any character makes get() return null.
        prefecture28.put("神戸市（全体）", "100");
        // City-wide entries use "100" and ward entries sit just above it, while ordinary cities
        // start at "201". For example, 神戸市（全体） is "100" and 東灘区 is "101".
        prefecture28.put("神戸市 東灘区", "101");
        prefecture28.put("神戸市 灘区", "102");
        prefecture28.put("神戸市 兵庫区", "105");
        prefecture28.put("神戸市 長田区", "106");
        prefecture28.put("神戸市 須磨区", "107");
        prefecture28.put("神戸市 垂水区", "108");
        prefecture28.put("神戸市 北区", "109");
        prefecture28.put("神戸市 中央区", "110");
        prefecture28.put("神戸市 西区", "111");
        // Codes skip numbers (this list has "210" then "212"), so a code cannot be worked out from
        // a name's position in the list. Each pair has to be entered by hand.
        prefecture28.put("姫路市", "201");
        prefecture28.put("尼崎市", "202");
        prefecture28.put("明石市", "203");
        prefecture28.put("西宮市", "204");
        prefecture28.put("洲本市", "205");
        prefecture28.put("芦屋市", "206");
        prefecture28.put("伊丹市", "207");
        prefecture28.put("相生市", "208");
        prefecture28.put("豊岡市", "209");
        prefecture28.put("加古川市", "210");
        prefecture28.put("赤穂市", "212");
        prefecture28.put("西脇市", "213");
        prefecture28.put("宝塚市", "214");
        prefecture28.put("三木市", "215");
        prefecture28.put("高砂市", "216");
        prefecture28.put("川西市", "217");
        prefecture28.put("小野市", "218");
        prefecture28.put("三田市", "219");
        prefecture28.put("加西市", "220");
        prefecture28.put("篠山市", "221");
        prefecture28.put("養父市", "222");
        prefecture28.put("丹波市", "223");
        prefecture28.put("南あわじ市", "224");
        prefecture28.put("朝来市", "225");
        prefecture28.put("淡路市", "226");
        prefecture28.put("宍粟市", "227");
        prefecture28.put("加東市", "228");
        prefecture28.put("たつの市", "229");
        // District towns use the form "district name, space, town name", and the code comes from
        // the same three-digit series as the cities.
        prefecture28.put("川辺郡 猪名川町", "301");
        prefecture28.put("多可郡 多可町", "365");
        prefecture28.put("加古郡 稲美町", "381");
        prefecture28.put("加古郡 播磨町", "382");
        prefecture28.put("神崎郡 市川町", "442");
        prefecture28.put("神崎郡 福崎町", "443");
        prefecture28.put("神崎郡 神河町", "446");
        prefecture28.put("揖保郡 太子町", "464");
        prefecture28.put("赤穂郡 上郡町", "481");
        prefecture28.put("佐用郡 佐用町", "501");
        prefecture28.put("美方郡 香美町", "585");
        prefecture28.put("美方郡 新温泉町", "586");
        // Within this map every value is distinct, so the map can also be inverted to go from a
        // code back to its name.
        return prefecture28;
    }

    /**
     * 奈良県
     * @return Map
     */
    public static Map<String, String> prefectureArea29(){
        // The same codes appear in other prefectures, for example "201" for both 奈良市 and 和歌山市. A
        // code only identifies a place together with its prefecture, so a caller has to keep track
        // of which method produced it.
        Map<String, String> prefecture29 = new HashMap<>();
        prefecture29.put("奈良市", "201");
        prefecture29.put("大和高田市", "202");
        prefecture29.put("大和郡山市", "203");
        prefecture29.put("天理市", "204");
        prefecture29.put("橿原市", "205");
        prefecture29.put("桜井市", "206");
        prefecture29.put("五條市", "207");
        prefecture29.put("御所市", "208");
        prefecture29.put("生駒市", "209");
        prefecture29.put("香芝市", "210");
        prefecture29.put("葛城市", "211");
        prefecture29.put("宇陀市", "212");
        prefecture29.put("山辺郡 山添村", "322");
        prefecture29.put("生駒郡 平群町", "342");
        prefecture29.put("生駒郡 三郷町", "343");
        prefecture29.put("生駒郡 斑鳩町", "344");
        prefecture29.put("生駒郡 安堵町", "345");
        prefecture29.put("磯城郡 川西町", "361");
        prefecture29.put("磯城郡 三宅町", "362");
        prefecture29.put("磯城郡 田原本町", "363");
        prefecture29.put("宇陀郡 曽爾村", "385");
        prefecture29.put("宇陀郡 御杖村", "386");
        prefecture29.put("高市郡 高取町", "401");
        prefecture29.put("高市郡 明日香村", "402");
        prefecture29.put("北葛城郡 上牧町", "424");
        prefecture29.put("北葛城郡 王寺町", "425");
        prefecture29.put("北葛城郡 広陵町", "426");
        prefecture29.put("北葛城郡 河合町", "427");
        prefecture29.put("吉野郡 吉野町", "441");
        prefecture29.put("吉野郡 大淀町", "442");
        prefecture29.put("吉野郡 下市町", "443");
        prefecture29.put("吉野郡 黒滝村", "444");
        prefecture29.put("吉野郡 天川村", "446");
        prefecture29.put("吉野郡 野迫川村", "447");
        prefecture29.put("吉野郡 十津川村", "449");
        prefecture29.put("吉野郡 下北山村", "450");
        prefecture29.put("吉野郡 上北山村", "451");
        prefecture29.put("吉野郡 川上村", "452");
        prefecture29.put("吉野郡 東吉野村", "453");
        return prefecture29;
    }

    /**
     * 和歌山県
     * @return Map
     */
    public static Map<String, String> prefectureArea30(){
        // Putting the same key twice would silently keep only the later value. Each name here
        // appears once.
        Map<String, String> prefecture30 = new HashMap<>();
        prefecture30.put("和歌山市", "201");
        prefecture30.put("海南市", "202");
        prefecture30.put("橋本市", "203");
        prefecture30.put("有田市", "204");
        prefecture30.put("御坊市", "205");
        prefecture30.put("田辺市", "206");
        prefecture30.put("新宮市", "207");
        prefecture30.put("紀の川市", "208");
        prefecture30.put("岩出市", "209");
        prefecture30.put("海草郡 紀美野町", "304");
        prefecture30.put("伊都郡 かつらぎ町", "341");
        prefecture30.put("伊都郡 九度山町", "343");
        prefecture30.put("伊都郡 高野町", "344");
        prefecture30.put("有田郡 湯浅町", "361");
        prefecture30.put("有田郡 広川町", "362");
        prefecture30.put("有田郡 有田川町", "366");
        prefecture30.put("日高郡 美浜町", "381");
        prefecture30.put("日高郡 日高町", "382");
        prefecture30.put("日高郡 由良町", "383");
        prefecture30.put("日高郡 印南町", "390");
        prefecture30.put("日高郡 みなべ町", "391");
        prefecture30.put("日高郡 日高川町", "392");
        prefecture30.put("西牟婁郡 白浜町", "401");
        prefecture30.put("西牟婁郡 上富田町", "404");
        prefecture30.put("西牟婁郡 すさみ町", "406");
        prefecture30.put("東牟婁郡 那智勝浦町", "421");
        prefecture30.put("東牟婁郡 太地町", "422");
        prefecture30.put("東牟婁郡 古座川町", "424");
        prefecture30.put("東牟婁郡 北山村", "427");
        prefecture30.put("東牟婁郡 串本町", "428");
        return prefecture30;
    }

    /**
     * 鳥取県
     * @return Map
     */
    public static Map<String, String> prefectureArea31(){
        // This prefecture has no city-wide "100" entry, so its lowest code is "201".
        Map<String, String> prefecture31 = new HashMap<>();
        prefecture31.put("鳥取市", "201");
        prefecture31.put("米子市", "202");
        prefecture31.put("倉吉市", "203");
        prefecture31.put("境港市", "204");
        prefecture31.put("岩美郡 岩美町", "302");
        prefecture31.put("八頭郡 若桜町", "325");
        prefecture31.put("八頭郡 智頭町", "328");
        // This key has no district prefix, unlike the other towns in this map. Lookups must use it
        // exactly as written here.
        prefecture31.put("八頭町", "329");
        prefecture31.put("東伯郡 三朝町", "364");
        prefecture31.put("東伯郡 湯梨浜町", "370");
        prefecture31.put("東伯郡 琴浦町", "371");
        prefecture31.put("東伯郡 北栄町", "372");
        prefecture31.put("西伯郡 日吉津村", "384");
        prefecture31.put("西伯郡 大山町", "386");
        prefecture31.put("西伯郡 南部町", "389");
        prefecture31.put("西伯郡 伯耆町", "390");
        prefecture31.put("日野郡 日南町", "401");
        prefecture31.put("日野郡 日野町", "402");
        prefecture31.put("日野郡 江府町", "403");
        return prefecture31;
    }

    /**
     * 島根県
     * @return Map
     */
    public static Map<String, String> prefectureArea32(){
        Map<String, String> prefecture32 = new HashMap<>();
        prefecture32.put("松江市", "201");
        prefecture32.put("浜田市", "202");
        prefecture32.put("出雲市", "203");
        prefecture32.put("益田市", "204");
        prefecture32.put("大田市", "205");
        prefecture32.put("安来市", "206");
        prefecture32.put("江津市", "207");
        prefecture32.put("雲南市", "209");
        prefecture32.put("八束郡 東出雲町", "304");
        prefecture32.put("仁多郡 奥出雲町", "343");
        prefecture32.put("飯石郡 飯南町", "386");
        prefecture32.put("簸川郡 斐川町", "401");
        prefecture32.put("邑智郡 川本町", "441");
        prefecture32.put("邑智郡 美郷町", "448");
        prefecture32.put("邑智郡 邑南町", "449");
        prefecture32.put("鹿足郡 津和野町", "501");
        prefecture32.put("鹿足郡 吉賀町", "505");
        prefecture32.put("隠岐郡 海士町", "525");
        prefecture32.put("隠岐郡 西ノ島町", "526");
        prefecture32.put("隠岐郡 知夫村", "527");
        prefecture32.put("隠岐郡 隠岐の島町", "528");
        return prefecture32;
    }

    /**
     * 岡山県
     * @return Map
     */
    public static Map<String, String> prefectureArea33(){
        Map<String, String> prefecture33 = new HashMap<>();
        // The whole city and its wards are separate keys, so choosing the city as a whole gives
        // "100", not the code of any one ward.
        prefecture33.put("岡山市（全体）", "100");
        prefecture33.put("岡山市 北区", "101");
        prefecture33.put("岡山市 中区", "102");
        prefecture33.put("岡山市 東区", "103");
        prefecture33.put("岡山市 南区", "104");
        prefecture33.put("倉敷市", "202");
        prefecture33.put("津山市", "203");
        prefecture33.put("玉野市", "204");
        prefecture33.put("笠岡市", "205");
        prefecture33.put("井原市", "207");
        prefecture33.put("総社市", "208");
        prefecture33.put("高梁市", "209");
        prefecture33.put("新見市", "210");
        prefecture33.put("備前市", "211");
        prefecture33.put("瀬戸内市", "212");
        prefecture33.put("赤磐市", "213");
        prefecture33.put("真庭市", "214");
        prefecture33.put("美作市", "215");
        prefecture33.put("浅口市", "216");
        prefecture33.put("御津郡 御津町", "301");
        prefecture33.put("和気郡 和気町", "346");
        prefecture33.put("児島郡 灘崎町", "401");
        prefecture33.put("都窪郡 早島町", "423");
        prefecture33.put("浅口郡 里庄町", "445");
        prefecture33.put("小田郡 矢掛町", "461");
        prefecture33.put("真庭郡 新庄村", "586");
        prefecture33.put("苫田郡 鏡野町", "606");
        prefecture33.put("勝田郡 勝央町", "622");
        prefecture33.put("勝田郡 奈義町", "623");
        prefecture33.put("英田郡 西粟倉村", "643");
        prefecture33.put("久米郡 久米南町", "663");
        prefecture33.put("久米郡 美咲町", "666");
        prefecture33.put("加賀郡 吉備中央町", "681");
        return prefecture33;
    }

    /**
     * 広島県
     * @return Map
     */
    public static Map<String, String> prefectureArea34(){
        Map<String, String> prefecture34 = new HashMap<>();
        // Ward codes run from "101" to "108" under the city-wide "100" entry. A new ward would
        // need its own key in the same "city, space, ward" form.
        prefecture34.put("広島市（全体）", "100");
        prefecture34.put("広島市 中区", "101");
        prefecture34.put("広島市 東区", "102");
        prefecture34.put("広島市 南区", "103");
        prefecture34.put("広島市 西区", "104");
        prefecture34.put("広島市 安佐南区", "105");
        prefecture34.put("広島市 安佐北区", "106");
        prefecture34.put("広島市 安芸区", "107");
        prefecture34.put("広島市 佐伯区", "108");
        prefecture34.put("呉市", "202");
        prefecture34.put("竹原市", "203");
        prefecture34.put("三原市", "204");
        prefecture34.put("尾道市", "205");
        prefecture34.put("福山市", "207");
        prefecture34.put("府中市", "208");
        prefecture34.put("三次市", "209");
        prefecture34.put("庄原市", "210");
        prefecture34.put("大竹市", "211");
        prefecture34.put("東広島市", "212");
        prefecture34.put("廿日市市", "213");
        prefecture34.put("安芸高田市", "214");
        prefecture34.put("江田島市", "215");
        prefecture34.put("安芸郡 府中町", "302");
        prefecture34.put("安芸郡 海田町", "304");
        prefecture34.put("安芸郡 熊野町", "307");
        prefecture34.put("安芸郡 坂町", "309");
        prefecture34.put("山県郡 安芸太田町", "368");
        prefecture34.put("山県郡 北広島町", "369");
        prefecture34.put("豊田郡 大崎上島町", "431");
        prefecture34.put("世羅郡 世羅町", "462");
        prefecture34.put("沼隈郡 内海町", "481");
        prefecture34.put("沼隈郡 沼隈町", "482");
        prefecture34.put("芦品郡 新市町", "524");
        // The returned map is never null and never empty.
        return prefecture34;
    }
}
