/*
 * Holds a set of integer-to-integer forward tables and, for each stored forward table, a reverse
 * table keyed by the original values. A static initializer runs once when the class is first
 * initialized. It gets each forward table from r0_2.g, keeps it in an Object field, casts it to
 * Map and passes it to invertMap, which swaps every entry into a new LinkedHashMap. Two reverse
 * fields come from tables built inline that are never stored. The reverse maps are plain
 * LinkedHashMaps in public fields, so a change one caller makes to them is seen by every other
 * caller. lookupMainCode reads codeMapMain directly and turns a missing key into 0.
 */
package app.codec;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.c0_2;
import kotlin.collections.q0_2;
import kotlin.collections.r0_2;
import util.PairUtils;

/**
 * 正向映射表及其逆映射表。
 */
public abstract class ReverseCodeTable {
    // 始终为 null 的占位字段
    public static final Object emptyC = null;
    public static final Object emptyL = null;
    public static final Object emptyM = null;
    public static final Object emptyN = null;

    /**
     * Maps each of 1 to 6 to itself, with the pair for 5 given first. It is held as Object and
     * cast to Map before it is inverted.
     */
    public static final Object identityMapSix;
    /**
     * Every forward pair maps a number to itself, so this reverse table holds the same pairs as
     * its forward table.
     */
    public static final LinkedHashMap<Integer, Integer> inverseIdentitySix;

    public static final Object identityMapFour;
    public static final LinkedHashMap<Integer, Integer> inverseIdentityFour;

    // 正向主表：index → code
    public static final Object codeMapMain;
    /**
     * Maps a code back to its index. For example, 58 goes to 0 and 60 goes to 25. get returns null
     * for a code that is not in the main table.
     */
    public static final LinkedHashMap<Integer, Integer> inverseCodeMain;

    public static final Object codeMapSmall;
    public static final LinkedHashMap<Integer, Integer> inverseCodeSmall;
    public static final Object codeMapFive;
    public static final LinkedHashMap<Integer, Integer> inverseCodeFive;
    public static final Object codeMapThree;
    public static final LinkedHashMap<Integer, Integer> inverseCodeThree;
    public static final Object codeMapEight;
    public static final LinkedHashMap<Integer, Integer> inverseCodeEight;
    public static final Object codeMapFourA;
    public static final LinkedHashMap<Integer, Integer> inverseCodeFourA;
    public static final Object codeMapFourB;
    public static final LinkedHashMap<Integer, Integer> inverseCodeFourB;
    public static final Object codeMapThreeB;
    public static final LinkedHashMap<Integer, Integer> inverseCodeThreeB;
    public static final Object codeMapTwo;
    public static final LinkedHashMap<Integer, Integer> inverseCodeTwo;
    public static final Object codeMapThreeC;
    public static final LinkedHashMap<Integer, Integer> inverseCodeThreeC;
    public static final Object codeMapSixB;
    public static final LinkedHashMap<Integer, Integer> inverseCodeSixB;
    public static final Object codeMapFourC;
    public static final LinkedHashMap<Integer, Integer> inverseCodeFourC;
    /**
     * No stored forward field backs this one. It is the reverse of an inline table that maps each
     * of 0 through 5 to itself.
     */
    public static final LinkedHashMap<Integer, Integer> inverseCodeSixC;
    public static final Object codeMapSevenB;
    public static final LinkedHashMap<Integer, Integer> inverseCodeSevenB;
    public static final Object codeMapLarge;
    /**
     * Reverse of codeMapLarge. For example, 62 maps back to 24 and 1 maps back to 4.
     */
    public static final LinkedHashMap<Integer, Integer> inverseCodeLarge;
    public static final Object codeMapFiveB;
    /**
     * Holds 3→2, 1→1, 5→4, 4→3 and 6→5, so a lookup of 2 returns null.
     */
    public static final LinkedHashMap<Integer, Integer> inverseCodeFiveB;
    public static final Object codeMapThreeD;
    /**
     * Built from an inline table of nine pairs, 0 through 8, each mapping a number to itself. Only
     * the reverse is kept.
     */
    public static final LinkedHashMap<Integer, Integer> inverseCodeTwelve;
    public static final LinkedHashMap<Integer, Integer> inverseCodeThreeE;

