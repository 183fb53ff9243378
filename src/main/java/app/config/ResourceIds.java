/*
 * Groups integer identifiers into static nested classes, ArrayRes through StyleRes, so callers can
 * name a value as ResourceIds.ColorRes.black and similar. No nested class holds state or methods.
 * Each carries only public static final int constants and a private constructor, so nothing is
 * shared and no call order matters. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it, and a changed value reaches those classes only when they
 * are recompiled as well. Within a group every value shares the same upper sixteen bits, and those
 * bits differ between groups, so no two constants in the file are equal.
 */
package app.config;

/**
 * Declared final with a private constructor so it acts only as a namespace, and each of its ten
 * nested classes repeats that pattern. Every value in the file lies between 0x7f010000 and
 * 0x7f12ffff. The leading hex digit 7 leaves the sign bit clear, so every value is positive and
 * none is zero. The groups are not declared in the order of their prefixes. ArrayRes uses 0x7f10
 * yet comes first, ahead of AnimRes at 0x7f01, so declaration order says nothing about value order
 * across groups.
 */
public final class ResourceIds {

    /**
     * Nothing in ResourceIds is an instance member, so an instance would carry no data. Writing
     * this constructor explicitly also stops javac from adding the public no-argument constructor
     * it supplies by default. The nested classes are static, so reaching ResourceIds.ColorRes or
     * any sibling never needs an outer instance either.
     */
    private ResourceIds() {
        // 不让外部创建对象
    }

    /**
     * Holds a single identifier, 0x7f100000, under the prefix 0x7f10, which no other group uses.
     * StringRes at 0x7f11 and StyleRes at 0x7f12 sit just above it. Each field is a constant
     * variable, so it may serve as a case label in a switch over an int, for example case
     * ResourceIds.ArrayRes.province:. The same holds for every field in the sibling groups. A
     * further entry here needs another low half under 0x7f10; the current entry takes the lowest
     * one, 0x0000.
     */
    public static final class ArrayRes {
        /** Project#province */
        public static final int province = 0x7f100000;

        /**
         * Private like every sibling constructor, which keeps code outside ResourceIds from
         * creating ArrayRes instances. Java still lets code inside the top-level ResourceIds reach
         * private members of its nested classes, so the restriction holds only from outside that
         * class.
         */
        private ArrayRes() {
        }
    }

    /**
     * Eighteen constants in two consecutive runs. The six layout_ names take 0x7f01001f through
     * 0x7f010024, and the twelve window_ names take 0x7f01003d through 0x7f010048. No field in
     * this file uses 0x7f010025 to 0x7f01003c. Names are declared in ascending string order and
     * values rise by one per entry within each run: layout_fall_down is 0x7f01001f and the next
     * name, layout_fall_down_item, is 0x7f010020. The window_ entries form _in/_out pairs whose
     * values differ by one, such as window_top_in at 0x7f010047 and window_top_out at 0x7f010048,
     * the highest in this group.
     */
    public static final class AnimRes {
        /** Project#layout_fall_down */
        public static final int layout_fall_down = 0x7f01001f;
        /** Project#layout_fall_down_item */
        public static final int layout_fall_down_item = 0x7f010020;
        /** Project#layout_from_bottom */
        public static final int layout_from_bottom = 0x7f010021;
        /** Project#layout_from_bottom_item */
        public static final int layout_from_bottom_item = 0x7f010022;
        /** Project#layout_from_right */
        public static final int layout_from_right = 0x7f010023;
        /** Project#layout_from_right_item */
        public static final int layout_from_right_item = 0x7f010024;
        /** Project#window_bottom_in */
        public static final int window_bottom_in = 0x7f01003d;
        /** Project#window_bottom_out */
        public static final int window_bottom_out = 0x7f01003e;
        /** Project#window_ios_in */
        public static final int window_ios_in = 0x7f01003f;
        /** Project#window_ios_out */
        public static final int window_ios_out = 0x7f010040;
        /** Project#window_left_in */
        public static final int window_left_in = 0x7f010041;
        /** Project#window_left_out */
        public static final int window_left_out = 0x7f010042;
        /** Project#window_right_in */
        public static final int window_right_in = 0x7f010043;
        /** Project#window_right_out */
        public static final int window_right_out = 0x7f010044;
        /** Project#window_scale_in */
        public static final int window_scale_in = 0x7f010045;
        /** Project#window_scale_out */
        public static final int window_scale_out = 0x7f010046;
        /** Project#window_top_in */
        public static final int window_top_in = 0x7f010047;
        /** Project#window_top_out */
        public static final int window_top_out = 0x7f010048;

        /**
         * Callers read the fields of this group statically, as in
         * ResourceIds.AnimRes.window_ios_in. The private constructor turns new AnimRes() written
         * outside ResourceIds into a compile error instead of producing an empty object.
         */
        private AnimRes() {
        }
    }

