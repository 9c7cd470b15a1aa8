/*
 * Holds 33 int id arrays, ATTRS_1 through ATTRS_33, plus int constants that name positions inside
 * them, so a caller can read one id as ATTRS_n[ATTRS_n_INDEX_k] instead of with a bare position.
 * Each index constant holds the k in its name, and each is below the length of its array ATTRS_n.
 * Every array lists its ids in strictly ascending order with no repeats, and the index constants
 * depend on that order: adding or removing an id shifts every later position of that array. The
 * class has no methods; it only declares static fields.
 */
package app.ui.styleids;

/**
 * Attribute id arrays (ATTRS_n) and the position of each attribute inside its array (ATTRS_n_INDEX_k).
 */
public final class StyleableIds {

	/**
	 * Index constants are declared with runs for different arrays mixed together, not grouped by
	 * array. Declaration order has no effect, because each is a compile-time constant. Java copies
	 * such constants into the code that uses them, so changing a value here takes effect only
	 * after those callers are recompiled.
	 */
	public static final int ATTRS_4_INDEX_0 = 0;
	/**
	 * Worked read: ATTRS_6 has 41 entries, positions 0 to 40, and ATTRS_6[38] is 2130969379.
	 * ATTRS_6 has a named position for every entry except 37.
	 */
	public static final int ATTRS_6_INDEX_38 = 38;
	public static final int ATTRS_16_INDEX_0 = 0;
	public static final int ATTRS_21_INDEX_1 = 1;
	public static final int ATTRS_29_INDEX_3 = 3;
	/**
	 * ATTRS_32[30] is 2130968973: positions 26 through 32 of ATTRS_32 run consecutively from
	 * 2130968969 to 2130968975, so position 30 is the fifth of that run.
	 */
	public static final int ATTRS_32_INDEX_30 = 30;
	public static final int ATTRS_4_INDEX_1 = 1;
	public static final int ATTRS_6_INDEX_39 = 39;
	public static final int ATTRS_16_INDEX_1 = 1;
	public static final int ATTRS_29_INDEX_4 = 4;
	public static final int ATTRS_32_INDEX_31 = 31;
	public static final int ATTRS_4_INDEX_2 = 2;
	public static final int ATTRS_6_INDEX_40 = 40;
	public static final int ATTRS_16_INDEX_2 = 2;
	/**
	 * ATTRS_22 holds 2130969371 and 2130969374, and the same pair sits at other positions in other
	 * arrays: 36 and 37 in ATTRS_6, 13 and 14 in ATTRS_10, 17 and 18 in ATTRS_16, 52 and 53 in
	 * ATTRS_32. An index constant is therefore only valid with its own array; ATTRS_22_INDEX_0
	 * used on ATTRS_6 would read 16842804 instead.
	 */
	public static final int ATTRS_22_INDEX_0 = 0;
	public static final int ATTRS_29_INDEX_5 = 5;
	public static final int ATTRS_32_INDEX_32 = 32;
	public static final int ATTRS_4_INDEX_3 = 3;
	public static final int ATTRS_16_INDEX_3 = 3;
	public static final int ATTRS_22_INDEX_1 = 1;
	public static final int ATTRS_29_INDEX_6 = 6;
	public static final int ATTRS_32_INDEX_33 = 33;
	public static final int ATTRS_4_INDEX_4 = 4;
	public static final int ATTRS_7_INDEX_0 = 0;
	public static final int ATTRS_16_INDEX_4 = 4;
	public static final int ATTRS_29_INDEX_7 = 7;
	public static final int ATTRS_32_INDEX_34 = 34;
	public static final int ATTRS_4_INDEX_5 = 5;
	public static final int ATTRS_7_INDEX_1 = 1;
	public static final int ATTRS_16_INDEX_5 = 5;
	public static final int ATTRS_23_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_35 = 35;
	public static final int ATTRS_4_INDEX_6 = 6;
	public static final int ATTRS_7_INDEX_2 = 2;
	public static final int ATTRS_16_INDEX_6 = 6;
	public static final int ATTRS_23_INDEX_1 = 1;
	public static final int ATTRS_30_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_36 = 36;
	public static final int ATTRS_4_INDEX_7 = 7;
	public static final int ATTRS_7_INDEX_3 = 3;
	public static final int ATTRS_16_INDEX_7 = 7;
	public static final int ATTRS_30_INDEX_1 = 1;
	public static final int ATTRS_32_INDEX_37 = 37;
	public static final int ATTRS_4_INDEX_8 = 8;
	public static final int ATTRS_7_INDEX_4 = 4;
	public static final int ATTRS_16_INDEX_8 = 8;
	public static final int ATTRS_24_INDEX_0 = 0;
	public static final int ATTRS_30_INDEX_2 = 2;
	public static final int ATTRS_32_INDEX_38 = 38;
	public static final int ATTRS_4_INDEX_9 = 9;
	public static final int ATTRS_7_INDEX_5 = 5;
	public static final int ATTRS_16_INDEX_9 = 9;
	public static final int ATTRS_24_INDEX_1 = 1;
	public static final int ATTRS_30_INDEX_3 = 3;
	public static final int ATTRS_32_INDEX_39 = 39;
	public static final int ATTRS_4_INDEX_10 = 10;
	public static final int ATTRS_7_INDEX_6 = 6;
	public static final int ATTRS_16_INDEX_10 = 10;
	public static final int ATTRS_24_INDEX_2 = 2;
	public static final int ATTRS_30_INDEX_4 = 4;
	public static final int ATTRS_32_INDEX_40 = 40;
	public static final int ATTRS_4_INDEX_11 = 11;
	public static final int ATTRS_16_INDEX_11 = 11;
	public static final int ATTRS_30_INDEX_5 = 5;
	public static final int ATTRS_32_INDEX_41 = 41;
	/**
	 * Named positions for ATTRS_8 start at 1 and run to 4, the last of its 5 entries;
	 * ATTRS_8[ATTRS_8_INDEX_1] is 2130968986.
	 */
	public static final int ATTRS_8_INDEX_1 = 1;
	public static final int ATTRS_16_INDEX_12 = 12;
	public static final int ATTRS_25_INDEX_0 = 0;
	public static final int ATTRS_30_INDEX_6 = 6;
	public static final int ATTRS_32_INDEX_42 = 42;
	/**
	 * The one named position in ATTRS_5, whose 13 entries run from 16843071 to 2130968824;
	 * ATTRS_5[3] is 2130968715.
	 */
	public static final int ATTRS_5_INDEX_3 = 3;
	public static final int ATTRS_8_INDEX_2 = 2;
	public static final int ATTRS_16_INDEX_13 = 13;
	public static final int ATTRS_25_INDEX_1 = 1;
	public static final int ATTRS_30_INDEX_7 = 7;
	public static final int ATTRS_32_INDEX_43 = 43;
	public static final int ATTRS_8_INDEX_3 = 3;
	public static final int ATTRS_16_INDEX_14 = 14;
	public static final int ATTRS_25_INDEX_2 = 2;
	public static final int ATTRS_30_INDEX_8 = 8;
	public static final int ATTRS_32_INDEX_44 = 44;
	public static final int ATTRS_6_INDEX_0 = 0;
	public static final int ATTRS_8_INDEX_4 = 4;
	public static final int ATTRS_16_INDEX_15 = 15;
	public static final int ATTRS_25_INDEX_3 = 3;
	public static final int ATTRS_30_INDEX_9 = 9;
	public static final int ATTRS_32_INDEX_45 = 45;
	public static final int ATTRS_6_INDEX_1 = 1;
	public static final int ATTRS_16_INDEX_16 = 16;
	public static final int ATTRS_25_INDEX_4 = 4;
	public static final int ATTRS_30_INDEX_10 = 10;
	public static final int ATTRS_32_INDEX_46 = 46;
	public static final int ATTRS_6_INDEX_2 = 2;
	public static final int ATTRS_9_INDEX_0 = 0;
	/**
	 * ATTRS_16 has 21 entries; named positions run 0 to 16, then 19 and 20. ATTRS_16[19] is
	 * 2130969418, the next-to-last id.
	 */
	public static final int ATTRS_16_INDEX_19 = 19;
	public static final int ATTRS_25_INDEX_5 = 5;
	/**
	 * ATTRS_30 has 16 entries; positions 0 to 10 are named, then only 12 and 14. ATTRS_30[12] is
	 * 2130969022, the first id in that array at or above 2130968000; ATTRS_30[14] is 2130969472.
	 */
	public static final int ATTRS_30_INDEX_12 = 12;
	public static final int ATTRS_32_INDEX_47 = 47;
	public static final int ATTRS_6_INDEX_3 = 3;
	public static final int ATTRS_9_INDEX_1 = 1;
	public static final int ATTRS_16_INDEX_20 = 20;
	public static final int ATTRS_25_INDEX_6 = 6;
	public static final int ATTRS_30_INDEX_14 = 14;
	public static final int ATTRS_32_INDEX_48 = 48;
	public static final int ATTRS_6_INDEX_4 = 4;
	public static final int ATTRS_25_INDEX_7 = 7;
	public static final int ATTRS_32_INDEX_49 = 49;
	public static final int ATTRS_6_INDEX_5 = 5;
	public static final int ATTRS_10_INDEX_0 = 0;
	/**
	 * Named positions for ATTRS_17 run 1 to 8 over its 9 entries, so ATTRS_17[1] is 2130968893.
	 */
	public static final int ATTRS_17_INDEX_1 = 1;
	public static final int ATTRS_25_INDEX_8 = 8;
	public static final int ATTRS_31_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_50 = 50;
	public static final int ATTRS_6_INDEX_6 = 6;
	public static final int ATTRS_10_INDEX_1 = 1;
	public static final int ATTRS_17_INDEX_2 = 2;
	public static final int ATTRS_25_INDEX_9 = 9;
	public static final int ATTRS_32_INDEX_51 = 51;
	public static final int ATTRS_6_INDEX_7 = 7;
	public static final int ATTRS_10_INDEX_2 = 2;
	public static final int ATTRS_17_INDEX_3 = 3;
	public static final int ATTRS_25_INDEX_10 = 10;
	/**
	 * Declared after ATTRS_32_INDEX_51 and far below ATTRS_32_INDEX_30; position order in ATTRS_32
	 * comes from the array literal, not from where these constants sit.
	 */
	public static final int ATTRS_32_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_54 = 54;
	public static final int ATTRS_6_INDEX_8 = 8;
	public static final int ATTRS_10_INDEX_3 = 3;
	public static final int ATTRS_17_INDEX_4 = 4;
	public static final int ATTRS_25_INDEX_11 = 11;
	public static final int ATTRS_32_INDEX_1 = 1;
	public static final int ATTRS_32_INDEX_55 = 55;
	public static final int ATTRS_6_INDEX_9 = 9;
	public static final int ATTRS_10_INDEX_4 = 4;
	public static final int ATTRS_17_INDEX_5 = 5;
	public static final int ATTRS_25_INDEX_12 = 12;
	public static final int ATTRS_32_INDEX_2 = 2;
	public static final int ATTRS_32_INDEX_56 = 56;
	public static final int ATTRS_6_INDEX_10 = 10;
	public static final int ATTRS_10_INDEX_5 = 5;
	public static final int ATTRS_17_INDEX_6 = 6;
	public static final int ATTRS_25_INDEX_13 = 13;
	public static final int ATTRS_32_INDEX_3 = 3;
	public static final int ATTRS_32_INDEX_57 = 57;
	public static final int ATTRS_6_INDEX_11 = 11;
	public static final int ATTRS_10_INDEX_6 = 6;
	public static final int ATTRS_17_INDEX_7 = 7;
	public static final int ATTRS_25_INDEX_14 = 14;
	public static final int ATTRS_32_INDEX_4 = 4;
	public static final int ATTRS_32_INDEX_58 = 58;
	/**
	 * ATTRS_1 has 8 entries and a named position for each of them, 0 through 7.
	 */
	public static final int ATTRS_1_INDEX_0 = 0;
	public static final int ATTRS_6_INDEX_12 = 12;
	public static final int ATTRS_10_INDEX_7 = 7;
	public static final int ATTRS_17_INDEX_8 = 8;
	public static final int ATTRS_25_INDEX_15 = 15;
	public static final int ATTRS_32_INDEX_5 = 5;
	public static final int ATTRS_32_INDEX_59 = 59;
	public static final int ATTRS_1_INDEX_1 = 1;
	public static final int ATTRS_6_INDEX_13 = 13;
	public static final int ATTRS_10_INDEX_8 = 8;
	public static final int ATTRS_25_INDEX_16 = 16;
	public static final int ATTRS_32_INDEX_6 = 6;
	public static final int ATTRS_32_INDEX_60 = 60;
	public static final int ATTRS_1_INDEX_2 = 2;
	public static final int ATTRS_6_INDEX_14 = 14;
	public static final int ATTRS_10_INDEX_9 = 9;
	public static final int ATTRS_18_INDEX_0 = 0;
	public static final int ATTRS_25_INDEX_17 = 17;
	public static final int ATTRS_32_INDEX_7 = 7;
	public static final int ATTRS_32_INDEX_61 = 61;
	public static final int ATTRS_1_INDEX_3 = 3;
	public static final int ATTRS_6_INDEX_15 = 15;
	public static final int ATTRS_10_INDEX_10 = 10;
	public static final int ATTRS_18_INDEX_1 = 1;
	public static final int ATTRS_25_INDEX_18 = 18;
	public static final int ATTRS_32_INDEX_8 = 8;
	public static final int ATTRS_1_INDEX_4 = 4;
	public static final int ATTRS_6_INDEX_16 = 16;
	public static final int ATTRS_10_INDEX_11 = 11;
	public static final int ATTRS_18_INDEX_2 = 2;
	public static final int ATTRS_25_INDEX_19 = 19;
	public static final int ATTRS_32_INDEX_9 = 9;
	public static final int ATTRS_33_INDEX_0 = 0;
	public static final int ATTRS_1_INDEX_5 = 5;
	public static final int ATTRS_6_INDEX_17 = 17;
	public static final int ATTRS_10_INDEX_12 = 12;
	public static final int ATTRS_18_INDEX_3 = 3;
	public static final int ATTRS_25_INDEX_20 = 20;
	public static final int ATTRS_32_INDEX_10 = 10;
	public static final int ATTRS_33_INDEX_1 = 1;
	public static final int ATTRS_1_INDEX_6 = 6;
	public static final int ATTRS_6_INDEX_18 = 18;
	/**
	 * ATTRS_10 has 17 entries; positions 0 to 12 are named, then 15 and 16. ATTRS_10[15] is
	 * 2130969379.
	 */
	public static final int ATTRS_10_INDEX_15 = 15;
	public static final int ATTRS_18_INDEX_4 = 4;
	public static final int ATTRS_32_INDEX_11 = 11;
	public static final int ATTRS_33_INDEX_2 = 2;
	public static final int ATTRS_1_INDEX_7 = 7;
	public static final int ATTRS_6_INDEX_19 = 19;
	public static final int ATTRS_10_INDEX_16 = 16;
	public static final int ATTRS_18_INDEX_5 = 5;
	public static final int ATTRS_26_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_12 = 12;
	public static final int ATTRS_6_INDEX_20 = 20;
	public static final int ATTRS_18_INDEX_6 = 6;
	public static final int ATTRS_32_INDEX_13 = 13;
	public static final int ATTRS_2_INDEX_0 = 0;
	public static final int ATTRS_6_INDEX_21 = 21;
	public static final int ATTRS_11_INDEX_0 = 0;
	public static final int ATTRS_18_INDEX_7 = 7;
	public static final int ATTRS_27_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_14 = 14;
	public static final int ATTRS_2_INDEX_1 = 1;
	public static final int ATTRS_6_INDEX_22 = 22;
	public static final int ATTRS_18_INDEX_8 = 8;
	public static final int ATTRS_32_INDEX_15 = 15;
	public static final int ATTRS_6_INDEX_23 = 23;
	public static final int ATTRS_12_INDEX_0 = 0;
	public static final int ATTRS_18_INDEX_9 = 9;
	public static final int ATTRS_28_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_16 = 16;
	/**
	 * ATTRS_3 has 12 entries with named positions 0 through 11, covering all of them.
	 */
	public static final int ATTRS_3_INDEX_0 = 0;
	public static final int ATTRS_6_INDEX_24 = 24;
	public static final int ATTRS_12_INDEX_1 = 1;
	public static final int ATTRS_28_INDEX_1 = 1;
	public static final int ATTRS_32_INDEX_17 = 17;
	public static final int ATTRS_3_INDEX_1 = 1;
	public static final int ATTRS_6_INDEX_25 = 25;
	public static final int ATTRS_19_INDEX_0 = 0;
	public static final int ATTRS_28_INDEX_2 = 2;
	public static final int ATTRS_32_INDEX_18 = 18;
	public static final int ATTRS_3_INDEX_2 = 2;
	public static final int ATTRS_6_INDEX_26 = 26;
	public static final int ATTRS_13_INDEX_0 = 0;
	public static final int ATTRS_19_INDEX_1 = 1;
	public static final int ATTRS_28_INDEX_3 = 3;
	public static final int ATTRS_32_INDEX_19 = 19;
	public static final int ATTRS_3_INDEX_3 = 3;
	public static final int ATTRS_6_INDEX_27 = 27;
	public static final int ATTRS_13_INDEX_1 = 1;
	public static final int ATTRS_19_INDEX_2 = 2;
	public static final int ATTRS_28_INDEX_4 = 4;
	public static final int ATTRS_32_INDEX_20 = 20;
	public static final int ATTRS_3_INDEX_4 = 4;
	public static final int ATTRS_6_INDEX_28 = 28;
	public static final int ATTRS_13_INDEX_2 = 2;
	public static final int ATTRS_19_INDEX_3 = 3;
	public static final int ATTRS_28_INDEX_5 = 5;
	public static final int ATTRS_32_INDEX_21 = 21;
	public static final int ATTRS_3_INDEX_5 = 5;
	public static final int ATTRS_6_INDEX_29 = 29;
	public static final int ATTRS_19_INDEX_4 = 4;
	public static final int ATTRS_28_INDEX_6 = 6;
	public static final int ATTRS_32_INDEX_22 = 22;
	public static final int ATTRS_3_INDEX_6 = 6;
	public static final int ATTRS_6_INDEX_30 = 30;
	public static final int ATTRS_14_INDEX_0 = 0;
	/**
	 * ATTRS_19 has 10 entries; named positions are 0 to 4, then 8 and 9. ATTRS_19[8] is
	 * 2130969418.
	 */
	public static final int ATTRS_19_INDEX_8 = 8;
	public static final int ATTRS_28_INDEX_7 = 7;
	public static final int ATTRS_32_INDEX_23 = 23;
	public static final int ATTRS_3_INDEX_7 = 7;
	public static final int ATTRS_6_INDEX_31 = 31;
	public static final int ATTRS_14_INDEX_1 = 1;
	public static final int ATTRS_19_INDEX_9 = 9;
	public static final int ATTRS_28_INDEX_8 = 8;
	public static final int ATTRS_32_INDEX_24 = 24;
	public static final int ATTRS_3_INDEX_8 = 8;
	public static final int ATTRS_6_INDEX_32 = 32;
	public static final int ATTRS_14_INDEX_2 = 2;
	public static final int ATTRS_28_INDEX_9 = 9;
	public static final int ATTRS_32_INDEX_25 = 25;
	public static final int ATTRS_3_INDEX_9 = 9;
	public static final int ATTRS_6_INDEX_33 = 33;
	public static final int ATTRS_14_INDEX_3 = 3;
	public static final int ATTRS_20_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_26 = 26;
	public static final int ATTRS_3_INDEX_10 = 10;
	public static final int ATTRS_6_INDEX_34 = 34;
	public static final int ATTRS_20_INDEX_1 = 1;
	public static final int ATTRS_29_INDEX_0 = 0;
	public static final int ATTRS_32_INDEX_27 = 27;
	public static final int ATTRS_3_INDEX_11 = 11;
	public static final int ATTRS_6_INDEX_35 = 35;
	public static final int ATTRS_15_INDEX_0 = 0;
	public static final int ATTRS_29_INDEX_1 = 1;
	public static final int ATTRS_32_INDEX_28 = 28;
	public static final int ATTRS_6_INDEX_36 = 36;
	public static final int ATTRS_21_INDEX_0 = 0;
	public static final int ATTRS_29_INDEX_2 = 2;
	public static final int ATTRS_32_INDEX_29 = 29;

