/*
 * Provides fixed-point math with 12 fractional bits, so 4096 stands for 1.0. A static block fills
 * four 360-entry tables indexed by whole degrees: m_SinX and m_CosX follow sine and cosine scaled
 * by 4096, and RotateVector reads them to turn a fixed-point vector. The m_VectorFromAngleX and
 * m_VectorFromAngleY pair has the same shapes with slightly different rounding. Sqrt finds a
 * fixed-point square root by Newton steps. ArcCos reads ACosX, which stays null until Init loads
 * it from a bundled resource, so Init must succeed before any ArcCos call, and every caller shares
 * this public static state.
 */
package dormerix.project_gameplay;

import dormerix.system.Application;

import java.io.DataInputStream;

/**
 * Holds only static members, so callers never create an instance. The four degree tables are ready
 * as soon as the class is initialized, while ACosX needs an explicit Init call.
 */
public class FXUtility
{
    /**
     * Number of fractional bits in every fixed-point value here, so 1 << 12 = 4096 means 1.0.
     * RotateVector shifts its products right by this amount to take the doubled scale of 4096 *
     * 4096 back down to 4096.
     */
    public static final int SHIFT = 12;
    /**
     * Per-degree table for indices 0 to 359. Its entries rise from 0 at index 0 to 4096 at 90 and
     * fall to -4095 at 270, the shape of sine scaled by 4096. Its rounding differs slightly from
     * m_SinX: index 2 holds 143 here and 142 there, so results change by a unit if one table is
     * used in place of the other.
     */
    public static long[] m_VectorFromAngleX = new long[360];
    /**
     * Companion per-degree table in the same scale. It starts at 4096 at index 0, passes 0 at 90
     * and reaches -4095 at 180, the shape of cosine. Entries 90 and 270 are never assigned and
     * keep Java's default of 0.
     */
    public static long[] m_VectorFromAngleY = new long[360];
    /**
     * Sine by whole degree, scaled by 4096 and read by RotateVector. Index 90 holds 4096 and index
     * 270 holds -4096, while 0 and 180 stay at the default 0. An index outside 0..359 throws
     * ArrayIndexOutOfBoundsException, so callers must wrap angles into range first.
     */
    public static long[] m_SinX = new long[360];
    /**
     * Cosine partner of m_SinX in the same scale: 4096 at index 0 and -4096 at 180. The unassigned
     * slots 90 and 270 read as 0.
     */
    public static long[] m_CosX = new long[360];
    /**
     * Holds 1025 ints that Init reads from a resource. It stays null until Init runs, so an
     * earlier ArcCos call throws NullPointerException. Slot i serves ArcCos arguments whose value
     * divided by 8 equals i - 512: slot 0 serves -4096 (-1.0), slot 512 serves 0 and slot 1024
     * serves 4096 (1.0).
     */
    public static int[] ACosX = null;

