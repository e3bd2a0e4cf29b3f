package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

// Each prefectureAreaNN method maps municipality names to their municipality codes.
class PrefectureCode {

    /**
     * Returns a new, mutable HashMap on every call. A caller may add or remove entries without
     * affecting later calls, but every call rebuilds all the entries. Looking up a name that is
     * not listed, or null, returns null rather than throwing.
     */
    public static Map<String, String> prefectureArea17(){
        // HashMap does not keep insertion order. If the keys are shown as a list, sort them first,
        // or use a LinkedHashMap to keep the order written here.
        Map<String, String> prefecture = new HashMap<>();
        // Codes are kept as three-character strings and compared as text, so "201" never matches
        // the number 201. They are not contiguous (208 is absent here), so a code cannot be worked
        // out from a name's position in the list.
        prefecture.put("金沢市", "201");
        prefecture.put("七尾市", "202");
        prefecture.put("小松市", "203");
        prefecture.put("輪島市", "204");
        prefecture.put("珠洲市", "205");
        prefecture.put("加賀市", "206");
        prefecture.put("羽咋市", "207");
        prefecture.put("かほく市", "209");
        prefecture.put("白山市", "210");
        prefecture.put("能美市", "211");
        prefecture.put("野々市市", "212");
        // A name under a 郡 is keyed as the 郡 name, one ASCII space, then the town name. A lookup
        // must use exactly that spacing; a full-width space or no space finds nothing.
        prefecture.put("能美郡 川北町", "324");
        prefecture.put("石川郡 野々市町", "344");
        prefecture.put("河北郡 津幡町", "361");
        prefecture.put("河北郡 内灘町", "365");
        prefecture.put("羽咋郡 志賀町", "384");
        prefecture.put("羽咋郡 宝達清水町", "386");
        prefecture.put("鹿島郡 中能登町", "407");
        prefecture.put("鳳珠郡 穴水町", "461");
        prefecture.put("鳳珠郡 能登町", "463");
        return prefecture;
    }

    /**
     * The same code recurs across methods (each one has "201"), so a code identifies a
     * municipality only together with the method that produced it. Names are unique within each
     * map. Putting an existing name again would silently replace its earlier code.
     */
    public static Map<String, String> prefectureArea18(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("福井市", "201");
        prefecture.put("敦賀市", "202");
        prefecture.put("小浜市", "204");
        prefecture.put("大野市", "205");
        prefecture.put("勝山市", "206");
        prefecture.put("鯖江市", "207");
        prefecture.put("あわら市", "208");
        prefecture.put("越前市", "209");
        prefecture.put("坂井市", "210");
        prefecture.put("吉田郡 永平寺町", "322");
        // The same town name appears under different 郡 in other methods (池田町 here and in
        // prefectureArea20 and prefectureArea21). The 郡 prefix keeps each key distinct.
        prefecture.put("今立郡 池田町", "382");
        prefecture.put("南条郡 南越前町", "404");
        prefecture.put("丹生郡 越前町", "423");
        prefecture.put("三方郡 美浜町", "442");
        prefecture.put("大飯郡 高浜町", "481");
        prefecture.put("大飯郡 おおい町", "483");
        prefecture.put("三方上中郡 若狭町", "501");
        return prefecture;
    }

    public static Map<String, String> prefectureArea19(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("甲府市", "201");
        prefecture.put("富士吉田市", "202");
        prefecture.put("都留市", "204");
        prefecture.put("山梨市", "205");
        prefecture.put("大月市", "206");
        prefecture.put("韮崎市", "207");
        prefecture.put("南アルプス市", "208");
        prefecture.put("北杜市", "209");
        prefecture.put("甲斐市", "210");
        prefecture.put("笛吹市", "211");
        prefecture.put("上野原市", "212");
        prefecture.put("甲州市", "213");
        prefecture.put("中央市", "214");
        prefecture.put("西八代郡 市川三郷町", "346");
        prefecture.put("南巨摩郡 早川町", "364");
        prefecture.put("南巨摩郡 身延町", "365");
        prefecture.put("南巨摩郡 南部町", "366");
        prefecture.put("南巨摩郡 富士川町", "368");
        prefecture.put("中巨摩郡 昭和町", "384");
        prefecture.put("南都留郡 道志村", "422");
        prefecture.put("南都留郡 西桂町", "423");
        prefecture.put("南都留郡 忍野村", "424");
        prefecture.put("南都留郡 山中湖村", "425");
        prefecture.put("南都留郡 鳴沢村", "429");
        prefecture.put("南都留郡 富士河口湖町", "430");
        prefecture.put("北都留郡 小菅村", "442");
        prefecture.put("北都留郡 丹波山村", "443");
        return prefecture;
    }

