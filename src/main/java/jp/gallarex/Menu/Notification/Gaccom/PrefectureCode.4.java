package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup tables from area name to a three-digit code, one method per area group. The same code
 * string recurs across methods ("101" is in every method except prefectureArea16), so a code
 * identifies an area only together with the method it came from.
 */
class PrefectureCode {

    //エリア名称とコードの連想配列
    public static Map<String, String> prefectureArea12(){
        // Every call builds a new HashMap, so a caller may change its copy without affecting other
        // callers, but each call repeats all the puts. HashMap does not keep insertion order, so
        // sort the entries before showing them as a list.
        Map<String, String> prefecture = new HashMap<>();
        // Keys must match exactly, including the single space between the city or district and the
        // ward or town name. get with a name not listed here returns null.
        prefecture.put("千葉市 中央区", "101");
        prefecture.put("千葉市 花見川区", "102");
        prefecture.put("千葉市 稲毛区", "103");
        prefecture.put("千葉市 若葉区", "104");
        prefecture.put("千葉市 緑区", "105");
        prefecture.put("千葉市 美浜区", "106");
        // In these tables, ward entries use codes 1xx, city entries use 2xx, and towns and
        // villages use 3xx and above.
        prefecture.put("銚子市", "202");
        prefecture.put("市川市", "203");
        prefecture.put("船橋市", "204");
        prefecture.put("館山市", "205");
        prefecture.put("木更津市", "206");
        prefecture.put("松戸市", "207");
        prefecture.put("野田市", "208");
        prefecture.put("茂原市", "210");
        prefecture.put("成田市", "211");
        prefecture.put("佐倉市", "212");
        prefecture.put("東金市", "213");
        prefecture.put("旭市", "215");
        prefecture.put("習志野市", "216");
        prefecture.put("柏市", "217");
        prefecture.put("勝浦市", "218");
        prefecture.put("市原市", "219");
        prefecture.put("流山市", "220");
        prefecture.put("八千代市", "221");
        prefecture.put("我孫子市", "222");
        prefecture.put("鴨川市", "223");
        prefecture.put("鎌ヶ谷市", "224");
        prefecture.put("君津市", "225");
        prefecture.put("富津市", "226");
        prefecture.put("浦安市", "227");
        prefecture.put("四街道市", "228");
        prefecture.put("袖ヶ浦市", "229");
        prefecture.put("八街市", "230");
        prefecture.put("印西市", "231");
        prefecture.put("白井市", "232");
        prefecture.put("富里市", "233");
        prefecture.put("南房総市", "234");
        prefecture.put("匝瑳市", "235");
        prefecture.put("香取市", "236");
        prefecture.put("山武市", "237");
        prefecture.put("いすみ市", "238");
        prefecture.put("大網白里市", "239");
        prefecture.put("印旛郡 酒々井町", "322");
        prefecture.put("印旛郡 栄町", "329");
        prefecture.put("香取郡 神崎町", "342");
        prefecture.put("香取郡 多古町", "347");
        prefecture.put("香取郡 東庄町", "349");
        // "山武郡 大網白里町" (402) and "大網白里市" (239) are separate keys with separate codes, so a lookup
        // by either name succeeds.
        prefecture.put("山武郡 大網白里町", "402");
        prefecture.put("山武郡 九十九里町", "403");
        prefecture.put("山武郡 芝山町", "409");
        prefecture.put("山武郡 横芝光町", "410");
        prefecture.put("長生郡 一宮町", "421");
        prefecture.put("長生郡 睦沢町", "422");
        prefecture.put("長生郡 長生村", "423");
        prefecture.put("長生郡 白子町", "424");
        prefecture.put("長生郡 長柄町", "426");
        prefecture.put("長生郡 長南町", "427");
        prefecture.put("夷隅郡 大多喜町", "441");
        prefecture.put("夷隅郡 御宿町", "443");
        prefecture.put("安房郡 鋸南町", "463");
        return prefecture;
    }