    /**
     * Sixty-three identifiers, declared in ascending string order, with values rising alongside
     * but not always by one. black95 is 0x7f060035 while blue is 0x7f060038, and
     * common_confirm_text_color at 0x7f060050 is followed by common_icon_color at 0x7f06005c.
     * String order, not numeric order, fixes each place, so black5 (0x7f06002b) falls between
     * black45 (0x7f06002a) and black50 (0x7f06002c). The black and white runs each hold twenty
     * consecutive values, 0x7f060022 to 0x7f060035 and 0x7f06017c to 0x7f06018f. A value therefore
     * cannot be worked out from the number in a name.
     */
    public static final class ColorRes {
        /** Project#black */
        public static final int black = 0x7f060022;
        /** Project#black10 */
        public static final int black10 = 0x7f060023;
        /** Project#black15 */
        public static final int black15 = 0x7f060024;
        /** Project#black20 */
        public static final int black20 = 0x7f060025;
        /** Project#black25 */
        public static final int black25 = 0x7f060026;
        /** Project#black30 */
        public static final int black30 = 0x7f060027;
        /** Project#black35 */
        public static final int black35 = 0x7f060028;
        /** Project#black40 */
        public static final int black40 = 0x7f060029;
        /** Project#black45 */
        public static final int black45 = 0x7f06002a;
        /** Project#black5 */
        public static final int black5 = 0x7f06002b;
        /** Project#black50 */
        public static final int black50 = 0x7f06002c;
        /** Project#black55 */
        public static final int black55 = 0x7f06002d;
        /** Project#black60 */
        public static final int black60 = 0x7f06002e;
        /** Project#black65 */
        public static final int black65 = 0x7f06002f;
        /** Project#black70 */
        public static final int black70 = 0x7f060030;
        /** Project#black75 */
        public static final int black75 = 0x7f060031;
        /** Project#black80 */
        public static final int black80 = 0x7f060032;
        /** Project#black85 */
        public static final int black85 = 0x7f060033;
        /** Project#black90 */
        public static final int black90 = 0x7f060034;
        /** Project#black95 */
        public static final int black95 = 0x7f060035;
        /** Project#blue */
        public static final int blue = 0x7f060038;
        /** Project#common_accent_color */
        public static final int common_accent_color = 0x7f06004c;
        /** Project#common_button_disable_color */
        public static final int common_button_disable_color = 0x7f06004d;
        /** Project#common_button_pressed_color */
        public static final int common_button_pressed_color = 0x7f06004e;
        /** Project#common_cancel_text_color */
        public static final int common_cancel_text_color = 0x7f06004f;
        /** Project#common_confirm_text_color */
        public static final int common_confirm_text_color = 0x7f060050;
        /** Project#common_icon_color */
        public static final int common_icon_color = 0x7f06005c;
        /** Project#common_line_color */
        public static final int common_line_color = 0x7f06005d;
        /** Project#common_primary_color */
        public static final int common_primary_color = 0x7f06005e;
        /** Project#common_primary_dark_color */
        public static final int common_primary_dark_color = 0x7f06005f;
        /** Project#common_text_color */
        public static final int common_text_color = 0x7f060060;
        /** Project#common_text_hint_color */
        public static final int common_text_hint_color = 0x7f060061;
        /** Project#common_window_background_color */
        public static final int common_window_background_color = 0x7f060062;
        /** Project#gold */
        public static final int gold = 0x7f060094;
        /** Project#gray */
        public static final int gray = 0x7f060095;
        /** Project#green */
        public static final int green = 0x7f060096;
        /** Project#orange */
        public static final int orange = 0x7f060106;
        /** Project#panda */
        public static final int panda = 0x7f060108;
        /** Project#pink */
        public static final int pink = 0x7f06010a;
        /** Project#purple */
        public static final int purple = 0x7f060144;
        /** Project#red */
        public static final int red = 0x7f060146;
        /** Project#transparent */
        public static final int transparent = 0x7f060157;
        /** Project#white */
        public static final int white = 0x7f06017c;
        /** Project#white10 */
        public static final int white10 = 0x7f06017d;
        /** Project#white15 */
        public static final int white15 = 0x7f06017e;
        /** Project#white20 */
        public static final int white20 = 0x7f06017f;
        /** Project#white25 */
        public static final int white25 = 0x7f060180;
        /** Project#white30 */
        public static final int white30 = 0x7f060181;
        /** Project#white35 */
        public static final int white35 = 0x7f060182;
        /** Project#white40 */
        public static final int white40 = 0x7f060183;
        /** Project#white45 */
        public static final int white45 = 0x7f060184;
        /** Project#white5 */
        public static final int white5 = 0x7f060185;
        /** Project#white50 */
        public static final int white50 = 0x7f060186;
        /** Project#white55 */
        public static final int white55 = 0x7f060187;
        /** Project#white60 */
        public static final int white60 = 0x7f060188;
        /** Project#white65 */
        public static final int white65 = 0x7f060189;
        /** Project#white70 */
        public static final int white70 = 0x7f06018a;
        /** Project#white75 */
        public static final int white75 = 0x7f06018b;
        /** Project#white80 */
        public static final int white80 = 0x7f06018c;
        /** Project#white85 */
        public static final int white85 = 0x7f06018d;
        /** Project#white90 */
        public static final int white90 = 0x7f06018e;
        /** Project#white95 */
        public static final int white95 = 0x7f06018f;
        /** Project#yellow */
        public static final int yellow = 0x7f060191;

        /**
         * Every one of the sixty-three fields is static. Blocking construction from outside
         * ResourceIds means they can only be read through the class name and never through an
         * instance reference.
         */
        private ColorRes() {
        }
    }