    public static Map<String, String> prefectureArea20(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("長野市", "201");
        prefecture.put("松本市", "202");
        prefecture.put("上田市", "203");
        prefecture.put("岡谷市", "204");
        prefecture.put("飯田市", "205");
        prefecture.put("諏訪市", "206");
        prefecture.put("須坂市", "207");
        prefecture.put("小諸市", "208");
        prefecture.put("伊那市", "209");
        prefecture.put("駒ヶ根市", "210");
        prefecture.put("中野市", "211");
        prefecture.put("大町市", "212");
        prefecture.put("飯山市", "213");
        prefecture.put("茅野市", "214");
        prefecture.put("塩尻市", "215");
        prefecture.put("佐久市", "217");
        prefecture.put("千曲市", "218");
        prefecture.put("東御市", "219");
        prefecture.put("安曇野市", "220");
        prefecture.put("南佐久郡 小海町", "303");
        prefecture.put("南佐久郡 川上村", "304");
        prefecture.put("南佐久郡 南牧村", "305");
        prefecture.put("南佐久郡 南相木村", "306");
        prefecture.put("南佐久郡 北相木村", "307");
        prefecture.put("南佐久郡 佐久穂町", "309");
        prefecture.put("北佐久郡 軽井沢町", "321");
        prefecture.put("北佐久郡 御代田町", "323");
        prefecture.put("北佐久郡 立科町", "324");
        prefecture.put("小県郡 青木村", "349");
        prefecture.put("小県郡 長和町", "350");
        prefecture.put("諏訪郡 下諏訪町", "361");
        prefecture.put("諏訪郡 富士見町", "362");
        prefecture.put("諏訪郡 原村", "363");
        prefecture.put("上伊那郡 辰野町", "382");
        prefecture.put("上伊那郡 箕輪町", "383");
        prefecture.put("上伊那郡 飯島町", "384");
        prefecture.put("上伊那郡 南箕輪村", "385");
        prefecture.put("上伊那郡 中川村", "386");
        prefecture.put("上伊那郡 宮田村", "388");
        prefecture.put("下伊那郡 松川町", "402");
        prefecture.put("下伊那郡 高森町", "403");
        prefecture.put("下伊那郡 阿南町", "404");
        prefecture.put("下伊那郡 阿智村", "407");
        prefecture.put("下伊那郡 平谷村", "409");
        prefecture.put("下伊那郡 根羽村", "410");
        prefecture.put("下伊那郡 下條村", "411");
        prefecture.put("下伊那郡 売木村", "412");
        prefecture.put("下伊那郡 天龍村", "413");
        prefecture.put("下伊那郡 泰阜村", "414");
        prefecture.put("下伊那郡 喬木村", "415");
        prefecture.put("下伊那郡 豊丘村", "416");
        prefecture.put("下伊那郡 大鹿村", "417");
        prefecture.put("木曽郡 上松町", "422");
        prefecture.put("木曽郡 南木曽町", "423");
        prefecture.put("木曽郡 木祖村", "425");
        prefecture.put("木曽郡 王滝村", "429");
        prefecture.put("木曽郡 大桑村", "430");
        prefecture.put("木曽郡 山口村", "431");
        prefecture.put("木曽郡 木曽町", "432");
        prefecture.put("東筑摩郡 麻績村", "446");
        prefecture.put("東筑摩郡 生坂村", "448");
        prefecture.put("東筑摩郡 山形村", "450");
        prefecture.put("東筑摩郡 朝日村", "451");
        prefecture.put("東筑摩郡 筑北村", "452");
        prefecture.put("北安曇郡 池田町", "481");
        prefecture.put("北安曇郡 松川村", "482");
        prefecture.put("北安曇郡 白馬村", "485");
        prefecture.put("北安曇郡 小谷村", "486");
        prefecture.put("埴科郡 坂城町", "521");
        prefecture.put("上高井郡 小布施町", "541");
        prefecture.put("上高井郡 高山村", "543");
        prefecture.put("下高井郡 山ノ内町", "561");
        prefecture.put("下高井郡 木島平村", "562");
        prefecture.put("下高井郡 野沢温泉村", "563");
        prefecture.put("上水内郡 信濃町", "583");
        prefecture.put("上水内郡 小川村", "588");
        prefecture.put("上水内郡 飯綱町", "590");
        prefecture.put("下水内郡 栄村", "602");
        return prefecture;
    }

