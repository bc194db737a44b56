/*
 * Public static data in two groups: int fields named value_* that hold array positions from 0 to
 * 73, and int arrays named ids_* that each list their ids in ascending order. The arrays range
 * from empty to 127 entries, so an index is only meaningful against an array long enough to hold
 * it, and the same id often sits at different positions in different arrays. Nothing is final, so
 * any caller can reassign every field and array element. The whole table is built once, when the
 * class is first initialized, and is read through the class name because the class has no methods.
 */
package app.resources;

/**
 * Attribute id arrays and the attribute index constants that go with them.
 */
public abstract class ResourceIds {

	/**
	 * value_A = 6 starts a run that rises by one per letter up to value_U = 26. Together with
	 * value_u (0) and value_v through value_z (1 to 5), the single-letter fields cover positions 0
	 * to 26, and value_Z also holds 0. These fields are mutable statics rather than compile-time
	 * constants, so they cannot be switch case labels and readers see any reassignment at run
	 * time.
	 */
	public static int value_A = 6;
	/**
	 * value_A1 and value_B1 (1 and 2) sit beside value_S1 = 1 and value_x1 = 1, so several fields
	 * share the same position number; a position means something only together with the array it
	 * is used on.
	 */
	public static int value_A1 = 1;
	public static int value_A2 = 4;
	public static int value_A3 = 1;
	/**
	 * value_A6 through value_F6 (24 to 29) continue the lowercase run value_e6 = 2 to value_z6 =
	 * 23, so e6 through F6 name 28 consecutive positions, 2 to 29.
	 */
	public static int value_A6 = 24;
	/**
	 * value_A7 through value_E7 (22 to 26) continue value_f7 = 1 to value_z7 = 21, and value_e7
	 * has no initializer, so e7 through E7 cover positions 0 to 26 in declaration order.
	 */
	public static int value_A7 = 22;
	/**
	 * value_A8 = 30 through value_Z8 = 55 follow value_a8 = 4 through value_z8 = 29, which follow
	 * value_w9 (0), value_x9 = 1, value_y9 = 2 and value_z9 = 3. The run then continues at
	 * value_a9 = 56 up to value_f9 = 61 and jumps to value_g9 = 64 up to value_p9 = 73. The span 0
	 * to 73 is the same as the 74 indexes of ids_V7.
	 */
	public static int value_A8 = 30;
	/**
	 * value_A9 through value_E9 hold 4 to 8, one step per letter.
	 */
	public static int value_A9 = 4;
	public static int value_B = 7;
	/**
	 * No initializer, so class initialization leaves this at the int default 0, the same as every
	 * other value_ field declared without a value.
	 */
	public static int value_B0;
	public static int value_B1 = 2;
	public static int value_B2 = 5;
	public static int value_B3 = 2;
	public static int value_B6 = 25;
	public static int value_B7 = 23;
	public static int value_B8 = 31;
	public static int value_B9 = 5;
	public static int value_C = 8;
	public static int value_C2 = 6;
	public static int value_C3 = 3;
	public static int value_C6 = 26;
	public static int value_C7 = 24;
	public static int value_C8 = 32;
	public static int value_C9 = 6;
	public static int value_D = 9;
	public static int value_D3 = 4;
	public static int value_D5;
	public static int value_D6 = 27;
	public static int value_D7 = 25;
	public static int value_D8 = 33;
	public static int value_D9 = 7;
	public static int value_E = 10;
	/**
	 * value_E0 holds the default 0 and starts the run value_F0 = 1 up to value_Z0 = 21, one step
	 * per letter in declaration order.
	 */
	public static int value_E0;
	/**
	 * value_E2 holds 0 and heads the run value_F2 = 1 up to value_U2 = 16. The run then jumps to
	 * value_V2 = 19, so positions 17 and 18 are not named by any value_?2 field.
	 */
	public static int value_E2;
	public static int value_E3 = 5;
	public static int value_E6 = 28;
	public static int value_E7 = 26;
	public static int value_E8 = 34;
	public static int value_E9 = 8;
	public static int value_F = 11;
	public static int value_F0 = 1;
	public static int value_F2 = 1;
	public static int value_F3 = 6;
	public static int value_F5;
	public static int value_F6 = 29;
	public static int value_F8 = 35;
	public static int value_G = 12;
	public static int value_G0 = 2;
	public static int value_G2 = 2;
	public static int value_G3 = 7;
	public static int value_G7;
	public static int value_G8 = 36;
	public static int value_H = 13;
	public static int value_H0 = 3;
	public static int value_H2 = 3;
	/**
	 * value_H3 = 11 follows value_G3 = 7, so value_A3 to value_I3 cover 1 to 7, then 11 and 12,
	 * with no field of this run holding 8, 9 or 10.
	 */
	public static int value_H3 = 11;
	public static int value_H5;
	public static int value_H7 = 1;
	public static int value_H8 = 37;
	public static int value_I = 14;
	public static int value_I0 = 4;
	public static int value_I2 = 4;
	public static int value_I3 = 12;
	public static int value_I6;
	public static int value_I7 = 2;
	public static int value_I8 = 38;
	public static int value_J = 15;
	public static int value_J0 = 5;
	public static int value_J2 = 5;
	public static int value_J6 = 1;
	public static int value_J7 = 3;
	public static int value_J8 = 39;
	public static int value_K = 16;
	public static int value_K0 = 6;
	public static int value_K2 = 6;
	/**
	 * value_K3 holds 0 and starts value_L3 = 1 up to value_O3 = 4. value_P3 then jumps to 6 and
	 * continues up to value_T3 = 10.
	 */
	public static int value_K3;
	public static int value_K6 = 2;
	public static int value_K7 = 4;
	public static int value_K8 = 40;
	public static int value_L = 17;
	public static int value_L0 = 7;
	public static int value_L2 = 7;
	public static int value_L3 = 1;
	public static int value_L5;
	public static int value_L6 = 3;
	public static int value_L7 = 5;
	public static int value_L8 = 41;
	public static int value_M = 18;
	public static int value_M0 = 8;
	public static int value_M2 = 8;
	public static int value_M3 = 2;
	/**
	 * value_M4 = 1 up to value_Z4 = 14 rise by one per letter; value_a4 (0) and value_b4 = 1 start
	 * a second, separate run.
	 */
	public static int value_M4 = 1;
	/**
	 * value_M5 = 1 up to value_U5 = 9 rise by one per letter, and value_X5 to value_Z5 repeat 2 to
	 * 4.
	 */
	public static int value_M5 = 1;
	public static int value_M6 = 4;
	public static int value_M7 = 6;
	public static int value_M8 = 42;
	public static int value_N = 19;
	public static int value_N0 = 9;
	public static int value_N2 = 9;
	public static int value_N3 = 3;
	public static int value_N4 = 2;
	public static int value_N5 = 2;
	public static int value_N6 = 5;
	public static int value_N7 = 7;
	public static int value_N8 = 43;
	public static int value_O = 20;
	public static int value_O0 = 10;
	public static int value_O2 = 10;
	public static int value_O3 = 4;
	public static int value_O4 = 3;
	public static int value_O5 = 3;
	public static int value_O6 = 6;
	public static int value_O7 = 8;
	public static int value_O8 = 44;
	public static int value_P = 21;
	public static int value_P0 = 11;
	public static int value_P2 = 11;
	public static int value_P3 = 6;
	public static int value_P4 = 4;
	public static int value_P5 = 4;
	public static int value_P6 = 7;
	public static int value_P7 = 9;
	public static int value_P8 = 45;
	public static int value_Q = 22;
	public static int value_Q0 = 12;
	public static int value_Q2 = 12;
	public static int value_Q3 = 7;
	public static int value_Q4 = 5;
	public static int value_Q5 = 5;
	public static int value_Q6 = 8;
	public static int value_Q7 = 10;
	public static int value_Q8 = 46;
	public static int value_R = 23;
	public static int value_R0 = 13;
	/**
	 * Declared without a value, so it reads 0 at every use until some caller assigns it.
	 */
	public static int value_R1;
	public static int value_R2 = 13;
	/**
	 * value_R7 = 12 and value_S7 = 14 break the one-step run from value_G7 (0) to value_Q7 = 10,
	 * leaving 11 and 13 unnamed by the value_?7 fields.
	 */
	public static int value_R3 = 8;
	public static int value_R4 = 6;
	public static int value_R5 = 6;
	public static int value_R6 = 9;
	public static int value_R7 = 12;
	public static int value_R8 = 47;
	public static int value_S = 24;
	public static int value_S0 = 14;
	public static int value_S1 = 1;
	public static int value_S2 = 14;
	public static int value_S3 = 9;
	public static int value_S4 = 7;
	public static int value_S5 = 7;
	public static int value_S7 = 14;
	public static int value_S8 = 48;
	public static int value_T = 25;
	public static int value_T0 = 15;
	public static int value_T2 = 15;
	public static int value_T3 = 10;
	public static int value_T4 = 8;
	public static int value_T5 = 8;
	public static int value_T8 = 49;
	public static int value_U = 26;
	public static int value_U0 = 16;
	public static int value_U2 = 16;
	public static int value_U4 = 9;
	public static int value_U5 = 9;
	public static int value_U7;
	public static int value_U8 = 50;
	public static int value_V0 = 17;
	public static int value_V1;
	/**
	 * value_V2 = 19, value_W2 = 20 and value_X2 = 21 continue after the 17 to 18 jump described
	 * for value_E2.
	 */
	public static int value_V2 = 19;
	public static int value_V4 = 10;
	public static int value_V8 = 51;
	public static int value_W0 = 18;
	public static int value_W2 = 20;
	public static int value_W4 = 11;
	public static int value_W7;
	public static int value_W8 = 52;
	public static int value_X0 = 19;
	public static int value_X2 = 21;
	public static int value_X3;
	public static int value_X4 = 12;
	public static int value_X5 = 2;
	public static int value_X7 = 1;
	public static int value_X8 = 53;
	public static int value_Y0 = 20;
	public static int value_Y3 = 1;
	public static int value_Y4 = 13;
	public static int value_Y5 = 3;
	public static int value_Y7 = 2;
	public static int value_Y8 = 54;
	/**
	 * value_Z has no initializer, so it holds 0, the same position value_u names.
	 */
	public static int value_Z;
	public static int value_Z0 = 21;
	public static int value_Z2;
	public static int value_Z4 = 14;
	public static int value_Z5 = 4;
	public static int value_Z7 = 3;
	public static int value_Z8 = 55;
	public static int value_a0 = 1;
	/**
	 * value_a1 = 22 up to value_p1 = 37 rise by one per letter; the run continues at value_q1 =
	 * 39.
	 */
	public static int value_a1 = 22;
	public static int value_a2;
	public static int value_a3 = 1;
	public static int value_a4;
	/**
	 * value_a5 = 15 up to value_n5 = 28 rise by one, then value_o5 jumps to 31 and the run goes on
	 * to value_s5 = 35.
	 */
	public static int value_a5 = 15;
	public static int value_a6 = 5;
	public static int value_a7;
	public static int value_a8 = 4;
	/**
	 * value_a9 = 56 picks up right after value_Z8 = 55 in the chain that starts at value_w9.
	 */
	public static int value_a9 = 56;
	public static int value_b0 = 2;
	public static int value_b1 = 23;
	public static int value_b2 = 1;
	public static int value_b3 = 2;
	public static int value_b4 = 1;
	public static int value_b5 = 16;
	public static int value_b6 = 6;
	public static int value_b7 = 1;
	public static int value_b8 = 5;
	public static int value_b9 = 57;
	public static int value_c0 = 3;
	public static int value_c1 = 24;
	public static int value_c2 = 2;
	public static int value_c3 = 3;
	public static int value_c5 = 17;
	public static int value_c7 = 2;
	public static int value_c8 = 6;
	public static int value_c9 = 58;
	public static int value_d0 = 4;
	public static int value_d1 = 25;
	public static int value_d4;
	public static int value_d5 = 18;
	public static int value_d6;
	public static int value_d8 = 7;
	public static int value_d9 = 59;
	public static int value_e0 = 5;
	public static int value_e1 = 26;
	public static int value_e3 = 1;
	public static int value_e4 = 1;
	public static int value_e5 = 19;
	public static int value_e6 = 2;
	public static int value_e7;
	public static int value_e8 = 8;
	public static int value_e9 = 60;
	public static int value_f0 = 6;
	public static int value_f1 = 27;
	public static int value_f3 = 2;
	public static int value_f4 = 2;
	public static int value_f5 = 20;
	public static int value_f6 = 3;
	public static int value_f7 = 1;
	public static int value_f8 = 9;
	public static int value_f9 = 61;
	public static int value_g0 = 7;
	public static int value_g1 = 28;
	public static int value_g3 = 3;
	public static int value_g4 = 3;
	public static int value_g5 = 21;
	public static int value_g6 = 4;
	public static int value_g7 = 2;
	public static int value_g8 = 10;
	/**
	 * value_g9 = 64 follows value_f9 = 61. No value_ field in this class holds 62 or 63, and the
	 * run goes on to value_p9 = 73, the largest position here.
	 */
	public static int value_g9 = 64;
	public static int value_h0 = 8;
	public static int value_h1 = 29;
	public static int value_h3 = 4;
	public static int value_h4 = 4;
	public static int value_h5 = 22;
	public static int value_h6 = 5;
	public static int value_h7 = 3;
	public static int value_h8 = 11;
	public static int value_h9 = 65;
	public static int value_i0 = 9;
	public static int value_i1 = 30;
	public static int value_i3 = 5;
	public static int value_i4 = 5;
	public static int value_i5 = 23;
	public static int value_i6 = 6;
	public static int value_i7 = 4;
	public static int value_i8 = 12;
	public static int value_i9 = 66;
	public static int value_j0 = 10;
	public static int value_j1 = 31;
	public static int value_j3 = 7;
	public static int value_j4 = 6;
	public static int value_j5 = 24;
	public static int value_j6 = 7;
	public static int value_j7 = 5;
	public static int value_j8 = 13;
	public static int value_j9 = 67;
	public static int value_k0 = 11;
	public static int value_k1 = 32;
	public static int value_k3 = 8;
	public static int value_k5 = 25;
	public static int value_k6 = 8;
	public static int value_k7 = 6;
	public static int value_k8 = 14;
	public static int value_k9 = 68;
	public static int value_l0 = 12;
	public static int value_l1 = 33;
	public static int value_l3 = 9;
	/**
	 * Left at 0, like value_p4 and value_u4, each of which heads a short run of 1, 2 and so on
	 * after it.
	 */
	public static int value_l4;
	public static int value_l5 = 26;
	public static int value_l6 = 9;
	public static int value_l7 = 7;
	public static int value_l8 = 15;
	public static int value_l9 = 69;
	public static int value_m0 = 13;
	public static int value_m1 = 34;
	public static int value_m3 = 10;
	public static int value_m4 = 1;
	public static int value_m5 = 27;
	public static int value_m6 = 10;
	public static int value_m7 = 8;
	public static int value_m8 = 16;
	public static int value_m9 = 70;
	public static int value_n0 = 14;
	public static int value_n1 = 35;
	public static int value_n4 = 2;
	public static int value_n5 = 28;
	public static int value_n6 = 11;
	public static int value_n7 = 9;
	public static int value_n8 = 17;
	public static int value_n9 = 71;
	public static int value_o0 = 15;
	public static int value_o1 = 36;
	public static int value_o3;
	/**
	 * value_o5 = 31 follows value_n5 = 28 in the lowercase ?5 run, so 29 and 30 are not named
	 * there.
	 */
	public static int value_o5 = 31;
	public static int value_o6 = 12;
	public static int value_o7 = 10;
	public static int value_o8 = 18;
	public static int value_o9 = 72;
	public static int value_p0 = 16;
	public static int value_p1 = 37;
	public static int value_p3 = 1;
	public static int value_p4;
	public static int value_p5 = 32;
	public static int value_p6 = 13;
	public static int value_p7 = 11;
	public static int value_p8 = 19;
	/**
	 * value_p9 = 73 is the highest position in the class. It is in range only for arrays with at
	 * least 74 entries, and the arrays that long are ids_s, ids_G1, ids_H1, ids_J1, ids_o2 and
	 * ids_V7.
	 */
	public static int value_p9 = 73;
	public static int value_q0 = 17;
	/**
	 * value_q1 = 39 comes after value_p1 = 37, so 38 is not held by any value_?1 field.
	 */
	public static int value_q1 = 39;
	public static int value_q3 = 2;
	public static int value_q4 = 1;
	public static int value_q5 = 33;
	public static int value_q6 = 14;
	public static int value_q7 = 12;
	public static int value_q8 = 20;
	public static int value_r0 = 18;
	public static int value_r1 = 40;
	public static int value_r3 = 3;
	public static int value_r4 = 2;
	public static int value_r5 = 34;
	public static int value_r6 = 15;
	public static int value_r7 = 13;
	public static int value_r8 = 21;
	/**
	 * No initializer, so value_r9 reads 0 at every use unless it is reassigned.
	 */
	public static int value_r9;
	public static int value_s0 = 19;
	public static int value_s1 = 41;
	public static int value_s3 = 4;
	public static int value_s5 = 35;
	public static int value_s6 = 16;
	public static int value_s7 = 14;
	public static int value_s8 = 22;
	public static int value_s9 = 1;
	public static int value_t0 = 20;
	public static int value_t3 = 5;
	public static int value_t6 = 17;
	public static int value_t7 = 15;
	public static int value_t8 = 23;
	public static int value_t9 = 2;
	/**
	 * value_u holds 0 and heads the single-letter chain value_v = 1 to value_z = 5 and then
	 * value_A = 6 onward.
	 */
	public static int value_u;
	public static int value_u0 = 21;
	public static int value_u3 = 6;
	public static int value_u4;
	public static int value_u6 = 18;
	public static int value_u7 = 16;
	public static int value_u8 = 24;
	public static int value_v = 1;
	public static int value_v0 = 23;
	public static int value_v3 = 7;
	public static int value_v4 = 1;
	public static int value_v6 = 19;
	public static int value_v7 = 17;
	public static int value_v8 = 25;
	public static int value_w = 2;
	public static int value_w1;
	public static int value_w2;
	public static int value_w3 = 8;
	public static int value_w4 = 2;
	public static int value_w6 = 20;
	public static int value_w7 = 18;
	public static int value_w8 = 26;
	/**
	 * value_w9 holds 0 and starts the long chain x9, y9, z9, a8 to z8, A8 to Z8 and a9 to p9.
	 */
	public static int value_w9;
	public static int value_x = 3;
	public static int value_x1 = 1;
	public static int value_x2 = 1;
	public static int value_x3 = 9;
	public static int value_x4 = 3;
	public static int value_x6 = 21;
	public static int value_x7 = 19;
	public static int value_x8 = 27;
	/**
	 * value_x9 = 1, value_y9 = 2 and value_z9 = 3 bridge value_w9 (0) and value_a8 = 4.
	 */
	public static int value_x9 = 1;
	public static int value_y = 4;
	public static int value_y2 = 2;
	public static int value_y4 = 4;
	public static int value_y6 = 22;
	public static int value_y7 = 20;
	public static int value_y8 = 28;
	public static int value_y9 = 2;
	public static int value_z = 5;
	public static int value_z0 = 3;
	public static int value_z1;
	public static int value_z2 = 3;
	public static int value_z3;
	public static int value_z5;
	public static int value_z6 = 23;
	public static int value_z7 = 21;
	public static int value_z8 = 29;
	public static int value_z9 = 3;

