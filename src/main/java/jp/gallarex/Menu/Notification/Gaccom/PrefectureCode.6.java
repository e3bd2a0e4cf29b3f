package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

// Lookup tables that map area names to their area codes, one table per prefecture.
class PrefectureCode {

    /**
     * Keys must match exactly, including the full-width parentheses and the single half-width
     * space, or Map.get returns null.
     */
    public static Map<String, String> prefectureArea23() {
        // A fresh HashMap is built on every call, so callers can change their copy without
        // affecting later calls. HashMap does not keep the order of the puts below, so a list
        // built from its keys comes out unordered.
        Map<String, String> map = new HashMap<>();
        // The whole-city entry sits next to its ward entries. Its code 100 is one below the first
        // ward, 101.
        map.put("名古屋市（全体）", "100");
        map.put("名古屋市 千種区", "101");
        map.put("名古屋市 東区", "102");
        map.put("名古屋市 北区", "103");
        map.put("名古屋市 西区", "104");
        map.put("名古屋市 中村区", "105");
        map.put("名古屋市 中区", "106");
        map.put("名古屋市 昭和区", "107");
        map.put("名古屋市 瑞穂区", "108");
        map.put("名古屋市 熱田区", "109");
        map.put("名古屋市 中川区", "110");
        map.put("名古屋市 港区", "111");
        map.put("名古屋市 南区", "112");
        map.put("名古屋市 守山区", "113");
        map.put("名古屋市 緑区", "114");
        map.put("名古屋市 名東区", "115");
        map.put("名古屋市 天白区", "116");
        // City codes run in the 2xx range. Each code appears only once in this table, so the map
        // can be inverted without clashes.
        map.put("豊橋市", "201");
        map.put("岡崎市", "202");
        map.put("一宮市", "203");
        map.put("瀬戸市", "204");
        map.put("半田市", "205");
        map.put("春日井市", "206");
        map.put("豊川市", "207");
        map.put("津島市", "208");
        map.put("碧南市", "209");
        map.put("刈谷市", "210");
        map.put("豊田市", "211");
        map.put("安城市", "212");
        map.put("西尾市", "213");
        map.put("蒲郡市", "214");
        map.put("犬山市", "215");
        map.put("常滑市", "216");
        map.put("江南市", "217");
        // There is no 218; codes skip numbers, so a code cannot be worked out by counting entries.
        map.put("小牧市", "219");
        map.put("稲沢市", "220");
        map.put("新城市", "221");
        map.put("東海市", "222");
        map.put("大府市", "223");
        map.put("知多市", "224");
        map.put("知立市", "225");
        map.put("尾張旭市", "226");
        map.put("高浜市", "227");
        map.put("岩倉市", "228");
        map.put("豊明市", "229");
        map.put("日進市", "230");
        map.put("田原市", "231");
        map.put("愛西市", "232");
        map.put("清須市", "233");
        map.put("北名古屋市", "234");
        map.put("弥富市", "235");
        map.put("みよし市", "236");
        map.put("あま市", "237");
        map.put("長久手市", "238");
        // District towns use "district name, space, town name" as the key, and their codes start
        // at 302.
        map.put("愛知郡 東郷町", "302");
        map.put("愛知郡 長久手町", "304");
        map.put("西春日井郡 豊山町", "342");
        map.put("丹羽郡 大口町", "361");
        map.put("丹羽郡 扶桑町", "362");
        map.put("海部郡 大治町", "424");
        map.put("海部郡 蟹江町", "425");
        map.put("海部郡 飛島村", "427");
        map.put("海部郡 弥富町", "428");
        map.put("知多郡 阿久比町", "441");
        map.put("知多郡 東浦町", "442");
        map.put("知多郡 南知多町", "445");
        map.put("知多郡 美浜町", "446");
        map.put("知多郡 武豊町", "447");
        map.put("幡豆郡 一色町", "481");
        map.put("幡豆郡 吉良町", "482");
        map.put("幡豆郡 幡豆町", "483");
        map.put("額田郡 幸田町", "501");
        map.put("北設楽郡 設楽町", "561");
        map.put("北設楽郡 東栄町", "562");
        map.put("北設楽郡 豊根村", "563");
        return map;
    }

    public static Map<String, String> prefectureArea24() {
        Map<String, String> map = new HashMap<>();
        // The same code strings repeat across tables. "201" is 津市 here but 豊橋市 in
        // prefectureArea23, so a code only means something together with the table it came from.
        map.put("津市", "201");
        map.put("四日市市", "202");
        map.put("伊勢市", "203");
        map.put("松阪市", "204");
        map.put("桑名市", "205");
        map.put("鈴鹿市", "207");
        map.put("名張市", "208");
        map.put("尾鷲市", "209");
        map.put("亀山市", "210");
        map.put("鳥羽市", "211");
        map.put("熊野市", "212");
        map.put("いなべ市", "214");
        map.put("志摩市", "215");
        map.put("伊賀市", "216");
        map.put("桑名郡 木曽岬町", "303");
        map.put("員弁郡 東員町", "324");
        map.put("三重郡 菰野町", "341");
        map.put("三重郡 朝日町", "343");
        map.put("三重郡 川越町", "344");
        map.put("多気郡 多気町", "441");
        map.put("多気郡 明和町", "442");
        map.put("多気郡 大台町", "443");
        map.put("度会郡 玉城町", "461");
        map.put("度会郡 紀勢町", "467");
        map.put("度会郡 大内山村", "469");
        map.put("度会郡 度会町", "470");
        map.put("度会郡 大紀町", "471");
        map.put("度会郡 南伊勢町", "472");
        map.put("北牟婁郡 紀北町", "543");
        map.put("南牟婁郡 御浜町", "561");
        map.put("南牟婁郡 紀宝町", "562");
        return map;
    }