    public static Map<String, String> prefectureArea21(){
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("岐阜市", "201");
        prefecture.put("大垣市", "202");
        prefecture.put("高山市", "203");
        prefecture.put("多治見市", "204");
        prefecture.put("関市", "205");
        prefecture.put("中津川市", "206");
        prefecture.put("美濃市", "207");
        prefecture.put("瑞浪市", "208");
        prefecture.put("羽島市", "209");
        prefecture.put("恵那市", "210");
        prefecture.put("美濃加茂市", "211");
        prefecture.put("土岐市", "212");
        prefecture.put("各務原市", "213");
        prefecture.put("可児市", "214");
        prefecture.put("山県市", "215");
        prefecture.put("瑞穂市", "216");
        prefecture.put("飛騨市", "217");
        prefecture.put("本巣市", "218");
        prefecture.put("郡上市", "219");
        prefecture.put("下呂市", "220");
        prefecture.put("海津市", "221");
        prefecture.put("羽島郡 岐南町", "302");
        prefecture.put("羽島郡 笠松町", "303");
        prefecture.put("養老郡 養老町", "341");
        prefecture.put("不破郡 垂井町", "361");
        prefecture.put("不破郡 関ヶ原町", "362");
        prefecture.put("安八郡 神戸町", "381");
        prefecture.put("安八郡 輪之内町", "382");
        prefecture.put("安八郡 安八町", "383");
        prefecture.put("揖斐郡 揖斐川町", "401");
        prefecture.put("揖斐郡 大野町", "403");
        prefecture.put("揖斐郡 池田町", "404");
        prefecture.put("本巣郡 北方町", "421");
        prefecture.put("加茂郡 坂祝町", "501");
        prefecture.put("加茂郡 富加町", "502");
        prefecture.put("加茂郡 川辺町", "503");
        prefecture.put("加茂郡 七宗町", "504");
        prefecture.put("加茂郡 八百津町", "505");
        prefecture.put("加茂郡 白川町", "506");
        prefecture.put("加茂郡 東白川村", "507");
        prefecture.put("可児郡 御嵩町", "521");
        prefecture.put("大野郡 白川村", "604");
        return prefecture;
    }

    public static Map<String, String> prefectureArea22(){
        Map<String, String> prefecture = new HashMap<>();
        // This map also has entries for a whole city, marked with full-width parentheses around
        // 全体, next to entries for each of its wards. Each whole-city code is followed by its ward
        // codes (100 then 101–103, 130 then 131–137), so callers must choose whether to use the
        // whole-city code or a ward's.
        prefecture.put("静岡市（全体）", "100");
        // A ward is keyed as the city name, one ASCII space, then the ward name, the same format
        // as the 郡 keys.
        prefecture.put("静岡市 葵区", "101");
        prefecture.put("静岡市 駿河区", "102");
        prefecture.put("静岡市 清水区", "103");
        prefecture.put("浜松市（全体）", "130");
        prefecture.put("浜松市 中区", "131");
        prefecture.put("浜松市 東区", "132");
        prefecture.put("浜松市 西区", "133");
        prefecture.put("浜松市 南区", "134");
        prefecture.put("浜松市 北区", "135");
        prefecture.put("浜松市 浜北区", "136");
        prefecture.put("浜松市 天竜区", "137");
        prefecture.put("沼津市", "203");
        prefecture.put("熱海市", "205");
        prefecture.put("三島市", "206");
        prefecture.put("富士宮市", "207");
        prefecture.put("伊東市", "208");
        prefecture.put("島田市", "209");
        prefecture.put("富士市", "210");
        prefecture.put("磐田市", "211");
        prefecture.put("焼津市", "212");
        prefecture.put("掛川市", "213");
        prefecture.put("藤枝市", "214");
        prefecture.put("御殿場市", "215");
        prefecture.put("袋井市", "216");
        prefecture.put("下田市", "219");
        prefecture.put("裾野市", "220");
        prefecture.put("湖西市", "221");
        prefecture.put("伊豆市", "222");
        prefecture.put("御前崎市", "223");
        prefecture.put("菊川市", "224");
        prefecture.put("伊豆の国市", "225");
        prefecture.put("牧之原市", "226");
        prefecture.put("賀茂郡 東伊豆町", "301");
        prefecture.put("賀茂郡 河津町", "302");
        prefecture.put("賀茂郡 南伊豆町", "304");
        prefecture.put("賀茂郡 松崎町", "305");
        prefecture.put("賀茂郡 西伊豆町", "306");
        prefecture.put("田方郡 函南町", "325");
        prefecture.put("駿東郡 清水町", "341");
        prefecture.put("駿東郡 長泉町", "342");
        prefecture.put("駿東郡 小山町", "344");
        prefecture.put("榛原郡 吉田町", "424");
        prefecture.put("榛原郡 川根本町", "429");
        prefecture.put("周智郡 森町", "461");
        return prefecture;
    }
}