	/**
	 * The arrays are built when the class is initialized, not copied into callers like the int
	 * constants. final fixes only which array each field refers to; the elements can still be
	 * assigned, and any such write is seen by every reader of that field.
	 */
	public static final int[] ATTRS_1 = {16842964, 16843919, 16844096, 2130968952, 2130968978, 2130969179, 2130969180, 2130969415};
	public static final int[] ATTRS_2 = {2130969177, 2130969178};
	public static final int[] ATTRS_3 = {2130968650, 2130968952, 2130969078, 2130969081, 2130969083, 2130969084, 2130969087, 2130969099, 2130969100, 2130969101, 2130969107, 2130969234};
	/**
	 * ATTRS_4 has 13 entries; named positions cover 0 through 11.
	 */
	public static final int[] ATTRS_4 = {16843840, 2130968650, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969036, 2130969371, 2130969374};
	public static final int[] ATTRS_5 = {16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824};
	/**
	 * 41 entries: six ids below 16844000, then 35 ids from 2130968727 up, still in ascending
	 * order.
	 */
	public static final int[] ATTRS_6 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968727, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968747, 2130968748, 2130968749, 2130968751, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968965, 2130969047, 2130969059, 2130969064, 2130969352, 2130969371, 2130969374, 2130969379, 2130969497, 2130969501};
	public static final int[] ATTRS_7 = {2130968726, 2130968743, 2130968744, 2130968745, 2130969370, 2130969386, 2130969388};
	public static final int[] ATTRS_8 = {2130968952, 2130968986, 2130969047, 2130969379, 2130969384};
	public static final int[] ATTRS_9 = {2130968659, 2130968660};
	public static final int[] ATTRS_10 = {16842766, 2130968650, 2130968651, 2130968670, 2130968952, 2130968965, 2130968993, 2130968994, 2130969047, 2130969057, 2130969228, 2130969335, 2130969352, 2130969371, 2130969374, 2130969379, 2130969566};
	/**
	 * Holds the same single value as ATTRS_9[0], but is a separate array object, so a write to one
	 * leaves the other unchanged.
	 */
	public static final int[] ATTRS_11 = {2130968659};
	public static final int[] ATTRS_12 = {2130969095, 2130969183};
	public static final int[] ATTRS_13 = {16843017, 16843264, 2130969032};
	public static final int[] ATTRS_14 = {2130968643, 2130968644, 2130968645, 2130968646};
	public static final int[] ATTRS_15 = {16843296};
	public static final int[] ATTRS_16 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968650, 2130968651, 2130968834, 2130968952, 2130969058, 2130969060, 2130969061, 2130969062, 2130969065, 2130969066, 2130969352, 2130969371, 2130969374, 2130969418, 2130969419};
	public static final int[] ATTRS_17 = {16843277, 2130968893, 2130968894, 2130968895, 2130968896, 2130969342, 2130969592, 2130969593, 2130969594};
	public static final int[] ATTRS_18 = {16843191, 16843192, 16843193, 16843194, 2130969079, 2130969088, 2130969089, 2130969096, 2130969097, 2130969101};
	public static final int[] ATTRS_19 = {16843237, 2130968717, 2130968727, 2130968729, 2130969352, 2130969371, 2130969374, 2130969411, 2130969418, 2130969419};
	/**
	 * ATTRS_20 and ATTRS_21 hold the same two values in the same order, yet they are distinct
	 * arrays; comparing them with == is false, while Arrays.equals is true.
	 */
	public static final int[] ATTRS_20 = {2130968705, 2130969567};
	public static final int[] ATTRS_21 = {2130968705, 2130969567};
	public static final int[] ATTRS_22 = {2130969371, 2130969374};
	public static final int[] ATTRS_23 = {16844159, 2130969182};
	public static final int[] ATTRS_24 = {16842804, 16844159, 2130969182};
	/**
	 * 21 entries, and ATTRS_25 has a named position for each one, 0 through 20.
	 */
	public static final int[] ATTRS_25 = {16842964, 16842973, 16843039, 2130968952, 2130969041, 2130969078, 2130969080, 2130969082, 2130969083, 2130969084, 2130969085, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969098, 2130969101, 2130969234};
	public static final int[] ATTRS_26 = {2130969074};
	public static final int[] ATTRS_27 = {2130968666};
	public static final int[] ATTRS_28 = {2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839};
	public static final int[] ATTRS_29 = {16843039, 2130968609, 2130968626, 2130968647, 2130968650, 2130968651, 2130968952, 2130969224};
	/**
	 * 16 entries; the first twelve are all below 16845000 and the last four are at or above
	 * 2130969022.
	 */
	public static final int[] ATTRS_30 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969022, 2130969030, 2130969472, 2130969500};
	public static final int[] ATTRS_31 = {2130969498};
	/**
	 * The longest array, with 62 entries, positions 0 to 61. Its named positions are 0 through 51
	 * and 54 through 61; positions 52 and 53 hold 2130969371 and 2130969374.
	 */
	public static final int[] ATTRS_32 = {16842766, 16842906, 16843088, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969043, 2130969044, 2130969045, 2130969046, 2130969050, 2130969051, 2130969052, 2130969053, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969309, 2130969310, 2130969311, 2130969331, 2130969332, 2130969333, 2130969371, 2130969374, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969426, 2130969427, 2130969428};
	/**
	 * ATTRS_33 has 3 entries, with named positions 0 through 2 covering all of them; ATTRS_33[0]
	 * is 16842804, the same value as ATTRS_6[0] and ATTRS_24[0].
	 */
	public static final int[] ATTRS_33 = {16842804, 2130968963, 2130968964};
}