	/**
	 * 29 ids, so valid indexes are 0 to 28; any value_ field holding 29 or more throws
	 * ArrayIndexOutOfBoundsException here. Five of the six ids in ids_e also appear here at other
	 * positions: 2130904399 is index 28 here and index 5 in ids_e.
	 */
	public static int[] ids_a = new int[]
			{ 2130903123, 2130903130, 2130903131, 2130903369, 2130903370, 2130903371, 2130903372,
					2130903373, 2130903374, 2130903415, 2130903446, 2130903447, 2130903481, 2130903608, 2130903616, 2130903622,
					2130903623, 2130903627, 2130903645, 2130903672, 2130903801, 2130903937, 2130903992, 2130904012, 2130904013,
					2130904238, 2130904242, 2130904385, 2130904399 };

	/**
	 * A single entry, so index 0 is the only valid one. The same id also opens ids_L1, ids_L4 and
	 * ids_q2.
	 */
	public static int[] ids_b = new int[]
			{ 16842931 };

	/**
	 * Its only id, 16843071, also appears at index 0 of ids_y0 and inside ids_G1, ids_H1, ids_J1,
	 * ids_V7 and ids_v9.
	 */
	public static int[] ids_c = new int[]
			{ 16843071 };

	/**
	 * Zero length, so every index, 0 included, throws ArrayIndexOutOfBoundsException, and a loop
	 * over it runs zero times. It is a separate object from the equally empty ids_n, so comparing
	 * the two with == gives false.
	 */
	public static int[] ids_d = new int[]
	{
	};