    /**
     * Runs once when the class is initialized, before any static method can execute, so
     * RotateVector never reads an unfilled table. Only the listed slots are written. Slots left
     * out, such as m_SinX[0] and m_CosX[90], keep the 0 they got when the arrays were created.
     */
    static
    {
        // Index 0 is not written and stays 0. Near the start, successive entries grow by about 71
        // per degree.
        m_VectorFromAngleX[1] = 71;
        m_VectorFromAngleX[2] = 143;
        m_VectorFromAngleX[3] = 214;
        m_VectorFromAngleX[4] = 286;
        m_VectorFromAngleX[5] = 357;
        m_VectorFromAngleX[6] = 428;
        m_VectorFromAngleX[7] = 499;
        m_VectorFromAngleX[8] = 570;
        m_VectorFromAngleX[9] = 641;
        m_VectorFromAngleX[10] = 711;
        m_VectorFromAngleX[11] = 782;
        m_VectorFromAngleX[12] = 852;
        m_VectorFromAngleX[13] = 921;
        m_VectorFromAngleX[14] = 991;
        m_VectorFromAngleX[15] = 1060;
        m_VectorFromAngleX[16] = 1129;
        m_VectorFromAngleX[17] = 1198;
        m_VectorFromAngleX[18] = 1266;
        m_VectorFromAngleX[19] = 1333;
        m_VectorFromAngleX[20] = 1401;
        m_VectorFromAngleX[21] = 1468;
        m_VectorFromAngleX[22] = 1534;
        m_VectorFromAngleX[23] = 1600;
        m_VectorFromAngleX[24] = 1666;
        m_VectorFromAngleX[25] = 1731;
        m_VectorFromAngleX[26] = 1796;
        m_VectorFromAngleX[27] = 1859;
        m_VectorFromAngleX[28] = 1923;
        m_VectorFromAngleX[29] = 1986;
        // Index 30 holds exactly 2048, half of 4096. m_SinX[30] holds 2047 for the same angle.
        m_VectorFromAngleX[30] = 2048;
        m_VectorFromAngleX[31] = 2110;
        m_VectorFromAngleX[32] = 2170;
        m_VectorFromAngleX[33] = 2231;
        m_VectorFromAngleX[34] = 2290;
        m_VectorFromAngleX[35] = 2349;
        m_VectorFromAngleX[36] = 2408;
        m_VectorFromAngleX[37] = 2465;
        m_VectorFromAngleX[38] = 2522;
        m_VectorFromAngleX[39] = 2578;
        m_VectorFromAngleX[40] = 2633;
        m_VectorFromAngleX[41] = 2687;
        m_VectorFromAngleX[42] = 2741;
        m_VectorFromAngleX[43] = 2793;
        m_VectorFromAngleX[44] = 2845;
        m_VectorFromAngleX[45] = 2896;
        m_VectorFromAngleX[46] = 2946;
        m_VectorFromAngleX[47] = 2996;
        m_VectorFromAngleX[48] = 3044;
        m_VectorFromAngleX[49] = 3091;
        m_VectorFromAngleX[50] = 3138;
        m_VectorFromAngleX[51] = 3183;
        m_VectorFromAngleX[52] = 3228;
        m_VectorFromAngleX[53] = 3271;
        m_VectorFromAngleX[54] = 3314;
        m_VectorFromAngleX[55] = 3355;
        m_VectorFromAngleX[56] = 3396;
        m_VectorFromAngleX[57] = 3435;
        m_VectorFromAngleX[58] = 3474;
        m_VectorFromAngleX[59] = 3511;
        m_VectorFromAngleX[60] = 3547;
        m_VectorFromAngleX[61] = 3582;
        m_VectorFromAngleX[62] = 3616;
        m_VectorFromAngleX[63] = 3650;
        m_VectorFromAngleX[64] = 3681;
        m_VectorFromAngleX[65] = 3712;
        m_VectorFromAngleX[66] = 3742;
        m_VectorFromAngleX[67] = 3770;
        m_VectorFromAngleX[68] = 3798;
        m_VectorFromAngleX[69] = 3824;
        m_VectorFromAngleX[70] = 3849;
        m_VectorFromAngleX[71] = 3873;
        m_VectorFromAngleX[72] = 3895;
        m_VectorFromAngleX[73] = 3917;
        m_VectorFromAngleX[74] = 3937;
        m_VectorFromAngleX[75] = 3956;
        m_VectorFromAngleX[76] = 3974;
        m_VectorFromAngleX[77] = 3991;
        m_VectorFromAngleX[78] = 4006;
        m_VectorFromAngleX[79] = 4021;
        m_VectorFromAngleX[80] = 4034;
        m_VectorFromAngleX[81] = 4046;
        m_VectorFromAngleX[82] = 4056;
        m_VectorFromAngleX[83] = 4065;
        m_VectorFromAngleX[84] = 4074;
        m_VectorFromAngleX[85] = 4080;
        m_VectorFromAngleX[86] = 4086;
        m_VectorFromAngleX[87] = 4090;
        m_VectorFromAngleX[88] = 4093;
        m_VectorFromAngleX[89] = 4095;
        // Peak of this table at exactly 4096. The descending half from index 91 mirrors the rising
        // half to within one unit of rounding.
        m_VectorFromAngleX[90] = 4096;
        m_VectorFromAngleX[91] = 4095;
        m_VectorFromAngleX[92] = 4094;
        m_VectorFromAngleX[93] = 4090;
        m_VectorFromAngleX[94] = 4086;
        m_VectorFromAngleX[95] = 4080;
        m_VectorFromAngleX[96] = 4074;
        m_VectorFromAngleX[97] = 4065;
        m_VectorFromAngleX[98] = 4056;
        m_VectorFromAngleX[99] = 4046;
        m_VectorFromAngleX[100] = 4034;
        m_VectorFromAngleX[101] = 4021;
        m_VectorFromAngleX[102] = 4007;
        m_VectorFromAngleX[103] = 3991;
        m_VectorFromAngleX[104] = 3974;
        m_VectorFromAngleX[105] = 3956;
        m_VectorFromAngleX[106] = 3937;
        m_VectorFromAngleX[107] = 3917;
        m_VectorFromAngleX[108] = 3896;
        m_VectorFromAngleX[109] = 3873;
        m_VectorFromAngleX[110] = 3849;
        m_VectorFromAngleX[111] = 3824;
        m_VectorFromAngleX[112] = 3798;
        m_VectorFromAngleX[113] = 3770;
        m_VectorFromAngleX[114] = 3742;
        m_VectorFromAngleX[115] = 3712;
        m_VectorFromAngleX[116] = 3682;
        m_VectorFromAngleX[117] = 3650;
        m_VectorFromAngleX[118] = 3617;
        m_VectorFromAngleX[119] = 3583;
        // Index 120 holds 3547, the same value as index 60, which follows the mirror symmetry
        // about index 90.
        m_VectorFromAngleX[120] = 3547;
        m_VectorFromAngleX[121] = 3511;
        m_VectorFromAngleX[122] = 3474;
        m_VectorFromAngleX[123] = 3435;
        m_VectorFromAngleX[124] = 3396;
        m_VectorFromAngleX[125] = 3355;
        m_VectorFromAngleX[126] = 3314;
        m_VectorFromAngleX[127] = 3271;
        m_VectorFromAngleX[128] = 3228;
        m_VectorFromAngleX[129] = 3183;
        m_VectorFromAngleX[130] = 3138;
        m_VectorFromAngleX[131] = 3091;
        m_VectorFromAngleX[132] = 3044;
        m_VectorFromAngleX[133] = 2996;
        m_VectorFromAngleX[134] = 2947;
        m_VectorFromAngleX[135] = 2897;
        m_VectorFromAngleX[136] = 2846;
        m_VectorFromAngleX[137] = 2794;
        m_VectorFromAngleX[138] = 2741;
        m_VectorFromAngleX[139] = 2687;
        m_VectorFromAngleX[140] = 2633;
        m_VectorFromAngleX[141] = 2578;
        m_VectorFromAngleX[142] = 2522;
        m_VectorFromAngleX[143] = 2465;
        m_VectorFromAngleX[144] = 2408;
        m_VectorFromAngleX[145] = 2350;
        m_VectorFromAngleX[146] = 2291;
        m_VectorFromAngleX[147] = 2231;
        m_VectorFromAngleX[148] = 2171;
        m_VectorFromAngleX[149] = 2110;
        m_VectorFromAngleX[150] = 2048;
        m_VectorFromAngleX[151] = 1986;
        m_VectorFromAngleX[152] = 1923;
        m_VectorFromAngleX[153] = 1860;
        m_VectorFromAngleX[154] = 1796;
        m_VectorFromAngleX[155] = 1731;
        m_VectorFromAngleX[156] = 1666;
        m_VectorFromAngleX[157] = 1601;
        m_VectorFromAngleX[158] = 1535;
        m_VectorFromAngleX[159] = 1468;
        m_VectorFromAngleX[160] = 1401;
        m_VectorFromAngleX[161] = 1334;
        m_VectorFromAngleX[162] = 1266;
        m_VectorFromAngleX[163] = 1198;
        m_VectorFromAngleX[164] = 1129;
        m_VectorFromAngleX[165] = 1060;
        m_VectorFromAngleX[166] = 991;
        m_VectorFromAngleX[167] = 922;
        m_VectorFromAngleX[168] = 852;
        m_VectorFromAngleX[169] = 782;
        m_VectorFromAngleX[170] = 712;
        m_VectorFromAngleX[171] = 641;
        m_VectorFromAngleX[172] = 570;
        m_VectorFromAngleX[173] = 500;
        m_VectorFromAngleX[174] = 429;
        m_VectorFromAngleX[175] = 357;
        m_VectorFromAngleX[176] = 286;
        m_VectorFromAngleX[177] = 215;
        m_VectorFromAngleX[178] = 143;
        m_VectorFromAngleX[179] = 72;
        // Index 180 is skipped and keeps 0, so the sign changes from 72 at index 179 to -70 at
        // index 181.
        m_VectorFromAngleX[181] = -70;
        m_VectorFromAngleX[182] = -142;
        m_VectorFromAngleX[183] = -213;
        m_VectorFromAngleX[184] = -284;
        m_VectorFromAngleX[185] = -356;
        m_VectorFromAngleX[186] = -427;
        m_VectorFromAngleX[187] = -498;
        m_VectorFromAngleX[188] = -569;
        m_VectorFromAngleX[189] = -639;
        m_VectorFromAngleX[190] = -710;
        m_VectorFromAngleX[191] = -780;
        m_VectorFromAngleX[192] = -850;
        m_VectorFromAngleX[193] = -920;
        m_VectorFromAngleX[194] = -990;
        m_VectorFromAngleX[195] = -1059;
        m_VectorFromAngleX[196] = -1128;
        m_VectorFromAngleX[197] = -1196;
        m_VectorFromAngleX[198] = -1264;
        m_VectorFromAngleX[199] = -1332;
        m_VectorFromAngleX[200] = -1400;
        m_VectorFromAngleX[201] = -1466;
        m_VectorFromAngleX[202] = -1533;
        m_VectorFromAngleX[203] = -1599;
        m_VectorFromAngleX[204] = -1665;
        m_VectorFromAngleX[205] = -1730;
        m_VectorFromAngleX[206] = -1794;
        m_VectorFromAngleX[207] = -1858;
        m_VectorFromAngleX[208] = -1922;
        m_VectorFromAngleX[209] = -1984;
        // Index 210 holds -2047, one unit smaller in magnitude than the 2048 at index 30. The
        // negative half is therefore not an exact negation of the positive half.
        m_VectorFromAngleX[210] = -2047;
        m_VectorFromAngleX[211] = -2108;
        m_VectorFromAngleX[212] = -2169;
        m_VectorFromAngleX[213] = -2229;
        m_VectorFromAngleX[214] = -2289;
        m_VectorFromAngleX[215] = -2348;
        m_VectorFromAngleX[216] = -2406;
        m_VectorFromAngleX[217] = -2464;
        m_VectorFromAngleX[218] = -2520;
        m_VectorFromAngleX[219] = -2576;
        m_VectorFromAngleX[220] = -2632;
        m_VectorFromAngleX[221] = -2686;
        m_VectorFromAngleX[222] = -2739;
        m_VectorFromAngleX[223] = -2792;
        m_VectorFromAngleX[224] = -2844;
        m_VectorFromAngleX[225] = -2895;
        m_VectorFromAngleX[226] = -2945;
        m_VectorFromAngleX[227] = -2994;
        m_VectorFromAngleX[228] = -3043;
        m_VectorFromAngleX[229] = -3090;
        m_VectorFromAngleX[230] = -3136;
        m_VectorFromAngleX[231] = -3182;
        m_VectorFromAngleX[232] = -3226;
        m_VectorFromAngleX[233] = -3270;
        m_VectorFromAngleX[234] = -3312;
        m_VectorFromAngleX[235] = -3354;
        m_VectorFromAngleX[236] = -3394;
        m_VectorFromAngleX[237] = -3434;
        m_VectorFromAngleX[238] = -3472;
        m_VectorFromAngleX[239] = -3510;
        m_VectorFromAngleX[240] = -3546;
        m_VectorFromAngleX[241] = -3581;
        m_VectorFromAngleX[242] = -3615;
        m_VectorFromAngleX[243] = -3648;
        m_VectorFromAngleX[244] = -3680;
        m_VectorFromAngleX[245] = -3711;
        m_VectorFromAngleX[246] = -3741;
        m_VectorFromAngleX[247] = -3769;
        m_VectorFromAngleX[248] = -3797;
        m_VectorFromAngleX[249] = -3823;
        m_VectorFromAngleX[250] = -3848;
        m_VectorFromAngleX[251] = -3872;
        m_VectorFromAngleX[252] = -3894;
        m_VectorFromAngleX[253] = -3916;
        m_VectorFromAngleX[254] = -3936;
        m_VectorFromAngleX[255] = -3955;
        m_VectorFromAngleX[256] = -3973;
        m_VectorFromAngleX[257] = -3990;
        m_VectorFromAngleX[258] = -4005;
        m_VectorFromAngleX[259] = -4020;
        m_VectorFromAngleX[260] = -4033;
        m_VectorFromAngleX[261] = -4044;
        m_VectorFromAngleX[262] = -4055;
        m_VectorFromAngleX[263] = -4064;
        m_VectorFromAngleX[264] = -4073;
        m_VectorFromAngleX[265] = -4079;
        m_VectorFromAngleX[266] = -4085;
        m_VectorFromAngleX[267] = -4089;
        m_VectorFromAngleX[268] = -4092;
        m_VectorFromAngleX[269] = -4094;
        // The negative extreme of this table is -4095, not -4096, while the positive peak at index
        // 90 is 4096.
        m_VectorFromAngleX[270] = -4095;
        m_VectorFromAngleX[271] = -4094;
        m_VectorFromAngleX[272] = -4093;
        m_VectorFromAngleX[273] = -4089;
        m_VectorFromAngleX[274] = -4085;
        m_VectorFromAngleX[275] = -4079;
        m_VectorFromAngleX[276] = -4073;
        m_VectorFromAngleX[277] = -4065;
        m_VectorFromAngleX[278] = -4055;
        m_VectorFromAngleX[279] = -4045;
        m_VectorFromAngleX[280] = -4033;
        m_VectorFromAngleX[281] = -4020;
        m_VectorFromAngleX[282] = -4006;
        m_VectorFromAngleX[283] = -3990;
        m_VectorFromAngleX[284] = -3973;
        m_VectorFromAngleX[285] = -3956;
        m_VectorFromAngleX[286] = -3936;
        m_VectorFromAngleX[287] = -3916;
        m_VectorFromAngleX[288] = -3895;
        m_VectorFromAngleX[289] = -3872;
        m_VectorFromAngleX[290] = -3848;
        m_VectorFromAngleX[291] = -3823;
        m_VectorFromAngleX[292] = -3797;
        m_VectorFromAngleX[293] = -3770;
        m_VectorFromAngleX[294] = -3741;
        m_VectorFromAngleX[295] = -3711;
        m_VectorFromAngleX[296] = -3681;
        m_VectorFromAngleX[297] = -3649;
        m_VectorFromAngleX[298] = -3616;
        m_VectorFromAngleX[299] = -3582;
        m_VectorFromAngleX[300] = -3547;
        m_VectorFromAngleX[301] = -3510;
        m_VectorFromAngleX[302] = -3473;
        m_VectorFromAngleX[303] = -3435;
        m_VectorFromAngleX[304] = -3395;
        m_VectorFromAngleX[305] = -3355;
        m_VectorFromAngleX[306] = -3313;
        m_VectorFromAngleX[307] = -3271;
        m_VectorFromAngleX[308] = -3227;
        m_VectorFromAngleX[309] = -3183;
        m_VectorFromAngleX[310] = -3137;
        m_VectorFromAngleX[311] = -3091;
        m_VectorFromAngleX[312] = -3043;
        m_VectorFromAngleX[313] = -2995;
        m_VectorFromAngleX[314] = -2946;
        m_VectorFromAngleX[315] = -2896;
        m_VectorFromAngleX[316] = -2845;
        m_VectorFromAngleX[317] = -2793;
        m_VectorFromAngleX[318] = -2740;
        m_VectorFromAngleX[319] = -2687;
        m_VectorFromAngleX[320] = -2632;
        m_VectorFromAngleX[321] = -2577;
        m_VectorFromAngleX[322] = -2521;
        m_VectorFromAngleX[323] = -2465;
        m_VectorFromAngleX[324] = -2407;
        m_VectorFromAngleX[325] = -2349;
        m_VectorFromAngleX[326] = -2290;
        m_VectorFromAngleX[327] = -2230;
        m_VectorFromAngleX[328] = -2170;
        m_VectorFromAngleX[329] = -2109;
        m_VectorFromAngleX[330] = -2048;
        m_VectorFromAngleX[331] = -1985;
        m_VectorFromAngleX[332] = -1923;
        m_VectorFromAngleX[333] = -1859;
        m_VectorFromAngleX[334] = -1795;
        m_VectorFromAngleX[335] = -1731;
        m_VectorFromAngleX[336] = -1666;
        m_VectorFromAngleX[337] = -1600;
        m_VectorFromAngleX[338] = -1534;
        m_VectorFromAngleX[339] = -1468;
        m_VectorFromAngleX[340] = -1401;
        m_VectorFromAngleX[341] = -1333;
        m_VectorFromAngleX[342] = -1265;
        m_VectorFromAngleX[343] = -1197;
        m_VectorFromAngleX[344] = -1129;
        m_VectorFromAngleX[345] = -1060;
        m_VectorFromAngleX[346] = -991;
        m_VectorFromAngleX[347] = -921;
        m_VectorFromAngleX[348] = -851;
        m_VectorFromAngleX[349] = -781;
        m_VectorFromAngleX[350] = -711;
        m_VectorFromAngleX[351] = -640;
        m_VectorFromAngleX[352] = -570;
        m_VectorFromAngleX[353] = -499;
        m_VectorFromAngleX[354] = -428;
        m_VectorFromAngleX[355] = -357;
        m_VectorFromAngleX[356] = -285;
        m_VectorFromAngleX[357] = -214;
        m_VectorFromAngleX[358] = -143;
        // Last entry. The highest valid subscript is 359, so an angle of 360 must be reduced to 0
        // before any lookup.
        m_VectorFromAngleX[359] = -71;
        // Unlike the first table, index 0 is written here explicitly and holds the maximum, 4096.
        m_VectorFromAngleY[0] = 4096;
        m_VectorFromAngleY[1] = 4095;
        m_VectorFromAngleY[2] = 4094;
        m_VectorFromAngleY[3] = 4090;
        m_VectorFromAngleY[4] = 4086;
        m_VectorFromAngleY[5] = 4080;
        m_VectorFromAngleY[6] = 4074;
        m_VectorFromAngleY[7] = 4065;
        m_VectorFromAngleY[8] = 4056;
        m_VectorFromAngleY[9] = 4046;
        m_VectorFromAngleY[10] = 4034;
        m_VectorFromAngleY[11] = 4021;
        m_VectorFromAngleY[12] = 4006;
        m_VectorFromAngleY[13] = 3991;
        m_VectorFromAngleY[14] = 3974;
        m_VectorFromAngleY[15] = 3956;
        m_VectorFromAngleY[16] = 3937;
        m_VectorFromAngleY[17] = 3917;
        m_VectorFromAngleY[18] = 3896;
        m_VectorFromAngleY[19] = 3873;
        m_VectorFromAngleY[20] = 3849;
        m_VectorFromAngleY[21] = 3824;
        m_VectorFromAngleY[22] = 3798;
        m_VectorFromAngleY[23] = 3770;
        m_VectorFromAngleY[24] = 3742;
        m_VectorFromAngleY[25] = 3712;
        m_VectorFromAngleY[26] = 3681;
        m_VectorFromAngleY[27] = 3650;
        m_VectorFromAngleY[28] = 3617;
        m_VectorFromAngleY[29] = 3582;
        m_VectorFromAngleY[30] = 3547;
        m_VectorFromAngleY[31] = 3511;
        m_VectorFromAngleY[32] = 3474;
        m_VectorFromAngleY[33] = 3435;
        m_VectorFromAngleY[34] = 3396;
        m_VectorFromAngleY[35] = 3355;
        m_VectorFromAngleY[36] = 3314;
        m_VectorFromAngleY[37] = 3271;
        m_VectorFromAngleY[38] = 3228;
        m_VectorFromAngleY[39] = 3183;
        m_VectorFromAngleY[40] = 3138;
        m_VectorFromAngleY[41] = 3091;
        m_VectorFromAngleY[42] = 3044;
        m_VectorFromAngleY[43] = 2996;
        m_VectorFromAngleY[44] = 2946;
        m_VectorFromAngleY[45] = 2896;
        m_VectorFromAngleY[46] = 2845;
        m_VectorFromAngleY[47] = 2794;
        m_VectorFromAngleY[48] = 2741;
        m_VectorFromAngleY[49] = 2687;
        m_VectorFromAngleY[50] = 2633;
        m_VectorFromAngleY[51] = 2578;
        m_VectorFromAngleY[52] = 2522;
        m_VectorFromAngleY[53] = 2465;
        m_VectorFromAngleY[54] = 2408;
        m_VectorFromAngleY[55] = 2349;
        m_VectorFromAngleY[56] = 2291;
        m_VectorFromAngleY[57] = 2231;
        m_VectorFromAngleY[58] = 2171;
        m_VectorFromAngleY[59] = 2110;
        // Index 60 holds 2048, half of 4096, and index 300 holds 2047.
        m_VectorFromAngleY[60] = 2048;
        m_VectorFromAngleY[61] = 1986;
        m_VectorFromAngleY[62] = 1923;
        m_VectorFromAngleY[63] = 1860;
        m_VectorFromAngleY[64] = 1796;
        m_VectorFromAngleY[65] = 1731;
        m_VectorFromAngleY[66] = 1666;
        m_VectorFromAngleY[67] = 1601;
        m_VectorFromAngleY[68] = 1535;
        m_VectorFromAngleY[69] = 1468;
        m_VectorFromAngleY[70] = 1401;
        m_VectorFromAngleY[71] = 1334;
        m_VectorFromAngleY[72] = 1266;
        m_VectorFromAngleY[73] = 1198;
        m_VectorFromAngleY[74] = 1129;
        m_VectorFromAngleY[75] = 1060;
        m_VectorFromAngleY[76] = 991;
        m_VectorFromAngleY[77] = 922;
        m_VectorFromAngleY[78] = 852;
        m_VectorFromAngleY[79] = 782;
        m_VectorFromAngleY[80] = 711;
        m_VectorFromAngleY[81] = 641;
        m_VectorFromAngleY[82] = 570;
        m_VectorFromAngleY[83] = 499;
        m_VectorFromAngleY[84] = 428;
        m_VectorFromAngleY[85] = 357;
        m_VectorFromAngleY[86] = 286;
        m_VectorFromAngleY[87] = 215;
        m_VectorFromAngleY[88] = 143;
        m_VectorFromAngleY[89] = 72;
        // Index 90 is skipped and keeps 0, the zero crossing between 72 at index 89 and -70 at
        // index 91.
        m_VectorFromAngleY[91] = -70;
        m_VectorFromAngleY[92] = -142;
        m_VectorFromAngleY[93] = -213;
        m_VectorFromAngleY[94] = -285;
        m_VectorFromAngleY[95] = -356;
        m_VectorFromAngleY[96] = -427;
        m_VectorFromAngleY[97] = -498;
        m_VectorFromAngleY[98] = -569;
        m_VectorFromAngleY[99] = -640;
        m_VectorFromAngleY[100] = -710;
        m_VectorFromAngleY[101] = -780;
        m_VectorFromAngleY[102] = -850;
        m_VectorFromAngleY[103] = -920;
        m_VectorFromAngleY[104] = -990;
        m_VectorFromAngleY[105] = -1059;
        m_VectorFromAngleY[106] = -1128;
        m_VectorFromAngleY[107] = -1196;
        m_VectorFromAngleY[108] = -1265;
        m_VectorFromAngleY[109] = -1332;
        m_VectorFromAngleY[110] = -1400;
        m_VectorFromAngleY[111] = -1467;
        m_VectorFromAngleY[112] = -1533;
        m_VectorFromAngleY[113] = -1599;
        m_VectorFromAngleY[114] = -1665;
        m_VectorFromAngleY[115] = -1730;
        m_VectorFromAngleY[116] = -1794;
        m_VectorFromAngleY[117] = -1858;
        m_VectorFromAngleY[118] = -1922;
        m_VectorFromAngleY[119] = -1985;
        // Index 120 holds -2047, which mirrors the 2048 at index 60 to within one unit.
        m_VectorFromAngleY[120] = -2047;
        m_VectorFromAngleY[121] = -2108;
        m_VectorFromAngleY[122] = -2169;
        m_VectorFromAngleY[123] = -2230;
        m_VectorFromAngleY[124] = -2289;
        m_VectorFromAngleY[125] = -2348;
        m_VectorFromAngleY[126] = -2406;
        m_VectorFromAngleY[127] = -2464;
        m_VectorFromAngleY[128] = -2521;
        m_VectorFromAngleY[129] = -2576;
        m_VectorFromAngleY[130] = -2632;
        m_VectorFromAngleY[131] = -2686;
        m_VectorFromAngleY[132] = -2740;
        m_VectorFromAngleY[133] = -2792;
        m_VectorFromAngleY[134] = -2844;
        m_VectorFromAngleY[135] = -2895;
        m_VectorFromAngleY[136] = -2945;
        m_VectorFromAngleY[137] = -2994;
        m_VectorFromAngleY[138] = -3043;
        m_VectorFromAngleY[139] = -3090;
        m_VectorFromAngleY[140] = -3137;
        m_VectorFromAngleY[141] = -3182;
        m_VectorFromAngleY[142] = -3227;
        m_VectorFromAngleY[143] = -3270;
        m_VectorFromAngleY[144] = -3313;
        m_VectorFromAngleY[145] = -3354;
        m_VectorFromAngleY[146] = -3395;
        m_VectorFromAngleY[147] = -3434;
        m_VectorFromAngleY[148] = -3472;
        m_VectorFromAngleY[149] = -3510;
        m_VectorFromAngleY[150] = -3546;
        m_VectorFromAngleY[151] = -3581;
        m_VectorFromAngleY[152] = -3615;
        m_VectorFromAngleY[153] = -3648;
        m_VectorFromAngleY[154] = -3680;
        m_VectorFromAngleY[155] = -3711;
        m_VectorFromAngleY[156] = -3741;
        m_VectorFromAngleY[157] = -3769;
        m_VectorFromAngleY[158] = -3797;
        m_VectorFromAngleY[159] = -3823;
        m_VectorFromAngleY[160] = -3848;
        m_VectorFromAngleY[161] = -3872;
        m_VectorFromAngleY[162] = -3894;
        m_VectorFromAngleY[163] = -3916;
        m_VectorFromAngleY[164] = -3936;
        m_VectorFromAngleY[165] = -3955;
        m_VectorFromAngleY[166] = -3973;
        m_VectorFromAngleY[167] = -3990;
        m_VectorFromAngleY[168] = -4005;
        m_VectorFromAngleY[169] = -4020;
        m_VectorFromAngleY[170] = -4033;
        m_VectorFromAngleY[171] = -4045;
        m_VectorFromAngleY[172] = -4055;
        m_VectorFromAngleY[173] = -4064;
        m_VectorFromAngleY[174] = -4073;
        m_VectorFromAngleY[175] = -4079;
        m_VectorFromAngleY[176] = -4085;
        m_VectorFromAngleY[177] = -4089;
        m_VectorFromAngleY[178] = -4092;
        m_VectorFromAngleY[179] = -4094;
        // Minimum of this table, -4095 at index 180.
        m_VectorFromAngleY[180] = -4095;
        m_VectorFromAngleY[181] = -4094;
        m_VectorFromAngleY[182] = -4093;
        m_VectorFromAngleY[183] = -4089;
        m_VectorFromAngleY[184] = -4085;
        m_VectorFromAngleY[185] = -4079;
        m_VectorFromAngleY[186] = -4073;
        m_VectorFromAngleY[187] = -4065;
        m_VectorFromAngleY[188] = -4055;
        m_VectorFromAngleY[189] = -4045;
        m_VectorFromAngleY[190] = -4033;
        m_VectorFromAngleY[191] = -4020;
        m_VectorFromAngleY[192] = -4006;
        m_VectorFromAngleY[193] = -3990;
        m_VectorFromAngleY[194] = -3973;
        m_VectorFromAngleY[195] = -3956;
        m_VectorFromAngleY[196] = -3936;
        m_VectorFromAngleY[197] = -3916;
        m_VectorFromAngleY[198] = -3895;
        m_VectorFromAngleY[199] = -3872;
        m_VectorFromAngleY[200] = -3848;
        m_VectorFromAngleY[201] = -3823;
        m_VectorFromAngleY[202] = -3797;
        m_VectorFromAngleY[203] = -3770;
        m_VectorFromAngleY[204] = -3741;
        m_VectorFromAngleY[205] = -3711;
        m_VectorFromAngleY[206] = -3681;
        m_VectorFromAngleY[207] = -3649;
        m_VectorFromAngleY[208] = -3616;
        m_VectorFromAngleY[209] = -3582;
        m_VectorFromAngleY[210] = -3546;
        m_VectorFromAngleY[211] = -3510;
        m_VectorFromAngleY[212] = -3473;
        m_VectorFromAngleY[213] = -3434;
        m_VectorFromAngleY[214] = -3395;
        m_VectorFromAngleY[215] = -3355;
        m_VectorFromAngleY[216] = -3313;
        m_VectorFromAngleY[217] = -3270;
        m_VectorFromAngleY[218] = -3227;
        m_VectorFromAngleY[219] = -3182;
        m_VectorFromAngleY[220] = -3137;
        m_VectorFromAngleY[221] = -3091;
        m_VectorFromAngleY[222] = -3043;
        m_VectorFromAngleY[223] = -2995;
        m_VectorFromAngleY[224] = -2946;
        m_VectorFromAngleY[225] = -2896;
        m_VectorFromAngleY[226] = -2845;
        m_VectorFromAngleY[227] = -2793;
        m_VectorFromAngleY[228] = -2740;
        m_VectorFromAngleY[229] = -2687;
        m_VectorFromAngleY[230] = -2632;
        m_VectorFromAngleY[231] = -2577;
        m_VectorFromAngleY[232] = -2521;
        m_VectorFromAngleY[233] = -2464;
        m_VectorFromAngleY[234] = -2407;
        m_VectorFromAngleY[235] = -2349;
        m_VectorFromAngleY[236] = -2290;
        m_VectorFromAngleY[237] = -2230;
        m_VectorFromAngleY[238] = -2170;
        m_VectorFromAngleY[239] = -2109;
        m_VectorFromAngleY[240] = -2047;
        m_VectorFromAngleY[241] = -1985;
        m_VectorFromAngleY[242] = -1922;
        m_VectorFromAngleY[243] = -1859;
        m_VectorFromAngleY[244] = -1795;
        m_VectorFromAngleY[245] = -1731;
        m_VectorFromAngleY[246] = -1665;
        m_VectorFromAngleY[247] = -1600;
        m_VectorFromAngleY[248] = -1534;
        m_VectorFromAngleY[249] = -1467;
        m_VectorFromAngleY[250] = -1400;
        m_VectorFromAngleY[251] = -1333;
        m_VectorFromAngleY[252] = -1265;
        m_VectorFromAngleY[253] = -1197;
        m_VectorFromAngleY[254] = -1129;
        m_VectorFromAngleY[255] = -1060;
        m_VectorFromAngleY[256] = -990;
        m_VectorFromAngleY[257] = -921;
        m_VectorFromAngleY[258] = -851;
        m_VectorFromAngleY[259] = -781;
        m_VectorFromAngleY[260] = -711;
        m_VectorFromAngleY[261] = -640;
        m_VectorFromAngleY[262] = -570;
        m_VectorFromAngleY[263] = -499;
        m_VectorFromAngleY[264] = -428;
        m_VectorFromAngleY[265] = -357;
        m_VectorFromAngleY[266] = -285;
        m_VectorFromAngleY[267] = -214;
        m_VectorFromAngleY[268] = -143;
        m_VectorFromAngleY[269] = -71;
        // Index 270 is skipped and holds 0. From here to 359 the values climb back toward 4096 but
        // do not reach it, ending at 4095.
        m_VectorFromAngleY[271] = 71;
        m_VectorFromAngleY[272] = 142;
        m_VectorFromAngleY[273] = 214;
        m_VectorFromAngleY[274] = 285;
        m_VectorFromAngleY[275] = 356;
        m_VectorFromAngleY[276] = 428;
        m_VectorFromAngleY[277] = 499;
        m_VectorFromAngleY[278] = 569;
        m_VectorFromAngleY[279] = 640;
        m_VectorFromAngleY[280] = 711;
        m_VectorFromAngleY[281] = 781;
        m_VectorFromAngleY[282] = 851;
        m_VectorFromAngleY[283] = 921;
        m_VectorFromAngleY[284] = 990;
        m_VectorFromAngleY[285] = 1060;
        m_VectorFromAngleY[286] = 1128;
        m_VectorFromAngleY[287] = 1197;
        m_VectorFromAngleY[288] = 1265;
        m_VectorFromAngleY[289] = 1333;
        m_VectorFromAngleY[290] = 1400;
        m_VectorFromAngleY[291] = 1467;
        m_VectorFromAngleY[292] = 1534;
        m_VectorFromAngleY[293] = 1600;
        m_VectorFromAngleY[294] = 1665;
        m_VectorFromAngleY[295] = 1730;
        m_VectorFromAngleY[296] = 1795;
        m_VectorFromAngleY[297] = 1859;
        m_VectorFromAngleY[298] = 1922;
        m_VectorFromAngleY[299] = 1985;
        m_VectorFromAngleY[300] = 2047;
        m_VectorFromAngleY[301] = 2109;
        m_VectorFromAngleY[302] = 2170;
        m_VectorFromAngleY[303] = 2230;
        m_VectorFromAngleY[304] = 2290;
        m_VectorFromAngleY[305] = 2349;
        m_VectorFromAngleY[306] = 2407;
        m_VectorFromAngleY[307] = 2465;
        m_VectorFromAngleY[308] = 2521;
        m_VectorFromAngleY[309] = 2577;
        m_VectorFromAngleY[310] = 2632;
        m_VectorFromAngleY[311] = 2687;
        m_VectorFromAngleY[312] = 2740;
        m_VectorFromAngleY[313] = 2793;
        m_VectorFromAngleY[314] = 2845;
        m_VectorFromAngleY[315] = 2896;
        m_VectorFromAngleY[316] = 2946;
        m_VectorFromAngleY[317] = 2995;
        m_VectorFromAngleY[318] = 3043;
        m_VectorFromAngleY[319] = 3091;
        m_VectorFromAngleY[320] = 3137;
        m_VectorFromAngleY[321] = 3183;
        m_VectorFromAngleY[322] = 3227;
        m_VectorFromAngleY[323] = 3271;
        m_VectorFromAngleY[324] = 3313;
        m_VectorFromAngleY[325] = 3355;
        m_VectorFromAngleY[326] = 3395;
        m_VectorFromAngleY[327] = 3435;
        m_VectorFromAngleY[328] = 3473;
        m_VectorFromAngleY[329] = 3511;
        m_VectorFromAngleY[330] = 3547;
        m_VectorFromAngleY[331] = 3582;
        m_VectorFromAngleY[332] = 3616;
        m_VectorFromAngleY[333] = 3649;
        m_VectorFromAngleY[334] = 3681;
        m_VectorFromAngleY[335] = 3712;
        m_VectorFromAngleY[336] = 3742;
        m_VectorFromAngleY[337] = 3770;
        m_VectorFromAngleY[338] = 3797;
        m_VectorFromAngleY[339] = 3824;
        m_VectorFromAngleY[340] = 3849;
        m_VectorFromAngleY[341] = 3873;
        m_VectorFromAngleY[342] = 3895;
        m_VectorFromAngleY[343] = 3917;
        m_VectorFromAngleY[344] = 3937;
        m_VectorFromAngleY[345] = 3956;
        m_VectorFromAngleY[346] = 3974;
        m_VectorFromAngleY[347] = 3991;
        m_VectorFromAngleY[348] = 4006;
        m_VectorFromAngleY[349] = 4021;
        m_VectorFromAngleY[350] = 4034;
        m_VectorFromAngleY[351] = 4045;
        m_VectorFromAngleY[352] = 4056;
        m_VectorFromAngleY[353] = 4065;
        m_VectorFromAngleY[354] = 4073;
        m_VectorFromAngleY[355] = 4080;
        m_VectorFromAngleY[356] = 4086;
        m_VectorFromAngleY[357] = 4090;
        m_VectorFromAngleY[358] = 4093;
        m_VectorFromAngleY[359] = 4095;

        // m_SinX starts at index 1, so m_SinX[0] stays 0. With m_CosX[0] = 4096, a rotation by
        // angle 0 gives (4096 * x) >> 12 = x exactly.
        m_SinX[1] = 71;
        m_SinX[2] = 142;
        m_SinX[3] = 214;
        m_SinX[4] = 285;
        m_SinX[5] = 356;
        m_SinX[6] = 428;
        m_SinX[7] = 499;
        m_SinX[8] = 570;
        m_SinX[9] = 640;
        m_SinX[10] = 711;
        m_SinX[11] = 781;
        m_SinX[12] = 851;
        m_SinX[13] = 921;
        m_SinX[14] = 990;
        m_SinX[15] = 1060;
        m_SinX[16] = 1128;
        m_SinX[17] = 1197;
        m_SinX[18] = 1265;
        m_SinX[19] = 1333;
        m_SinX[20] = 1400;
        m_SinX[21] = 1467;
        m_SinX[22] = 1534;
        m_SinX[23] = 1600;
        m_SinX[24] = 1665;
        m_SinX[25] = 1730;
        m_SinX[26] = 1795;
        m_SinX[27] = 1859;
        m_SinX[28] = 1922;
        m_SinX[29] = 1985;
        // Index 30 holds 2047, so a 30-degree rotation of (4096, 0) gives y = (2047 * 4096) >> 12
        // = 2047.
        m_SinX[30] = 2047;
        m_SinX[31] = 2109;
        m_SinX[32] = 2170;
        m_SinX[33] = 2230;
        m_SinX[34] = 2290;
        m_SinX[35] = 2349;
        m_SinX[36] = 2407;
        m_SinX[37] = 2464;
        m_SinX[38] = 2521;
        m_SinX[39] = 2577;
        m_SinX[40] = 2632;
        m_SinX[41] = 2687;
        m_SinX[42] = 2740;
        m_SinX[43] = 2793;
        m_SinX[44] = 2845;
        m_SinX[45] = 2896;
        m_SinX[46] = 2946;
        m_SinX[47] = 2995;
        m_SinX[48] = 3043;
        m_SinX[49] = 3091;
        m_SinX[50] = 3137;
        m_SinX[51] = 3183;
        m_SinX[52] = 3227;
        m_SinX[53] = 3271;
        m_SinX[54] = 3313;
        m_SinX[55] = 3355;
        m_SinX[56] = 3395;
        m_SinX[57] = 3435;
        m_SinX[58] = 3473;
        m_SinX[59] = 3510;
        m_SinX[60] = 3547;
        m_SinX[61] = 3582;
        m_SinX[62] = 3616;
        m_SinX[63] = 3649;
        m_SinX[64] = 3681;
        m_SinX[65] = 3712;
        m_SinX[66] = 3741;
        m_SinX[67] = 3770;
        m_SinX[68] = 3797;
        m_SinX[69] = 3823;
        m_SinX[70] = 3848;
        m_SinX[71] = 3872;
        m_SinX[72] = 3895;
        m_SinX[73] = 3916;
        m_SinX[74] = 3937;
        m_SinX[75] = 3956;
        m_SinX[76] = 3974;
        m_SinX[77] = 3990;
        m_SinX[78] = 4006;
        m_SinX[79] = 4020;
        m_SinX[80] = 4033;
        m_SinX[81] = 4045;
        m_SinX[82] = 4056;
        m_SinX[83] = 4065;
        m_SinX[84] = 4073;
        m_SinX[85] = 4080;
        m_SinX[86] = 4086;
        m_SinX[87] = 4090;
        m_SinX[88] = 4093;
        m_SinX[89] = 4095;
        // Exactly 4096 at 90 degrees. With m_CosX[90] = 0, a 90-degree rotation is exact: (x, y)
        // becomes (-y, x), because -4096 * y >> 12 is exactly -y.
        m_SinX[90] = 4096;
        m_SinX[91] = 4095;
        m_SinX[92] = 4093;
        m_SinX[93] = 4090;
        m_SinX[94] = 4086;
        m_SinX[95] = 4080;
        m_SinX[96] = 4073;
        m_SinX[97] = 4065;
        m_SinX[98] = 4056;
        m_SinX[99] = 4045;
        m_SinX[100] = 4033;
        m_SinX[101] = 4020;
        m_SinX[102] = 4006;
        m_SinX[103] = 3991;
        m_SinX[104] = 3974;
        m_SinX[105] = 3956;
        m_SinX[106] = 3937;
        m_SinX[107] = 3917;
        m_SinX[108] = 3895;
        m_SinX[109] = 3872;
        m_SinX[110] = 3849;
        m_SinX[111] = 3824;
        m_SinX[112] = 3797;
        m_SinX[113] = 3770;
        m_SinX[114] = 3741;
        m_SinX[115] = 3712;
        m_SinX[116] = 3681;
        m_SinX[117] = 3649;
        m_SinX[118] = 3616;
        m_SinX[119] = 3582;
        m_SinX[120] = 3547;
        m_SinX[121] = 3511;
        m_SinX[122] = 3473;
        m_SinX[123] = 3435;
        m_SinX[124] = 3395;
        m_SinX[125] = 3355;
        m_SinX[126] = 3313;
        m_SinX[127] = 3271;
        m_SinX[128] = 3227;
        m_SinX[129] = 3183;
        m_SinX[130] = 3137;
        m_SinX[131] = 3091;
        m_SinX[132] = 3044;
        m_SinX[133] = 2995;
        m_SinX[134] = 2946;
        m_SinX[135] = 2896;
        m_SinX[136] = 2845;
        m_SinX[137] = 2793;
        m_SinX[138] = 2740;
        m_SinX[139] = 2687;
        m_SinX[140] = 2633;
        m_SinX[141] = 2577;
        m_SinX[142] = 2521;
        m_SinX[143] = 2465;
        m_SinX[144] = 2407;
        m_SinX[145] = 2349;
        m_SinX[146] = 2290;
        m_SinX[147] = 2231;
        m_SinX[148] = 2170;
        m_SinX[149] = 2109;
        // Index 150 holds 2048, while index 30 holds 2047. The rising and falling halves of this
        // table are mirrors only to within one unit.
        m_SinX[150] = 2048;
        m_SinX[151] = 1986;
        m_SinX[152] = 1923;
        m_SinX[153] = 1859;
        m_SinX[154] = 1795;
        m_SinX[155] = 1731;
        m_SinX[156] = 1666;
        m_SinX[157] = 1600;
        m_SinX[158] = 1534;
        m_SinX[159] = 1468;
        m_SinX[160] = 1401;
        m_SinX[161] = 1333;
        m_SinX[162] = 1266;
        m_SinX[163] = 1197;
        m_SinX[164] = 1129;
        m_SinX[165] = 1060;
        m_SinX[166] = 991;
        m_SinX[167] = 921;
        m_SinX[168] = 851;
        m_SinX[169] = 781;
        m_SinX[170] = 711;
        m_SinX[171] = 641;
        m_SinX[172] = 570;
        m_SinX[173] = 499;
        m_SinX[174] = 428;
        m_SinX[175] = 357;
        m_SinX[176] = 286;
        m_SinX[177] = 214;
        m_SinX[178] = 143;
        m_SinX[179] = 71;
        // Index 180 is left at 0. Entries 181 to 359 are the negatives of entries 1 to 179 to
        // within one unit.
        m_SinX[181] = -71;
        m_SinX[182] = -142;
        m_SinX[183] = -213;
        m_SinX[184] = -285;
        m_SinX[185] = -356;
        m_SinX[186] = -427;
        m_SinX[187] = -498;
        m_SinX[188] = -569;
        m_SinX[189] = -640;
        m_SinX[190] = -710;
        m_SinX[191] = -781;
        m_SinX[192] = -851;
        m_SinX[193] = -921;
        m_SinX[194] = -990;
        m_SinX[195] = -1059;
        m_SinX[196] = -1128;
        m_SinX[197] = -1197;
        m_SinX[198] = -1265;
        m_SinX[199] = -1333;
        m_SinX[200] = -1400;
        m_SinX[201] = -1467;
        m_SinX[202] = -1533;
        m_SinX[203] = -1600;
        m_SinX[204] = -1665;
        m_SinX[205] = -1730;
        m_SinX[206] = -1795;
        m_SinX[207] = -1859;
        m_SinX[208] = -1922;
        m_SinX[209] = -1985;
        m_SinX[210] = -2047;
        m_SinX[211] = -2109;
        m_SinX[212] = -2170;
        m_SinX[213] = -2230;
        m_SinX[214] = -2290;
        m_SinX[215] = -2348;
        m_SinX[216] = -2407;
        m_SinX[217] = -2464;
        m_SinX[218] = -2521;
        m_SinX[219] = -2577;
        m_SinX[220] = -2632;
        m_SinX[221] = -2686;
        m_SinX[222] = -2740;
        m_SinX[223] = -2793;
        m_SinX[224] = -2844;
        m_SinX[225] = -2895;
        m_SinX[226] = -2946;
        m_SinX[227] = -2995;
        m_SinX[228] = -3043;
        m_SinX[229] = -3090;
        m_SinX[230] = -3137;
        m_SinX[231] = -3182;
        m_SinX[232] = -3227;
        m_SinX[233] = -3270;
        m_SinX[234] = -3313;
        m_SinX[235] = -3354;
        m_SinX[236] = -3395;
        m_SinX[237] = -3434;
        m_SinX[238] = -3473;
        m_SinX[239] = -3510;
        m_SinX[240] = -3546;
        m_SinX[241] = -3582;
        m_SinX[242] = -3616;
        m_SinX[243] = -3649;
        m_SinX[244] = -3681;
        m_SinX[245] = -3712;
        m_SinX[246] = -3741;
        m_SinX[247] = -3770;
        m_SinX[248] = -3797;
        m_SinX[249] = -3823;
        m_SinX[250] = -3848;
        m_SinX[251] = -3872;
        m_SinX[252] = -3895;
        m_SinX[253] = -3916;
        m_SinX[254] = -3937;
        m_SinX[255] = -3956;
        m_SinX[256] = -3974;
        m_SinX[257] = -3990;
        m_SinX[258] = -4006;
        m_SinX[259] = -4020;
        m_SinX[260] = -4033;
        m_SinX[261] = -4045;
        m_SinX[262] = -4056;
        m_SinX[263] = -4065;
        m_SinX[264] = -4073;
        m_SinX[265] = -4080;
        m_SinX[266] = -4085;
        m_SinX[267] = -4090;
        m_SinX[268] = -4093;
        m_SinX[269] = -4095;
        // Exactly -4096 at 270. With m_CosX[270] = 0, a 270-degree rotation maps (x, y) to (y, -x)
        // without rounding.
        m_SinX[270] = -4096;
        m_SinX[271] = -4095;
        m_SinX[272] = -4093;
        m_SinX[273] = -4090;
        m_SinX[274] = -4086;
        m_SinX[275] = -4080;
        m_SinX[276] = -4073;
        m_SinX[277] = -4065;
        m_SinX[278] = -4056;
        m_SinX[279] = -4045;
        m_SinX[280] = -4033;
        m_SinX[281] = -4020;
        m_SinX[282] = -4006;
        m_SinX[283] = -3991;
        m_SinX[284] = -3974;
        m_SinX[285] = -3956;
        m_SinX[286] = -3937;
        m_SinX[287] = -3917;
        m_SinX[288] = -3895;
        m_SinX[289] = -3873;
        m_SinX[290] = -3849;
        m_SinX[291] = -3824;
        m_SinX[292] = -3797;
        m_SinX[293] = -3770;
        m_SinX[294] = -3742;
        m_SinX[295] = -3712;
        m_SinX[296] = -3681;
        m_SinX[297] = -3649;
        m_SinX[298] = -3616;
        m_SinX[299] = -3582;
        m_SinX[300] = -3547;
        m_SinX[301] = -3511;
        m_SinX[302] = -3473;
        m_SinX[303] = -3435;
        m_SinX[304] = -3396;
        m_SinX[305] = -3355;
        m_SinX[306] = -3314;
        m_SinX[307] = -3271;
        m_SinX[308] = -3228;
        m_SinX[309] = -3183;
        m_SinX[310] = -3138;
        m_SinX[311] = -3091;
        m_SinX[312] = -3044;
        m_SinX[313] = -2996;
        m_SinX[314] = -2946;
        m_SinX[315] = -2896;
        m_SinX[316] = -2845;
        m_SinX[317] = -2793;
        m_SinX[318] = -2741;
        m_SinX[319] = -2687;
        m_SinX[320] = -2633;
        m_SinX[321] = -2578;
        m_SinX[322] = -2522;
        m_SinX[323] = -2465;
        m_SinX[324] = -2408;
        m_SinX[325] = -2349;
        m_SinX[326] = -2291;
        m_SinX[327] = -2231;
        m_SinX[328] = -2171;
        m_SinX[329] = -2110;
        // Index 330 holds -2048, the exact negation of m_SinX[150].
        m_SinX[330] = -2048;
        m_SinX[331] = -1986;
        m_SinX[332] = -1923;
        m_SinX[333] = -1860;
        m_SinX[334] = -1796;
        m_SinX[335] = -1731;
        m_SinX[336] = -1666;
        m_SinX[337] = -1601;
        m_SinX[338] = -1535;
        m_SinX[339] = -1468;
        m_SinX[340] = -1401;
        m_SinX[341] = -1334;
        m_SinX[342] = -1266;
        m_SinX[343] = -1198;
        m_SinX[344] = -1129;
        m_SinX[345] = -1060;
        m_SinX[346] = -991;
        m_SinX[347] = -922;
        m_SinX[348] = -852;
        m_SinX[349] = -782;
        m_SinX[350] = -711;
        m_SinX[351] = -641;
        m_SinX[352] = -570;
        m_SinX[353] = -499;
        m_SinX[354] = -428;
        m_SinX[355] = -357;
        m_SinX[356] = -286;
        m_SinX[357] = -215;
        m_SinX[358] = -143;
        // Final sine entry. The table covers exactly the 360 slots from 0 to 359.
        m_SinX[359] = -72;

        // Cosine table in the same scale. Near 0 the curve is flat, so the first one-degree step
        // changes the value by only 1, from 4096 to 4095.
        m_CosX[0] = 4096;
        m_CosX[1] = 4095;
        m_CosX[2] = 4093;
        m_CosX[3] = 4090;
        m_CosX[4] = 4086;
        m_CosX[5] = 4080;
        m_CosX[6] = 4073;
        m_CosX[7] = 4065;
        m_CosX[8] = 4056;
        m_CosX[9] = 4045;
        m_CosX[10] = 4033;
        m_CosX[11] = 4020;
        m_CosX[12] = 4006;
        m_CosX[13] = 3991;
        m_CosX[14] = 3974;
        m_CosX[15] = 3956;
        m_CosX[16] = 3937;
        m_CosX[17] = 3917;
        m_CosX[18] = 3895;
        m_CosX[19] = 3872;
        m_CosX[20] = 3848;
        m_CosX[21] = 3823;
        m_CosX[22] = 3797;
        m_CosX[23] = 3770;
        m_CosX[24] = 3741;
        m_CosX[25] = 3712;
        m_CosX[26] = 3681;
        m_CosX[27] = 3649;
        m_CosX[28] = 3616;
        m_CosX[29] = 3582;
        m_CosX[30] = 3547;
        m_CosX[31] = 3510;
        m_CosX[32] = 3473;
        m_CosX[33] = 3435;
        m_CosX[34] = 3395;
        m_CosX[35] = 3355;
        m_CosX[36] = 3313;
        m_CosX[37] = 3271;
        m_CosX[38] = 3227;
        m_CosX[39] = 3183;
        m_CosX[40] = 3137;
        m_CosX[41] = 3091;
        m_CosX[42] = 3043;
        m_CosX[43] = 2995;
        m_CosX[44] = 2946;
        m_CosX[45] = 2896;
        m_CosX[46] = 2845;
        m_CosX[47] = 2793;
        m_CosX[48] = 2740;
        m_CosX[49] = 2687;
        m_CosX[50] = 2632;
        m_CosX[51] = 2577;
        m_CosX[52] = 2521;
        m_CosX[53] = 2465;
        m_CosX[54] = 2407;
        m_CosX[55] = 2349;
        m_CosX[56] = 2290;
        m_CosX[57] = 2230;
        m_CosX[58] = 2170;
        m_CosX[59] = 2109;
        // Index 60 holds 2048, which matches m_SinX[150] and is one unit above m_SinX[30].
        m_CosX[60] = 2048;
        m_CosX[61] = 1985;
        m_CosX[62] = 1923;
        m_CosX[63] = 1859;
        m_CosX[64] = 1795;
        m_CosX[65] = 1731;
        m_CosX[66] = 1666;
        m_CosX[67] = 1600;
        m_CosX[68] = 1534;
        m_CosX[69] = 1468;
        m_CosX[70] = 1401;
        m_CosX[71] = 1333;
        m_CosX[72] = 1265;
        m_CosX[73] = 1197;
        m_CosX[74] = 1129;
        m_CosX[75] = 1060;
        m_CosX[76] = 991;
        m_CosX[77] = 921;
        m_CosX[78] = 851;
        m_CosX[79] = 781;
        m_CosX[80] = 711;
        m_CosX[81] = 640;
        m_CosX[82] = 570;
        m_CosX[83] = 499;
        m_CosX[84] = 428;
        m_CosX[85] = 357;
        m_CosX[86] = 285;
        m_CosX[87] = 214;
        m_CosX[88] = 143;
        m_CosX[89] = 71;
        // Index 90 is never assigned, so m_CosX[90] reads 0 and keeps the 90-degree rotation
        // exact.
        m_CosX[91] = -71;
        m_CosX[92] = -142;
        m_CosX[93] = -214;
        m_CosX[94] = -285;
        m_CosX[95] = -356;
        m_CosX[96] = -427;
        m_CosX[97] = -498;
        m_CosX[98] = -569;
        m_CosX[99] = -640;
        m_CosX[100] = -711;
        m_CosX[101] = -781;
        m_CosX[102] = -851;
        m_CosX[103] = -921;
        m_CosX[104] = -990;
        m_CosX[105] = -1059;
        m_CosX[106] = -1128;
        m_CosX[107] = -1197;
        m_CosX[108] = -1265;
        m_CosX[109] = -1333;
        m_CosX[110] = -1400;
        m_CosX[111] = -1467;
        m_CosX[112] = -1534;
        m_CosX[113] = -1600;
        m_CosX[114] = -1665;
        m_CosX[115] = -1730;
        m_CosX[116] = -1795;
        m_CosX[117] = -1859;
        m_CosX[118] = -1922;
        m_CosX[119] = -1985;
        m_CosX[120] = -2047;
        m_CosX[121] = -2109;
        m_CosX[122] = -2170;
        m_CosX[123] = -2230;
        m_CosX[124] = -2290;
        m_CosX[125] = -2349;
        m_CosX[126] = -2407;
        m_CosX[127] = -2464;
        m_CosX[128] = -2521;
        m_CosX[129] = -2577;
        m_CosX[130] = -2632;
        m_CosX[131] = -2687;
        m_CosX[132] = -2740;
        m_CosX[133] = -2793;
        m_CosX[134] = -2845;
        m_CosX[135] = -2896;
        m_CosX[136] = -2946;
        m_CosX[137] = -2995;
        m_CosX[138] = -3043;
        m_CosX[139] = -3091;
        m_CosX[140] = -3137;
        m_CosX[141] = -3183;
        m_CosX[142] = -3227;
        m_CosX[143] = -3271;
        m_CosX[144] = -3313;
        m_CosX[145] = -3355;
        m_CosX[146] = -3395;
        m_CosX[147] = -3435;
        m_CosX[148] = -3473;
        m_CosX[149] = -3510;
        m_CosX[150] = -3547;
        m_CosX[151] = -3582;
        m_CosX[152] = -3616;
        m_CosX[153] = -3649;
        m_CosX[154] = -3681;
        m_CosX[155] = -3712;
        m_CosX[156] = -3741;
        m_CosX[157] = -3770;
        m_CosX[158] = -3797;
        m_CosX[159] = -3823;
        m_CosX[160] = -3848;
        m_CosX[161] = -3872;
        m_CosX[162] = -3895;
        m_CosX[163] = -3916;
        m_CosX[164] = -3937;
        m_CosX[165] = -3956;
        m_CosX[166] = -3974;
        m_CosX[167] = -3990;
        m_CosX[168] = -4006;
        m_CosX[169] = -4020;
        m_CosX[170] = -4033;
        m_CosX[171] = -4045;
        m_CosX[172] = -4056;
        m_CosX[173] = -4065;
        m_CosX[174] = -4073;
        m_CosX[175] = -4080;
        m_CosX[176] = -4085;
        m_CosX[177] = -4090;
        m_CosX[178] = -4093;
        m_CosX[179] = -4095;
        // Exactly -4096 at 180. With m_SinX[180] = 0, a 180-degree rotation turns (x, y) into (-x,
        // -y) exactly.
        m_CosX[180] = -4096;
        m_CosX[181] = -4095;
        m_CosX[182] = -4093;
        m_CosX[183] = -4090;
        m_CosX[184] = -4086;
        m_CosX[185] = -4080;
        m_CosX[186] = -4073;
        m_CosX[187] = -4065;
        m_CosX[188] = -4056;
        m_CosX[189] = -4045;
        m_CosX[190] = -4033;
        m_CosX[191] = -4020;
        m_CosX[192] = -4006;
        m_CosX[193] = -3991;
        m_CosX[194] = -3974;
        m_CosX[195] = -3956;
        m_CosX[196] = -3937;
        m_CosX[197] = -3917;
        m_CosX[198] = -3895;
        m_CosX[199] = -3872;
        m_CosX[200] = -3849;
        m_CosX[201] = -3824;
        m_CosX[202] = -3797;
        m_CosX[203] = -3770;
        m_CosX[204] = -3742;
        m_CosX[205] = -3712;
        m_CosX[206] = -3681;
        m_CosX[207] = -3649;
        m_CosX[208] = -3616;
        m_CosX[209] = -3582;
        m_CosX[210] = -3547;
        m_CosX[211] = -3511;
        m_CosX[212] = -3473;
        m_CosX[213] = -3435;
        m_CosX[214] = -3395;
        m_CosX[215] = -3355;
        m_CosX[216] = -3314;
        m_CosX[217] = -3271;
        m_CosX[218] = -3227;
        m_CosX[219] = -3183;
        m_CosX[220] = -3138;
        m_CosX[221] = -3091;
        m_CosX[222] = -3044;
        m_CosX[223] = -2995;
        m_CosX[224] = -2946;
        m_CosX[225] = -2896;
        m_CosX[226] = -2845;
        m_CosX[227] = -2793;
        m_CosX[228] = -2741;
        m_CosX[229] = -2687;
        m_CosX[230] = -2633;
        m_CosX[231] = -2578;
        m_CosX[232] = -2522;
        m_CosX[233] = -2465;
        m_CosX[234] = -2407;
        m_CosX[235] = -2349;
        m_CosX[236] = -2290;
        m_CosX[237] = -2231;
        m_CosX[238] = -2170;
        m_CosX[239] = -2110;
        // Index 240 holds -2048, and index 120 holds -2047 for the mirrored angle.
        m_CosX[240] = -2048;
        m_CosX[241] = -1986;
        m_CosX[242] = -1923;
        m_CosX[243] = -1860;
        m_CosX[244] = -1796;
        m_CosX[245] = -1731;
        m_CosX[246] = -1666;
        m_CosX[247] = -1600;
        m_CosX[248] = -1534;
        m_CosX[249] = -1468;
        m_CosX[250] = -1401;
        m_CosX[251] = -1334;
        m_CosX[252] = -1266;
        m_CosX[253] = -1198;
        m_CosX[254] = -1129;
        m_CosX[255] = -1060;
        m_CosX[256] = -991;
        m_CosX[257] = -921;
        m_CosX[258] = -852;
        m_CosX[259] = -782;
        m_CosX[260] = -711;
        m_CosX[261] = -641;
        m_CosX[262] = -570;
        m_CosX[263] = -499;
        m_CosX[264] = -428;
        m_CosX[265] = -357;
        m_CosX[266] = -286;
        m_CosX[267] = -214;
        m_CosX[268] = -143;
        m_CosX[269] = -72;
        // Index 270 is skipped and stays 0. The climb back to 4095 at index 359 completes the
        // period, and 360 is not a valid index.
        m_CosX[271] = 70;
        m_CosX[272] = 142;
        m_CosX[273] = 213;
        m_CosX[274] = 285;
        m_CosX[275] = 356;
        m_CosX[276] = 427;
        m_CosX[277] = 498;
        m_CosX[278] = 569;
        m_CosX[279] = 640;
        m_CosX[280] = 710;
        m_CosX[281] = 780;
        m_CosX[282] = 851;
        m_CosX[283] = 920;
        m_CosX[284] = 990;
        m_CosX[285] = 1059;
        m_CosX[286] = 1128;
        m_CosX[287] = 1196;
        m_CosX[288] = 1265;
        m_CosX[289] = 1332;
        m_CosX[290] = 1400;
        m_CosX[291] = 1467;
        m_CosX[292] = 1533;
        m_CosX[293] = 1599;
        m_CosX[294] = 1665;
        m_CosX[295] = 1730;
        m_CosX[296] = 1795;
        m_CosX[297] = 1858;
        m_CosX[298] = 1922;
        m_CosX[299] = 1985;
        // Index 300 holds 2047, one unit below m_CosX[60], so the table is symmetric about 180
        // only to within rounding.
        m_CosX[300] = 2047;
        m_CosX[301] = 2109;
        m_CosX[302] = 2170;
        m_CosX[303] = 2230;
        m_CosX[304] = 2289;
        m_CosX[305] = 2348;
        m_CosX[306] = 2407;
        m_CosX[307] = 2464;
        m_CosX[308] = 2521;
        m_CosX[309] = 2577;
        m_CosX[310] = 2632;
        m_CosX[311] = 2686;
        m_CosX[312] = 2740;
        m_CosX[313] = 2792;
        m_CosX[314] = 2844;
        m_CosX[315] = 2895;
        m_CosX[316] = 2945;
        m_CosX[317] = 2995;
        m_CosX[318] = 3043;
        m_CosX[319] = 3090;
        m_CosX[320] = 3137;
        m_CosX[321] = 3182;
        m_CosX[322] = 3227;
        m_CosX[323] = 3270;
        m_CosX[324] = 3313;
        m_CosX[325] = 3354;
        m_CosX[326] = 3395;
        m_CosX[327] = 3434;
        m_CosX[328] = 3473;
        m_CosX[329] = 3510;
        m_CosX[330] = 3546;
        m_CosX[331] = 3582;
        m_CosX[332] = 3616;
        m_CosX[333] = 3649;
        m_CosX[334] = 3681;
        m_CosX[335] = 3711;
        m_CosX[336] = 3741;
        m_CosX[337] = 3770;
        m_CosX[338] = 3797;
        m_CosX[339] = 3823;
        m_CosX[340] = 3848;
        m_CosX[341] = 3872;
        m_CosX[342] = 3895;
        m_CosX[343] = 3916;
        m_CosX[344] = 3937;
        m_CosX[345] = 3956;
        m_CosX[346] = 3974;
        m_CosX[347] = 3990;
        m_CosX[348] = 4006;
        m_CosX[349] = 4020;
        m_CosX[350] = 4033;
        m_CosX[351] = 4045;
        m_CosX[352] = 4056;
        m_CosX[353] = 4065;
        m_CosX[354] = 4073;
        m_CosX[355] = 4080;
        m_CosX[356] = 4085;
        m_CosX[357] = 4090;
        m_CosX[358] = 4093;
        m_CosX[359] = 4095;
    }