    /**
     * Holds button_circle_size (0x7f070055), dialog_ui_round_size (0x7f070092), a long dp_ run,
     * line_size (0x7f07022e) and an sp_ run, in ascending string order with values rising
     * alongside. The character '_' sorts after every digit, so dp_199 is 0x7f07010e, dp_1_5 is
     * 0x7f07010f and dp_2 is 0x7f070110, while dp_10 (0x7f0700a1) sits just before dp_100
     * (0x7f0700a2). Letters also sort after digits, which puts the dp_m_ names after dp_99 and
     * sp_6 through sp_9 after sp_48. The numbers in the names skip some values, so dp_365 and
     * sp_28 exist while dp_361 and sp_26 do not.
     */
    public static final class DimenRes {
        /** Project#button_circle_size */
        public static final int button_circle_size = 0x7f070055;
        /** Project#dialog_ui_round_size */
        public static final int dialog_ui_round_size = 0x7f070092;
        /** Project#dp_0_1 */
        public static final int dp_0_1 = 0x7f07009e;
        /** Project#dp_0_5 */
        public static final int dp_0_5 = 0x7f07009f;
        /** Project#dp_1 */
        public static final int dp_1 = 0x7f0700a0;
        /** Project#dp_10 */
        public static final int dp_10 = 0x7f0700a1;
        /** Project#dp_100 */
        public static final int dp_100 = 0x7f0700a2;
        /** Project#dp_101 */
        public static final int dp_101 = 0x7f0700a3;
        /** Project#dp_102 */
        public static final int dp_102 = 0x7f0700a4;
        /** Project#dp_103 */
        public static final int dp_103 = 0x7f0700a5;
        /** Project#dp_104 */
        public static final int dp_104 = 0x7f0700a6;
        /** Project#dp_105 */
        public static final int dp_105 = 0x7f0700a7;
        /** Project#dp_106 */
        public static final int dp_106 = 0x7f0700a8;
        /** Project#dp_107 */
        public static final int dp_107 = 0x7f0700a9;
        /** Project#dp_108 */
        public static final int dp_108 = 0x7f0700aa;
        /** Project#dp_109 */
        public static final int dp_109 = 0x7f0700ab;
        /** Project#dp_11 */
        public static final int dp_11 = 0x7f0700ac;
        /** Project#dp_110 */
        public static final int dp_110 = 0x7f0700ad;
        /** Project#dp_111 */
        public static final int dp_111 = 0x7f0700ae;
        /** Project#dp_112 */
        public static final int dp_112 = 0x7f0700af;
        /** Project#dp_113 */
        public static final int dp_113 = 0x7f0700b0;
        /** Project#dp_114 */
        public static final int dp_114 = 0x7f0700b1;
        /** Project#dp_115 */
        public static final int dp_115 = 0x7f0700b2;
        /** Project#dp_116 */
        public static final int dp_116 = 0x7f0700b3;
        /** Project#dp_117 */
        public static final int dp_117 = 0x7f0700b4;
        /** Project#dp_118 */
        public static final int dp_118 = 0x7f0700b5;
        /** Project#dp_119 */
        public static final int dp_119 = 0x7f0700b6;
        /** Project#dp_12 */
        public static final int dp_12 = 0x7f0700b7;
        /** Project#dp_120 */
        public static final int dp_120 = 0x7f0700b8;
        /** Project#dp_121 */
        public static final int dp_121 = 0x7f0700b9;
        /** Project#dp_122 */
        public static final int dp_122 = 0x7f0700ba;
        /** Project#dp_123 */
        public static final int dp_123 = 0x7f0700bb;
        /** Project#dp_124 */
        public static final int dp_124 = 0x7f0700bc;
        /** Project#dp_125 */
        public static final int dp_125 = 0x7f0700bd;
        /** Project#dp_126 */
        public static final int dp_126 = 0x7f0700be;
        /** Project#dp_127 */
        public static final int dp_127 = 0x7f0700bf;
        /** Project#dp_128 */
        public static final int dp_128 = 0x7f0700c0;
        /** Project#dp_129 */
        public static final int dp_129 = 0x7f0700c1;
        /** Project#dp_13 */
        public static final int dp_13 = 0x7f0700c2;
        /** Project#dp_130 */
        public static final int dp_130 = 0x7f0700c3;
        /** Project#dp_131 */
        public static final int dp_131 = 0x7f0700c4;
        /** Project#dp_132 */
        public static final int dp_132 = 0x7f0700c5;
        /** Project#dp_133 */
        public static final int dp_133 = 0x7f0700c6;
        /** Project#dp_134 */
        public static final int dp_134 = 0x7f0700c7;
        /** Project#dp_135 */
        public static final int dp_135 = 0x7f0700c8;
        /** Project#dp_136 */
        public static final int dp_136 = 0x7f0700c9;
        /** Project#dp_137 */
        public static final int dp_137 = 0x7f0700ca;
        /** Project#dp_138 */
        public static final int dp_138 = 0x7f0700cb;
        /** Project#dp_139 */
        public static final int dp_139 = 0x7f0700cc;
        /** Project#dp_14 */
        public static final int dp_14 = 0x7f0700cd;
        /** Project#dp_140 */
        public static final int dp_140 = 0x7f0700ce;
        /** Project#dp_141 */
        public static final int dp_141 = 0x7f0700cf;
        /** Project#dp_142 */
        public static final int dp_142 = 0x7f0700d0;
        /** Project#dp_143 */
        public static final int dp_143 = 0x7f0700d1;
        /** Project#dp_144 */
        public static final int dp_144 = 0x7f0700d2;
        /** Project#dp_145 */
        public static final int dp_145 = 0x7f0700d3;
        /** Project#dp_146 */
        public static final int dp_146 = 0x7f0700d4;
        /** Project#dp_147 */
        public static final int dp_147 = 0x7f0700d5;
        /** Project#dp_148 */
        public static final int dp_148 = 0x7f0700d6;
        /** Project#dp_149 */
        public static final int dp_149 = 0x7f0700d7;
        /** Project#dp_15 */
        public static final int dp_15 = 0x7f0700d8;
        /** Project#dp_150 */
        public static final int dp_150 = 0x7f0700d9;
        /** Project#dp_151 */
        public static final int dp_151 = 0x7f0700da;
        /** Project#dp_152 */
        public static final int dp_152 = 0x7f0700db;
        /** Project#dp_153 */
        public static final int dp_153 = 0x7f0700dc;
        /** Project#dp_154 */
        public static final int dp_154 = 0x7f0700dd;
        /** Project#dp_155 */
        public static final int dp_155 = 0x7f0700de;
        /** Project#dp_156 */
        public static final int dp_156 = 0x7f0700df;
        /** Project#dp_157 */
        public static final int dp_157 = 0x7f0700e0;
        /** Project#dp_158 */
        public static final int dp_158 = 0x7f0700e1;
        /** Project#dp_159 */
        public static final int dp_159 = 0x7f0700e2;
        /** Project#dp_16 */
        public static final int dp_16 = 0x7f0700e3;
        /** Project#dp_160 */
        public static final int dp_160 = 0x7f0700e4;
        /** Project#dp_161 */
        public static final int dp_161 = 0x7f0700e5;
        /** Project#dp_162 */
        public static final int dp_162 = 0x7f0700e6;
        /** Project#dp_163 */
        public static final int dp_163 = 0x7f0700e7;
        /** Project#dp_164 */
        public static final int dp_164 = 0x7f0700e8;
        /** Project#dp_165 */
        public static final int dp_165 = 0x7f0700e9;
        /** Project#dp_166 */
        public static final int dp_166 = 0x7f0700ea;
        /** Project#dp_167 */
        public static final int dp_167 = 0x7f0700eb;
        /** Project#dp_168 */
        public static final int dp_168 = 0x7f0700ec;
        /** Project#dp_169 */
        public static final int dp_169 = 0x7f0700ed;
        /** Project#dp_17 */
        public static final int dp_17 = 0x7f0700ee;
        /** Project#dp_170 */
        public static final int dp_170 = 0x7f0700ef;
        /** Project#dp_171 */
        public static final int dp_171 = 0x7f0700f0;
        /** Project#dp_172 */
        public static final int dp_172 = 0x7f0700f1;
        /** Project#dp_173 */
        public static final int dp_173 = 0x7f0700f2;
        /** Project#dp_174 */
        public static final int dp_174 = 0x7f0700f3;
        /** Project#dp_175 */
        public static final int dp_175 = 0x7f0700f4;
        /** Project#dp_176 */
        public static final int dp_176 = 0x7f0700f5;
        /** Project#dp_177 */
        public static final int dp_177 = 0x7f0700f6;
        /** Project#dp_178 */
        public static final int dp_178 = 0x7f0700f7;
        /** Project#dp_179 */
        public static final int dp_179 = 0x7f0700f8;
        /** Project#dp_18 */
        public static final int dp_18 = 0x7f0700f9;
        /** Project#dp_180 */
        public static final int dp_180 = 0x7f0700fa;
        /** Project#dp_181 */
        public static final int dp_181 = 0x7f0700fb;
        /** Project#dp_182 */
        public static final int dp_182 = 0x7f0700fc;
        /** Project#dp_183 */
        public static final int dp_183 = 0x7f0700fd;
        /** Project#dp_184 */
        public static final int dp_184 = 0x7f0700fe;
        /** Project#dp_185 */
        public static final int dp_185 = 0x7f0700ff;
        /** Project#dp_186 */
        public static final int dp_186 = 0x7f070100;
        /** Project#dp_187 */
        public static final int dp_187 = 0x7f070101;
        /** Project#dp_188 */
        public static final int dp_188 = 0x7f070102;
        /** Project#dp_189 */
        public static final int dp_189 = 0x7f070103;
        /** Project#dp_19 */
        public static final int dp_19 = 0x7f070104;
        /** Project#dp_190 */
        public static final int dp_190 = 0x7f070105;
        /** Project#dp_191 */
        public static final int dp_191 = 0x7f070106;
        /** Project#dp_192 */
        public static final int dp_192 = 0x7f070107;
        /** Project#dp_193 */
        public static final int dp_193 = 0x7f070108;
        /** Project#dp_194 */
        public static final int dp_194 = 0x7f070109;
        /** Project#dp_195 */
        public static final int dp_195 = 0x7f07010a;
        /** Project#dp_196 */
        public static final int dp_196 = 0x7f07010b;
        /** Project#dp_197 */
        public static final int dp_197 = 0x7f07010c;
        /** Project#dp_198 */
        public static final int dp_198 = 0x7f07010d;
        /** Project#dp_199 */
        public static final int dp_199 = 0x7f07010e;
        /** Project#dp_1_5 */
        public static final int dp_1_5 = 0x7f07010f;
        /** Project#dp_2 */
        public static final int dp_2 = 0x7f070110;
        /** Project#dp_20 */
        public static final int dp_20 = 0x7f070111;
        /** Project#dp_200 */
        public static final int dp_200 = 0x7f070112;
        /** Project#dp_201 */
        public static final int dp_201 = 0x7f070113;
        /** Project#dp_202 */
        public static final int dp_202 = 0x7f070114;
        /** Project#dp_203 */
        public static final int dp_203 = 0x7f070115;
        /** Project#dp_204 */
        public static final int dp_204 = 0x7f070116;
        /** Project#dp_205 */
        public static final int dp_205 = 0x7f070117;
        /** Project#dp_206 */
        public static final int dp_206 = 0x7f070118;
        /** Project#dp_207 */
        public static final int dp_207 = 0x7f070119;
        /** Project#dp_208 */
        public static final int dp_208 = 0x7f07011a;
        /** Project#dp_209 */
        public static final int dp_209 = 0x7f07011b;
        /** Project#dp_21 */
        public static final int dp_21 = 0x7f07011c;
        /** Project#dp_210 */
        public static final int dp_210 = 0x7f07011d;
        /** Project#dp_211 */
        public static final int dp_211 = 0x7f07011e;
        /** Project#dp_212 */
        public static final int dp_212 = 0x7f07011f;
        /** Project#dp_213 */
        public static final int dp_213 = 0x7f070120;
        /** Project#dp_214 */
        public static final int dp_214 = 0x7f070121;
        /** Project#dp_215 */
        public static final int dp_215 = 0x7f070122;
        /** Project#dp_216 */
        public static final int dp_216 = 0x7f070123;
        /** Project#dp_217 */
        public static final int dp_217 = 0x7f070124;
        /** Project#dp_218 */
        public static final int dp_218 = 0x7f070125;
        /** Project#dp_219 */
        public static final int dp_219 = 0x7f070126;
        /** Project#dp_22 */
        public static final int dp_22 = 0x7f070127;
        /** Project#dp_220 */
        public static final int dp_220 = 0x7f070128;
        /** Project#dp_221 */
        public static final int dp_221 = 0x7f070129;
        /** Project#dp_222 */
        public static final int dp_222 = 0x7f07012a;
        /** Project#dp_223 */
        public static final int dp_223 = 0x7f07012b;
        /** Project#dp_224 */
        public static final int dp_224 = 0x7f07012c;
        /** Project#dp_225 */
        public static final int dp_225 = 0x7f07012d;
        /** Project#dp_226 */
        public static final int dp_226 = 0x7f07012e;
        /** Project#dp_227 */
        public static final int dp_227 = 0x7f07012f;
        /** Project#dp_228 */
        public static final int dp_228 = 0x7f070130;
        /** Project#dp_229 */
        public static final int dp_229 = 0x7f070131;
        /** Project#dp_23 */
        public static final int dp_23 = 0x7f070132;
        /** Project#dp_230 */
        public static final int dp_230 = 0x7f070133;
        /** Project#dp_231 */
        public static final int dp_231 = 0x7f070134;
        /** Project#dp_232 */
        public static final int dp_232 = 0x7f070135;
        /** Project#dp_233 */
        public static final int dp_233 = 0x7f070136;
        /** Project#dp_234 */
        public static final int dp_234 = 0x7f070137;
        /** Project#dp_235 */
        public static final int dp_235 = 0x7f070138;
        /** Project#dp_236 */
        public static final int dp_236 = 0x7f070139;
        /** Project#dp_237 */
        public static final int dp_237 = 0x7f07013a;
        /** Project#dp_238 */
        public static final int dp_238 = 0x7f07013b;
        /** Project#dp_239 */
        public static final int dp_239 = 0x7f07013c;
        /** Project#dp_24 */
        public static final int dp_24 = 0x7f07013d;
        /** Project#dp_240 */
        public static final int dp_240 = 0x7f07013e;
        /** Project#dp_241 */
        public static final int dp_241 = 0x7f07013f;
        /** Project#dp_242 */
        public static final int dp_242 = 0x7f070140;
        /** Project#dp_243 */
        public static final int dp_243 = 0x7f070141;
        /** Project#dp_244 */
        public static final int dp_244 = 0x7f070142;
        /** Project#dp_245 */
        public static final int dp_245 = 0x7f070143;
        /** Project#dp_246 */
        public static final int dp_246 = 0x7f070144;
        /** Project#dp_247 */
        public static final int dp_247 = 0x7f070145;
        /** Project#dp_248 */
        public static final int dp_248 = 0x7f070146;
        /** Project#dp_249 */
        public static final int dp_249 = 0x7f070147;
        /** Project#dp_25 */
        public static final int dp_25 = 0x7f070148;
        /** Project#dp_250 */
        public static final int dp_250 = 0x7f070149;
        /** Project#dp_251 */
        public static final int dp_251 = 0x7f07014a;
        /** Project#dp_252 */
        public static final int dp_252 = 0x7f07014b;
        /** Project#dp_253 */
        public static final int dp_253 = 0x7f07014c;
        /** Project#dp_254 */
        public static final int dp_254 = 0x7f07014d;
        /** Project#dp_255 */
        public static final int dp_255 = 0x7f07014e;
        /** Project#dp_256 */
        public static final int dp_256 = 0x7f07014f;
        /** Project#dp_257 */
        public static final int dp_257 = 0x7f070150;
        /** Project#dp_258 */
        public static final int dp_258 = 0x7f070151;
        /** Project#dp_259 */
        public static final int dp_259 = 0x7f070152;
        /** Project#dp_26 */
        public static final int dp_26 = 0x7f070153;
        /** Project#dp_260 */
        public static final int dp_260 = 0x7f070154;
        /** Project#dp_261 */
        public static final int dp_261 = 0x7f070155;
        /** Project#dp_262 */
        public static final int dp_262 = 0x7f070156;
        /** Project#dp_263 */
        public static final int dp_263 = 0x7f070157;
        /** Project#dp_264 */
        public static final int dp_264 = 0x7f070158;
        /** Project#dp_265 */
        public static final int dp_265 = 0x7f070159;
        /** Project#dp_266 */
        public static final int dp_266 = 0x7f07015a;
        /** Project#dp_267 */
        public static final int dp_267 = 0x7f07015b;
        /** Project#dp_268 */
        public static final int dp_268 = 0x7f07015c;
        /** Project#dp_269 */
        public static final int dp_269 = 0x7f07015d;
        /** Project#dp_27 */
        public static final int dp_27 = 0x7f07015e;
        /** Project#dp_270 */
        public static final int dp_270 = 0x7f07015f;
        /** Project#dp_271 */
        public static final int dp_271 = 0x7f070160;
        /** Project#dp_272 */
        public static final int dp_272 = 0x7f070161;
        /** Project#dp_273 */
        public static final int dp_273 = 0x7f070162;
        /** Project#dp_274 */
        public static final int dp_274 = 0x7f070163;
        /** Project#dp_275 */
        public static final int dp_275 = 0x7f070164;
        /** Project#dp_276 */
        public static final int dp_276 = 0x7f070165;
        /** Project#dp_277 */
        public static final int dp_277 = 0x7f070166;
        /** Project#dp_278 */
        public static final int dp_278 = 0x7f070167;
        /** Project#dp_279 */
        public static final int dp_279 = 0x7f070168;
        /** Project#dp_28 */
        public static final int dp_28 = 0x7f070169;
        /** Project#dp_280 */
        public static final int dp_280 = 0x7f07016a;
        /** Project#dp_281 */
        public static final int dp_281 = 0x7f07016b;
        /** Project#dp_282 */
        public static final int dp_282 = 0x7f07016c;
        /** Project#dp_283 */
        public static final int dp_283 = 0x7f07016d;
        /** Project#dp_284 */
        public static final int dp_284 = 0x7f07016e;
        /** Project#dp_285 */
        public static final int dp_285 = 0x7f07016f;
        /** Project#dp_286 */
        public static final int dp_286 = 0x7f070170;
        /** Project#dp_287 */
        public static final int dp_287 = 0x7f070171;
        /** Project#dp_288 */
        public static final int dp_288 = 0x7f070172;
        /** Project#dp_289 */
        public static final int dp_289 = 0x7f070173;
        /** Project#dp_29 */
        public static final int dp_29 = 0x7f070174;
        /** Project#dp_290 */
        public static final int dp_290 = 0x7f070175;
        /** Project#dp_291 */
        public static final int dp_291 = 0x7f070176;
        /** Project#dp_292 */
        public static final int dp_292 = 0x7f070177;
        /** Project#dp_293 */
        public static final int dp_293 = 0x7f070178;
        /** Project#dp_294 */
        public static final int dp_294 = 0x7f070179;
        /** Project#dp_295 */
        public static final int dp_295 = 0x7f07017a;
        /** Project#dp_296 */
        public static final int dp_296 = 0x7f07017b;
        /** Project#dp_297 */
        public static final int dp_297 = 0x7f07017c;
        /** Project#dp_298 */
        public static final int dp_298 = 0x7f07017d;
        /** Project#dp_299 */
        public static final int dp_299 = 0x7f07017e;
        /** Project#dp_2_5 */
        public static final int dp_2_5 = 0x7f07017f;
        /** Project#dp_3 */
        public static final int dp_3 = 0x7f070180;
        /** Project#dp_30 */
        public static final int dp_30 = 0x7f070181;
        /** Project#dp_300 */
        public static final int dp_300 = 0x7f070182;
        /** Project#dp_301 */
        public static final int dp_301 = 0x7f070183;
        /** Project#dp_302 */
        public static final int dp_302 = 0x7f070184;
        /** Project#dp_303 */
        public static final int dp_303 = 0x7f070185;
        /** Project#dp_304 */
        public static final int dp_304 = 0x7f070186;
        /** Project#dp_305 */
        public static final int dp_305 = 0x7f070187;
        /** Project#dp_306 */
        public static final int dp_306 = 0x7f070188;
        /** Project#dp_307 */
        public static final int dp_307 = 0x7f070189;
        /** Project#dp_308 */
        public static final int dp_308 = 0x7f07018a;
        /** Project#dp_309 */
        public static final int dp_309 = 0x7f07018b;
        /** Project#dp_31 */
        public static final int dp_31 = 0x7f07018c;
        /** Project#dp_310 */
        public static final int dp_310 = 0x7f07018d;
        /** Project#dp_311 */
        public static final int dp_311 = 0x7f07018e;
        /** Project#dp_312 */
        public static final int dp_312 = 0x7f07018f;
        /** Project#dp_313 */
        public static final int dp_313 = 0x7f070190;
        /** Project#dp_314 */
        public static final int dp_314 = 0x7f070191;
        /** Project#dp_315 */
        public static final int dp_315 = 0x7f070192;
        /** Project#dp_316 */
        public static final int dp_316 = 0x7f070193;
        /** Project#dp_317 */
        public static final int dp_317 = 0x7f070194;
        /** Project#dp_318 */
        public static final int dp_318 = 0x7f070195;
        /** Project#dp_319 */
        public static final int dp_319 = 0x7f070196;
        /** Project#dp_32 */
        public static final int dp_32 = 0x7f070197;
        /** Project#dp_320 */
        public static final int dp_320 = 0x7f070198;
        /** Project#dp_321 */
        public static final int dp_321 = 0x7f070199;
        /** Project#dp_322 */
        public static final int dp_322 = 0x7f07019a;
        /** Project#dp_323 */
        public static final int dp_323 = 0x7f07019b;
        /** Project#dp_324 */
        public static final int dp_324 = 0x7f07019c;
        /** Project#dp_325 */
        public static final int dp_325 = 0x7f07019d;
        /** Project#dp_326 */
        public static final int dp_326 = 0x7f07019e;
        /** Project#dp_327 */
        public static final int dp_327 = 0x7f07019f;
        /** Project#dp_328 */
        public static final int dp_328 = 0x7f0701a0;
        /** Project#dp_329 */
        public static final int dp_329 = 0x7f0701a1;
        /** Project#dp_33 */
        public static final int dp_33 = 0x7f0701a2;
        /** Project#dp_330 */
        public static final int dp_330 = 0x7f0701a3;
        /** Project#dp_331 */
        public static final int dp_331 = 0x7f0701a4;
        /** Project#dp_332 */
        public static final int dp_332 = 0x7f0701a5;
        /** Project#dp_333 */
        public static final int dp_333 = 0x7f0701a6;
        /** Project#dp_334 */
        public static final int dp_334 = 0x7f0701a7;
        /** Project#dp_335 */
        public static final int dp_335 = 0x7f0701a8;
        /** Project#dp_336 */
        public static final int dp_336 = 0x7f0701a9;
        /** Project#dp_337 */
        public static final int dp_337 = 0x7f0701aa;
        /** Project#dp_338 */
        public static final int dp_338 = 0x7f0701ab;
        /** Project#dp_339 */
        public static final int dp_339 = 0x7f0701ac;
        /** Project#dp_34 */
        public static final int dp_34 = 0x7f0701ad;
        /** Project#dp_340 */
        public static final int dp_340 = 0x7f0701ae;
        /** Project#dp_341 */
        public static final int dp_341 = 0x7f0701af;
        /** Project#dp_342 */
        public static final int dp_342 = 0x7f0701b0;
        /** Project#dp_343 */
        public static final int dp_343 = 0x7f0701b1;
        /** Project#dp_344 */
        public static final int dp_344 = 0x7f0701b2;
        /** Project#dp_345 */
        public static final int dp_345 = 0x7f0701b3;
        /** Project#dp_346 */
        public static final int dp_346 = 0x7f0701b4;
        /** Project#dp_347 */
        public static final int dp_347 = 0x7f0701b5;
        /** Project#dp_348 */
        public static final int dp_348 = 0x7f0701b6;
        /** Project#dp_349 */
        public static final int dp_349 = 0x7f0701b7;
        /** Project#dp_35 */
        public static final int dp_35 = 0x7f0701b8;
        /** Project#dp_350 */
        public static final int dp_350 = 0x7f0701b9;
        /** Project#dp_351 */
        public static final int dp_351 = 0x7f0701ba;
        /** Project#dp_352 */
        public static final int dp_352 = 0x7f0701bb;
        /** Project#dp_353 */
        public static final int dp_353 = 0x7f0701bc;
        /** Project#dp_354 */
        public static final int dp_354 = 0x7f0701bd;
        /** Project#dp_355 */
        public static final int dp_355 = 0x7f0701be;
        /** Project#dp_356 */
        public static final int dp_356 = 0x7f0701bf;
        /** Project#dp_357 */
        public static final int dp_357 = 0x7f0701c0;
        /** Project#dp_358 */
        public static final int dp_358 = 0x7f0701c1;
        /** Project#dp_359 */
        public static final int dp_359 = 0x7f0701c2;
        /** Project#dp_36 */
        public static final int dp_36 = 0x7f0701c3;
        /** Project#dp_360 */
        public static final int dp_360 = 0x7f0701c4;
        /** Project#dp_365 */
        public static final int dp_365 = 0x7f0701c5;
        /** Project#dp_37 */
        public static final int dp_37 = 0x7f0701c6;
        /** Project#dp_370 */
        public static final int dp_370 = 0x7f0701c7;
        /** Project#dp_38 */
        public static final int dp_38 = 0x7f0701c8;
        /** Project#dp_39 */
        public static final int dp_39 = 0x7f0701c9;
        /** Project#dp_3_5 */
        public static final int dp_3_5 = 0x7f0701ca;
        /** Project#dp_4 */
        public static final int dp_4 = 0x7f0701cb;
        /** Project#dp_40 */
        public static final int dp_40 = 0x7f0701cc;
        /** Project#dp_400 */
        public static final int dp_400 = 0x7f0701cd;
        /** Project#dp_41 */
        public static final int dp_41 = 0x7f0701ce;
        /** Project#dp_410 */
        public static final int dp_410 = 0x7f0701cf;
        /** Project#dp_42 */
        public static final int dp_42 = 0x7f0701d0;
        /** Project#dp_422 */
        public static final int dp_422 = 0x7f0701d1;
        /** Project#dp_43 */
        public static final int dp_43 = 0x7f0701d2;
        /** Project#dp_44 */
        public static final int dp_44 = 0x7f0701d3;
        /** Project#dp_45 */
        public static final int dp_45 = 0x7f0701d4;
        /** Project#dp_46 */
        public static final int dp_46 = 0x7f0701d5;
        /** Project#dp_47 */
        public static final int dp_47 = 0x7f0701d6;
        /** Project#dp_472 */
        public static final int dp_472 = 0x7f0701d7;
        /** Project#dp_48 */
        public static final int dp_48 = 0x7f0701d8;
        /** Project#dp_49 */
        public static final int dp_49 = 0x7f0701d9;
        /** Project#dp_4_5 */
        public static final int dp_4_5 = 0x7f0701da;
        /** Project#dp_5 */
        public static final int dp_5 = 0x7f0701db;
        /** Project#dp_50 */
        public static final int dp_50 = 0x7f0701dc;
        /** Project#dp_500 */
        public static final int dp_500 = 0x7f0701dd;
        /** Project#dp_51 */
        public static final int dp_51 = 0x7f0701de;
        /** Project#dp_52 */
        public static final int dp_52 = 0x7f0701df;
        /** Project#dp_53 */
        public static final int dp_53 = 0x7f0701e0;
        /** Project#dp_54 */
        public static final int dp_54 = 0x7f0701e1;
        /** Project#dp_55 */
        public static final int dp_55 = 0x7f0701e2;
        /** Project#dp_56 */
        public static final int dp_56 = 0x7f0701e3;
        /** Project#dp_57 */
        public static final int dp_57 = 0x7f0701e4;
        /** Project#dp_58 */
        public static final int dp_58 = 0x7f0701e5;
        /** Project#dp_59 */
        public static final int dp_59 = 0x7f0701e6;
        /** Project#dp_6 */
        public static final int dp_6 = 0x7f0701e7;
        /** Project#dp_60 */
        public static final int dp_60 = 0x7f0701e8;
        /** Project#dp_600 */
        public static final int dp_600 = 0x7f0701e9;
        /** Project#dp_61 */
        public static final int dp_61 = 0x7f0701ea;
        /** Project#dp_62 */
        public static final int dp_62 = 0x7f0701eb;
        /** Project#dp_63 */
        public static final int dp_63 = 0x7f0701ec;
        /** Project#dp_64 */
        public static final int dp_64 = 0x7f0701ed;
        /** Project#dp_640 */
        public static final int dp_640 = 0x7f0701ee;
        /** Project#dp_65 */
        public static final int dp_65 = 0x7f0701ef;
        /** Project#dp_66 */
        public static final int dp_66 = 0x7f0701f0;
        /** Project#dp_67 */
        public static final int dp_67 = 0x7f0701f1;
        /** Project#dp_68 */
        public static final int dp_68 = 0x7f0701f2;
        /** Project#dp_69 */
        public static final int dp_69 = 0x7f0701f3;
        /** Project#dp_7 */
        public static final int dp_7 = 0x7f0701f4;
        /** Project#dp_70 */
        public static final int dp_70 = 0x7f0701f5;
        /** Project#dp_71 */
        public static final int dp_71 = 0x7f0701f6;
        /** Project#dp_72 */
        public static final int dp_72 = 0x7f0701f7;
        /** Project#dp_720 */
        public static final int dp_720 = 0x7f0701f8;
        /** Project#dp_73 */
        public static final int dp_73 = 0x7f0701f9;
        /** Project#dp_74 */
        public static final int dp_74 = 0x7f0701fa;
        /** Project#dp_75 */
        public static final int dp_75 = 0x7f0701fb;
        /** Project#dp_76 */
        public static final int dp_76 = 0x7f0701fc;
        /** Project#dp_77 */
        public static final int dp_77 = 0x7f0701fd;
        /** Project#dp_78 */
        public static final int dp_78 = 0x7f0701fe;
        /** Project#dp_79 */
        public static final int dp_79 = 0x7f0701ff;
        /** Project#dp_8 */
        public static final int dp_8 = 0x7f070200;
        /** Project#dp_80 */
        public static final int dp_80 = 0x7f070201;
        /** Project#dp_81 */
        public static final int dp_81 = 0x7f070202;
        /** Project#dp_82 */
        public static final int dp_82 = 0x7f070203;
        /** Project#dp_83 */
        public static final int dp_83 = 0x7f070204;
        /** Project#dp_84 */
        public static final int dp_84 = 0x7f070205;
        /** Project#dp_85 */
        public static final int dp_85 = 0x7f070206;
        /** Project#dp_86 */
        public static final int dp_86 = 0x7f070207;
        /** Project#dp_87 */
        public static final int dp_87 = 0x7f070208;
        /** Project#dp_88 */
        public static final int dp_88 = 0x7f070209;
        /** Project#dp_89 */
        public static final int dp_89 = 0x7f07020a;
        /** Project#dp_9 */
        public static final int dp_9 = 0x7f07020b;
        /** Project#dp_90 */
        public static final int dp_90 = 0x7f07020c;
        /** Project#dp_91 */
        public static final int dp_91 = 0x7f07020d;
        /** Project#dp_92 */
        public static final int dp_92 = 0x7f07020e;
        /** Project#dp_93 */
        public static final int dp_93 = 0x7f07020f;
        /** Project#dp_94 */
        public static final int dp_94 = 0x7f070210;
        /** Project#dp_95 */
        public static final int dp_95 = 0x7f070211;
        /** Project#dp_96 */
        public static final int dp_96 = 0x7f070212;
        /** Project#dp_97 */
        public static final int dp_97 = 0x7f070213;
        /** Project#dp_98 */
        public static final int dp_98 = 0x7f070214;
        /** Project#dp_99 */
        public static final int dp_99 = 0x7f070215;
        /** Project#dp_m_1 */
        public static final int dp_m_1 = 0x7f070216;
        /** Project#dp_m_10 */
        public static final int dp_m_10 = 0x7f070217;
        /** Project#dp_m_12 */
        public static final int dp_m_12 = 0x7f070218;
        /** Project#dp_m_2 */
        public static final int dp_m_2 = 0x7f070219;
        /** Project#dp_m_20 */
        public static final int dp_m_20 = 0x7f07021a;
        /** Project#dp_m_30 */
        public static final int dp_m_30 = 0x7f07021b;
        /** Project#dp_m_5 */
        public static final int dp_m_5 = 0x7f07021c;
        /** Project#dp_m_60 */
        public static final int dp_m_60 = 0x7f07021d;
        /** Project#dp_m_8 */
        public static final int dp_m_8 = 0x7f07021e;
        /** Project#line_size */
        public static final int line_size = 0x7f07022e;
        /** Project#sp_10 */
        public static final int sp_10 = 0x7f070329;
        /** Project#sp_11 */
        public static final int sp_11 = 0x7f07032a;
        /** Project#sp_12 */
        public static final int sp_12 = 0x7f07032b;
        /** Project#sp_13 */
        public static final int sp_13 = 0x7f07032c;
        /** Project#sp_14 */
        public static final int sp_14 = 0x7f07032d;
        /** Project#sp_15 */
        public static final int sp_15 = 0x7f07032e;
        /** Project#sp_16 */
        public static final int sp_16 = 0x7f07032f;
        /** Project#sp_17 */
        public static final int sp_17 = 0x7f070330;
        /** Project#sp_18 */
        public static final int sp_18 = 0x7f070331;
        /** Project#sp_19 */
        public static final int sp_19 = 0x7f070332;
        /** Project#sp_20 */
        public static final int sp_20 = 0x7f070333;
        /** Project#sp_21 */
        public static final int sp_21 = 0x7f070334;
        /** Project#sp_22 */
        public static final int sp_22 = 0x7f070335;
        /** Project#sp_23 */
        public static final int sp_23 = 0x7f070336;
        /** Project#sp_24 */
        public static final int sp_24 = 0x7f070337;
        /** Project#sp_25 */
        public static final int sp_25 = 0x7f070338;
        /** Project#sp_28 */
        public static final int sp_28 = 0x7f070339;
        /** Project#sp_30 */
        public static final int sp_30 = 0x7f07033a;
        /** Project#sp_32 */
        public static final int sp_32 = 0x7f07033b;
        /** Project#sp_34 */
        public static final int sp_34 = 0x7f07033c;
        /** Project#sp_36 */
        public static final int sp_36 = 0x7f07033d;
        /** Project#sp_38 */
        public static final int sp_38 = 0x7f07033e;
        /** Project#sp_40 */
        public static final int sp_40 = 0x7f07033f;
        /** Project#sp_42 */
        public static final int sp_42 = 0x7f070340;
        /** Project#sp_48 */
        public static final int sp_48 = 0x7f070341;
        /** Project#sp_6 */
        public static final int sp_6 = 0x7f070342;
        /** Project#sp_7 */
        public static final int sp_7 = 0x7f070343;
        /** Project#sp_8 */
        public static final int sp_8 = 0x7f070344;
        /** Project#sp_9 */
        public static final int sp_9 = 0x7f070345;