    public static Map<String, String> prefectureArea25() {
        Map<String, String> map = new HashMap<>();
        map.put("大津市", "201");
        map.put("彦根市", "202");
        map.put("長浜市", "203");
        map.put("近江八幡市", "204");
        map.put("草津市", "206");
        map.put("守山市", "207");
        map.put("栗東市", "208");
        map.put("甲賀市", "209");
        map.put("野洲市", "210");
        map.put("湖南市", "211");
        map.put("高島市", "212");
        map.put("東近江市", "213");
        map.put("米原市", "214");
        map.put("蒲生郡 日野町", "383");
        map.put("蒲生郡 竜王町", "384");
        map.put("愛知郡 愛荘町", "425");
        map.put("犬上郡 豊郷町", "441");
        map.put("犬上郡 甲良町", "442");
        map.put("犬上郡 多賀町", "443");
        return map;
    }

    public static Map<String, String> prefectureArea26() {
        Map<String, String> map = new HashMap<>();
        map.put("京都市（全体）", "100");
        map.put("京都市 北区", "101");
        map.put("京都市 上京区", "102");
        map.put("京都市 左京区", "103");
        map.put("京都市 中京区", "104");
        map.put("京都市 東山区", "105");
        map.put("京都市 下京区", "106");
        map.put("京都市 南区", "107");
        map.put("京都市 右京区", "108");
        map.put("京都市 伏見区", "109");
        map.put("京都市 山科区", "110");
        map.put("京都市 西京区", "111");
        map.put("福知山市", "201");
        map.put("舞鶴市", "202");
        map.put("綾部市", "203");
        map.put("宇治市", "204");
        map.put("宮津市", "205");
        map.put("亀岡市", "206");
        map.put("城陽市", "207");
        map.put("向日市", "208");
        map.put("長岡京市", "209");
        map.put("八幡市", "210");
        map.put("京田辺市", "211");
        map.put("京丹後市", "212");
        map.put("南丹市", "213");
        map.put("木津川市", "214");
        map.put("乙訓郡 大山崎町", "303");
        map.put("久世郡 久御山町", "322");
        map.put("綴喜郡 井手町", "343");
        map.put("綴喜郡 宇治田原町", "344");
        map.put("相楽郡 笠置町", "364");
        map.put("相楽郡 和束町", "365");
        map.put("相楽郡 精華町", "366");
        map.put("相楽郡 南山城村", "367");
        map.put("船井郡 京丹波町", "407");
        map.put("与謝郡 伊根町", "463");
        map.put("与謝郡 与謝野町", "465");
        return map;
    }

    public static Map<String, String> prefectureArea27() {
        Map<String, String> map = new HashMap<>();
        // Wards of this city use 102 to 128 with gaps, not a plain 101 upward run.
        map.put("大阪市（全体）", "100");
        map.put("大阪市 都島区", "102");
        map.put("大阪市 福島区", "103");
        map.put("大阪市 此花区", "104");
        map.put("大阪市 西区", "106");
        map.put("大阪市 港区", "107");
        map.put("大阪市 大正区", "108");
        map.put("大阪市 天王寺区", "109");
        map.put("大阪市 浪速区", "111");
        map.put("大阪市 西淀川区", "113");
        map.put("大阪市 東淀川区", "114");
        map.put("大阪市 東成区", "115");
        map.put("大阪市 生野区", "116");
        map.put("大阪市 旭区", "117");
        map.put("大阪市 城東区", "118");
        map.put("大阪市 阿倍野区", "119");
        map.put("大阪市 住吉区", "120");
        map.put("大阪市 東住吉区", "121");
        map.put("大阪市 西成区", "122");
        map.put("大阪市 淀川区", "123");
        map.put("大阪市 鶴見区", "124");
        map.put("大阪市 住之江区", "125");
        map.put("大阪市 平野区", "126");
        map.put("大阪市 北区", "127");
        map.put("大阪市 中央区", "128");
        // A second whole-city entry shares the 1xx range: 140 for the city and 141 to 147 for its
        // wards.
        map.put("堺市（全体）", "140");
        map.put("堺市 堺区", "141");
        map.put("堺市 中区", "142");
        map.put("堺市 東区", "143");
        map.put("堺市 西区", "144");
        map.put("堺市 南区", "145");
        map.put("堺市 北区", "146");
        map.put("堺市 美原区", "147");
        map.put("岸和田市", "202");
        map.put("豊中市", "203");
        map.put("池田市", "204");
        map.put("吹田市", "205");
        return map;
    }

}