    /**
     * Returns the magnitude by negating negative inputs. For Integer.MIN_VALUE the negation
     * overflows in two's complement, so the result is Integer.MIN_VALUE itself and still negative.
     */
    public static int abs(int a)
    {
        return a < 0 ? -a:  a;
    }

    /**
     * The long version follows the same rule. Long.MIN_VALUE comes back unchanged and negative,
     * because its negation does not fit in a long.
     */
    public static long abs(long a)
    {
        return a < 0 ? -a:  a;
    }

    /**
     * Loads ACosX from a classpath resource and reports whether all 1025 values were read. Each
     * value is a 4-byte big-endian int, as DataInputStream.readInt defines, so the resource must
     * hold at least 4100 bytes. Any bytes after those are ignored. An exception thrown while
     * opening or reading is caught and gives false, including one from the resource expression in
     * the try header.
     */
    public static boolean Init()
    {
        // Stays false. The success path returns true from inside the try, so the final return is
        // reached only after the catch has run.
        boolean result = false;
        // getResourceAsStream returns null for a missing resource. The first readInt on that
        // stream then throws, and the catch below turns that into a false result. The stream is
        // read through Application.instance's class, so Application.instance must already be set
        // when Init runs. The stream is closed on every path.
        try (DataInputStream dis = new DataInputStream(Application.instance.getClass().getResourceAsStream("/gameplay/ArcCos1025.bnr")))
        {
            // The array is assigned before any read. After a failed Init, ACosX is therefore
            // non-null but holds zeros from the failing slot onward. ArcCos would then read that
            // partly loaded table instead of throwing. Calling Init again replaces the whole
            // array.
            ACosX = new int[1025];
            // Exactly 1025 reads, filling slots 0 to 1024. These match the ArcCos indices -512 to
            // 512 once ArcCos adds its offset of 512.
            for(int i = 0; i < 1025; i++)
            {
                // Throws EOFException if the stream ends before four more bytes arrive. The catch
                // below turns that into a false result.
                int value = dis.readInt();
                ACosX[i] = value;
            }
            // Returning here still closes the stream, because try-with-resources closes its
            // resources before control leaves the block.
            return true;
        }
        catch(Exception e)
        {
        }
        return result;
    }

