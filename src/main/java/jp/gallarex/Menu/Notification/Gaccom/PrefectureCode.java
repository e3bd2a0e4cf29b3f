/*
 * Turns Japanese place names into short code strings through forty-seven static factories, each of
 * which creates a new HashMap, fills it with fixed name-to-code pairs and returns it. Keys take
 * forms such as a bare city name, a ward written as its city, one space and the ward, or a town or
 * village written as its district, one space and the town. In these tables, codes under 200 go to
 * ward and whole-city keys, the 200s to cities, and higher codes to towns and villages. The class
 * keeps no state and no factory calls another, so they may be called in any order, and each caller
 * owns the map it receives. A lookup is an exact get, and any other spelling returns null.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private holder with no fields, so only classes in the same package can reach it. Every
 * member is a public static factory, so callers use it without creating an instance. Nothing here
 * maps a table number to a method, so the caller has to choose which factory to call.
 */
class PrefectureCode {
    // Builds a lookup map from municipality names to their area codes.
    public static Map<String, String> prefectureArea1() {
        // The map is local and new on every call, so two calls return distinct objects and a
        // change made to one never shows in the other. The price is running all of the puts below,
        // close to two hundred for this table, on each call. A caller that looks names up often
        // can avoid that by keeping the returned map.
        Map<String, String> prefectureMap = new HashMap<String, String>();
        // 北海道
        prefectureMap.put("札幌市 中央区", "101");
        prefectureMap.put("札幌市 北区", "102");
        prefectureMap.put("札幌市 東区", "103");
        prefectureMap.put("札幌市 白石区", "104");
        prefectureMap.put("札幌市 豊平区", "105");
        prefectureMap.put("札幌市 南区", "106");
        prefectureMap.put("札幌市 西区", "107");
        prefectureMap.put("札幌市 厚別区", "108");
        prefectureMap.put("札幌市 手稲区", "109");
        prefectureMap.put("札幌市 清田区", "110");
        // City keys start here at 202 and carry no district part; for example, get("函館市") gives
        // "202". Codes in this run skip some numbers, such as 201 and 232, so a caller cannot
        // compute a code by counting entries.
        prefectureMap.put("函館市", "202");
        prefectureMap.put("小樽市", "203");
        prefectureMap.put("旭川市", "204");
        prefectureMap.put("室蘭市", "205");
        prefectureMap.put("釧路市", "206");
        prefectureMap.put("帯広市", "207");
        prefectureMap.put("北見市", "208");
        prefectureMap.put("夕張市", "209");
        prefectureMap.put("岩見沢市", "210");
        prefectureMap.put("網走市", "211");
        prefectureMap.put("留萌市", "212");
        prefectureMap.put("苫小牧市", "213");
        prefectureMap.put("稚内市", "214");
        prefectureMap.put("美唄市", "215");
        prefectureMap.put("芦別市", "216");
        prefectureMap.put("江別市", "217");
        prefectureMap.put("赤平市", "218");
        prefectureMap.put("紋別市", "219");
        prefectureMap.put("士別市", "220");
        prefectureMap.put("名寄市", "221");
        prefectureMap.put("三笠市", "222");
        prefectureMap.put("根室市", "223");
        prefectureMap.put("千歳市", "224");
        prefectureMap.put("滝川市", "225");
        prefectureMap.put("砂川市", "226");
        prefectureMap.put("歌志内市", "227");
        prefectureMap.put("深川市", "228");
        prefectureMap.put("富良野市", "229");
        prefectureMap.put("登別市", "230");
        prefectureMap.put("恵庭市", "231");
        prefectureMap.put("伊達市", "233");
        prefectureMap.put("北広島市", "234");
        prefectureMap.put("石狩市", "235");
        prefectureMap.put("北斗市", "236");
        // From here on, each key is a district, a space and a town or village, with codes from 303
        // up to 700. get("石狩郡 当別町") returns "303", and the town name alone is not a key.
        prefectureMap.put("石狩郡 当別町", "303");
        prefectureMap.put("石狩郡 新篠津村", "304");
        prefectureMap.put("松前郡 松前町", "331");
        prefectureMap.put("松前郡 福島町", "332");
        prefectureMap.put("上磯郡 知内町", "333");
        prefectureMap.put("上磯郡 木古内町", "334");
        prefectureMap.put("亀田郡 七飯町", "337");
        prefectureMap.put("茅部郡 鹿部町", "343");
        prefectureMap.put("茅部郡 森町", "345");
        prefectureMap.put("二海郡 八雲町", "346");
        prefectureMap.put("山越郡 長万部町", "347");
        prefectureMap.put("檜山郡 江差町", "361");
        prefectureMap.put("檜山郡 上ノ国町", "362");
        prefectureMap.put("檜山郡 厚沢部町", "363");
        prefectureMap.put("爾志郡 乙部町", "364");
        prefectureMap.put("奥尻郡 奥尻町", "367");
        prefectureMap.put("瀬棚郡 今金町", "370");
        prefectureMap.put("久遠郡 せたな町", "371");
        prefectureMap.put("島牧郡 島牧村", "391");
        prefectureMap.put("寿都郡 寿都町", "392");
        prefectureMap.put("寿都郡 黒松内町", "393");
        prefectureMap.put("磯谷郡 蘭越町", "394");
        prefectureMap.put("虻田郡 ニセコ町", "395");
        prefectureMap.put("虻田郡 真狩村", "396");
        prefectureMap.put("虻田郡 留寿都村", "397");
        prefectureMap.put("虻田郡 喜茂別町", "398");
        prefectureMap.put("虻田郡 京極町", "399");
        prefectureMap.put("虻田郡 倶知安町", "400");
        prefectureMap.put("岩内郡 共和町", "401");
        prefectureMap.put("岩内郡 岩内町", "402");
        prefectureMap.put("古宇郡 泊村", "403");
        prefectureMap.put("古宇郡 神恵内村", "404");
        prefectureMap.put("積丹郡 積丹町", "405");
        prefectureMap.put("古平郡 古平町", "406");
        prefectureMap.put("余市郡 仁木町", "407");
        prefectureMap.put("余市郡 余市町", "408");
        prefectureMap.put("余市郡 赤井川村", "409");
        prefectureMap.put("空知郡 南幌町", "423");
        prefectureMap.put("空知郡 奈井江町", "424");
        prefectureMap.put("空知郡 上砂川町", "425");
        prefectureMap.put("夕張郡 由仁町", "427");
        prefectureMap.put("夕張郡 長沼町", "428");
        prefectureMap.put("夕張郡 栗山町", "429");
        prefectureMap.put("樺戸郡 月形町", "430");
        prefectureMap.put("樺戸郡 浦臼町", "431");
        prefectureMap.put("樺戸郡 新十津川町", "432");
        prefectureMap.put("雨竜郡 妹背牛町", "433");
        prefectureMap.put("雨竜郡 秩父別町", "434");
        prefectureMap.put("雨竜郡 雨竜町", "436");
        prefectureMap.put("雨竜郡 北竜町", "437");
        prefectureMap.put("雨竜郡 沼田町", "438");
        prefectureMap.put("雨竜郡 幌加内町", "439");
        prefectureMap.put("上川郡 鷹栖町", "452");
        prefectureMap.put("上川郡 東神楽町", "453");
        prefectureMap.put("上川郡 当麻町", "454");
        prefectureMap.put("上川郡 比布町", "455");
        prefectureMap.put("上川郡 愛別町", "456");
        prefectureMap.put("上川郡 上川町", "457");
        prefectureMap.put("上川郡 東川町", "458");
        prefectureMap.put("上川郡 美瑛町", "459");
        prefectureMap.put("空知郡 上富良野町", "460");
        prefectureMap.put("空知郡 中富良野町", "461");
        prefectureMap.put("空知郡 南富良野町", "462");
        prefectureMap.put("勇払郡 占冠村", "463");
        prefectureMap.put("上川郡 和寒町", "464");
        prefectureMap.put("上川郡 剣淵町", "465");
        prefectureMap.put("上川郡 下川町", "468");
        prefectureMap.put("中川郡 美深町", "469");
        prefectureMap.put("中川郡 音威子府村", "470");
        prefectureMap.put("中川郡 中川町", "471");
        prefectureMap.put("雨竜郡 幌加内町", "472");
        prefectureMap.put("増毛郡 増毛町", "481");
        prefectureMap.put("留萌郡 小平町", "482");
        prefectureMap.put("苫前郡 苫前町", "483");
        prefectureMap.put("苫前郡 羽幌町", "484");
        prefectureMap.put("苫前郡 初山別町", "485");
        prefectureMap.put("天塩郡 遠別町", "486");
        prefectureMap.put("天塩郡 天塩町", "487");
        prefectureMap.put("天塩郡 幌延町", "488");
        prefectureMap.put("宗谷郡 猿払村", "511");
        prefectureMap.put("枝幸郡 浜頓別町", "512");
        prefectureMap.put("枝幸郡 中頓別町", "513");
        prefectureMap.put("枝幸郡 枝幸町", "514");
        prefectureMap.put("天塩郡 豊富町", "516");
        prefectureMap.put("礼文郡 礼文町", "517");
        prefectureMap.put("利尻郡 利尻町", "518");
        prefectureMap.put("利尻郡 利尻富士町", "519");
        prefectureMap.put("天塩郡 幌延町", "520");
        prefectureMap.put("網走郡 美幌町", "543");
        prefectureMap.put("網走郡 津別町", "544");
        prefectureMap.put("斜里郡 斜里町", "545");
        prefectureMap.put("斜里郡 清里町", "546");
        prefectureMap.put("斜里郡 小清水町", "547");
        prefectureMap.put("常呂郡 訓子府町", "549");
        prefectureMap.put("常呂郡 置戸町", "550");
        prefectureMap.put("常呂郡 佐呂間町", "552");
        prefectureMap.put("紋別郡 遠軽町", "555");
        prefectureMap.put("紋別郡 湧別町", "559");
        prefectureMap.put("紋別郡 滝上町", "560");
        prefectureMap.put("紋別郡 興部町", "561");
        prefectureMap.put("紋別郡 西興部村", "562");
        prefectureMap.put("紋別郡 雄武町", "563");
        prefectureMap.put("網走郡 大空町", "564");
        prefectureMap.put("虻田郡 豊浦町", "571");
        prefectureMap.put("有珠郡 壮瞥町", "575");
        prefectureMap.put("白老郡 白老町", "578");
        prefectureMap.put("勇払郡 厚真町", "581");
        prefectureMap.put("虻田郡 洞爺湖町", "584");
        prefectureMap.put("勇払郡 安平町", "585");
        prefectureMap.put("勇払郡 むかわ町", "586");
        prefectureMap.put("沙流郡 日高町", "601");
        prefectureMap.put("沙流郡 平取町", "602");
        prefectureMap.put("新冠郡 新冠町", "604");
        prefectureMap.put("浦河郡 浦河町", "607");
        prefectureMap.put("様似郡 様似町", "608");
        prefectureMap.put("幌泉郡 えりも町", "609");
        prefectureMap.put("日高郡 新ひだか町", "610");
        prefectureMap.put("河東郡 音更町", "631");
        prefectureMap.put("河東郡 士幌町", "632");
        prefectureMap.put("河東郡 上士幌町", "633");
        prefectureMap.put("河東郡 鹿追町", "634");
        prefectureMap.put("上川郡 新得町", "635");
        prefectureMap.put("上川郡 清水町", "636");
        prefectureMap.put("河西郡 芽室町", "637");
        prefectureMap.put("河西郡 中札内村", "638");
        prefectureMap.put("河西郡 更別村", "639");
        prefectureMap.put("広尾郡 大樹町", "641");
        prefectureMap.put("広尾郡 広尾町", "642");
        prefectureMap.put("中川郡 幕別町", "643");
        prefectureMap.put("中川郡 池田町", "644");
        prefectureMap.put("中川郡 豊頃町", "645");
        prefectureMap.put("中川郡 本別町", "646");
        prefectureMap.put("足寄郡 足寄町", "647");
        prefectureMap.put("足寄郡 陸別町", "648");
        prefectureMap.put("十勝郡 浦幌町", "649");
        prefectureMap.put("釧路郡 釧路町", "661");
        prefectureMap.put("厚岸郡 厚岸町", "662");
        prefectureMap.put("厚岸郡 浜中町", "663");
        prefectureMap.put("川上郡 標茶町", "664");
        prefectureMap.put("川上郡 弟子屈町", "665");
        prefectureMap.put("阿寒郡 鶴居村", "667");
        prefectureMap.put("白糠郡 白糠町", "668");
        prefectureMap.put("野付郡 別海町", "691");
        prefectureMap.put("標津郡 中標津町", "692");
        prefectureMap.put("標津郡 標津町", "693");
        prefectureMap.put("目梨郡 羅臼町", "694");
        prefectureMap.put("色丹郡 色丹村", "695");
        prefectureMap.put("国後郡 泊村", "696");
        prefectureMap.put("国後郡 留夜別村", "697");
        prefectureMap.put("択捉郡 留別村", "698");
        prefectureMap.put("紗那郡 紗那村", "699");
        prefectureMap.put("蘂取郡 蘂取村", "700");
        // The same object that was filled is handed back, still mutable. HashMap iteration does
        // not follow the order of the puts, so a caller that lists these names must sort them
        // itself if it wants code order or source order.
        return prefectureMap;
    }