    /**
     * Ward keys here have no city prefix. For example "中央区" maps to "102" here, while
     * prefectureArea12 only matches the same ward as "千葉市 中央区".
     */
    public static Map<String, String> prefectureArea13(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("千代田区", "101");
        prefecture.put("中央区", "102");
        prefecture.put("港区", "103");
        prefecture.put("新宿区", "104");
        prefecture.put("文京区", "105");
        prefecture.put("台東区", "106");
        prefecture.put("墨田区", "107");
        prefecture.put("江東区", "108");
        prefecture.put("品川区", "109");
        prefecture.put("目黒区", "110");
        prefecture.put("大田区", "111");
        prefecture.put("世田谷区", "112");
        prefecture.put("渋谷区", "113");
        prefecture.put("中野区", "114");
        prefecture.put("杉並区", "115");
        prefecture.put("豊島区", "116");
        prefecture.put("北区", "117");
        prefecture.put("荒川区", "118");
        prefecture.put("板橋区", "119");
        prefecture.put("練馬区", "120");
        prefecture.put("足立区", "121");
        prefecture.put("葛飾区", "122");
        prefecture.put("江戸川区", "123");
        prefecture.put("八王子市", "201");
        prefecture.put("立川市", "202");
        prefecture.put("武蔵野市", "203");
        prefecture.put("三鷹市", "204");
        prefecture.put("青梅市", "205");
        prefecture.put("府中市", "206");
        prefecture.put("昭島市", "207");
        prefecture.put("調布市", "208");
        prefecture.put("町田市", "209");
        prefecture.put("小金井市", "210");
        prefecture.put("小平市", "211");
        prefecture.put("日野市", "212");
        prefecture.put("東村山市", "213");
        prefecture.put("国分寺市", "214");
        prefecture.put("国立市", "215");
        prefecture.put("福生市", "218");
        prefecture.put("狛江市", "219");
        prefecture.put("東大和市", "220");
        prefecture.put("清瀬市", "221");
        prefecture.put("東久留米市", "222");
        prefecture.put("武蔵村山市", "223");
        prefecture.put("多摩市", "224");
        prefecture.put("稲城市", "225");
        prefecture.put("羽村市", "227");
        prefecture.put("あきる野市", "228");
        prefecture.put("西東京市", "229");
        prefecture.put("西多摩郡 瑞穂町", "303");
        prefecture.put("西多摩郡 日の出町", "305");
        prefecture.put("西多摩郡 檜原村", "307");
        prefecture.put("西多摩郡 奥多摩町", "308");
        prefecture.put("大島町", "361");
        prefecture.put("利島村", "362");
        prefecture.put("新島村", "363");
        prefecture.put("神津島村", "364");
        prefecture.put("三宅村", "381");
        prefecture.put("御蔵島村", "382");
        prefecture.put("八丈町", "401");
        prefecture.put("青ヶ島村", "402");
        prefecture.put("小笠原村", "421");
        return prefecture;
    }

    /**
     * Kawasaki and Sagamihara have both per-ward keys and a whole-city key ending in "（全体）",
     * written with full-width parentheses. The whole-city code is the round number just before the
     * ward codes, e.g. 130, then 131 to 137.
     */
    public static Map<String, String> prefectureArea14(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("横浜市 鶴見区", "101");
        prefecture.put("横浜市 神奈川区", "102");
        prefecture.put("横浜市 西区", "103");
        prefecture.put("横浜市 中区", "104");
        prefecture.put("横浜市 南区", "105");
        prefecture.put("横浜市 保土ヶ谷区", "106");
        prefecture.put("横浜市 磯子区", "107");
        prefecture.put("横浜市 金沢区", "108");
        prefecture.put("横浜市 港北区", "109");
        prefecture.put("横浜市 戸塚区", "110");
        prefecture.put("横浜市 港南区", "111");
        prefecture.put("横浜市 旭区", "112");
        prefecture.put("横浜市 緑区", "113");
        prefecture.put("横浜市 瀬谷区", "114");
        prefecture.put("横浜市 栄区", "115");
        prefecture.put("横浜市 泉区", "116");
        prefecture.put("横浜市 青葉区", "117");
        prefecture.put("横浜市 都筑区", "118");
        // Yokohama has no whole-city key, only its wards.
        prefecture.put("川崎市（全体）", "130");
        prefecture.put("川崎市 川崎区", "131");
        prefecture.put("川崎市 幸区", "132");
        prefecture.put("川崎市 中原区", "133");
        prefecture.put("川崎市 高津区", "134");
        prefecture.put("川崎市 多摩区", "135");
        prefecture.put("川崎市 宮前区", "136");
        prefecture.put("川崎市 麻生区", "137");
        prefecture.put("相模原市（全体）", "150");
        prefecture.put("相模原市 緑区", "151");
        prefecture.put("相模原市 中央区", "152");
        prefecture.put("相模原市 南区", "153");
        prefecture.put("横須賀市", "201");
        prefecture.put("平塚市", "203");
        prefecture.put("鎌倉市", "204");
        prefecture.put("藤沢市", "205");
        prefecture.put("小田原市", "206");
        prefecture.put("茅ヶ崎市", "207");
        prefecture.put("逗子市", "208");
        prefecture.put("三浦市", "210");
        prefecture.put("秦野市", "211");
        prefecture.put("厚木市", "212");
        prefecture.put("大和市", "213");
        prefecture.put("伊勢原市", "214");
        prefecture.put("海老名市", "215");
        prefecture.put("座間市", "216");
        prefecture.put("南足柄市", "217");
        prefecture.put("綾瀬市", "218");
        prefecture.put("三浦郡 葉山町", "301");
        prefecture.put("高座郡 寒川町", "321");
        prefecture.put("中郡 大磯町", "341");
        prefecture.put("中郡 二宮町", "342");
        prefecture.put("足柄上郡 中井町", "361");
        prefecture.put("足柄上郡 大井町", "362");
        prefecture.put("足柄上郡 松田町", "363");
        prefecture.put("足柄上郡 山北町", "364");
        prefecture.put("足柄上郡 開成町", "366");
        prefecture.put("足柄下郡 箱根町", "382");
        prefecture.put("足柄下郡 真鶴町", "383");
        prefecture.put("足柄下郡 湯河原町", "384");
        prefecture.put("愛甲郡 愛川町", "401");
        prefecture.put("愛甲郡 清川村", "402");
        return prefecture;
    }