    /**
     * Maps a fixed-point argument to a slot in ACosX and scales the stored int into a long.
     * Precondition: Init has run, otherwise ACosX is null and the lookup throws
     * NullPointerException. The stored value is multiplied by 180 and 4096 in long before the
     * truncating divide by 12868, so precision is kept until the last step. For example, a stored
     * 12868 gives 737280, which is 180 << 12, and a stored 6434 gives 368640, which is 90 << 12.
     */
    public static long ArcCos(long fx)
    {
        // Integer division truncates toward zero, so each slot covers 8 input units: 4095 gives
        // 511, -4095 gives -511 and 4096 gives 512. The cast to int is applied after the division,
        // so only the quotient needs to fit in an int.
        int nArg = (int)(fx / 8);

        // Because of truncation, clamping starts only past 4103 in either direction. -4103 / 8 is
        // -512 and still in range, while -4104 / 8 is -513 and is clamped.
        if(nArg < -512 || nArg > 512)
        {
            // Out-of-range input is reported on standard output and then clamped rather than
            // rejected, so the call still returns the value at the end of the table.
            System.out.println("ERROR: ArcCos argument error...");
            if(nArg < -512)
            {
                // Arguments below the range read slot 0.
                nArg = -512;
            }
            else if(nArg > 512)
            {
                // Arguments above the range read slot 1024.
                nArg = 512;
            }
        }
        // radians to degrees; 12868 is pi in 12-bit fixed point
        return ACosX[nArg + 512] * 180l * 4096l / 12868l;
    }