    static {
        // Each forward table is assigned before the invertMap call that reads it. invertMap casts
        // and unboxes every key and value, so a null or non-numeric entry would throw here and
        // fail class initialization with ExceptionInInitializerError.
        identityMapSix = r0_2.g(
                new Pair<>(5, 5), new Pair<>(1, 1), new Pair<>(2, 2),
                new Pair<>(3, 3), new Pair<>(4, 4), new Pair<>(6, 6));
        inverseIdentitySix = invertMap((Map<?, ?>) identityMapSix);

        identityMapFour = r0_2.g(
                new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3), new Pair<>(4, 4));
        inverseIdentityFour = invertMap((Map<?, ?>) identityMapFour);

        // Keys are sparse indices from 0 to 83; 1, 3, 6, 7, 12 and 15 are among those absent.
        // Values 1 to 57 rise by one as the keys rise. The pairs 0→58, 25→60, 54→61 and 69→59 fall
        // outside that run. No value is 0, which lets lookupMainCode use 0 to mean a missing key.
        codeMapMain = r0_2.g(
                new Pair<>(0, 58), new Pair<>(2, 1), new Pair<>(4, 2), new Pair<>(5, 3),
                new Pair<>(8, 4), new Pair<>(9, 5), new Pair<>(10, 6), new Pair<>(11, 7),
                new Pair<>(13, 8), new Pair<>(14, 9), new Pair<>(16, 10), new Pair<>(25, 60),
                new Pair<>(26, 11), new Pair<>(27, 12), new Pair<>(28, 13), new Pair<>(29, 14),
                new Pair<>(31, 15), new Pair<>(32, 16), new Pair<>(33, 17), new Pair<>(34, 18),
                new Pair<>(35, 19), new Pair<>(36, 20), new Pair<>(37, 21), new Pair<>(38, 22),
                new Pair<>(39, 23), new Pair<>(44, 24), new Pair<>(46, 25), new Pair<>(47, 26),
                new Pair<>(48, 27), new Pair<>(50, 28), new Pair<>(51, 29), new Pair<>(52, 30),
                new Pair<>(53, 31), new Pair<>(54, 61), new Pair<>(55, 32), new Pair<>(56, 33),
                new Pair<>(57, 34), new Pair<>(58, 35), new Pair<>(59, 36), new Pair<>(60, 37),
                new Pair<>(61, 38), new Pair<>(62, 39), new Pair<>(63, 40), new Pair<>(64, 41),
                new Pair<>(65, 42), new Pair<>(66, 43), new Pair<>(68, 44), new Pair<>(69, 59),
                new Pair<>(70, 45), new Pair<>(71, 46), new Pair<>(72, 47), new Pair<>(73, 48),
                new Pair<>(74, 49), new Pair<>(75, 50), new Pair<>(76, 51), new Pair<>(78, 52),
                new Pair<>(79, 53), new Pair<>(80, 54), new Pair<>(81, 55), new Pair<>(82, 56),
                new Pair<>(83, 57));
        // Every value in the main table is distinct, so each code maps back to exactly one index
        // and no entry is overwritten during inversion.
        inverseCodeMain = invertMap((Map<?, ?>) codeMapMain);