    public static Map<String, String> prefectureArea15(){
        Map<String, String> prefecture = new HashMap<>();
        // Same whole-city pattern: "新潟市（全体）" is 100 and its wards are 101 to 108.
        prefecture.put("新潟市（全体）", "100");
        prefecture.put("新潟市 北区", "101");
        prefecture.put("新潟市 東区", "102");
        prefecture.put("新潟市 中央区", "103");
        prefecture.put("新潟市 江南区", "104");
        prefecture.put("新潟市 秋葉区", "105");
        prefecture.put("新潟市 南区", "106");
        prefecture.put("新潟市 西区", "107");
        prefecture.put("新潟市 西蒲区", "108");
        prefecture.put("長岡市", "202");
        prefecture.put("三条市", "204");
        prefecture.put("柏崎市", "205");
        prefecture.put("新発田市", "206");
        prefecture.put("小千谷市", "208");
        prefecture.put("加茂市", "209");
        prefecture.put("十日町市", "210");
        prefecture.put("見附市", "211");
        prefecture.put("村上市", "212");
        prefecture.put("燕市", "213");
        prefecture.put("糸魚川市", "216");
        prefecture.put("妙高市", "217");
        prefecture.put("五泉市", "218");
        prefecture.put("上越市", "222");
        prefecture.put("阿賀野市", "223");
        prefecture.put("佐渡市", "224");
        prefecture.put("魚沼市", "225");
        prefecture.put("南魚沼市", "226");
        prefecture.put("胎内市", "227");
        prefecture.put("北蒲原郡 聖籠町", "307");
        prefecture.put("西蒲原郡 弥彦村", "342");
        prefecture.put("南蒲原郡 田上町", "361");
        prefecture.put("東蒲原郡 阿賀町", "385");
        prefecture.put("三島郡 出雲崎町", "405");
        prefecture.put("南魚沼郡 湯沢町", "461");
        prefecture.put("中魚沼郡 津南町", "482");
        prefecture.put("刈羽郡 刈羽村", "504");
        prefecture.put("中頸城郡 妙高高原町", "545");
        prefecture.put("中頸城郡 妙高村", "547");
        prefecture.put("岩船郡 関川村", "581");
        prefecture.put("岩船郡 粟島浦村", "586");
        return prefecture;
    }

    /**
     * This group has no ward entries, so its codes start at 201.
     */
    public static Map<String, String> prefectureArea16(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("富山市", "201");
        prefecture.put("高岡市", "202");
        prefecture.put("魚津市", "204");
        prefecture.put("氷見市", "205");
        prefecture.put("滑川市", "206");
        prefecture.put("黒部市", "207");
        prefecture.put("砺波市", "208");
        prefecture.put("小矢部市", "209");
        prefecture.put("南砺市", "210");
        prefecture.put("射水市", "211");
        prefecture.put("中新川郡 舟橋村", "321");
        prefecture.put("中新川郡 上市町", "322");
        prefecture.put("中新川郡 立山町", "323");
        prefecture.put("下新川郡 入善町", "342");
        prefecture.put("下新川郡 朝日町", "343");
        return prefecture;
    }
}