        /**
         * Like its siblings, this private constructor leaves the static fields above as the only
         * way to use DimenRes. The group offers no factory and no instance method.
         */
        private DimenRes() {
        }
    }

    /**
     * Six identifiers in ascending string order. The four names from checkbox_checked_ic to
     * close_icon take consecutive values 0x7f08005f to 0x7f080062. After them, compound_normal_ic
     * jumps to 0x7f080076 and transparent_selector to 0x7f080137. Because of these jumps, the low
     * halves are not positions in this list: transparent_selector is the sixth entry yet has low
     * half 0x0137. Its prefix 0x7f08 lies between DimenRes at 0x7f07 and IdRes at 0x7f09.
     */
    public static final class DrawableRes {
        /** Project#checkbox_checked_ic */
        public static final int checkbox_checked_ic = 0x7f08005f;
        /** Project#checkbox_disable_ic */
        public static final int checkbox_disable_ic = 0x7f080060;
        /** Project#checkbox_selector */
        public static final int checkbox_selector = 0x7f080061;
        /** Project#close_icon */
        public static final int close_icon = 0x7f080062;
        /** Project#compound_normal_ic */
        public static final int compound_normal_ic = 0x7f080076;
        /** Project#transparent_selector */
        public static final int transparent_selector = 0x7f080137;

