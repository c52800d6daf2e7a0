package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds a fixed table of constants indexed by slot number. Most slots get the result of
 * decryptString. Seven slots hold primitive Class objects instead: 4, 7, 8, 12, 14, 525 and 1235.
 * Code that reads a slot must check its type before casting, because a String cast on a Class slot
 * throws ClassCastException.
 */
public class ArgumentPacker {

  /**
   * Index-addressed table filled by initialize. The array reference is final, but its elements are
   * not, so running initialize again overwrites every slot it writes. The highest slot written is
   * 2262, so this array must hold at least 2263 elements or the fill stops with
   * ArrayIndexOutOfBoundsException partway through.
   */
  private static final Object[] buffer = new Object[5875];
  /**
   * Side table, written only at the slots where buffer holds a primitive Class. Every other slot
   * is never touched here and keeps whatever it held before. The highest slot written is 1235, so
   * this array must hold at least 1236 elements. It does not need to match the length of buffer.
   */
  private static final String[] names = new String[5875];
  private static final String[] classNames = new String[5875];
  private static final String[] decodedStrings = new String[5875];

  // The packed pool data is hidden in this copy, so classNames stays empty and every entry reads as null.
  static {
    initialize();
    initTable();
    populateCache();
  }

  // Fills the constant table with decoded strings; primitive type slots also get a decoded name.
  private static void initialize() {
    // Both arrays must already exist before this runs, or the first store throws
    // NullPointerException. Slots are written in ascending order. If any call throws, every later
    // slot keeps its earlier content, so the table must not be read before this method returns
    // normally.
    buffer[0] = decryptString(-15502, -3219);
    buffer[1] = decryptString(-15501, 4325);
    buffer[2] = decryptString(-15504, -20706);
    buffer[3] = decryptString(-15503, 14851);
    // First of the primitive-type slots. Here buffer gets Long.TYPE rather than a String, and the
    // matching decoded string goes into names at the same index. Both lines must keep the same
    // slot number, because a reader pairs them by index.
    buffer[4] = Long.TYPE;
    // Stored in names, not buffer, so the Class object placed at slot 4 is not replaced.
    names[4] = decryptString(-15498, 31559);
    buffer[5] = decryptString(-15497, -15777);
    buffer[6] = decryptString(-15500, -19412);
    // Boolean.TYPE slot. It follows the same pairing rule as slot 4: the Class goes in buffer and
    // the decoded string goes in names at index 7.
    buffer[7] = Boolean.TYPE;
    names[7] = decryptString(-15499, 19871);
    // Void.TYPE is a Class object that no value can be an instance of. Code that treats buffer
    // slots as value types must allow for this slot.
    buffer[8] = Void.TYPE;
    names[8] = decryptString(-15494, 20015);
    buffer[9] = decryptString(-15493, -6311);
    buffer[10] = decryptString(-15496, -5381);
    buffer[11] = decryptString(-15495, -20277);
    // Integer.TYPE slot. Its paired string goes into names at index 12.
    buffer[12] = Integer.TYPE;
    names[12] = decryptString(-15490, 2566);
    buffer[13] = decryptString(-15489, -1197);
    // Byte.TYPE slot. Its paired string goes into names at index 14.
    buffer[14] = Byte.TYPE;
    names[14] = decryptString(-15492, 25570);
    buffer[15] = decryptString(-15491, -28337);
    buffer[16] = decryptString(-15518, -1381);
    buffer[17] = decryptString(-15517, -2140);
    buffer[18] = decryptString(-15520, 16823);
    buffer[19] = decryptString(-15519, -24135);
    buffer[20] = decryptString(-15514, -4447);
    buffer[21] = decryptString(-15513, 8548);
    buffer[22] = decryptString(-15516, 30563);
    buffer[23] = decryptString(-15515, 27743);
    buffer[24] = decryptString(-15510, -25236);
    buffer[25] = decryptString(-15509, 7244);
    buffer[26] = decryptString(-15512, -13920);
    buffer[27] = decryptString(-15511, 30755);
    buffer[28] = decryptString(-15506, -22275);
    buffer[29] = decryptString(-15505, 2599);
    buffer[30] = decryptString(-15508, -7975);
    buffer[31] = decryptString(-15507, -22938);
    buffer[32] = decryptString(-15534, -13270);
    buffer[33] = decryptString(-15533, 32630);
    buffer[34] = decryptString(-15536, -28665);
    buffer[35] = decryptString(-15535, 6643);
    buffer[36] = decryptString(-15530, 29259);
    buffer[37] = decryptString(-15529, 23942);
    buffer[38] = decryptString(-15532, 17685);
    buffer[39] = decryptString(-15531, 30081);
    buffer[40] = decryptString(-15526, -28000);
    buffer[41] = decryptString(-15525, -14964);
    buffer[42] = decryptString(-15528, -25062);
    buffer[43] = decryptString(-15527, 31135);
    buffer[44] = decryptString(-15522, 21023);
    buffer[45] = decryptString(-15521, -22468);
    buffer[46] = decryptString(-15524, 30487);
    buffer[47] = decryptString(-15523, -20516);
    buffer[48] = decryptString(-15550, 17548);
    buffer[49] = decryptString(-15549, 1892);
    buffer[50] = decryptString(-15552, -31021);
    buffer[51] = decryptString(-15551, -25058);
    buffer[52] = decryptString(-15546, 15255);
    buffer[53] = decryptString(-15545, -31921);
    buffer[54] = decryptString(-15548, 16696);
    buffer[55] = decryptString(-15547, -19607);
    buffer[56] = decryptString(-15542, 13198);
    buffer[57] = decryptString(-15541, -2603);
    buffer[58] = decryptString(-15544, -17663);
    buffer[59] = decryptString(-15543, 25134);
    buffer[60] = decryptString(-15538, 5754);
    buffer[61] = decryptString(-15537, -30893);
    buffer[62] = decryptString(-15540, 8161);
    buffer[63] = decryptString(-15539, -13055);
    buffer[64] = decryptString(-15566, -21926);
    buffer[65] = decryptString(-15565, -20183);
    buffer[66] = decryptString(-15568, -32228);
    buffer[67] = decryptString(-15567, -29060);
    buffer[68] = decryptString(-15562, -11117);
    buffer[69] = decryptString(-15561, 18451);
    buffer[70] = decryptString(-15564, 16268);
    buffer[71] = decryptString(-15563, 19592);
    buffer[72] = decryptString(-15558, -602);
    buffer[73] = decryptString(-15557, -21713);
    buffer[74] = decryptString(-15560, 14191);
    buffer[75] = decryptString(-15559, 7254);
    buffer[76] = decryptString(-15554, -24729);
    buffer[77] = decryptString(-15553, -7626);
    buffer[78] = decryptString(-15556, -5528);
    buffer[79] = decryptString(-15555, -30251);
    buffer[80] = decryptString(-15582, -4231);
    buffer[81] = decryptString(-15581, 9097);
    buffer[82] = decryptString(-15584, 23512);
    buffer[83] = decryptString(-15583, -25084);
    buffer[84] = decryptString(-15578, 40);
    buffer[85] = decryptString(-15577, -28767);
    buffer[86] = decryptString(-15580, -10357);
    buffer[87] = decryptString(-15579, 28774);
    buffer[88] = decryptString(-15574, 10851);
    buffer[89] = decryptString(-15573, -26109);
    buffer[90] = decryptString(-15576, 27664);
    buffer[91] = decryptString(-15575, 10214);
    buffer[92] = decryptString(-15570, 21350);
    buffer[93] = decryptString(-15569, 26074);
    buffer[94] = decryptString(-15572, -24242);
    buffer[95] = decryptString(-15571, 27676);
    buffer[96] = decryptString(-15598, -29747);
    buffer[97] = decryptString(-15597, 21191);
    buffer[98] = decryptString(-15600, -24019);
    buffer[99] = decryptString(-15599, 6365);
    buffer[100] = decryptString(-15594, 28782);
    buffer[101] = decryptString(-15593, 8102);
    buffer[102] = decryptString(-15596, -8339);
    buffer[103] = decryptString(-15595, -1308);
    buffer[104] = decryptString(-15590, 2753);
    buffer[105] = decryptString(-15589, -23529);
    buffer[106] = decryptString(-15592, -2320);
    buffer[107] = decryptString(-15591, 30586);
    buffer[108] = decryptString(-15586, 25153);
    buffer[109] = decryptString(-15585, 5632);
    buffer[110] = decryptString(-15588, 14807);
    buffer[111] = decryptString(-15587, 6848);
    buffer[112] = decryptString(-15614, 23539);
    buffer[113] = decryptString(-15613, 3814);
    buffer[114] = decryptString(-15616, 9482);
    buffer[115] = decryptString(-15615, 15704);
    buffer[116] = decryptString(-15610, 32398);
    buffer[117] = decryptString(-15609, -6570);
    buffer[118] = decryptString(-15612, -28796);
    buffer[119] = decryptString(-15611, 22164);
    buffer[120] = decryptString(-15606, 29871);
    buffer[121] = decryptString(-15605, -13827);
    buffer[122] = decryptString(-15608, 6874);
    buffer[123] = decryptString(-15607, -14383);
    buffer[124] = decryptString(-15602, 31074);
    buffer[125] = decryptString(-15601, 32460);
    buffer[126] = decryptString(-15604, -8136);
    buffer[127] = decryptString(-15603, -29394);
    buffer[128] = decryptString(-15374, 10883);
    buffer[129] = decryptString(-15373, 22737);
    buffer[130] = decryptString(-15376, 31504);
    buffer[131] = decryptString(-15375, 30460);
    buffer[132] = decryptString(-15370, -21558);
    buffer[133] = decryptString(-15369, -31539);
    buffer[134] = decryptString(-15372, 25376);
    buffer[135] = decryptString(-15371, -10909);
    buffer[136] = decryptString(-15366, 21921);
    buffer[137] = decryptString(-15365, 12467);
    buffer[138] = decryptString(-15368, 8673);
    buffer[139] = decryptString(-15367, 32246);
    buffer[140] = decryptString(-15362, 22628);
    buffer[141] = decryptString(-15361, 21580);
    buffer[142] = decryptString(-15364, -30405);
    buffer[143] = decryptString(-15363, 15997);
    buffer[144] = decryptString(-15390, -15397);
    buffer[145] = decryptString(-15389, 31064);
    buffer[146] = decryptString(-15392, -14368);
    buffer[147] = decryptString(-15391, -18381);
    buffer[148] = decryptString(-15386, 7163);
    buffer[149] = decryptString(-15385, 10864);
    buffer[150] = decryptString(-15388, -9757);
    buffer[151] = decryptString(-15387, 12849);
    buffer[152] = decryptString(-15382, -19324);
    buffer[153] = decryptString(-15381, 20861);
    buffer[154] = decryptString(-15384, 30437);
    buffer[155] = decryptString(-15383, 19347);
    buffer[156] = decryptString(-15378, 10491);
    buffer[157] = decryptString(-15377, 21730);
    buffer[158] = decryptString(-15380, -13601);
    buffer[159] = decryptString(-15379, -27234);
    buffer[160] = decryptString(-15406, 18214);
    buffer[161] = decryptString(-15405, -1762);
    buffer[162] = decryptString(-15408, 31380);
    buffer[163] = decryptString(-15407, -5330);
    buffer[164] = decryptString(-15402, 31480);
    buffer[165] = decryptString(-15401, 11914);
    buffer[166] = decryptString(-15404, -31424);
    buffer[167] = decryptString(-15403, -14074);
    buffer[168] = decryptString(-15398, 23888);
    buffer[169] = decryptString(-15397, 8662);
    buffer[170] = decryptString(-15400, 15551);
    buffer[171] = decryptString(-15399, -20125);
    buffer[172] = decryptString(-15394, -20728);
    buffer[173] = decryptString(-15393, 25465);
    buffer[174] = decryptString(-15396, -17499);
    buffer[175] = decryptString(-15395, -18743);
    buffer[176] = decryptString(-15422, -6732);
    buffer[177] = decryptString(-15421, 23139);
    buffer[178] = decryptString(-15424, 20153);
    buffer[179] = decryptString(-15423, -18519);
    buffer[180] = decryptString(-15418, 15290);
    buffer[181] = decryptString(-15417, 8700);
    buffer[182] = decryptString(-15420, 7050);
    buffer[183] = decryptString(-15419, 11882);
    buffer[184] = decryptString(-15414, 21586);
    buffer[185] = decryptString(-15413, -17687);
    buffer[186] = decryptString(-15416, 7907);
    buffer[187] = decryptString(-15415, -12211);
    buffer[188] = decryptString(-15410, 706);
    buffer[189] = decryptString(-15409, -106);
    buffer[190] = decryptString(-15412, 5087);
    buffer[191] = decryptString(-15411, -3999);
    buffer[192] = decryptString(-15438, 13270);
    buffer[193] = decryptString(-15437, -30581);
    buffer[194] = decryptString(-15440, -22845);
    buffer[195] = decryptString(-15439, 13507);
    buffer[196] = decryptString(-15434, -10239);
    buffer[197] = decryptString(-15433, 19711);
    buffer[198] = decryptString(-15436, -27688);
    buffer[199] = decryptString(-15435, 24885);
    buffer[200] = decryptString(-15430, 24200);
    buffer[201] = decryptString(-15429, -15386);
    buffer[202] = decryptString(-15432, 29564);
    buffer[203] = decryptString(-15431, 4021);
    buffer[204] = decryptString(-15426, 29296);
    buffer[205] = decryptString(-15425, -25591);
    buffer[206] = decryptString(-15428, 22199);
    buffer[207] = decryptString(-15427, -21214);
    buffer[208] = decryptString(-15454, -25361);
    buffer[209] = decryptString(-15453, 22235);
    buffer[210] = decryptString(-15456, 30048);
    buffer[211] = decryptString(-15455, 10694);
    buffer[212] = decryptString(-15450, 17044);
    buffer[213] = decryptString(-15449, -21543);
    buffer[214] = decryptString(-15452, 16291);
    buffer[215] = decryptString(-15451, -31299);
    buffer[216] = decryptString(-15446, -11219);
    buffer[217] = decryptString(-15445, -10909);
    buffer[218] = decryptString(-15448, -20972);
    buffer[219] = decryptString(-15447, -10453);
    buffer[220] = decryptString(-15442, -32329);
    buffer[221] = decryptString(-15441, -28268);
    buffer[222] = decryptString(-15444, -19043);
    buffer[223] = decryptString(-15443, 22314);
    buffer[224] = decryptString(-15470, -23007);
    buffer[225] = decryptString(-15469, -27189);
    buffer[226] = decryptString(-15472, -26538);
    buffer[227] = decryptString(-15471, 10543);
    buffer[228] = decryptString(-15466, -28609);
    buffer[229] = decryptString(-15465, -29469);
    buffer[230] = decryptString(-15468, -16174);
    buffer[231] = decryptString(-15467, -22063);
    buffer[232] = decryptString(-15462, -13921);
    buffer[233] = decryptString(-15461, 3847);
    buffer[234] = decryptString(-15464, 417);
    buffer[235] = decryptString(-15463, -18744);
    buffer[236] = decryptString(-15458, 23244);
    buffer[237] = decryptString(-15457, -3775);
    buffer[238] = decryptString(-15460, 1417);
    buffer[239] = decryptString(-15459, 14522);
    buffer[240] = decryptString(-15486, -31657);
    buffer[241] = decryptString(-15485, -27411);
    buffer[242] = decryptString(-15488, 31211);
    buffer[243] = decryptString(-15487, 6232);
    buffer[244] = decryptString(-15482, 15042);
    buffer[245] = decryptString(-15481, 30294);
    buffer[246] = decryptString(-15484, 29203);
    buffer[247] = decryptString(-15483, 30872);
    buffer[248] = decryptString(-15478, 27490);
    buffer[249] = decryptString(-15477, 10683);
    buffer[250] = decryptString(-15480, 19983);
    buffer[251] = decryptString(-15479, -2448);
    buffer[252] = decryptString(-15474, -32670);
    buffer[253] = decryptString(-15473, -8540);
    buffer[254] = decryptString(-15476, -31306);
    buffer[255] = decryptString(-15475, -30445);
    buffer[256] = decryptString(-15758, -10396);
    buffer[257] = decryptString(-15757, 19587);
    buffer[258] = decryptString(-15760, 16655);
    buffer[259] = decryptString(-15759, -28563);
    buffer[260] = decryptString(-15754, 28259);
    buffer[261] = decryptString(-15753, 6605);
    buffer[262] = decryptString(-15756, -31360);
    buffer[263] = decryptString(-15755, -25398);
    buffer[264] = decryptString(-15750, -8550);
    buffer[265] = decryptString(-15749, -18388);
    buffer[266] = decryptString(-15752, 29793);
    buffer[267] = decryptString(-15751, -735);
    buffer[268] = decryptString(-15746, 30966);
    buffer[269] = decryptString(-15745, -28302);
    buffer[270] = decryptString(-15748, 23758);
    buffer[271] = decryptString(-15747, 11453);
    buffer[272] = decryptString(-15774, -19352);
    buffer[273] = decryptString(-15773, 26636);
    buffer[274] = decryptString(-15776, 5564);
    buffer[275] = decryptString(-15775, 24769);
    buffer[276] = decryptString(-15770, -11192);
    buffer[277] = decryptString(-15769, -2049);
    buffer[278] = decryptString(-15772, 17975);
    buffer[279] = decryptString(-15771, 22037);
    buffer[280] = decryptString(-15766, -1186);
    buffer[281] = decryptString(-15765, -1304);
    buffer[282] = decryptString(-15768, -25350);
    buffer[283] = decryptString(-15767, 9995);
    buffer[284] = decryptString(-15762, 21894);
    buffer[285] = decryptString(-15761, -18939);
    buffer[286] = decryptString(-15764, -6756);
    buffer[287] = decryptString(-15763, 1612);
    buffer[288] = decryptString(-15790, -9652);
    buffer[289] = decryptString(-15789, -27603);
    buffer[290] = decryptString(-15792, 10095);
    buffer[291] = decryptString(-15791, 31462);
    buffer[292] = decryptString(-15786, 19548);
    buffer[293] = decryptString(-15785, 19538);
    buffer[294] = decryptString(-15788, -7927);
    buffer[295] = decryptString(-15787, -18715);
    buffer[296] = decryptString(-15782, 3322);
    buffer[297] = decryptString(-15781, -6971);
    buffer[298] = decryptString(-15784, 4538);
    buffer[299] = decryptString(-15783, -26884);
    buffer[300] = decryptString(-15778, 25536);
    buffer[301] = decryptString(-15777, 24323);
    buffer[302] = decryptString(-15780, -5550);
    buffer[303] = decryptString(-15779, 28940);
    buffer[304] = decryptString(-15806, 23988);
    buffer[305] = decryptString(-15805, 15641);
    buffer[306] = decryptString(-15808, 20043);
    buffer[307] = decryptString(-15807, -28967);
    buffer[308] = decryptString(-15802, -26247);
    buffer[309] = decryptString(-15801, -18741);
    buffer[310] = decryptString(-15804, -25996);
    buffer[311] = decryptString(-15803, -21032);
    buffer[312] = decryptString(-15798, 9661);
    buffer[313] = decryptString(-15797, -10471);
    buffer[314] = decryptString(-15800, 32151);
    buffer[315] = decryptString(-15799, 23928);
    buffer[316] = decryptString(-15794, 12571);
    buffer[317] = decryptString(-15793, 27664);
    buffer[318] = decryptString(-15796, -31426);
    buffer[319] = decryptString(-15795, -22391);
    buffer[320] = decryptString(-15822, -2700);
    buffer[321] = decryptString(-15821, 10217);
    buffer[322] = decryptString(-15824, -26251);
    buffer[323] = decryptString(-15823, -5205);
    buffer[324] = decryptString(-15818, -22855);
    buffer[325] = decryptString(-15817, -21420);
    buffer[326] = decryptString(-15820, 22144);
    buffer[327] = decryptString(-15819, 13603);
    buffer[328] = decryptString(-15814, 26283);
    buffer[329] = decryptString(-15813, -19384);
    buffer[330] = decryptString(-15816, 2928);
    buffer[331] = decryptString(-15815, 12457);
    buffer[332] = decryptString(-15810, -4178);
    buffer[333] = decryptString(-15809, -20524);
    buffer[334] = decryptString(-15812, -18733);
    buffer[335] = decryptString(-15811, -32473);
    buffer[336] = decryptString(-15838, 11764);
    buffer[337] = decryptString(-15837, -8478);
    buffer[338] = decryptString(-15840, 3786);
    buffer[339] = decryptString(-15839, 31656);
    buffer[340] = decryptString(-15834, 3950);
    buffer[341] = decryptString(-15833, 31782);
    buffer[342] = decryptString(-15836, -8157);
    buffer[343] = decryptString(-15835, -27408);
    buffer[344] = decryptString(-15830, 12828);
    buffer[345] = decryptString(-15829, 17628);
    buffer[346] = decryptString(-15832, -12478);
    buffer[347] = decryptString(-15831, 10935);
    buffer[348] = decryptString(-15826, 26909);
    buffer[349] = decryptString(-15825, -11696);
    buffer[350] = decryptString(-15828, -31995);
    buffer[351] = decryptString(-15827, 4476);
    buffer[352] = decryptString(-15854, 30041);
    buffer[353] = decryptString(-15853, 15072);
    buffer[354] = decryptString(-15856, -7346);
    buffer[355] = decryptString(-15855, 9281);
    buffer[356] = decryptString(-15850, -31118);
    buffer[357] = decryptString(-15849, 30702);
    buffer[358] = decryptString(-15852, -4334);
    buffer[359] = decryptString(-15851, -22143);
    buffer[360] = decryptString(-15846, 13837);
    buffer[361] = decryptString(-15845, 14630);
    buffer[362] = decryptString(-15848, -6585);
    buffer[363] = decryptString(-15847, -20069);
    buffer[364] = decryptString(-15842, -2076);
    buffer[365] = decryptString(-15841, 17876);
    buffer[366] = decryptString(-15844, -18717);
    buffer[367] = decryptString(-15843, -13823);
    buffer[368] = decryptString(-15870, -27901);
    buffer[369] = decryptString(-15869, -14406);
    buffer[370] = decryptString(-15872, -18495);
    buffer[371] = decryptString(-15871, -3071);
    buffer[372] = decryptString(-15866, 6595);
    buffer[373] = decryptString(-15865, 18622);
    buffer[374] = decryptString(-15868, 23668);
    buffer[375] = decryptString(-15867, -7970);
    buffer[376] = decryptString(-15862, -1533);
    buffer[377] = decryptString(-15861, -31388);
    buffer[378] = decryptString(-15864, -11363);
    buffer[379] = decryptString(-15863, -19058);
    buffer[380] = decryptString(-15858, 17918);
    buffer[381] = decryptString(-15857, 21682);
    buffer[382] = decryptString(-15860, 6514);
    buffer[383] = decryptString(-15859, 26209);
    buffer[384] = decryptString(-15630, 18747);
    buffer[385] = decryptString(-15629, 6562);
    buffer[386] = decryptString(-15632, -13978);
    buffer[387] = decryptString(-15631, 15060);
    buffer[388] = decryptString(-15626, 12125);
    buffer[389] = decryptString(-15625, 31146);
    buffer[390] = decryptString(-15628, 22088);
    buffer[391] = decryptString(-15627, 20611);
    buffer[392] = decryptString(-15622, -31250);
    buffer[393] = decryptString(-15621, -1470);
    buffer[394] = decryptString(-15624, -11259);
    buffer[395] = decryptString(-15623, 7190);
    buffer[396] = decryptString(-15618, 12296);
    buffer[397] = decryptString(-15617, -19717);
    buffer[398] = decryptString(-15620, -17349);
    buffer[399] = decryptString(-15619, 9443);
    buffer[400] = decryptString(-15646, 18717);
    buffer[401] = decryptString(-15645, -14002);
    buffer[402] = decryptString(-15648, 22847);
    buffer[403] = decryptString(-15647, 27738);
    buffer[404] = decryptString(-15642, -22639);
    buffer[405] = decryptString(-15641, 11333);
    buffer[406] = decryptString(-15644, 28765);
    buffer[407] = decryptString(-15643, 14906);
    buffer[408] = decryptString(-15638, 26969);
    buffer[409] = decryptString(-15637, -3489);
    buffer[410] = decryptString(-15640, -26559);
    buffer[411] = decryptString(-15639, -3573);
    buffer[412] = decryptString(-15634, 23185);
    buffer[413] = decryptString(-15633, -29621);
    buffer[414] = decryptString(-15636, 861);
    buffer[415] = decryptString(-15635, 15085);
    buffer[416] = decryptString(-15662, -1467);
    buffer[417] = decryptString(-15661, -15237);
    buffer[418] = decryptString(-15664, -11995);
    buffer[419] = decryptString(-15663, 11213);
    buffer[420] = decryptString(-15658, 17461);
    buffer[421] = decryptString(-15657, -20609);
    buffer[422] = decryptString(-15660, 3160);
    buffer[423] = decryptString(-15659, -28199);
    buffer[424] = decryptString(-15654, 19758);
    buffer[425] = decryptString(-15653, 5410);
    buffer[426] = decryptString(-15656, 31002);
    buffer[427] = decryptString(-15655, 28899);
    buffer[428] = decryptString(-15650, -20002);
    buffer[429] = decryptString(-15649, -5241);
    buffer[430] = decryptString(-15652, -22198);
    buffer[431] = decryptString(-15651, -30320);
    buffer[432] = decryptString(-15678, 23192);
    buffer[433] = decryptString(-15677, -32665);
    buffer[434] = decryptString(-15680, 20363);
    buffer[435] = decryptString(-15679, -2107);
    buffer[436] = decryptString(-15674, -19764);
    buffer[437] = decryptString(-15673, -21331);
    buffer[438] = decryptString(-15676, -13712);
    buffer[439] = decryptString(-15675, 18585);
    buffer[440] = decryptString(-15670, 32595);
    buffer[441] = decryptString(-15669, 21187);
    buffer[442] = decryptString(-15672, -11561);
    buffer[443] = decryptString(-15671, 14447);
    buffer[444] = decryptString(-15666, 20581);
    buffer[445] = decryptString(-15665, -29274);
    buffer[446] = decryptString(-15668, 5758);
    buffer[447] = decryptString(-15667, -4980);
    buffer[448] = decryptString(-15694, -8463);
    buffer[449] = decryptString(-15693, -27948);
    buffer[450] = decryptString(-15696, -24100);
    buffer[451] = decryptString(-15695, -119);
    buffer[452] = decryptString(-15690, -8059);
    buffer[453] = decryptString(-15689, 6653);
    buffer[454] = decryptString(-15692, 30045);
    buffer[455] = decryptString(-15691, -18869);
    buffer[456] = decryptString(-15686, 9452);
    buffer[457] = decryptString(-15685, 21228);
    buffer[458] = decryptString(-15688, 6529);
    buffer[459] = decryptString(-15687, 1651);
    buffer[460] = decryptString(-15682, 5511);
    buffer[461] = decryptString(-15681, 12401);
    buffer[462] = decryptString(-15684, -21269);
    buffer[463] = decryptString(-15683, 19686);
    buffer[464] = decryptString(-15710, 15797);
    buffer[465] = decryptString(-15709, 12532);
    buffer[466] = decryptString(-15712, 22319);
    buffer[467] = decryptString(-15711, -11897);
    buffer[468] = decryptString(-15706, 30920);
    buffer[469] = decryptString(-15705, 18563);
    buffer[470] = decryptString(-15708, 15959);
    buffer[471] = decryptString(-15707, -9636);
    buffer[472] = decryptString(-15702, -28235);
    buffer[473] = decryptString(-15701, 12201);
    buffer[474] = decryptString(-15704, -8086);
    buffer[475] = decryptString(-15703, -21290);
    buffer[476] = decryptString(-15698, 32242);
    buffer[477] = decryptString(-15697, 31883);
    buffer[478] = decryptString(-15700, 8743);
    buffer[479] = decryptString(-15699, -16538);
    buffer[480] = decryptString(-15726, -27462);
    buffer[481] = decryptString(-15725, -7257);
    buffer[482] = decryptString(-15728, -29997);
    buffer[483] = decryptString(-15727, 21352);
    buffer[484] = decryptString(-15722, -29846);
    buffer[485] = decryptString(-15721, -28024);
    buffer[486] = decryptString(-15724, 8393);
    buffer[487] = decryptString(-15723, -28288);
    buffer[488] = decryptString(-15718, 17910);
    buffer[489] = decryptString(-15717, -8662);
    buffer[490] = decryptString(-15720, -12609);
    buffer[491] = decryptString(-15719, -12570);
    buffer[492] = decryptString(-15714, 26738);
    buffer[493] = decryptString(-15713, -12326);
    buffer[494] = decryptString(-15716, 26324);
    buffer[495] = decryptString(-15715, 12389);
    buffer[496] = decryptString(-15742, 2960);
    buffer[497] = decryptString(-15741, -20671);
    buffer[498] = decryptString(-15744, 1151);
    buffer[499] = decryptString(-15743, -2884);
    buffer[500] = decryptString(-15738, -27734);
    buffer[501] = decryptString(-15737, 23482);
    buffer[502] = decryptString(-15740, 10206);
    buffer[503] = decryptString(-15739, 21199);
    buffer[504] = decryptString(-15734, -16842);
    buffer[505] = decryptString(-15733, 26202);
    buffer[506] = decryptString(-15736, 23858);
    buffer[507] = decryptString(-15735, -5313);
    buffer[508] = decryptString(-15730, 8555);
    buffer[509] = decryptString(-15729, -25305);
    buffer[510] = decryptString(-15732, -11246);
    buffer[511] = decryptString(-15731, -30978);
    buffer[512] = decryptString(-16014, -23047);
    buffer[513] = decryptString(-16013, 26753);
    buffer[514] = decryptString(-16016, 7780);
    buffer[515] = decryptString(-16015, -249);
    buffer[516] = decryptString(-16010, -29761);
    buffer[517] = decryptString(-16009, 2023);
    buffer[518] = decryptString(-16012, -13177);
    buffer[519] = decryptString(-16011, 30513);
    buffer[520] = decryptString(-16006, 433);
    buffer[521] = decryptString(-16005, -14012);
    buffer[522] = decryptString(-16008, -477);
    buffer[523] = decryptString(-16007, -15780);
    buffer[524] = decryptString(-16002, 31194);
    // Character.TYPE slot. This is the only primitive slot between 15 and 1235. The names array
    // must therefore reach index 525 even though no names entry is written in the range 15 to 524.
    buffer[525] = Character.TYPE;
    // Paired string for the Character.TYPE slot. It is written at the same index, 525, as the
    // Class object in buffer.
    names[525] = decryptString(-16001, 17602);
    buffer[526] = decryptString(-16004, 5956);
    buffer[527] = decryptString(-16003, 26779);
    buffer[528] = decryptString(-16030, -15090);
    buffer[529] = decryptString(-16029, -28595);
    buffer[530] = decryptString(-16032, 25917);
    buffer[531] = decryptString(-16031, -4549);
    buffer[532] = decryptString(-16026, -4425);
    buffer[533] = decryptString(-16025, 18603);
    buffer[534] = decryptString(-16028, -9976);
    buffer[535] = decryptString(-16027, -24116);
    buffer[536] = decryptString(-16022, 1674);
    buffer[537] = decryptString(-16021, -15262);
    buffer[538] = decryptString(-16024, -28326);
    buffer[539] = decryptString(-16023, -10076);
    buffer[540] = decryptString(-16018, -19032);
    buffer[541] = decryptString(-16017, -8012);
    buffer[542] = decryptString(-16020, 26103);
    buffer[543] = decryptString(-16019, 12709);
    buffer[544] = decryptString(-16046, -17591);
    buffer[545] = decryptString(-16045, 26235);
    buffer[546] = decryptString(-16048, -28449);
    buffer[547] = decryptString(-16047, 14316);
    buffer[548] = decryptString(-16042, -2808);
    buffer[549] = decryptString(-16041, -19229);
    buffer[550] = decryptString(-16044, -75);
    buffer[551] = decryptString(-16043, 26750);
    buffer[552] = decryptString(-16038, 17180);
    buffer[553] = decryptString(-16037, 30436);
    buffer[554] = decryptString(-16040, 9291);
    buffer[555] = decryptString(-16039, -4682);
    buffer[556] = decryptString(-16034, 28765);
    buffer[557] = decryptString(-16033, -11971);
    buffer[558] = decryptString(-16036, 3781);
    buffer[559] = decryptString(-16035, -27501);
    buffer[560] = decryptString(-16062, 15241);
    buffer[561] = decryptString(-16061, -28541);
    buffer[562] = decryptString(-16064, 16855);
    buffer[563] = decryptString(-16063, -10342);
    buffer[564] = decryptString(-16058, 16149);
    buffer[565] = decryptString(-16057, 20941);
    buffer[566] = decryptString(-16060, 13383);
    buffer[567] = decryptString(-16059, 23685);
    buffer[568] = decryptString(-16054, 13379);
    buffer[569] = decryptString(-16053, -18753);
    buffer[570] = decryptString(-16056, -16509);
    buffer[571] = decryptString(-16055, 15323);
    buffer[572] = decryptString(-16050, -28584);
    buffer[573] = decryptString(-16049, -4453);
    buffer[574] = decryptString(-16052, -42);
    buffer[575] = decryptString(-16051, -6001);
    buffer[576] = decryptString(-16078, -3825);
    buffer[577] = decryptString(-16077, -19712);
    buffer[578] = decryptString(-16080, 3947);
    buffer[579] = decryptString(-16079, 26087);
    buffer[580] = decryptString(-16074, -22216);
    buffer[581] = decryptString(-16073, 13997);
    buffer[582] = decryptString(-16076, -6736);
    buffer[583] = decryptString(-16075, 23129);
    buffer[584] = decryptString(-16070, -28101);
    buffer[585] = decryptString(-16069, 10638);
    buffer[586] = decryptString(-16072, 2093);
    buffer[587] = decryptString(-16071, -20301);
    buffer[588] = decryptString(-16066, 30657);
    buffer[589] = decryptString(-16065, 32533);
    buffer[590] = decryptString(-16068, -23);
    buffer[591] = decryptString(-16067, -27897);
    buffer[592] = decryptString(-16094, -26104);
    buffer[593] = decryptString(-16093, 25536);
    buffer[594] = decryptString(-16096, 27849);
    buffer[595] = decryptString(-16095, -2599);
    buffer[596] = decryptString(-16090, -5865);
    buffer[597] = decryptString(-16089, 11816);
    buffer[598] = decryptString(-16092, 30962);
    buffer[599] = decryptString(-16091, -27141);
    buffer[600] = decryptString(-16086, -24946);
    buffer[601] = decryptString(-16085, -3308);
    buffer[602] = decryptString(-16088, -16732);
    buffer[603] = decryptString(-16087, 4155);
    buffer[604] = decryptString(-16082, -7019);
    buffer[605] = decryptString(-16081, -3734);
    buffer[606] = decryptString(-16084, 27001);
    buffer[607] = decryptString(-16083, 20461);
    buffer[608] = decryptString(-16110, 21298);
    buffer[609] = decryptString(-16109, -24984);
    buffer[610] = decryptString(-16112, -20876);
    buffer[611] = decryptString(-16111, -19913);
    buffer[612] = decryptString(-16106, -5080);
    buffer[613] = decryptString(-16105, -17804);
    buffer[614] = decryptString(-16108, 21303);
    buffer[615] = decryptString(-16107, 30982);
    buffer[616] = decryptString(-16102, -21969);
    buffer[617] = decryptString(-16101, -10912);
    buffer[618] = decryptString(-16104, 7976);
    buffer[619] = decryptString(-16103, -15946);
    buffer[620] = decryptString(-16098, 24243);
    buffer[621] = decryptString(-16097, 32192);
    buffer[622] = decryptString(-16100, -30400);
    buffer[623] = decryptString(-16099, 27843);
    buffer[624] = decryptString(-16126, -13993);
    buffer[625] = decryptString(-16125, 31829);
    buffer[626] = decryptString(-16128, -27025);
    buffer[627] = decryptString(-16127, 8410);
    buffer[628] = decryptString(-16122, -2185);
    buffer[629] = decryptString(-16121, 21369);
    buffer[630] = decryptString(-16124, -1369);
    buffer[631] = decryptString(-16123, 14367);
    buffer[632] = decryptString(-16118, 27743);
    buffer[633] = decryptString(-16117, -3193);
    buffer[634] = decryptString(-16120, -9406);
    buffer[635] = decryptString(-16119, 3954);
    buffer[636] = decryptString(-16114, 16899);
    buffer[637] = decryptString(-16113, 22694);
    buffer[638] = decryptString(-16116, 31462);
    buffer[639] = decryptString(-16115, -26360);
    buffer[640] = decryptString(-15886, -22254);
    buffer[641] = decryptString(-15885, -21641);
    buffer[642] = decryptString(-15888, -3142);
    buffer[643] = decryptString(-15887, -7969);
    buffer[644] = decryptString(-15882, -3084);
    buffer[645] = decryptString(-15881, -30648);
    buffer[646] = decryptString(-15884, 20253);
    buffer[647] = decryptString(-15883, 16461);
    buffer[648] = decryptString(-15878, 19054);
    buffer[649] = decryptString(-15877, 26721);
    buffer[650] = decryptString(-15880, 30162);
    buffer[651] = decryptString(-15879, 14757);
    buffer[652] = decryptString(-15874, 3398);
    buffer[653] = decryptString(-15873, 22583);
    buffer[654] = decryptString(-15876, -27377);
    buffer[655] = decryptString(-15875, 31293);
    buffer[656] = decryptString(-15902, 14727);
    buffer[657] = decryptString(-15901, -12793);
    buffer[658] = decryptString(-15904, -10610);
    buffer[659] = decryptString(-15903, 12248);
    buffer[660] = decryptString(-15898, -8067);
    buffer[661] = decryptString(-15897, 22131);
    buffer[662] = decryptString(-15900, -17283);
    buffer[663] = decryptString(-15899, 12938);
    buffer[664] = decryptString(-15894, 32344);
    buffer[665] = decryptString(-15893, -7098);
    buffer[666] = decryptString(-15896, -5204);
    buffer[667] = decryptString(-15895, 14425);
    buffer[668] = decryptString(-15890, -7516);
    buffer[669] = decryptString(-15889, -15396);
    buffer[670] = decryptString(-15892, 16728);
    buffer[671] = decryptString(-15891, 28674);
    buffer[672] = decryptString(-15918, -28448);
    buffer[673] = decryptString(-15917, -6034);
    buffer[674] = decryptString(-15920, -30577);
    buffer[675] = decryptString(-15919, -16716);
    buffer[676] = decryptString(-15914, -26232);
    buffer[677] = decryptString(-15913, 25045);
    buffer[678] = decryptString(-15916, 14735);
    buffer[679] = decryptString(-15915, -4300);
    buffer[680] = decryptString(-15910, 29828);
    buffer[681] = decryptString(-15909, 28191);
    buffer[682] = decryptString(-15912, 5381);
    buffer[683] = decryptString(-15911, -12560);
    buffer[684] = decryptString(-15906, 16327);
    buffer[685] = decryptString(-15905, 19691);
    buffer[686] = decryptString(-15908, -12491);
    buffer[687] = decryptString(-15907, 2711);
    buffer[688] = decryptString(-15934, -24995);
    buffer[689] = decryptString(-15933, 20942);
    buffer[690] = decryptString(-15936, 17405);
    buffer[691] = decryptString(-15935, 16310);
    buffer[692] = decryptString(-15930, 25903);
    buffer[693] = decryptString(-15929, -30145);
    buffer[694] = decryptString(-15932, -5841);
    buffer[695] = decryptString(-15931, 25908);
    buffer[696] = decryptString(-15926, 2652);
    buffer[697] = decryptString(-15925, 82);
    buffer[698] = decryptString(-15928, -8977);
    buffer[699] = decryptString(-15927, -7083);
    buffer[700] = decryptString(-15922, 7918);
    buffer[701] = decryptString(-15921, -2901);
    buffer[702] = decryptString(-15924, 15194);
    buffer[703] = decryptString(-15923, 2526);
    buffer[704] = decryptString(-15950, -20735);
    buffer[705] = decryptString(-15949, -18796);
    buffer[706] = decryptString(-15952, 18275);
    buffer[707] = decryptString(-15951, 14582);
    buffer[708] = decryptString(-15946, -9493);
    buffer[709] = decryptString(-15945, 10093);
    buffer[710] = decryptString(-15948, -30726);
    buffer[711] = decryptString(-15947, 8615);
    buffer[712] = decryptString(-15942, 14921);
    buffer[713] = decryptString(-15941, 11208);
    buffer[714] = decryptString(-15944, 8909);
    buffer[715] = decryptString(-15943, 25838);
    buffer[716] = decryptString(-15938, -14574);
    buffer[717] = decryptString(-15937, 27002);
    buffer[718] = decryptString(-15940, -12360);
    buffer[719] = decryptString(-15939, 28967);
    buffer[720] = decryptString(-15966, -3311);
    buffer[721] = decryptString(-15965, -22851);
    buffer[722] = decryptString(-15968, -12423);
    buffer[723] = decryptString(-15967, 30429);
    buffer[724] = decryptString(-15962, -21315);
    buffer[725] = decryptString(-15961, 25514);
    buffer[726] = decryptString(-15964, -6709);
    buffer[727] = decryptString(-15963, -11706);
    buffer[728] = decryptString(-15958, 15644);
    buffer[729] = decryptString(-15957, 4734);
    buffer[730] = decryptString(-15960, 23716);
    buffer[731] = decryptString(-15959, 5876);
    buffer[732] = decryptString(-15954, 11802);
    buffer[733] = decryptString(-15953, -23111);
    buffer[734] = decryptString(-15956, -5031);
    buffer[735] = decryptString(-15955, 4443);
    buffer[736] = decryptString(-15982, 151);
    buffer[737] = decryptString(-15981, -15652);
    buffer[738] = decryptString(-15984, 15947);
    buffer[739] = decryptString(-15983, 17091);
    buffer[740] = decryptString(-15978, 10352);
    buffer[741] = decryptString(-15977, 895);
    buffer[742] = decryptString(-15980, 10647);
    buffer[743] = decryptString(-15979, 22858);
    buffer[744] = decryptString(-15974, -10625);
    buffer[745] = decryptString(-15973, -32756);
    buffer[746] = decryptString(-15976, 2149);
    buffer[747] = decryptString(-15975, -10127);
    buffer[748] = decryptString(-15970, -27980);
    buffer[749] = decryptString(-15969, -22675);
    buffer[750] = decryptString(-15972, 21351);
    buffer[751] = decryptString(-15971, 12301);
    buffer[752] = decryptString(-15998, -16319);
    buffer[753] = decryptString(-15997, 16739);
    buffer[754] = decryptString(-16000, -6057);
    buffer[755] = decryptString(-15999, 13674);
    buffer[756] = decryptString(-15994, 18919);
    buffer[757] = decryptString(-15993, 8387);
    buffer[758] = decryptString(-15996, 30082);
    buffer[759] = decryptString(-15995, -30542);
    buffer[760] = decryptString(-15990, 21549);
    buffer[761] = decryptString(-15989, 20430);
    buffer[762] = decryptString(-15992, -27385);
    buffer[763] = decryptString(-15991, 23834);
    buffer[764] = decryptString(-15986, -19385);
    buffer[765] = decryptString(-15985, 585);
    buffer[766] = decryptString(-15988, -10139);
    buffer[767] = decryptString(-15987, -13567);
    buffer[768] = decryptString(-16270, 25655);
    buffer[769] = decryptString(-16269, -12154);
    buffer[770] = decryptString(-16272, -30364);
    buffer[771] = decryptString(-16271, 1243);
    buffer[772] = decryptString(-16266, -4857);
    buffer[773] = decryptString(-16265, -23233);
    buffer[774] = decryptString(-16268, -9253);
    buffer[775] = decryptString(-16267, -16555);
    buffer[776] = decryptString(-16262, -12720);
    buffer[777] = decryptString(-16261, 4150);
    buffer[778] = decryptString(-16264, 26579);
    buffer[779] = decryptString(-16263, -3957);
    buffer[780] = decryptString(-16258, 22947);
    buffer[781] = decryptString(-16257, 23615);
    buffer[782] = decryptString(-16260, 18235);
    buffer[783] = decryptString(-16259, -13713);
    buffer[784] = decryptString(-16286, 914);
    buffer[785] = decryptString(-16285, -30165);
    buffer[786] = decryptString(-16288, 3861);
    buffer[787] = decryptString(-16287, 22152);
    buffer[788] = decryptString(-16282, -2561);
    buffer[789] = decryptString(-16281, -14939);
    buffer[790] = decryptString(-16284, -32502);
    buffer[791] = decryptString(-16283, -201);
    buffer[792] = decryptString(-16278, 24256);
    buffer[793] = decryptString(-16277, 31762);
    buffer[794] = decryptString(-16280, 12602);
    buffer[795] = decryptString(-16279, -21456);
    buffer[796] = decryptString(-16274, 28862);
    buffer[797] = decryptString(-16273, 31019);
    buffer[798] = decryptString(-16276, 4543);
    buffer[799] = decryptString(-16275, 8471);
    buffer[800] = decryptString(-16302, 23527);
    buffer[801] = decryptString(-16301, 24172);
    buffer[802] = decryptString(-16304, 8747);
    buffer[803] = decryptString(-16303, -13296);
    buffer[804] = decryptString(-16298, -26328);
    buffer[805] = decryptString(-16297, -15481);
    buffer[806] = decryptString(-16300, -23267);
    buffer[807] = decryptString(-16299, 11477);
    buffer[808] = decryptString(-16294, 12575);
    buffer[809] = decryptString(-16293, -1293);
    buffer[810] = decryptString(-16296, -13709);
    buffer[811] = decryptString(-16295, -8489);
    buffer[812] = decryptString(-16290, 10210);
    buffer[813] = decryptString(-16289, -23184);
    buffer[814] = decryptString(-16292, -9500);
    buffer[815] = decryptString(-16291, -25922);
    buffer[816] = decryptString(-16318, -15880);
    buffer[817] = decryptString(-16317, -17549);
    buffer[818] = decryptString(-16320, 402);
    buffer[819] = decryptString(-16319, 7260);
    buffer[820] = decryptString(-16314, -19351);
    buffer[821] = decryptString(-16313, 13930);
    buffer[822] = decryptString(-16316, 17795);
    buffer[823] = decryptString(-16315, -24154);
    buffer[824] = decryptString(-16310, 3164);
    buffer[825] = decryptString(-16309, -30972);
    buffer[826] = decryptString(-16312, 18547);
    buffer[827] = decryptString(-16311, -5649);
    buffer[828] = decryptString(-16306, 11898);
    buffer[829] = decryptString(-16305, -232);
    buffer[830] = decryptString(-16308, -7590);
    buffer[831] = decryptString(-16307, 31340);
    buffer[832] = decryptString(-16334, -22288);
    buffer[833] = decryptString(-16333, -26438);
    buffer[834] = decryptString(-16336, -30563);
    buffer[835] = decryptString(-16335, -1327);
    buffer[836] = decryptString(-16330, -15432);
    buffer[837] = decryptString(-16329, 32132);
    buffer[838] = decryptString(-16332, 10514);
    buffer[839] = decryptString(-16331, -7288);
    buffer[840] = decryptString(-16326, 17042);
    buffer[841] = decryptString(-16325, -6066);
    buffer[842] = decryptString(-16328, -16686);
    buffer[843] = decryptString(-16327, 12090);
    buffer[844] = decryptString(-16322, -30771);
    buffer[845] = decryptString(-16321, -17300);
    buffer[846] = decryptString(-16324, -4726);
    buffer[847] = decryptString(-16323, 4448);
    buffer[848] = decryptString(-16350, -7866);
    buffer[849] = decryptString(-16349, -23916);
    buffer[850] = decryptString(-16352, 1627);
    buffer[851] = decryptString(-16351, -23659);
    buffer[852] = decryptString(-16346, 16995);
    buffer[853] = decryptString(-16345, 31583);
    buffer[854] = decryptString(-16348, -15757);
    buffer[855] = decryptString(-16347, -18839);
    buffer[856] = decryptString(-16342, -28735);
    buffer[857] = decryptString(-16341, -8178);
    buffer[858] = decryptString(-16344, -12880);
    buffer[859] = decryptString(-16343, 24365);
    buffer[860] = decryptString(-16338, -7978);
    buffer[861] = decryptString(-16337, -23702);
    buffer[862] = decryptString(-16340, 14120);
    buffer[863] = decryptString(-16339, 19671);
    buffer[864] = decryptString(-16366, 23069);
    buffer[865] = decryptString(-16365, 12677);
    buffer[866] = decryptString(-16368, -19523);
    buffer[867] = decryptString(-16367, 9676);
    buffer[868] = decryptString(-16362, 1236);
    buffer[869] = decryptString(-16361, -27043);
    buffer[870] = decryptString(-16364, 25510);
    buffer[871] = decryptString(-16363, 31488);
    buffer[872] = decryptString(-16358, -29404);
    buffer[873] = decryptString(-16357, 29215);
    buffer[874] = decryptString(-16360, -617);
    buffer[875] = decryptString(-16359, -6200);
    buffer[876] = decryptString(-16354, -16304);
    buffer[877] = decryptString(-16353, 26014);
    buffer[878] = decryptString(-16356, 2358);
    buffer[879] = decryptString(-16355, 18612);
    buffer[880] = decryptString(-16382, 28706);
    buffer[881] = decryptString(-16381, -32006);
    buffer[882] = decryptString(-16384, 25383);
    buffer[883] = decryptString(-16383, -24015);
    buffer[884] = decryptString(-16378, 27044);
    buffer[885] = decryptString(-16377, 31879);
    buffer[886] = decryptString(-16380, 22042);
    buffer[887] = decryptString(-16379, 10756);
    buffer[888] = decryptString(-16374, -1486);
    buffer[889] = decryptString(-16373, 22975);
    buffer[890] = decryptString(-16376, 7311);
    buffer[891] = decryptString(-16375, -4267);
    buffer[892] = decryptString(-16370, 31998);
    buffer[893] = decryptString(-16369, 21494);
    buffer[894] = decryptString(-16372, -25598);
    buffer[895] = decryptString(-16371, 8486);
    buffer[896] = decryptString(-16142, 8002);
    buffer[897] = decryptString(-16141, 14683);
    buffer[898] = decryptString(-16144, -23133);
    buffer[899] = decryptString(-16143, -30222);
    buffer[900] = decryptString(-16138, 24561);
    buffer[901] = decryptString(-16137, -18997);
    buffer[902] = decryptString(-16140, 28399);
    buffer[903] = decryptString(-16139, 23876);
    buffer[904] = decryptString(-16134, -11387);
    buffer[905] = decryptString(-16133, 23094);
    buffer[906] = decryptString(-16136, -14427);
    buffer[907] = decryptString(-16135, -21569);
    buffer[908] = decryptString(-16130, 32707);
    buffer[909] = decryptString(-16129, 30602);
    buffer[910] = decryptString(-16132, -20353);
    buffer[911] = decryptString(-16131, 28389);
    buffer[912] = decryptString(-16158, 20590);
    buffer[913] = decryptString(-16157, -19971);
    buffer[914] = decryptString(-16160, 18109);
    buffer[915] = decryptString(-16159, -21560);
    buffer[916] = decryptString(-16154, -15750);
    buffer[917] = decryptString(-16153, -6801);
    buffer[918] = decryptString(-16156, -28958);
    buffer[919] = decryptString(-16155, -17430);
    buffer[920] = decryptString(-16150, -9464);
    buffer[921] = decryptString(-16149, 20570);
    buffer[922] = decryptString(-16152, -24779);
    buffer[923] = decryptString(-16151, 22783);
    buffer[924] = decryptString(-16146, -29222);
    buffer[925] = decryptString(-16145, -24097);
    buffer[926] = decryptString(-16148, 30391);
    buffer[927] = decryptString(-16147, 1861);
    buffer[928] = decryptString(-16174, -8786);
    buffer[929] = decryptString(-16173, -29697);
    buffer[930] = decryptString(-16176, 24782);
    buffer[931] = decryptString(-16175, -9164);
    buffer[932] = decryptString(-16170, -15667);
    buffer[933] = decryptString(-16169, 8293);
    buffer[934] = decryptString(-16172, 21743);
    buffer[935] = decryptString(-16171, 32541);
    buffer[936] = decryptString(-16166, 24780);
    buffer[937] = decryptString(-16165, -24888);
    buffer[938] = decryptString(-16168, 16577);
    buffer[939] = decryptString(-16167, 16317);
    buffer[940] = decryptString(-16162, 18285);
    buffer[941] = decryptString(-16161, 6625);
    buffer[942] = decryptString(-16164, 3982);
    buffer[943] = decryptString(-16163, -19297);
    buffer[944] = decryptString(-16190, -6512);
    buffer[945] = decryptString(-16189, -20668);
    buffer[946] = decryptString(-16192, -19031);
    buffer[947] = decryptString(-16191, -22527);
    buffer[948] = decryptString(-16186, -9782);
    buffer[949] = decryptString(-16185, 18261);
    buffer[950] = decryptString(-16188, -19520);
    buffer[951] = decryptString(-16187, -5124);
    buffer[952] = decryptString(-16182, 30487);
    buffer[953] = decryptString(-16181, -20766);
    buffer[954] = decryptString(-16184, -20170);
    buffer[955] = decryptString(-16183, 8753);
    buffer[956] = decryptString(-16178, 29333);
    buffer[957] = decryptString(-16177, -18050);
    buffer[958] = decryptString(-16180, -10719);
    buffer[959] = decryptString(-16179, 28502);
    buffer[960] = decryptString(-16206, -30333);
    buffer[961] = decryptString(-16205, -25);
    buffer[962] = decryptString(-16208, -31354);
    buffer[963] = decryptString(-16207, 8738);
    buffer[964] = decryptString(-16202, -29075);
    buffer[965] = decryptString(-16201, 21140);
    buffer[966] = decryptString(-16204, -26002);
    buffer[967] = decryptString(-16203, -17688);
    buffer[968] = decryptString(-16198, 18704);
    buffer[969] = decryptString(-16197, 23007);
    buffer[970] = decryptString(-16200, -11165);
    buffer[971] = decryptString(-16199, 13265);
    buffer[972] = decryptString(-16194, 4981);
    buffer[973] = decryptString(-16193, 23465);
    buffer[974] = decryptString(-16196, -13492);
    buffer[975] = decryptString(-16195, 1316);
    buffer[976] = decryptString(-16222, 30425);
    buffer[977] = decryptString(-16221, -12681);
    buffer[978] = decryptString(-16224, 6812);
    buffer[979] = decryptString(-16223, 25901);
    buffer[980] = decryptString(-16218, -23223);
    buffer[981] = decryptString(-16217, -7692);
    buffer[982] = decryptString(-16220, 1622);
    buffer[983] = decryptString(-16219, 15836);
    buffer[984] = decryptString(-16214, -10988);
    buffer[985] = decryptString(-16213, 22896);
    buffer[986] = decryptString(-16216, -12991);
    buffer[987] = decryptString(-16215, 8734);
    buffer[988] = decryptString(-16210, -6732);
    buffer[989] = decryptString(-16209, -16925);
    buffer[990] = decryptString(-16212, -19794);
    buffer[991] = decryptString(-16211, -4888);
    buffer[992] = decryptString(-16238, -23398);
    buffer[993] = decryptString(-16237, -52);
    buffer[994] = decryptString(-16240, -29635);
    buffer[995] = decryptString(-16239, -30535);
    buffer[996] = decryptString(-16234, 12334);
    buffer[997] = decryptString(-16233, -16630);
    buffer[998] = decryptString(-16236, -10373);
    buffer[999] = decryptString(-16235, 4708);
    buffer[1000] = decryptString(-16230, 15824);
    buffer[1001] = decryptString(-16229, 28310);
    buffer[1002] = decryptString(-16232, 19971);
    buffer[1003] = decryptString(-16231, 18136);
    buffer[1004] = decryptString(-16226, -8702);
    buffer[1005] = decryptString(-16225, 9190);
    buffer[1006] = decryptString(-16228, -6194);
    buffer[1007] = decryptString(-16227, 31763);
    buffer[1008] = decryptString(-16254, 15031);
    buffer[1009] = decryptString(-16253, -14558);
    buffer[1010] = decryptString(-16256, -9581);
    buffer[1011] = decryptString(-16255, -9308);
    buffer[1012] = decryptString(-16250, 27345);
    buffer[1013] = decryptString(-16249, -20053);
    buffer[1014] = decryptString(-16252, 24119);
    buffer[1015] = decryptString(-16251, 1365);
    buffer[1016] = decryptString(-16246, -19596);
    buffer[1017] = decryptString(-16245, -10435);
    buffer[1018] = decryptString(-16248, 19330);
    buffer[1019] = decryptString(-16247, -25865);
    buffer[1020] = decryptString(-16242, 251);
    buffer[1021] = decryptString(-16241, -26947);
    buffer[1022] = decryptString(-16244, 6226);
    buffer[1023] = decryptString(-16243, 25668);
    buffer[1024] = decryptString(-14478, -31007);
    buffer[1025] = decryptString(-14477, 15922);
    buffer[1026] = decryptString(-14480, 24709);
    buffer[1027] = decryptString(-14479, -1918);
    buffer[1028] = decryptString(-14474, 14077);
    buffer[1029] = decryptString(-14473, 4080);
    buffer[1030] = decryptString(-14476, 12150);
    buffer[1031] = decryptString(-14475, -9605);
    buffer[1032] = decryptString(-14470, -16420);
    buffer[1033] = decryptString(-14469, -31805);
    buffer[1034] = decryptString(-14472, -17756);
    buffer[1035] = decryptString(-14471, -21264);
    buffer[1036] = decryptString(-14466, -4430);
    buffer[1037] = decryptString(-14465, 22936);
    buffer[1038] = decryptString(-14468, 5542);
    buffer[1039] = decryptString(-14467, -18092);
    buffer[1040] = decryptString(-14494, 17446);
    buffer[1041] = decryptString(-14493, -13774);
    buffer[1042] = decryptString(-14496, 31612);
    buffer[1043] = decryptString(-14495, -19356);
    buffer[1044] = decryptString(-14490, 1887);
    buffer[1045] = decryptString(-14489, 13198);
    buffer[1046] = decryptString(-14492, -24090);
    buffer[1047] = decryptString(-14491, 2306);
    buffer[1048] = decryptString(-14486, -15510);
    buffer[1049] = decryptString(-14485, 602);
    buffer[1050] = decryptString(-14488, -27763);
    buffer[1051] = decryptString(-14487, 10501);
    buffer[1052] = decryptString(-14482, -8770);
    buffer[1053] = decryptString(-14481, -15172);
    buffer[1054] = decryptString(-14484, 5196);
    buffer[1055] = decryptString(-14483, 27825);
    buffer[1056] = decryptString(-14510, -982);
    buffer[1057] = decryptString(-14509, -4740);
    buffer[1058] = decryptString(-14512, 32352);
    buffer[1059] = decryptString(-14511, 17707);
    buffer[1060] = decryptString(-14506, 6524);
    buffer[1061] = decryptString(-14505, 32389);
    buffer[1062] = decryptString(-14508, 17770);
    buffer[1063] = decryptString(-14507, -22536);
    buffer[1064] = decryptString(-14502, 26961);
    buffer[1065] = decryptString(-14501, 5947);
    buffer[1066] = decryptString(-14504, -15428);
    buffer[1067] = decryptString(-14503, -19407);
    buffer[1068] = decryptString(-14498, 22794);
    buffer[1069] = decryptString(-14497, -21097);
    buffer[1070] = decryptString(-14500, -12973);
    buffer[1071] = decryptString(-14499, -28294);
    buffer[1072] = decryptString(-14526, 12991);
    buffer[1073] = decryptString(-14525, -2792);
    buffer[1074] = decryptString(-14528, -7063);
    buffer[1075] = decryptString(-14527, -14441);
    buffer[1076] = decryptString(-14522, -2806);
    buffer[1077] = decryptString(-14521, 4634);
    buffer[1078] = decryptString(-14524, 23479);
    buffer[1079] = decryptString(-14523, 23220);
    buffer[1080] = decryptString(-14518, 10629);
    buffer[1081] = decryptString(-14517, 27148);
    buffer[1082] = decryptString(-14520, -15757);
    buffer[1083] = decryptString(-14519, -10326);
    buffer[1084] = decryptString(-14514, 30489);
    buffer[1085] = decryptString(-14513, -26547);
    buffer[1086] = decryptString(-14516, -10173);
    buffer[1087] = decryptString(-14515, 7124);
    buffer[1088] = decryptString(-14542, -15587);
    buffer[1089] = decryptString(-14541, 25401);
    buffer[1090] = decryptString(-14544, -11473);
    buffer[1091] = decryptString(-14543, -25943);
    buffer[1092] = decryptString(-14538, 3178);
    buffer[1093] = decryptString(-14537, 24655);
    buffer[1094] = decryptString(-14540, 25713);
    buffer[1095] = decryptString(-14539, 20803);
    buffer[1096] = decryptString(-14534, 27075);
    buffer[1097] = decryptString(-14533, 13430);
    buffer[1098] = decryptString(-14536, 20752);
    buffer[1099] = decryptString(-14535, 14328);
    buffer[1100] = decryptString(-14530, -28191);
    buffer[1101] = decryptString(-14529, 25948);
    buffer[1102] = decryptString(-14532, -26125);
    buffer[1103] = decryptString(-14531, -4180);
    buffer[1104] = decryptString(-14558, 28128);
    buffer[1105] = decryptString(-14557, -28133);
    buffer[1106] = decryptString(-14560, -18311);
    buffer[1107] = decryptString(-14559, 3235);
    buffer[1108] = decryptString(-14554, -30646);
    buffer[1109] = decryptString(-14553, -29228);
    buffer[1110] = decryptString(-14556, -17547);
    buffer[1111] = decryptString(-14555, -16101);
    buffer[1112] = decryptString(-14550, -650);
    buffer[1113] = decryptString(-14549, -11855);
    buffer[1114] = decryptString(-14552, 8211);
    buffer[1115] = decryptString(-14551, -23464);
    buffer[1116] = decryptString(-14546, -2926);
    buffer[1117] = decryptString(-14545, 25936);
    buffer[1118] = decryptString(-14548, -30737);
    buffer[1119] = decryptString(-14547, 23436);
    buffer[1120] = decryptString(-14574, -3052);
    buffer[1121] = decryptString(-14573, 18402);
    buffer[1122] = decryptString(-14576, 16958);
    buffer[1123] = decryptString(-14575, -5287);
    buffer[1124] = decryptString(-14570, 32704);
    buffer[1125] = decryptString(-14569, 1483);
    buffer[1126] = decryptString(-14572, -17395);
    buffer[1127] = decryptString(-14571, -32550);
    buffer[1128] = decryptString(-14566, -6295);
    buffer[1129] = decryptString(-14565, -18772);
    buffer[1130] = decryptString(-14568, -19157);
    buffer[1131] = decryptString(-14567, 31690);
    buffer[1132] = decryptString(-14562, -5185);
    buffer[1133] = decryptString(-14561, 5056);
    buffer[1134] = decryptString(-14564, -21680);
    buffer[1135] = decryptString(-14563, -21092);
    buffer[1136] = decryptString(-14590, 31488);
    buffer[1137] = decryptString(-14589, 8589);
    buffer[1138] = decryptString(-14592, 10547);
    buffer[1139] = decryptString(-14591, -19064);
    buffer[1140] = decryptString(-14586, -21022);
    buffer[1141] = decryptString(-14585, 8764);
    buffer[1142] = decryptString(-14588, -11449);
    buffer[1143] = decryptString(-14587, -1704);
    buffer[1144] = decryptString(-14582, -29832);
    buffer[1145] = decryptString(-14581, -20328);
    buffer[1146] = decryptString(-14584, 21514);
    buffer[1147] = decryptString(-14583, 16064);
    buffer[1148] = decryptString(-14578, -21127);
    buffer[1149] = decryptString(-14577, 22643);
    buffer[1150] = decryptString(-14580, 25915);
    buffer[1151] = decryptString(-14579, -14486);
    buffer[1152] = decryptString(-14350, -4726);
    buffer[1153] = decryptString(-14349, -1551);
    buffer[1154] = decryptString(-14352, 31649);
    buffer[1155] = decryptString(-14351, -835);
    buffer[1156] = decryptString(-14346, -1747);
    buffer[1157] = decryptString(-14345, -31246);
    buffer[1158] = decryptString(-14348, -28280);
    buffer[1159] = decryptString(-14347, 15772);
    buffer[1160] = decryptString(-14342, -14448);
    buffer[1161] = decryptString(-14341, -29445);
    buffer[1162] = decryptString(-14344, -10789);
    buffer[1163] = decryptString(-14343, -5136);
    buffer[1164] = decryptString(-14338, 4900);
    buffer[1165] = decryptString(-14337, -8895);
    buffer[1166] = decryptString(-14340, 18335);
    buffer[1167] = decryptString(-14339, 504);
    buffer[1168] = decryptString(-14366, -2916);
    buffer[1169] = decryptString(-14365, 8886);
    buffer[1170] = decryptString(-14368, 20327);
    buffer[1171] = decryptString(-14367, -5948);
    buffer[1172] = decryptString(-14362, -14131);
    buffer[1173] = decryptString(-14361, 9114);
    buffer[1174] = decryptString(-14364, -20621);
    buffer[1175] = decryptString(-14363, -10109);
    buffer[1176] = decryptString(-14358, 1355);
    buffer[1177] = decryptString(-14357, 25242);
    buffer[1178] = decryptString(-14360, -21047);
    buffer[1179] = decryptString(-14359, -15878);
    buffer[1180] = decryptString(-14354, -6406);
    buffer[1181] = decryptString(-14353, -3806);
    buffer[1182] = decryptString(-14356, -29474);
    buffer[1183] = decryptString(-14355, 15052);
    buffer[1184] = decryptString(-14382, 4166);
    buffer[1185] = decryptString(-14381, -28814);
    buffer[1186] = decryptString(-14384, 23971);
    buffer[1187] = decryptString(-14383, -28333);
    buffer[1188] = decryptString(-14378, -5264);
    buffer[1189] = decryptString(-14377, 31936);
    buffer[1190] = decryptString(-14380, -8775);
    buffer[1191] = decryptString(-14379, -20896);
    buffer[1192] = decryptString(-14374, -1886);
    buffer[1193] = decryptString(-14373, -3197);
    buffer[1194] = decryptString(-14376, -8673);
    buffer[1195] = decryptString(-14375, 15771);
    buffer[1196] = decryptString(-14370, -1966);
    buffer[1197] = decryptString(-14369, -29427);
    buffer[1198] = decryptString(-14372, 11103);
    buffer[1199] = decryptString(-14371, 13368);
    buffer[1200] = decryptString(-14398, -26308);
    buffer[1201] = decryptString(-14397, 24120);
    buffer[1202] = decryptString(-14400, 3225);
    buffer[1203] = decryptString(-14399, 23578);
    buffer[1204] = decryptString(-14394, 20723);
    buffer[1205] = decryptString(-14393, -21442);
    buffer[1206] = decryptString(-14396, 1724);
    buffer[1207] = decryptString(-14395, -1392);
    buffer[1208] = decryptString(-14390, 3564);
    buffer[1209] = decryptString(-14389, -8658);
    buffer[1210] = decryptString(-14392, 30390);
    buffer[1211] = decryptString(-14391, -12265);
    buffer[1212] = decryptString(-14386, -14989);
    buffer[1213] = decryptString(-14385, 26744);
    buffer[1214] = decryptString(-14388, 29136);
    buffer[1215] = decryptString(-14387, -21687);
    buffer[1216] = decryptString(-14414, 6970);
    buffer[1217] = decryptString(-14413, 26184);
    buffer[1218] = decryptString(-14416, -32680);
    buffer[1219] = decryptString(-14415, -16478);
    buffer[1220] = decryptString(-14410, 9590);
    buffer[1221] = decryptString(-14409, -3373);
    buffer[1222] = decryptString(-14412, -7228);
    buffer[1223] = decryptString(-14411, -24239);
    buffer[1224] = decryptString(-14406, -23530);
    buffer[1225] = decryptString(-14405, 16658);
    buffer[1226] = decryptString(-14408, 30376);
    buffer[1227] = decryptString(-14407, -13790);
    buffer[1228] = decryptString(-14402, 21166);
    buffer[1229] = decryptString(-14401, 31226);
    buffer[1230] = decryptString(-14404, -25397);
    buffer[1231] = decryptString(-14403, 3614);
    buffer[1232] = decryptString(-14430, 7756);
    buffer[1233] = decryptString(-14429, 22689);
    buffer[1234] = decryptString(-14432, 28911);
    // Float.TYPE slot. This is the highest index written into names, so names needs at least 1236
    // elements. Moving this pair to a higher slot raises that minimum to match.
    buffer[1235] = Float.TYPE;
    // Last write into names. Every names slot above 1235 is left unchanged by this method.
    names[1235] = decryptString(-14431, 11689);
    buffer[1236] = decryptString(-14426, -2963);
    buffer[1237] = decryptString(-14425, 27781);
    buffer[1238] = decryptString(-14428, -24211);
    buffer[1239] = decryptString(-14427, -3867);
    buffer[1240] = decryptString(-14422, -15128);
    buffer[1241] = decryptString(-14421, -18993);
    buffer[1242] = decryptString(-14424, 4103);
    buffer[1243] = decryptString(-14423, 14126);
    buffer[1244] = decryptString(-14418, -30216);
    buffer[1245] = decryptString(-14417, -26457);
    buffer[1246] = decryptString(-14420, -8933);
    buffer[1247] = decryptString(-14419, 4906);
    buffer[1248] = decryptString(-14446, -27302);
    buffer[1249] = decryptString(-14445, -9097);
    buffer[1250] = decryptString(-14448, 8334);
    buffer[1251] = decryptString(-14447, -15943);
    buffer[1252] = decryptString(-14442, -10266);
    buffer[1253] = decryptString(-14441, 2275);
    buffer[1254] = decryptString(-14444, 22374);
    buffer[1255] = decryptString(-14443, -23074);
    buffer[1256] = decryptString(-14438, -29570);
    buffer[1257] = decryptString(-14437, 1833);
    buffer[1258] = decryptString(-14440, 6541);
    buffer[1259] = decryptString(-14439, -12750);
    buffer[1260] = decryptString(-14434, -29316);
    buffer[1261] = decryptString(-14433, 21063);
    buffer[1262] = decryptString(-14436, -7487);
    buffer[1263] = decryptString(-14435, 4859);
    buffer[1264] = decryptString(-14462, -5185);
    buffer[1265] = decryptString(-14461, -6095);
    buffer[1266] = decryptString(-14464, -4624);
    buffer[1267] = decryptString(-14463, -25660);
    buffer[1268] = decryptString(-14458, -23904);
    buffer[1269] = decryptString(-14457, 29932);
    buffer[1270] = decryptString(-14460, 25100);
    buffer[1271] = decryptString(-14459, -8386);
    buffer[1272] = decryptString(-14454, 17147);
    buffer[1273] = decryptString(-14453, 29620);
    buffer[1274] = decryptString(-14456, -3694);
    buffer[1275] = decryptString(-14455, 21566);
    buffer[1276] = decryptString(-14450, 3127);
    buffer[1277] = decryptString(-14449, -3739);
    buffer[1278] = decryptString(-14452, 5378);
    buffer[1279] = decryptString(-14451, -8334);
    buffer[1280] = decryptString(-14734, 14994);
    buffer[1281] = decryptString(-14733, 28641);
    buffer[1282] = decryptString(-14736, 3018);
    buffer[1283] = decryptString(-14735, -16214);
    buffer[1284] = decryptString(-14730, -17675);
    buffer[1285] = decryptString(-14729, 28399);
    buffer[1286] = decryptString(-14732, -18299);
    buffer[1287] = decryptString(-14731, -27131);
    buffer[1288] = decryptString(-14726, 19078);
    buffer[1289] = decryptString(-14725, -19336);
    buffer[1290] = decryptString(-14728, 11914);
    buffer[1291] = decryptString(-14727, -5545);
    buffer[1292] = decryptString(-14722, -2836);
    buffer[1293] = decryptString(-14721, -17866);
    buffer[1294] = decryptString(-14724, -4406);
    buffer[1295] = decryptString(-14723, 15490);
    buffer[1296] = decryptString(-14750, 15414);
    buffer[1297] = decryptString(-14749, 20997);
    buffer[1298] = decryptString(-14752, -6761);
    buffer[1299] = decryptString(-14751, 45);
    buffer[1300] = decryptString(-14746, -7762);
    buffer[1301] = decryptString(-14745, 18522);
    buffer[1302] = decryptString(-14748, -2900);
    buffer[1303] = decryptString(-14747, 30709);
    buffer[1304] = decryptString(-14742, 27445);
    buffer[1305] = decryptString(-14741, 5551);
    buffer[1306] = decryptString(-14744, -12101);
    buffer[1307] = decryptString(-14743, 10917);
    buffer[1308] = decryptString(-14738, -17725);
    buffer[1309] = decryptString(-14737, -12854);
    buffer[1310] = decryptString(-14740, -27756);
    buffer[1311] = decryptString(-14739, -14532);
    buffer[1312] = decryptString(-14766, -27966);
    buffer[1313] = decryptString(-14765, 18567);
    buffer[1314] = decryptString(-14768, 4283);
    buffer[1315] = decryptString(-14767, -25339);
    buffer[1316] = decryptString(-14762, 27208);
    buffer[1317] = decryptString(-14761, -19628);
    buffer[1318] = decryptString(-14764, -25454);
    buffer[1319] = decryptString(-14763, 14801);
    buffer[1320] = decryptString(-14758, -26638);
    buffer[1321] = decryptString(-14757, 11617);
    buffer[1322] = decryptString(-14760, 1124);
    buffer[1323] = decryptString(-14759, -22453);
    buffer[1324] = decryptString(-14754, 1344);
    buffer[1325] = decryptString(-14753, -3900);
    buffer[1326] = decryptString(-14756, 3904);
    buffer[1327] = decryptString(-14755, 1507);
    buffer[1328] = decryptString(-14782, -28315);
    buffer[1329] = decryptString(-14781, -21335);
    buffer[1330] = decryptString(-14784, -27960);
    buffer[1331] = decryptString(-14783, 19387);
    buffer[1332] = decryptString(-14778, 3797);
    buffer[1333] = decryptString(-14777, 1686);
    buffer[1334] = decryptString(-14780, -1073);
    buffer[1335] = decryptString(-14779, 25547);
    buffer[1336] = decryptString(-14774, -22054);
    buffer[1337] = decryptString(-14773, 28654);
    buffer[1338] = decryptString(-14776, 29717);
    buffer[1339] = decryptString(-14775, 1605);
    buffer[1340] = decryptString(-14770, -20844);
    buffer[1341] = decryptString(-14769, 4210);
    buffer[1342] = decryptString(-14772, -13472);
    buffer[1343] = decryptString(-14771, 3985);
    buffer[1344] = decryptString(-14798, -9166);
    buffer[1345] = decryptString(-14797, -18539);
    buffer[1346] = decryptString(-14800, 16005);
    buffer[1347] = decryptString(-14799, -29142);
    buffer[1348] = decryptString(-14794, 23947);
    buffer[1349] = decryptString(-14793, 23974);
    buffer[1350] = decryptString(-14796, 24434);
    buffer[1351] = decryptString(-14795, -15701);
    buffer[1352] = decryptString(-14790, 12345);
    buffer[1353] = decryptString(-14789, -14899);
    buffer[1354] = decryptString(-14792, 17042);
    buffer[1355] = decryptString(-14791, 15566);
    buffer[1356] = decryptString(-14786, -199);
    buffer[1357] = decryptString(-14785, 30529);
    buffer[1358] = decryptString(-14788, 30780);
    buffer[1359] = decryptString(-14787, -147);
    buffer[1360] = decryptString(-14814, -11985);
    buffer[1361] = decryptString(-14813, 12159);
    buffer[1362] = decryptString(-14816, 14086);
    buffer[1363] = decryptString(-14815, -22745);
    buffer[1364] = decryptString(-14810, -22842);
    buffer[1365] = decryptString(-14809, 25720);
    buffer[1366] = decryptString(-14812, 21320);
    buffer[1367] = decryptString(-14811, 229);
    buffer[1368] = decryptString(-14806, -20117);
    buffer[1369] = decryptString(-14805, 32182);
    buffer[1370] = decryptString(-14808, -9404);
    buffer[1371] = decryptString(-14807, -20710);
    buffer[1372] = decryptString(-14802, -16805);
    buffer[1373] = decryptString(-14801, -32177);
    buffer[1374] = decryptString(-14804, -18972);
    buffer[1375] = decryptString(-14803, -2450);
    buffer[1376] = decryptString(-14830, 23381);
    buffer[1377] = decryptString(-14829, 4579);
    buffer[1378] = decryptString(-14832, -17761);
    buffer[1379] = decryptString(-14831, -18811);
    buffer[1380] = decryptString(-14826, -19492);
    buffer[1381] = decryptString(-14825, 20691);
    buffer[1382] = decryptString(-14828, 23762);
    buffer[1383] = decryptString(-14827, 26559);
    buffer[1384] = decryptString(-14822, 9363);
    buffer[1385] = decryptString(-14821, -22409);
    buffer[1386] = decryptString(-14824, -5490);
    buffer[1387] = decryptString(-14823, 14389);
    buffer[1388] = decryptString(-14818, -249);
    buffer[1389] = decryptString(-14817, 18836);
    buffer[1390] = decryptString(-14820, -585);
    buffer[1391] = decryptString(-14819, 7663);
    buffer[1392] = decryptString(-14846, -2745);
    buffer[1393] = decryptString(-14845, 1978);
    buffer[1394] = decryptString(-14848, 18985);
    buffer[1395] = decryptString(-14847, -6984);
    buffer[1396] = decryptString(-14842, -18374);
    buffer[1397] = decryptString(-14841, -17601);
    buffer[1398] = decryptString(-14844, 27974);
    buffer[1399] = decryptString(-14843, -27299);
    buffer[1400] = decryptString(-14838, 7024);
    buffer[1401] = decryptString(-14837, 30926);
    buffer[1402] = decryptString(-14840, 10435);
    buffer[1403] = decryptString(-14839, 24488);
    buffer[1404] = decryptString(-14834, 31978);
    buffer[1405] = decryptString(-14833, -5809);
    buffer[1406] = decryptString(-14836, 16366);
    buffer[1407] = decryptString(-14835, 16597);
    buffer[1408] = decryptString(-14606, 228);
    buffer[1409] = decryptString(-14605, -31118);
    buffer[1410] = decryptString(-14608, -10259);
    buffer[1411] = decryptString(-14607, 10581);
    buffer[1412] = decryptString(-14602, 4413);
    buffer[1413] = decryptString(-14601, -32353);
    buffer[1414] = decryptString(-14604, 27099);
    buffer[1415] = decryptString(-14603, -9148);
    buffer[1416] = decryptString(-14598, 10754);
    buffer[1417] = decryptString(-14597, -7986);
    buffer[1418] = decryptString(-14600, -21138);
    buffer[1419] = decryptString(-14599, 12542);
    buffer[1420] = decryptString(-14594, -11271);
    buffer[1421] = decryptString(-14593, -14051);
    buffer[1422] = decryptString(-14596, -287);
    buffer[1423] = decryptString(-14595, 31116);
    buffer[1424] = decryptString(-14622, -15634);
    buffer[1425] = decryptString(-14621, 13147);
    buffer[1426] = decryptString(-14624, -30725);
    buffer[1427] = decryptString(-14623, 9498);
    buffer[1428] = decryptString(-14618, 25990);
    buffer[1429] = decryptString(-14617, 14846);
    buffer[1430] = decryptString(-14620, 22274);
    buffer[1431] = decryptString(-14619, 30387);
    buffer[1432] = decryptString(-14614, 18847);
    buffer[1433] = decryptString(-14613, -16946);
    buffer[1434] = decryptString(-14616, -26213);
    buffer[1435] = decryptString(-14615, -26302);
    buffer[1436] = decryptString(-14610, -18679);
    buffer[1437] = decryptString(-14609, 26928);
    buffer[1438] = decryptString(-14612, -13573);
    buffer[1439] = decryptString(-14611, -30794);
    buffer[1440] = decryptString(-14638, -8494);
    buffer[1441] = decryptString(-14637, -4653);
    buffer[1442] = decryptString(-14640, -29615);
    buffer[1443] = decryptString(-14639, -26117);
    buffer[1444] = decryptString(-14634, -17598);
    buffer[1445] = decryptString(-14633, 2158);
    buffer[1446] = decryptString(-14636, -14793);
    buffer[1447] = decryptString(-14635, 17481);
    buffer[1448] = decryptString(-14630, 29404);
    buffer[1449] = decryptString(-14629, -13991);
    buffer[1450] = decryptString(-14632, 15748);
    buffer[1451] = decryptString(-14631, 12872);
    buffer[1452] = decryptString(-14626, -12246);
    buffer[1453] = decryptString(-14625, -8994);
    buffer[1454] = decryptString(-14628, 18799);
    buffer[1455] = decryptString(-14627, -21211);
    buffer[1456] = decryptString(-14654, 24431);
    buffer[1457] = decryptString(-14653, 19994);
    buffer[1458] = decryptString(-14656, -29350);
    buffer[1459] = decryptString(-14655, -343);
    buffer[1460] = decryptString(-14650, -25743);
    buffer[1461] = decryptString(-14649, -20818);
    buffer[1462] = decryptString(-14652, -16533);
    buffer[1463] = decryptString(-14651, -32354);
    buffer[1464] = decryptString(-14646, -6257);
    buffer[1465] = decryptString(-14645, -3420);
    buffer[1466] = decryptString(-14648, 31263);
    buffer[1467] = decryptString(-14647, 12165);
    buffer[1468] = decryptString(-14642, 8568);
    buffer[1469] = decryptString(-14641, 2193);
    buffer[1470] = decryptString(-14644, -26473);
    buffer[1471] = decryptString(-14643, 18570);
    buffer[1472] = decryptString(-14670, 8641);
    buffer[1473] = decryptString(-14669, -14127);
    buffer[1474] = decryptString(-14672, -25917);
    buffer[1475] = decryptString(-14671, -24833);
    buffer[1476] = decryptString(-14666, -1511);
    buffer[1477] = decryptString(-14665, 17716);
    buffer[1478] = decryptString(-14668, 32433);
    buffer[1479] = decryptString(-14667, -10467);
    buffer[1480] = decryptString(-14662, 229);
    buffer[1481] = decryptString(-14661, -11706);
    buffer[1482] = decryptString(-14664, 28875);
    buffer[1483] = decryptString(-14663, -14149);
    buffer[1484] = decryptString(-14658, 12479);
    buffer[1485] = decryptString(-14657, -1663);
    buffer[1486] = decryptString(-14660, -21875);
    buffer[1487] = decryptString(-14659, -31460);
    buffer[1488] = decryptString(-14686, -14434);
    buffer[1489] = decryptString(-14685, 27746);
    buffer[1490] = decryptString(-14688, 30813);
    buffer[1491] = decryptString(-14687, -32334);
    buffer[1492] = decryptString(-14682, -4828);
    buffer[1493] = decryptString(-14681, -32161);
    buffer[1494] = decryptString(-14684, -32679);
    buffer[1495] = decryptString(-14683, -3795);
    buffer[1496] = decryptString(-14678, 13371);
    buffer[1497] = decryptString(-14677, 29279);
    buffer[1498] = decryptString(-14680, 28159);
    buffer[1499] = decryptString(-14679, 21195);
    buffer[1500] = decryptString(-14674, 16947);
    buffer[1501] = decryptString(-14673, 5079);
    buffer[1502] = decryptString(-14676, -23536);
    buffer[1503] = decryptString(-14675, 27247);
    buffer[1504] = decryptString(-14702, 22965);
    buffer[1505] = decryptString(-14701, -28584);
    buffer[1506] = decryptString(-14704, -13138);
    buffer[1507] = decryptString(-14703, 19788);
    buffer[1508] = decryptString(-14698, -11563);
    buffer[1509] = decryptString(-14697, 8043);
    buffer[1510] = decryptString(-14700, -16478);
    buffer[1511] = decryptString(-14699, 9071);
    buffer[1512] = decryptString(-14694, 5224);
    buffer[1513] = decryptString(-14693, 9469);
    buffer[1514] = decryptString(-14696, 14623);
    buffer[1515] = decryptString(-14695, -10668);
    buffer[1516] = decryptString(-14690, 20975);
    buffer[1517] = decryptString(-14689, -23328);
    buffer[1518] = decryptString(-14692, -24574);
    buffer[1519] = decryptString(-14691, 25030);
    buffer[1520] = decryptString(-14718, -14909);
    buffer[1521] = decryptString(-14717, -13007);
    buffer[1522] = decryptString(-14720, 12591);
    buffer[1523] = decryptString(-14719, -5034);
    buffer[1524] = decryptString(-14714, -26551);
    buffer[1525] = decryptString(-14713, 24107);
    buffer[1526] = decryptString(-14716, 13521);
    buffer[1527] = decryptString(-14715, -845);
    buffer[1528] = decryptString(-14710, 26535);
    buffer[1529] = decryptString(-14709, 24997);
    buffer[1530] = decryptString(-14712, 27923);
    buffer[1531] = decryptString(-14711, 802);
    buffer[1532] = decryptString(-14706, -18926);
    buffer[1533] = decryptString(-14705, -3984);
    buffer[1534] = decryptString(-14708, 26420);
    buffer[1535] = decryptString(-14707, 29413);
    buffer[1536] = decryptString(-14990, 30876);
    buffer[1537] = decryptString(-14989, 19378);
    buffer[1538] = decryptString(-14992, -23140);
    buffer[1539] = decryptString(-14991, 16368);
    buffer[1540] = decryptString(-14986, 8741);
    buffer[1541] = decryptString(-14985, -24458);
    buffer[1542] = decryptString(-14988, -20480);
    buffer[1543] = decryptString(-14987, -19008);
    buffer[1544] = decryptString(-14982, 14340);
    buffer[1545] = decryptString(-14981, -24837);
    buffer[1546] = decryptString(-14984, -9017);
    buffer[1547] = decryptString(-14983, 25391);
    buffer[1548] = decryptString(-14978, 20101);
    buffer[1549] = decryptString(-14977, -28901);
    buffer[1550] = decryptString(-14980, 9054);
    buffer[1551] = decryptString(-14979, -4033);
    buffer[1552] = decryptString(-15006, -14753);
    buffer[1553] = decryptString(-15005, 27056);
    buffer[1554] = decryptString(-15008, 19313);
    buffer[1555] = decryptString(-15007, 12089);
    buffer[1556] = decryptString(-15002, 17632);
    buffer[1557] = decryptString(-15001, 5721);
    buffer[1558] = decryptString(-15004, 32490);
    buffer[1559] = decryptString(-15003, -8404);
    buffer[1560] = decryptString(-14998, -24324);
    buffer[1561] = decryptString(-14997, -20454);
    buffer[1562] = decryptString(-15000, 1116);
    buffer[1563] = decryptString(-14999, 15570);
    buffer[1564] = decryptString(-14994, -20317);
    buffer[1565] = decryptString(-14993, -7627);
    buffer[1566] = decryptString(-14996, 26559);
    buffer[1567] = decryptString(-14995, -14418);
    buffer[1568] = decryptString(-15022, 7438);
    buffer[1569] = decryptString(-15021, -31456);
    buffer[1570] = decryptString(-15024, -3629);
    buffer[1571] = decryptString(-15023, -17672);
    buffer[1572] = decryptString(-15018, 22690);
    buffer[1573] = decryptString(-15017, 3708);
    buffer[1574] = decryptString(-15020, 2320);
    buffer[1575] = decryptString(-15019, -20274);
    buffer[1576] = decryptString(-15014, -7420);
    buffer[1577] = decryptString(-15013, -26248);
    buffer[1578] = decryptString(-15016, 7393);
    buffer[1579] = decryptString(-15015, -16505);
    buffer[1580] = decryptString(-15010, -13956);
    buffer[1581] = decryptString(-15009, -24672);
    buffer[1582] = decryptString(-15012, -25769);
    buffer[1583] = decryptString(-15011, -23840);
    buffer[1584] = decryptString(-15038, 352);
    buffer[1585] = decryptString(-15037, 21968);
    buffer[1586] = decryptString(-15040, 8419);
    buffer[1587] = decryptString(-15039, 27709);
    buffer[1588] = decryptString(-15034, -19695);
    buffer[1589] = decryptString(-15033, -31106);
    buffer[1590] = decryptString(-15036, -644);
    buffer[1591] = decryptString(-15035, 13022);
    buffer[1592] = decryptString(-15030, 1520);
    buffer[1593] = decryptString(-15029, -19115);
    buffer[1594] = decryptString(-15032, 8865);
    buffer[1595] = decryptString(-15031, -6445);
    buffer[1596] = decryptString(-15026, 20688);
    buffer[1597] = decryptString(-15025, 17414);
    buffer[1598] = decryptString(-15028, 21602);
    buffer[1599] = decryptString(-15027, -30683);
    buffer[1600] = decryptString(-15054, 31650);
    buffer[1601] = decryptString(-15053, -8959);
    buffer[1602] = decryptString(-15056, 18909);
    buffer[1603] = decryptString(-15055, 1388);
    buffer[1604] = decryptString(-15050, -29304);
    buffer[1605] = decryptString(-15049, 26783);
    buffer[1606] = decryptString(-15052, 8619);
    buffer[1607] = decryptString(-15051, 26881);
    buffer[1608] = decryptString(-15046, 3502);
    buffer[1609] = decryptString(-15045, 29904);
    buffer[1610] = decryptString(-15048, 32501);
    buffer[1611] = decryptString(-15047, 13677);
    buffer[1612] = decryptString(-15042, -23405);
    buffer[1613] = decryptString(-15041, -4810);
    buffer[1614] = decryptString(-15044, -23817);
    buffer[1615] = decryptString(-15043, 29474);
    buffer[1616] = decryptString(-15070, -19138);
    buffer[1617] = decryptString(-15069, 10429);
    buffer[1618] = decryptString(-15072, 21357);
    buffer[1619] = decryptString(-15071, -28864);
    buffer[1620] = decryptString(-15066, -18639);
    buffer[1621] = decryptString(-15065, 22407);
    buffer[1622] = decryptString(-15068, 22206);
    buffer[1623] = decryptString(-15067, 11238);
    buffer[1624] = decryptString(-15062, -13066);
    buffer[1625] = decryptString(-15061, 27);
    buffer[1626] = decryptString(-15064, 20588);
    buffer[1627] = decryptString(-15063, -23041);
    buffer[1628] = decryptString(-15058, 5822);
    buffer[1629] = decryptString(-15057, 17955);
    buffer[1630] = decryptString(-15060, 14558);
    buffer[1631] = decryptString(-15059, 92);
    buffer[1632] = decryptString(-15086, 28559);
    buffer[1633] = decryptString(-15085, -25324);
    buffer[1634] = decryptString(-15088, -22477);
    buffer[1635] = decryptString(-15087, 31256);
    buffer[1636] = decryptString(-15082, -8545);
    buffer[1637] = decryptString(-15081, -20465);
    buffer[1638] = decryptString(-15084, -17620);
    buffer[1639] = decryptString(-15083, -26520);
    buffer[1640] = decryptString(-15078, -9559);
    buffer[1641] = decryptString(-15077, 22063);
    buffer[1642] = decryptString(-15080, -19283);
    buffer[1643] = decryptString(-15079, -1375);
    buffer[1644] = decryptString(-15074, -13333);
    buffer[1645] = decryptString(-15073, -12549);
    buffer[1646] = decryptString(-15076, 29300);
    buffer[1647] = decryptString(-15075, 8419);
    buffer[1648] = decryptString(-15102, -24960);
    buffer[1649] = decryptString(-15101, -15149);
    buffer[1650] = decryptString(-15104, -4148);
    buffer[1651] = decryptString(-15103, 12600);
    buffer[1652] = decryptString(-15098, -8821);
    buffer[1653] = decryptString(-15097, -21345);
    buffer[1654] = decryptString(-15100, 5604);
    buffer[1655] = decryptString(-15099, -10030);
    buffer[1656] = decryptString(-15094, -29740);
    buffer[1657] = decryptString(-15093, -30489);
    buffer[1658] = decryptString(-15096, 27793);
    buffer[1659] = decryptString(-15095, 3776);
    buffer[1660] = decryptString(-15090, 19321);
    buffer[1661] = decryptString(-15089, 6855);
    buffer[1662] = decryptString(-15092, -12213);
    buffer[1663] = decryptString(-15091, 22079);
    buffer[1664] = decryptString(-14862, -28893);
    buffer[1665] = decryptString(-14861, -20467);
    buffer[1666] = decryptString(-14864, -9563);
    buffer[1667] = decryptString(-14863, -16010);
    buffer[1668] = decryptString(-14858, -141);
    buffer[1669] = decryptString(-14857, 8701);
    buffer[1670] = decryptString(-14860, 6574);
    buffer[1671] = decryptString(-14859, 20877);
    buffer[1672] = decryptString(-14854, -18734);
    buffer[1673] = decryptString(-14853, -31561);
    buffer[1674] = decryptString(-14856, 22470);
    buffer[1675] = decryptString(-14855, -9175);
    buffer[1676] = decryptString(-14850, 16629);
    buffer[1677] = decryptString(-14849, -6783);
    buffer[1678] = decryptString(-14852, 1199);
    buffer[1679] = decryptString(-14851, -11991);
    buffer[1680] = decryptString(-14878, 23573);
    buffer[1681] = decryptString(-14877, -17888);
    buffer[1682] = decryptString(-14880, 16106);
    buffer[1683] = decryptString(-14879, 5859);
    buffer[1684] = decryptString(-14874, -501);
    buffer[1685] = decryptString(-14873, 30666);
    buffer[1686] = decryptString(-14876, -1794);
    buffer[1687] = decryptString(-14875, -20360);
    buffer[1688] = decryptString(-14870, -21425);
    buffer[1689] = decryptString(-14869, 23295);
    buffer[1690] = decryptString(-14872, -21515);
    buffer[1691] = decryptString(-14871, 15640);
    buffer[1692] = decryptString(-14866, 31960);
    buffer[1693] = decryptString(-14865, 13812);
    buffer[1694] = decryptString(-14868, 6011);
    buffer[1695] = decryptString(-14867, 30244);
    buffer[1696] = decryptString(-14894, 20846);
    buffer[1697] = decryptString(-14893, -5251);
    buffer[1698] = decryptString(-14896, 4873);
    buffer[1699] = decryptString(-14895, 7603);
    buffer[1700] = decryptString(-14890, 7105);
    buffer[1701] = decryptString(-14889, -31053);
    buffer[1702] = decryptString(-14892, 4678);
    buffer[1703] = decryptString(-14891, 20359);
    buffer[1704] = decryptString(-14886, 6573);
    buffer[1705] = decryptString(-14885, 24811);
    buffer[1706] = decryptString(-14888, 3753);
    buffer[1707] = decryptString(-14887, 25477);
    buffer[1708] = decryptString(-14882, 22383);
    buffer[1709] = decryptString(-14881, -26611);
    buffer[1710] = decryptString(-14884, 8627);
    buffer[1711] = decryptString(-14883, -186);
    buffer[1712] = decryptString(-14910, 29287);
    buffer[1713] = decryptString(-14909, -15707);
    buffer[1714] = decryptString(-14912, 12637);
    buffer[1715] = decryptString(-14911, 24814);
    buffer[1716] = decryptString(-14906, -10305);
    buffer[1717] = decryptString(-14905, -17411);
    buffer[1718] = decryptString(-14908, 17692);
    buffer[1719] = decryptString(-14907, -18526);
    buffer[1720] = decryptString(-14902, 10458);
    buffer[1721] = decryptString(-14901, 17739);
    buffer[1722] = decryptString(-14904, -1252);
    buffer[1723] = decryptString(-14903, 23538);
    buffer[1724] = decryptString(-14898, -16311);
    buffer[1725] = decryptString(-14897, 31358);
    buffer[1726] = decryptString(-14900, -5524);
    buffer[1727] = decryptString(-14899, -19835);
    buffer[1728] = decryptString(-14926, 5115);
    buffer[1729] = decryptString(-14925, -18062);
    buffer[1730] = decryptString(-14928, -8376);
    buffer[1731] = decryptString(-14927, 27634);
    buffer[1732] = decryptString(-14922, -21584);
    buffer[1733] = decryptString(-14921, 30526);
    buffer[1734] = decryptString(-14924, 22930);
    buffer[1735] = decryptString(-14923, -12590);
    buffer[1736] = decryptString(-14918, -15369);
    buffer[1737] = decryptString(-14917, -18464);
    buffer[1738] = decryptString(-14920, -3221);
    buffer[1739] = decryptString(-14919, -6312);
    buffer[1740] = decryptString(-14914, 20916);
    buffer[1741] = decryptString(-14913, 8924);
    buffer[1742] = decryptString(-14916, -29327);
    buffer[1743] = decryptString(-14915, 26521);
    buffer[1744] = decryptString(-14942, -26274);
    buffer[1745] = decryptString(-14941, 9094);
    buffer[1746] = decryptString(-14944, -29854);
    buffer[1747] = decryptString(-14943, 1866);
    buffer[1748] = decryptString(-14938, -20921);
    buffer[1749] = decryptString(-14937, 8114);
    buffer[1750] = decryptString(-14940, -23004);
    buffer[1751] = decryptString(-14939, 15269);
    buffer[1752] = decryptString(-14934, -31488);
    buffer[1753] = decryptString(-14933, -22263);
    buffer[1754] = decryptString(-14936, 4837);
    buffer[1755] = decryptString(-14935, -7194);
    buffer[1756] = decryptString(-14930, 22729);
    buffer[1757] = decryptString(-14929, -32230);
    buffer[1758] = decryptString(-14932, 11050);
    buffer[1759] = decryptString(-14931, -28919);
    buffer[1760] = decryptString(-14958, 10729);
    buffer[1761] = decryptString(-14957, -28316);
    buffer[1762] = decryptString(-14960, 31222);
    buffer[1763] = decryptString(-14959, -25305);
    buffer[1764] = decryptString(-14954, -13126);
    buffer[1765] = decryptString(-14953, 19459);
    buffer[1766] = decryptString(-14956, 13361);
    buffer[1767] = decryptString(-14955, 14621);
    buffer[1768] = decryptString(-14950, -6226);
    buffer[1769] = decryptString(-14949, 32067);
    buffer[1770] = decryptString(-14952, 18566);
    buffer[1771] = decryptString(-14951, -23853);
    buffer[1772] = decryptString(-14946, -11952);
    buffer[1773] = decryptString(-14945, 22455);
    buffer[1774] = decryptString(-14948, 22088);
    buffer[1775] = decryptString(-14947, -27694);
    buffer[1776] = decryptString(-14974, 14727);
    buffer[1777] = decryptString(-14973, 3872);
    buffer[1778] = decryptString(-14976, -9219);
    buffer[1779] = decryptString(-14975, -6534);
    buffer[1780] = decryptString(-14970, -30446);
    buffer[1781] = decryptString(-14969, -24496);
    buffer[1782] = decryptString(-14972, 21244);
    buffer[1783] = decryptString(-14971, 14855);
    buffer[1784] = decryptString(-14966, 26682);
    buffer[1785] = decryptString(-14965, -11356);
    buffer[1786] = decryptString(-14968, 22127);
    buffer[1787] = decryptString(-14967, -23409);
    buffer[1788] = decryptString(-14962, 697);
    buffer[1789] = decryptString(-14961, -16083);
    buffer[1790] = decryptString(-14964, -25035);
    buffer[1791] = decryptString(-14963, -3322);
    buffer[1792] = decryptString(-15246, -3056);
    buffer[1793] = decryptString(-15245, -19300);
    buffer[1794] = decryptString(-15248, -2736);
    buffer[1795] = decryptString(-15247, -31056);
    buffer[1796] = decryptString(-15242, -15536);
    buffer[1797] = decryptString(-15241, -5262);
    buffer[1798] = decryptString(-15244, -14687);
    buffer[1799] = decryptString(-15243, 26834);
    buffer[1800] = decryptString(-15238, -15632);
    buffer[1801] = decryptString(-15237, 30207);
    buffer[1802] = decryptString(-15240, 17002);
    buffer[1803] = decryptString(-15239, -32296);
    buffer[1804] = decryptString(-15234, -23993);
    buffer[1805] = decryptString(-15233, -9366);
    buffer[1806] = decryptString(-15236, -14254);
    buffer[1807] = decryptString(-15235, -15383);
    buffer[1808] = decryptString(-15262, -9650);
    buffer[1809] = decryptString(-15261, 29576);
    buffer[1810] = decryptString(-15264, 30354);
    buffer[1811] = decryptString(-15263, 28364);
    buffer[1812] = decryptString(-15258, -28263);
    buffer[1813] = decryptString(-15257, 6902);
    buffer[1814] = decryptString(-15260, -23115);
    buffer[1815] = decryptString(-15259, -26110);
    buffer[1816] = decryptString(-15254, 21876);
    buffer[1817] = decryptString(-15253, 29328);
    buffer[1818] = decryptString(-15256, 32693);
    buffer[1819] = decryptString(-15255, -31691);
    buffer[1820] = decryptString(-15250, -17951);
    buffer[1821] = decryptString(-15249, 28998);
    buffer[1822] = decryptString(-15252, 10346);
    buffer[1823] = decryptString(-15251, 26768);
    buffer[1824] = decryptString(-15278, -29);
    buffer[1825] = decryptString(-15277, -1581);
    buffer[1826] = decryptString(-15280, 18480);
    buffer[1827] = decryptString(-15279, 5416);
    buffer[1828] = decryptString(-15274, -3616);
    buffer[1829] = decryptString(-15273, -18513);
    buffer[1830] = decryptString(-15276, -20597);
    buffer[1831] = decryptString(-15275, 12229);
    buffer[1832] = decryptString(-15270, 7613);
    buffer[1833] = decryptString(-15269, -1035);
    buffer[1834] = decryptString(-15272, 9583);
    buffer[1835] = decryptString(-15271, 13849);
    buffer[1836] = decryptString(-15266, -15890);
    buffer[1837] = decryptString(-15265, -23052);
    buffer[1838] = decryptString(-15268, 21645);
    buffer[1839] = decryptString(-15267, 6263);
    buffer[1840] = decryptString(-15294, -1468);
    buffer[1841] = decryptString(-15293, -25178);
    buffer[1842] = decryptString(-15296, 19170);
    buffer[1843] = decryptString(-15295, 20341);
    buffer[1844] = decryptString(-15290, -3824);
    buffer[1845] = decryptString(-15289, -328);
    buffer[1846] = decryptString(-15292, -31921);
    buffer[1847] = decryptString(-15291, -12377);
    buffer[1848] = decryptString(-15286, 25916);
    buffer[1849] = decryptString(-15285, 17554);
    buffer[1850] = decryptString(-15288, 113);
    buffer[1851] = decryptString(-15287, -16244);
    buffer[1852] = decryptString(-15282, 15994);
    buffer[1853] = decryptString(-15281, -9058);
    buffer[1854] = decryptString(-15284, -27707);
    buffer[1855] = decryptString(-15283, 10251);
    buffer[1856] = decryptString(-15310, -22583);
    buffer[1857] = decryptString(-15309, -29425);
    buffer[1858] = decryptString(-15312, 8646);
    buffer[1859] = decryptString(-15311, -23306);
    buffer[1860] = decryptString(-15306, -27498);
    buffer[1861] = decryptString(-15305, 15813);
    buffer[1862] = decryptString(-15308, -27367);
    buffer[1863] = decryptString(-15307, 12136);
    buffer[1864] = decryptString(-15302, -7238);
    buffer[1865] = decryptString(-15301, -25435);
    buffer[1866] = decryptString(-15304, 3636);
    buffer[1867] = decryptString(-15303, 2894);
    buffer[1868] = decryptString(-15298, -15188);
    buffer[1869] = decryptString(-15297, 16780);
    buffer[1870] = decryptString(-15300, -13737);
    buffer[1871] = decryptString(-15299, -8959);
    buffer[1872] = decryptString(-15326, 11103);
    buffer[1873] = decryptString(-15325, -14854);
    buffer[1874] = decryptString(-15328, -24396);
    buffer[1875] = decryptString(-15327, 19217);
    buffer[1876] = decryptString(-15322, 2623);
    buffer[1877] = decryptString(-15321, -17679);
    buffer[1878] = decryptString(-15324, -32179);
    buffer[1879] = decryptString(-15323, -22025);
    buffer[1880] = decryptString(-15318, 4552);
    buffer[1881] = decryptString(-15317, 31425);
    buffer[1882] = decryptString(-15320, 20358);
    buffer[1883] = decryptString(-15319, 25888);
    buffer[1884] = decryptString(-15314, -32642);
    buffer[1885] = decryptString(-15313, -20563);
    buffer[1886] = decryptString(-15316, -27078);
    buffer[1887] = decryptString(-15315, 9912);
    buffer[1888] = decryptString(-15342, 17107);
    buffer[1889] = decryptString(-15341, -6300);
    buffer[1890] = decryptString(-15344, -23648);
    buffer[1891] = decryptString(-15343, 28643);
    buffer[1892] = decryptString(-15338, -27029);
    buffer[1893] = decryptString(-15337, -6207);
    buffer[1894] = decryptString(-15340, 15883);
    buffer[1895] = decryptString(-15339, 28446);
    buffer[1896] = decryptString(-15334, 30824);
    buffer[1897] = decryptString(-15333, -15888);
    buffer[1898] = decryptString(-15336, 7540);
    buffer[1899] = decryptString(-15335, -9068);
    buffer[1900] = decryptString(-15330, 8889);
    buffer[1901] = decryptString(-15329, 28392);
    buffer[1902] = decryptString(-15332, 20389);
    buffer[1903] = decryptString(-15331, -32768);
    buffer[1904] = decryptString(-15358, 232);
    buffer[1905] = decryptString(-15357, 23387);
    buffer[1906] = decryptString(-15360, 2708);
    buffer[1907] = decryptString(-15359, -19008);
    buffer[1908] = decryptString(-15354, -21132);
    buffer[1909] = decryptString(-15353, -30699);
    buffer[1910] = decryptString(-15356, -27932);
    buffer[1911] = decryptString(-15355, 31810);
    buffer[1912] = decryptString(-15350, -4333);
    buffer[1913] = decryptString(-15349, 19102);
    buffer[1914] = decryptString(-15352, 27806);
    buffer[1915] = decryptString(-15351, -25994);
    buffer[1916] = decryptString(-15346, 13873);
    buffer[1917] = decryptString(-15345, -24832);
    buffer[1918] = decryptString(-15348, -8857);
    buffer[1919] = decryptString(-15347, -22561);
    buffer[1920] = decryptString(-15118, 22655);
    buffer[1921] = decryptString(-15117, 28274);
    buffer[1922] = decryptString(-15120, -30411);
    buffer[1923] = decryptString(-15119, 21506);
    buffer[1924] = decryptString(-15114, 31542);
    buffer[1925] = decryptString(-15113, 30892);
    buffer[1926] = decryptString(-15116, -19237);
    buffer[1927] = decryptString(-15115, 22277);
    buffer[1928] = decryptString(-15110, -4326);
    buffer[1929] = decryptString(-15109, -30720);
    buffer[1930] = decryptString(-15112, 16481);
    buffer[1931] = decryptString(-15111, -19344);
    buffer[1932] = decryptString(-15106, 20387);
    buffer[1933] = decryptString(-15105, -6464);
    buffer[1934] = decryptString(-15108, 30034);
    buffer[1935] = decryptString(-15107, 7010);
    buffer[1936] = decryptString(-15134, -12467);
    buffer[1937] = decryptString(-15133, 6473);
    buffer[1938] = decryptString(-15136, 23466);
    buffer[1939] = decryptString(-15135, 20904);
    buffer[1940] = decryptString(-15130, 12350);
    buffer[1941] = decryptString(-15129, 5956);
    buffer[1942] = decryptString(-15132, -24549);
    buffer[1943] = decryptString(-15131, -20982);
    buffer[1944] = decryptString(-15126, -25845);
    buffer[1945] = decryptString(-15125, -2109);
    buffer[1946] = decryptString(-15128, 1648);
    buffer[1947] = decryptString(-15127, -5819);
    buffer[1948] = decryptString(-15122, 15475);
    buffer[1949] = decryptString(-15121, -9003);
    buffer[1950] = decryptString(-15124, -10455);
    buffer[1951] = decryptString(-15123, -19276);
    buffer[1952] = decryptString(-15150, -6520);
    buffer[1953] = decryptString(-15149, 1993);
    buffer[1954] = decryptString(-15152, 5171);
    buffer[1955] = decryptString(-15151, 12592);
    buffer[1956] = decryptString(-15146, -12467);
    buffer[1957] = decryptString(-15145, -9269);
    buffer[1958] = decryptString(-15148, 12449);
    buffer[1959] = decryptString(-15147, -28528);
    buffer[1960] = decryptString(-15142, -22431);
    buffer[1961] = decryptString(-15141, 15326);
    buffer[1962] = decryptString(-15144, -31848);
    buffer[1963] = decryptString(-15143, -3494);
    buffer[1964] = decryptString(-15138, -19787);
    buffer[1965] = decryptString(-15137, -12304);
    buffer[1966] = decryptString(-15140, 6975);
    buffer[1967] = decryptString(-15139, 24452);
    buffer[1968] = decryptString(-15166, -25320);
    buffer[1969] = decryptString(-15165, -7386);
    buffer[1970] = decryptString(-15168, 15668);
    buffer[1971] = decryptString(-15167, 21161);
    buffer[1972] = decryptString(-15162, 15081);
    buffer[1973] = decryptString(-15161, -4446);
    buffer[1974] = decryptString(-15164, 8139);
    buffer[1975] = decryptString(-15163, -16315);
    buffer[1976] = decryptString(-15158, -27978);
    buffer[1977] = decryptString(-15157, 11205);
    buffer[1978] = decryptString(-15160, -23807);
    buffer[1979] = decryptString(-15159, 20072);
    buffer[1980] = decryptString(-15154, -32621);
    buffer[1981] = decryptString(-15153, 13964);
    buffer[1982] = decryptString(-15156, 5046);
    buffer[1983] = decryptString(-15155, -11098);
    buffer[1984] = decryptString(-15182, -31337);
    buffer[1985] = decryptString(-15181, 22266);
    buffer[1986] = decryptString(-15184, -14709);
    buffer[1987] = decryptString(-15183, -17641);
    buffer[1988] = decryptString(-15178, -121);
    buffer[1989] = decryptString(-15177, 500);
    buffer[1990] = decryptString(-15180, -22621);
    buffer[1991] = decryptString(-15179, 24248);
    buffer[1992] = decryptString(-15174, 30217);
    buffer[1993] = decryptString(-15173, -1492);
    buffer[1994] = decryptString(-15176, -21158);
    buffer[1995] = decryptString(-15175, -41);
    buffer[1996] = decryptString(-15170, 22293);
    buffer[1997] = decryptString(-15169, -21979);
    buffer[1998] = decryptString(-15172, 28306);
    buffer[1999] = decryptString(-15171, 19687);
    buffer[2000] = decryptString(-15198, 20530);
    buffer[2001] = decryptString(-15197, 15115);
    buffer[2002] = decryptString(-15200, 31909);
    buffer[2003] = decryptString(-15199, -15539);
    buffer[2004] = decryptString(-15194, -159);
    buffer[2005] = decryptString(-15193, -30602);
    buffer[2006] = decryptString(-15196, -9482);
    buffer[2007] = decryptString(-15195, 10628);
    buffer[2008] = decryptString(-15190, 20384);
    buffer[2009] = decryptString(-15189, 988);
    buffer[2010] = decryptString(-15192, -16409);
    buffer[2011] = decryptString(-15191, -5262);
    buffer[2012] = decryptString(-15186, 32178);
    buffer[2013] = decryptString(-15185, 5046);
    buffer[2014] = decryptString(-15188, 17241);
    buffer[2015] = decryptString(-15187, 27709);
    buffer[2016] = decryptString(-15214, 17332);
    buffer[2017] = decryptString(-15213, 3266);
    buffer[2018] = decryptString(-15216, 5004);
    buffer[2019] = decryptString(-15215, 19222);
    buffer[2020] = decryptString(-15210, 19289);
    buffer[2021] = decryptString(-15209, 19051);
    buffer[2022] = decryptString(-15212, -3981);
    buffer[2023] = decryptString(-15211, -14898);
    buffer[2024] = decryptString(-15206, -2003);
    buffer[2025] = decryptString(-15205, 14255);
    buffer[2026] = decryptString(-15208, -1829);
    buffer[2027] = decryptString(-15207, 15561);
    buffer[2028] = decryptString(-15202, -17937);
    buffer[2029] = decryptString(-15201, -14860);
    buffer[2030] = decryptString(-15204, 31621);
    buffer[2031] = decryptString(-15203, 8238);
    buffer[2032] = decryptString(-15230, 26793);
    buffer[2033] = decryptString(-15229, 12536);
    buffer[2034] = decryptString(-15232, -29166);
    buffer[2035] = decryptString(-15231, 3095);
    buffer[2036] = decryptString(-15226, 13017);
    buffer[2037] = decryptString(-15225, 25112);
    buffer[2038] = decryptString(-15228, -17660);
    buffer[2039] = decryptString(-15227, 28235);
    buffer[2040] = decryptString(-15222, -7485);
    buffer[2041] = decryptString(-15221, 15516);
    buffer[2042] = decryptString(-15224, -27867);
    buffer[2043] = decryptString(-15223, 2968);
    buffer[2044] = decryptString(-15218, -29168);
    buffer[2045] = decryptString(-15217, 4104);
    buffer[2046] = decryptString(-15220, -15944);
    buffer[2047] = decryptString(-15219, 1254);
    buffer[2048] = decryptString(-13454, 16479);
    buffer[2049] = decryptString(-13453, 27739);
    buffer[2050] = decryptString(-13456, 24625);
    buffer[2051] = decryptString(-13455, -15785);
    buffer[2052] = decryptString(-13450, -23575);
    buffer[2053] = decryptString(-13449, 21542);
    buffer[2054] = decryptString(-13452, -13839);
    buffer[2055] = decryptString(-13451, -8527);
    buffer[2056] = decryptString(-13446, -12205);
    buffer[2057] = decryptString(-13445, 4557);
    buffer[2058] = decryptString(-13448, -25225);
    buffer[2059] = decryptString(-13447, 28998);
    buffer[2060] = decryptString(-13442, -22562);
    buffer[2061] = decryptString(-13441, 5241);
    buffer[2062] = decryptString(-13444, 24269);
    buffer[2063] = decryptString(-13443, -10342);
    buffer[2064] = decryptString(-13470, -588);
    buffer[2065] = decryptString(-13469, 29784);
    buffer[2066] = decryptString(-13472, 21194);
    buffer[2067] = decryptString(-13471, 12357);
    buffer[2068] = decryptString(-13466, -22246);
    buffer[2069] = decryptString(-13465, -21338);
    buffer[2070] = decryptString(-13468, 21968);
    buffer[2071] = decryptString(-13467, 26784);
    buffer[2072] = decryptString(-13462, -16232);
    buffer[2073] = decryptString(-13461, 21176);
    buffer[2074] = decryptString(-13464, -21792);
    buffer[2075] = decryptString(-13463, -32005);
    buffer[2076] = decryptString(-13458, -11054);
    buffer[2077] = decryptString(-13457, -8103);
    buffer[2078] = decryptString(-13460, -25187);
    buffer[2079] = decryptString(-13459, -25659);
    buffer[2080] = decryptString(-13486, 28142);
    buffer[2081] = decryptString(-13485, -29027);
    buffer[2082] = decryptString(-13488, 25323);
    buffer[2083] = decryptString(-13487, -13018);
    buffer[2084] = decryptString(-13482, 27376);
    buffer[2085] = decryptString(-13481, 11636);
    buffer[2086] = decryptString(-13484, 15023);
    buffer[2087] = decryptString(-13483, 6328);
    buffer[2088] = decryptString(-13478, -19663);
    buffer[2089] = decryptString(-13477, -19207);
    buffer[2090] = decryptString(-13480, -11711);
    buffer[2091] = decryptString(-13479, -12546);
    buffer[2092] = decryptString(-13474, -15420);
    buffer[2093] = decryptString(-13473, -26518);
    buffer[2094] = decryptString(-13476, 26109);
    buffer[2095] = decryptString(-13475, -3625);
    buffer[2096] = decryptString(-13502, -13353);
    buffer[2097] = decryptString(-13501, 7930);
    buffer[2098] = decryptString(-13504, 3113);
    buffer[2099] = decryptString(-13503, 7127);
    buffer[2100] = decryptString(-13498, 9458);
    buffer[2101] = decryptString(-13497, -13193);
    buffer[2102] = decryptString(-13500, -7905);
    buffer[2103] = decryptString(-13499, -19777);
    buffer[2104] = decryptString(-13494, 29215);
    buffer[2105] = decryptString(-13493, 25452);
    buffer[2106] = decryptString(-13496, -8319);
    buffer[2107] = decryptString(-13495, 13069);
    buffer[2108] = decryptString(-13490, -17280);
    buffer[2109] = decryptString(-13489, 20968);
    buffer[2110] = decryptString(-13492, 2075);
    buffer[2111] = decryptString(-13491, 20976);
    buffer[2112] = decryptString(-13518, -24026);
    buffer[2113] = decryptString(-13517, 15273);
    buffer[2114] = decryptString(-13520, -15974);
    buffer[2115] = decryptString(-13519, -31540);
    buffer[2116] = decryptString(-13514, 29430);
    buffer[2117] = decryptString(-13513, 26503);
    buffer[2118] = decryptString(-13516, 32463);
    buffer[2119] = decryptString(-13515, 17301);
    buffer[2120] = decryptString(-13510, -30550);
    buffer[2121] = decryptString(-13509, -15567);
    buffer[2122] = decryptString(-13512, 1507);
    buffer[2123] = decryptString(-13511, 31026);
    buffer[2124] = decryptString(-13506, -17284);
    buffer[2125] = decryptString(-13505, 25549);
    buffer[2126] = decryptString(-13508, 32057);
    buffer[2127] = decryptString(-13507, 11196);
    buffer[2128] = decryptString(-13534, -24752);
    buffer[2129] = decryptString(-13533, -18544);
    buffer[2130] = decryptString(-13536, 26761);
    buffer[2131] = decryptString(-13535, 1939);
    buffer[2132] = decryptString(-13530, -17575);
    buffer[2133] = decryptString(-13529, 1469);
    buffer[2134] = decryptString(-13532, -22657);
    buffer[2135] = decryptString(-13531, 31784);
    buffer[2136] = decryptString(-13526, -1913);
    buffer[2137] = decryptString(-13525, 25933);
    buffer[2138] = decryptString(-13528, -23287);
    buffer[2139] = decryptString(-13527, -30481);
    buffer[2140] = decryptString(-13522, -3622);
    buffer[2141] = decryptString(-13521, 316);
    buffer[2142] = decryptString(-13524, 13623);
    buffer[2143] = decryptString(-13523, -128);
    buffer[2144] = decryptString(-13550, -8699);
    buffer[2145] = decryptString(-13549, -9559);
    buffer[2146] = decryptString(-13552, 20257);
    buffer[2147] = decryptString(-13551, -30538);
    buffer[2148] = decryptString(-13546, 22471);
    buffer[2149] = decryptString(-13545, -11874);
    buffer[2150] = decryptString(-13548, 12606);
    buffer[2151] = decryptString(-13547, -15289);
    buffer[2152] = decryptString(-13542, -32600);
    buffer[2153] = decryptString(-13541, 22555);
    buffer[2154] = decryptString(-13544, 862);
    buffer[2155] = decryptString(-13543, 16059);
    buffer[2156] = decryptString(-13538, -28540);
    buffer[2157] = decryptString(-13537, -18473);
    buffer[2158] = decryptString(-13540, 1331);
    buffer[2159] = decryptString(-13539, -20604);
    buffer[2160] = decryptString(-13566, 24637);
    buffer[2161] = decryptString(-13565, 4038);
    buffer[2162] = decryptString(-13568, 26618);
    buffer[2163] = decryptString(-13567, 6465);
    buffer[2164] = decryptString(-13562, -14345);
    buffer[2165] = decryptString(-13561, 19264);
    buffer[2166] = decryptString(-13564, 18975);
    buffer[2167] = decryptString(-13563, -29449);
    buffer[2168] = decryptString(-13558, -6240);
    buffer[2169] = decryptString(-13557, -29110);
    buffer[2170] = decryptString(-13560, 5970);
    buffer[2171] = decryptString(-13559, -17243);
    buffer[2172] = decryptString(-13554, -6053);
    buffer[2173] = decryptString(-13553, -10992);
    buffer[2174] = decryptString(-13556, -14355);
    buffer[2175] = decryptString(-13555, 7451);
    buffer[2176] = decryptString(-13326, 15446);
    buffer[2177] = decryptString(-13325, 23940);
    buffer[2178] = decryptString(-13328, 22221);
    buffer[2179] = decryptString(-13327, -17606);
    buffer[2180] = decryptString(-13322, -22034);
    buffer[2181] = decryptString(-13321, 21254);
    buffer[2182] = decryptString(-13324, 12240);
    buffer[2183] = decryptString(-13323, 5302);
    buffer[2184] = decryptString(-13318, 24855);
    buffer[2185] = decryptString(-13317, -3579);
    buffer[2186] = decryptString(-13320, 6073);
    buffer[2187] = decryptString(-13319, -21758);
    buffer[2188] = decryptString(-13314, -9);
    buffer[2189] = decryptString(-13313, -19726);
    buffer[2190] = decryptString(-13316, 26529);
    buffer[2191] = decryptString(-13315, -31957);
    buffer[2192] = decryptString(-13342, -5970);
    buffer[2193] = decryptString(-13341, -30773);
    buffer[2194] = decryptString(-13344, -5261);
    buffer[2195] = decryptString(-13343, 3272);
    buffer[2196] = decryptString(-13338, 5251);
    buffer[2197] = decryptString(-13337, -1629);
    buffer[2198] = decryptString(-13340, -25323);
    buffer[2199] = decryptString(-13339, -21204);
    buffer[2200] = decryptString(-13334, 27214);
    buffer[2201] = decryptString(-13333, -10452);
    buffer[2202] = decryptString(-13336, 26375);
    buffer[2203] = decryptString(-13335, 24728);
    buffer[2204] = decryptString(-13330, -10638);
    buffer[2205] = decryptString(-13329, -30259);
    buffer[2206] = decryptString(-13332, -31325);
    buffer[2207] = decryptString(-13331, -3613);
    buffer[2208] = decryptString(-13358, -26231);
    buffer[2209] = decryptString(-13357, -20307);
    buffer[2210] = decryptString(-13360, 8061);
    buffer[2211] = decryptString(-13359, -3613);
    buffer[2212] = decryptString(-13354, -6537);
    buffer[2213] = decryptString(-13353, -232);
    buffer[2214] = decryptString(-13356, 10284);
    buffer[2215] = decryptString(-13355, -26560);
    buffer[2216] = decryptString(-13350, 19638);
    buffer[2217] = decryptString(-13349, 30974);
    buffer[2218] = decryptString(-13352, -17610);
    buffer[2219] = decryptString(-13351, -5252);
    buffer[2220] = decryptString(-13346, 16546);
    buffer[2221] = decryptString(-13345, -8183);
    buffer[2222] = decryptString(-13348, 16118);
    buffer[2223] = decryptString(-13347, 27263);
    buffer[2224] = decryptString(-13374, 15873);
    buffer[2225] = decryptString(-13373, 22404);
    buffer[2226] = decryptString(-13376, -4392);
    buffer[2227] = decryptString(-13375, 17512);
    buffer[2228] = decryptString(-13370, -23402);
    buffer[2229] = decryptString(-13369, 22179);
    buffer[2230] = decryptString(-13372, 7207);
    buffer[2231] = decryptString(-13371, 10455);
    buffer[2232] = decryptString(-13366, 14658);
    buffer[2233] = decryptString(-13365, -18416);
    buffer[2234] = decryptString(-13368, 17539);
    buffer[2235] = decryptString(-13367, 30034);
    buffer[2236] = decryptString(-13362, 16426);
    buffer[2237] = decryptString(-13361, -7814);
    buffer[2238] = decryptString(-13364, -31944);
    buffer[2239] = decryptString(-13363, 2926);
    buffer[2240] = decryptString(-13390, 20189);
    buffer[2241] = decryptString(-13389, 32614);
    buffer[2242] = decryptString(-13392, 26557);
    buffer[2243] = decryptString(-13391, -11391);
    buffer[2244] = decryptString(-13386, 23301);
    buffer[2245] = decryptString(-13385, -19365);
    buffer[2246] = decryptString(-13388, 30745);
    buffer[2247] = decryptString(-13387, 10280);
    buffer[2248] = decryptString(-13382, 17469);
    buffer[2249] = decryptString(-13381, -13443);
    buffer[2250] = decryptString(-13384, 18467);
    buffer[2251] = decryptString(-13383, 26560);
    buffer[2252] = decryptString(-13378, 25792);
    buffer[2253] = decryptString(-13377, 26097);
    buffer[2254] = decryptString(-13380, 19997);
    buffer[2255] = decryptString(-13379, 9435);
    buffer[2256] = decryptString(-13406, 12406);
    buffer[2257] = decryptString(-13405, -18655);
    buffer[2258] = decryptString(-13408, -16776);
    buffer[2259] = decryptString(-13407, -974);
    buffer[2260] = decryptString(-13402, -25171);
    buffer[2261] = decryptString(-13401, 1843);
    // Last slot written. Index 2262 sets the minimum buffer length at 2263. Adding a slot beyond
    // it requires a matching increase in the array's size.
    buffer[2262] = decryptString(-13404, -24089);
  }


  /**
   * Holds a shared static lookup table. This method writes entries 2263 through 4517 of it, so any
   * code reading those indices needs this method to have run first.
   */

  /**
   * Because the field is static final, it is assigned exactly once during class initialization.
   * The array it refers to can still be written, which is how initTable fills it. It must be at
   * least 4518 long so that index 4517 exists.
   */

  // Fills entries 2263..4517 of the shared table with decoded strings.
  private static void initTable() {
    // The local is only an alias. Every store below lands in the same array object that buffer
    // refers to, and anyone holding buffer sees the new entries.
    Object[]table = buffer;
    // The first store needs buffer to be non-null and decryptString to return normally. If either
    // fails, the method stops here and no entry in this range is written.
    table [2263] = decryptString(-13403, 32734);
    table [2264] = decryptString(-13398, 13449);
    table [2265] = decryptString(-13397, 18737);
    table [2266] = decryptString(-13400, 29009);
    table [2267] = decryptString(-13399, 19350);
    table [2268] = decryptString(-13394, 9258);
    table [2269] = decryptString(-13393, 28611);
    table [2270] = decryptString(-13396, 4451);
    table [2271] = decryptString(-13395, 26093);
    table [2272] = decryptString(-13422, -5302);
    table [2273] = decryptString(-13421, -31059);
    table [2274] = decryptString(-13424, 22212);
    table [2275] = decryptString(-13423, -25248);
    table [2276] = decryptString(-13418, 3597);
    table [2277] = decryptString(-13417, 29964);
    table [2278] = decryptString(-13420, -28994);
    table [2279] = decryptString(-13419, -19494);
    table [2280] = decryptString(-13414, -6182);
    table [2281] = decryptString(-13413, -8998);
    table [2282] = decryptString(-13416, -7489);
    table [2283] = decryptString(-13415, 5541);
    table [2284] = decryptString(-13410, 13060);
    table [2285] = decryptString(-13409, -30536);
    table [2286] = decryptString(-13412, -29894);
    table [2287] = decryptString(-13411, 12037);
    table [2288] = decryptString(-13438, -24917);
    table [2289] = decryptString(-13437, 26410);
    table [2290] = decryptString(-13440, -2581);
    table [2291] = decryptString(-13439, 30115);
    table [2292] = decryptString(-13434, -7708);
    table [2293] = decryptString(-13433, -20328);
    table [2294] = decryptString(-13436, -17295);
    table [2295] = decryptString(-13435, -7609);
    table [2296] = decryptString(-13430, 8628);
    table [2297] = decryptString(-13429, -4382);
    table [2298] = decryptString(-13432, 12439);
    table [2299] = decryptString(-13431, -5051);
    table [2300] = decryptString(-13426, -343);
    table [2301] = decryptString(-13425, -30489);
    table [2302] = decryptString(-13428, 9828);
    table [2303] = decryptString(-13427, -20085);
    // Index 2304 starts a run of 128 entries, and the first argument moves to a new range around
    // -13710. From here on, each multiple of 128 in the index starts a run like this.
    table [2304] = decryptString(-13710, 10786);
    table [2305] = decryptString(-13709, 19045);
    table [2306] = decryptString(-13712, -30938);
    table [2307] = decryptString(-13711, 13555);
    table [2308] = decryptString(-13706, -21995);
    table [2309] = decryptString(-13705, 12209);
    table [2310] = decryptString(-13708, -31647);
    table [2311] = decryptString(-13707, 32521);
    table [2312] = decryptString(-13702, 11939);
    table [2313] = decryptString(-13701, 3597);
    table [2314] = decryptString(-13704, 18452);
    table [2315] = decryptString(-13703, 19857);
    table [2316] = decryptString(-13698, 18174);
    table [2317] = decryptString(-13697, 17418);
    table [2318] = decryptString(-13700, 1063);
    table [2319] = decryptString(-13699, 16804);
    table [2320] = decryptString(-13726, -12790);
    table [2321] = decryptString(-13725, -4289);
    table [2322] = decryptString(-13728, 20746);
    table [2323] = decryptString(-13727, 10067);
    table [2324] = decryptString(-13722, 24733);
    table [2325] = decryptString(-13721, -29101);
    table [2326] = decryptString(-13724, -3055);
    table [2327] = decryptString(-13723, 17235);
    table [2328] = decryptString(-13718, 100);
    table [2329] = decryptString(-13717, 30556);
    table [2330] = decryptString(-13720, -5061);
    table [2331] = decryptString(-13719, 11467);
    table [2332] = decryptString(-13714, 7849);
    table [2333] = decryptString(-13713, -8487);
    table [2334] = decryptString(-13716, 20894);
    table [2335] = decryptString(-13715, -17448);
    table [2336] = decryptString(-13742, -14941);
    table [2337] = decryptString(-13741, -16494);
    table [2338] = decryptString(-13744, 10914);
    table [2339] = decryptString(-13743, -26272);
    table [2340] = decryptString(-13738, -19522);
    table [2341] = decryptString(-13737, -31319);
    table [2342] = decryptString(-13740, 28568);
    table [2343] = decryptString(-13739, 29495);
    table [2344] = decryptString(-13734, -30055);
    table [2345] = decryptString(-13733, 20116);
    table [2346] = decryptString(-13736, -11519);
    table [2347] = decryptString(-13735, -7439);
    table [2348] = decryptString(-13730, 16740);
    table [2349] = decryptString(-13729, 4872);
    table [2350] = decryptString(-13732, 11737);
    table [2351] = decryptString(-13731, 20937);
    table [2352] = decryptString(-13758, 3239);
    table [2353] = decryptString(-13757, -28143);
    table [2354] = decryptString(-13760, 17600);
    table [2355] = decryptString(-13759, 10258);
    table [2356] = decryptString(-13754, -5473);
    table [2357] = decryptString(-13753, 9982);
    table [2358] = decryptString(-13756, -31108);
    table [2359] = decryptString(-13755, -13652);
    table [2360] = decryptString(-13750, 6371);
    table [2361] = decryptString(-13749, 15149);
    table [2362] = decryptString(-13752, 11605);
    table [2363] = decryptString(-13751, -7108);
    table [2364] = decryptString(-13746, -6204);
    table [2365] = decryptString(-13745, -17687);
    table [2366] = decryptString(-13748, -19412);
    table [2367] = decryptString(-13747, 27091);
    table [2368] = decryptString(-13774, -9729);
    table [2369] = decryptString(-13773, 25874);
    table [2370] = decryptString(-13776, 30562);
    table [2371] = decryptString(-13775, -28585);
    table [2372] = decryptString(-13770, -24667);
    table [2373] = decryptString(-13769, -12083);
    table [2374] = decryptString(-13772, 26168);
    table [2375] = decryptString(-13771, -28797);
    table [2376] = decryptString(-13766, 20498);
    table [2377] = decryptString(-13765, 3920);
    table [2378] = decryptString(-13768, 7132);
    table [2379] = decryptString(-13767, -6804);
    table [2380] = decryptString(-13762, -28196);
    table [2381] = decryptString(-13761, 13184);
    table [2382] = decryptString(-13764, 24584);
    table [2383] = decryptString(-13763, 18483);
    table [2384] = decryptString(-13790, 16638);
    table [2385] = decryptString(-13789, -28202);
    table [2386] = decryptString(-13792, -27160);
    table [2387] = decryptString(-13791, -10967);
    table [2388] = decryptString(-13786, -8934);
    table [2389] = decryptString(-13785, 6494);
    table [2390] = decryptString(-13788, -31684);
    table [2391] = decryptString(-13787, -15319);
    table [2392] = decryptString(-13782, 5783);
    table [2393] = decryptString(-13781, -28923);
    table [2394] = decryptString(-13784, 27268);
    table [2395] = decryptString(-13783, -10720);
    table [2396] = decryptString(-13778, -2339);
    table [2397] = decryptString(-13777, 9073);
    table [2398] = decryptString(-13780, -1668);
    table [2399] = decryptString(-13779, 26783);
    table [2400] = decryptString(-13806, 2105);
    table [2401] = decryptString(-13805, 24136);
    table [2402] = decryptString(-13808, -23639);
    table [2403] = decryptString(-13807, 17121);
    table [2404] = decryptString(-13802, 8584);
    table [2405] = decryptString(-13801, -28753);
    table [2406] = decryptString(-13804, 8909);
    table [2407] = decryptString(-13803, 14900);
    table [2408] = decryptString(-13798, -20586);
    table [2409] = decryptString(-13797, -27991);
    table [2410] = decryptString(-13800, 30957);
    table [2411] = decryptString(-13799, -9092);
    table [2412] = decryptString(-13794, 32298);
    table [2413] = decryptString(-13793, -8165);
    table [2414] = decryptString(-13796, -27396);
    table [2415] = decryptString(-13795, -5957);
    table [2416] = decryptString(-13822, -21788);
    table [2417] = decryptString(-13821, -29015);
    table [2418] = decryptString(-13824, 2113);
    table [2419] = decryptString(-13823, 66);
    table [2420] = decryptString(-13818, 32067);
    table [2421] = decryptString(-13817, 4233);
    table [2422] = decryptString(-13820, 30660);
    table [2423] = decryptString(-13819, -23925);
    table [2424] = decryptString(-13814, -6813);
    table [2425] = decryptString(-13813, -29988);
    table [2426] = decryptString(-13816, -6583);
    table [2427] = decryptString(-13815, 15087);
    table [2428] = decryptString(-13810, 10430);
    table [2429] = decryptString(-13809, -10953);
    table [2430] = decryptString(-13812, 19946);
    table [2431] = decryptString(-13811, -17127);
    // Index 2432 starts the next run of 128. The first argument moves back up to around -13582
    // instead of continuing down from the previous run.
    table [2432] = decryptString(-13582, 5740);
    table [2433] = decryptString(-13581, -18168);
    table [2434] = decryptString(-13584, 25885);
    table [2435] = decryptString(-13583, 12404);
    table [2436] = decryptString(-13578, 16940);
    table [2437] = decryptString(-13577, -3627);
    table [2438] = decryptString(-13580, 17097);
    table [2439] = decryptString(-13579, 5857);
    table [2440] = decryptString(-13574, 8780);
    table [2441] = decryptString(-13573, -29958);
    table [2442] = decryptString(-13576, 3206);
    table [2443] = decryptString(-13575, -9483);
    table [2444] = decryptString(-13570, -12841);
    table [2445] = decryptString(-13569, -16182);
    table [2446] = decryptString(-13572, -20464);
    table [2447] = decryptString(-13571, 5671);
    table [2448] = decryptString(-13598, 1504);
    table [2449] = decryptString(-13597, -21288);
    table [2450] = decryptString(-13600, 5723);
    table [2451] = decryptString(-13599, -22082);
    table [2452] = decryptString(-13594, -4165);
    table [2453] = decryptString(-13593, 10376);
    table [2454] = decryptString(-13596, 25543);
    table [2455] = decryptString(-13595, -20476);
    table [2456] = decryptString(-13590, -1454);
    table [2457] = decryptString(-13589, 4170);
    table [2458] = decryptString(-13592, -24965);
    table [2459] = decryptString(-13591, 10589);
    table [2460] = decryptString(-13586, -15148);
    table [2461] = decryptString(-13585, -14473);
    table [2462] = decryptString(-13588, 19278);
    table [2463] = decryptString(-13587, 20083);
    table [2464] = decryptString(-13614, 16344);
    table [2465] = decryptString(-13613, -11643);
    table [2466] = decryptString(-13616, -3449);
    table [2467] = decryptString(-13615, 11806);
    table [2468] = decryptString(-13610, 6627);
    table [2469] = decryptString(-13609, 27909);
    table [2470] = decryptString(-13612, 4898);
    table [2471] = decryptString(-13611, -2647);
    table [2472] = decryptString(-13606, 26583);
    table [2473] = decryptString(-13605, 25032);
    table [2474] = decryptString(-13608, 15986);
    table [2475] = decryptString(-13607, -16981);
    table [2476] = decryptString(-13602, 8617);
    table [2477] = decryptString(-13601, -18553);
    table [2478] = decryptString(-13604, -9450);
    table [2479] = decryptString(-13603, -24970);
    table [2480] = decryptString(-13630, -2630);
    table [2481] = decryptString(-13629, 5248);
    table [2482] = decryptString(-13632, -23144);
    table [2483] = decryptString(-13631, -7093);
    table [2484] = decryptString(-13626, 18637);
    table [2485] = decryptString(-13625, -3951);
    table [2486] = decryptString(-13628, 740);
    table [2487] = decryptString(-13627, 1261);
    table [2488] = decryptString(-13622, -3662);
    table [2489] = decryptString(-13621, -23364);
    table [2490] = decryptString(-13624, -15813);
    table [2491] = decryptString(-13623, -25010);
    table [2492] = decryptString(-13618, 10339);
    table [2493] = decryptString(-13617, 42);
    table [2494] = decryptString(-13620, 22253);
    table [2495] = decryptString(-13619, 30406);
    table [2496] = decryptString(-13646, 19363);
    table [2497] = decryptString(-13645, 23290);
    table [2498] = decryptString(-13648, 18648);
    table [2499] = decryptString(-13647, 22685);
    table [2500] = decryptString(-13642, -5246);
    table [2501] = decryptString(-13641, -27174);
    table [2502] = decryptString(-13644, 1461);
    table [2503] = decryptString(-13643, -8061);
    table [2504] = decryptString(-13638, -310);
    table [2505] = decryptString(-13637, 3933);
    table [2506] = decryptString(-13640, -445);
    table [2507] = decryptString(-13639, -9853);
    table [2508] = decryptString(-13634, 17407);
    table [2509] = decryptString(-13633, -27116);
    table [2510] = decryptString(-13636, -1025);
    table [2511] = decryptString(-13635, 15218);
    table [2512] = decryptString(-13662, -26285);
    table [2513] = decryptString(-13661, -13977);
    table [2514] = decryptString(-13664, 32736);
    table [2515] = decryptString(-13663, 31785);
    table [2516] = decryptString(-13658, -21516);
    table [2517] = decryptString(-13657, -9557);
    table [2518] = decryptString(-13660, 9040);
    table [2519] = decryptString(-13659, 534);
    table [2520] = decryptString(-13654, -6953);
    table [2521] = decryptString(-13653, 7037);
    table [2522] = decryptString(-13656, -31922);
    table [2523] = decryptString(-13655, -26663);
    table [2524] = decryptString(-13650, -11991);
    table [2525] = decryptString(-13649, 20796);
    table [2526] = decryptString(-13652, 21475);
    table [2527] = decryptString(-13651, 28557);
    table [2528] = decryptString(-13678, -15170);
    table [2529] = decryptString(-13677, 22338);
    table [2530] = decryptString(-13680, 7901);
    table [2531] = decryptString(-13679, 5262);
    table [2532] = decryptString(-13674, -10530);
    table [2533] = decryptString(-13673, -5299);
    table [2534] = decryptString(-13676, -13254);
    table [2535] = decryptString(-13675, -9143);
    table [2536] = decryptString(-13670, -17610);
    table [2537] = decryptString(-13669, 26872);
    table [2538] = decryptString(-13672, 7589);
    table [2539] = decryptString(-13671, 24648);
    table [2540] = decryptString(-13666, 1984);
    table [2541] = decryptString(-13665, -1870);
    table [2542] = decryptString(-13668, 24992);
    table [2543] = decryptString(-13667, 11986);
    table [2544] = decryptString(-13694, 22161);
    table [2545] = decryptString(-13693, -5515);
    table [2546] = decryptString(-13696, 11195);
    table [2547] = decryptString(-13695, -29323);
    table [2548] = decryptString(-13690, -13140);
    table [2549] = decryptString(-13689, -4700);
    table [2550] = decryptString(-13692, 2472);
    table [2551] = decryptString(-13691, -3809);
    table [2552] = decryptString(-13686, 10564);
    table [2553] = decryptString(-13685, 5510);
    table [2554] = decryptString(-13688, 31478);
    table [2555] = decryptString(-13687, 11334);
    table [2556] = decryptString(-13682, -12959);
    table [2557] = decryptString(-13681, 21766);
    table [2558] = decryptString(-13684, -25173);
    table [2559] = decryptString(-13683, 14484);
    // Index 2560 starts a run whose first argument sits around -13966. Runs do not simply
    // alternate between two ranges.
    table [2560] = decryptString(-13966, -9597);
    table [2561] = decryptString(-13965, 588);
    table [2562] = decryptString(-13968, -28752);
    table [2563] = decryptString(-13967, -6554);
    table [2564] = decryptString(-13962, -28843);
    table [2565] = decryptString(-13961, 22758);
    table [2566] = decryptString(-13964, 22309);
    table [2567] = decryptString(-13963, -4333);
    table [2568] = decryptString(-13958, -29105);
    table [2569] = decryptString(-13957, 20957);
    table [2570] = decryptString(-13960, 12618);
    table [2571] = decryptString(-13959, -4195);
    table [2572] = decryptString(-13954, -12299);
    table [2573] = decryptString(-13953, -25201);
    table [2574] = decryptString(-13956, -8205);
    table [2575] = decryptString(-13955, -21717);
    table [2576] = decryptString(-13982, -16257);
    table [2577] = decryptString(-13981, 13368);
    table [2578] = decryptString(-13984, -2661);
    table [2579] = decryptString(-13983, 17807);
    table [2580] = decryptString(-13978, 8684);
    table [2581] = decryptString(-13977, -10162);
    table [2582] = decryptString(-13980, -19819);
    table [2583] = decryptString(-13979, -12006);
    table [2584] = decryptString(-13974, 28743);
    table [2585] = decryptString(-13973, -16484);
    table [2586] = decryptString(-13976, -22407);
    table [2587] = decryptString(-13975, 109);
    table [2588] = decryptString(-13970, -2678);
    table [2589] = decryptString(-13969, -9683);
    table [2590] = decryptString(-13972, 11248);
    table [2591] = decryptString(-13971, -25342);
    table [2592] = decryptString(-13998, 22865);
    table [2593] = decryptString(-13997, 22085);
    table [2594] = decryptString(-14000, 11653);
    table [2595] = decryptString(-13999, -27189);
    table [2596] = decryptString(-13994, 23193);
    table [2597] = decryptString(-13993, -27175);
    table [2598] = decryptString(-13996, 9950);
    table [2599] = decryptString(-13995, 30661);
    table [2600] = decryptString(-13990, -30096);
    table [2601] = decryptString(-13989, -27395);
    table [2602] = decryptString(-13992, 16783);
    table [2603] = decryptString(-13991, 23096);
    table [2604] = decryptString(-13986, -25630);
    table [2605] = decryptString(-13985, 14464);
    table [2606] = decryptString(-13988, -18143);
    table [2607] = decryptString(-13987, 685);
    table [2608] = decryptString(-14014, 4855);
    table [2609] = decryptString(-14013, 29552);
    table [2610] = decryptString(-14016, 4164);
    table [2611] = decryptString(-14015, 30035);
    table [2612] = decryptString(-14010, 16606);
    table [2613] = decryptString(-14009, -22399);
    table [2614] = decryptString(-14012, -10200);
    table [2615] = decryptString(-14011, 2306);
    table [2616] = decryptString(-14006, 13261);
    table [2617] = decryptString(-14005, -4932);
    table [2618] = decryptString(-14008, -19478);
    table [2619] = decryptString(-14007, -6071);
    table [2620] = decryptString(-14002, 5148);
    table [2621] = decryptString(-14001, 23705);
    table [2622] = decryptString(-14004, 25596);
    table [2623] = decryptString(-14003, 17787);
    table [2624] = decryptString(-14030, 5554);
    table [2625] = decryptString(-14029, 14427);
    table [2626] = decryptString(-14032, -26108);
    table [2627] = decryptString(-14031, 11692);
    table [2628] = decryptString(-14026, -9130);
    table [2629] = decryptString(-14025, -28367);
    table [2630] = decryptString(-14028, -9433);
    table [2631] = decryptString(-14027, 28845);
    table [2632] = decryptString(-14022, 30625);
    table [2633] = decryptString(-14021, -1817);
    table [2634] = decryptString(-14024, 21264);
    table [2635] = decryptString(-14023, -623);
    table [2636] = decryptString(-14018, -6910);
    table [2637] = decryptString(-14017, 27899);
    table [2638] = decryptString(-14020, 23905);
    table [2639] = decryptString(-14019, -1295);
    table [2640] = decryptString(-14046, -20143);
    table [2641] = decryptString(-14045, -16268);
    table [2642] = decryptString(-14048, -16856);
    table [2643] = decryptString(-14047, -21025);
    table [2644] = decryptString(-14042, -25633);
    table [2645] = decryptString(-14041, 7572);
    table [2646] = decryptString(-14044, 25786);
    table [2647] = decryptString(-14043, 6965);
    table [2648] = decryptString(-14038, -30545);
    table [2649] = decryptString(-14037, -6575);
    table [2650] = decryptString(-14040, 24334);
    table [2651] = decryptString(-14039, -30348);
    table [2652] = decryptString(-14034, -15877);
    table [2653] = decryptString(-14033, -28810);
    table [2654] = decryptString(-14036, -14590);
    table [2655] = decryptString(-14035, -10947);
    table [2656] = decryptString(-14062, 13131);
    table [2657] = decryptString(-14061, -14950);
    table [2658] = decryptString(-14064, -19907);
    table [2659] = decryptString(-14063, 14001);
    table [2660] = decryptString(-14058, -9791);
    table [2661] = decryptString(-14057, -1269);
    table [2662] = decryptString(-14060, -814);
    table [2663] = decryptString(-14059, 18065);
    table [2664] = decryptString(-14054, 26646);
    table [2665] = decryptString(-14053, -24313);
    table [2666] = decryptString(-14056, -31292);
    table [2667] = decryptString(-14055, 26886);
    table [2668] = decryptString(-14050, 13205);
    table [2669] = decryptString(-14049, 23964);
    table [2670] = decryptString(-14052, -23727);
    table [2671] = decryptString(-14051, 25649);
    table [2672] = decryptString(-14078, -25586);
    table [2673] = decryptString(-14077, -7517);
    table [2674] = decryptString(-14080, 18864);
    table [2675] = decryptString(-14079, 31871);
    table [2676] = decryptString(-14074, -24060);
    table [2677] = decryptString(-14073, -32133);
    table [2678] = decryptString(-14076, 17422);
    table [2679] = decryptString(-14075, -10119);
    table [2680] = decryptString(-14070, -32641);
    table [2681] = decryptString(-14069, 6949);
    table [2682] = decryptString(-14072, 15884);
    table [2683] = decryptString(-14071, -23841);
    table [2684] = decryptString(-14066, -8004);
    table [2685] = decryptString(-14065, 14923);
    table [2686] = decryptString(-14068, 2615);
    table [2687] = decryptString(-14067, -21479);
    table [2688] = decryptString(-13838, 7604);
    table [2689] = decryptString(-13837, 9950);
    table [2690] = decryptString(-13840, -20159);
    table [2691] = decryptString(-13839, 8875);
    table [2692] = decryptString(-13834, 24117);
    table [2693] = decryptString(-13833, -23929);
    table [2694] = decryptString(-13836, 17498);
    table [2695] = decryptString(-13835, 30393);
    table [2696] = decryptString(-13830, 25624);
    table [2697] = decryptString(-13829, 15926);
    table [2698] = decryptString(-13832, 14375);
    table [2699] = decryptString(-13831, -23767);
    table [2700] = decryptString(-13826, -19932);
    table [2701] = decryptString(-13825, -9370);
    table [2702] = decryptString(-13828, 5524);
    table [2703] = decryptString(-13827, -4949);
    table [2704] = decryptString(-13854, 27365);
    table [2705] = decryptString(-13853, -15014);
    table [2706] = decryptString(-13856, 11744);
    table [2707] = decryptString(-13855, -7371);
    table [2708] = decryptString(-13850, 1996);
    table [2709] = decryptString(-13849, -21039);
    table [2710] = decryptString(-13852, 28206);
    table [2711] = decryptString(-13851, -10257);
    table [2712] = decryptString(-13846, 25864);
    table [2713] = decryptString(-13845, -4735);
    table [2714] = decryptString(-13848, -18245);
    table [2715] = decryptString(-13847, 29807);
    table [2716] = decryptString(-13842, -16711);
    table [2717] = decryptString(-13841, -25461);
    table [2718] = decryptString(-13844, 5416);
    table [2719] = decryptString(-13843, 11789);
    table [2720] = decryptString(-13870, -7288);
    table [2721] = decryptString(-13869, -23243);
    table [2722] = decryptString(-13872, 21979);
    table [2723] = decryptString(-13871, -19919);
    table [2724] = decryptString(-13866, 27304);
    table [2725] = decryptString(-13865, -30408);
    table [2726] = decryptString(-13868, 25919);
    table [2727] = decryptString(-13867, 14677);
    table [2728] = decryptString(-13862, -30569);
    table [2729] = decryptString(-13861, -28451);
    table [2730] = decryptString(-13864, -13743);
    table [2731] = decryptString(-13863, -14193);
    table [2732] = decryptString(-13858, 11456);
    table [2733] = decryptString(-13857, 1036);
    table [2734] = decryptString(-13860, 27021);
    table [2735] = decryptString(-13859, -1680);
    table [2736] = decryptString(-13886, -18382);
    table [2737] = decryptString(-13885, 4366);
    table [2738] = decryptString(-13888, -4655);
    table [2739] = decryptString(-13887, 20590);
    table [2740] = decryptString(-13882, -10208);
    table [2741] = decryptString(-13881, -26578);
    table [2742] = decryptString(-13884, 32256);
    table [2743] = decryptString(-13883, 8166);
    table [2744] = decryptString(-13878, -22264);
    table [2745] = decryptString(-13877, 12001);
    table [2746] = decryptString(-13880, -22068);
    table [2747] = decryptString(-13879, -27749);
    table [2748] = decryptString(-13874, -12414);
    table [2749] = decryptString(-13873, -31144);
    table [2750] = decryptString(-13876, 2655);
    table [2751] = decryptString(-13875, -1780);
    table [2752] = decryptString(-13902, -29786);
    table [2753] = decryptString(-13901, 20162);
    table [2754] = decryptString(-13904, -30739);
    table [2755] = decryptString(-13903, -24900);
    table [2756] = decryptString(-13898, -31011);
    table [2757] = decryptString(-13897, -9606);
    table [2758] = decryptString(-13900, 13250);
    table [2759] = decryptString(-13899, 25287);
    table [2760] = decryptString(-13894, 10669);
    table [2761] = decryptString(-13893, 10342);
    table [2762] = decryptString(-13896, -5208);
    table [2763] = decryptString(-13895, -32509);
    table [2764] = decryptString(-13890, 21598);
    table [2765] = decryptString(-13889, -14762);
    table [2766] = decryptString(-13892, 18508);
    table [2767] = decryptString(-13891, -19415);
    table [2768] = decryptString(-13918, -20212);
    table [2769] = decryptString(-13917, 18954);
    table [2770] = decryptString(-13920, 23274);
    table [2771] = decryptString(-13919, 5103);
    table [2772] = decryptString(-13914, 21584);
    table [2773] = decryptString(-13913, 4298);
    table [2774] = decryptString(-13916, -22507);
    table [2775] = decryptString(-13915, 31476);
    table [2776] = decryptString(-13910, 7191);
    table [2777] = decryptString(-13909, -23169);
    table [2778] = decryptString(-13912, -22764);
    table [2779] = decryptString(-13911, -14808);
    table [2780] = decryptString(-13906, 6832);
    table [2781] = decryptString(-13905, 10319);
    table [2782] = decryptString(-13908, 5933);
    table [2783] = decryptString(-13907, -5806);
    table [2784] = decryptString(-13934, 10396);
    table [2785] = decryptString(-13933, -2400);
    table [2786] = decryptString(-13936, 30612);
    table [2787] = decryptString(-13935, -4968);
    table [2788] = decryptString(-13930, -24983);
    table [2789] = decryptString(-13929, 23326);
    table [2790] = decryptString(-13932, -11725);
    table [2791] = decryptString(-13931, 26106);
    table [2792] = decryptString(-13926, 1193);
    table [2793] = decryptString(-13925, 23743);
    table [2794] = decryptString(-13928, 19637);
    table [2795] = decryptString(-13927, -27724);
    table [2796] = decryptString(-13922, 23358);
    table [2797] = decryptString(-13921, 12795);
    table [2798] = decryptString(-13924, -17689);
    table [2799] = decryptString(-13923, -18961);
    table [2800] = decryptString(-13950, -31774);
    table [2801] = decryptString(-13949, -21197);
    table [2802] = decryptString(-13952, 31378);
    table [2803] = decryptString(-13951, 5522);
    table [2804] = decryptString(-13946, -18899);
    table [2805] = decryptString(-13945, -15777);
    table [2806] = decryptString(-13948, 5192);
    table [2807] = decryptString(-13947, 26427);
    table [2808] = decryptString(-13942, 15211);
    table [2809] = decryptString(-13941, -5177);
    table [2810] = decryptString(-13944, -22889);
    table [2811] = decryptString(-13943, -28677);
    table [2812] = decryptString(-13938, -15557);
    table [2813] = decryptString(-13937, 20821);
    table [2814] = decryptString(-13940, 15002);
    table [2815] = decryptString(-13939, 25371);
    // Index 2816 starts a run whose first argument reaches the lowest value in this method, -14336
    // at index 2930.
    table [2816] = decryptString(-14222, 14881);
    table [2817] = decryptString(-14221, -4970);
    table [2818] = decryptString(-14224, 15425);
    table [2819] = decryptString(-14223, -11415);
    table [2820] = decryptString(-14218, -6648);
    table [2821] = decryptString(-14217, -24753);
    table [2822] = decryptString(-14220, 10124);
    table [2823] = decryptString(-14219, 28774);
    table [2824] = decryptString(-14214, -20996);
    table [2825] = decryptString(-14213, -1393);
    table [2826] = decryptString(-14216, 20599);
    table [2827] = decryptString(-14215, 9557);
    table [2828] = decryptString(-14210, 22503);
    table [2829] = decryptString(-14209, -17963);
    table [2830] = decryptString(-14212, -30490);
    table [2831] = decryptString(-14211, 8175);
    table [2832] = decryptString(-14238, -4256);
    table [2833] = decryptString(-14237, -28877);
    table [2834] = decryptString(-14240, -27266);
    table [2835] = decryptString(-14239, 12696);
    table [2836] = decryptString(-14234, -16473);
    table [2837] = decryptString(-14233, 20205);
    table [2838] = decryptString(-14236, -21381);
    table [2839] = decryptString(-14235, 20038);
    table [2840] = decryptString(-14230, -19642);
    table [2841] = decryptString(-14229, -24682);
    table [2842] = decryptString(-14232, -21635);
    table [2843] = decryptString(-14231, 6856);
    table [2844] = decryptString(-14226, 25674);
    table [2845] = decryptString(-14225, 2236);
    table [2846] = decryptString(-14228, 31352);
    table [2847] = decryptString(-14227, 9948);
    table [2848] = decryptString(-14254, -19154);
    table [2849] = decryptString(-14253, -26388);
    table [2850] = decryptString(-14256, -14304);
    table [2851] = decryptString(-14255, 9094);
    table [2852] = decryptString(-14250, -13479);
    table [2853] = decryptString(-14249, 30429);
    table [2854] = decryptString(-14252, 12507);
    table [2855] = decryptString(-14251, 5475);
    table [2856] = decryptString(-14246, -20556);
    table [2857] = decryptString(-14245, 15520);
    table [2858] = decryptString(-14248, -23864);
    table [2859] = decryptString(-14247, 19956);
    table [2860] = decryptString(-14242, 8190);
    table [2861] = decryptString(-14241, 29769);
    table [2862] = decryptString(-14244, 3430);
    table [2863] = decryptString(-14243, -12422);
    table [2864] = decryptString(-14270, -12400);
    table [2865] = decryptString(-14269, 28729);
    table [2866] = decryptString(-14272, -8123);
    table [2867] = decryptString(-14271, 32382);
    table [2868] = decryptString(-14266, 12193);
    table [2869] = decryptString(-14265, 29756);
    table [2870] = decryptString(-14268, -28493);
    table [2871] = decryptString(-14267, -17300);
    table [2872] = decryptString(-14262, 30694);
    table [2873] = decryptString(-14261, 26899);
    table [2874] = decryptString(-14264, 882);
    table [2875] = decryptString(-14263, -12953);
    table [2876] = decryptString(-14258, 29480);
    table [2877] = decryptString(-14257, 29107);
    table [2878] = decryptString(-14260, -21778);
    table [2879] = decryptString(-14259, 9326);
    table [2880] = decryptString(-14286, 8274);
    table [2881] = decryptString(-14285, 27253);
    table [2882] = decryptString(-14288, -29136);
    table [2883] = decryptString(-14287, -12155);
    table [2884] = decryptString(-14282, 10966);
    table [2885] = decryptString(-14281, -26461);
    table [2886] = decryptString(-14284, -14573);
    table [2887] = decryptString(-14283, -7591);
    table [2888] = decryptString(-14278, -26641);
    table [2889] = decryptString(-14277, -13492);
    table [2890] = decryptString(-14280, -30639);
    table [2891] = decryptString(-14279, 18788);
    table [2892] = decryptString(-14274, 14912);
    table [2893] = decryptString(-14273, 23680);
    table [2894] = decryptString(-14276, 15743);
    table [2895] = decryptString(-14275, 28907);
    table [2896] = decryptString(-14302, -5796);
    table [2897] = decryptString(-14301, -10378);
    table [2898] = decryptString(-14304, 28502);
    table [2899] = decryptString(-14303, 1581);
    table [2900] = decryptString(-14298, 25024);
    table [2901] = decryptString(-14297, 8500);
    table [2902] = decryptString(-14300, -30698);
    table [2903] = decryptString(-14299, 5279);
    table [2904] = decryptString(-14294, -29888);
    table [2905] = decryptString(-14293, -10619);
    table [2906] = decryptString(-14296, -3179);
    table [2907] = decryptString(-14295, 19333);
    table [2908] = decryptString(-14290, 2947);
    table [2909] = decryptString(-14289, 17741);
    table [2910] = decryptString(-14292, 28770);
    table [2911] = decryptString(-14291, -28548);
    table [2912] = decryptString(-14318, 23187);
    table [2913] = decryptString(-14317, 6667);
    table [2914] = decryptString(-14320, 27048);
    table [2915] = decryptString(-14319, -7126);
    table [2916] = decryptString(-14314, -6868);
    table [2917] = decryptString(-14313, 5848);
    table [2918] = decryptString(-14316, -28904);
    table [2919] = decryptString(-14315, -19541);
    table [2920] = decryptString(-14310, -435);
    table [2921] = decryptString(-14309, -4329);
    table [2922] = decryptString(-14312, 32228);
    table [2923] = decryptString(-14311, 1028);
    table [2924] = decryptString(-14306, 26121);
    table [2925] = decryptString(-14305, 12898);
    table [2926] = decryptString(-14308, 30818);
    table [2927] = decryptString(-14307, -23876);
    table [2928] = decryptString(-14334, 15998);
    table [2929] = decryptString(-14333, -3974);
    table [2930] = decryptString(-14336, -19880);
    table [2931] = decryptString(-14335, 427);
    table [2932] = decryptString(-14330, 15531);
    table [2933] = decryptString(-14329, -17031);
    table [2934] = decryptString(-14332, -30208);
    table [2935] = decryptString(-14331, -18513);
    table [2936] = decryptString(-14326, -13403);
    table [2937] = decryptString(-14325, -8769);
    table [2938] = decryptString(-14328, 31078);
    table [2939] = decryptString(-14327, -9772);
    table [2940] = decryptString(-14322, -29017);
    table [2941] = decryptString(-14321, 832);
    table [2942] = decryptString(-14324, -31606);
    table [2943] = decryptString(-14323, -9249);
    table [2944] = decryptString(-14094, 29301);
    table [2945] = decryptString(-14093, 22637);
    table [2946] = decryptString(-14096, 30274);
    table [2947] = decryptString(-14095, -28044);
    table [2948] = decryptString(-14090, -991);
    table [2949] = decryptString(-14089, 25557);
    table [2950] = decryptString(-14092, 12301);
    table [2951] = decryptString(-14091, 11479);
    table [2952] = decryptString(-14086, -23704);
    table [2953] = decryptString(-14085, 30472);
    table [2954] = decryptString(-14088, -19281);
    table [2955] = decryptString(-14087, -10562);
    table [2956] = decryptString(-14082, -30646);
    table [2957] = decryptString(-14081, -223);
    table [2958] = decryptString(-14084, -16150);
    table [2959] = decryptString(-14083, -25356);
    table [2960] = decryptString(-14110, 21358);
    table [2961] = decryptString(-14109, -21263);
    table [2962] = decryptString(-14112, 8927);
    table [2963] = decryptString(-14111, 11011);
    table [2964] = decryptString(-14106, -30298);
    table [2965] = decryptString(-14105, -24017);
    table [2966] = decryptString(-14108, 11800);
    table [2967] = decryptString(-14107, -11213);
    table [2968] = decryptString(-14102, -17288);
    table [2969] = decryptString(-14101, 3391);
    table [2970] = decryptString(-14104, 22792);
    table [2971] = decryptString(-14103, -16348);
    table [2972] = decryptString(-14098, 32718);
    table [2973] = decryptString(-14097, 21197);
    table [2974] = decryptString(-14100, -31476);
    table [2975] = decryptString(-14099, -4815);
    table [2976] = decryptString(-14126, -24569);
    table [2977] = decryptString(-14125, 14017);
    table [2978] = decryptString(-14128, 26109);
    table [2979] = decryptString(-14127, 28633);
    table [2980] = decryptString(-14122, 8163);
    table [2981] = decryptString(-14121, -22204);
    table [2982] = decryptString(-14124, 18260);
    table [2983] = decryptString(-14123, 12422);
    table [2984] = decryptString(-14118, -26256);
    table [2985] = decryptString(-14117, -16609);
    table [2986] = decryptString(-14120, -18286);
    table [2987] = decryptString(-14119, 25631);
    table [2988] = decryptString(-14114, 25935);
    table [2989] = decryptString(-14113, 25235);
    table [2990] = decryptString(-14116, -6885);
    table [2991] = decryptString(-14115, 27979);
    table [2992] = decryptString(-14142, -16236);
    table [2993] = decryptString(-14141, -9101);
    table [2994] = decryptString(-14144, 18779);
    table [2995] = decryptString(-14143, 5884);
    table [2996] = decryptString(-14138, 27206);
    table [2997] = decryptString(-14137, -25148);
    table [2998] = decryptString(-14140, -2008);
    table [2999] = decryptString(-14139, 19341);
    table [3000] = decryptString(-14134, -29927);
    table [3001] = decryptString(-14133, -29674);
    table [3002] = decryptString(-14136, -16609);
    table [3003] = decryptString(-14135, 16654);
    table [3004] = decryptString(-14130, 25995);
    table [3005] = decryptString(-14129, -13014);
    table [3006] = decryptString(-14132, -7350);
    table [3007] = decryptString(-14131, 25198);
    table [3008] = decryptString(-14158, 20778);
    table [3009] = decryptString(-14157, -18836);
    table [3010] = decryptString(-14160, 11335);
    table [3011] = decryptString(-14159, -17018);
    table [3012] = decryptString(-14154, -10500);
    table [3013] = decryptString(-14153, 3877);
    table [3014] = decryptString(-14156, 19342);
    table [3015] = decryptString(-14155, -24097);
    table [3016] = decryptString(-14150, -6098);
    table [3017] = decryptString(-14149, 7454);
    table [3018] = decryptString(-14152, -6831);
    table [3019] = decryptString(-14151, 12071);
    table [3020] = decryptString(-14146, 20578);
    table [3021] = decryptString(-14145, -1624);
    table [3022] = decryptString(-14148, -5670);
    table [3023] = decryptString(-14147, 13642);
    table [3024] = decryptString(-14174, -15745);
    table [3025] = decryptString(-14173, -21330);
    table [3026] = decryptString(-14176, 13956);
    table [3027] = decryptString(-14175, -8364);
    table [3028] = decryptString(-14170, -926);
    table [3029] = decryptString(-14169, -19442);
    table [3030] = decryptString(-14172, 1117);
    table [3031] = decryptString(-14171, -18668);
    table [3032] = decryptString(-14166, 31021);
    table [3033] = decryptString(-14165, -8543);
    table [3034] = decryptString(-14168, 22294);
    table [3035] = decryptString(-14167, -15895);
    table [3036] = decryptString(-14162, -23251);
    table [3037] = decryptString(-14161, 12067);
    table [3038] = decryptString(-14164, 24498);
    table [3039] = decryptString(-14163, -29626);
    table [3040] = decryptString(-14190, -3221);
    table [3041] = decryptString(-14189, -1186);
    table [3042] = decryptString(-14192, -10680);
    table [3043] = decryptString(-14191, -27761);
    table [3044] = decryptString(-14186, 11960);
    table [3045] = decryptString(-14185, -15178);
    table [3046] = decryptString(-14188, 1574);
    table [3047] = decryptString(-14187, 3042);
    table [3048] = decryptString(-14182, -15209);
    table [3049] = decryptString(-14181, -28226);
    table [3050] = decryptString(-14184, -24715);
    table [3051] = decryptString(-14183, 10523);
    table [3052] = decryptString(-14178, -26032);
    table [3053] = decryptString(-14177, -3316);
    table [3054] = decryptString(-14180, 13944);
    table [3055] = decryptString(-14179, 20288);
    table [3056] = decryptString(-14206, 28614);
    table [3057] = decryptString(-14205, -2208);
    table [3058] = decryptString(-14208, 7157);
    table [3059] = decryptString(-14207, -11290);
    table [3060] = decryptString(-14202, 13873);
    table [3061] = decryptString(-14201, 16025);
    table [3062] = decryptString(-14204, -24966);
    table [3063] = decryptString(-14203, -21911);
    table [3064] = decryptString(-14198, 1201);
    table [3065] = decryptString(-14197, -9889);
    table [3066] = decryptString(-14200, -4355);
    table [3067] = decryptString(-14199, 20491);
    table [3068] = decryptString(-14194, -28330);
    table [3069] = decryptString(-14193, 23748);
    table [3070] = decryptString(-14196, -7321);
    table [3071] = decryptString(-14195, 20327);
    // Index 3072 starts a run where the first argument moves to around -12430. That is well above
    // every value used for indices 2263 through 3071.
    table [3072] = decryptString(-12430, 31170);
    table [3073] = decryptString(-12429, -4635);
    table [3074] = decryptString(-12432, -3653);
    table [3075] = decryptString(-12431, -18756);
    table [3076] = decryptString(-12426, -16901);
    table [3077] = decryptString(-12425, 22152);
    table [3078] = decryptString(-12428, 30792);
    table [3079] = decryptString(-12427, -8396);
    table [3080] = decryptString(-12422, 19714);
    table [3081] = decryptString(-12421, 21660);
    table [3082] = decryptString(-12424, -8806);
    table [3083] = decryptString(-12423, 11575);
    table [3084] = decryptString(-12418, 21029);
    table [3085] = decryptString(-12417, -25664);
    table [3086] = decryptString(-12420, 16814);
    table [3087] = decryptString(-12419, -3121);
    table [3088] = decryptString(-12446, -19039);
    table [3089] = decryptString(-12445, -10342);
    table [3090] = decryptString(-12448, 452);
    table [3091] = decryptString(-12447, 7380);
    table [3092] = decryptString(-12442, -7028);
    table [3093] = decryptString(-12441, -32589);
    table [3094] = decryptString(-12444, -25409);
    table [3095] = decryptString(-12443, 30557);
    table [3096] = decryptString(-12438, 28520);
    table [3097] = decryptString(-12437, 30915);
    table [3098] = decryptString(-12440, -10730);
    table [3099] = decryptString(-12439, 26168);
    table [3100] = decryptString(-12434, 12342);
    table [3101] = decryptString(-12433, -1418);
    table [3102] = decryptString(-12436, 30999);
    table [3103] = decryptString(-12435, -26305);
    table [3104] = decryptString(-12462, 28341);
    table [3105] = decryptString(-12461, 25094);
    table [3106] = decryptString(-12464, -18290);
    table [3107] = decryptString(-12463, 3059);
    table [3108] = decryptString(-12458, -9926);
    table [3109] = decryptString(-12457, 31005);
    table [3110] = decryptString(-12460, -20521);
    table [3111] = decryptString(-12459, -10211);
    table [3112] = decryptString(-12454, 14887);
    table [3113] = decryptString(-12453, -5449);
    table [3114] = decryptString(-12456, -26226);
    table [3115] = decryptString(-12455, 6920);
    table [3116] = decryptString(-12450, -18271);
    table [3117] = decryptString(-12449, -12911);
    table [3118] = decryptString(-12452, 4983);
    table [3119] = decryptString(-12451, -6022);
    table [3120] = decryptString(-12478, -27184);
    table [3121] = decryptString(-12477, 11245);
    table [3122] = decryptString(-12480, 11252);
    table [3123] = decryptString(-12479, 24733);
    table [3124] = decryptString(-12474, -2690);
    table [3125] = decryptString(-12473, -30346);
    table [3126] = decryptString(-12476, -16151);
    table [3127] = decryptString(-12475, 988);
    table [3128] = decryptString(-12470, 24924);
    table [3129] = decryptString(-12469, -4316);
    table [3130] = decryptString(-12472, -29763);
    table [3131] = decryptString(-12471, 21471);
    table [3132] = decryptString(-12466, 23623);
    table [3133] = decryptString(-12465, 282);
    table [3134] = decryptString(-12468, -16588);
    table [3135] = decryptString(-12467, -20809);
    table [3136] = decryptString(-12494, -19631);
    table [3137] = decryptString(-12493, -8595);
    table [3138] = decryptString(-12496, 3680);
    table [3139] = decryptString(-12495, -8049);
    table [3140] = decryptString(-12490, 29975);
    table [3141] = decryptString(-12489, -8569);
    table [3142] = decryptString(-12492, -19620);
    table [3143] = decryptString(-12491, 22672);
    table [3144] = decryptString(-12486, -9326);
    table [3145] = decryptString(-12485, -30128);
    table [3146] = decryptString(-12488, 17780);
    table [3147] = decryptString(-12487, 7151);
    table [3148] = decryptString(-12482, 29832);
    table [3149] = decryptString(-12481, -25381);
    table [3150] = decryptString(-12484, -21302);
    table [3151] = decryptString(-12483, 20031);
    table [3152] = decryptString(-12510, 1567);
    table [3153] = decryptString(-12509, -8856);
    table [3154] = decryptString(-12512, -27448);
    table [3155] = decryptString(-12511, 30545);
    table [3156] = decryptString(-12506, -8975);
    table [3157] = decryptString(-12505, 6926);
    table [3158] = decryptString(-12508, -24920);
    table [3159] = decryptString(-12507, -6852);
    table [3160] = decryptString(-12502, -14944);
    table [3161] = decryptString(-12501, 12605);
    table [3162] = decryptString(-12504, -23166);
    table [3163] = decryptString(-12503, 651);
    table [3164] = decryptString(-12498, -21849);
    table [3165] = decryptString(-12497, 4854);
    table [3166] = decryptString(-12500, -1301);
    table [3167] = decryptString(-12499, 6003);
    table [3168] = decryptString(-12526, -3929);
    table [3169] = decryptString(-12525, 2308);
    table [3170] = decryptString(-12528, 6776);
    table [3171] = decryptString(-12527, -7349);
    table [3172] = decryptString(-12522, -12326);
    table [3173] = decryptString(-12521, -26977);
    table [3174] = decryptString(-12524, 21758);
    table [3175] = decryptString(-12523, 12933);
    table [3176] = decryptString(-12518, -22898);
    table [3177] = decryptString(-12517, 305);
    table [3178] = decryptString(-12520, 1729);
    table [3179] = decryptString(-12519, -3923);
    table [3180] = decryptString(-12514, -23917);
    table [3181] = decryptString(-12513, -9456);
    table [3182] = decryptString(-12516, -283);
    table [3183] = decryptString(-12515, 27987);
    table [3184] = decryptString(-12542, -17193);
    table [3185] = decryptString(-12541, 27324);
    table [3186] = decryptString(-12544, 23361);
    table [3187] = decryptString(-12543, 24325);
    table [3188] = decryptString(-12538, -20984);
    table [3189] = decryptString(-12537, 20133);
    table [3190] = decryptString(-12540, 14535);
    table [3191] = decryptString(-12539, -28572);
    table [3192] = decryptString(-12534, 17855);
    table [3193] = decryptString(-12533, 8251);
    table [3194] = decryptString(-12536, 26102);
    table [3195] = decryptString(-12535, 12257);
    table [3196] = decryptString(-12530, 15224);
    table [3197] = decryptString(-12529, 4564);
    table [3198] = decryptString(-12532, 30039);
    table [3199] = decryptString(-12531, 24047);
    table [3200] = decryptString(-12302, -18901);
    table [3201] = decryptString(-12301, -6037);
    table [3202] = decryptString(-12304, 15180);
    table [3203] = decryptString(-12303, 13383);
    table [3204] = decryptString(-12298, 12531);
    table [3205] = decryptString(-12297, 7120);
    table [3206] = decryptString(-12300, -26378);
    table [3207] = decryptString(-12299, 6926);
    table [3208] = decryptString(-12294, 6771);
    table [3209] = decryptString(-12293, -16345);
    table [3210] = decryptString(-12296, -12031);
    table [3211] = decryptString(-12295, -31439);
    table [3212] = decryptString(-12290, -27053);
    table [3213] = decryptString(-12289, -2130);
    table [3214] = decryptString(-12292, 18693);
    table [3215] = decryptString(-12291, 1096);
    table [3216] = decryptString(-12318, 29605);
    table [3217] = decryptString(-12317, 19866);
    table [3218] = decryptString(-12320, 7630);
    table [3219] = decryptString(-12319, 1293);
    table [3220] = decryptString(-12314, -25333);
    table [3221] = decryptString(-12313, 14623);
    table [3222] = decryptString(-12316, 3207);
    table [3223] = decryptString(-12315, 7038);
    table [3224] = decryptString(-12310, 18522);
    table [3225] = decryptString(-12309, 13721);
    table [3226] = decryptString(-12312, -24579);
    table [3227] = decryptString(-12311, -22340);
    table [3228] = decryptString(-12306, 16526);
    table [3229] = decryptString(-12305, -25584);
    table [3230] = decryptString(-12308, -20204);
    table [3231] = decryptString(-12307, 11867);
    table [3232] = decryptString(-12334, 20220);
    table [3233] = decryptString(-12333, -24978);
    table [3234] = decryptString(-12336, -14100);
    table [3235] = decryptString(-12335, -21584);
    table [3236] = decryptString(-12330, -15405);
    table [3237] = decryptString(-12329, -27035);
    table [3238] = decryptString(-12332, 32405);
    table [3239] = decryptString(-12331, -24305);
    table [3240] = decryptString(-12326, -4844);
    table [3241] = decryptString(-12325, 7395);
    table [3242] = decryptString(-12328, 5794);
    table [3243] = decryptString(-12327, -22770);
    table [3244] = decryptString(-12322, -2669);
    table [3245] = decryptString(-12321, 12900);
    table [3246] = decryptString(-12324, -22472);
    table [3247] = decryptString(-12323, 20675);
    table [3248] = decryptString(-12350, 31323);
    table [3249] = decryptString(-12349, 24699);
    table [3250] = decryptString(-12352, -15645);
    table [3251] = decryptString(-12351, 593);
    table [3252] = decryptString(-12346, 10393);
    table [3253] = decryptString(-12345, 32750);
    table [3254] = decryptString(-12348, -32421);
    table [3255] = decryptString(-12347, 27982);
    table [3256] = decryptString(-12342, -24201);
    table [3257] = decryptString(-12341, 29796);
    table [3258] = decryptString(-12344, 11010);
    table [3259] = decryptString(-12343, -26123);
    table [3260] = decryptString(-12338, 22205);
    table [3261] = decryptString(-12337, 4954);
    table [3262] = decryptString(-12340, -5798);
    table [3263] = decryptString(-12339, -21953);
    table [3264] = decryptString(-12366, 26922);
    table [3265] = decryptString(-12365, -3207);
    table [3266] = decryptString(-12368, -27922);
    table [3267] = decryptString(-12367, 17267);
    table [3268] = decryptString(-12362, -8267);
    table [3269] = decryptString(-12361, -18678);
    table [3270] = decryptString(-12364, -29875);
    table [3271] = decryptString(-12363, -32510);
    table [3272] = decryptString(-12358, 15093);
    table [3273] = decryptString(-12357, 251);
    table [3274] = decryptString(-12360, -27467);
    table [3275] = decryptString(-12359, -12421);
    table [3276] = decryptString(-12354, -22233);
    table [3277] = decryptString(-12353, -6739);
    table [3278] = decryptString(-12356, 24181);
    table [3279] = decryptString(-12355, 2659);
    table [3280] = decryptString(-12382, 2462);
    table [3281] = decryptString(-12381, -30765);
    table [3282] = decryptString(-12384, -2924);
    table [3283] = decryptString(-12383, -31321);
    table [3284] = decryptString(-12378, -11722);
    table [3285] = decryptString(-12377, -9566);
    table [3286] = decryptString(-12380, -2073);
    table [3287] = decryptString(-12379, 12251);
    table [3288] = decryptString(-12374, 9337);
    table [3289] = decryptString(-12373, -25370);
    table [3290] = decryptString(-12376, 28427);
    table [3291] = decryptString(-12375, 4329);
    table [3292] = decryptString(-12370, -1952);
    table [3293] = decryptString(-12369, 2742);
    table [3294] = decryptString(-12372, -13630);
    table [3295] = decryptString(-12371, 23207);
    table [3296] = decryptString(-12398, -2471);
    table [3297] = decryptString(-12397, 3547);
    table [3298] = decryptString(-12400, 6395);
    table [3299] = decryptString(-12399, -13089);
    table [3300] = decryptString(-12394, 2688);
    table [3301] = decryptString(-12393, -25767);
    table [3302] = decryptString(-12396, -21619);
    table [3303] = decryptString(-12395, -18049);
    table [3304] = decryptString(-12390, -9121);
    table [3305] = decryptString(-12389, 24927);
    table [3306] = decryptString(-12392, 26817);
    table [3307] = decryptString(-12391, -19574);
    table [3308] = decryptString(-12386, -5837);
    table [3309] = decryptString(-12385, -3065);
    table [3310] = decryptString(-12388, -18006);
    table [3311] = decryptString(-12387, -21936);
    table [3312] = decryptString(-12414, -9687);
    table [3313] = decryptString(-12413, -27306);
    table [3314] = decryptString(-12416, 25651);
    table [3315] = decryptString(-12415, -12375);
    table [3316] = decryptString(-12410, -22719);
    table [3317] = decryptString(-12409, -7480);
    table [3318] = decryptString(-12412, 12278);
    table [3319] = decryptString(-12411, 17284);
    table [3320] = decryptString(-12406, -26651);
    table [3321] = decryptString(-12405, -4021);
    table [3322] = decryptString(-12408, -3763);
    table [3323] = decryptString(-12407, 28969);
    table [3324] = decryptString(-12402, -8856);
    table [3325] = decryptString(-12401, -28290);
    table [3326] = decryptString(-12404, 29108);
    table [3327] = decryptString(-12403, 22338);
    table [3328] = decryptString(-12686, -19464);
    table [3329] = decryptString(-12685, -6365);
    table [3330] = decryptString(-12688, 12562);
    table [3331] = decryptString(-12687, -18568);
    table [3332] = decryptString(-12682, 17318);
    table [3333] = decryptString(-12681, -30488);
    table [3334] = decryptString(-12684, 6866);
    table [3335] = decryptString(-12683, 4425);
    table [3336] = decryptString(-12678, 2308);
    table [3337] = decryptString(-12677, 7457);
    table [3338] = decryptString(-12680, 26275);
    table [3339] = decryptString(-12679, -3949);
    table [3340] = decryptString(-12674, 22944);
    table [3341] = decryptString(-12673, 4112);
    table [3342] = decryptString(-12676, -18336);
    table [3343] = decryptString(-12675, -9987);
    table [3344] = decryptString(-12702, 20028);
    table [3345] = decryptString(-12701, -15500);
    table [3346] = decryptString(-12704, -17986);
    table [3347] = decryptString(-12703, 22162);
    table [3348] = decryptString(-12698, -25964);
    table [3349] = decryptString(-12697, 13801);
    table [3350] = decryptString(-12700, -759);
    table [3351] = decryptString(-12699, 15376);
    table [3352] = decryptString(-12694, 28869);
    table [3353] = decryptString(-12693, 22136);
    table [3354] = decryptString(-12696, 10081);
    table [3355] = decryptString(-12695, -18046);
    table [3356] = decryptString(-12690, -7072);
    table [3357] = decryptString(-12689, -23553);
    table [3358] = decryptString(-12692, -4015);
    table [3359] = decryptString(-12691, -23962);
    table [3360] = decryptString(-12718, -1327);
    table [3361] = decryptString(-12717, 18440);
    table [3362] = decryptString(-12720, -29632);
    table [3363] = decryptString(-12719, -32699);
    table [3364] = decryptString(-12714, 14241);
    table [3365] = decryptString(-12713, -21033);
    table [3366] = decryptString(-12716, 16869);
    table [3367] = decryptString(-12715, -21549);
    table [3368] = decryptString(-12710, 30916);
    table [3369] = decryptString(-12709, 29417);
    table [3370] = decryptString(-12712, 229);
    table [3371] = decryptString(-12711, 1701);
    table [3372] = decryptString(-12706, 26477);
    table [3373] = decryptString(-12705, -7663);
    table [3374] = decryptString(-12708, 31421);
    table [3375] = decryptString(-12707, -21811);
    table [3376] = decryptString(-12734, 18243);
    table [3377] = decryptString(-12733, -10031);
    table [3378] = decryptString(-12736, 3748);
    table [3379] = decryptString(-12735, -19324);
    table [3380] = decryptString(-12730, -10339);
    table [3381] = decryptString(-12729, -11155);
    table [3382] = decryptString(-12732, 32458);
    table [3383] = decryptString(-12731, -10326);
    table [3384] = decryptString(-12726, -1089);
    table [3385] = decryptString(-12725, 24482);
    table [3386] = decryptString(-12728, 15486);
    table [3387] = decryptString(-12727, -14867);
    table [3388] = decryptString(-12722, -24073);
    table [3389] = decryptString(-12721, 15162);
    table [3390] = decryptString(-12724, -10322);
    table [3391] = decryptString(-12723, 2485);
    table [3392] = decryptString(-12750, -26874);
    table [3393] = decryptString(-12749, 14514);
    table [3394] = decryptString(-12752, -23728);
    table [3395] = decryptString(-12751, -18763);
    table [3396] = decryptString(-12746, 6926);
    table [3397] = decryptString(-12745, 14791);
    table [3398] = decryptString(-12748, -25956);
    table [3399] = decryptString(-12747, 20873);
    table [3400] = decryptString(-12742, 31798);
    table [3401] = decryptString(-12741, -29792);
    table [3402] = decryptString(-12744, -7855);
    table [3403] = decryptString(-12743, -27152);
    table [3404] = decryptString(-12738, 14891);
    table [3405] = decryptString(-12737, 21650);
    table [3406] = decryptString(-12740, 28889);
    table [3407] = decryptString(-12739, -5225);
    table [3408] = decryptString(-12766, -14805);
    table [3409] = decryptString(-12765, 19899);
    table [3410] = decryptString(-12768, -4886);
    table [3411] = decryptString(-12767, -13800);
    table [3412] = decryptString(-12762, -10444);
    table [3413] = decryptString(-12761, -18027);
    table [3414] = decryptString(-12764, 32740);
    table [3415] = decryptString(-12763, -27149);
    table [3416] = decryptString(-12758, -20140);
    table [3417] = decryptString(-12757, 22502);
    table [3418] = decryptString(-12760, 13591);
    table [3419] = decryptString(-12759, 1755);
    table [3420] = decryptString(-12754, -32204);
    table [3421] = decryptString(-12753, -10974);
    table [3422] = decryptString(-12756, -21026);
    table [3423] = decryptString(-12755, -5214);
    table [3424] = decryptString(-12782, 27868);
    table [3425] = decryptString(-12781, 24803);
    table [3426] = decryptString(-12784, 27185);
    table [3427] = decryptString(-12783, 12735);
    table [3428] = decryptString(-12778, -27680);
    table [3429] = decryptString(-12777, 30974);
    table [3430] = decryptString(-12780, 16969);
    table [3431] = decryptString(-12779, 1651);
    table [3432] = decryptString(-12774, 30854);
    table [3433] = decryptString(-12773, -4641);
    table [3434] = decryptString(-12776, 28528);
    table [3435] = decryptString(-12775, 30445);
    table [3436] = decryptString(-12770, 7404);
    table [3437] = decryptString(-12769, 10505);
    table [3438] = decryptString(-12772, -15309);
    table [3439] = decryptString(-12771, -56);
    table [3440] = decryptString(-12798, 25719);
    table [3441] = decryptString(-12797, 1071);
    table [3442] = decryptString(-12800, 14173);
    table [3443] = decryptString(-12799, -11068);
    table [3444] = decryptString(-12794, -21571);
    table [3445] = decryptString(-12793, -22590);
    table [3446] = decryptString(-12796, 6379);
    table [3447] = decryptString(-12795, 16659);
    table [3448] = decryptString(-12790, 22246);
    table [3449] = decryptString(-12789, -9603);
    table [3450] = decryptString(-12792, -15313);
    table [3451] = decryptString(-12791, 24510);
    table [3452] = decryptString(-12786, 28957);
    table [3453] = decryptString(-12785, 1742);
    table [3454] = decryptString(-12788, 6572);
    table [3455] = decryptString(-12787, -15690);
    table [3456] = decryptString(-12558, 29937);
    table [3457] = decryptString(-12557, 18459);
    table [3458] = decryptString(-12560, 29137);
    table [3459] = decryptString(-12559, 10194);
    table [3460] = decryptString(-12554, -21598);
    table [3461] = decryptString(-12553, -4000);
    table [3462] = decryptString(-12556, -4745);
    table [3463] = decryptString(-12555, 4135);
    table [3464] = decryptString(-12550, 28003);
    table [3465] = decryptString(-12549, 10681);
    table [3466] = decryptString(-12552, 24849);
    table [3467] = decryptString(-12551, -4929);
    table [3468] = decryptString(-12546, 3688);
    table [3469] = decryptString(-12545, -18476);
    table [3470] = decryptString(-12548, 25812);
    table [3471] = decryptString(-12547, 7136);
    table [3472] = decryptString(-12574, -10629);
    table [3473] = decryptString(-12573, -277);
    table [3474] = decryptString(-12576, 9913);
    table [3475] = decryptString(-12575, -2603);
    table [3476] = decryptString(-12570, 4084);
    table [3477] = decryptString(-12569, 6096);
    table [3478] = decryptString(-12572, -500);
    table [3479] = decryptString(-12571, 25251);
    table [3480] = decryptString(-12566, 17905);
    table [3481] = decryptString(-12565, -31500);
    table [3482] = decryptString(-12568, 21979);
    table [3483] = decryptString(-12567, 27370);
    table [3484] = decryptString(-12562, -6181);
    table [3485] = decryptString(-12561, -23956);
    table [3486] = decryptString(-12564, -20206);
    table [3487] = decryptString(-12563, -28983);
    table [3488] = decryptString(-12590, -17071);
    table [3489] = decryptString(-12589, 6158);
    table [3490] = decryptString(-12592, -16971);
    table [3491] = decryptString(-12591, 28920);
    table [3492] = decryptString(-12586, -22128);
    table [3493] = decryptString(-12585, -31600);
    table [3494] = decryptString(-12588, -29570);
    table [3495] = decryptString(-12587, 4865);
    table [3496] = decryptString(-12582, -392);
    table [3497] = decryptString(-12581, 25686);
    table [3498] = decryptString(-12584, -6025);
    table [3499] = decryptString(-12583, 8908);
    table [3500] = decryptString(-12578, 17402);
    table [3501] = decryptString(-12577, -28396);
    table [3502] = decryptString(-12580, -18125);
    table [3503] = decryptString(-12579, 3196);
    table [3504] = decryptString(-12606, -8733);
    table [3505] = decryptString(-12605, 9844);
    table [3506] = decryptString(-12608, -5489);
    table [3507] = decryptString(-12607, 26877);
    table [3508] = decryptString(-12602, -22274);
    table [3509] = decryptString(-12601, 27064);
    table [3510] = decryptString(-12604, -24197);
    table [3511] = decryptString(-12603, -24418);
    table [3512] = decryptString(-12598, -3990);
    table [3513] = decryptString(-12597, 31302);
    table [3514] = decryptString(-12600, 13269);
    table [3515] = decryptString(-12599, -24227);
    table [3516] = decryptString(-12594, -16756);
    table [3517] = decryptString(-12593, 23930);
    table [3518] = decryptString(-12596, 19218);
    table [3519] = decryptString(-12595, 31838);
    table [3520] = decryptString(-12622, 24734);
    table [3521] = decryptString(-12621, 14123);
    table [3522] = decryptString(-12624, 4332);
    table [3523] = decryptString(-12623, -717);
    table [3524] = decryptString(-12618, 4588);
    table [3525] = decryptString(-12617, 12704);
    table [3526] = decryptString(-12620, 1543);
    table [3527] = decryptString(-12619, 32633);
    table [3528] = decryptString(-12614, 31186);
    table [3529] = decryptString(-12613, -23221);
    table [3530] = decryptString(-12616, 23278);
    table [3531] = decryptString(-12615, -2643);
    table [3532] = decryptString(-12610, 30591);
    table [3533] = decryptString(-12609, -21768);
    table [3534] = decryptString(-12612, -11432);
    table [3535] = decryptString(-12611, 25534);
    table [3536] = decryptString(-12638, 18031);
    table [3537] = decryptString(-12637, -8432);
    table [3538] = decryptString(-12640, 28219);
    table [3539] = decryptString(-12639, 11356);
    table [3540] = decryptString(-12634, -3296);
    table [3541] = decryptString(-12633, 16734);
    table [3542] = decryptString(-12636, -24501);
    table [3543] = decryptString(-12635, -31856);
    table [3544] = decryptString(-12630, 4836);
    table [3545] = decryptString(-12629, 14138);
    table [3546] = decryptString(-12632, 18632);
    table [3547] = decryptString(-12631, 14142);
    table [3548] = decryptString(-12626, 16739);
    table [3549] = decryptString(-12625, -1606);
    table [3550] = decryptString(-12628, 10634);
    table [3551] = decryptString(-12627, 22491);
    table [3552] = decryptString(-12654, -29880);
    table [3553] = decryptString(-12653, 19811);
    table [3554] = decryptString(-12656, -11326);
    table [3555] = decryptString(-12655, -131);
    table [3556] = decryptString(-12650, -31461);
    table [3557] = decryptString(-12649, 25924);
    table [3558] = decryptString(-12652, -18586);
    table [3559] = decryptString(-12651, 8389);
    table [3560] = decryptString(-12646, 6808);
    table [3561] = decryptString(-12645, -31642);
    table [3562] = decryptString(-12648, -27596);
    table [3563] = decryptString(-12647, -5062);
    table [3564] = decryptString(-12642, 32375);
    table [3565] = decryptString(-12641, 22522);
    table [3566] = decryptString(-12644, 1462);
    table [3567] = decryptString(-12643, 25468);
    table [3568] = decryptString(-12670, 4792);
    table [3569] = decryptString(-12669, 5908);
    table [3570] = decryptString(-12672, 11251);
    table [3571] = decryptString(-12671, -2085);
    table [3572] = decryptString(-12666, 19080);
    table [3573] = decryptString(-12665, -18119);
    table [3574] = decryptString(-12668, 24408);
    table [3575] = decryptString(-12667, -13694);
    table [3576] = decryptString(-12662, -5966);
    table [3577] = decryptString(-12661, -16592);
    table [3578] = decryptString(-12664, -27083);
    table [3579] = decryptString(-12663, -14034);
    table [3580] = decryptString(-12658, -22238);
    table [3581] = decryptString(-12657, -17338);
    table [3582] = decryptString(-12660, -23697);
    table [3583] = decryptString(-12659, -26535);
    table [3584] = decryptString(-12942, -31825);
    table [3585] = decryptString(-12941, 24347);
    table [3586] = decryptString(-12944, -31780);
    table [3587] = decryptString(-12943, -12383);
    table [3588] = decryptString(-12938, -22823);
    table [3589] = decryptString(-12937, -9538);
    table [3590] = decryptString(-12940, -23375);
    table [3591] = decryptString(-12939, 16113);
    table [3592] = decryptString(-12934, -28948);
    table [3593] = decryptString(-12933, 18122);
    table [3594] = decryptString(-12936, -1171);
    table [3595] = decryptString(-12935, 21206);
    table [3596] = decryptString(-12930, 19340);
    table [3597] = decryptString(-12929, -10607);
    table [3598] = decryptString(-12932, -10470);
    table [3599] = decryptString(-12931, 27634);
    table [3600] = decryptString(-12958, -15319);
    table [3601] = decryptString(-12957, 14643);
    table [3602] = decryptString(-12960, 22838);
    table [3603] = decryptString(-12959, 31948);
    table [3604] = decryptString(-12954, 15475);
    table [3605] = decryptString(-12953, -4280);
    table [3606] = decryptString(-12956, 8378);
    table [3607] = decryptString(-12955, 1287);
    table [3608] = decryptString(-12950, 16854);
    table [3609] = decryptString(-12949, -31094);
    table [3610] = decryptString(-12952, 8922);
    table [3611] = decryptString(-12951, -31222);
    table [3612] = decryptString(-12946, 31894);
    table [3613] = decryptString(-12945, -29847);
    table [3614] = decryptString(-12948, 26018);
    table [3615] = decryptString(-12947, -4116);
    table [3616] = decryptString(-12974, -4200);
    table [3617] = decryptString(-12973, -24631);
    table [3618] = decryptString(-12976, 8548);
    table [3619] = decryptString(-12975, 26240);
    table [3620] = decryptString(-12970, -4270);
    table [3621] = decryptString(-12969, -8194);
    table [3622] = decryptString(-12972, -10014);
    table [3623] = decryptString(-12971, 1870);
    table [3624] = decryptString(-12966, -13773);
    table [3625] = decryptString(-12965, -12028);
    table [3626] = decryptString(-12968, 6324);
    table [3627] = decryptString(-12967, -18682);
    table [3628] = decryptString(-12962, -16405);
    table [3629] = decryptString(-12961, 28546);
    table [3630] = decryptString(-12964, 13049);
    table [3631] = decryptString(-12963, -7967);
    table [3632] = decryptString(-12990, -19202);
    table [3633] = decryptString(-12989, 15064);
    table [3634] = decryptString(-12992, -31864);
    table [3635] = decryptString(-12991, 227);
    table [3636] = decryptString(-12986, -15059);
    table [3637] = decryptString(-12985, -23253);
    table [3638] = decryptString(-12988, 25466);
    table [3639] = decryptString(-12987, -18203);
    table [3640] = decryptString(-12982, -27636);
    table [3641] = decryptString(-12981, 6132);
    table [3642] = decryptString(-12984, -26672);
    table [3643] = decryptString(-12983, 16808);
    table [3644] = decryptString(-12978, 6937);
    table [3645] = decryptString(-12977, -27142);
    table [3646] = decryptString(-12980, 16229);
    table [3647] = decryptString(-12979, 14171);
    table [3648] = decryptString(-13006, -21450);
    table [3649] = decryptString(-13005, -29721);
    table [3650] = decryptString(-13008, -7565);
    table [3651] = decryptString(-13007, -27074);
    table [3652] = decryptString(-13002, 10733);
    table [3653] = decryptString(-13001, -18692);
    table [3654] = decryptString(-13004, 3181);
    table [3655] = decryptString(-13003, 8451);
    table [3656] = decryptString(-12998, 20416);
    table [3657] = decryptString(-12997, -18144);
    table [3658] = decryptString(-13000, 15808);
    table [3659] = decryptString(-12999, 17898);
    table [3660] = decryptString(-12994, 19576);
    table [3661] = decryptString(-12993, 21240);
    table [3662] = decryptString(-12996, -24623);
    table [3663] = decryptString(-12995, 28708);
    table [3664] = decryptString(-13022, -11086);
    table [3665] = decryptString(-13021, -8769);
    table [3666] = decryptString(-13024, -14337);
    table [3667] = decryptString(-13023, -31289);
    table [3668] = decryptString(-13018, -29415);
    table [3669] = decryptString(-13017, 84);
    table [3670] = decryptString(-13020, -5386);
    table [3671] = decryptString(-13019, 572);
    table [3672] = decryptString(-13014, -12938);
    table [3673] = decryptString(-13013, -1849);
    table [3674] = decryptString(-13016, -16261);
    table [3675] = decryptString(-13015, 26216);
    table [3676] = decryptString(-13010, 19768);
    table [3677] = decryptString(-13009, -9848);
    table [3678] = decryptString(-13012, 26921);
    table [3679] = decryptString(-13011, -25593);
    table [3680] = decryptString(-13038, -12479);
    table [3681] = decryptString(-13037, 18204);
    table [3682] = decryptString(-13040, -31717);
    table [3683] = decryptString(-13039, -23638);
    table [3684] = decryptString(-13034, -14359);
    table [3685] = decryptString(-13033, -15915);
    table [3686] = decryptString(-13036, 24772);
    table [3687] = decryptString(-13035, -12233);
    table [3688] = decryptString(-13030, -2044);
    table [3689] = decryptString(-13029, 10149);
    table [3690] = decryptString(-13032, 10623);
    table [3691] = decryptString(-13031, 25088);
    table [3692] = decryptString(-13026, 8052);
    table [3693] = decryptString(-13025, -22861);
    table [3694] = decryptString(-13028, 17715);
    table [3695] = decryptString(-13027, 14852);
    table [3696] = decryptString(-13054, 6153);
    table [3697] = decryptString(-13053, -24534);
    table [3698] = decryptString(-13056, -16551);
    table [3699] = decryptString(-13055, 27658);
    table [3700] = decryptString(-13050, -31724);
    table [3701] = decryptString(-13049, -3622);
    table [3702] = decryptString(-13052, 25311);
    table [3703] = decryptString(-13051, 30946);
    table [3704] = decryptString(-13046, 11113);
    table [3705] = decryptString(-13045, 25963);
    table [3706] = decryptString(-13048, -12725);
    table [3707] = decryptString(-13047, 2528);
    table [3708] = decryptString(-13042, 20412);
    table [3709] = decryptString(-13041, -12602);
    table [3710] = decryptString(-13044, 4794);
    table [3711] = decryptString(-13043, -7699);
    table [3712] = decryptString(-12814, -7057);
    table [3713] = decryptString(-12813, -31496);
    table [3714] = decryptString(-12816, 24119);
    table [3715] = decryptString(-12815, -7992);
    table [3716] = decryptString(-12810, 28460);
    table [3717] = decryptString(-12809, 1598);
    table [3718] = decryptString(-12812, 15643);
    table [3719] = decryptString(-12811, 21097);
    table [3720] = decryptString(-12806, 19543);
    table [3721] = decryptString(-12805, 2513);
    table [3722] = decryptString(-12808, -15418);
    table [3723] = decryptString(-12807, 6573);
    table [3724] = decryptString(-12802, -1300);
    table [3725] = decryptString(-12801, -28585);
    table [3726] = decryptString(-12804, 12329);
    table [3727] = decryptString(-12803, 17413);
    table [3728] = decryptString(-12830, -24597);
    table [3729] = decryptString(-12829, -6301);
    table [3730] = decryptString(-12832, -2643);
    table [3731] = decryptString(-12831, -26186);
    table [3732] = decryptString(-12826, -17127);
    table [3733] = decryptString(-12825, -24485);
    table [3734] = decryptString(-12828, 32686);
    table [3735] = decryptString(-12827, 10988);
    table [3736] = decryptString(-12822, -3319);
    table [3737] = decryptString(-12821, 19660);
    table [3738] = decryptString(-12824, 29266);
    table [3739] = decryptString(-12823, -18083);
    table [3740] = decryptString(-12818, 26197);
    table [3741] = decryptString(-12817, -21906);
    table [3742] = decryptString(-12820, 3217);
    table [3743] = decryptString(-12819, 24686);
    table [3744] = decryptString(-12846, 19444);
    table [3745] = decryptString(-12845, -6877);
    table [3746] = decryptString(-12848, 14326);
    table [3747] = decryptString(-12847, -22102);
    table [3748] = decryptString(-12842, -27429);
    table [3749] = decryptString(-12841, -30081);
    table [3750] = decryptString(-12844, 25502);
    table [3751] = decryptString(-12843, 31334);
    table [3752] = decryptString(-12838, 12222);
    table [3753] = decryptString(-12837, -3537);
    table [3754] = decryptString(-12840, -21063);
    table [3755] = decryptString(-12839, 30404);
    table [3756] = decryptString(-12834, 2405);
    table [3757] = decryptString(-12833, 11423);
    table [3758] = decryptString(-12836, -20625);
    table [3759] = decryptString(-12835, 20505);
    table [3760] = decryptString(-12862, 6482);
    table [3761] = decryptString(-12861, 24513);
    table [3762] = decryptString(-12864, -18222);
    table [3763] = decryptString(-12863, 13529);
    table [3764] = decryptString(-12858, 19286);
    table [3765] = decryptString(-12857, -19919);
    table [3766] = decryptString(-12860, -28356);
    table [3767] = decryptString(-12859, 6652);
    table [3768] = decryptString(-12854, -4077);
    table [3769] = decryptString(-12853, -6790);
    table [3770] = decryptString(-12856, -3828);
    table [3771] = decryptString(-12855, 20281);
    table [3772] = decryptString(-12850, 26802);
    table [3773] = decryptString(-12849, -31654);
    table [3774] = decryptString(-12852, -67);
    table [3775] = decryptString(-12851, -9579);
    table [3776] = decryptString(-12878, 17383);
    table [3777] = decryptString(-12877, 6971);
    table [3778] = decryptString(-12880, -7186);
    table [3779] = decryptString(-12879, -27724);
    table [3780] = decryptString(-12874, 19405);
    table [3781] = decryptString(-12873, 29913);
    table [3782] = decryptString(-12876, 12549);
    table [3783] = decryptString(-12875, -8066);
    table [3784] = decryptString(-12870, -6959);
    table [3785] = decryptString(-12869, 4442);
    table [3786] = decryptString(-12872, 23820);
    table [3787] = decryptString(-12871, 6739);
    table [3788] = decryptString(-12866, 1386);
    table [3789] = decryptString(-12865, -18228);
    table [3790] = decryptString(-12868, 1569);
    table [3791] = decryptString(-12867, -30096);
    table [3792] = decryptString(-12894, 17762);
    table [3793] = decryptString(-12893, 12007);
    table [3794] = decryptString(-12896, -31582);
    table [3795] = decryptString(-12895, 10530);
    table [3796] = decryptString(-12890, 29797);
    table [3797] = decryptString(-12889, -1836);
    table [3798] = decryptString(-12892, 4971);
    table [3799] = decryptString(-12891, 6106);
    table [3800] = decryptString(-12886, 19913);
    table [3801] = decryptString(-12885, 16640);
    table [3802] = decryptString(-12888, -8268);
    table [3803] = decryptString(-12887, -27096);
    table [3804] = decryptString(-12882, -8287);
    table [3805] = decryptString(-12881, -22529);
    table [3806] = decryptString(-12884, -30691);
    table [3807] = decryptString(-12883, -10493);
    table [3808] = decryptString(-12910, -11706);
    table [3809] = decryptString(-12909, -21317);
    table [3810] = decryptString(-12912, -12007);
    table [3811] = decryptString(-12911, 3108);
    table [3812] = decryptString(-12906, -13895);
    table [3813] = decryptString(-12905, -23591);
    table [3814] = decryptString(-12908, -15012);
    table [3815] = decryptString(-12907, 9902);
    table [3816] = decryptString(-12902, -7675);
    table [3817] = decryptString(-12901, 13606);
    table [3818] = decryptString(-12904, 4116);
    table [3819] = decryptString(-12903, 32056);
    table [3820] = decryptString(-12898, -5991);
    table [3821] = decryptString(-12897, -9039);
    table [3822] = decryptString(-12900, -11354);
    table [3823] = decryptString(-12899, -2145);
    table [3824] = decryptString(-12926, -13347);
    table [3825] = decryptString(-12925, -7541);
    table [3826] = decryptString(-12928, -7419);
    table [3827] = decryptString(-12927, -30815);
    table [3828] = decryptString(-12922, -11342);
    table [3829] = decryptString(-12921, -6066);
    table [3830] = decryptString(-12924, 26978);
    table [3831] = decryptString(-12923, -29926);
    table [3832] = decryptString(-12918, 1774);
    table [3833] = decryptString(-12917, -541);
    table [3834] = decryptString(-12920, -15890);
    table [3835] = decryptString(-12919, -18365);
    table [3836] = decryptString(-12914, -23456);
    table [3837] = decryptString(-12913, 5364);
    table [3838] = decryptString(-12916, 4074);
    table [3839] = decryptString(-12915, 12034);
    table [3840] = decryptString(-13198, -6760);
    table [3841] = decryptString(-13197, 15694);
    table [3842] = decryptString(-13200, -19697);
    table [3843] = decryptString(-13199, 1670);
    table [3844] = decryptString(-13194, -30339);
    table [3845] = decryptString(-13193, -29261);
    table [3846] = decryptString(-13196, 4367);
    table [3847] = decryptString(-13195, 25903);
    table [3848] = decryptString(-13190, -28649);
    table [3849] = decryptString(-13189, -4279);
    table [3850] = decryptString(-13192, -25176);
    table [3851] = decryptString(-13191, 24965);
    table [3852] = decryptString(-13186, 30651);
    table [3853] = decryptString(-13185, -18590);
    table [3854] = decryptString(-13188, -9185);
    table [3855] = decryptString(-13187, 11460);
    table [3856] = decryptString(-13214, 31403);
    table [3857] = decryptString(-13213, 13950);
    table [3858] = decryptString(-13216, 1157);
    table [3859] = decryptString(-13215, -27948);
    table [3860] = decryptString(-13210, -13142);
    table [3861] = decryptString(-13209, -3374);
    table [3862] = decryptString(-13212, 2874);
    table [3863] = decryptString(-13211, -20763);
    table [3864] = decryptString(-13206, 30467);
    table [3865] = decryptString(-13205, 21491);
    table [3866] = decryptString(-13208, -302);
    table [3867] = decryptString(-13207, -2447);
    table [3868] = decryptString(-13202, 14828);
    table [3869] = decryptString(-13201, 5607);
    table [3870] = decryptString(-13204, -17665);
    table [3871] = decryptString(-13203, 26047);
    table [3872] = decryptString(-13230, -12489);
    table [3873] = decryptString(-13229, 5792);
    table [3874] = decryptString(-13232, -21835);
    table [3875] = decryptString(-13231, -15179);
    table [3876] = decryptString(-13226, 32383);
    table [3877] = decryptString(-13225, 13424);
    table [3878] = decryptString(-13228, 8179);
    table [3879] = decryptString(-13227, 9680);
    table [3880] = decryptString(-13222, 377);
    table [3881] = decryptString(-13221, -9851);
    table [3882] = decryptString(-13224, 1861);
    table [3883] = decryptString(-13223, -20192);
    table [3884] = decryptString(-13218, -7148);
    table [3885] = decryptString(-13217, -26868);
    table [3886] = decryptString(-13220, 15088);
    table [3887] = decryptString(-13219, -31379);
    table [3888] = decryptString(-13246, -30282);
    table [3889] = decryptString(-13245, 16240);
    table [3890] = decryptString(-13248, -2868);
    table [3891] = decryptString(-13247, -8180);
    table [3892] = decryptString(-13242, -16902);
    table [3893] = decryptString(-13241, 25038);
    table [3894] = decryptString(-13244, 14274);
    table [3895] = decryptString(-13243, 30716);
    table [3896] = decryptString(-13238, 27254);
    table [3897] = decryptString(-13237, 30684);
    table [3898] = decryptString(-13240, -16494);
    table [3899] = decryptString(-13239, -17673);
    table [3900] = decryptString(-13234, 32379);
    table [3901] = decryptString(-13233, -29252);
    table [3902] = decryptString(-13236, 23307);
    table [3903] = decryptString(-13235, 12701);
    table [3904] = decryptString(-13262, -29729);
    table [3905] = decryptString(-13261, -288);
    table [3906] = decryptString(-13264, 20277);
    table [3907] = decryptString(-13263, 19706);
    table [3908] = decryptString(-13258, 5470);
    table [3909] = decryptString(-13257, 4669);
    table [3910] = decryptString(-13260, -12170);
    table [3911] = decryptString(-13259, 9333);
    table [3912] = decryptString(-13254, 20449);
    table [3913] = decryptString(-13253, 31115);
    table [3914] = decryptString(-13256, -3440);
    table [3915] = decryptString(-13255, 19669);
    table [3916] = decryptString(-13250, -23035);
    table [3917] = decryptString(-13249, 16093);
    table [3918] = decryptString(-13252, -23865);
    table [3919] = decryptString(-13251, 14473);
    table [3920] = decryptString(-13278, 25397);
    table [3921] = decryptString(-13277, -5958);
    table [3922] = decryptString(-13280, 21942);
    table [3923] = decryptString(-13279, -15760);
    table [3924] = decryptString(-13274, -3427);
    table [3925] = decryptString(-13273, 32491);
    table [3926] = decryptString(-13276, -2716);
    table [3927] = decryptString(-13275, 7039);
    table [3928] = decryptString(-13270, -14061);
    table [3929] = decryptString(-13269, -29279);
    table [3930] = decryptString(-13272, 16487);
    table [3931] = decryptString(-13271, 22281);
    table [3932] = decryptString(-13266, -8712);
    table [3933] = decryptString(-13265, -6750);
    table [3934] = decryptString(-13268, -23311);
    table [3935] = decryptString(-13267, 25208);
    table [3936] = decryptString(-13294, -15438);
    table [3937] = decryptString(-13293, 13711);
    table [3938] = decryptString(-13296, -10773);
    table [3939] = decryptString(-13295, 4565);
    table [3940] = decryptString(-13290, 29107);
    table [3941] = decryptString(-13289, -16770);
    table [3942] = decryptString(-13292, 9554);
    table [3943] = decryptString(-13291, 10130);
    table [3944] = decryptString(-13286, 31078);
    table [3945] = decryptString(-13285, 28723);
    table [3946] = decryptString(-13288, -20878);
    table [3947] = decryptString(-13287, 3271);
    table [3948] = decryptString(-13282, -2182);
    table [3949] = decryptString(-13281, 25395);
    table [3950] = decryptString(-13284, 31564);
    table [3951] = decryptString(-13283, 25979);
    table [3952] = decryptString(-13310, 21466);
    table [3953] = decryptString(-13309, 24844);
    table [3954] = decryptString(-13312, 8781);
    table [3955] = decryptString(-13311, 22431);
    table [3956] = decryptString(-13306, -18414);
    table [3957] = decryptString(-13305, 27090);
    table [3958] = decryptString(-13308, -7188);
    table [3959] = decryptString(-13307, -16969);
    table [3960] = decryptString(-13302, -22316);
    table [3961] = decryptString(-13301, -27886);
    table [3962] = decryptString(-13304, -7899);
    table [3963] = decryptString(-13303, -30691);
    table [3964] = decryptString(-13298, -26955);
    table [3965] = decryptString(-13297, -16151);
    table [3966] = decryptString(-13300, -11343);
    table [3967] = decryptString(-13299, 2388);
    table [3968] = decryptString(-13070, -15062);
    table [3969] = decryptString(-13069, 23842);
    table [3970] = decryptString(-13072, 19835);
    table [3971] = decryptString(-13071, -3835);
    table [3972] = decryptString(-13066, -23039);
    table [3973] = decryptString(-13065, 4425);
    table [3974] = decryptString(-13068, 16641);
    table [3975] = decryptString(-13067, -22627);
    table [3976] = decryptString(-13062, -1186);
    table [3977] = decryptString(-13061, 13111);
    table [3978] = decryptString(-13064, 14109);
    table [3979] = decryptString(-13063, 31334);
    table [3980] = decryptString(-13058, -5680);
    table [3981] = decryptString(-13057, 132);
    table [3982] = decryptString(-13060, -27759);
    table [3983] = decryptString(-13059, -5409);
    table [3984] = decryptString(-13086, 17666);
    table [3985] = decryptString(-13085, 27389);
    table [3986] = decryptString(-13088, 2179);
    table [3987] = decryptString(-13087, -26274);
    table [3988] = decryptString(-13082, 17238);
    table [3989] = decryptString(-13081, 1020);
    table [3990] = decryptString(-13084, 17011);
    table [3991] = decryptString(-13083, -27499);
    table [3992] = decryptString(-13078, 10097);
    table [3993] = decryptString(-13077, 22072);
    table [3994] = decryptString(-13080, 14048);
    table [3995] = decryptString(-13079, -28959);
    table [3996] = decryptString(-13074, -14898);
    table [3997] = decryptString(-13073, -24374);
    table [3998] = decryptString(-13076, -28573);
    table [3999] = decryptString(-13075, -1720);
    table [4000] = decryptString(-13102, -7815);
    table [4001] = decryptString(-13101, 17042);
    table [4002] = decryptString(-13104, -30597);
    table [4003] = decryptString(-13103, 9878);
    table [4004] = decryptString(-13098, 6304);
    table [4005] = decryptString(-13097, 20486);
    table [4006] = decryptString(-13100, -11126);
    table [4007] = decryptString(-13099, -16994);
    table [4008] = decryptString(-13094, -2118);
    table [4009] = decryptString(-13093, 20608);
    table [4010] = decryptString(-13096, -12611);
    table [4011] = decryptString(-13095, -18246);
    table [4012] = decryptString(-13090, 25781);
    table [4013] = decryptString(-13089, 20232);
    table [4014] = decryptString(-13092, 12231);
    table [4015] = decryptString(-13091, -10258);
    table [4016] = decryptString(-13118, 1922);
    table [4017] = decryptString(-13117, 7197);
    table [4018] = decryptString(-13120, 17486);
    table [4019] = decryptString(-13119, 15872);
    table [4020] = decryptString(-13114, 24253);
    table [4021] = decryptString(-13113, -1386);
    table [4022] = decryptString(-13116, 19626);
    table [4023] = decryptString(-13115, 25145);
    table [4024] = decryptString(-13110, -12666);
    table [4025] = decryptString(-13109, -22244);
    table [4026] = decryptString(-13112, -19164);
    table [4027] = decryptString(-13111, -31);
    table [4028] = decryptString(-13106, -20017);
    table [4029] = decryptString(-13105, -601);
    table [4030] = decryptString(-13108, -387);
    table [4031] = decryptString(-13107, 21635);
    table [4032] = decryptString(-13134, -10524);
    table [4033] = decryptString(-13133, 28857);
    table [4034] = decryptString(-13136, 20859);
    table [4035] = decryptString(-13135, 24328);
    table [4036] = decryptString(-13130, 12824);
    table [4037] = decryptString(-13129, 411);
    table [4038] = decryptString(-13132, -20845);
    table [4039] = decryptString(-13131, -32685);
    table [4040] = decryptString(-13126, -8719);
    table [4041] = decryptString(-13125, -17806);
    table [4042] = decryptString(-13128, -17347);
    table [4043] = decryptString(-13127, -720);
    table [4044] = decryptString(-13122, -12881);
    table [4045] = decryptString(-13121, 4253);
    table [4046] = decryptString(-13124, 18730);
    table [4047] = decryptString(-13123, -242);
    table [4048] = decryptString(-13150, -5443);
    table [4049] = decryptString(-13149, -18943);
    table [4050] = decryptString(-13152, -29976);
    table [4051] = decryptString(-13151, -5575);
    table [4052] = decryptString(-13146, -30685);
    table [4053] = decryptString(-13145, -32465);
    table [4054] = decryptString(-13148, 6319);
    table [4055] = decryptString(-13147, -28838);
    table [4056] = decryptString(-13142, -26023);
    table [4057] = decryptString(-13141, 31583);
    table [4058] = decryptString(-13144, 24613);
    table [4059] = decryptString(-13143, 2710);
    table [4060] = decryptString(-13138, -23568);
    table [4061] = decryptString(-13137, -7733);
    table [4062] = decryptString(-13140, 11374);
    table [4063] = decryptString(-13139, -24353);
    table [4064] = decryptString(-13166, -12850);
    table [4065] = decryptString(-13165, -3885);
    table [4066] = decryptString(-13168, 18350);
    table [4067] = decryptString(-13167, -12166);
    table [4068] = decryptString(-13162, 27847);
    table [4069] = decryptString(-13161, -5929);
    table [4070] = decryptString(-13164, -6433);
    table [4071] = decryptString(-13163, 22827);
    table [4072] = decryptString(-13158, 6629);
    table [4073] = decryptString(-13157, -21542);
    table [4074] = decryptString(-13160, -26717);
    table [4075] = decryptString(-13159, -9678);
    table [4076] = decryptString(-13154, 7435);
    table [4077] = decryptString(-13153, -31893);
    table [4078] = decryptString(-13156, 15715);
    table [4079] = decryptString(-13155, 15363);
    table [4080] = decryptString(-13182, -18918);
    table [4081] = decryptString(-13181, 27230);
    table [4082] = decryptString(-13184, 14149);
    table [4083] = decryptString(-13183, 886);
    table [4084] = decryptString(-13178, 5677);
    table [4085] = decryptString(-13177, 9574);
    table [4086] = decryptString(-13180, -18420);
    table [4087] = decryptString(-13179, -21256);
    table [4088] = decryptString(-13174, -4217);
    table [4089] = decryptString(-13173, 7943);
    table [4090] = decryptString(-13176, 15059);
    table [4091] = decryptString(-13175, -11618);
    table [4092] = decryptString(-13170, 3988);
    table [4093] = decryptString(-13169, 14042);
    table [4094] = decryptString(-13172, 28715);
    table [4095] = decryptString(-13171, 23774);
    // Index 4096 starts a run where the first argument moves to around -11406. It stays in the
    // -11xxx range up to the last entry.
    table [4096] = decryptString(-11406, 31695);
    table [4097] = decryptString(-11405, 21071);
    table [4098] = decryptString(-11408, -10834);
    table [4099] = decryptString(-11407, 21214);
    table [4100] = decryptString(-11402, 24971);
    table [4101] = decryptString(-11401, 8168);
    table [4102] = decryptString(-11404, 13097);
    table [4103] = decryptString(-11403, -3600);
    table [4104] = decryptString(-11398, 13386);
    table [4105] = decryptString(-11397, 31171);
    table [4106] = decryptString(-11400, -6988);
    table [4107] = decryptString(-11399, -23318);
    table [4108] = decryptString(-11394, -32169);
    table [4109] = decryptString(-11393, -7414);
    table [4110] = decryptString(-11396, -28690);
    table [4111] = decryptString(-11395, 31989);
    table [4112] = decryptString(-11422, 28478);
    table [4113] = decryptString(-11421, 14877);
    table [4114] = decryptString(-11424, 20833);
    table [4115] = decryptString(-11423, 5616);
    table [4116] = decryptString(-11418, 32174);
    table [4117] = decryptString(-11417, -30320);
    table [4118] = decryptString(-11420, -13761);
    table [4119] = decryptString(-11419, -6142);
    table [4120] = decryptString(-11414, 13916);
    table [4121] = decryptString(-11413, 27679);
    table [4122] = decryptString(-11416, 22371);
    table [4123] = decryptString(-11415, -22065);
    table [4124] = decryptString(-11410, -15915);
    table [4125] = decryptString(-11409, -20766);
    table [4126] = decryptString(-11412, -28290);
    table [4127] = decryptString(-11411, -9734);
    table [4128] = decryptString(-11438, 15302);
    table [4129] = decryptString(-11437, -4399);
    table [4130] = decryptString(-11440, -18484);
    table [4131] = decryptString(-11439, 9420);
    table [4132] = decryptString(-11434, -12446);
    table [4133] = decryptString(-11433, 5832);
    table [4134] = decryptString(-11436, -14241);
    table [4135] = decryptString(-11435, -23063);
    table [4136] = decryptString(-11430, 17222);
    table [4137] = decryptString(-11429, 9481);
    table [4138] = decryptString(-11432, 31085);
    table [4139] = decryptString(-11431, 28045);
    table [4140] = decryptString(-11426, -23665);
    table [4141] = decryptString(-11425, 24076);
    table [4142] = decryptString(-11428, -542);
    table [4143] = decryptString(-11427, -8322);
    table [4144] = decryptString(-11454, 9054);
    table [4145] = decryptString(-11453, 1216);
    table [4146] = decryptString(-11456, 25456);
    table [4147] = decryptString(-11455, 14736);
    table [4148] = decryptString(-11450, -5531);
    table [4149] = decryptString(-11449, -29501);
    table [4150] = decryptString(-11452, 8271);
    table [4151] = decryptString(-11451, 17347);
    table [4152] = decryptString(-11446, -12918);
    table [4153] = decryptString(-11445, -25301);
    table [4154] = decryptString(-11448, 30334);
    table [4155] = decryptString(-11447, 21320);
    table [4156] = decryptString(-11442, -9758);
    table [4157] = decryptString(-11441, 2758);
    table [4158] = decryptString(-11444, -4773);
    table [4159] = decryptString(-11443, 11800);
    table [4160] = decryptString(-11470, 24367);
    table [4161] = decryptString(-11469, 29833);
    table [4162] = decryptString(-11472, 6914);
    table [4163] = decryptString(-11471, -32210);
    table [4164] = decryptString(-11466, 29681);
    table [4165] = decryptString(-11465, 29303);
    table [4166] = decryptString(-11468, -32706);
    table [4167] = decryptString(-11467, 31382);
    table [4168] = decryptString(-11462, -27030);
    table [4169] = decryptString(-11461, -23638);
    table [4170] = decryptString(-11464, -28899);
    table [4171] = decryptString(-11463, -25783);
    table [4172] = decryptString(-11458, -24337);
    table [4173] = decryptString(-11457, 23293);
    table [4174] = decryptString(-11460, -12565);
    table [4175] = decryptString(-11459, -3100);
    table [4176] = decryptString(-11486, -20090);
    table [4177] = decryptString(-11485, 30083);
    table [4178] = decryptString(-11488, 15074);
    table [4179] = decryptString(-11487, 30192);
    table [4180] = decryptString(-11482, 23593);
    table [4181] = decryptString(-11481, 10392);
    table [4182] = decryptString(-11484, -26489);
    table [4183] = decryptString(-11483, 7844);
    table [4184] = decryptString(-11478, -30108);
    table [4185] = decryptString(-11477, -16892);
    table [4186] = decryptString(-11480, 26426);
    table [4187] = decryptString(-11479, -1221);
    table [4188] = decryptString(-11474, 27121);
    table [4189] = decryptString(-11473, 22689);
    table [4190] = decryptString(-11476, 10438);
    table [4191] = decryptString(-11475, -32198);
    table [4192] = decryptString(-11502, -4394);
    table [4193] = decryptString(-11501, 15431);
    table [4194] = decryptString(-11504, 25729);
    table [4195] = decryptString(-11503, -2384);
    table [4196] = decryptString(-11498, 20301);
    table [4197] = decryptString(-11497, 15002);
    table [4198] = decryptString(-11500, 14879);
    table [4199] = decryptString(-11499, -10236);
    table [4200] = decryptString(-11494, -4323);
    table [4201] = decryptString(-11493, -4640);
    table [4202] = decryptString(-11496, 2236);
    table [4203] = decryptString(-11495, -32464);
    table [4204] = decryptString(-11490, 14074);
    table [4205] = decryptString(-11489, 12208);
    table [4206] = decryptString(-11492, -27462);
    table [4207] = decryptString(-11491, 18588);
    table [4208] = decryptString(-11518, 10855);
    table [4209] = decryptString(-11517, -28099);
    table [4210] = decryptString(-11520, -826);
    table [4211] = decryptString(-11519, -26425);
    table [4212] = decryptString(-11514, 16294);
    table [4213] = decryptString(-11513, 14039);
    table [4214] = decryptString(-11516, 2653);
    table [4215] = decryptString(-11515, 16230);
    table [4216] = decryptString(-11510, 26174);
    table [4217] = decryptString(-11509, 32324);
    table [4218] = decryptString(-11512, -1139);
    table [4219] = decryptString(-11511, 13000);
    table [4220] = decryptString(-11506, -11517);
    table [4221] = decryptString(-11505, -24429);
    table [4222] = decryptString(-11508, 22816);
    table [4223] = decryptString(-11507, 32626);
    table [4224] = decryptString(-11278, 19844);
    table [4225] = decryptString(-11277, 5139);
    table [4226] = decryptString(-11280, 17811);
    table [4227] = decryptString(-11279, -6832);
    table [4228] = decryptString(-11274, 28789);
    table [4229] = decryptString(-11273, 24667);
    table [4230] = decryptString(-11276, -3722);
    table [4231] = decryptString(-11275, 3352);
    table [4232] = decryptString(-11270, 30159);
    table [4233] = decryptString(-11269, -31077);
    table [4234] = decryptString(-11272, 30967);
    table [4235] = decryptString(-11271, -13058);
    table [4236] = decryptString(-11266, 24310);
    table [4237] = decryptString(-11265, -5965);
    table [4238] = decryptString(-11268, 25315);
    table [4239] = decryptString(-11267, 1487);
    table [4240] = decryptString(-11294, -32102);
    table [4241] = decryptString(-11293, -25474);
    table [4242] = decryptString(-11296, 15665);
    table [4243] = decryptString(-11295, -6093);
    table [4244] = decryptString(-11290, -3069);
    table [4245] = decryptString(-11289, 6916);
    table [4246] = decryptString(-11292, 28290);
    table [4247] = decryptString(-11291, 10412);
    table [4248] = decryptString(-11286, 32568);
    table [4249] = decryptString(-11285, -3714);
    table [4250] = decryptString(-11288, -14174);
    table [4251] = decryptString(-11287, 24892);
    table [4252] = decryptString(-11282, 10136);
    table [4253] = decryptString(-11281, 9006);
    table [4254] = decryptString(-11284, -25368);
    table [4255] = decryptString(-11283, -9770);
    table [4256] = decryptString(-11310, 20495);
    table [4257] = decryptString(-11309, -7286);
    table [4258] = decryptString(-11312, 18941);
    table [4259] = decryptString(-11311, 7182);
    table [4260] = decryptString(-11306, -31107);
    table [4261] = decryptString(-11305, 23151);
    table [4262] = decryptString(-11308, 2456);
    table [4263] = decryptString(-11307, -4634);
    table [4264] = decryptString(-11302, 9638);
    table [4265] = decryptString(-11301, 1062);
    table [4266] = decryptString(-11304, 31906);
    table [4267] = decryptString(-11303, -15443);
    table [4268] = decryptString(-11298, -11188);
    table [4269] = decryptString(-11297, 26896);
    table [4270] = decryptString(-11300, 10480);
    table [4271] = decryptString(-11299, -22756);
    table [4272] = decryptString(-11326, 10407);
    table [4273] = decryptString(-11325, 27189);
    table [4274] = decryptString(-11328, -16827);
    table [4275] = decryptString(-11327, -28053);
    table [4276] = decryptString(-11322, -12479);
    table [4277] = decryptString(-11321, 8662);
    table [4278] = decryptString(-11324, 22408);
    table [4279] = decryptString(-11323, 4506);
    table [4280] = decryptString(-11318, 23356);
    table [4281] = decryptString(-11317, 16033);
    table [4282] = decryptString(-11320, -4596);
    table [4283] = decryptString(-11319, -31433);
    table [4284] = decryptString(-11314, 1085);
    table [4285] = decryptString(-11313, -13974);
    table [4286] = decryptString(-11316, -19562);
    table [4287] = decryptString(-11315, 27858);
    table [4288] = decryptString(-11342, -21165);
    table [4289] = decryptString(-11341, -1975);
    table [4290] = decryptString(-11344, -20667);
    table [4291] = decryptString(-11343, 27614);
    table [4292] = decryptString(-11338, -23603);
    table [4293] = decryptString(-11337, 7463);
    table [4294] = decryptString(-11340, 9169);
    table [4295] = decryptString(-11339, -27535);
    table [4296] = decryptString(-11334, 26508);
    table [4297] = decryptString(-11333, -29665);
    table [4298] = decryptString(-11336, -1204);
    table [4299] = decryptString(-11335, 20441);
    table [4300] = decryptString(-11330, -15209);
    table [4301] = decryptString(-11329, 7635);
    table [4302] = decryptString(-11332, 1165);
    table [4303] = decryptString(-11331, 408);
    table [4304] = decryptString(-11358, 20575);
    table [4305] = decryptString(-11357, -7994);
    table [4306] = decryptString(-11360, 12275);
    table [4307] = decryptString(-11359, 12764);
    table [4308] = decryptString(-11354, 25550);
    table [4309] = decryptString(-11353, 12930);
    table [4310] = decryptString(-11356, 25160);
    table [4311] = decryptString(-11355, 12032);
    table [4312] = decryptString(-11350, 4297);
    table [4313] = decryptString(-11349, -12067);
    table [4314] = decryptString(-11352, 1399);
    table [4315] = decryptString(-11351, -19582);
    table [4316] = decryptString(-11346, -13992);
    table [4317] = decryptString(-11345, 13614);
    table [4318] = decryptString(-11348, -2373);
    table [4319] = decryptString(-11347, -15889);
    table [4320] = decryptString(-11374, -30731);
    table [4321] = decryptString(-11373, 27361);
    table [4322] = decryptString(-11376, 27615);
    table [4323] = decryptString(-11375, 23130);
    table [4324] = decryptString(-11370, 19256);
    table [4325] = decryptString(-11369, -27008);
    table [4326] = decryptString(-11372, -31691);
    table [4327] = decryptString(-11371, -6227);
    table [4328] = decryptString(-11366, 26350);
    table [4329] = decryptString(-11365, -29656);
    table [4330] = decryptString(-11368, -23632);
    table [4331] = decryptString(-11367, -243);
    table [4332] = decryptString(-11362, 8962);
    table [4333] = decryptString(-11361, 864);
    table [4334] = decryptString(-11364, -11830);
    table [4335] = decryptString(-11363, -2571);
    table [4336] = decryptString(-11390, 15315);
    table [4337] = decryptString(-11389, 29198);
    table [4338] = decryptString(-11392, -10067);
    table [4339] = decryptString(-11391, 12667);
    table [4340] = decryptString(-11386, -26868);
    table [4341] = decryptString(-11385, 21133);
    table [4342] = decryptString(-11388, 4664);
    table [4343] = decryptString(-11387, 27759);
    table [4344] = decryptString(-11382, -4907);
    table [4345] = decryptString(-11381, 28613);
    table [4346] = decryptString(-11384, 28743);
    table [4347] = decryptString(-11383, 26075);
    table [4348] = decryptString(-11378, 1540);
    table [4349] = decryptString(-11377, -28546);
    table [4350] = decryptString(-11380, -17604);
    table [4351] = decryptString(-11379, -24375);
    // Index 4352 starts a run whose first argument sits around -11662. It is followed by one more
    // run starting at 4480.
    table [4352] = decryptString(-11662, -27608);
    table [4353] = decryptString(-11661, -14002);
    table [4354] = decryptString(-11664, -26374);
    table [4355] = decryptString(-11663, -28779);
    table [4356] = decryptString(-11658, -27887);
    table [4357] = decryptString(-11657, 24077);
    table [4358] = decryptString(-11660, 231);
    table [4359] = decryptString(-11659, 7794);
    table [4360] = decryptString(-11654, -16580);
    table [4361] = decryptString(-11653, -1000);
    table [4362] = decryptString(-11656, 6365);
    table [4363] = decryptString(-11655, -18797);
    table [4364] = decryptString(-11650, 17523);
    table [4365] = decryptString(-11649, -1346);
    table [4366] = decryptString(-11652, 8669);
    table [4367] = decryptString(-11651, -1124);
    table [4368] = decryptString(-11678, -23294);
    table [4369] = decryptString(-11677, 10414);
    table [4370] = decryptString(-11680, -16488);
    table [4371] = decryptString(-11679, 26630);
    table [4372] = decryptString(-11674, -18630);
    table [4373] = decryptString(-11673, 20059);
    table [4374] = decryptString(-11676, -4311);
    table [4375] = decryptString(-11675, -12302);
    table [4376] = decryptString(-11670, 32702);
    table [4377] = decryptString(-11669, -10850);
    table [4378] = decryptString(-11672, -30469);
    table [4379] = decryptString(-11671, 13566);
    table [4380] = decryptString(-11666, -16803);
    table [4381] = decryptString(-11665, 30897);
    table [4382] = decryptString(-11668, -24969);
    table [4383] = decryptString(-11667, -9671);
    table [4384] = decryptString(-11694, -25787);
    table [4385] = decryptString(-11693, 30951);
    table [4386] = decryptString(-11696, -1123);
    table [4387] = decryptString(-11695, 11749);
    table [4388] = decryptString(-11690, -15687);
    table [4389] = decryptString(-11689, 27776);
    table [4390] = decryptString(-11692, -21302);
    table [4391] = decryptString(-11691, -25935);
    table [4392] = decryptString(-11686, -2919);
    table [4393] = decryptString(-11685, 12879);
    table [4394] = decryptString(-11688, -1803);
    table [4395] = decryptString(-11687, 16854);
    table [4396] = decryptString(-11682, -13395);
    table [4397] = decryptString(-11681, -18933);
    table [4398] = decryptString(-11684, -24520);
    table [4399] = decryptString(-11683, -28783);
    table [4400] = decryptString(-11710, 1539);
    table [4401] = decryptString(-11709, -5492);
    table [4402] = decryptString(-11712, -12954);
    table [4403] = decryptString(-11711, -6791);
    table [4404] = decryptString(-11706, 14096);
    table [4405] = decryptString(-11705, -17151);
    table [4406] = decryptString(-11708, -13572);
    table [4407] = decryptString(-11707, 2377);
    table [4408] = decryptString(-11702, 10013);
    table [4409] = decryptString(-11701, -21196);
    table [4410] = decryptString(-11704, -714);
    table [4411] = decryptString(-11703, 26842);
    table [4412] = decryptString(-11698, 21114);
    table [4413] = decryptString(-11697, 1439);
    table [4414] = decryptString(-11700, 12306);
    table [4415] = decryptString(-11699, -2333);
    table [4416] = decryptString(-11726, -8041);
    table [4417] = decryptString(-11725, 20282);
    table [4418] = decryptString(-11728, 27798);
    table [4419] = decryptString(-11727, 5236);
    table [4420] = decryptString(-11722, -27521);
    table [4421] = decryptString(-11721, 32395);
    table [4422] = decryptString(-11724, 16587);
    table [4423] = decryptString(-11723, 1217);
    table [4424] = decryptString(-11718, -26544);
    table [4425] = decryptString(-11717, 20456);
    table [4426] = decryptString(-11720, -23054);
    table [4427] = decryptString(-11719, 22763);
    table [4428] = decryptString(-11714, 18754);
    table [4429] = decryptString(-11713, -22889);
    table [4430] = decryptString(-11716, 14228);
    table [4431] = decryptString(-11715, 15418);
    table [4432] = decryptString(-11742, -22001);
    table [4433] = decryptString(-11741, -28996);
    table [4434] = decryptString(-11744, 30562);
    table [4435] = decryptString(-11743, -3972);
    table [4436] = decryptString(-11738, -14757);
    table [4437] = decryptString(-11737, -11013);
    table [4438] = decryptString(-11740, 17074);
    table [4439] = decryptString(-11739, 16169);
    table [4440] = decryptString(-11734, 2134);
    table [4441] = decryptString(-11733, -16369);
    table [4442] = decryptString(-11736, -24495);
    table [4443] = decryptString(-11735, 2633);
    table [4444] = decryptString(-11730, 16881);
    table [4445] = decryptString(-11729, -13883);
    table [4446] = decryptString(-11732, -4421);
    table [4447] = decryptString(-11731, -24747);
    table [4448] = decryptString(-11758, 27275);
    table [4449] = decryptString(-11757, 955);
    table [4450] = decryptString(-11760, -24538);
    table [4451] = decryptString(-11759, 7511);
    table [4452] = decryptString(-11754, 1640);
    table [4453] = decryptString(-11753, 28320);
    table [4454] = decryptString(-11756, 14622);
    table [4455] = decryptString(-11755, 10046);
    table [4456] = decryptString(-11750, 9935);
    table [4457] = decryptString(-11749, -23114);
    table [4458] = decryptString(-11752, -12191);
    table [4459] = decryptString(-11751, 21587);
    table [4460] = decryptString(-11746, -4998);
    table [4461] = decryptString(-11745, 17371);
    table [4462] = decryptString(-11748, 29386);
    table [4463] = decryptString(-11747, 5639);
    table [4464] = decryptString(-11774, -25402);
    table [4465] = decryptString(-11773, 18364);
    table [4466] = decryptString(-11776, -26966);
    table [4467] = decryptString(-11775, 16347);
    table [4468] = decryptString(-11770, -18203);
    table [4469] = decryptString(-11769, 14055);
    table [4470] = decryptString(-11772, 21133);
    table [4471] = decryptString(-11771, -25775);
    table [4472] = decryptString(-11766, -31302);
    table [4473] = decryptString(-11765, 30712);
    table [4474] = decryptString(-11768, -16043);
    table [4475] = decryptString(-11767, 18951);
    table [4476] = decryptString(-11762, 21181);
    table [4477] = decryptString(-11761, 20213);
    table [4478] = decryptString(-11764, 30522);
    table [4479] = decryptString(-11763, 20081);
    // The final run starts at index 4480 and stops early at 4517, after 38 entries instead of 128.
    table [4480] = decryptString(-11534, -12972);
    table [4481] = decryptString(-11533, -5693);
    table [4482] = decryptString(-11536, -19067);
    table [4483] = decryptString(-11535, 25527);
    table [4484] = decryptString(-11530, -29329);
    table [4485] = decryptString(-11529, 31132);
    table [4486] = decryptString(-11532, 31716);
    table [4487] = decryptString(-11531, -31845);
    table [4488] = decryptString(-11526, 9712);
    table [4489] = decryptString(-11525, -17981);
    table [4490] = decryptString(-11528, -12067);
    table [4491] = decryptString(-11527, -5156);
    table [4492] = decryptString(-11522, -740);
    table [4493] = decryptString(-11521, -9220);
    table [4494] = decryptString(-11524, 31225);
    table [4495] = decryptString(-11523, 28273);
    table [4496] = decryptString(-11550, -19298);
    table [4497] = decryptString(-11549, -25037);
    table [4498] = decryptString(-11552, 27303);
    table [4499] = decryptString(-11551, 29544);
    table [4500] = decryptString(-11546, -30341);
    table [4501] = decryptString(-11545, -19915);
    table [4502] = decryptString(-11548, -15338);
    table [4503] = decryptString(-11547, -24757);
    table [4504] = decryptString(-11542, 7683);
    table [4505] = decryptString(-11541, 1847);
    table [4506] = decryptString(-11544, 1161);
    table [4507] = decryptString(-11543, 12290);
    table [4508] = decryptString(-11538, 20675);
    table [4509] = decryptString(-11537, 16294);
    table [4510] = decryptString(-11540, 10450);
    table [4511] = decryptString(-11539, -13400);
    table [4512] = decryptString(-11566, 6844);
    table [4513] = decryptString(-11565, 12332);
    table [4514] = decryptString(-11568, -14489);
    table [4515] = decryptString(-11567, -1960);
    table [4516] = decryptString(-11562, 13978);
    // This is the highest index written, so buffer needs a length of at least 4518. A shorter
    // array throws ArrayIndexOutOfBoundsException on this line, after indices 2263 through 4516
    // have already been written. Calling initTable again runs every call once more and overwrites
    // each entry in the range.
    table [4517] = decryptString(-11561, -14918);
  }


  /**
   * Resolves classes, fields and methods from per-slot descriptors and caches the results. It also
   * packs call arguments into Object arrays with their primitive types kept.
   */

  /**
   * Each slot holds a String marker until resolved, and afterwards holds the resolved Class, Field
   * or Method.
   */

  /**
   * Resolves the class stored at a slot and caches it. While the slot still holds a String, that
   * String only marks it as unresolved; the name is read from names at the same index. Afterwards
   * the Class replaces the marker, so later calls skip Class.forName.
   */
  private static Class resolveClass(final long key, final long seed) {
    final int index = indexFor(key, seed);
    final Object cached = ArgumentPacker.buffer[index];
    try {
      if (cached instanceof String) {
        final Class resolved = Class.forName(ArgumentPacker.names[index]);
        ArgumentPacker.buffer[index] = resolved;
        return resolved;
      }
    } catch (final Exception e) {
      // The cause is kept only as its text, so ClassNotFoundException and linkage errors surface
      // as a plain RuntimeException.
      throw new RuntimeException(e.toString());
    }
    // Any non-String slot is cast to Class, so an index must only ever be used with one resolver.
    // A slot already holding a Field or Method throws ClassCastException here.
    return (Class) cached;
  }

  /**
   * Only fields declared directly on owner are checked, in whatever order getDeclaredFields
   * returns them. Returns null when none match.
   */
  private static Field findDeclaredField(final Class owner, final String name, final Class type) {
    Field[] fields;
    int i;
    int count;
    Field field;
    for (count = (fields = owner.getDeclaredFields()).length, i = 0; i < count; ++i) {
      field = fields[i];
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  /**
   * Searches owner, then its interfaces depth-first in declaration order. The first match wins, so
   * a field on an earlier interface hides one with the same name and type on a later one.
   */
  private static Field findField(final Class owner, final String name, final Class type) {
    Field field = findDeclaredField(owner, name, type);
    if (field != null) {
      return field;
    }
    final Class[] interfaces;
    if ((interfaces = owner.getInterfaces()) != null) {
      for (int count = interfaces.length, i = 0; i < count; ++i) {
        if ((field = findField(interfaces[i], name, type)) != null) {
          return field;
        }
      }
    }
    return null;
  }

  /**
   * Resolves the field described at a slot and caches the Field in place of the String marker.
   * Nested class keys are resolved with seed 0, regardless of the seed given here.
   */
  public static Field resolveField(final long key, final long seed) {
    final int index = indexFor(key, seed);
    final Object cached = ArgumentPacker.buffer[index];
    if (cached instanceof String) {
      // Descriptor parts (owner, name, type) are separated by '\b'; class keys are base 36
      final String descriptor = ArgumentPacker.names[index];
      final int ownerEnd = descriptor.indexOf(8);
      // Base-36 example: the owner token "a" parses to key 10 and a type token "z" parses to 35.
      final Class owner = resolveClass(Long.parseLong(descriptor.substring(0, ownerEnd), 36), 0L);
      final int nameStart = ownerEnd + 1;
      final int nameEnd = descriptor.indexOf(8, nameStart);
      final String fieldName = descriptor.substring(nameStart, nameEnd);
      final int typeStart = nameEnd + 1;
      final Class type = resolveClass(Long.parseLong(descriptor.substring(typeStart), 36), 0L);
      for (Class current = owner; ; ) {
        Field field;
        // Name and type must both match exactly; the type is compared by identity, so a field
        // whose type is only assignable to the requested one is skipped.
        if ((field = findDeclaredField(current, fieldName, type)) != null) {
          ArgumentPacker.buffer[index] = field;
          return field;
        }
        final Class[] interfaces;
        if ((interfaces = current.getInterfaces()) != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            if ((field = findField(interfaces[i], fieldName, type)) != null) {
              ArgumentPacker.buffer[index] = field;
              return field;
            }
          }
        }
        // The check is by name, so the search stops at java.lang.Object after that class and its
        // interfaces have been tried.
        if (current.getName().equals("java.lang.Object")) {
          final StringBuffer message = new StringBuffer();
          // The message reads "NoSuchFieldException in <owner> <type> <name>" and is thrown as a
          // plain RuntimeException.
          message.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(fieldName);
          throw new RuntimeException(message.toString());
        }
        // A class with no superclass makes the walk continue at the class resolved from this fixed
        // key. The loop ends only by returning a field or by throwing at a class named
        // java.lang.Object, so the chain must lead there.
        if ((current = current.getSuperclass()) == null) {
          current = resolveClass(139748103751001L, 0L);
        }
      }
    }
    return (Field) cached;
  }

  /**
   * Only methods declared directly on owner are checked; returns null when none match.
   */
  private static Method findDeclaredMethod(final Class owner, final String name, final Class returnType, final int paramCount, final Class[] paramTypes) {
    Method[] methods;
    int i;
    int count;
    Method method;
    Class[] parameters;
    for (count = (methods = owner.getDeclaredMethods()).length, i = 0; i < count; ++i) {
      method = methods[i];
      // The match needs the same name, the identical return type, the same parameter count and
      // identical parameter types in order. Covariant or widened signatures do not match.
      if (method.getName().equals(name) && method.getReturnType() == returnType && (parameters = method.getParameterTypes()).length == paramCount) {
        boolean matches = true;
        for (int j = 0; j < paramCount; ++j) {
          // paramTypes must hold at least paramCount entries; the callers always pass an array of
          // exactly that length.
          if (parameters[j] != paramTypes[j]) {
            matches = false;
            break;
          }
        }
        if (matches) {
          return method;
        }
      }
    }
    return null;
  }

  /**
   * Declared methods first, then each interface and its superinterfaces depth-first; the first
   * match is returned.
   */
  private static Method findMethod(final Class owner, final String name, final Class returnType, final int paramCount, final Class[] paramTypes) {
    Method method = findDeclaredMethod(owner, name, returnType, paramCount, paramTypes);
    if (method != null) {
      return method;
    }
    final Class[] interfaces;
    if ((interfaces = owner.getInterfaces()) != null) {
      for (int count = interfaces.length, i = 0; i < count; ++i) {
        if ((method = findMethod(interfaces[i], name, returnType, paramCount, paramTypes)) != null) {
          return method;
        }
      }
    }
    return null;
  }

  /**
   * Resolves the method described at a slot: owner key, name, parameter type keys, then the return
   * type key, all separated by '\b'. The first successful lookup replaces the String marker with
   * the Method.
   */
  public static Method resolveMethod(final long key, final long seed) {
    final int index = indexFor(key, seed);
    final Object cached = ArgumentPacker.buffer[index];
    if (cached instanceof String) {
      final String descriptor = ArgumentPacker.names[index];
      final int ownerEnd = descriptor.indexOf(8);
      final Class owner = resolveClass(Long.parseLong(descriptor.substring(0, ownerEnd), 36), 0L);
      final int nameStart = ownerEnd + 1;
      final int nameEnd = descriptor.indexOf(8, nameStart);
      final String methodName = descriptor.substring(nameStart, nameEnd);
      // Each type after the name ends with '\b'; the parameter types come first, the return type last
      int typeCount = -1;
      int separator = nameEnd;
      do {
        ++typeCount;
      } while ((separator = descriptor.indexOf(8, separator + 1)) > -1);
      final int paramCount = typeCount - 1;
      final Class[] paramTypes = new Class[paramCount];
      Class returnType = null;
      int tokenStart = nameEnd + 1;
      for (int i = 0; i < typeCount; ++i) {
        final int tokenEnd = descriptor.indexOf(8, tokenStart);
        // Every token is resolved into returnType, so after the loop it holds the last token. The
        // earlier tokens are also copied into paramTypes in order.
        returnType = resolveClass(Long.parseLong(descriptor.substring(tokenStart, tokenEnd), 36), 0L);
        if (i < paramCount) {
          paramTypes[i] = returnType;
        }
        tokenStart = tokenEnd + 1;
      }
      // First pass walks only the class chain and checks declared methods. A matching method
      // declared on any class in the chain is found before any interface method, because
      // interfaces are searched only in the second pass.
      for (Class candidate = owner; ; ) {
        final Method method;
        if ((method = findDeclaredMethod(candidate, methodName, returnType, paramCount, paramTypes)) != null) {
          ArgumentPacker.buffer[index] = method;
          return method;
        }
        if (candidate.getName().equals("java.lang.Object")) {
          break;
        }
        if ((candidate = candidate.getSuperclass()) == null) {
          candidate = resolveClass(139748103751001L, 0L);
        }
      }
      // Second pass visits each class in the chain again and searches its interfaces depth-first,
      // including superinterfaces. The loop exits only by returning a method or by reaching a
      // class named java.lang.Object.
      Class current = owner;
      while (true) {
        final Class[] interfaces;
        if ((interfaces = current.getInterfaces()) != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            final Method method;
            if ((method = findMethod(interfaces[i], methodName, returnType, paramCount, paramTypes)) != null) {
              ArgumentPacker.buffer[index] = method;
              return method;
            }
          }
        }
        if (current.getName().equals("java.lang.Object")) {
          break;
        }
        if ((current = current.getSuperclass()) == null) {
          current = resolveClass(139748103751001L, 0L);
        }
      }
      final StringBuffer message = new StringBuffer();
      // Example message: "NoSuchMethodException in Owner R m(A, B)". With no parameters it ends in
      // "m()".
      message.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
      int i = 0;
      while (i < paramCount) {
        message.append(paramTypes[i].getName());
        // The separator goes only between names, so no trailing ", " is left before ')'.
        if (++i < paramCount) {
          message.append(", ");
        }
      }
      message.append(')');
      throw new RuntimeException(message.toString());
    }
    return (Method) cached;
  }

  /**
   * The packArgs overloads box each primitive by its declared parameter type, so the array element
   * types follow the overload chosen at compile time, not the runtime value. For example,
   * packArgs(obj, 5) picks (Object, int) and stores an Integer, while packArgs(obj, 5L) picks
   * (Object, long) and stores a Long.
   */
  public static Object[] packArgs(final Object first) {
    return new Object[]{
      first
    };
  }

  /**
   * An int argument passed here widens to long first, so element 1 is always a Long.
   */
  public static Object[] packArgs(final Object first, final long second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final long first) {
    return new Object[]{
      first
    };
  }

  /**
   * A new empty array is returned on every call.
   */
  public static Object[] packArgs() {
    return new Object[0];
  }

  public static Object[] packArgs(final Object first, final Object second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final int first) {
    return new Object[]{
      first
    };
  }

  public static Object[] packArgs(final boolean first) {
    return new Object[]{
      first
    };
  }

  /**
   * The byte parameter keeps its value as a Byte; with an int-only overload it would box as an
   * Integer instead. The array for (7, (byte) 1, x, 9) holds Integer, Byte, the object, Integer.
   */
  public static Object[] packArgs(final int first, final byte second, final Object third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final Object fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final Object second, final byte third, final Object fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final long first, final long second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final long first, final Object second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final int first, final Object second, final Object third, final byte fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final byte third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final long second, final Object third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final Object fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final long second, final Object third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final boolean first, final long second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final boolean second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final long fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final long fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final Object fourth, final int fifth, final Object sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final long first, final Object second, final boolean third, final boolean fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final Object fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final int first, final byte second, final Object third, final boolean fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final long first, final boolean second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final boolean second, final boolean third, final long fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final boolean fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final int first, final byte second, final boolean third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final long fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final boolean first, final Object second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final boolean second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth, final boolean fifth, final boolean sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final boolean third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final int second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final long first, final Object second, final int third, final Object fourth, final long fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final int fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  /**
   * Argument order is preserved exactly, so the callers' positions must line up with the target
   * method's parameter order.
   */
  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final long sixth, final Object seventh,
      final long eighth, final boolean ninth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth, ninth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final int third, final Object fourth, final long fifth, final long sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final int fourth, final Object fifth, final long sixth, final Object seventh,
      final Object eighth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final Object fifth, final int sixth, final int seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final boolean third, final long fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final Object fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final long sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final Object fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final int fifth, final int sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final Object fourth, final byte fifth, final Object sixth, final int seventh,
      final int eighth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final Object third, final byte fourth, final int fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final int third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final long fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final int fourth, final Object fifth, final long sixth, final int seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final int third, final long fourth, final Object fifth, final long sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final boolean fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final byte third, final int fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final long sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final int fifth, final byte sixth, final Object seventh,
      final Object eighth, final int ninth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth, ninth
    };
  }

  public static Object[] packArgs(final boolean first, final boolean second, final boolean third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth, final boolean fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final long fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final long fourth, final long fifth, final Object sixth, final Object seventh,
      final Object eighth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth
    };
  }

  /**
   * Eleven arguments in, eleven elements out. Each primitive position is boxed as its own wrapper:
   * long as Long, int as Integer, byte as Byte.
   */
  public static Object[] packArgs(final Object first, final long second, final Object third, final int fourth, final Object fifth, final int sixth, final byte seventh,
      final Object eighth, final Object ninth, final int tenth, final Object eleventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh
    };
  }

  public static Object[] packArgs(final int first, final byte second, final Object third, final int fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final long second, final long third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final boolean third, final byte fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final long second, final long third) {
    return new Object[]{
      first, second, third
    };
  }


  // Overloads that pack their arguments, in order, into a new Object array.


    /**
     * Each call builds a new array whose length equals the parameter count and whose slots follow
     * parameter order. Primitive parameters are autoboxed, so those slots are never null. Object
     * parameters pass null through as null. The array itself is never shared between calls, so a
     * caller may keep or modify it.
     */
    public static Object[] pack(Object a1, Object a2, boolean a3, Object a4, Object a5, long a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    /**
     * A slot's runtime class follows the declared parameter type, not the argument. A byte
     * variable passed to an int slot is stored as Integer, and a char passed to a long slot is
     * stored as Long. Changing a parameter from int to long therefore turns that element from
     * Integer into Long, and a reader that casts it to Integer would throw ClassCastException.
     */
    public static Object[] pack(Object a1, int a2, byte a3, int a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, Object a3, byte a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(boolean a1, long a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, boolean a2, Object a3, Object a4, long a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, Object a2, Object a3, Object a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    /**
     * A call with two int arguments matches both this overload and pack(int, long) through
     * widening. Neither is more specific, so the call fails to compile as ambiguous. Casting one
     * argument to long picks the overload.
     */
    public static Object[] pack(long a1, int a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(int a1, Object a2, byte a3, int a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, Object a2, Object a3, byte a4, int a5, boolean a6, int a7, boolean a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(int a1, long a2, Object a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    /**
     * Overloads reachable without boxing win over those that need it. So pack(1, obj) binds here
     * only because no (Object, Object) overload exists. Adding one would not move this call, but
     * adding an overload with a primitive first slot could.
     */
    public static Object[] pack(int a1, Object a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(Object a1, Object a2, boolean a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(boolean a1, boolean a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(boolean a1, int a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, Object a2, int a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, long a2, Object a3, Object a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, byte a2, Object a3, Object a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, long a5, boolean a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(boolean a1, long a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, boolean a2, Object a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, Object a4, boolean a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, byte a2, Object a3, Object a4, Object a5, boolean a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, Object a3, int a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, byte a2, Object a3, int a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, byte a2, Object a3, Object a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, Object a3, byte a4, Object a5, int a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, Object a3, boolean a4, Object a5, long a6, boolean a7, Object a8, boolean a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(int a1, Object a2, byte a3, int a4, boolean a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, int a2, Object a3, Object a4, byte a5, Object a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    /**
     * Three int arguments do not bind here. pack(int, long, int) is reachable by widening too and
     * is more specific, so it wins.
     */
    public static Object[] pack(long a1, long a2, long a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, long a2, byte a3, long a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, int a5, Object a6, int a7, byte a8, long a9, int a10) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9, a10}; }
    public static Object[] pack(Object a1, Object a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, long a3, boolean a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, boolean a3, Object a4, long a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, boolean a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, int a2, Object a3, boolean a4, Object a5, byte a6, int a7, Object a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(Object a1, boolean a2, Object a3, boolean a4, long a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, byte a2, Object a3, boolean a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, Object a2, byte a3, boolean a4, Object a5, int a6, Object a7, boolean a8, Object a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(boolean a1, long a2, boolean a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(boolean a1, boolean a2, boolean a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(boolean a1, Object a2, Object a3, Object a4, long a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, long a5, boolean a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, boolean a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, int a5, byte a6, Object a7, long a8, int a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(Object a1, boolean a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(long a1, int a2, byte a3, int a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8, Object a9, Object a10, Object a11) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11}; }
    public static Object[] pack(Object a1, int a2, byte a3, Object a4, int a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, Object a2, long a3, boolean a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, long a2, Object a3, boolean a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, Object a2, int a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, int a2, byte a3, int a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    /**
     * A call pack(o, 1, 2) binds here rather than to pack(Object, long, int), since int is more
     * specific than long. The second slot then holds Integer 1. Without this overload the same
     * call would bind to the long version and store Long 1.
     */
    public static Object[] pack(Object a1, int a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, Object a3, boolean a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, long a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(boolean a1, Object a2, long a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, byte a5, int a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, int a3, boolean a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, boolean a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, long a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, long a2, Object a3, Object a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, byte a3, Object a4, Object a5, Object a6, int a7, boolean a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(Object a1, Object a2, int a3, byte a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(long a1, Object a2, Object a3, int a4, int a5, boolean a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, int a5, boolean a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, int a3, byte a4, int a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    /**
     * The third slot is stored as Character. An int argument cannot reach this slot without an
     * explicit cast, because method calls never narrow int to char implicitly.
     */
    public static Object[] pack(Object a1, long a2, char a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, Object a5, byte a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, int a2, int a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(long a1, boolean a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, long a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, int a2, int a3, int a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    /**
     * A call with two char arguments matches both this overload and pack(long, char), and fails to
     * compile as ambiguous. Whichever slot is declared long stores its char as a Long holding the
     * character's code.
     */
    public static Object[] pack(char a1, long a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(Object a1, Object a2, int a3, int a4, int a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, Object a3, int a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    /**
     * Method calls never narrow an int constant to byte. So pack(o, 5) with an Object first
     * argument finds no overload and does not compile. pack(o, (byte) 5) binds here and stores
     * Byte 5.
     */
    public static Object[] pack(Object a1, byte a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(Object a1, int a2, int a3, byte a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, int a2, long a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, int a2, byte a3, int a4, int a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, int a2, byte a3, int a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(long a1, int a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, long a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, long a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    /**
     * This overload and pack(long, int) together make a call with two int arguments ambiguous.
     * Removing either one would make such calls compile and bind to the other.
     */
    public static Object[] pack(int a1, long a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(long a1, boolean a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, int a3, byte a4, int a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, int a2, int a3, int a4, Object a5, byte a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(int a1, Object a2, int a3, Object a4, byte a5, int a6, Object a7, int a8, Object a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(int a1, Object a2, int a3, byte a4, Object a5, int a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(int a1, int a2, long a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(long a1, int a2, int a3, Object a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, Object a2, Object a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, Object a4, int a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, int a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, long a2, Object a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, int a2, int a3, long a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, long a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(long a1, int a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, int a2, int a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(char a1, int a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(long a1, boolean a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(boolean a1, int a2, Object a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, Object a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, boolean a2, Object a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(boolean a1, int a2, byte a3, Object a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    /**
     * A long argument cannot reach the char slot, and a char argument in the first slot widens to
     * long. So pack('a', 'b') matches this overload as well as pack(char, long), and neither is
     * more specific.
     */
    public static Object[] pack(long a1, char a2) { return new Object[]{a1, a2}; }
    /**
     * pack(1, 2, 3) binds here: every argument fits by widening, and this overload is more
     * specific than pack(long, long, long). The result is {Integer 1, Long 2, Integer 3}, so a
     * reader must unbox the middle slot as Long.
     */
    public static Object[] pack(int a1, long a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, int a3) { return new Object[]{a1, a2, a3}; }


  // Helpers that pack arguments into arrays, and a routine that recovers and
  // caches a decoded string.


    /**
     * Each pack overload boxes its primitive arguments (long to Long, int to Integer, byte to
     * Byte, boolean to Boolean) and returns them in parameter order. Callers must read the array
     * back with the same positions and boxed types.
     */
    public static Object[] pack(Object first, Object second, long third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, Object second, int third, int fourth, byte fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, byte second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * Positions 0 through 6 follow the parameter order, with only position 3 left unboxed.
     */
    public static Object[] pack(long first, boolean second, int third, Object fourth, int fifth, int sixth, byte seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(boolean first, int second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, byte second, Object third, int fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(byte first, long second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(long first, int second, long third, byte fourth, int fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, int second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, int second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(long first, Object second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(long first, Object second, long third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Positions 0 and 6 hold the Object arguments unchanged, and the other positions hold boxed
     * primitives.
     */
    public static Object[] pack(Object first, int second, byte third, int fourth, int fifth, int sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    /**
     * Positions 1 and 5 hold the Object arguments unchanged, and the other positions hold boxed
     * primitives.
     */
    public static Object[] pack(int first, Object second, byte third, int fourth, int fifth, Object sixth, int seventh, int eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(int first, Object second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    // The key bytes come from the seed and a table lookup on the first character;
    // even and odd positions use separate rolling keys.
    private static String decryptString(int id, int seed) {
        // Only the low 16 bits of the XOR result are kept, so the index is always 0..65535. It
        // must still be below the length of classNames and decodedStrings, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        id = (id ^ 0xffffc372) & 0xffff;
        // The cache is keyed by the mapped id alone, so once an entry is filled, later calls with
        // that id return it whatever seed they pass.
        if (decodedStrings[id] == null) {
            if (classNames[id] == null) return null; // hidden entry: reads as null
            char[] chars = classNames[id].toCharArray();
            int si = 55;
            // Only the low byte of the first encoded character picks the table value, and any high
            // byte is ignored. Every value 0..255 has a case, so the starting 55 is always
            // overwritten. An empty entry makes chars[0] throw before this point.
            switch (chars[0] & 0xff) {
                case 0: si = 154; break;
                case 1: si = 196; break;
                case 2: si = 239; break;
                case 3: si = 98; break;
                case 4: si = 8; break;
                case 5: si = 81; break;
                case 6: si = 200; break;
                case 7: si = 164; break;
                case 8: si = 183; break;
                case 9: si = 254; break;
                case 10: si = 151; break;
                case 11: si = 190; break;
                case 12: si = 83; break;
                case 13: si = 41; break;
                case 14: si = 234; break;
                case 15: si = 214; break;
                case 16: si = 127; break;
                case 17: si = 138; break;
                case 18: si = 121; break;
                case 19: si = 112; break;
                case 20: si = 14; break;
                case 21: si = 142; break;
                case 22: si = 141; break;
                case 23: si = 216; break;
                case 24: si = 189; break;
                case 25: si = 63; break;
                case 26: si = 107; break;
                case 27: si = 171; break;
                case 28: si = 169; break;
                case 29: si = 162; break;
                case 30: si = 120; break;
                case 31: si = 100; break;
                case 32: si = 186; break;
                case 33: si = 157; break;
                case 34: si = 158; break;
                case 35: si = 226; break;
                case 36: si = 70; break;
                case 37: si = 71; break;
                case 38: si = 57; break;
                case 39: si = 99; break;
                case 40: si = 198; break;
                case 41: si = 33; break;
                case 42: si = 10; break;
                case 43: si = 30; break;
                case 44: si = 203; break;
                case 45: si = 139; break;
                case 46: si = 78; break;
                case 47: si = 69; break;
                case 48: si = 19; break;
                case 49: si = 227; break;
                case 50: si = 247; break;
                case 51: si = 40; break;
                case 52: si = 187; break;
                case 53: si = 44; break;
                case 54: si = 129; break;
                case 55: si = 223; break;
                case 56: si = 245; break;
                case 57: si = 191; break;
                case 58: si = 215; break;
                case 59: si = 96; break;
                case 60: si = 5; break;
                case 61: si = 43; break;
                case 62: si = 156; break;
                case 63: si = 72; break;
                case 64: si = 102; break;
                case 65: si = 132; break;
                case 66: si = 110; break;
                case 67: si = 31; break;
                case 68: si = 114; break;
                case 69: si = 144; break;
                case 70: si = 73; break;
                case 71: si = 68; break;
                case 72: si = 29; break;
                case 73: si = 207; break;
                case 74: si = 37; break;
                case 75: si = 136; break;
                case 76: si = 197; break;
                case 77: si = 84; break;
                case 78: si = 253; break;
                case 79: si = 67; break;
                case 80: si = 50; break;
                case 81: si = 56; break;
                case 82: si = 137; break;
                case 83: si = 64; break;
                case 84: si = 249; break;
                case 85: si = 230; break;
                case 86: si = 108; break;
                case 87: si = 241; break;
                case 88: si = 166; break;
                case 89: si = 160; break;
                case 90: si = 21; break;
                case 91: si = 26; break;
                case 92: si = 24; break;
                case 93: si = 80; break;
                case 94: si = 1; break;
                case 95: si = 204; break;
                case 96: si = 38; break;
                case 97: si = 248; break;
                case 98: si = 115; break;
                case 99: si = 176; break;
                case 100: si = 32; break;
                case 101: si = 88; break;
                case 102: si = 252; break;
                case 103: si = 217; break;
                case 104: si = 178; break;
                case 105: si = 211; break;
                case 106: si = 104; break;
                case 107: si = 65; break;
                case 108: si = 123; break;
                case 109: si = 36; break;
                case 110: si = 118; break;
                case 111: si = 222; break;
                case 112: si = 11; break;
                case 113: si = 161; break;
                case 114: si = 229; break;
                case 115: si = 199; break;
                case 116: si = 125; break;
                case 117: si = 51; break;
                case 118: si = 202; break;
                case 119: si = 153; break;
                case 120: si = 3; break;
                case 121: si = 180; break;
                case 122: si = 74; break;
                case 123: si = 25; break;
                case 124: si = 206; break;
                case 125: si = 165; break;
                case 126: si = 170; break;
                case 127: si = 4; break;
                case 128: si = 59; break;
                case 129: si = 133; break;
                case 130: si = 126; break;
                case 131: si = 163; break;
                case 132: si = 231; break;
                case 133: si = 13; break;
                case 134: si = 18; break;
                case 135: si = 172; break;
                case 136: si = 179; break;
                case 137: si = 148; break;
                case 138: si = 219; break;
                case 139: si = 20; break;
                case 140: si = 49; break;
                case 141: si = 7; break;
                case 142: si = 52; break;
                case 143: si = 134; break;
                case 144: si = 62; break;
                case 145: si = 34; break;
                case 146: si = 233; break;
                case 147: si = 188; break;
                case 148: si = 75; break;
                case 149: si = 35; break;
                case 150: si = 122; break;
                case 151: si = 39; break;
                case 152: si = 0; break;
                case 153: si = 97; break;
                case 154: si = 101; break;
                case 155: si = 47; break;
                case 156: si = 16; break;
                case 157: si = 167; break;
                case 158: si = 131; break;
                case 159: si = 237; break;
                case 160: si = 94; break;
                case 161: si = 195; break;
                case 162: si = 251; break;
                case 163: si = 240; break;
                case 164: si = 23; break;
                case 165: si = 213; break;
                case 166: si = 46; break;
                case 167: si = 28; break;
                case 168: si = 174; break;
                case 169: si = 177; break;
                case 170: si = 117; break;
                case 171: si = 89; break;
                case 172: si = 105; break;
                case 173: si = 235; break;
                case 174: si = 210; break;
                case 175: si = 232; break;
                case 176: si = 145; break;
                case 177: si = 152; break;
                case 178: si = 135; break;
                case 179: si = 155; break;
                case 180: si = 12; break;
                case 181: si = 9; break;
                case 182: si = 124; break;
                case 183: si = 182; break;
                case 184: si = 149; break;
                case 185: si = 238; break;
                case 186: si = 54; break;
                case 187: si = 109; break;
                case 188: si = 66; break;
                case 189: si = 236; break;
                case 190: si = 246; break;
                case 191: si = 228; break;
                case 192: si = 225; break;
                case 193: si = 6; break;
                case 194: si = 175; break;
                case 195: si = 181; break;
                case 196: si = 27; break;
                case 197: si = 147; break;
                case 198: si = 208; break;
                case 199: si = 85; break;
                case 200: si = 92; break;
                case 201: si = 128; break;
                case 202: si = 209; break;
                case 203: si = 103; break;
                case 204: si = 220; break;
                case 205: si = 17; break;
                case 206: si = 173; break;
                case 207: si = 61; break;
                case 208: si = 140; break;
                case 209: si = 185; break;
                case 210: si = 45; break;
                case 211: si = 184; break;
                case 212: si = 224; break;
                case 213: si = 42; break;
                case 214: si = 90; break;
                case 215: si = 192; break;
                case 216: si = 48; break;
                case 217: si = 79; break;
                case 218: si = 111; break;
                case 219: si = 82; break;
                case 220: si = 119; break;
                case 221: si = 95; break;
                case 222: si = 244; break;
                case 223: si = 76; break;
                case 224: si = 243; break;
                case 225: si = 242; break;
                case 226: si = 58; break;
                case 227: si = 53; break;
                case 228: si = 77; break;
                case 229: si = 201; break;
                case 230: si = 205; break;
                case 231: si = 87; break;
                case 232: si = 194; break;
                case 233: si = 168; break;
                case 234: si = 93; break;
                case 235: si = 150; break;
                case 236: si = 159; break;
                case 237: si = 212; break;
                case 238: si = 106; break;
                case 239: si = 91; break;
                case 240: si = 255; break;
                case 241: si = 193; break;
                case 242: si = 221; break;
                case 243: si = 146; break;
                case 244: si = 86; break;
                case 245: si = 116; break;
                case 246: si = 250; break;
                case 247: si = 2; break;
                case 248: si = 143; break;
                case 249: si = 15; break;
                case 250: si = 22; break;
                case 251: si = 218; break;
                case 252: si = 113; break;
                case 253: si = 60; break;
                case 254: si = 130; break;
                case 255: si = 55; break;
            }
            // Only the low 16 bits of the seed matter. The low byte feeds k1 and the next byte
            // feeds k2, each reduced by si and wrapped into 0..255. For example, a low byte of 10
            // with si = 154 gives 10 - 154 = -144, and -144 + 256 = 112.
            int k1 = (seed & 0xff) - si; if (k1 < 0) k1 += 256;
            int k2 = ((seed & 0xffff) >>> 8) - si; if (k2 < 0) k2 += 256;
            for (int i = 0 ; i < chars.length; i++) {
                // Even indexes use k1 and odd indexes use k2, so each chain advances only on its
                // own positions, and the two keys never mix.
                if (i % 2 == 0) {
                    // The compound XOR narrows back to char. Because the key is below 256, the
                    // high byte of the character is never altered.
                    chars[i] ^= k1;
                    // The next key byte mixes in the character just decoded, so each position
                    // depends on every earlier one in the same parity. Encoding must use the same
                    // chain, and changing any earlier character changes all later ones. The 8-bit
                    // rotate works like this: k1 = 0x01 gives (0x00 | 0x20) = 0x20 before the XOR,
                    // and the mask drops the bits shifted above bit 7.
                    k1 = (((k1 >>> 3) | (k1 << 5)) ^ chars[i])  & 0xff;
                } else {
                    chars[i] ^= k2;
                    k2 = (((k2 >>> 3) | (k2 << 5)) ^ chars[i])  & 0xff;
                }
            }
            // The cache is filled without locking. Two callers may decode the same entry at once,
            // and each stores an equal interned string, so the value returned does not depend on
            // which write lands last.
            decodedStrings[id] = new String(chars).intern();
        }
        return decodedStrings[id];
    }


  /**
   * Static holder for three fixed arrays. The method shown only writes into buffer, by literal
   * index. It reads nothing back and touches neither names nor classNames.
   */

    /**
     * Because the field is final, the array reference never changes after class initialisation,
     * but its elements stay writable. populateCache relies on that: it fills slots 4518 through
     * 5874 in place.
     */
    /**
     * populateCache neither reads nor writes this array.
     */
    /**
     * populateCache neither reads nor writes this array.
     */

    /**
     * Stores one decryptString result into each of 1357 consecutive slots of buffer, from 4518 to
     * 5874 inclusive (5874 - 4518 + 1 = 1357). Each slot is written exactly once. No store reads
     * another slot, so any single line can be changed without affecting its neighbours. The calls
     * still run strictly top to bottom. If decryptString throws, the method stops at that line:
     * slots already stored keep their new values and the later slots keep whatever they held
     * before. buffer must be at least 5875 long. Otherwise the first out-of-range store throws
     * ArrayIndexOutOfBoundsException, after every lower slot has already been filled. The method
     * is private and static, so only code inside this class can call it. A second call writes the
     * same slots again with fresh call results. Every literal argument here lies between -32768
     * and 32767.
     */
    private static void populateCache() {
        // First slot this method writes. Slots below 4518 are left exactly as they were.
        buffer[4518] = decryptString(-11564, 3586);
        buffer[4519] = decryptString(-11563, -22171);
        buffer[4520] = decryptString(-11558, -25728);
        buffer[4521] = decryptString(-11557, -25794);
        buffer[4522] = decryptString(-11560, 18938);
        buffer[4523] = decryptString(-11559, 29946);
        buffer[4524] = decryptString(-11554, 23852);
        buffer[4525] = decryptString(-11553, -1842);
        buffer[4526] = decryptString(-11556, 17183);
        buffer[4527] = decryptString(-11555, -7895);
        buffer[4528] = decryptString(-11582, -26032);
        buffer[4529] = decryptString(-11581, -11490);
        buffer[4530] = decryptString(-11584, -11585);
        buffer[4531] = decryptString(-11583, 4435);
        buffer[4532] = decryptString(-11578, -18622);
        buffer[4533] = decryptString(-11577, -21392);
        buffer[4534] = decryptString(-11580, -19926);
        buffer[4535] = decryptString(-11579, -1610);
        buffer[4536] = decryptString(-11574, -12465);
        buffer[4537] = decryptString(-11573, 30363);
        buffer[4538] = decryptString(-11576, -11623);
        buffer[4539] = decryptString(-11575, -13021);
        buffer[4540] = decryptString(-11570, -1156);
        buffer[4541] = decryptString(-11569, 30497);
        buffer[4542] = decryptString(-11572, 13103);
        buffer[4543] = decryptString(-11571, -23777);
        buffer[4544] = decryptString(-11598, 25227);
        buffer[4545] = decryptString(-11597, -7551);
        buffer[4546] = decryptString(-11600, 30587);
        buffer[4547] = decryptString(-11599, -3456);
        buffer[4548] = decryptString(-11594, 22198);
        buffer[4549] = decryptString(-11593, -28372);
        buffer[4550] = decryptString(-11596, 14929);
        buffer[4551] = decryptString(-11595, 31629);
        buffer[4552] = decryptString(-11590, 20908);
        buffer[4553] = decryptString(-11589, -29020);
        buffer[4554] = decryptString(-11592, -5593);
        buffer[4555] = decryptString(-11591, -25458);
        buffer[4556] = decryptString(-11586, -24510);
        buffer[4557] = decryptString(-11585, 10819);
        buffer[4558] = decryptString(-11588, -9815);
        buffer[4559] = decryptString(-11587, 4641);
        buffer[4560] = decryptString(-11614, -25858);
        buffer[4561] = decryptString(-11613, 5324);
        buffer[4562] = decryptString(-11616, 27605);
        buffer[4563] = decryptString(-11615, 19775);
        buffer[4564] = decryptString(-11610, -14779);
        buffer[4565] = decryptString(-11609, 28281);
        buffer[4566] = decryptString(-11612, 10543);
        buffer[4567] = decryptString(-11611, -28961);
        buffer[4568] = decryptString(-11606, 1473);
        buffer[4569] = decryptString(-11605, 22847);
        buffer[4570] = decryptString(-11608, 32353);
        buffer[4571] = decryptString(-11607, -18851);
        buffer[4572] = decryptString(-11602, 18427);
        buffer[4573] = decryptString(-11601, -3927);
        buffer[4574] = decryptString(-11604, -9360);
        buffer[4575] = decryptString(-11603, 23465);
        buffer[4576] = decryptString(-11630, -13956);
        buffer[4577] = decryptString(-11629, -9130);
        buffer[4578] = decryptString(-11632, 14228);
        buffer[4579] = decryptString(-11631, -3756);
        buffer[4580] = decryptString(-11626, 22305);
        buffer[4581] = decryptString(-11625, 8045);
        buffer[4582] = decryptString(-11628, -3053);
        buffer[4583] = decryptString(-11627, -23091);
        buffer[4584] = decryptString(-11622, 28103);
        buffer[4585] = decryptString(-11621, -6880);
        buffer[4586] = decryptString(-11624, -20190);
        buffer[4587] = decryptString(-11623, 6592);
        buffer[4588] = decryptString(-11618, -19594);
        buffer[4589] = decryptString(-11617, 9027);
        buffer[4590] = decryptString(-11620, 17324);
        buffer[4591] = decryptString(-11619, 16463);
        buffer[4592] = decryptString(-11646, 28266);
        buffer[4593] = decryptString(-11645, -23851);
        buffer[4594] = decryptString(-11648, 830);
        buffer[4595] = decryptString(-11647, -15268);
        buffer[4596] = decryptString(-11642, -2650);
        buffer[4597] = decryptString(-11641, -6605);
        buffer[4598] = decryptString(-11644, 15555);
        buffer[4599] = decryptString(-11643, -3177);
        buffer[4600] = decryptString(-11638, 2429);
        buffer[4601] = decryptString(-11637, 5858);
        buffer[4602] = decryptString(-11640, 18349);
        buffer[4603] = decryptString(-11639, 11637);
        buffer[4604] = decryptString(-11634, -22283);
        buffer[4605] = decryptString(-11633, -22399);
        buffer[4606] = decryptString(-11636, -20673);
        buffer[4607] = decryptString(-11635, -4108);
        buffer[4608] = decryptString(-11918, -22473);
        buffer[4609] = decryptString(-11917, -12164);
        buffer[4610] = decryptString(-11920, 2418);
        buffer[4611] = decryptString(-11919, 14291);
        buffer[4612] = decryptString(-11914, -12577);
        buffer[4613] = decryptString(-11913, 12579);
        buffer[4614] = decryptString(-11916, 20603);
        buffer[4615] = decryptString(-11915, 14665);
        buffer[4616] = decryptString(-11910, 32093);
        buffer[4617] = decryptString(-11909, -24899);
        buffer[4618] = decryptString(-11912, 7790);
        buffer[4619] = decryptString(-11911, -24579);
        buffer[4620] = decryptString(-11906, -29113);
        buffer[4621] = decryptString(-11905, 16073);
        buffer[4622] = decryptString(-11908, 30252);
        buffer[4623] = decryptString(-11907, -5748);
        buffer[4624] = decryptString(-11934, -31587);
        buffer[4625] = decryptString(-11933, 16190);
        buffer[4626] = decryptString(-11936, 12988);
        buffer[4627] = decryptString(-11935, 13441);
        buffer[4628] = decryptString(-11930, 26176);
        buffer[4629] = decryptString(-11929, 30002);
        buffer[4630] = decryptString(-11932, -27963);
        buffer[4631] = decryptString(-11931, 3681);
        buffer[4632] = decryptString(-11926, 5748);
        buffer[4633] = decryptString(-11925, -27766);
        buffer[4634] = decryptString(-11928, -26340);
        buffer[4635] = decryptString(-11927, -19669);
        buffer[4636] = decryptString(-11922, 28132);
        buffer[4637] = decryptString(-11921, 1656);
        buffer[4638] = decryptString(-11924, -32640);
        buffer[4639] = decryptString(-11923, 6284);
        buffer[4640] = decryptString(-11950, -5727);
        buffer[4641] = decryptString(-11949, -26958);
        buffer[4642] = decryptString(-11952, -21295);
        buffer[4643] = decryptString(-11951, -20308);
        buffer[4644] = decryptString(-11946, 3379);
        buffer[4645] = decryptString(-11945, 12732);
        buffer[4646] = decryptString(-11948, 5717);
        buffer[4647] = decryptString(-11947, -18552);
        buffer[4648] = decryptString(-11942, -28795);
        buffer[4649] = decryptString(-11941, -3976);
        buffer[4650] = decryptString(-11944, -20257);
        buffer[4651] = decryptString(-11943, -9188);
        buffer[4652] = decryptString(-11938, 7899);
        buffer[4653] = decryptString(-11937, 19293);
        buffer[4654] = decryptString(-11940, 29313);
        buffer[4655] = decryptString(-11939, -16446);
        buffer[4656] = decryptString(-11966, -12530);
        buffer[4657] = decryptString(-11965, -17949);
        buffer[4658] = decryptString(-11968, 3759);
        buffer[4659] = decryptString(-11967, -23397);
        buffer[4660] = decryptString(-11962, -9738);
        buffer[4661] = decryptString(-11961, 23063);
        buffer[4662] = decryptString(-11964, -20662);
        buffer[4663] = decryptString(-11963, 1748);
        buffer[4664] = decryptString(-11958, 2978);
        buffer[4665] = decryptString(-11957, 4734);
        buffer[4666] = decryptString(-11960, -10586);
        buffer[4667] = decryptString(-11959, 2517);
        buffer[4668] = decryptString(-11954, -27759);
        buffer[4669] = decryptString(-11953, 4170);
        buffer[4670] = decryptString(-11956, 5873);
        buffer[4671] = decryptString(-11955, -29229);
        buffer[4672] = decryptString(-11982, 28940);
        buffer[4673] = decryptString(-11981, 27415);
        buffer[4674] = decryptString(-11984, 15096);
        buffer[4675] = decryptString(-11983, 13146);
        buffer[4676] = decryptString(-11978, -11710);
        buffer[4677] = decryptString(-11977, 13512);
        buffer[4678] = decryptString(-11980, 14986);
        buffer[4679] = decryptString(-11979, -4789);
        buffer[4680] = decryptString(-11974, 31802);
        buffer[4681] = decryptString(-11973, 16307);
        buffer[4682] = decryptString(-11976, -8468);
        buffer[4683] = decryptString(-11975, -30338);
        buffer[4684] = decryptString(-11970, 2543);
        buffer[4685] = decryptString(-11969, 24471);
        buffer[4686] = decryptString(-11972, 31727);
        buffer[4687] = decryptString(-11971, -24027);
        buffer[4688] = decryptString(-11998, -4554);
        buffer[4689] = decryptString(-11997, 3160);
        buffer[4690] = decryptString(-12000, -5315);
        buffer[4691] = decryptString(-11999, 22276);
        buffer[4692] = decryptString(-11994, -16331);
        buffer[4693] = decryptString(-11993, -5451);
        buffer[4694] = decryptString(-11996, -8451);
        buffer[4695] = decryptString(-11995, 1493);
        buffer[4696] = decryptString(-11990, 31694);
        buffer[4697] = decryptString(-11989, 20577);
        buffer[4698] = decryptString(-11992, -25967);
        buffer[4699] = decryptString(-11991, -5460);
        buffer[4700] = decryptString(-11986, -25676);
        buffer[4701] = decryptString(-11985, 8838);
        buffer[4702] = decryptString(-11988, 10462);
        buffer[4703] = decryptString(-11987, 2503);
        buffer[4704] = decryptString(-12014, 23145);
        buffer[4705] = decryptString(-12013, -24264);
        buffer[4706] = decryptString(-12016, 3478);
        buffer[4707] = decryptString(-12015, 2958);
        buffer[4708] = decryptString(-12010, 17188);
        buffer[4709] = decryptString(-12009, -30458);
        buffer[4710] = decryptString(-12012, 4969);
        buffer[4711] = decryptString(-12011, -25544);
        buffer[4712] = decryptString(-12006, -4721);
        buffer[4713] = decryptString(-12005, 24335);
        buffer[4714] = decryptString(-12008, 28442);
        buffer[4715] = decryptString(-12007, -18059);
        buffer[4716] = decryptString(-12002, 28649);
        buffer[4717] = decryptString(-12001, 28502);
        buffer[4718] = decryptString(-12004, 31818);
        buffer[4719] = decryptString(-12003, 4558);
        buffer[4720] = decryptString(-12030, 17156);
        buffer[4721] = decryptString(-12029, -32047);
        buffer[4722] = decryptString(-12032, -16337);
        buffer[4723] = decryptString(-12031, -8203);
        buffer[4724] = decryptString(-12026, -28212);
        buffer[4725] = decryptString(-12025, 7541);
        buffer[4726] = decryptString(-12028, -31721);
        buffer[4727] = decryptString(-12027, -27022);
        buffer[4728] = decryptString(-12022, 26077);
        buffer[4729] = decryptString(-12021, 22030);
        buffer[4730] = decryptString(-12024, -7617);
        buffer[4731] = decryptString(-12023, 7036);
        buffer[4732] = decryptString(-12018, 31653);
        buffer[4733] = decryptString(-12017, -5461);
        buffer[4734] = decryptString(-12020, -4973);
        buffer[4735] = decryptString(-12019, -29710);
        buffer[4736] = decryptString(-11790, -31565);
        buffer[4737] = decryptString(-11789, -4714);
        buffer[4738] = decryptString(-11792, -21607);
        buffer[4739] = decryptString(-11791, -9765);
        buffer[4740] = decryptString(-11786, -27272);
        buffer[4741] = decryptString(-11785, -5655);
        buffer[4742] = decryptString(-11788, 18348);
        buffer[4743] = decryptString(-11787, 25773);
        buffer[4744] = decryptString(-11782, 26575);
        buffer[4745] = decryptString(-11781, 28105);
        buffer[4746] = decryptString(-11784, 706);
        buffer[4747] = decryptString(-11783, 393);
        buffer[4748] = decryptString(-11778, 4917);
        buffer[4749] = decryptString(-11777, -27212);
        buffer[4750] = decryptString(-11780, -18687);
        buffer[4751] = decryptString(-11779, -10319);
        buffer[4752] = decryptString(-11806, 7520);
        buffer[4753] = decryptString(-11805, 4166);
        buffer[4754] = decryptString(-11808, -13572);
        buffer[4755] = decryptString(-11807, 15083);
        buffer[4756] = decryptString(-11802, 14056);
        buffer[4757] = decryptString(-11801, 15360);
        buffer[4758] = decryptString(-11804, 19735);
        buffer[4759] = decryptString(-11803, -31949);
        buffer[4760] = decryptString(-11798, 5453);
        buffer[4761] = decryptString(-11797, -25401);
        buffer[4762] = decryptString(-11800, -14946);
        buffer[4763] = decryptString(-11799, 17687);
        buffer[4764] = decryptString(-11794, -2709);
        buffer[4765] = decryptString(-11793, 28762);
        buffer[4766] = decryptString(-11796, -12328);
        buffer[4767] = decryptString(-11795, 14088);
        buffer[4768] = decryptString(-11822, 4164);
        buffer[4769] = decryptString(-11821, 18394);
        buffer[4770] = decryptString(-11824, -22524);
        buffer[4771] = decryptString(-11823, -17208);
        buffer[4772] = decryptString(-11818, -14034);
        buffer[4773] = decryptString(-11817, 8371);
        buffer[4774] = decryptString(-11820, 23560);
        buffer[4775] = decryptString(-11819, 1799);
        buffer[4776] = decryptString(-11814, -15836);
        buffer[4777] = decryptString(-11813, 10902);
        buffer[4778] = decryptString(-11816, -17686);
        buffer[4779] = decryptString(-11815, 23930);
        buffer[4780] = decryptString(-11810, -3546);
        buffer[4781] = decryptString(-11809, 673);
        buffer[4782] = decryptString(-11812, -5742);
        buffer[4783] = decryptString(-11811, 3277);
        buffer[4784] = decryptString(-11838, -27);
        buffer[4785] = decryptString(-11837, 17970);
        buffer[4786] = decryptString(-11840, 6099);
        buffer[4787] = decryptString(-11839, 1859);
        buffer[4788] = decryptString(-11834, 5775);
        buffer[4789] = decryptString(-11833, 7000);
        buffer[4790] = decryptString(-11836, 8770);
        buffer[4791] = decryptString(-11835, 6109);
        buffer[4792] = decryptString(-11830, -15477);
        buffer[4793] = decryptString(-11829, -28218);
        buffer[4794] = decryptString(-11832, 13470);
        buffer[4795] = decryptString(-11831, -9777);
        buffer[4796] = decryptString(-11826, -17748);
        buffer[4797] = decryptString(-11825, 24523);
        buffer[4798] = decryptString(-11828, 5224);
        buffer[4799] = decryptString(-11827, -18941);
        buffer[4800] = decryptString(-11854, -19947);
        buffer[4801] = decryptString(-11853, -20704);
        buffer[4802] = decryptString(-11856, -26112);
        buffer[4803] = decryptString(-11855, 17658);
        buffer[4804] = decryptString(-11850, -14445);
        buffer[4805] = decryptString(-11849, 29322);
        buffer[4806] = decryptString(-11852, 20573);
        buffer[4807] = decryptString(-11851, 19525);
        buffer[4808] = decryptString(-11846, -4302);
        buffer[4809] = decryptString(-11845, -9785);
        buffer[4810] = decryptString(-11848, 12427);
        buffer[4811] = decryptString(-11847, 18979);
        buffer[4812] = decryptString(-11842, -4713);
        buffer[4813] = decryptString(-11841, 9978);
        buffer[4814] = decryptString(-11844, -14557);
        buffer[4815] = decryptString(-11843, 16737);
        buffer[4816] = decryptString(-11870, -2087);
        buffer[4817] = decryptString(-11869, 31896);
        buffer[4818] = decryptString(-11872, -22823);
        buffer[4819] = decryptString(-11871, -24741);
        buffer[4820] = decryptString(-11866, -13026);
        buffer[4821] = decryptString(-11865, 2183);
        buffer[4822] = decryptString(-11868, -17913);
        buffer[4823] = decryptString(-11867, 20788);
        buffer[4824] = decryptString(-11862, -31150);
        buffer[4825] = decryptString(-11861, 18263);
        buffer[4826] = decryptString(-11864, 25026);
        buffer[4827] = decryptString(-11863, -9483);
        buffer[4828] = decryptString(-11858, -31044);
        buffer[4829] = decryptString(-11857, 15972);
        buffer[4830] = decryptString(-11860, -20649);
        buffer[4831] = decryptString(-11859, -25422);
        buffer[4832] = decryptString(-11886, -14638);
        buffer[4833] = decryptString(-11885, -30467);
        buffer[4834] = decryptString(-11888, -30918);
        buffer[4835] = decryptString(-11887, -1752);
        buffer[4836] = decryptString(-11882, -29374);
        buffer[4837] = decryptString(-11881, -24303);
        buffer[4838] = decryptString(-11884, -2051);
        buffer[4839] = decryptString(-11883, -23036);
        buffer[4840] = decryptString(-11878, 23251);
        buffer[4841] = decryptString(-11877, 16524);
        buffer[4842] = decryptString(-11880, 26828);
        buffer[4843] = decryptString(-11879, -10251);
        buffer[4844] = decryptString(-11874, -28550);
        buffer[4845] = decryptString(-11873, -12211);
        buffer[4846] = decryptString(-11876, 9672);
        buffer[4847] = decryptString(-11875, -11986);
        buffer[4848] = decryptString(-11902, 3576);
        buffer[4849] = decryptString(-11901, -13203);
        buffer[4850] = decryptString(-11904, -5759);
        buffer[4851] = decryptString(-11903, -19701);
        buffer[4852] = decryptString(-11898, -12982);
        buffer[4853] = decryptString(-11897, 22557);
        buffer[4854] = decryptString(-11900, -8683);
        buffer[4855] = decryptString(-11899, 30636);
        buffer[4856] = decryptString(-11894, 11928);
        buffer[4857] = decryptString(-11893, 32232);
        buffer[4858] = decryptString(-11896, -13687);
        buffer[4859] = decryptString(-11895, -24658);
        buffer[4860] = decryptString(-11890, 3274);
        buffer[4861] = decryptString(-11889, -19401);
        buffer[4862] = decryptString(-11892, 6858);
        buffer[4863] = decryptString(-11891, -14536);
        buffer[4864] = decryptString(-12174, -8100);
        buffer[4865] = decryptString(-12173, 13821);
        buffer[4866] = decryptString(-12176, -10239);
        buffer[4867] = decryptString(-12175, 31470);
        buffer[4868] = decryptString(-12170, -27521);
        buffer[4869] = decryptString(-12169, 26864);
        buffer[4870] = decryptString(-12172, -27592);
        buffer[4871] = decryptString(-12171, -9995);
        buffer[4872] = decryptString(-12166, 27159);
        buffer[4873] = decryptString(-12165, 6360);
        buffer[4874] = decryptString(-12168, 13618);
        buffer[4875] = decryptString(-12167, 4638);
        buffer[4876] = decryptString(-12162, -12597);
        buffer[4877] = decryptString(-12161, -11820);
        buffer[4878] = decryptString(-12164, 20625);
        buffer[4879] = decryptString(-12163, 18568);
        buffer[4880] = decryptString(-12190, 16540);
        buffer[4881] = decryptString(-12189, -32173);
        buffer[4882] = decryptString(-12192, 30875);
        buffer[4883] = decryptString(-12191, 24573);
        buffer[4884] = decryptString(-12186, -19352);
        buffer[4885] = decryptString(-12185, -10264);
        buffer[4886] = decryptString(-12188, -24243);
        buffer[4887] = decryptString(-12187, -32543);
        buffer[4888] = decryptString(-12182, -12636);
        buffer[4889] = decryptString(-12181, -5809);
        buffer[4890] = decryptString(-12184, 12150);
        buffer[4891] = decryptString(-12183, -28475);
        buffer[4892] = decryptString(-12178, -25870);
        buffer[4893] = decryptString(-12177, 18953);
        buffer[4894] = decryptString(-12180, 20432);
        buffer[4895] = decryptString(-12179, 4958);
        buffer[4896] = decryptString(-12206, -12613);
        buffer[4897] = decryptString(-12205, -4230);
        buffer[4898] = decryptString(-12208, -22792);
        buffer[4899] = decryptString(-12207, 16076);
        buffer[4900] = decryptString(-12202, 14863);
        buffer[4901] = decryptString(-12201, -1247);
        buffer[4902] = decryptString(-12204, -5556);
        buffer[4903] = decryptString(-12203, 4082);
        buffer[4904] = decryptString(-12198, 10544);
        buffer[4905] = decryptString(-12197, -9012);
        buffer[4906] = decryptString(-12200, 15852);
        buffer[4907] = decryptString(-12199, 32275);
        buffer[4908] = decryptString(-12194, 6892);
        buffer[4909] = decryptString(-12193, 14754);
        buffer[4910] = decryptString(-12196, -11484);
        buffer[4911] = decryptString(-12195, -26978);
        buffer[4912] = decryptString(-12222, 5601);
        buffer[4913] = decryptString(-12221, 24285);
        buffer[4914] = decryptString(-12224, -29607);
        buffer[4915] = decryptString(-12223, 25741);
        buffer[4916] = decryptString(-12218, -8173);
        buffer[4917] = decryptString(-12217, -26149);
        buffer[4918] = decryptString(-12220, -21126);
        buffer[4919] = decryptString(-12219, 4230);
        buffer[4920] = decryptString(-12214, 30954);
        buffer[4921] = decryptString(-12213, 6365);
        buffer[4922] = decryptString(-12216, -12861);
        buffer[4923] = decryptString(-12215, -14687);
        buffer[4924] = decryptString(-12210, -26026);
        buffer[4925] = decryptString(-12209, -20379);
        buffer[4926] = decryptString(-12212, 22704);
        buffer[4927] = decryptString(-12211, -25023);
        buffer[4928] = decryptString(-12238, -13154);
        buffer[4929] = decryptString(-12237, 2380);
        buffer[4930] = decryptString(-12240, 2061);
        buffer[4931] = decryptString(-12239, -31894);
        buffer[4932] = decryptString(-12234, 12677);
        buffer[4933] = decryptString(-12233, 9228);
        buffer[4934] = decryptString(-12236, 27088);
        buffer[4935] = decryptString(-12235, 10667);
        buffer[4936] = decryptString(-12230, -31535);
        buffer[4937] = decryptString(-12229, -3593);
        buffer[4938] = decryptString(-12232, -27702);
        buffer[4939] = decryptString(-12231, -529);
        buffer[4940] = decryptString(-12226, 9905);
        buffer[4941] = decryptString(-12225, -25334);
        buffer[4942] = decryptString(-12228, -32284);
        buffer[4943] = decryptString(-12227, 6455);
        buffer[4944] = decryptString(-12254, 32519);
        buffer[4945] = decryptString(-12253, -25318);
        buffer[4946] = decryptString(-12256, 17325);
        buffer[4947] = decryptString(-12255, -5128);
        buffer[4948] = decryptString(-12250, -4902);
        buffer[4949] = decryptString(-12249, -30056);
        buffer[4950] = decryptString(-12252, -8542);
        buffer[4951] = decryptString(-12251, 3097);
        buffer[4952] = decryptString(-12246, -26668);
        buffer[4953] = decryptString(-12245, 530);
        buffer[4954] = decryptString(-12248, 16492);
        buffer[4955] = decryptString(-12247, -17136);
        buffer[4956] = decryptString(-12242, -12927);
        buffer[4957] = decryptString(-12241, -20399);
        buffer[4958] = decryptString(-12244, -8768);
        buffer[4959] = decryptString(-12243, -24501);
        buffer[4960] = decryptString(-12270, -22103);
        buffer[4961] = decryptString(-12269, 4719);
        buffer[4962] = decryptString(-12272, 3810);
        buffer[4963] = decryptString(-12271, 16886);
        buffer[4964] = decryptString(-12266, 21195);
        buffer[4965] = decryptString(-12265, 28162);
        buffer[4966] = decryptString(-12268, -20689);
        buffer[4967] = decryptString(-12267, 2057);
        buffer[4968] = decryptString(-12262, -1235);
        buffer[4969] = decryptString(-12261, -19394);
        buffer[4970] = decryptString(-12264, -4077);
        buffer[4971] = decryptString(-12263, -28966);
        buffer[4972] = decryptString(-12258, 26327);
        buffer[4973] = decryptString(-12257, 22869);
        buffer[4974] = decryptString(-12260, 14315);
        buffer[4975] = decryptString(-12259, -27645);
        buffer[4976] = decryptString(-12286, 32173);
        buffer[4977] = decryptString(-12285, 5845);
        buffer[4978] = decryptString(-12288, -7045);
        buffer[4979] = decryptString(-12287, 29229);
        buffer[4980] = decryptString(-12282, -12918);
        buffer[4981] = decryptString(-12281, -27803);
        buffer[4982] = decryptString(-12284, -22547);
        buffer[4983] = decryptString(-12283, -15198);
        buffer[4984] = decryptString(-12278, 6094);
        buffer[4985] = decryptString(-12277, -14128);
        buffer[4986] = decryptString(-12280, 16139);
        buffer[4987] = decryptString(-12279, 17227);
        buffer[4988] = decryptString(-12274, -27111);
        buffer[4989] = decryptString(-12273, -26974);
        buffer[4990] = decryptString(-12276, -25184);
        buffer[4991] = decryptString(-12275, 27655);
        buffer[4992] = decryptString(-12046, -1349);
        buffer[4993] = decryptString(-12045, -22401);
        buffer[4994] = decryptString(-12048, 3178);
        buffer[4995] = decryptString(-12047, -2467);
        buffer[4996] = decryptString(-12042, -21530);
        buffer[4997] = decryptString(-12041, 16517);
        buffer[4998] = decryptString(-12044, -17695);
        buffer[4999] = decryptString(-12043, 18418);
        buffer[5000] = decryptString(-12038, 3266);
        buffer[5001] = decryptString(-12037, 2639);
        buffer[5002] = decryptString(-12040, -26087);
        buffer[5003] = decryptString(-12039, 19125);
        buffer[5004] = decryptString(-12034, 19503);
        buffer[5005] = decryptString(-12033, -3666);
        buffer[5006] = decryptString(-12036, 29676);
        buffer[5007] = decryptString(-12035, 17403);
        buffer[5008] = decryptString(-12062, 29880);
        buffer[5009] = decryptString(-12061, -17618);
        buffer[5010] = decryptString(-12064, 11977);
        buffer[5011] = decryptString(-12063, -25702);
        buffer[5012] = decryptString(-12058, 32289);
        buffer[5013] = decryptString(-12057, 15482);
        buffer[5014] = decryptString(-12060, -31334);
        buffer[5015] = decryptString(-12059, -27941);
        buffer[5016] = decryptString(-12054, 12255);
        buffer[5017] = decryptString(-12053, 23889);
        buffer[5018] = decryptString(-12056, 20414);
        buffer[5019] = decryptString(-12055, -30902);
        buffer[5020] = decryptString(-12050, 29143);
        buffer[5021] = decryptString(-12049, -28831);
        buffer[5022] = decryptString(-12052, 14285);
        buffer[5023] = decryptString(-12051, -1158);
        buffer[5024] = decryptString(-12078, 23369);
        buffer[5025] = decryptString(-12077, 31054);
        buffer[5026] = decryptString(-12080, 5857);
        buffer[5027] = decryptString(-12079, 19813);
        buffer[5028] = decryptString(-12074, 25742);
        buffer[5029] = decryptString(-12073, 30251);
        buffer[5030] = decryptString(-12076, -26839);
        buffer[5031] = decryptString(-12075, 22897);
        buffer[5032] = decryptString(-12070, 29406);
        buffer[5033] = decryptString(-12069, 26753);
        buffer[5034] = decryptString(-12072, -25844);
        buffer[5035] = decryptString(-12071, 29134);
        buffer[5036] = decryptString(-12066, 18847);
        buffer[5037] = decryptString(-12065, 28657);
        buffer[5038] = decryptString(-12068, -28226);
        buffer[5039] = decryptString(-12067, -14959);
        buffer[5040] = decryptString(-12094, -7524);
        buffer[5041] = decryptString(-12093, -10250);
        buffer[5042] = decryptString(-12096, -5059);
        buffer[5043] = decryptString(-12095, 14613);
        buffer[5044] = decryptString(-12090, -21352);
        buffer[5045] = decryptString(-12089, -5622);
        buffer[5046] = decryptString(-12092, 1434);
        buffer[5047] = decryptString(-12091, 25415);
        buffer[5048] = decryptString(-12086, -16940);
        buffer[5049] = decryptString(-12085, -18497);
        buffer[5050] = decryptString(-12088, 2435);
        buffer[5051] = decryptString(-12087, 8945);
        buffer[5052] = decryptString(-12082, -24926);
        buffer[5053] = decryptString(-12081, -13333);
        buffer[5054] = decryptString(-12084, -12793);
        buffer[5055] = decryptString(-12083, 32134);
        buffer[5056] = decryptString(-12110, 15167);
        buffer[5057] = decryptString(-12109, -28451);
        buffer[5058] = decryptString(-12112, -7424);
        buffer[5059] = decryptString(-12111, 21322);
        buffer[5060] = decryptString(-12106, -31316);
        buffer[5061] = decryptString(-12105, 27866);
        buffer[5062] = decryptString(-12108, 29469);
        buffer[5063] = decryptString(-12107, -11247);
        buffer[5064] = decryptString(-12102, -31648);
        buffer[5065] = decryptString(-12101, 2793);
        buffer[5066] = decryptString(-12104, -23674);
        buffer[5067] = decryptString(-12103, -8948);
        buffer[5068] = decryptString(-12098, -17156);
        buffer[5069] = decryptString(-12097, 21798);
        buffer[5070] = decryptString(-12100, 30782);
        buffer[5071] = decryptString(-12099, -6967);
        buffer[5072] = decryptString(-12126, 20971);
        buffer[5073] = decryptString(-12125, -26016);
        buffer[5074] = decryptString(-12128, 2570);
        buffer[5075] = decryptString(-12127, -9380);
        buffer[5076] = decryptString(-12122, 27363);
        buffer[5077] = decryptString(-12121, -3069);
        buffer[5078] = decryptString(-12124, 7512);
        buffer[5079] = decryptString(-12123, 14140);
        buffer[5080] = decryptString(-12118, 15388);
        buffer[5081] = decryptString(-12117, -23461);
        buffer[5082] = decryptString(-12120, -2497);
        buffer[5083] = decryptString(-12119, 1056);
        buffer[5084] = decryptString(-12114, 14357);
        buffer[5085] = decryptString(-12113, -10689);
        buffer[5086] = decryptString(-12116, -6151);
        buffer[5087] = decryptString(-12115, 18845);
        buffer[5088] = decryptString(-12142, -713);
        buffer[5089] = decryptString(-12141, 6827);
        buffer[5090] = decryptString(-12144, -8573);
        buffer[5091] = decryptString(-12143, 7111);
        buffer[5092] = decryptString(-12138, 11332);
        buffer[5093] = decryptString(-12137, -17206);
        buffer[5094] = decryptString(-12140, -16427);
        buffer[5095] = decryptString(-12139, 19133);
        buffer[5096] = decryptString(-12134, 25139);
        buffer[5097] = decryptString(-12133, 21911);
        buffer[5098] = decryptString(-12136, -11520);
        buffer[5099] = decryptString(-12135, 28668);
        buffer[5100] = decryptString(-12130, -5638);
        buffer[5101] = decryptString(-12129, -19452);
        buffer[5102] = decryptString(-12132, 1543);
        buffer[5103] = decryptString(-12131, -29824);
        buffer[5104] = decryptString(-12158, -10396);
        buffer[5105] = decryptString(-12157, -21335);
        buffer[5106] = decryptString(-12160, -18164);
        buffer[5107] = decryptString(-12159, 4939);
        buffer[5108] = decryptString(-12154, -9279);
        buffer[5109] = decryptString(-12153, 32188);
        buffer[5110] = decryptString(-12156, 10057);
        buffer[5111] = decryptString(-12155, -3772);
        buffer[5112] = decryptString(-12150, 21787);
        buffer[5113] = decryptString(-12149, 8769);
        buffer[5114] = decryptString(-12152, -24078);
        buffer[5115] = decryptString(-12151, -32000);
        buffer[5116] = decryptString(-12146, 32076);
        buffer[5117] = decryptString(-12145, 27611);
        buffer[5118] = decryptString(-12148, -32498);
        buffer[5119] = decryptString(-12147, 7895);
        buffer[5120] = decryptString(-10382, 19418);
        buffer[5121] = decryptString(-10381, 3336);
        buffer[5122] = decryptString(-10384, -21757);
        buffer[5123] = decryptString(-10383, -3899);
        buffer[5124] = decryptString(-10378, 19684);
        buffer[5125] = decryptString(-10377, 27890);
        buffer[5126] = decryptString(-10380, -3014);
        buffer[5127] = decryptString(-10379, 23023);
        buffer[5128] = decryptString(-10374, -5220);
        buffer[5129] = decryptString(-10373, 28179);
        buffer[5130] = decryptString(-10376, 6089);
        buffer[5131] = decryptString(-10375, 19904);
        buffer[5132] = decryptString(-10370, 10574);
        buffer[5133] = decryptString(-10369, -24589);
        buffer[5134] = decryptString(-10372, 4538);
        buffer[5135] = decryptString(-10371, -25207);
        buffer[5136] = decryptString(-10398, -29444);
        buffer[5137] = decryptString(-10397, 1802);
        buffer[5138] = decryptString(-10400, 8783);
        buffer[5139] = decryptString(-10399, 11126);
        buffer[5140] = decryptString(-10394, -6238);
        buffer[5141] = decryptString(-10393, 10582);
        buffer[5142] = decryptString(-10396, -31216);
        buffer[5143] = decryptString(-10395, -28961);
        buffer[5144] = decryptString(-10390, 25232);
        buffer[5145] = decryptString(-10389, -5050);
        buffer[5146] = decryptString(-10392, -9179);
        buffer[5147] = decryptString(-10391, 28474);
        buffer[5148] = decryptString(-10386, 7573);
        buffer[5149] = decryptString(-10385, -22561);
        buffer[5150] = decryptString(-10388, -5618);
        buffer[5151] = decryptString(-10387, -15272);
        buffer[5152] = decryptString(-10414, -27011);
        buffer[5153] = decryptString(-10413, -129);
        buffer[5154] = decryptString(-10416, -32571);
        buffer[5155] = decryptString(-10415, -27389);
        buffer[5156] = decryptString(-10410, 12002);
        buffer[5157] = decryptString(-10409, -29218);
        buffer[5158] = decryptString(-10412, -4518);
        buffer[5159] = decryptString(-10411, 13614);
        buffer[5160] = decryptString(-10406, -14954);
        buffer[5161] = decryptString(-10405, 6667);
        buffer[5162] = decryptString(-10408, 5013);
        buffer[5163] = decryptString(-10407, 32096);
        buffer[5164] = decryptString(-10402, -21137);
        buffer[5165] = decryptString(-10401, 18327);
        buffer[5166] = decryptString(-10404, 29263);
        buffer[5167] = decryptString(-10403, 9522);
        buffer[5168] = decryptString(-10430, 15407);
        buffer[5169] = decryptString(-10429, 747);
        buffer[5170] = decryptString(-10432, 14546);
        buffer[5171] = decryptString(-10431, 9761);
        buffer[5172] = decryptString(-10426, 4549);
        buffer[5173] = decryptString(-10425, -3245);
        buffer[5174] = decryptString(-10428, 350);
        buffer[5175] = decryptString(-10427, 12833);
        buffer[5176] = decryptString(-10422, -17749);
        buffer[5177] = decryptString(-10421, -32674);
        buffer[5178] = decryptString(-10424, -4545);
        buffer[5179] = decryptString(-10423, -3579);
        buffer[5180] = decryptString(-10418, -30139);
        buffer[5181] = decryptString(-10417, 20568);
        buffer[5182] = decryptString(-10420, 16231);
        buffer[5183] = decryptString(-10419, 27266);
        buffer[5184] = decryptString(-10446, -11025);
        buffer[5185] = decryptString(-10445, -21762);
        buffer[5186] = decryptString(-10448, 3834);
        buffer[5187] = decryptString(-10447, -5343);
        buffer[5188] = decryptString(-10442, -11662);
        buffer[5189] = decryptString(-10441, -8303);
        buffer[5190] = decryptString(-10444, -26591);
        buffer[5191] = decryptString(-10443, 11693);
        buffer[5192] = decryptString(-10438, 1744);
        buffer[5193] = decryptString(-10437, -9895);
        buffer[5194] = decryptString(-10440, 1044);
        buffer[5195] = decryptString(-10439, 8614);
        buffer[5196] = decryptString(-10434, 6427);
        buffer[5197] = decryptString(-10433, 30165);
        buffer[5198] = decryptString(-10436, -18164);
        buffer[5199] = decryptString(-10435, -20515);
        buffer[5200] = decryptString(-10462, 28301);
        buffer[5201] = decryptString(-10461, -13189);
        buffer[5202] = decryptString(-10464, 9681);
        buffer[5203] = decryptString(-10463, 17061);
        buffer[5204] = decryptString(-10458, 27475);
        buffer[5205] = decryptString(-10457, -24889);
        buffer[5206] = decryptString(-10460, -3415);
        buffer[5207] = decryptString(-10459, 29056);
        buffer[5208] = decryptString(-10454, -15361);
        buffer[5209] = decryptString(-10453, 4590);
        buffer[5210] = decryptString(-10456, -21059);
        buffer[5211] = decryptString(-10455, -12394);
        buffer[5212] = decryptString(-10450, 32683);
        buffer[5213] = decryptString(-10449, 17319);
        buffer[5214] = decryptString(-10452, -14263);
        buffer[5215] = decryptString(-10451, 19563);
        buffer[5216] = decryptString(-10478, -31593);
        buffer[5217] = decryptString(-10477, -7835);
        buffer[5218] = decryptString(-10480, -14478);
        buffer[5219] = decryptString(-10479, 20077);
        buffer[5220] = decryptString(-10474, 15516);
        buffer[5221] = decryptString(-10473, -18515);
        buffer[5222] = decryptString(-10476, 14765);
        buffer[5223] = decryptString(-10475, 16627);
        buffer[5224] = decryptString(-10470, -8272);
        buffer[5225] = decryptString(-10469, 30312);
        buffer[5226] = decryptString(-10472, -30642);
        buffer[5227] = decryptString(-10471, -3765);
        buffer[5228] = decryptString(-10466, -22923);
        buffer[5229] = decryptString(-10465, 26908);
        buffer[5230] = decryptString(-10468, -13213);
        buffer[5231] = decryptString(-10467, -6149);
        buffer[5232] = decryptString(-10494, -4376);
        buffer[5233] = decryptString(-10493, -7626);
        buffer[5234] = decryptString(-10496, -4267);
        buffer[5235] = decryptString(-10495, -26104);
        buffer[5236] = decryptString(-10490, -10026);
        buffer[5237] = decryptString(-10489, 31193);
        buffer[5238] = decryptString(-10492, -18403);
        buffer[5239] = decryptString(-10491, 31892);
        buffer[5240] = decryptString(-10486, -10700);
        buffer[5241] = decryptString(-10485, -5240);
        buffer[5242] = decryptString(-10488, 21548);
        buffer[5243] = decryptString(-10487, 13595);
        buffer[5244] = decryptString(-10482, -8864);
        buffer[5245] = decryptString(-10481, -30565);
        buffer[5246] = decryptString(-10484, 633);
        buffer[5247] = decryptString(-10483, -4137);
        buffer[5248] = decryptString(-10254, 16405);
        buffer[5249] = decryptString(-10253, 7080);
        buffer[5250] = decryptString(-10256, 28045);
        buffer[5251] = decryptString(-10255, -14965);
        buffer[5252] = decryptString(-10250, 11707);
        buffer[5253] = decryptString(-10249, -9335);
        buffer[5254] = decryptString(-10252, -31400);
        buffer[5255] = decryptString(-10251, -17799);
        buffer[5256] = decryptString(-10246, 24673);
        buffer[5257] = decryptString(-10245, 30083);
        buffer[5258] = decryptString(-10248, 30501);
        buffer[5259] = decryptString(-10247, -32533);
        buffer[5260] = decryptString(-10242, 31051);
        buffer[5261] = decryptString(-10241, 7483);
        buffer[5262] = decryptString(-10244, 16025);
        buffer[5263] = decryptString(-10243, 10980);
        buffer[5264] = decryptString(-10270, 28547);
        buffer[5265] = decryptString(-10269, 5914);
        buffer[5266] = decryptString(-10272, 5552);
        buffer[5267] = decryptString(-10271, -12914);
        buffer[5268] = decryptString(-10266, -22513);
        buffer[5269] = decryptString(-10265, -21047);
        buffer[5270] = decryptString(-10268, -10685);
        buffer[5271] = decryptString(-10267, -16059);
        buffer[5272] = decryptString(-10262, 18919);
        buffer[5273] = decryptString(-10261, 12300);
        buffer[5274] = decryptString(-10264, -30110);
        buffer[5275] = decryptString(-10263, -5868);
        buffer[5276] = decryptString(-10258, -6912);
        buffer[5277] = decryptString(-10257, -13866);
        buffer[5278] = decryptString(-10260, 5770);
        buffer[5279] = decryptString(-10259, 22091);
        buffer[5280] = decryptString(-10286, 23029);
        buffer[5281] = decryptString(-10285, -26463);
        buffer[5282] = decryptString(-10288, -17589);
        buffer[5283] = decryptString(-10287, -14957);
        buffer[5284] = decryptString(-10282, 11564);
        buffer[5285] = decryptString(-10281, 13597);
        buffer[5286] = decryptString(-10284, -25136);
        buffer[5287] = decryptString(-10283, 10157);
        buffer[5288] = decryptString(-10278, 11246);
        buffer[5289] = decryptString(-10277, 27140);
        buffer[5290] = decryptString(-10280, 9023);
        buffer[5291] = decryptString(-10279, -31499);
        buffer[5292] = decryptString(-10274, 29411);
        buffer[5293] = decryptString(-10273, -15285);
        buffer[5294] = decryptString(-10276, 11486);
        buffer[5295] = decryptString(-10275, 28678);
        buffer[5296] = decryptString(-10302, -19508);
        buffer[5297] = decryptString(-10301, -32606);
        buffer[5298] = decryptString(-10304, -19572);
        buffer[5299] = decryptString(-10303, -21689);
        buffer[5300] = decryptString(-10298, -1400);
        buffer[5301] = decryptString(-10297, 1913);
        buffer[5302] = decryptString(-10300, 15575);
        buffer[5303] = decryptString(-10299, 24514);
        buffer[5304] = decryptString(-10294, -1784);
        buffer[5305] = decryptString(-10293, -19498);
        buffer[5306] = decryptString(-10296, 6220);
        buffer[5307] = decryptString(-10295, 25243);
        buffer[5308] = decryptString(-10290, -1446);
        buffer[5309] = decryptString(-10289, 13502);
        buffer[5310] = decryptString(-10292, -14962);
        buffer[5311] = decryptString(-10291, 10229);
        buffer[5312] = decryptString(-10318, -11326);
        buffer[5313] = decryptString(-10317, -18958);
        buffer[5314] = decryptString(-10320, 32198);
        buffer[5315] = decryptString(-10319, -31775);
        buffer[5316] = decryptString(-10314, -23768);
        buffer[5317] = decryptString(-10313, 25814);
        buffer[5318] = decryptString(-10316, 28005);
        buffer[5319] = decryptString(-10315, -32714);
        buffer[5320] = decryptString(-10310, 10806);
        buffer[5321] = decryptString(-10309, 1352);
        buffer[5322] = decryptString(-10312, 14727);
        buffer[5323] = decryptString(-10311, 26353);
        buffer[5324] = decryptString(-10306, -16005);
        buffer[5325] = decryptString(-10305, -11200);
        buffer[5326] = decryptString(-10308, 27335);
        buffer[5327] = decryptString(-10307, -3867);
        buffer[5328] = decryptString(-10334, -24044);
        buffer[5329] = decryptString(-10333, 28653);
        buffer[5330] = decryptString(-10336, 27826);
        buffer[5331] = decryptString(-10335, -23932);
        buffer[5332] = decryptString(-10330, 6961);
        buffer[5333] = decryptString(-10329, 11625);
        buffer[5334] = decryptString(-10332, 14128);
        buffer[5335] = decryptString(-10331, -13628);
        buffer[5336] = decryptString(-10326, -17628);
        buffer[5337] = decryptString(-10325, -25911);
        buffer[5338] = decryptString(-10328, -724);
        buffer[5339] = decryptString(-10327, 20510);
        buffer[5340] = decryptString(-10322, -960);
        buffer[5341] = decryptString(-10321, 1262);
        buffer[5342] = decryptString(-10324, 13738);
        buffer[5343] = decryptString(-10323, 2525);
        buffer[5344] = decryptString(-10350, 24855);
        buffer[5345] = decryptString(-10349, 7635);
        buffer[5346] = decryptString(-10352, -19267);
        buffer[5347] = decryptString(-10351, 6299);
        buffer[5348] = decryptString(-10346, -28888);
        buffer[5349] = decryptString(-10345, -29532);
        buffer[5350] = decryptString(-10348, 21447);
        buffer[5351] = decryptString(-10347, 26154);
        buffer[5352] = decryptString(-10342, -11624);
        buffer[5353] = decryptString(-10341, -6580);
        buffer[5354] = decryptString(-10344, -2807);
        buffer[5355] = decryptString(-10343, 5359);
        buffer[5356] = decryptString(-10338, 17058);
        buffer[5357] = decryptString(-10337, 10111);
        buffer[5358] = decryptString(-10340, 6951);
        buffer[5359] = decryptString(-10339, 30387);
        buffer[5360] = decryptString(-10366, -23188);
        buffer[5361] = decryptString(-10365, -25102);
        buffer[5362] = decryptString(-10368, -27867);
        buffer[5363] = decryptString(-10367, 17968);
        buffer[5364] = decryptString(-10362, 11565);
        buffer[5365] = decryptString(-10361, -4950);
        buffer[5366] = decryptString(-10364, 6001);
        buffer[5367] = decryptString(-10363, -14073);
        buffer[5368] = decryptString(-10358, 17952);
        buffer[5369] = decryptString(-10357, -16893);
        buffer[5370] = decryptString(-10360, -2751);
        buffer[5371] = decryptString(-10359, 17705);
        buffer[5372] = decryptString(-10354, 6860);
        buffer[5373] = decryptString(-10353, 20763);
        buffer[5374] = decryptString(-10356, 14370);
        buffer[5375] = decryptString(-10355, -7448);
        buffer[5376] = decryptString(-10638, 1621);
        buffer[5377] = decryptString(-10637, 27326);
        buffer[5378] = decryptString(-10640, 18000);
        buffer[5379] = decryptString(-10639, 4918);
        buffer[5380] = decryptString(-10634, 258);
        buffer[5381] = decryptString(-10633, -12855);
        buffer[5382] = decryptString(-10636, 2472);
        buffer[5383] = decryptString(-10635, 5363);
        buffer[5384] = decryptString(-10630, 1783);
        buffer[5385] = decryptString(-10629, -8820);
        buffer[5386] = decryptString(-10632, 28140);
        buffer[5387] = decryptString(-10631, 10601);
        buffer[5388] = decryptString(-10626, -9851);
        buffer[5389] = decryptString(-10625, 24389);
        buffer[5390] = decryptString(-10628, -26070);
        buffer[5391] = decryptString(-10627, 14971);
        buffer[5392] = decryptString(-10654, -30389);
        buffer[5393] = decryptString(-10653, 20389);
        buffer[5394] = decryptString(-10656, 5836);
        buffer[5395] = decryptString(-10655, -1076);
        buffer[5396] = decryptString(-10650, -2337);
        buffer[5397] = decryptString(-10649, -10227);
        buffer[5398] = decryptString(-10652, 5907);
        buffer[5399] = decryptString(-10651, -4960);
        buffer[5400] = decryptString(-10646, 12677);
        buffer[5401] = decryptString(-10645, 31900);
        buffer[5402] = decryptString(-10648, -13890);
        buffer[5403] = decryptString(-10647, -18898);
        buffer[5404] = decryptString(-10642, 6547);
        buffer[5405] = decryptString(-10641, 29689);
        buffer[5406] = decryptString(-10644, -14925);
        buffer[5407] = decryptString(-10643, 2100);
        buffer[5408] = decryptString(-10670, 16938);
        buffer[5409] = decryptString(-10669, 14608);
        buffer[5410] = decryptString(-10672, -25298);
        buffer[5411] = decryptString(-10671, 3941);
        buffer[5412] = decryptString(-10666, 10279);
        buffer[5413] = decryptString(-10665, 32511);
        buffer[5414] = decryptString(-10668, 22094);
        buffer[5415] = decryptString(-10667, 1495);
        buffer[5416] = decryptString(-10662, 29547);
        buffer[5417] = decryptString(-10661, 25975);
        buffer[5418] = decryptString(-10664, -20494);
        buffer[5419] = decryptString(-10663, -28547);
        buffer[5420] = decryptString(-10658, -18329);
        buffer[5421] = decryptString(-10657, -30231);
        buffer[5422] = decryptString(-10660, -26772);
        buffer[5423] = decryptString(-10659, -23712);
        buffer[5424] = decryptString(-10686, -17873);
        buffer[5425] = decryptString(-10685, 19199);
        buffer[5426] = decryptString(-10688, 29368);
        buffer[5427] = decryptString(-10687, -21802);
        buffer[5428] = decryptString(-10682, -26250);
        buffer[5429] = decryptString(-10681, -14157);
        buffer[5430] = decryptString(-10684, -26092);
        buffer[5431] = decryptString(-10683, -10052);
        buffer[5432] = decryptString(-10678, 4693);
        buffer[5433] = decryptString(-10677, -9522);
        buffer[5434] = decryptString(-10680, -6474);
        buffer[5435] = decryptString(-10679, 24126);
        buffer[5436] = decryptString(-10674, -2682);
        buffer[5437] = decryptString(-10673, 26251);
        buffer[5438] = decryptString(-10676, -5788);
        buffer[5439] = decryptString(-10675, -29100);
        buffer[5440] = decryptString(-10702, 5202);
        buffer[5441] = decryptString(-10701, 32529);
        buffer[5442] = decryptString(-10704, 24716);
        buffer[5443] = decryptString(-10703, 4738);
        buffer[5444] = decryptString(-10698, 6717);
        buffer[5445] = decryptString(-10697, -7449);
        buffer[5446] = decryptString(-10700, 24065);
        buffer[5447] = decryptString(-10699, 6488);
        buffer[5448] = decryptString(-10694, -29872);
        buffer[5449] = decryptString(-10693, 1045);
        buffer[5450] = decryptString(-10696, 3280);
        buffer[5451] = decryptString(-10695, -25721);
        buffer[5452] = decryptString(-10690, -17649);
        buffer[5453] = decryptString(-10689, 5243);
        buffer[5454] = decryptString(-10692, -14986);
        buffer[5455] = decryptString(-10691, -1254);
        buffer[5456] = decryptString(-10718, 29571);
        buffer[5457] = decryptString(-10717, -20891);
        buffer[5458] = decryptString(-10720, 190);
        buffer[5459] = decryptString(-10719, -13484);
        buffer[5460] = decryptString(-10714, 18659);
        buffer[5461] = decryptString(-10713, 2692);
        buffer[5462] = decryptString(-10716, -18751);
        buffer[5463] = decryptString(-10715, -27514);
        buffer[5464] = decryptString(-10710, 6516);
        buffer[5465] = decryptString(-10709, -26463);
        buffer[5466] = decryptString(-10712, 14210);
        buffer[5467] = decryptString(-10711, -7865);
        buffer[5468] = decryptString(-10706, 26536);
        buffer[5469] = decryptString(-10705, -10526);
        buffer[5470] = decryptString(-10708, 3682);
        buffer[5471] = decryptString(-10707, -6785);
        buffer[5472] = decryptString(-10734, 20842);
        buffer[5473] = decryptString(-10733, 21481);
        buffer[5474] = decryptString(-10736, 31153);
        buffer[5475] = decryptString(-10735, -18306);
        buffer[5476] = decryptString(-10730, 22090);
        buffer[5477] = decryptString(-10729, 22820);
        buffer[5478] = decryptString(-10732, -6473);
        buffer[5479] = decryptString(-10731, 8770);
        buffer[5480] = decryptString(-10726, 16273);
        buffer[5481] = decryptString(-10725, -3376);
        buffer[5482] = decryptString(-10728, -6652);
        buffer[5483] = decryptString(-10727, -18075);
        buffer[5484] = decryptString(-10722, -7596);
        buffer[5485] = decryptString(-10721, -6714);
        buffer[5486] = decryptString(-10724, 4734);
        buffer[5487] = decryptString(-10723, -19960);
        buffer[5488] = decryptString(-10750, -7893);
        buffer[5489] = decryptString(-10749, -20579);
        buffer[5490] = decryptString(-10752, 3725);
        buffer[5491] = decryptString(-10751, -23680);
        buffer[5492] = decryptString(-10746, 1015);
        buffer[5493] = decryptString(-10745, 17521);
        buffer[5494] = decryptString(-10748, 30156);
        buffer[5495] = decryptString(-10747, 15622);
        buffer[5496] = decryptString(-10742, 29956);
        buffer[5497] = decryptString(-10741, 3777);
        buffer[5498] = decryptString(-10744, 30151);
        buffer[5499] = decryptString(-10743, 28106);
        buffer[5500] = decryptString(-10738, 17475);
        buffer[5501] = decryptString(-10737, -32061);
        buffer[5502] = decryptString(-10740, 10816);
        buffer[5503] = decryptString(-10739, -28403);
        buffer[5504] = decryptString(-10510, -11897);
        buffer[5505] = decryptString(-10509, 20707);
        buffer[5506] = decryptString(-10512, 18839);
        buffer[5507] = decryptString(-10511, -3002);
        buffer[5508] = decryptString(-10506, 18811);
        buffer[5509] = decryptString(-10505, -31724);
        buffer[5510] = decryptString(-10508, -22650);
        buffer[5511] = decryptString(-10507, 8220);
        buffer[5512] = decryptString(-10502, 17397);
        buffer[5513] = decryptString(-10501, -19235);
        buffer[5514] = decryptString(-10504, 12430);
        buffer[5515] = decryptString(-10503, -5036);
        buffer[5516] = decryptString(-10498, -830);
        buffer[5517] = decryptString(-10497, 3063);
        buffer[5518] = decryptString(-10500, 13170);
        buffer[5519] = decryptString(-10499, -31784);
        buffer[5520] = decryptString(-10526, -1265);
        buffer[5521] = decryptString(-10525, -1313);
        buffer[5522] = decryptString(-10528, -5487);
        buffer[5523] = decryptString(-10527, 19711);
        buffer[5524] = decryptString(-10522, 17303);
        buffer[5525] = decryptString(-10521, 27175);
        buffer[5526] = decryptString(-10524, -4158);
        buffer[5527] = decryptString(-10523, -23036);
        buffer[5528] = decryptString(-10518, -25366);
        buffer[5529] = decryptString(-10517, -29216);
        buffer[5530] = decryptString(-10520, -3222);
        buffer[5531] = decryptString(-10519, -21328);
        buffer[5532] = decryptString(-10514, 24827);
        buffer[5533] = decryptString(-10513, -15159);
        buffer[5534] = decryptString(-10516, -22603);
        buffer[5535] = decryptString(-10515, -2864);
        buffer[5536] = decryptString(-10542, -10001);
        buffer[5537] = decryptString(-10541, 29766);
        buffer[5538] = decryptString(-10544, -24786);
        buffer[5539] = decryptString(-10543, -3647);
        buffer[5540] = decryptString(-10538, 10230);
        buffer[5541] = decryptString(-10537, -27840);
        buffer[5542] = decryptString(-10540, -20081);
        buffer[5543] = decryptString(-10539, 4404);
        buffer[5544] = decryptString(-10534, 15698);
        buffer[5545] = decryptString(-10533, -28681);
        buffer[5546] = decryptString(-10536, 8260);
        buffer[5547] = decryptString(-10535, -884);
        buffer[5548] = decryptString(-10530, -30294);
        buffer[5549] = decryptString(-10529, -17177);
        buffer[5550] = decryptString(-10532, -31578);
        buffer[5551] = decryptString(-10531, -28645);
        buffer[5552] = decryptString(-10558, -3868);
        buffer[5553] = decryptString(-10557, -4212);
        buffer[5554] = decryptString(-10560, 15673);
        buffer[5555] = decryptString(-10559, 8669);
        buffer[5556] = decryptString(-10554, 14184);
        buffer[5557] = decryptString(-10553, 12317);
        buffer[5558] = decryptString(-10556, 17936);
        buffer[5559] = decryptString(-10555, -19433);
        buffer[5560] = decryptString(-10550, -8977);
        buffer[5561] = decryptString(-10549, 31357);
        buffer[5562] = decryptString(-10552, -20540);
        buffer[5563] = decryptString(-10551, -5319);
        buffer[5564] = decryptString(-10546, -28532);
        buffer[5565] = decryptString(-10545, 12262);
        buffer[5566] = decryptString(-10548, -6795);
        buffer[5567] = decryptString(-10547, 17925);
        buffer[5568] = decryptString(-10574, -14692);
        buffer[5569] = decryptString(-10573, 5447);
        buffer[5570] = decryptString(-10576, 11852);
        buffer[5571] = decryptString(-10575, 29245);
        buffer[5572] = decryptString(-10570, -24439);
        buffer[5573] = decryptString(-10569, -26414);
        buffer[5574] = decryptString(-10572, -6658);
        buffer[5575] = decryptString(-10571, 31826);
        buffer[5576] = decryptString(-10566, -16731);
        buffer[5577] = decryptString(-10565, -4351);
        buffer[5578] = decryptString(-10568, 7531);
        buffer[5579] = decryptString(-10567, 13888);
        buffer[5580] = decryptString(-10562, 26130);
        buffer[5581] = decryptString(-10561, 8012);
        buffer[5582] = decryptString(-10564, -4732);
        buffer[5583] = decryptString(-10563, 2902);
        buffer[5584] = decryptString(-10590, 30673);
        buffer[5585] = decryptString(-10589, -15649);
        buffer[5586] = decryptString(-10592, 10497);
        buffer[5587] = decryptString(-10591, 17061);
        buffer[5588] = decryptString(-10586, 8627);
        buffer[5589] = decryptString(-10585, -24624);
        buffer[5590] = decryptString(-10588, -4519);
        buffer[5591] = decryptString(-10587, -270);
        buffer[5592] = decryptString(-10582, -10792);
        buffer[5593] = decryptString(-10581, 2157);
        buffer[5594] = decryptString(-10584, -17353);
        buffer[5595] = decryptString(-10583, 5308);
        buffer[5596] = decryptString(-10578, 7924);
        buffer[5597] = decryptString(-10577, 13287);
        buffer[5598] = decryptString(-10580, 11874);
        buffer[5599] = decryptString(-10579, -30933);
        buffer[5600] = decryptString(-10606, 28281);
        buffer[5601] = decryptString(-10605, 28321);
        buffer[5602] = decryptString(-10608, -19141);
        buffer[5603] = decryptString(-10607, 30247);
        buffer[5604] = decryptString(-10602, 14587);
        buffer[5605] = decryptString(-10601, -13321);
        buffer[5606] = decryptString(-10604, -32732);
        buffer[5607] = decryptString(-10603, 17598);
        buffer[5608] = decryptString(-10598, -533);
        buffer[5609] = decryptString(-10597, -12881);
        buffer[5610] = decryptString(-10600, -4974);
        buffer[5611] = decryptString(-10599, 18385);
        buffer[5612] = decryptString(-10594, -29019);
        buffer[5613] = decryptString(-10593, -15982);
        buffer[5614] = decryptString(-10596, 15266);
        buffer[5615] = decryptString(-10595, 26021);
        buffer[5616] = decryptString(-10622, 26461);
        buffer[5617] = decryptString(-10621, 23094);
        buffer[5618] = decryptString(-10624, -14127);
        buffer[5619] = decryptString(-10623, -427);
        buffer[5620] = decryptString(-10618, 27358);
        buffer[5621] = decryptString(-10617, -18179);
        buffer[5622] = decryptString(-10620, 8687);
        buffer[5623] = decryptString(-10619, 20894);
        buffer[5624] = decryptString(-10614, -27363);
        buffer[5625] = decryptString(-10613, 28364);
        buffer[5626] = decryptString(-10616, 31889);
        buffer[5627] = decryptString(-10615, -5429);
        buffer[5628] = decryptString(-10610, 19633);
        buffer[5629] = decryptString(-10609, 20868);
        buffer[5630] = decryptString(-10612, 7246);
        buffer[5631] = decryptString(-10611, -10924);
        buffer[5632] = decryptString(-10894, 8513);
        buffer[5633] = decryptString(-10893, -18263);
        buffer[5634] = decryptString(-10896, 5681);
        buffer[5635] = decryptString(-10895, 29005);
        buffer[5636] = decryptString(-10890, -20625);
        buffer[5637] = decryptString(-10889, 1400);
        buffer[5638] = decryptString(-10892, -30365);
        buffer[5639] = decryptString(-10891, -16246);
        buffer[5640] = decryptString(-10886, 1891);
        buffer[5641] = decryptString(-10885, 23155);
        buffer[5642] = decryptString(-10888, -27621);
        buffer[5643] = decryptString(-10887, 3824);
        buffer[5644] = decryptString(-10882, -24967);
        buffer[5645] = decryptString(-10881, -31957);
        buffer[5646] = decryptString(-10884, -32261);
        buffer[5647] = decryptString(-10883, -13397);
        buffer[5648] = decryptString(-10910, -9738);
        buffer[5649] = decryptString(-10909, -5312);
        buffer[5650] = decryptString(-10912, -19328);
        buffer[5651] = decryptString(-10911, -23095);
        buffer[5652] = decryptString(-10906, -15074);
        buffer[5653] = decryptString(-10905, 1760);
        buffer[5654] = decryptString(-10908, -774);
        buffer[5655] = decryptString(-10907, -17617);
        buffer[5656] = decryptString(-10902, -11849);
        buffer[5657] = decryptString(-10901, 13584);
        buffer[5658] = decryptString(-10904, -17842);
        buffer[5659] = decryptString(-10903, 998);
        buffer[5660] = decryptString(-10898, 12890);
        buffer[5661] = decryptString(-10897, 25494);
        buffer[5662] = decryptString(-10900, 20194);
        buffer[5663] = decryptString(-10899, -7286);
        buffer[5664] = decryptString(-10926, 30746);
        buffer[5665] = decryptString(-10925, -19499);
        buffer[5666] = decryptString(-10928, 21440);
        buffer[5667] = decryptString(-10927, -7280);
        buffer[5668] = decryptString(-10922, -24071);
        buffer[5669] = decryptString(-10921, 14431);
        buffer[5670] = decryptString(-10924, 2300);
        buffer[5671] = decryptString(-10923, 22881);
        buffer[5672] = decryptString(-10918, -30087);
        buffer[5673] = decryptString(-10917, -11632);
        buffer[5674] = decryptString(-10920, 30968);
        buffer[5675] = decryptString(-10919, 8565);
        buffer[5676] = decryptString(-10914, -11718);
        buffer[5677] = decryptString(-10913, 29633);
        buffer[5678] = decryptString(-10916, 7608);
        buffer[5679] = decryptString(-10915, 5617);
        buffer[5680] = decryptString(-10942, 17240);
        buffer[5681] = decryptString(-10941, 18118);
        buffer[5682] = decryptString(-10944, 417);
        buffer[5683] = decryptString(-10943, 5592);
        buffer[5684] = decryptString(-10938, -8304);
        buffer[5685] = decryptString(-10937, -5607);
        buffer[5686] = decryptString(-10940, 4109);
        buffer[5687] = decryptString(-10939, -23146);
        buffer[5688] = decryptString(-10934, -6981);
        buffer[5689] = decryptString(-10933, -11167);
        buffer[5690] = decryptString(-10936, 12105);
        buffer[5691] = decryptString(-10935, -12697);
        buffer[5692] = decryptString(-10930, 24563);
        buffer[5693] = decryptString(-10929, 5215);
        buffer[5694] = decryptString(-10932, 12479);
        buffer[5695] = decryptString(-10931, -64);
        buffer[5696] = decryptString(-10958, 26254);
        buffer[5697] = decryptString(-10957, 5429);
        buffer[5698] = decryptString(-10960, 31530);
        buffer[5699] = decryptString(-10959, -24266);
        buffer[5700] = decryptString(-10954, -30307);
        buffer[5701] = decryptString(-10953, 28425);
        buffer[5702] = decryptString(-10956, 28408);
        buffer[5703] = decryptString(-10955, -17689);
        buffer[5704] = decryptString(-10950, 5913);
        buffer[5705] = decryptString(-10949, 28235);
        buffer[5706] = decryptString(-10952, -31341);
        buffer[5707] = decryptString(-10951, -5946);
        buffer[5708] = decryptString(-10946, -12231);
        buffer[5709] = decryptString(-10945, -2614);
        buffer[5710] = decryptString(-10948, -10480);
        buffer[5711] = decryptString(-10947, -31466);
        buffer[5712] = decryptString(-10974, -18385);
        buffer[5713] = decryptString(-10973, -25100);
        buffer[5714] = decryptString(-10976, -18958);
        buffer[5715] = decryptString(-10975, 18799);
        buffer[5716] = decryptString(-10970, 22193);
        buffer[5717] = decryptString(-10969, -26029);
        buffer[5718] = decryptString(-10972, 18461);
        buffer[5719] = decryptString(-10971, -21205);
        buffer[5720] = decryptString(-10966, -12559);
        buffer[5721] = decryptString(-10965, -28610);
        buffer[5722] = decryptString(-10968, 15000);
        buffer[5723] = decryptString(-10967, -26040);
        buffer[5724] = decryptString(-10962, 6639);
        buffer[5725] = decryptString(-10961, 10691);
        buffer[5726] = decryptString(-10964, 22815);
        buffer[5727] = decryptString(-10963, 24349);
        buffer[5728] = decryptString(-10990, 24707);
        buffer[5729] = decryptString(-10989, -31385);
        buffer[5730] = decryptString(-10992, 1312);
        buffer[5731] = decryptString(-10991, -27456);
        buffer[5732] = decryptString(-10986, -13746);
        buffer[5733] = decryptString(-10985, -4238);
        buffer[5734] = decryptString(-10988, -3314);
        buffer[5735] = decryptString(-10987, -18735);
        buffer[5736] = decryptString(-10982, 18935);
        buffer[5737] = decryptString(-10981, 6115);
        buffer[5738] = decryptString(-10984, 22408);
        buffer[5739] = decryptString(-10983, 2458);
        buffer[5740] = decryptString(-10978, 21836);
        buffer[5741] = decryptString(-10977, -28500);
        buffer[5742] = decryptString(-10980, -15105);
        buffer[5743] = decryptString(-10979, 25048);
        buffer[5744] = decryptString(-11006, -26858);
        buffer[5745] = decryptString(-11005, 28606);
        buffer[5746] = decryptString(-11008, -5276);
        buffer[5747] = decryptString(-11007, 22564);
        buffer[5748] = decryptString(-11002, 13391);
        buffer[5749] = decryptString(-11001, 11747);
        buffer[5750] = decryptString(-11004, 23549);
        buffer[5751] = decryptString(-11003, 29216);
        buffer[5752] = decryptString(-10998, -24620);
        buffer[5753] = decryptString(-10997, 20752);
        buffer[5754] = decryptString(-11000, -24198);
        buffer[5755] = decryptString(-10999, 1651);
        buffer[5756] = decryptString(-10994, -13489);
        buffer[5757] = decryptString(-10993, -22715);
        buffer[5758] = decryptString(-10996, 17366);
        buffer[5759] = decryptString(-10995, 2500);
        buffer[5760] = decryptString(-10766, 11232);
        buffer[5761] = decryptString(-10765, 20819);
        buffer[5762] = decryptString(-10768, -15328);
        buffer[5763] = decryptString(-10767, -13558);
        buffer[5764] = decryptString(-10762, -21527);
        buffer[5765] = decryptString(-10761, 27782);
        buffer[5766] = decryptString(-10764, -11671);
        buffer[5767] = decryptString(-10763, 19993);
        buffer[5768] = decryptString(-10758, -25223);
        buffer[5769] = decryptString(-10757, 19638);
        buffer[5770] = decryptString(-10760, -4078);
        buffer[5771] = decryptString(-10759, 24899);
        buffer[5772] = decryptString(-10754, 23341);
        buffer[5773] = decryptString(-10753, 21135);
        buffer[5774] = decryptString(-10756, 11243);
        buffer[5775] = decryptString(-10755, -2674);
        buffer[5776] = decryptString(-10782, 22731);
        buffer[5777] = decryptString(-10781, 7166);
        buffer[5778] = decryptString(-10784, 23700);
        buffer[5779] = decryptString(-10783, 9850);
        buffer[5780] = decryptString(-10778, -12061);
        buffer[5781] = decryptString(-10777, 31326);
        buffer[5782] = decryptString(-10780, 31241);
        buffer[5783] = decryptString(-10779, 28189);
        buffer[5784] = decryptString(-10774, -26282);
        buffer[5785] = decryptString(-10773, -25369);
        buffer[5786] = decryptString(-10776, 32106);
        buffer[5787] = decryptString(-10775, -26340);
        buffer[5788] = decryptString(-10770, 16791);
        buffer[5789] = decryptString(-10769, -12821);
        buffer[5790] = decryptString(-10772, 28607);
        buffer[5791] = decryptString(-10771, -23384);
        buffer[5792] = decryptString(-10798, -19383);
        buffer[5793] = decryptString(-10797, 9950);
        buffer[5794] = decryptString(-10800, -16452);
        buffer[5795] = decryptString(-10799, -6972);
        buffer[5796] = decryptString(-10794, -5189);
        buffer[5797] = decryptString(-10793, -21269);
        buffer[5798] = decryptString(-10796, -28805);
        buffer[5799] = decryptString(-10795, -4493);
        buffer[5800] = decryptString(-10790, -15837);
        buffer[5801] = decryptString(-10789, 21687);
        buffer[5802] = decryptString(-10792, 32118);
        buffer[5803] = decryptString(-10791, -15689);
        buffer[5804] = decryptString(-10786, -26313);
        buffer[5805] = decryptString(-10785, 3047);
        buffer[5806] = decryptString(-10788, 2555);
        buffer[5807] = decryptString(-10787, -4633);
        buffer[5808] = decryptString(-10814, 1262);
        buffer[5809] = decryptString(-10813, -6410);
        buffer[5810] = decryptString(-10816, -11241);
        buffer[5811] = decryptString(-10815, -18496);
        buffer[5812] = decryptString(-10810, 27301);
        buffer[5813] = decryptString(-10809, -18239);
        buffer[5814] = decryptString(-10812, 12316);
        buffer[5815] = decryptString(-10811, 17971);
        buffer[5816] = decryptString(-10806, 24477);
        buffer[5817] = decryptString(-10805, 11481);
        buffer[5818] = decryptString(-10808, -24145);
        buffer[5819] = decryptString(-10807, -5428);
        buffer[5820] = decryptString(-10802, 21819);
        buffer[5821] = decryptString(-10801, -8996);
        buffer[5822] = decryptString(-10804, 27152);
        buffer[5823] = decryptString(-10803, -26478);
        buffer[5824] = decryptString(-10830, -553);
        buffer[5825] = decryptString(-10829, 16419);
        buffer[5826] = decryptString(-10832, 3544);
        buffer[5827] = decryptString(-10831, 21711);
        buffer[5828] = decryptString(-10826, 26144);
        buffer[5829] = decryptString(-10825, 16594);
        buffer[5830] = decryptString(-10828, 10163);
        buffer[5831] = decryptString(-10827, -4362);
        buffer[5832] = decryptString(-10822, -19246);
        buffer[5833] = decryptString(-10821, -32539);
        buffer[5834] = decryptString(-10824, 1111);
        buffer[5835] = decryptString(-10823, 20288);
        buffer[5836] = decryptString(-10818, 30865);
        buffer[5837] = decryptString(-10817, -21174);
        buffer[5838] = decryptString(-10820, -13935);
        buffer[5839] = decryptString(-10819, -23888);
        buffer[5840] = decryptString(-10846, 15471);
        buffer[5841] = decryptString(-10845, 32333);
        buffer[5842] = decryptString(-10848, -22293);
        buffer[5843] = decryptString(-10847, -11186);
        buffer[5844] = decryptString(-10842, -27274);
        buffer[5845] = decryptString(-10841, 30751);
        buffer[5846] = decryptString(-10844, -28740);
        buffer[5847] = decryptString(-10843, -28582);
        buffer[5848] = decryptString(-10838, -5220);
        buffer[5849] = decryptString(-10837, -10341);
        buffer[5850] = decryptString(-10840, -8754);
        buffer[5851] = decryptString(-10839, 9894);
        buffer[5852] = decryptString(-10834, -28685);
        buffer[5853] = decryptString(-10833, 304);
        buffer[5854] = decryptString(-10836, 15880);
        buffer[5855] = decryptString(-10835, 30587);
        buffer[5856] = decryptString(-10862, 2795);
        buffer[5857] = decryptString(-10861, 16193);
        buffer[5858] = decryptString(-10864, -188);
        buffer[5859] = decryptString(-10863, -7742);
        buffer[5860] = decryptString(-10858, -21730);
        buffer[5861] = decryptString(-10857, -16804);
        buffer[5862] = decryptString(-10860, -9007);
        buffer[5863] = decryptString(-10859, -28330);
        buffer[5864] = decryptString(-10854, 27764);
        buffer[5865] = decryptString(-10853, -8622);
        buffer[5866] = decryptString(-10856, 32122);
        buffer[5867] = decryptString(-10855, -16107);
        buffer[5868] = decryptString(-10850, 23979);
        buffer[5869] = decryptString(-10849, -15049);
        buffer[5870] = decryptString(-10852, 29501);
        buffer[5871] = decryptString(-10851, -29765);
        buffer[5872] = decryptString(-10878, 24591);
        buffer[5873] = decryptString(-10877, 30499);
        // Last and highest slot written. This store is what sets the minimum array length of 5875.
        // Any entry added after it must stay within the array's length, or the store throws after
        // all earlier slots are set.
        buffer[5874] = decryptString(-10880, -24250);
    }




  // Decodes the encoded string at the index packed into the key and caches it in names.
  private static int indexFor(long encoded, long seed) {
    // Seed is mixed in both at bit 48 and at bit 0, so it affects the index as well as the key
    // bits.
    encoded ^= seed << Short.SIZE * 3 | seed;

    // The top 18 bits of the unmixed key select the entry, so the same index addresses buffer and
    // names. An index past their length throws ArrayIndexOutOfBoundsException.
    int stringIdx = (int) (encoded >>> 46);
    // An already decoded entry is returned without decoding it again.
    if (names[stringIdx] != null) {
      return stringIdx;
    }
    // Entries that are not Strings are skipped and their names slot stays null.
    if (!(buffer[stringIdx] instanceof String)) {
      return stringIdx;
    }

    // Bits 42 to 47 give 0..63, so the default branch is reached only for 63.
    int key = (int) (encoded >>> 42 & 0x3F);
    int shift = 0;
    switch (key) {
      case 0:
        shift = 4;
        break;
      case 1:
        shift = 7;
        break;
      case 2:
        shift = 31;
        break;
      case 3:
        shift = 18;
        break;
      case 4:
        shift = 19;
        break;
      case 5:
        shift = 35;
        break;
      case 6:
        shift = 55;
        break;
      case 7:
        shift = 28;
        break;
      case 8:
        shift = 61;
        break;
      case 9:
        shift = 50;
        break;
      case 10:
        shift = 49;
        break;
      case 11:
        shift = 37;
        break;
      case 12:
        shift = 51;
        break;
      case 13:
        shift = 58;
        break;
      case 14:
        shift = 30;
        break;
      case 15:
        shift = 36;
        break;
      case 16:
        shift = 3;
        break;
      case 17:
        shift = 16;
        break;
      case 18:
        shift = 27;
        break;
      case 19:
        shift = 60;
        break;
      case 20:
        shift = 38;
        break;
      case 21:
        shift = 1;
        break;
      case 22:
        shift = 21;
        break;
      case 23:
        shift = 26;
        break;
      case 24:
        shift = 54;
        break;
      case 25:
        shift = 40;
        break;
      case 26:
        shift = 46;
        break;
      case 27:
        shift = 20;
        break;
      case 28:
        shift = 59;
        break;
      case 29:
        shift = 39;
        break;
      case 30:
        shift = 33;
        break;
      case 31:
        shift = 43;
        break;
      case 32:
        shift = 63;
        break;
      case 33:
        shift = 9;
        break;
      case 34:
        shift = 52;
        break;
      case 35:
        shift = 57;
        break;
      case 36:
        shift = 47;
        break;
      case 37:
        shift = 8;
        break;
      case 38:
        shift = 10;
        break;
      case 39:
        shift = 45;
        break;
      case 40:
        shift = 17;
        break;
      case 41:
        shift = 41;
        break;
      case 42:
        shift = 13;
        break;
      case 43:
        shift = 34;
        break;
      case 44:
        shift = 44;
        break;
      case 45:
        shift = 6;
        break;
      case 46:
        shift = 53;
        break;
      case 47:
        shift = 2;
        break;
      case 48:
        shift = 5;
        break;
      case 49:
        shift = 15;
        break;
      case 50:
        shift = 62;
        break;
      case 51:
        shift = 29;
        break;
      case 52:
        shift = 23;
        break;
      case 53:
        shift = 42;
        break;
      case 54:
        shift = 14;
        break;
      case 55:
        shift = 32;
        break;
      case 56:
        shift = 22;
        break;
      case 57:
        shift = 48;
        break;
      case 58:
        shift = 0;
        break;
      case 59:
        shift = 11;
        break;
      case 60:
        shift = 24;
        break;
      case 61:
        shift = 25;
        break;
      case 62:
        shift = 12;
        break;
      default:
        shift = 56;
        break;
    }
    int idx = 0;
    int[] keys = new int[6];
    for (int j = 0; j < 6; j++) {
      // Bits 0 to 41 hold six 7-bit groups, highest first, each reduced by shift modulo 128. For
      // example, group 5 with shift 10 gives 5 - 10 + 128 = 123.
      int k = (int) (encoded >>> 7 * (5 - j) & 0x7F) - shift;
      if (k < 0) {
        k += 128;
      }
      keys[idx] = k;
      idx++;
    }
    String name = (String) buffer[stringIdx];
    char[] chars = name.toCharArray();
    // The six keys repeat every six characters.
    for (int j = 0; j < chars.length; j++) {
      int k2 = keys[j % keys.length];
      // A zero key ends the pass, leaving this and all later characters as they are in buffer.
      if (k2 == 0) {
        break;
      }
      chars[j] = (char) (chars[j] ^ k2);
    }
    names[stringIdx] = new String(chars);

    return stringIdx;
  }
}