  public static Map<String,String> prefectureArea2(){
    // Same build pattern as the first table, but with a final local. The reference cannot be
    // reassigned, yet the map itself still accepts puts and is returned mutable. Forty-one
    // entries: ten cities at 201 to 210 and district towns at 301 to 450, with no ward keys.
    final Map<String,String> areaCodeMap = new HashMap<>();
    // The tab between the two arguments is only whitespace in the source. This line stores key
    // "青森市" with value "201", exactly like the lines below that use no extra space.
    areaCodeMap.put("青森市",	"201");
    areaCodeMap.put("弘前市","202");
    areaCodeMap.put("八戸市","203");
    areaCodeMap.put("黒石市","204");
    areaCodeMap.put("五所川原市","205");
    areaCodeMap.put("十和田市","206");
    areaCodeMap.put("三沢市","207");
    areaCodeMap.put("むつ市","208");
    areaCodeMap.put("つがる市","209");
    areaCodeMap.put("平川市","210");
    // District towns begin here. Codes jump within each district, for example 301, 303, 304 and
    // 307 under the first one. Neither adjacent codes nor entry counts can therefore predict a
    // missing value.
    areaCodeMap.put("東津軽郡 平内町","301");
    areaCodeMap.put("東津軽郡 今別町","303");
    areaCodeMap.put("東津軽郡 蓬田村","304");
    areaCodeMap.put("東津軽郡 外ヶ浜町","307");
    areaCodeMap.put("西津軽郡 鰺ヶ沢町","321");
    areaCodeMap.put("西津軽郡 深浦町","323");
    areaCodeMap.put("中津軽郡 西目屋村","343");
    areaCodeMap.put("南津軽郡 藤崎町","361");
    areaCodeMap.put("南津軽郡 大鰐町","362");
    areaCodeMap.put("南津軽郡 常盤村","366");
    areaCodeMap.put("南津軽郡 田舎館村","367");
    areaCodeMap.put("北津軽郡 板柳町","381");
    areaCodeMap.put("北津軽郡 鶴田町","384");
    areaCodeMap.put("北津軽郡 中泊町","387");
    areaCodeMap.put("上北郡 野辺地町","401");
    areaCodeMap.put("上北郡 七戸町","402");
    areaCodeMap.put("上北郡 六戸町","405");
    areaCodeMap.put("上北郡 横浜町","406");
    areaCodeMap.put("上北郡 東北町","408");
    areaCodeMap.put("上北郡 六ヶ所村","411");
    areaCodeMap.put("上北郡 おいらせ町","412");
    areaCodeMap.put("下北郡 大間町","423");
    areaCodeMap.put("下北郡 東通村","424");
    areaCodeMap.put("下北郡 風間浦村","425");
    areaCodeMap.put("下北郡 佐井村","426");
    areaCodeMap.put("三戸郡 三戸町","441");
    areaCodeMap.put("三戸郡 五戸町","442");
    areaCodeMap.put("三戸郡 田子町","443");
    areaCodeMap.put("三戸郡 南部町","445");
    areaCodeMap.put("三戸郡 階上町","446");
    areaCodeMap.put("三戸郡 新郷村","450");

    // Returns the filled map. get("八戸市") on it gives "203", while a name from another table, such
    // as "函館市", gives null because each table holds only its own keys.
    return  areaCodeMap;
  }