        codeMapSmall = r0_2.g(
                new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3), new Pair<>(4, 4));
        inverseCodeSmall = invertMap((Map<?, ?>) codeMapSmall);

        codeMapFive = r0_2.g(
                new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3), new Pair<>(4, 4),
                new Pair<>(5, 5));
        inverseCodeFive = invertMap((Map<?, ?>) codeMapFive);

        codeMapThree = r0_2.g(new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3));
        inverseCodeThree = invertMap((Map<?, ?>) codeMapThree);

        codeMapEight = r0_2.g(
                new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3), new Pair<>(4, 4),
                new Pair<>(5, 5), new Pair<>(6, 6), new Pair<>(7, 7), new Pair<>(8, 8),
                new Pair<>(9, 9), new Pair<>(10, 10));
        inverseCodeEight = invertMap((Map<?, ?>) codeMapEight);

        codeMapFourA = r0_2.g(
                new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3), new Pair<>(4, 4));
        inverseCodeFourA = invertMap((Map<?, ?>) codeMapFourA);

        // Unlike the other small tables, this one includes 0 and stops at 3, so its reverse maps 0
        // back to 0.
        codeMapFourB = r0_2.g(
                new Pair<>(1, 1), new Pair<>(2, 2), new Pair<>(3, 3), new Pair<>(0, 0));
        inverseCodeFourB = invertMap((Map<?, ?>) codeMapFourB);

        codeMapThreeB = r0_2.g(new Pair<>(1, 1), new Pair<>(2, 2), PairUtils.pairOf(3, 3));
        inverseCodeThreeB = invertMap((Map<?, ?>) codeMapThreeB);

        codeMapTwo = r0_2.g(PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2));
        inverseCodeTwo = invertMap((Map<?, ?>) codeMapTwo);

        codeMapThreeC = r0_2.g(PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2), PairUtils.pairOf(3, 3));
        inverseCodeThreeC = invertMap((Map<?, ?>) codeMapThreeC);

        codeMapSixB = r0_2.g(
                PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2), PairUtils.pairOf(3, 3),
                PairUtils.pairOf(4, 4), PairUtils.pairOf(5, 5), PairUtils.pairOf(6, 6));
        inverseCodeSixB = invertMap((Map<?, ?>) codeMapSixB);

        codeMapFourC = r0_2.g(
                PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2), PairUtils.pairOf(3, 3),
                PairUtils.pairOf(4, 4));
        inverseCodeFourC = invertMap((Map<?, ?>) codeMapFourC);

        inverseCodeSixC = invertMap(r0_2.g(
                PairUtils.pairOf(0, 0), PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2),
                PairUtils.pairOf(3, 3), PairUtils.pairOf(4, 4), PairUtils.pairOf(5, 5)));

        codeMapSevenB = r0_2.g(
                PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2), PairUtils.pairOf(3, 3),
                PairUtils.pairOf(4, 4), PairUtils.pairOf(5, 5), PairUtils.pairOf(6, 6),
                PairUtils.pairOf(7, 7));
        inverseCodeSevenB = invertMap((Map<?, ?>) codeMapSevenB);

        // Keys run 1 to 67 and the values are shuffled, for example 4→1, 6→2, 24→62 and 67→65.
        // Only 61 maps to itself.
        codeMapLarge = r0_2.g(
                PairUtils.pairOf(1, 26), PairUtils.pairOf(2, 27), PairUtils.pairOf(3, 28),
                PairUtils.pairOf(4, 1), PairUtils.pairOf(5, 29), PairUtils.pairOf(6, 2),
                PairUtils.pairOf(7, 3), PairUtils.pairOf(8, 4), PairUtils.pairOf(9, 30),
                PairUtils.pairOf(10, 31), PairUtils.pairOf(11, 32), PairUtils.pairOf(12, 33),
                PairUtils.pairOf(13, 5), PairUtils.pairOf(14, 6), PairUtils.pairOf(15, 7),
                PairUtils.pairOf(16, 8), PairUtils.pairOf(17, 34), PairUtils.pairOf(18, 9),
                PairUtils.pairOf(19, 10), PairUtils.pairOf(20, 11), PairUtils.pairOf(21, 12),
                PairUtils.pairOf(22, 13), PairUtils.pairOf(23, 35), PairUtils.pairOf(24, 62),
                PairUtils.pairOf(25, 36), PairUtils.pairOf(26, 37), PairUtils.pairOf(27, 38),
                PairUtils.pairOf(28, 39), PairUtils.pairOf(29, 40), PairUtils.pairOf(30, 41),
                PairUtils.pairOf(31, 42), PairUtils.pairOf(32, 43), PairUtils.pairOf(33, 44),
                PairUtils.pairOf(34, 45), PairUtils.pairOf(35, 46), PairUtils.pairOf(36, 47),
                PairUtils.pairOf(37, 48), PairUtils.pairOf(38, 64), PairUtils.pairOf(39, 67),
                PairUtils.pairOf(40, 14), PairUtils.pairOf(41, 49), PairUtils.pairOf(42, 50),
                PairUtils.pairOf(43, 51), PairUtils.pairOf(44, 66), PairUtils.pairOf(45, 15),
                PairUtils.pairOf(46, 16), PairUtils.pairOf(47, 17), PairUtils.pairOf(48, 52),
                PairUtils.pairOf(49, 53), PairUtils.pairOf(50, 54), PairUtils.pairOf(51, 55),
                PairUtils.pairOf(52, 18), PairUtils.pairOf(53, 19), PairUtils.pairOf(54, 20),
                PairUtils.pairOf(55, 57), PairUtils.pairOf(56, 58), PairUtils.pairOf(57, 59),
                PairUtils.pairOf(58, 56), PairUtils.pairOf(59, 60), PairUtils.pairOf(60, 21),
                PairUtils.pairOf(61, 61), PairUtils.pairOf(62, 22), PairUtils.pairOf(63, 23),
                PairUtils.pairOf(64, 24), PairUtils.pairOf(65, 63), PairUtils.pairOf(66, 25),
                PairUtils.pairOf(67, 65));
        inverseCodeLarge = invertMap((Map<?, ?>) codeMapLarge);

        // Every key except 1 maps to one more than itself (2→3, 5→6). So 2 never occurs as a
        // value, and 1 keeps 1.
        codeMapFiveB = r0_2.g(
                PairUtils.pairOf(2, 3), PairUtils.pairOf(1, 1), PairUtils.pairOf(4, 5),
                PairUtils.pairOf(3, 4), PairUtils.pairOf(5, 6));
        inverseCodeFiveB = invertMap((Map<?, ?>) codeMapFiveB);

        codeMapThreeD = r0_2.g(PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2), PairUtils.pairOf(3, 3));

        // 结果未被使用
        invertMap(r0_2.g(
                PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2), PairUtils.pairOf(3, 3),
                PairUtils.pairOf(4, 4), PairUtils.pairOf(5, 5), PairUtils.pairOf(6, 6),
                PairUtils.pairOf(7, 7), PairUtils.pairOf(8, 8), PairUtils.pairOf(9, 9),
                PairUtils.pairOf(10, 10), PairUtils.pairOf(11, 11), PairUtils.pairOf(12, 12),
                PairUtils.pairOf(13, 13), PairUtils.pairOf(14, 14)));

        Map<?, ?> shuffledIdentityMap = r0_2.g(
                PairUtils.pairOf(2, 2), PairUtils.pairOf(7, 7), PairUtils.pairOf(6, 6),
                PairUtils.pairOf(9, 9), PairUtils.pairOf(10, 10), PairUtils.pairOf(11, 11),
                PairUtils.pairOf(3, 3), PairUtils.pairOf(8, 8), PairUtils.pairOf(4, 4),
                PairUtils.pairOf(1, 1), PairUtils.pairOf(12, 12), PairUtils.pairOf(5, 5));

        inverseCodeTwelve = invertMap(r0_2.g(
                PairUtils.pairOf(0, 0), PairUtils.pairOf(1, 1), PairUtils.pairOf(2, 2),
                PairUtils.pairOf(3, 3), PairUtils.pairOf(4, 4), PairUtils.pairOf(5, 5),
                PairUtils.pairOf(6, 6), PairUtils.pairOf(7, 7), PairUtils.pairOf(8, 8)));

        // 结果未被使用
        invertMap(shuffledIdentityMap);

        // This step only reads codeMapThreeD. It may move, provided it stays after codeMapThreeD
        // is assigned.
        inverseCodeThreeE = invertMap((Map<?, ?>) codeMapThreeD);
    }

    /**
     * 构建逆映射表：将原映射的值变为键，键变为值。
     *
     * @param forwardMap 正向映射
     * @return 逆映射
     */
    public static final LinkedHashMap<Integer, Integer> invertMap(Map<?, ?> forwardMap) {
        // The loop walks the forward map's own entry set, so the reverse table's insertion order
        // follows the forward map's iteration order.
        Iterable<? extends Map.Entry<?, ?>> entries = forwardMap.entrySet();
        int capacity = q0_2.a(c0_2.n(entries, 10));
        // A hint below 16 is raised to 16, so a hint of 5 still starts the map at capacity 16. A
        // larger hint is used as is. Capacity affects only resizing, not contents.
        LinkedHashMap<Integer, Integer> inverseMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Map.Entry<?, ?> entry : entries) {
            // Keys and values must be Numbers or the cast throws ClassCastException. A null key or
            // value throws NullPointerException at intValue. intValue narrows wider types, so a
            // Long above Integer.MAX_VALUE would wrap.
            int key = ((Number) entry.getKey()).intValue();
            // The value becomes the key, so a forward pair 24→62 is stored as 62→24. When two
            // forward keys share a value, put keeps the later key but leaves the entry in its
            // first position.
            inverseMap.put(((Number) entry.getValue()).intValue(), key);
        }
        // Each call returns a new map that the caller owns. The forward map is only read.
        return inverseMap;
    }

    /**
     * 在主表中查找索引对应的值，不存在时返回 0。
     */
    public static final int lookupMainCode(int code) {
        // The int argument is boxed to Integer for the lookup, and the result is cast to Integer,
        // so the main table's values must be Integers. For example, code 25 yields 60.
        Integer value = (Integer) ((Map<?, ?>) codeMapMain).get(code);
        // A missing key gives 0, and no stored value equals 0. So code 1 returns 0, because 1 is
        // not a key in the main table.
        return value != null ? value : 0;
    }
}