    /**
     * Rotates the fixed-point vector (fxX, fxY) by nAngle whole degrees with the 2D rotation
     * matrix and writes the result into out. nAngle must be in 0..359, because negative or larger
     * values throw ArrayIndexOutOfBoundsException. The inputs are passed by value, so out may be
     * the same object they were read from. Input magnitudes below 2^49 keep each product sum
     * within long range.
     */
    public static void RotateVector(int nAngle, long fxX, long fxY, Vector2FX out)
    {
        // Each product has scale 4096 * 4096, and the right shift by SHIFT brings it back to 4096.
        // The shift is arithmetic, so negative results round toward minus infinity: a sum of -1
        // becomes -1, not 0. Example at 30 degrees with (4096, 0): x = (3547 * 4096) >> 12 = 3547.
        out.x = ((m_CosX[nAngle] * fxX - m_SinX[nAngle] * fxY) >> SHIFT);
        // Reads the original fxX and fxY rather than the new out.x, so writing x first does not
        // affect y. At 30 degrees with (4096, 0): y = (2047 * 4096) >> 12 = 2047.
        out.y = ((m_SinX[nAngle] * fxX + m_CosX[nAngle] * fxY) >> SHIFT);
    }

    /**
     * Returns a fixed-point square root: a value r with r * r / 4096 close to fxValue, which is
     * the integer root of fxValue * 4096. It starts at fxValue / 2 and runs twenty Newton steps,
     * each computing (fxValue * 4096 / r + r) / 2. Both branches below perform this same
     * arithmetic and differ only in how the expression is written. Example: 16384 (4.0) starts at
     * 8192 and stays there, since 4096 * 16384 / 8192 = 8192, so the result is 2.0.
     */
    public static long Sqrt(long fxValue)
    {
        long fxOut;

        // Inputs of 1 or less, including every negative, return 0 without iterating. The check
        // also keeps the loops from dividing by zero, since fxValue / 2 would be 0 for these
        // inputs.
        if(fxValue <= 1)
        {
            fxOut = 0;
        }
        else if (fxValue > 16384)
        {
            // Above 16384 (4.0) the estimate starts at half the value, which is above the root.
            // The root itself is above 8192 here, and Newton steps from above stay near or above
            // the root. fxOut in the step below therefore never reaches zero.
            fxOut = fxValue / 2;
            // Trace for 65536 (16.0): the estimates go 32768, 20480, 16793, 16388, 16384, and
            // every later step returns 16384 (4.0). In this branch fxValue * 4096 overflows long
            // once fxValue exceeds 2^51.
            for(int i = 0; i < 20; i++)
            {
                // One Newton step with full fixed-point precision, as below. Twenty steps is
                // fixed; values much larger than this may need more steps, because each early
                // step roughly halves the estimate.
                fxOut =
                ((fxValue * 4096 / fxOut) + fxOut) / 2;
            }
            
        }
        else
        {
            // Here fxValue runs from 2 to 16384, so the start of fxValue / 2 is at least 1 and the
            // first division is defined. For inputs below 16384 this start lies below the root,
            // since 64 times the square root of fxValue exceeds fxValue / 2 there. The first step
            // then jumps above the root, and later steps come back down toward it.
            fxOut = fxValue / 2;
            // Trace for 2: the estimates go 1, 4096, 2049, 1026, 516, 265, 147, 101, 91, 90, then
            // stay at 90, since 8192 / 90 = 91 and (91 + 90) / 2 = 90.
            for(int i = 0; i < 20; i++)
            {
                // In this branch 4096 * fxValue is at most 67108864, far below the long range, so
                // the product cannot overflow.
                fxOut = 4096 * fxValue / fxOut + fxOut;
                // Halving as a separate statement truncates exactly as the one-line form in the
                // other branch does, because every term here is positive.
                fxOut /= 2;
            }

        }
        // The result is in the same 4096 scale as the input, so the 8192 returned for 16384 reads
        // as 2.0, and the 90 returned for 2 reads as about 0.022.
        return fxOut;    
    }

}