  public static Map<String,String> prefectureArea3(){
    // Thirty-seven entries: fourteen city keys at 201 to 216 and district towns at 301 to 524.
    // Code strings are reused across tables: "201" here belongs to "盛岡市", while the previous table
    // gives the same string to "青森市". A code therefore identifies a place only together with the
    // factory that produced it.
    final Map<String,String> areaCodeMap = new HashMap<>();
    areaCodeMap.put("盛岡市","201");
    areaCodeMap.put("宮古市","202");
    areaCodeMap.put("大船渡市","203");
    areaCodeMap.put("花巻市","205");
    areaCodeMap.put("北上市","206");
    areaCodeMap.put("久慈市","207");
    areaCodeMap.put("遠野市","208");
    areaCodeMap.put("一関市","209");
    areaCodeMap.put("陸前高田市","210");
    areaCodeMap.put("釜石市","211");
    areaCodeMap.put("二戸市","213");
    areaCodeMap.put("八幡平市","214");
    areaCodeMap.put("奥州市","215");
    areaCodeMap.put("滝沢市","216");
    // Town keys keep the district prefix, so get("岩手郡 雫石町") returns "301". Both "滝沢市" (216) and
    // "岩手郡 滝沢村" (305) exist as separate keys, and each returns its own code.
    areaCodeMap.put("岩手郡 雫石町","301");
    areaCodeMap.put("岩手郡 葛巻町","302");
    areaCodeMap.put("岩手郡 岩手町","303");
    areaCodeMap.put("岩手郡 滝沢村","305");
    areaCodeMap.put("紫波郡 紫波町","321");
    areaCodeMap.put("紫波郡 矢巾町","322");
    areaCodeMap.put("和賀郡 西和賀町","366");
    areaCodeMap.put("胆沢郡 金ヶ崎町","381");
    areaCodeMap.put("西磐井郡 平泉町","402");
    areaCodeMap.put("東磐井郡 藤沢町","422");
    areaCodeMap.put("気仙郡 住田町","441");
    areaCodeMap.put("気仙郡 三陸町","442");
    areaCodeMap.put("上閉伊郡 大槌町","461");
    areaCodeMap.put("下閉伊郡 山田町","482");
    areaCodeMap.put("下閉伊郡 岩泉町","483");
    areaCodeMap.put("下閉伊郡 田野畑村","484");
    areaCodeMap.put("下閉伊郡 普代村","485");
    areaCodeMap.put("九戸郡 軽米町","501");
    areaCodeMap.put("九戸郡 野田村","503");
    areaCodeMap.put("九戸郡 九戸村","506");
    areaCodeMap.put("九戸郡 洋野町","507");
    areaCodeMap.put("二戸郡 安代町","523");
    areaCodeMap.put("二戸郡 一戸町","524");

    return  areaCodeMap;
  }