	/**
	 * Six ids. 2130903285 at index 2 is the only one not also found in ids_a.
	 */
	public static int[] ids_e = new int[]
			{ 2130903123, 2130903130, 2130903285, 2130903608, 2130904242, 2130904399 };

	/**
	 * Two ids, valid indexes 0 and 1.
	 */
	public static int[] ids_f = new int[]
			{ 2130903514, 2130903652 };

	/**
	 * Eight ids. The first, 16842994, also sits at index 1 in ids_Z6 and in ids_L9.
	 */
	public static int[] ids_g = new int[]
			{ 16842994, 2130903199, 2130903202, 2130903789, 2130903790, 2130903933, 2130904089,
					2130904097 };

	/**
	 * Holds the same six values in the same order as ids_U6, but it is a distinct array object, so
	 * writing an element of one leaves the other unchanged.
	 */
	public static int[] ids_h = new int[]
			{ 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

	/**
	 * 16843161 is index 1 here, index 0 in ids_j and the only entry of ids_V6, which shows that a
	 * position belongs to one array only.
	 */
	public static int[] ids_i = new int[]
			{ 16842960, 16843161 };

	public static int[] ids_j = new int[]
			{ 16843161, 16843849, 16843850, 16843851 };

	/**
	 * Nine ids, mixing three lower ids with six higher ones, in ascending order; 2130903481 is at
	 * index 3.
	 */
	public static int[] ids_k = new int[]
			{ 16842964, 16843919, 16844096, 2130903481, 2130903515, 2130903778, 2130903779, 2130903780,
					2130904228 };

	public static int[] ids_l = new int[]
			{ 2130904219, 2130904220, 2130904224, 2130904225 };

	/**
	 * Three consecutive ids, so the entry at index i equals 2130903772 + i.
	 */
	public static int[] ids_m = new int[]
			{ 2130903772, 2130903773, 2130903774 };

	/**
	 * Empty like ids_d: it can be passed whole or iterated, but any index throws.
	 */
	public static int[] ids_n = new int[]
	{ };

	/**
	 * Four ids, with the lowest at index 0 followed by three higher ones.
	 */
	public static int[] ids_o = new int[]
			{ 16843033, 2130904149, 2130904382, 2130904383 };

	/**
	 * Four ids. Its first, 16843074, is also at index 2 of ids_X6.
	 */
	public static int[] ids_p = new int[]
			{ 16843074, 2130904376, 2130904377, 2130904378 };

	/**
	 * Seven ids. 16842804 at index 0 also opens ids_r, ids_D0, ids_I5, ids_J5, ids_q9, ids_v9 and
	 * ids_o4.
	 */
	public static int[] ids_q = new int[]
			{ 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

	/**
	 * 22 ids, indexes 0 to 21. Four of them (2130903585, 2130903594, 2130904291, 2130904346) are
	 * at 16, 17, 20 and 21 here, but at 12 to 15 in ids_F7.
	 */
	public static int[] ids_r = new int[]
			{ 16842804, 2130903116, 2130903117, 2130903118, 2130903119, 2130903120, 2130903459,
					2130903460, 2130903461, 2130903462, 2130903464, 2130903465, 2130903466, 2130903467, 2130903485, 2130903549,
					2130903585, 2130903594, 2130903701, 2130903782, 2130904291, 2130904346 };

	/**
	 * 127 entries, indexes 0 to 126; this is the longest array here, so every value_ position, up
	 * to 73, is in range for it. The ids ascend with gaps, for example 2130903057 is followed
	 * directly by 2130903059.
	 */
	public static int[] ids_s = new int[]
			{ 16842839, 16842926, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050,
					2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903059, 2130903060,
					2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
					2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903083,
					2130903087, 2130903088, 2130903089, 2130903090, 2130903113, 2130903172, 2130903191, 2130903192, 2130903193,
					2130903194, 2130903195, 2130903203, 2130903204, 2130903232, 2130903243, 2130903298, 2130903299, 2130903300,
					2130903302, 2130903303, 2130903304, 2130903305, 2130903330, 2130903332, 2130903353, 2130903384, 2130903434,
					2130903439, 2130903440, 2130903449, 2130903454, 2130903472, 2130903473, 2130903477, 2130903478, 2130903480,
					2130903622, 2130903639, 2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903792, 2130903793,
					2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903967, 2130903968, 2130903969,
					2130903991, 2130903993, 2130904022, 2130904024, 2130904025, 2130904026, 2130904054, 2130904059, 2130904061,
					2130904062, 2130904108, 2130904109, 2130904254, 2130904314, 2130904316, 2130904317, 2130904318, 2130904320,
					2130904321, 2130904322, 2130904323, 2130904334, 2130904335, 2130904402, 2130904403, 2130904405, 2130904406,
					2130904446, 2130904461, 2130904462, 2130904463, 2130904464, 2130904465, 2130904466, 2130904467, 2130904468,
					2130904469, 2130904470 };

	/**
	 * 27 ids, indexes 0 to 26, the same length as ids_d7.
	 */
	public static int[] ids_t = new int[]
			{ 2130903110, 2130903124, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138,
					2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148,
					2130903149, 2130903150, 2130903624, 2130903625, 2130903700, 2130903859, 2130903865, 2130903944, 2130903946,
					2130904444, 2130904445 };

	/**
	 * Ten ids, indexes 0 to 9.
	 */
	public static int[] ids_V = new int[]
			{ 16843065, 2130903613, 2130903646, 2130903651, 2130903875, 2130904080, 2130904082,
					2130904414, 2130904417, 2130904424 };

	/**
	 * 17 ids. 2130903481 is index 2 here but index 12 in ids_a.
	 */
	public static int[] ids_W = new int[]
			{ 2130903085, 2130903132, 2130903481, 2130903533, 2130903534, 2130903535, 2130903536,
					2130903537, 2130903538, 2130903539, 2130903617, 2130903870, 2130903936, 2130903959, 2130903961, 2130903962,
					2130904040 };

	/**
	 * Five ids, indexes 0 to 4.
	 */
	public static int[] ids_X = new int[]
			{ 16843072, 2130903359, 2130903666, 2130904066, 2130904074 };

	/**
	 * 24 ids. 2130904066 is index 21 here, index 0 in ids_Z3 and index 7 in ids_V5. The first five
	 * entries match the first five of ids_W5.
	 */
	public static int[] ids_Y = new int[]
			{ 16843039, 16843040, 16843840, 2130903132, 2130903158, 2130903159, 2130903160, 2130903161,
					2130903162, 2130903164, 2130903165, 2130903166, 2130903167, 2130903602, 2130903806, 2130903807, 2130903808,
					2130903959, 2130903961, 2130903962, 2130903966, 2130904066, 2130904074, 2130904079 };

	/**
	 * A single id, so only index 0 is valid.
	 */
	public static int[] ids_w0 = new int[]
			{ 2130903094 };

	public static int[] ids_x0 = new int[]
			{ 2130904021, 2130904077 };

	/**
	 * 13 ids. It opens with 16843071 and 16843072, which are at 11 and 12 in ids_G1 and ids_J1 but
	 * at 16 and 17 in ids_H1.
	 */
	public static int[] ids_y0 = new int[]
			{ 16843071, 16843072, 2130903207, 2130903208, 2130903209, 2130903211, 2130903212,
					2130903213, 2130903375, 2130903376, 2130903378, 2130903379, 2130903381 };

	/**
	 * Eleven consecutive ids, so index i holds 2130903215 + i; for example, index 10 gives
	 * 2130903225.
	 */
	public static int[] ids_A0 = new int[]
			{ 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221,
					2130903222, 2130903223, 2130903224, 2130903225 };

	/**
	 * Four ids, indexes 0 to 3.
	 */
	public static int[] ids_C0 = new int[]
			{ 16843016, 2130903229, 2130903230, 2130903231 };

	/**
	 * 42 ids, indexes 0 to 41. 2130904066 and 2130904074 sit next to each other at 37 and 38, a
	 * pair that ids_Z3 holds at 0 and 1.
	 */
	public static int[] ids_D0 = new int[]
			{ 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903235,
					2130903236, 2130903240, 2130903241, 2130903244, 2130903245, 2130903246, 2130903248, 2130903249, 2130903250,
					2130903251, 2130903252, 2130903253, 2130903254, 2130903259, 2130903260, 2130903261, 2130903263, 2130903278,
					2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903501, 2130903614, 2130903628,
					2130903633, 2130904042, 2130904066, 2130904074, 2130904085, 2130904336, 2130904351 };

	/**
	 * Seven ids. 2130904063 and 2130904100 also appear in ids_Y2, at indexes 2 and 3.
	 */
	public static int[] ids_t1 = new int[]
			{ 2130903234, 2130903255, 2130903256, 2130903257, 2130904063, 2130904098, 2130904100 };

	public static int[] ids_u1 = new int[]
			{ 2130903647, 2130903649, 2130903650 };

	public static int[] ids_v1 = new int[]
			{ 2130903274, 2130903277 };

	/**
	 * Three ids. The middle one, 2130903837, is the only entry of ids_y5.
	 */
	public static int[] ids_y1 = new int[]
			{ 2130903275, 2130903837, 2130904064 };

	/**
	 * 24 ids, indexes 0 to 23.
	 */
	public static int[] ids_C1 = new int[]
			{ 2130903289, 2130903290, 2130903291, 2130903382, 2130903517, 2130903518, 2130903519,
					2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903532, 2130903596, 2130903864, 2130904048,
					2130904050, 2130904229, 2130904385, 2130904387, 2130904388, 2130904395, 2130904398, 2130904401 };

	public static int[] ids_D1 = new int[]
			{ 2130903710, 2130903711 };

	/**
	 * Five ids. Its first, 16843173, also opens ids_g2 and is index 2 in ids_I4.
	 */
	public static int[] ids_E1 = new int[]
			{ 16843173, 16843551, 16844359, 2130903095, 2130903696 };

	/**
	 * Four ids. The first three also appear in ids_J3, where 2130903205 sits at index 5 instead of
	 * 2; 2130903206 does not appear there.
	 */
	public static int[] ids_F1 = new int[]
			{ 16843015, 2130903196, 2130903205, 2130903206 };

	/**
	 * 124 ids, indexes 0 to 123. Its first 13 entries match ids_J1. ids_J1 then inserts two ids,
	 * so 16843551 is index 13 here but 15 there.
	 */
	public static int[] ids_G1 = new int[]
			{ 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
					16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
					16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903099, 2130903102,
					2130903152, 2130903153, 2130903154, 2130903227, 2130903364, 2130903365, 2130903458, 2130903565, 2130903566,
					2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
					2130903576, 2130903577, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903604, 2130903712,
					2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721,
					2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730,
					2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739,
					2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748,
					2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
					2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767,
					2130903770, 2130903777, 2130903927, 2130903928, 2130903975, 2130903983, 2130903989, 2130904016, 2130904017,
					2130904018, 2130904427, 2130904429, 2130904431, 2130904451 };

	/**
	 * 115 ids, indexes 0 to 114. It opens with the same 16842948 as ids_G1 but differs from index
	 * 1 on.
	 */
	public static int[] ids_H1 = new int[]
			{ 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
					16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
					16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903152, 2130903153, 2130903154, 2130903227,
					2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903361, 2130903364, 2130903365, 2130903565,
					2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574,
					2130903575, 2130903576, 2130903577, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903604,
					2130903704, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719,
					2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728,
					2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737,
					2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746,
					2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755,
					2130903756, 2130903757, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765,
					2130903766, 2130903767, 2130903770, 2130903771, 2130903777 };

	public static int[] ids_I1 = new int[]
			{ 2130903367, 2130903988 };

	/**
	 * 122 ids, indexes 0 to 121. Apart from the two extra ids at 13 and 14, it lacks some ids that
	 * ids_G1 has, so offsets between the two arrays are not constant.
	 */
	public static int[] ids_J1 = new int[]
			{ 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
					16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
					16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
					2130903099, 2130903102, 2130903152, 2130903153, 2130903154, 2130903227, 2130903360, 2130903364, 2130903365,
					2130903432, 2130903458, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571,
					2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903579, 2130903580, 2130903581,
					2130903582, 2130903583, 2130903604, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717,
					2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726,
					2130903727, 2130903728, 2130903729, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736,
					2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
					2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903754, 2130903755,
					2130903756, 2130903757, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765,
					2130903766, 2130903767, 2130903770, 2130903777, 2130903927, 2130903928, 2130903975, 2130903983, 2130903989,
					2130904018, 2130904429, 2130904431 };

	public static int[] ids_K1 = new int[]
			{ 2130903695, 2130904227 };

	/**
	 * Seven ids, with 16842931 at index 0 as in ids_b.
	 */
	public static int[] ids_L1 = new int[]
			{ 16842931, 2130903707, 2130903708, 2130903709, 2130903758, 2130903768, 2130903769 };

	/**
	 * Eleven ids, indexes 0 to 10.
	 */
	public static int[] ids_M1 = new int[]
			{ 2130903109, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414,
					2130903416, 2130903417, 2130903418, 2130903872 };

	public static int[] ids_N1 = new int[]
			{ 2130903107, 2130903108, 2130903151, 2130903297, 2130903463, 2130903601, 2130904107,
					2130904357 };

	/**
	 * Its single id, 2130903481, also appears in ids_a at 12, in ids_W at 2 and in ids_P1 at 1.
	 */
	public static int[] ids_O1 = new int[]
			{ 2130903481 };

	public static int[] ids_P1 = new int[]
			{ 2130903288, 2130903481, 2130903525, 2130903526, 2130903614, 2130904085, 2130904090 };

	public static int[] ids_Q1 = new int[]
			{ 2130903156, 2130903157 };

	/**
	 * 17 ids, indexes 0 to 16.
	 */
	public static int[] ids_T1 = new int[]
			{ 16842766, 2130903132, 2130903133, 2130903171, 2130903481, 2130903501, 2130903540,
					2130903541, 2130903614, 2130903626, 2130903861, 2130904009, 2130904042, 2130904066, 2130904074, 2130904085,
					2130904439 };

	/**
	 * Holds only the id found at index 0 of ids_Q1.
	 */
	public static int[] ids_U1 = new int[]
			{ 2130903156 };

	public static int[] ids_W1 = new int[]
			{ 2130903683, 2130903783 };

	/**
	 * Seven consecutive ids, so index i holds 2130903586 + i.
	 */
	public static int[] ids_X1 = new int[]
			{ 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592 };

	/**
	 * Ten ids, indexes 0 to 9.
	 */
	public static int[] ids_Y1 = new int[]
			{ 16844082, 16844083, 16844095, 16844143, 16844144, 2130903584, 2130903593, 2130903594,
					2130903595, 2130904436 };

	public static int[] ids_Z1 = new int[]
			{ 16843017, 16843264, 2130903598 };

	/**
	 * Three ids. ids_e2 is this array without its middle entry, so 16842961 is index 2 here and
	 * index 1 there.
	 */
	public static int[] ids_d2 = new int[]
			{ 16842755, 16842960, 16842961 };

	public static int[] ids_e2 = new int[]
			{ 16842755, 16842961 };

	/**
	 * Twelve ids, indexes 0 to 11.
	 */
	public static int[] ids_f2 = new int[]
			{ 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
					16844049, 16844050, 16844051 };

	public static int[] ids_g2 = new int[]
			{ 16843173, 16844052 };

	/**
	 * 14 ids, indexes 0 to 13.
	 */
	public static int[] ids_h2 = new int[]
			{ 2130903097, 2130903168, 2130903190, 2130903383, 2130903404, 2130903640, 2130903641,
					2130903642, 2130903643, 2130903957, 2130904044, 2130904045, 2130904046, 2130904453 };

	public static int[] ids_i2 = new int[]
			{ 2130903806, 2130903807, 2130903808, 2130903959, 2130903961, 2130903962, 2130903964,
					2130903966 };

	/**
	 * 19 ids. Entries 1 to 11 equal entries 0 to 10 of ids_F9.
	 */
	public static int[] ids_j2 = new int[]
			{ 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
					16843560, 16843770, 16843840, 2130903408, 2130903600, 2130903927, 2130903929, 2130904427, 2130904429,
					2130904431 };

	/**
	 * 21 ids, indexes 0 to 20. Its first 16 entries match ids_m2.
	 */
	public static int[] ids_k2 = new int[]
			{ 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
					16843840, 2130903408, 2130903600, 2130903927, 2130903929, 2130904429, 2130904431, 2130904455, 2130904456,
					2130904457, 2130904458, 2130904459 };

	/**
	 * Twelve ids, indexes 0 to 11.
	 */
	public static int[] ids_l2 = new int[]
			{ 2130903408, 2130903458, 2130903600, 2130903693, 2130903929, 2130903975, 2130903977,
					2130903978, 2130903979, 2130903980, 2130904101, 2130904429 };

	/**
	 * Same length as ids_k2. From index 16 on, each entry is one lower than the one ids_k2 holds,
	 * so index 20 gives 2130904458 here and 2130904459 there.
	 */
	public static int[] ids_m2 = new int[]
			{ 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
					16843840, 2130903408, 2130903600, 2130903927, 2130903929, 2130904429, 2130904431, 2130904454, 2130904455,
					2130904456, 2130904457, 2130904458 };

	/**
	 * 13 ids, indexes 0 to 12.
	 */
	public static int[] ids_n2 = new int[]
			{ 2130903600, 2130903929, 2130903930, 2130903931, 2130903947, 2130903949, 2130903950,
					2130904433, 2130904434, 2130904435, 2130904448, 2130904449, 2130904450 };

	/**
	 * 76 ids, indexes 0 to 75, long enough for value_p9 = 73.
	 */
	public static int[] ids_o2 = new int[]
			{ 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
					2130903152, 2130903153, 2130903154, 2130903227, 2130903364, 2130903365, 2130903604, 2130903712, 2130903713,
					2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722,
					2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731,
					2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740,
					2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903747, 2130903748, 2130903749, 2130903750,
					2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903759, 2130903760,
					2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903770, 2130903777,
					2130903860, 2130903867, 2130903874, 2130903880 };

	/**
	 * Nine ids, with 16842948 at index 1 rather than at 0 as in ids_G1.
	 */
	public static int[] ids_p2 = new int[]
			{ 16842927, 16842948, 16843046, 16843047, 16843048, 2130903447, 2130903452, 2130903868,
					2130904083 };

	public static int[] ids_q2 = new int[]
			{ 16842931, 16842996, 16842997, 16843137 };

	/**
	 * Three ids. The last, 2130904423, is also the last entry of ids_c6.
	 */
	public static int[] ids_r2 = new int[]
			{ 2130903644, 2130903648, 2130904423 };

	public static int[] ids_s2 = new int[]
			{ 16843436, 16843437 };

	public static int[] ids_t2 = new int[]
			{ 2130903125, 2130903126, 2130903127, 2130903128, 2130903132 };

	/**
	 * Six consecutive ids, so index i holds 2130903809 + i.
	 */
	public static int[] ids_u2 = new int[]
			{ 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814 };

	public static int[] ids_v2 = new int[]
			{ 16843296, 16843916, 2130903471, 2130904093, 2130904094, 2130904095, 2130904096 };

	/**
	 * 22 ids. Indexes 1 to 4 hold the same four ids that fill indexes 0 to 3 of ids_n3.
	 */
	public static int[] ids_D2 = new int[]
			{ 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903132, 2130903133,
					2130903392, 2130903481, 2130903627, 2130903629, 2130903630, 2130903631, 2130903634, 2130903635, 2130904042,
					2130904066, 2130904074, 2130904230, 2130904231, 2130904400 };

	public static int[] ids_Y2 = new int[]
			{ 16842766, 2130903233, 2130904063, 2130904100 };

	/**
	 * Eleven ids, indexes 0 to 10.
	 */
	public static int[] ids_d3 = new int[]
			{ 16843277, 2130903132, 2130903419, 2130903420, 2130903421, 2130903422, 2130903943,
					2130904023, 2130904471, 2130904472, 2130904473 };

	public static int[] ids_n3 = new int[]
			{ 16843191, 16843192, 16843193, 16843194, 2130903664, 2130903676, 2130903677, 2130903684,
					2130903685, 2130903690 };

	/**
	 * 13 ids, indexes 0 to 12.
	 */
	public static int[] ids_y3 = new int[]
			{ 16843237, 2130903210, 2130903235, 2130903237, 2130903238, 2130903239, 2130903240,
					2130904042, 2130904066, 2130904074, 2130904221, 2130904230, 2130904231 };

	/**
	 * Eleven ids. 2130903205 is at 5 and 2130904441 at 10, the two ids that ids_W3 holds at 0 and
	 * 1.
	 */
	public static int[] ids_J3 = new int[]
			{ 16843015, 2130903196, 2130903198, 2130903200, 2130903201, 2130903205, 2130903226,
					2130903242, 2130903504, 2130903511, 2130904441 };

	public static int[] ids_U3 = new int[]
			{ 2130904222, 2130904223 };

	public static int[] ids_V3 = new int[]
			{ 2130903448, 2130903450, 2130903451, 2130903453, 2130903702 };

	public static int[] ids_W3 = new int[]
			{ 2130903205, 2130904441 };

	/**
	 * The two-id pair 2130904066 and 2130904074, which also appears next to each other in ids_Y,
	 * ids_D0, ids_V5 and several other arrays.
	 */
	public static int[] ids_Z3 = new int[]
			{ 2130904066, 2130904074 };

	public static int[] ids_c4 = new int[]
			{ 2130904361, 2130904362, 2130904363, 2130904364, 2130904418, 2130904419, 2130904420 };

	/**
	 * Three ids. It differs from ids_o4 only at index 0.
	 */
	public static int[] ids_k4 = new int[]
			{ 16843958, 16844159, 2130903782 };

	public static int[] ids_o4 = new int[]
			{ 16842804, 16844159, 2130903782 };

	public static int[] ids_s4 = new int[]
			{ 2130903132, 2130903276, 2130903694 };

	public static int[] ids_t4 = new int[]
			{ 2130903802, 2130903804, 2130903936, 2130904239, 2130904386 };

	public static int[] ids_z4 = new int[]
			{ 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

	/**
	 * 23 ids, indexes 0 to 22.
	 */
	public static int[] ids_A4 = new int[]
			{ 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
					16843235, 16843236, 16843237, 16843375, 2130903058, 2130903078, 2130903080, 2130903096, 2130903368,
					2130903634, 2130903635, 2130903945, 2130904081, 2130904408 };

	public static int[] ids_B4 = new int[]
			{ 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904008,
					2130904232 };

	/**
	 * Six consecutive ids, so index i holds 2130903881 + i.
	 */
	public static int[] ids_C4 = new int[]
			{ 2130903881, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886 };

	public static int[] ids_D4 = new int[]
			{ 2130903099, 2130903102, 2130903458, 2130903926, 2130903928, 2130903975, 2130904016,
					2130904017, 2130904018, 2130904429 };

	public static int[] ids_E4 = new int[]
			{ 2130903948, 2130903951 };

	public static int[] ids_F4 = new int[]
			{ 2130903105, 2130903405, 2130903704, 2130903887, 2130903927, 2130904086 };

	public static int[] ids_G4 = new int[]
			{ 2130903423, 2130903705 };

	/**
	 * Three consecutive ids, from 2130904288 to 2130904290.
	 */
	public static int[] ids_H4 = new int[]
			{ 2130904288, 2130904289, 2130904290 };

	public static int[] ids_I4 = new int[]
			{ 16843093, 16843097, 16843173, 2130903805, 2130904066 };

	/**
	 * 16 ids, indexes 0 to 15.
	 */
	public static int[] ids_J4 = new int[]
			{ 2130903081, 2130903132, 2130903481, 2130903662, 2130903663, 2130903668, 2130903669,
					2130903673, 2130903674, 2130903675, 2130903687, 2130903688, 2130903689, 2130903690, 2130903699, 2130903869 };

	public static int[] ids_K4 = new int[]
			{ 2130903607, 2130903671, 2130903871, 2130903959, 2130903964, 2130903966, 2130904066,
					2130904074 };

	/**
	 * 36 ids, indexes 0 to 35.
	 */
	public static int[] ids_L4 = new int[]
			{ 16842931, 16842964, 16842973, 16843039, 2130903174, 2130903450, 2130903451, 2130903469,
					2130903481, 2130903607, 2130903663, 2130903665, 2130903667, 2130903668, 2130903669, 2130903670, 2130903675,
					2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903686, 2130903688,
					2130903690, 2130903691, 2130903869, 2130904066, 2130904074, 2130904233, 2130904234, 2130904235, 2130904236,
					2130904409 };

	public static int[] ids_t5 = new int[]
			{ 2130903273, 2130904287 };

	/**
	 * 19 ids, indexes 0 to 18.
	 */
	public static int[] ids_u5 = new int[]
			{ 2130903112, 2130903455, 2130903456, 2130903457, 2130903781, 2130903856, 2130903866,
					2130903932, 2130903941, 2130903953, 2130904043, 2130904144, 2130904145, 2130904146, 2130904147, 2130904148,
					2130904410, 2130904411, 2130904412 };

	public static int[] ids_v5 = new int[]
			{ 16843126, 16843465, 2130903956 };

	public static int[] ids_w5 = new int[]
			{ 2130904218 };

	public static int[] ids_x5 = new int[]
			{ 16842972, 16843551, 2130903746, 2130903927, 2130904451 };

	/**
	 * Holds only 2130903837, which is index 1 of ids_y1.
	 */
	public static int[] ids_y5 = new int[]
			{ 2130903837 };

	public static int[] ids_A5 = new int[]
			{ 2130903878, 2130904443 };

	public static int[] ids_B5 = new int[]
			{ 2130903958, 2130903965 };

	/**
	 * Twelve ids. 16842948 is at index 0, as in ids_G1.
	 */
	public static int[] ids_C5 = new int[]
			{ 16842948, 16842987, 16842993, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546,
					2130903706, 2130904041, 2130904106, 2130904208 };

	public static int[] ids_E5 = new int[]
			{ 2130903654 };

	public static int[] ids_G5 = new int[]
			{ 2130903163 };

	/**
	 * 13 ids, indexes 0 to 12.
	 */
	public static int[] ids_I5 = new int[]
			{ 16842804, 16843087, 16843088, 2130903132, 2130903424, 2130903426, 2130903481, 2130903597,
					2130903615, 2130903936, 2130904230, 2130904231, 2130904384 };

	/**
	 * 29 ids, indexes 0 to 28.
	 */
	public static int[] ids_J5 = new int[]
			{ 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903100,
					2130903101, 2130903115, 2130903122, 2130903132, 2130903278, 2130903358, 2130903425, 2130903603, 2130903607,
					2130903615, 2130903636, 2130903703, 2130904019, 2130904020, 2130904051, 2130904052, 2130904053, 2130904237,
					2130904246, 2130904440, 2130904452 };

	public static int[] ids_K5 = new int[]
			{ 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903393, 2130903394,
					2130903395, 2130903396, 2130903397 };

	/**
	 * Eleven ids. Indexes 0 to 6 are consecutive ids from 2130903375; ids_y0 holds five of these
	 * seven, without 2130903377 and 2130903380.
	 */
	public static int[] ids_V5 = new int[]
			{ 2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381,
					2130904066, 2130904074, 2130904230, 2130904231 };

	/**
	 * Eight ids. The first five are the same as the first five of ids_Y.
	 */
	public static int[] ids_W5 = new int[]
			{ 16843039, 16843040, 16843840, 2130903132, 2130903158, 2130903386, 2130904066, 2130904074 };

	/**
	 * 30 ids, indexes 0 to 29.
	 */
	public static int[] ids_c6 = new int[]
			{ 16842766, 16842788, 16843078, 16843486, 16843487, 2130903605, 2130903606, 2130903697,
					2130903698, 2130903879, 2130904358, 2130904359, 2130904360, 2130904365, 2130904366, 2130904367, 2130904371,
					2130904372, 2130904373, 2130904374, 2130904375, 2130904379, 2130904380, 2130904381, 2130904414, 2130904415,
					2130904416, 2130904421, 2130904422, 2130904423 };

	/**
	 * Three consecutive ids, from 2130904103 to 2130904105.
	 */
	public static int[] ids_G6 = new int[]
			{ 2130904103, 2130904104, 2130904105 };

	public static int[] ids_H6 = new int[]
			{ 16843039, 2130903079, 2130903103, 2130903129, 2130903132, 2130903133, 2130903481,
					2130903857, 2130904066, 2130904074 };

	public static int[] ids_S6 = new int[]
			{ 16842930, 16843126, 16843131, 16843362, 2130903992 };

	/**
	 * Two ids. 2130903366 at index 1 is also index 0 of ids_H9.
	 */
	public static int[] ids_T6 = new int[]
			{ 16842960, 2130903366 };

	public static int[] ids_U6 = new int[]
			{ 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

	public static int[] ids_V6 = new int[]
			{ 16843161 };

	public static int[] ids_W6 = new int[]
			{ 2130903427 };

	/**
	 * 14 ids, indexes 0 to 13.
	 */
	public static int[] ids_X6 = new int[]
			{ 16843044, 16843045, 16843074, 2130904088, 2130904143, 2130904250, 2130904251, 2130904255,
					2130904368, 2130904369, 2130904370, 2130904413, 2130904425, 2130904426 };

	public static int[] ids_Y6 = new int[]
			{ 2130904441 };

	public static int[] ids_Z6 = new int[]
			{ 16842754, 16842994, 16843087 };

	/**
	 * 27 ids, indexes 0 to 26.
	 */
	public static int[] ids_d7 = new int[]
			{ 2130904258, 2130904259, 2130904260, 2130904261, 2130904262, 2130904263, 2130904264,
					2130904265, 2130904266, 2130904267, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273,
					2130904274, 2130904275, 2130904276, 2130904277, 2130904278, 2130904279, 2130904281, 2130904282, 2130904284,
					2130904285, 2130904286 };

	/**
	 * 16 ids. Indexes 12 to 15 hold the four ids that ids_r spreads over 16, 17, 20 and 21.
	 */
	public static int[] ids_F7 = new int[]
			{ 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
					16843108, 16843692, 16844165, 2130903585, 2130903594, 2130904291, 2130904346 };

	public static int[] ids_T7 = new int[]
			{ 2130904341 };

	/**
	 * 74 ids, indexes 0 to 73, which is exactly the span from value_w9 (0) to value_p9 (73).
	 */
	public static int[] ids_V7 = new int[]
			{ 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903179,
					2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188,
					2130903189, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903406, 2130903407,
					2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903505,
					2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903512, 2130903513, 2130903516, 2130903609,
					2130903610, 2130903611, 2130903612, 2130903618, 2130903619, 2130903620, 2130903621, 2130903970, 2130903971,
					2130903972, 2130903973, 2130903974, 2130903985, 2130903986, 2130903987, 2130904005, 2130904006, 2130904007,
					2130904066, 2130904074, 2130904211, 2130904212, 2130904213, 2130904214, 2130904215, 2130904216, 2130904217,
					2130904243, 2130904244, 2130904245 };

	public static int[] ids_q9 = new int[]
			{ 16842804, 2130903499, 2130903500 };

	/**
	 * 30 ids, indexes 0 to 29.
	 */
	public static int[] ids_u9 = new int[]
			{ 16842927, 16843072, 2130903197, 2130903286, 2130903287, 2130903369, 2130903370,
					2130903371, 2130903372, 2130903373, 2130903374, 2130903801, 2130903803, 2130903858, 2130903869, 2130903934,
					2130903935, 2130903992, 2130904238, 2130904240, 2130904241, 2130904385, 2130904389, 2130904390, 2130904391,
					2130904392, 2130904393, 2130904394, 2130904396, 2130904397 };

	public static int[] ids_v9 = new int[]
			{ 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903132,
					2130904084 };

	/**
	 * Twelve ids. Entries 0 to 10 equal entries 1 to 11 of ids_j2, so the same id sits one
	 * position lower here.
	 */
	public static int[] ids_F9 = new int[]
			{ 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
					16843770, 16843840, 2130904427 };

	/**
	 * Eleven ids, indexes 0 to 10.
	 */
	public static int[] ids_G9 = new int[]
			{ 16842960, 2130903121, 2130903362, 2130903363, 2130903475, 2130903705, 2130903924,
					2130903975, 2130904209, 2130904428, 2130904430 };

	public static int[] ids_H9 = new int[]
			{ 2130903366, 2130904036, 2130904037, 2130904038, 2130904039 };

	public static int[] ids_I9 = new int[]
			{ 16842752, 16842970, 2130903960, 2130903963, 2130904356 };

	public static int[] ids_J9 = new int[]
			{ 16842964, 2130903132, 2130903133 };

	/**
	 * Its only id, 16842948, is at index 0 of ids_G1, ids_H1, ids_J1, ids_o2 and ids_C5.
	 */
	public static int[] ids_K9 = new int[]
			{ 16842948 };

	/**
	 * Three ids, with 16842994 at index 1 as in ids_Z6.
	 */
	public static int[] ids_L9 = new int[]
			{ 16842960, 16842994, 16842995 };

}