        /**
         * Keeps DrawableRes from being instantiated outside ResourceIds, matching every other
         * group.
         */
        private DrawableRes() {
        }
    }

    /**
     * Twenty-nine identifiers under prefix 0x7f09, ordered by name with ascending values. The ten
     * rv_ names are consecutive, from rv_address_tab at 0x7f090237 to rv_time_second at
     * 0x7f090240. The tv_ names skip values: tv_select_checkbox is 0x7f0902ef and tv_select_text
     * is 0x7f0902f1, and no field here uses 0x7f0902f0. In string order 'v' comes after 't', and
     * '_' comes before 'p'. So v_menu_line (0x7f09030e) follows tv_ui_title (0x7f0902f9), and
     * vp_address_pager (0x7f090323) ends the group.
     */
    public static final class IdRes {
        /** Project#iv_address_closer */
        public static final int iv_address_closer = 0x7f09015e;
        /** Project#ll_ui_container */
        public static final int ll_ui_container = 0x7f090187;
        /** Project#rv_address_tab */
        public static final int rv_address_tab = 0x7f090237;
        /** Project#rv_date_day */
        public static final int rv_date_day = 0x7f090238;
        /** Project#rv_date_month */
        public static final int rv_date_month = 0x7f090239;
        /** Project#rv_date_my */
        public static final int rv_date_my = 0x7f09023a;
        /** Project#rv_date_year */
        public static final int rv_date_year = 0x7f09023b;
        /** Project#rv_menu_list */
        public static final int rv_menu_list = 0x7f09023c;
        /** Project#rv_select_list */
        public static final int rv_select_list = 0x7f09023d;
        /** Project#rv_time_hour */
        public static final int rv_time_hour = 0x7f09023e;
        /** Project#rv_time_minute */
        public static final int rv_time_minute = 0x7f09023f;
        /** Project#rv_time_second */
        public static final int rv_time_second = 0x7f090240;
        /** Project#tv_address_title */
        public static final int tv_address_title = 0x7f0902d5;
        /** Project#tv_menu_cancel */
        public static final int tv_menu_cancel = 0x7f0902e5;
        /** Project#tv_menu_text */
        public static final int tv_menu_text = 0x7f0902e6;
        /** Project#tv_message_message */
        public static final int tv_message_message = 0x7f0902e7;
        /** Project#tv_picker_name */
        public static final int tv_picker_name = 0x7f0902ec;
        /** Project#tv_select_checkbox */
        public static final int tv_select_checkbox = 0x7f0902ef;
        /** Project#tv_select_text */
        public static final int tv_select_text = 0x7f0902f1;
        /** Project#tv_tab_design_title */
        public static final int tv_tab_design_title = 0x7f0902f3;
        /** Project#tv_tab_sliding_title */
        public static final int tv_tab_sliding_title = 0x7f0902f4;
        /** Project#tv_ui_cancel */
        public static final int tv_ui_cancel = 0x7f0902f7;
        /** Project#tv_ui_confirm */
        public static final int tv_ui_confirm = 0x7f0902f8;
        /** Project#tv_ui_title */
        public static final int tv_ui_title = 0x7f0902f9;
        /** Project#v_menu_line */
        public static final int v_menu_line = 0x7f09030e;
        /** Project#v_tab_design_line */
        public static final int v_tab_design_line = 0x7f09030f;
        /** Project#v_tab_sliding_line */
        public static final int v_tab_sliding_line = 0x7f090310;
        /** Project#v_ui_line */
        public static final int v_ui_line = 0x7f090311;
        /** Project#vp_address_pager */
        public static final int vp_address_pager = 0x7f090323;

