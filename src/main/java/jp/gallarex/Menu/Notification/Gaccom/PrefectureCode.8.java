package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

/*
 * Lookup maps that pair municipality names with their area codes.
 */
class PrefectureCode {

	/**
	 * Each call builds and returns a new mutable map, so callers may change it without affecting
	 * later calls. Rebuilding it costs one map per call. A name that is not present gives null
	 * from get(). Codes are strings, not numbers, so text such as "100" is kept exactly as
	 * written. The same code (for example "201") appears in every map, so a code means nothing
	 * without knowing which method produced it.
	 */
	public static Map<String, String> prefectureArea35(){
		// HashMap does not keep insertion order. Anything that lists these entries for display
		// must sort them or use an ordered map.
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
		// Town and village keys are the district name, one space, then the municipality name.
		// Lookups must use the same spacing, or get() returns null. Putting the same name twice
		// would silently replace the earlier code.
		map.put("大島郡 周防大島町", "305");
		map.put("玖珂郡 和木町", "321");
		map.put("熊毛郡 上関町", "341");
		map.put("熊毛郡 田布施町", "343");
		map.put("熊毛郡 平生町", "344");
		map.put("阿武郡 阿武町", "502");
		return map;
	}



	public static Map<String, String> prefectureArea36(){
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
		Map<String, String> map = new HashMap<>();
		// Whole-city entries sit beside the ward entries, so a city-wide choice ("100" or "130")
		// and each of its wards stay separate keys. The full-width parentheses are part of the key
		// and must match exactly.
		map.put("北九州市（全体）", "100");
		map.put("北九州市 門司区", "101");
		map.put("北九州市 若松区", "103");
		map.put("北九州市 戸畑区", "105");
		map.put("北九州市 小倉北区", "106");
		map.put("北九州市 小倉南区", "107");
		map.put("北九州市 八幡東区", "108");
		map.put("北九州市 八幡西区", "109");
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
		// This key has no district prefix, unlike the other town and village keys in this map. It
		// matches only the bare name.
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



}
