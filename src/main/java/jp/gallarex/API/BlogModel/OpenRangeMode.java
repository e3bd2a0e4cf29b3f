package jp.gallarex.API.BlogModel;

/**
 * Constant order sets ordinal(), so reordering changes each constant's ordinal value.
 */
public enum OpenRangeMode {
    PUBLIC,   // 全体に公開
    TEACHER,  // 全ての先生に公開
    GUARDIAN, // 全ての保護者に公開
    ROOM,     // 特定のルームのユーザーに公開
    GROUP,    // グループに公開
    PERSONAL     // 先生同士で公開
}