        /**
         * Blocks instantiation of IdRes from outside ResourceIds. Its twenty-nine fields are
         * static and need no object.
         */
        private IdRes() {
        }
    }

    /**
     * Holds one identifier under prefix 0x7f0a, the only group with that prefix, so its value
     * cannot equal any other constant in the file. A log or debugger that prints ints in decimal
     * shows 0x7f0a001e as 2131361822, that is 0x7f0a0000 (2131361792) plus 30.
     */
    public static final class IntegerRes {
        /** Project#window_anim_duration */
        public static final int window_anim_duration = 0x7f0a001e;

        /**
         * Private for the same reason as every sibling: IntegerRes is used only through its static
         * field.
         */
        private IntegerRes() {
        }
    }

    /**
     * Fourteen identifiers under prefix 0x7f0c, named in ascending string order, with values that
     * rise but leave gaps. copy_dialog is 0x7f0c0029 and date_dialog 0x7f0c002c, while
     * menu_dialog, menu_item and message_dialog are consecutive at 0x7f0c006e through 0x7f0c0070.
     * tab_item_design and tab_item_sliding take the adjacent values 0x7f0c00b3 and 0x7f0c00b4, and
     * ui_dialog at 0x7f0c00d1 is the highest. No group in this file uses prefix 0x7f0b, so
     * IntegerRes and LayoutRes are declared next to each other without adjacent prefixes.
     */
    public static final class LayoutRes {
        /** Project#address_dialog */
        public static final int address_dialog = 0x7f0c0022;
        /** Project#copy_dialog */
        public static final int copy_dialog = 0x7f0c0029;
        /** Project#date_dialog */
        public static final int date_dialog = 0x7f0c002c;
        /** Project#ddd_dialog */
        public static final int ddd_dialog = 0x7f0c002d;
        /** Project#menu_dialog */
        public static final int menu_dialog = 0x7f0c006e;
        /** Project#menu_item */
        public static final int menu_item = 0x7f0c006f;
        /** Project#message_dialog */
        public static final int message_dialog = 0x7f0c0070;
        /** Project#picker_item */
        public static final int picker_item = 0x7f0c0095;
        /** Project#select_dialog */
        public static final int select_dialog = 0x7f0c00ad;
        /** Project#select_item */
        public static final int select_item = 0x7f0c00b1;
        /** Project#tab_item_design */
        public static final int tab_item_design = 0x7f0c00b3;
        /** Project#tab_item_sliding */
        public static final int tab_item_sliding = 0x7f0c00b4;
        /** Project#time_dialog */
        public static final int time_dialog = 0x7f0c00c4;
        /** Project#ui_dialog */
        public static final int ui_dialog = 0x7f0c00d1;