  public static Map<String,String> prefectureArea4(){
    // Forty entries: five ward keys, cities at 202 to 216 and district towns at 301 to 606. The
    // first put comes after a blank line, which has no effect on the map.
    final Map<String,String> areaCodeMap = new HashMap<>();

    // The five ward keys fill 101 to 105, and there is no whole-city key. So get("仙台市") returns
    // null, and a caller must pass one of the ward forms, for example "仙台市 青葉区" for "101".
    areaCodeMap.put("仙台市 青葉区","101");
    areaCodeMap.put("仙台市 宮城野区","102");
    areaCodeMap.put("仙台市 若林区","103");
    areaCodeMap.put("仙台市 太白区","104");
    areaCodeMap.put("仙台市 泉区","105");
    // Cities resume at 202, because 201 is not used in this table, and run to 216.
    areaCodeMap.put("石巻市","202");
    areaCodeMap.put("塩竈市","203");
    areaCodeMap.put("気仙沼市","205");
    areaCodeMap.put("白石市","206");
    areaCodeMap.put("名取市","207");
    areaCodeMap.put("角田市","208");
    areaCodeMap.put("多賀城市","209");
    areaCodeMap.put("岩沼市","211");
    areaCodeMap.put("登米市","212");
    areaCodeMap.put("栗原市","213");
    areaCodeMap.put("東松島市","214");
    areaCodeMap.put("大崎市","215");
    areaCodeMap.put("富谷市","216");
    // District towns here span 301 to 606; get("本吉郡 南三陸町") returns "606". "富谷市" (216) and "黒川郡
    // 富谷町" (423) are both keys and do not interfere, since HashMap compares the whole string.
    areaCodeMap.put("刈田郡 蔵王町","301");
    areaCodeMap.put("刈田郡 七ヶ宿町","302");
    areaCodeMap.put("柴田郡 大河原町","321");
    areaCodeMap.put("柴田郡 村田町","322");
    areaCodeMap.put("柴田郡 柴田町","323");
    areaCodeMap.put("柴田郡 川崎町","324");
    areaCodeMap.put("伊具郡 丸森町","341");
    areaCodeMap.put("亘理郡 亘理町","361");
    areaCodeMap.put("亘理郡 山元町","362");
    areaCodeMap.put("宮城郡 松島町","401");
    areaCodeMap.put("宮城郡 七ヶ浜町","404");
    areaCodeMap.put("宮城郡 利府町","406");
    areaCodeMap.put("黒川郡 大和町","421");
    areaCodeMap.put("黒川郡 大郷町","422");
    areaCodeMap.put("黒川郡 富谷町","423");
    areaCodeMap.put("黒川郡 大衡村","424");
    areaCodeMap.put("加美郡 色麻町","444");
    areaCodeMap.put("加美郡 加美町","445");
    areaCodeMap.put("遠田郡 涌谷町","501");
    areaCodeMap.put("遠田郡 美里町","505");
    areaCodeMap.put("牡鹿郡 女川町","581");
    areaCodeMap.put("本吉郡 南三陸町","606");

    return  areaCodeMap;
  }

  public static Map<String,String> prefectureArea5(){
    // Twenty-nine entries with no ward keys: cities at 201 to 215 and district towns at 303 to
    // 464. For example, get("由利本荘市") gives "210". A name missing here makes get return null, so a
    // caller must check the result before using it.
    final Map<String,String> areaCodeMap = new HashMap<>();


    areaCodeMap.put("秋田市","201");
    areaCodeMap.put("能代市","202");
    areaCodeMap.put("横手市","203");
    areaCodeMap.put("大館市","204");
    areaCodeMap.put("男鹿市","206");
    areaCodeMap.put("湯沢市","207");
    areaCodeMap.put("大曲市","208");
    areaCodeMap.put("鹿角市","209");
    areaCodeMap.put("由利本荘市","210");
    areaCodeMap.put("潟上市","211");
    areaCodeMap.put("大仙市","212");
    areaCodeMap.put("北秋田市","213");
    areaCodeMap.put("にかほ市","214");
    areaCodeMap.put("仙北市","215");
    // This is the first district key. From here every name in this table carries its district
    // before a space, so get("小坂町") returns null while get("鹿角郡 小坂町") returns "303".
    areaCodeMap.put("鹿角郡 小坂町","303");
    areaCodeMap.put("北秋田郡 上小阿仁村","327");
    areaCodeMap.put("山本郡 藤里町","346");
    areaCodeMap.put("山本郡 三種町","348");
    areaCodeMap.put("山本郡 八峰町","349");
    areaCodeMap.put("南秋田郡 五城目町","361");
    areaCodeMap.put("南秋田郡 八郎潟町","363");
    areaCodeMap.put("南秋田郡 井川町","366");
    areaCodeMap.put("南秋田郡 大潟村","368");
    areaCodeMap.put("仙北郡 六郷町","424");
    areaCodeMap.put("仙北郡 千畑町","432");
    areaCodeMap.put("仙北郡 仙南村","433");
    areaCodeMap.put("仙北郡 美郷町","434");
    areaCodeMap.put("雄勝郡 羽後町","463");
    areaCodeMap.put("雄勝郡 東成瀬村","464");

    return  areaCodeMap;
  }

  public static Map<String,String> prefectureArea6(){
    // Thirty-five entries: cities at 201 to 213 and district towns at 301 to 461, put into a new
    // map that the caller then owns.
    final Map<String,String> areaCodeMap = new HashMap<>();

    // As in the second table, the tab before "201" changes nothing; the stored key is "山形市".
    areaCodeMap.put("山形市",	"201");
    areaCodeMap.put("米沢市","202");
    areaCodeMap.put("鶴岡市","203");
    areaCodeMap.put("酒田市","204");
    areaCodeMap.put("新庄市","205");
    areaCodeMap.put("寒河江市","206");
    areaCodeMap.put("上山市","207");
    areaCodeMap.put("村山市","208");
    areaCodeMap.put("長井市","209");
    areaCodeMap.put("天童市","210");
    areaCodeMap.put("東根市","211");
    areaCodeMap.put("尾花沢市","212");
    areaCodeMap.put("南陽市","213");
    // District towns follow. Within one district the codes are consecutive here, 301 and 302, but
    // later districts restart at 321, 341, 361 and so on. Nothing in the code checks that a code
    // fits its district.
    areaCodeMap.put("東村山郡 山辺町","301");
    areaCodeMap.put("東村山郡 中山町","302");
    areaCodeMap.put("西村山郡 河北町","321");
    areaCodeMap.put("西村山郡 西川町","322");
    areaCodeMap.put("西村山郡 朝日町","323");
    areaCodeMap.put("西村山郡 大江町","324");
    areaCodeMap.put("北村山郡 大石田町","341");
    areaCodeMap.put("最上郡 金山町","361");
    areaCodeMap.put("最上郡 最上町","362");
    areaCodeMap.put("最上郡 舟形町","363");
    areaCodeMap.put("最上郡 真室川町","364");
    areaCodeMap.put("最上郡 大蔵村","365");
    areaCodeMap.put("最上郡 鮭川村","366");
    areaCodeMap.put("最上郡 戸沢村","367");
    areaCodeMap.put("東置賜郡 高畠町","381");
    areaCodeMap.put("東置賜郡 川西町","382");
    areaCodeMap.put("西置賜郡 小国町","401");
    areaCodeMap.put("西置賜郡 白鷹町","402");
    areaCodeMap.put("西置賜郡 飯豊町","403");
    areaCodeMap.put("東田川郡 三川町","426");
    areaCodeMap.put("東田川郡 庄内町","428");
    areaCodeMap.put("飽海郡 遊佐町","461");

    return  areaCodeMap;
  }

