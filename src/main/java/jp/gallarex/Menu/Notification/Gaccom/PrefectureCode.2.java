package jp.gallarex.Menu.Notification.Gaccom;

import java.util.HashMap;
import java.util.Map;

// Static builders that return maps from city and town names to area codes,
// one builder per prefecture.
class PrefectureCode {

  /**
   * Each call builds and returns a new mutable HashMap, so a caller that edits it changes no later
   * result. Keys must match exactly. For example, "青森市" gives "201". Map.get returns null for any
   * name not listed.
   */
  public static Map<String,String> prefectureArea2(){
    final Map<String,String> areaCodeMap = new HashMap<>();
    // The tab after the comma lies outside the string literal, so neither the key nor the value
    // carries whitespace.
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
    // District entries join the district and town with one ASCII space. So "東津軽郡 平内町" matches, but
    // "東津軽郡平内町" or a full-width space returns null.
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

    return  areaCodeMap;
  }

  /**
   * Same contract as prefectureArea2: a fresh map per call, exact-match keys, and null for unknown
   * names. Because put overwrites, a name listed twice would keep only its last code.
   */
  public static Map<String,String> prefectureArea3(){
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
    areaCodeMap.put("岩手郡 雫石町","301");
    areaCodeMap.put("岩手郡 葛巻町","302");
    areaCodeMap.put("岩手郡 岩手町","303");
    // Both "滝沢市" (216) and "岩手郡 滝沢村" (305) are keys, so either name resolves, each to its own
    // code.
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

  /**
   * Same contract as prefectureArea2. Values stay three-digit strings rather than numbers.
   */
  public static Map<String,String> prefectureArea4(){
    final Map<String,String> areaCodeMap = new HashMap<>();

    // Sendai is keyed per ward, with codes 101 to 105. There is no bare "仙台市" key, so that name
    // alone returns null.
    areaCodeMap.put("仙台市 青葉区","101");
    areaCodeMap.put("仙台市 宮城野区","102");
    areaCodeMap.put("仙台市 若林区","103");
    areaCodeMap.put("仙台市 太白区","104");
    areaCodeMap.put("仙台市 泉区","105");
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
    // "富谷市" (216) and "黒川郡 富谷町" (423) are separate keys with separate codes.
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

  /**
   * Same contract as prefectureArea2. HashMap keeps no insertion order, so iterating the result
   * does not follow the listing here.
   */
  public static Map<String,String> prefectureArea5(){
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

  /**
   * Same contract as prefectureArea2. The tab after the first comma below sits outside the literal
   * and does not affect the key.
   */
  public static Map<String,String> prefectureArea6(){
    final Map<String,String> areaCodeMap = new HashMap<>();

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
}
