package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

class PrefectureCode {
    // Builds a lookup map from municipality names to their area codes.
    public static Map<String, String> prefectureArea1() {
        // A new HashMap is built on every call, so each caller owns its map and may change it
        // without affecting other callers. Iteration order does not follow the order of the puts
        // below.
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
        // Ward codes here run 101 to 110, city codes 202 to 236, and town and village codes start
        // at 303. Not every number in a range has an entry; for example, 232 is absent.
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
        // The district prefix keeps same-named places apart. "古宇郡 泊村" maps to "403", while "国後郡
        // 泊村" maps to "696".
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
        // This key is put again later with "472". HashMap.put replaces the earlier value, so
        // lookups return "472", not "439".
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
        // The last put for a key wins. This overwrites the "439" stored above, and the map keeps a
        // single entry for "雨竜郡 幌加内町".
        prefectureMap.put("雨竜郡 幌加内町", "472");
        prefectureMap.put("増毛郡 増毛町", "481");
        prefectureMap.put("留萌郡 小平町", "482");
        prefectureMap.put("苫前郡 苫前町", "483");
        prefectureMap.put("苫前郡 羽幌町", "484");
        prefectureMap.put("苫前郡 初山別町", "485");
        prefectureMap.put("天塩郡 遠別町", "486");
        prefectureMap.put("天塩郡 天塩町", "487");
        // "天塩郡 幌延町" is put again below with "520", which replaces this "488" in the returned map.
        prefectureMap.put("天塩郡 幌延町", "488");
        prefectureMap.put("宗谷郡 猿払村", "511");
        prefectureMap.put("枝幸郡 浜頓別町", "512");
        prefectureMap.put("枝幸郡 中頓別町", "513");
        prefectureMap.put("枝幸郡 枝幸町", "514");
        prefectureMap.put("天塩郡 豊富町", "516");
        prefectureMap.put("礼文郡 礼文町", "517");
        prefectureMap.put("利尻郡 利尻町", "518");
        prefectureMap.put("利尻郡 利尻富士町", "519");
        // This overwrites the earlier "488" for the same key, so "520" is what callers get.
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
        // Codes are returned as text, such as "101", so comparisons should be against strings
        // rather than the integer 101.
        return prefectureMap;
    }
}