        /**
         * Keeps LayoutRes uninstantiable from outside ResourceIds; its fields are reached through
         * the class name.
         */
        private LayoutRes() {
        }
    }

    /**
     * Nineteen identifiers under prefix 0x7f11, one above ArrayRes. String order decides
     * neighbors: select_max_hint (0x7f110142) precedes select_min_hint (0x7f110143) because 'a'
     * sorts before 'i'. The common_ names leave a gap between common_day at 0x7f110039 and
     * common_hour at 0x7f110049. The four update_ names are consecutive from 0x7f110159 to
     * 0x7f11015c. Like all fields here, each can be compared with == or used as a switch label,
     * because it is an int constant.
     */
    public static final class StringRes {
        /** Project#address_hint */
        public static final int address_hint = 0x7f110020;
        /** Project#address_title */
        public static final int address_title = 0x7f110021;
        /** Project#common_cancel */
        public static final int common_cancel = 0x7f110037;
        /** Project#common_confirm */
        public static final int common_confirm = 0x7f110038;
        /** Project#common_day */
        public static final int common_day = 0x7f110039;
        /** Project#common_hour */
        public static final int common_hour = 0x7f110049;
        /** Project#common_minute */
        public static final int common_minute = 0x7f11004a;
        /** Project#common_month */
        public static final int common_month = 0x7f11004b;
        /** Project#common_second */
        public static final int common_second = 0x7f11007d;
        /** Project#common_year */
        public static final int common_year = 0x7f110080;
        /** Project#date_title */
        public static final int date_title = 0x7f110083;
        /** Project#safe_title */
        public static final int safe_title = 0x7f110140;
        /** Project#select_max_hint */
        public static final int select_max_hint = 0x7f110142;
        /** Project#select_min_hint */
        public static final int select_min_hint = 0x7f110143;
        /** Project#time_title */
        public static final int time_title = 0x7f110146;
        /** Project#update_content */
        public static final int update_content = 0x7f110159;
        /** Project#update_no */
        public static final int update_no = 0x7f11015a;
        /** Project#update_title */
        public static final int update_title = 0x7f11015b;
        /** Project#update_yes */
        public static final int update_yes = 0x7f11015c;

