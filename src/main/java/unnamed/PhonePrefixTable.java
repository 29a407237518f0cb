package unnamed;

/**
 * Station names by the keypad digits of their pinyin initials, for the keypad editor (Messages).
 * An entry is the digits, a space, then every name with that key back to back, each name as many
 * characters as the key has digits. Entries are sorted; entryOffsets[d] is the first entry whose
 * key starts with d, and entryOffsets[10] is the last entry.
 */
final class PhonePrefixTable {
    /**
     * Entries for digit d run from entryOffsets[d] to just before entryOffsets[d+1]; digit 4
     * covers entries 4 to 6, and digit 3, with none, has an empty range.
     */
    static int[] entryOffsets = {0, 0, 0, 4, 4, 7, 8, 9, 13, 14, 16};

    static String[] prefixEntries = {
            "22 蚌埠",
            "25 北京",
            "259 北京西",
            "27 长沙",
            "43 合肥",
            "45 汉口",
            "49 广州杭州",
            "56 济南",
            "65 南京",
            "74 上海",
            "7447 上海虹桥",
            "759 石家庄",
            "79 深圳",
            "85 天津",
            "92 武昌西安",
            "94 武汉",
            "99 徐州郑州"};
}