    public static Map<String, String> prefectureArea7() {
        // Fifty-nine entries: cities at 201 to 214 and district towns at 301 to 564, gathered in a
        // local simply named map.
        Map<String, String> map = new HashMap<>();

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
        // "伊達市" is also a key in the first table, where it maps to "233"; here it maps to "213".
        // The same name therefore yields a different code depending on which factory built the
        // map.
        map.put("伊達市", "213");
        map.put("本宮市", "214");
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

    public static Map<String, String> prefectureArea8() {
        // Forty-six entries: cities at 201 to 236 and district towns at 302 to 564. For example,
        // get("つくば市") returns "220", while "つくば市 " with a trailing space returns null, because
        // keys must match character for character.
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

    public static Map<String, String> prefectureArea9() {
        // Twenty-seven entries: cities at 201 to 216 and district towns at 301 to 411; get("芳賀郡
        // 益子町") returns "342". Codes are strings, so a caller comparing one with a constant must
        // use equals, since == can be false even when the three digits match.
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

    public static Map<String, String> prefectureArea10() {
        // Thirty-six entries: cities at 201 to 212, then district towns that start at 344 rather
        // than 301. The first town code differs from table to table and cannot be assumed.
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

    public static Map<String, String> prefectureArea11() {
        // Seventy-four entries: ten ward keys at 101 to 110, cities at 201 to 246 and district
        // towns at 301 to 465. For example, get("さいたま市 浦和区") returns "107". There is no key for
        // the city itself, so get("さいたま市") returns null.
        Map<String, String> map = new HashMap<>();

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
        // Cities here start at 201, right after the wards. Codes such as 204, 205 and 213 are
        // absent, so entries cannot be numbered by position.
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
        // District towns at 301 to 465 follow. Both "白岡市" (246) and "南埼玉郡 白岡町" (445) are keys, and
        // each is found only by its exact spelling.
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
        map.put("南埼玉郡 白岡町", "445");
        map.put("北葛飾郡 杉戸町", "464");
        map.put("北葛飾郡 松伏町", "465");

        return map;
    }

    //エリア名称とコードの連想配列
    public static Map<String, String> prefectureArea12(){
        // Sixty entries: six ward keys at 101 to 106, cities at 202 to 239 and district towns at
        // 322 to 463. There is no whole-city key, so get("千葉市") returns null and a caller must
        // pick a ward.
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("千葉市 中央区", "101");
        prefecture.put("千葉市 花見川区", "102");
        prefecture.put("千葉市 稲毛区", "103");
        prefecture.put("千葉市 若葉区", "104");
        prefecture.put("千葉市 緑区", "105");
        prefecture.put("千葉市 美浜区", "106");
        // Cities begin at 202, with no 201 in this table.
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
        // District towns start at 322. "大網白里市" (239) and "山武郡 大網白里町" (402) are both present as
        // different keys.
        prefecture.put("印旛郡 酒々井町", "322");
        prefecture.put("印旛郡 栄町", "329");
        prefecture.put("香取郡 神崎町", "342");
        prefecture.put("香取郡 多古町", "347");
        prefecture.put("香取郡 東庄町", "349");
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

    public static Map<String, String> prefectureArea13(){
        // Sixty-two entries whose keys carry no city prefix: 23 ward keys at 101 to 123, cities at
        // 201 to 229, four district towns at 303 to 308, and nine towns and villages at 361 to 421
        // written without a district. So get("中央区") gives "102" here, while the twelfth table
        // needs "千葉市 中央区".
        Map<String, String> prefecture = new HashMap<>();
        // Wards are bare names here. The short string "北区", for example, is a key only in this
        // table, because the other tables prefix a ward with its city.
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
        // Cities run from 201 to 229, with gaps at 216, 217 and 226; get("八王子市") returns "201".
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
        // Only four district keys appear, all under one district, at 303 to 308.
        prefecture.put("西多摩郡 瑞穂町", "303");
        prefecture.put("西多摩郡 日の出町", "305");
        prefecture.put("西多摩郡 檜原村", "307");
        prefecture.put("西多摩郡 奥多摩町", "308");
        // The remaining nine keys are plain town or village names, so a name sent with a district
        // prefix finds none of them. get("八丈町") returns "401".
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

    public static Map<String, String> prefectureArea14(){
        // Sixty entries covering three cities with wards. The first has wards at 101 to 118 and no
        // whole-city key. The other two each have a whole-city key placed just below their wards:
        // 130 before 131 to 137, and 150 before 151 to 153. Cities follow at 201 to 218 and
        // district towns at 301 to 402.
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
        // The parentheses in "（全体）" are full-width, so a key typed with ASCII "(" and ")" is a
        // different string and get returns null. get("川崎市（全体）") returns "130", one below the first
        // ward code, "131".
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
        // City keys start at 201; 202 and 209 are not used in this table.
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
        // Forty entries: a whole-city key at 100 with wards at 101 to 108, cities at 202 to 227
        // and district towns at 307 to 586.
        Map<String, String> prefecture = new HashMap<>();
        // The whole-city key comes first, at "100". The bare "新潟市" is not a key, so get("新潟市")
        // returns null while get("新潟市（全体）") returns "100".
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

    public static Map<String, String> prefectureArea16(){
        // Fifteen entries with no ward keys: cities at 201 to 211, where 203 is unused, and five
        // district towns at 321 to 343. get("下新川郡 朝日町") returns "343". The sixth table has "西村山郡
        // 朝日町" at "323", so the town name alone would not tell the two apart.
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

    public static Map<String, String> prefectureArea17(){
        // Twenty entries: cities at 201 to 212 and district towns at 324 to 463, with nothing in
        // the 100s.
        Map<String, String> prefecture = new HashMap<>();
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
        // Both "野々市市" (212) and "石川郡 野々市町" (344) are keys, and each returns only its own code.
        prefecture.put("野々市市", "212");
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

    public static Map<String, String> prefectureArea18(){
        // Seventeen entries: cities at 201 to 210 and district towns at 322 to 501. For example,
        // get("越前市") returns "209" and get("丹生郡 越前町") returns "423", because the suffix after the
        // name is part of the key.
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
        // Twenty-seven entries, built afresh on each call: cities at 201 to 214 and district towns
        // at 346 to 443.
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
        // District towns start at 346; get("南巨摩郡 南部町") returns "366". The second table's "三戸郡 南部町"
        // gives "445", so the district prefix is what keeps same-named towns apart.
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
        // Seventy-eight entries, the most of any factory after the first: cities at 201 to 220 and
        // district towns at 303 to 602. A get on the result takes expected constant time whatever
        // the size. The cost of this method therefore lies in building the map, and that work
        // repeats on every call.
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
        // District towns start at 303 and run to 602; get("北佐久郡 軽井沢町") returns "321".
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
        // Forty-two entries: cities at 201 to 221 and district towns at 302 to 604. "揖斐郡 池田町"
        // (404) shares its town name with keys in other tables under other districts, and only the
        // full string returns "404" here.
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
        // Forty-five entries with two ward cities, each led by a whole-city key placed just below
        // its wards: 100 before 101 to 103, and 130 before 131 to 137. Cities follow at 203 to 226
        // and district towns at 301 to 461.
        Map<String, String> prefecture = new HashMap<>();
        prefecture.put("静岡市（全体）", "100");
        prefecture.put("静岡市 葵区", "101");
        prefecture.put("静岡市 駿河区", "102");
        prefecture.put("静岡市 清水区", "103");
        // get("浜松市（全体）") returns "130" and get("浜松市 中区") returns "131". The whole-city key and its
        // wards are separate entries, so looking up the city does not return its wards.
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

    public static Map<String, String> prefectureArea23() {
        // Seventy-five entries: a whole-city key at 100 with sixteen wards at 101 to 116, cities
        // at 201 to 238 and district towns at 302 to 563. For example, get("名古屋市 中区") returns
        // "106".
        Map<String, String> map = new HashMap<>();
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
        map.put("愛知郡 東郷町", "302");
        // Both "長久手市" (238) and "愛知郡 長久手町" (304) are keys, as are "弥富市" (235) and "海部郡 弥富町" (428).
        // Each lookup returns only its own code.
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
        // Thirty-one entries with no ward keys: cities at 201 to 216 and district towns at 303 to
        // 562; get("津市") returns "201".
        Map<String, String> map = new HashMap<>();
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
        // Nineteen entries: cities at 201 to 214 and district towns at 383 to 443. The district
        // name in "愛知郡 愛荘町" also heads keys in the twenty-third table. That causes no clash,
        // because each factory fills a separate map.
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
        // Thirty-seven entries: a whole-city key at 100 with eleven wards at 101 to 111, cities at
        // 201 to 214 and district towns at 303 to 465.
        Map<String, String> map = new HashMap<>();
        map.put("京都市（全体）", "100");
        // Ward names such as "北区" recur under other cities in other tables, with other codes. Here
        // get("京都市 北区") returns "101", and only the city prefix ties the ward to this entry.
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
        // Seventy-four entries with two ward cities: a whole-city key at 100 with wards between
        // 102 and 128, and one at 140 with wards at 141 to 147. Cities follow at 202 to 232 and
        // district towns at 301 to 383.
        Map<String, String> map = new HashMap<>();
        map.put("大阪市（全体）", "100");
        // Ward codes here do not start at 101: the first is "102", and numbers such as 105 and 110
        // are not used. Ward codes therefore cannot be derived from their position in the list.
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
        // The second whole-city key sits at "140", one below its wards. get("堺市（全体）") returns
        // "140" and get("堺市 堺区") returns "141".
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
        map.put("泉大津市", "206");
        map.put("高槻市", "207");
        map.put("貝塚市", "208");
        map.put("守口市", "209");
        map.put("枚方市", "210");
        map.put("茨木市", "211");
        map.put("八尾市", "212");
        map.put("泉佐野市", "213");
        map.put("富田林市", "214");
        map.put("寝屋川市", "215");
        map.put("河内長野市", "216");
        map.put("松原市", "217");
        map.put("大東市", "218");
        map.put("和泉市", "219");
        map.put("箕面市", "220");
        map.put("柏原市", "221");
        map.put("羽曳野市", "222");
        map.put("門真市", "223");
        map.put("摂津市", "224");
        map.put("高石市", "225");
        map.put("藤井寺市", "226");
        map.put("東大阪市", "227");
        map.put("泉南市", "228");
        map.put("四條畷市", "229");
        map.put("交野市", "230");
        map.put("大阪狭山市", "231");
        map.put("阪南市", "232");
        map.put("三島郡 島本町", "301");
        map.put("豊能郡 豊能町", "321");
        map.put("豊能郡 能勢町", "322");
        map.put("泉北郡 忠岡町", "341");
        map.put("泉南郡 熊取町", "361");
        map.put("泉南郡 田尻町", "362");
        map.put("泉南郡 岬町", "366");
        map.put("南河内郡 太子町", "381");
        map.put("南河内郡 河南町", "382");
        map.put("南河内郡 千早赤阪村", "383");
        return map;
    }

    /**
     * 兵庫県
     * @return Map
     */
    public static Map<String, String> prefectureArea28(){
        // Fifty entries: a whole-city key at 100, wards between 101 and 111 with 103 and 104
        // unused, cities at 201 to 229 and district towns at 301 to 586. For example, get("神戸市
        // 中央区") returns "110".
        Map<String, String> prefecture28 = new HashMap<>();
        prefecture28.put("神戸市（全体）", "100");
        prefecture28.put("神戸市 東灘区", "101");
        prefecture28.put("神戸市 灘区", "102");
        prefecture28.put("神戸市 兵庫区", "105");
        prefecture28.put("神戸市 長田区", "106");
        prefecture28.put("神戸市 須磨区", "107");
        prefecture28.put("神戸市 垂水区", "108");
        prefecture28.put("神戸市 北区", "109");
        prefecture28.put("神戸市 中央区", "110");
        prefecture28.put("神戸市 西区", "111");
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
        return prefecture28;
    }

    /**
     * 奈良県
     * @return Map
     */
    public static Map<String, String> prefectureArea29(){
        // Thirty-nine entries: cities at 201 to 212 and district towns at 322 to 453. Town lookups
        // need the district prefix, so get("吉野郡 吉野町") returns "441" but get("吉野町") returns null.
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
        // Thirty entries, returned in a new mutable map: cities at 201 to 209 and district towns
        // at 304 to 428.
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
        // Nineteen entries: cities at 201 to 204 and district towns at 302 to 403.
        Map<String, String> prefecture31 = new HashMap<>();
        prefecture31.put("鳥取市", "201");
        prefecture31.put("米子市", "202");
        prefecture31.put("倉吉市", "203");
        prefecture31.put("境港市", "204");
        prefecture31.put("岩美郡 岩美町", "302");
        prefecture31.put("八頭郡 若桜町", "325");
        prefecture31.put("八頭郡 智頭町", "328");
        // This key has no district part, unlike the keys around it, so only get("八頭町") finds
        // "329". "八頭郡 八頭町" is not a key and returns null.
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
        // Twenty-one entries: cities at 201 to 209 with 208 unused, and district towns at 304 to
        // 528, the last four under one district at 525 to 528.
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
        // Thirty-three entries: a whole-city key at 100, four wards at 101 to 104, cities at 202
        // to 216 and district towns at 301 to 681. get("岡山市（全体）") returns "100", while get("岡山市")
        // returns null.
        Map<String, String> prefecture33 = new HashMap<>();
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
        // Thirty-three entries: a whole-city key at 100, eight wards at 101 to 108, cities at 202
        // to 215 and district towns at 302 to 524.
        Map<String, String> prefecture34 = new HashMap<>();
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
        // "府中市" maps to "208" here, while the thirteenth table maps the same string to "206". The
        // code returned therefore depends on which factory built the map.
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
        return prefecture34;
    }

	public static Map<String, String> prefectureArea35(){
		// Nineteen entries with no wards: cities at 201 to 216 and district towns at 305 to 502.
		// For example, get("阿武郡 阿武町") returns "502".
		Map<String, String> map = new HashMap<>();
		map.put("下関市", "201");
		map.put("宇部市", "202");
		map.put("山口市", "203");
		map.put("萩市", "204");
		map.put("防府市", "206");
		map.put("下松市", "207");
		map.put("岩国市", "208");
		map.put("光市", "210");
		map.put("長門市", "211");
		map.put("柳井市", "212");
		map.put("美祢市", "213");
		map.put("周南市", "215");
		map.put("山陽小野田市", "216");
		map.put("大島郡 周防大島町", "305");
		map.put("玖珂郡 和木町", "321");
		map.put("熊毛郡 上関町", "341");
		map.put("熊毛郡 田布施町", "343");
		map.put("熊毛郡 平生町", "344");
		map.put("阿武郡 阿武町", "502");
		return map;
	}



	public static Map<String, String> prefectureArea36(){
		// Twenty-four entries: cities at 201 to 208 and district towns at 301 to 489; get("名東郡
		// 佐那河内村") returns "321".
		Map<String, String> map = new HashMap<>();
		map.put("徳島市", "201");
		map.put("鳴門市", "202");
		map.put("小松島市", "203");
		map.put("阿南市", "204");
		map.put("吉野川市", "205");
		map.put("阿波市", "206");
		map.put("美馬市", "207");
		map.put("三好市", "208");
		map.put("勝浦郡 勝浦町", "301");
		map.put("勝浦郡 上勝町", "302");
		map.put("名東郡 佐那河内村", "321");
		map.put("名西郡 石井町", "341");
		map.put("名西郡 神山町", "342");
		map.put("那賀郡 那賀町", "368");
		map.put("海部郡 牟岐町", "383");
		map.put("海部郡 美波町", "387");
		map.put("海部郡 海陽町", "388");
		map.put("板野郡 松茂町", "401");
		map.put("板野郡 北島町", "402");
		map.put("板野郡 藍住町", "403");
		map.put("板野郡 板野町", "404");
		map.put("板野郡 上板町", "405");
		map.put("美馬郡 つるぎ町", "468");
		map.put("三好郡 東みよし町", "489");
		return map;
	}



	public static Map<String, String> prefectureArea37(){
		// Seventeen entries: cities at 201 to 208 and district towns at 322 to 406; get("さぬき市")
		// returns "206".
		Map<String, String> map = new HashMap<>();
		map.put("高松市", "201");
		map.put("丸亀市", "202");
		map.put("坂出市", "203");
		map.put("善通寺市", "204");
		map.put("観音寺市", "205");
		map.put("さぬき市", "206");
		map.put("東かがわ市", "207");
		map.put("三豊市", "208");
		map.put("小豆郡 土庄町", "322");
		map.put("小豆郡 小豆島町", "324");
		map.put("木田郡 三木町", "341");
		map.put("香川郡 直島町", "364");
		map.put("綾歌郡 宇多津町", "386");
		map.put("綾歌郡 綾川町", "387");
		map.put("仲多度郡 琴平町", "403");
		map.put("仲多度郡 多度津町", "404");
		map.put("仲多度郡 まんのう町", "406");
		return map;
	}



	public static Map<String, String> prefectureArea38(){
		// Twenty-two entries: cities at 201 to 215 and district towns at 356 to 506. get("伊予郡
		// 松前町") returns "401", while the first table's "松前郡 松前町" returns "331" there.
		Map<String, String> map = new HashMap<>();
		map.put("松山市", "201");
		map.put("今治市", "202");
		map.put("宇和島市", "203");
		map.put("八幡浜市", "204");
		map.put("新居浜市", "205");
		map.put("西条市", "206");
		map.put("大洲市", "207");
		map.put("伊予市", "210");
		map.put("四国中央市", "213");
		map.put("西予市", "214");
		map.put("東温市", "215");
		map.put("越智郡 上島町", "356");
		map.put("上浮穴郡 久万高原町", "386");
		map.put("伊予郡 松前町", "401");
		map.put("伊予郡 砥部町", "402");
		map.put("喜多郡 内子町", "422");
		map.put("喜多郡 河辺村", "425");
		map.put("西宇和郡 保内町", "441");
		map.put("西宇和郡 伊方町", "442");
		map.put("北宇和郡 松野町", "484");
		map.put("北宇和郡 鬼北町", "488");
		map.put("南宇和郡 愛南町", "506");
		return map;
	}



	public static Map<String, String> prefectureArea39(){
		// Thirty-four entries: cities at 201 to 212 and district towns at 301 to 428; get("吾川郡
		// いの町") returns "386".
		Map<String, String> map = new HashMap<>();
		map.put("高知市", "201");
		map.put("室戸市", "202");
		map.put("安芸市", "203");
		map.put("南国市", "204");
		map.put("土佐市", "205");
		map.put("須崎市", "206");
		map.put("宿毛市", "208");
		map.put("土佐清水市", "209");
		map.put("四万十市", "210");
		map.put("香南市", "211");
		map.put("香美市", "212");
		map.put("安芸郡 東洋町", "301");
		map.put("安芸郡 奈半利町", "302");
		map.put("安芸郡 田野町", "303");
		map.put("安芸郡 安田町", "304");
		map.put("安芸郡 北川村", "305");
		map.put("安芸郡 馬路村", "306");
		map.put("安芸郡 芸西村", "307");
		map.put("長岡郡 本山町", "341");
		map.put("長岡郡 大豊町", "344");
		map.put("土佐郡 土佐町", "363");
		map.put("土佐郡 大川村", "364");
		map.put("吾川郡 いの町", "386");
		map.put("吾川郡 仁淀川町", "387");
		map.put("高岡郡 中土佐町", "401");
		map.put("高岡郡 佐川町", "402");
		map.put("高岡郡 越知町", "403");
		map.put("高岡郡 檮原町", "405");
		map.put("高岡郡 日高村", "410");
		map.put("高岡郡 津野町", "411");
		map.put("高岡郡 四万十町", "412");
		map.put("幡多郡 大月町", "424");
		map.put("幡多郡 三原村", "427");
		map.put("幡多郡 黒潮町", "428");
		return map;
	}



	public static Map<String, String> prefectureArea40() {
		// Seventy-four entries with two ward cities, each led by a whole-city key: 100 before
		// wards between 101 and 109, and 130 before wards at 131 to 137. Cities follow at 202 to
		// 230 and district towns at 305 to 647.
		Map<String, String> map = new HashMap<>();
		map.put("北九州市（全体）", "100");
		map.put("北九州市 門司区", "101");
		map.put("北九州市 若松区", "103");
		map.put("北九州市 戸畑区", "105");
		map.put("北九州市 小倉北区", "106");
		map.put("北九州市 小倉南区", "107");
		map.put("北九州市 八幡東区", "108");
		map.put("北九州市 八幡西区", "109");
		// get("福岡市（全体）") returns "130". As in the other tables, the whole-city key is a separate
		// entry and does not stand for its wards in a lookup.
		map.put("福岡市（全体）", "130");
		map.put("福岡市 東区", "131");
		map.put("福岡市 博多区", "132");
		map.put("福岡市 中央区", "133");
		map.put("福岡市 南区", "134");
		map.put("福岡市 西区", "135");
		map.put("福岡市 城南区", "136");
		map.put("福岡市 早良区", "137");
		map.put("大牟田市", "202");
		map.put("久留米市", "203");
		map.put("直方市", "204");
		map.put("飯塚市", "205");
		map.put("田川市", "206");
		map.put("柳川市", "207");
		map.put("八女市", "210");
		map.put("筑後市", "211");
		map.put("大川市", "212");
		map.put("行橋市", "213");
		map.put("豊前市", "214");
		map.put("中間市", "215");
		map.put("小郡市", "216");
		map.put("筑紫野市", "217");
		map.put("春日市", "218");
		map.put("大野城市", "219");
		map.put("宗像市", "220");
		map.put("太宰府市", "221");
		map.put("古賀市", "223");
		map.put("福津市", "224");
		map.put("うきは市", "225");
		map.put("宮若市", "226");
		map.put("嘉麻市", "227");
		map.put("朝倉市", "228");
		map.put("みやま市", "229");
		map.put("糸島市", "230");
		map.put("筑紫郡 那珂川町", "305");
		map.put("糟屋郡 宇美町", "341");
		map.put("糟屋郡 篠栗町", "342");
		map.put("糟屋郡 志免町", "343");
		map.put("糟屋郡 須恵町", "344");
		map.put("糟屋郡 新宮町", "345");
		map.put("糟屋郡 久山町", "348");
		map.put("糟屋郡 粕屋町", "349");
		map.put("遠賀郡 芦屋町", "381");
		map.put("遠賀郡 水巻町", "382");
		map.put("遠賀郡 岡垣町", "383");
		map.put("遠賀郡 遠賀町", "384");
		map.put("鞍手郡 小竹町", "401");
		map.put("鞍手郡 鞍手町", "402");
		map.put("嘉穂郡 桂川町", "421");
		map.put("朝倉郡 筑前町", "447");
		// Unlike its neighbours, this key has no district part, so get("東峰村") returns "448" while
		// a district-prefixed form returns null.
		map.put("東峰村", "448");
		map.put("三井郡 大刀洗町", "503");
		map.put("三潴郡 大木町", "522");
		map.put("八女郡 広川町", "544");
		map.put("田川郡 香春町", "601");
		map.put("田川郡 添田町", "602");
		map.put("田川郡 糸田町", "604");
		map.put("田川郡 川崎町", "605");
		map.put("田川郡 大任町", "608");
		map.put("田川郡 赤村", "609");
		map.put("田川郡 福智町", "610");
		map.put("京都郡 苅田町", "621");
		map.put("京都郡 みやこ町", "625");
		map.put("築上郡 吉富町", "642");
		map.put("築上郡 上毛町", "646");
		map.put("築上郡 築上町", "647");
		return map;
	}



	public static Map<String, String> prefectureArea41(){
		// Twenty entries: cities at 201 to 210 and district towns at 327 to 441; get("神埼郡 吉野ヶ里町")
		// returns "327".
		Map<String, String> map = new HashMap<>();
		map.put("佐賀市", "201");
		map.put("唐津市", "202");
		map.put("鳥栖市", "203");
		map.put("多久市", "204");
		map.put("伊万里市", "205");
		map.put("武雄市", "206");
		map.put("鹿島市", "207");
		map.put("小城市", "208");
		map.put("嬉野市", "209");
		map.put("神埼市", "210");
		map.put("神埼郡 吉野ヶ里町", "327");
		map.put("三養基郡 基山町", "341");
		map.put("三養基郡 上峰町", "345");
		map.put("三養基郡 みやき町", "346");
		map.put("東松浦郡 玄海町", "387");
		map.put("西松浦郡 有田町", "401");
		map.put("杵島郡 大町町", "423");
		map.put("杵島郡 江北町", "424");
		map.put("杵島郡 白石町", "425");
		map.put("藤津郡 太良町", "441");
		return map;
	}



	public static Map<String, String> prefectureArea42(){
		// Twenty-one entries: cities at 201 to 214 and district towns at 307 to 411; get("西彼杵郡
		// 長与町") returns "307".
		Map<String, String> map = new HashMap<>();
		map.put("長崎市", "201");
		map.put("佐世保市", "202");
		map.put("島原市", "203");
		map.put("諫早市", "204");
		map.put("大村市", "205");
		map.put("平戸市", "207");
		map.put("松浦市", "208");
		map.put("対馬市", "209");
		map.put("壱岐市", "210");
		map.put("五島市", "211");
		map.put("西海市", "212");
		map.put("雲仙市", "213");
		map.put("南島原市", "214");
		map.put("西彼杵郡 長与町", "307");
		map.put("西彼杵郡 時津町", "308");
		map.put("東彼杵郡 東彼杵町", "321");
		map.put("東彼杵郡 川棚町", "322");
		map.put("東彼杵郡 波佐見町", "323");
		map.put("北松浦郡 小値賀町", "383");
		map.put("北松浦郡 佐々町", "391");
		map.put("南松浦郡 新上五島町", "411");
		return map;
	}

        //４３番
        public static Map<String, String> prefectureArea43() {
            // Fifty-one entries: a whole-city key at 100, five wards at 101 to 105, cities at 202
            // to 216 and district towns at 342 to 531. The local is named a list but is a HashMap,
            // so it keeps no index and no insertion order.
            Map<String, String> prefectureList = new HashMap<>();
            prefectureList.put("熊本市（全体）", "100");
            prefectureList.put("熊本市 中央区", "101");
            prefectureList.put("熊本市 東区", "102");
            prefectureList.put("熊本市 西区", "103");
            prefectureList.put("熊本市 南区", "104");
            prefectureList.put("熊本市 北区", "105");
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
            prefectureList.put("天草郡 苓北町", "531");
            return prefectureList;
        }

        //４４番
        public static Map<String, String> prefectureArea44() {
            // Eighteen entries: cities at 201 to 214 and district towns at 322 to 462; get("速見郡
            // 日出町") returns "341".
            Map<String, String> prefectureList = new HashMap<>();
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
            // Twenty-six entries: cities at 201 to 209 and district towns at 341 to 443. The key
            // "東臼杵郡 美郷町" (431) shares its town name with keys in other tables, and its district
            // prefix keeps it distinct.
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
            // Forty-two entries: cities at 201 to 225, with gaps such as 202 and 205, and district
            // towns at 304 to 535.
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
            // Forty-one entries: cities at 201 to 215 and district towns at 301 to 382. Like every
            // other factory here, it returns the map it has just filled, so a caller that needs a
            // read-only view must wrap it, for example with Collections.unmodifiableMap.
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