        /**
         * Private so StringRes is used only through its static fields, as with every other group.
         */
        private StringRes() {
        }
    }

    /**
     * Seven identifiers under prefix 0x7f12, the highest prefix in the file. TopAnimStyle at
     * 0x7f12021e is therefore the largest value ResourceIds declares. The names are declared in
     * ascending string order and the values rise with them, from BaseDialogTheme at 0x7f1200e8 and
     * BottomAnimStyle at 0x7f1200e9 up through jumps such as RightAnimStyle at 0x7f120117 and
     * ScaleAnimStyle at 0x7f120129.
     */
    public static final class StyleRes {
        /** Project#BaseDialogTheme */
        public static final int BaseDialogTheme = 0x7f1200e8;
        /** Project#BottomAnimStyle */
        public static final int BottomAnimStyle = 0x7f1200e9;
        /** Project#IOSAnimStyle */
        public static final int IOSAnimStyle = 0x7f1200f0;
        /** Project#LeftAnimStyle */
        public static final int LeftAnimStyle = 0x7f1200f5;
        /** Project#RightAnimStyle */
        public static final int RightAnimStyle = 0x7f120117;
        /** Project#ScaleAnimStyle */
        public static final int ScaleAnimStyle = 0x7f120129;
        /** Project#TopAnimStyle */
        public static final int TopAnimStyle = 0x7f12021e;

        /**
         * Closes the last group with the same private constructor as the others, so none of the
         * ten nested classes can be instantiated from outside ResourceIds.
         */
        private StyleRes() {
        }
    }
}
