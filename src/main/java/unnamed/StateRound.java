/*
 * Runs one long, fixed pass of bitwise logic over the lanes of a shared LaneState object,
 * rewriting its fields in place one statement at a time. StateRound keeps a reference to that
 * object, and permute reads and writes its lanes directly, so every step sees whatever value the
 * earlier steps left in a lane. Many lanes act as scratch values that are overwritten and reused
 * many times. Other lanes take a freshly computed value XORed into their previous contents. Only
 * AND, OR, XOR and NOT appear, so each bit position of the lanes is computed independently of
 * every other position.
 */
package unnamed;

/**
 * Applies a fixed sequence of bitwise AND, OR, XOR and NOT steps to the lanes
 * of a {@link LaneState}, updating them in place.
 */
final class StateRound implements Permutation {
    /**
     * Final and set once by the constructor, so each permute call mutates this one LaneState
     * object. Two StateRound instances built on the same object operate on the same lanes, and
     * other code holding that object sees each new lane value as soon as a statement runs.
     */
    private final LaneState state;

    /**
     * Runs the whole step sequence on the shared state. The byte arrays are
     * not read or written.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        // lane118 is a scratch value here. It holds lane29 AND NOT lane45 only long enough to be
        // folded into lane149 by the next statement, and is then replaced. For example, lane29 =
        // 1100 and lane45 = 1010 give 0100.
        state.lane118 = (state.lane29) & ~(state.lane45);
        state.lane149 = state.lane118 ^ state.lane149;
        state.lane118 = (state.lane53) | (state.lane45);
        state.lane118 = state.lane103 ^ state.lane118;
        // lane88 = lane45 XOR lane29 is kept because both lane141 and lane77 are built from it
        // right away, and lane88 is extended again much later once lane37 has been recomputed.
        state.lane88 = (state.lane45) ^ (state.lane29);
        state.lane141 = state.lane88 ^ state.lane53;
        state.lane77 = (state.lane88) & ~(state.lane53);
        state.lane139 = (state.lane45) & (state.lane29);
        // These two steps together leave lane139 AND lane53 in lane140. With lane139 = 1100 and
        // lane53 = 1010, the AND NOT gives 0100, and XOR with 1100 gives 1000, which equals 1100
        // AND 1010.
        state.lane140 = (state.lane139) & ~(state.lane53);
        state.lane140 = state.lane139 ^ state.lane140;
        // lane159 and lane112 both start from lane53 OR lane139. Only lane159 is XORed with
        // lane103 at once; lane112 keeps the plain OR so a later step can widen it with lane37.
        state.lane159 = (state.lane53) | (state.lane139);
        state.lane159 = state.lane103 ^ state.lane159;
        state.lane112 = (state.lane53) | (state.lane139);
        state.lane104 = (state.lane29) & ~(state.lane139);
        state.lane67 = (state.lane53) | (state.lane104);
        state.lane67 = state.lane103 ^ state.lane67;
        state.lane164 = (state.lane139) & ~(state.lane53);
        state.lane164 = state.lane45 ^ state.lane164;
        state.lane129 = (state.lane139) & ~(state.lane53);
        state.lane129 = state.lane29 ^ state.lane129;
        // Compound assignments on a lane not yet written in this method, such as lane82 here, read
        // the value the lane had when permute was entered. The result therefore depends on the
        // state left by whatever ran before this call.
        state.lane82 &= ~(state.lane34);
        state.lane82 = state.lane99 ^ state.lane82;
        state.lane72 = (state.lane34) | (state.lane72);
        state.lane72 = state.lane100 ^ state.lane72;
        state.lane72 = (state.lane50) & ~(state.lane72);
        state.lane72 = state.lane82 ^ state.lane72;
        // Folding lane72 into lane7 by XOR keeps lane7's earlier bits and flips those where lane72
        // is set. lane72 is free for reuse from here on, and every later use of lane7 as a mask
        // sees this updated value.
        state.lane7 = state.lane72 ^ state.lane7;
        state.lane72 = (state.lane26) & (state.lane34);
        state.lane72 = state.lane2 ^ state.lane72;
        // This chain of four XOR folds leaves lane25 equal to its incoming value XOR the incoming
        // lane85, lane73 and lane133, XOR the lane72 just computed. Each operand appears exactly
        // once. lane133, lane73 and lane85 are overwritten immediately afterwards, so they only
        // carry the sum forward.
        state.lane133 = state.lane72 ^ state.lane133;
        state.lane73 = state.lane133 ^ state.lane73;
        state.lane85 = state.lane73 ^ state.lane85;
        state.lane25 = state.lane85 ^ state.lane25;
        state.lane85 = (state.lane17) & ~(state.lane25);
        state.lane73 = (state.lane25) | (state.lane17);
        // OR followed by XOR with lane17 leaves lane25 AND NOT lane17 in lane133. For example,
        // lane25 = 1100 and lane17 = 1010 give OR 1110, then XOR 1010 gives 0100.
        state.lane133 = (state.lane25) | (state.lane17);
        state.lane133 = state.lane17 ^ state.lane133;
        state.lane133 = (state.lane33) & ~(state.lane133);
        // Clears every bit of lane133 where lane9 is set. The partial result is finished later by
        // XOR with another term and an OR with lane63.
        state.lane133 &= ~state.lane9;
        state.lane106 = (state.lane25) | (state.lane106);
        state.lane117 &= ~state.lane34;
        state.lane117 = state.lane155 ^ state.lane117;
        state.lane132 = state.lane117 ^ state.lane132;
        state.lane57 = state.lane132 ^ state.lane57;
        // lane57 has just been updated by XOR with lane132, so this AND and the many masks below
        // built from lane57 use the new value, not the one permute was entered with.
        state.lane132 = (state.lane57) & (state.lane41);
        state.lane147 = state.lane132 ^ state.lane147;
        state.lane147 |= state.lane3;
        state.lane147 = state.lane57 ^ state.lane147;
        // The pair leaves lane132 AND NOT lane33 in lane117. With lane132 = 1100 and lane33 =
        // 1010, the AND gives 1000 and XOR with 1100 gives 0100.
        state.lane117 = (state.lane33) & (state.lane132);
        state.lane117 = state.lane132 ^ state.lane117;
        state.lane102 = state.lane117 ^ state.lane102;
        state.lane102 = (state.lane25) | (state.lane102);
        state.lane117 = (state.lane41) & ~(state.lane132);
        // lane155 and lane72 receive the same value, lane33 AND NOT lane117. Each copy then goes
        // through a different chain: lane72 is masked against lane3 at once, while lane155 is
        // extended with lane66 later.
        state.lane155 = state.lane33 & (~state.lane117);
        state.lane72 = (state.lane33) & (~state.lane117);
        state.lane72 = (state.lane3) & (~state.lane72);
        state.lane82 = state.lane117 ^ state.lane33;
        // lane100 becomes lane33 AND lane41 AND NOT lane57 over two steps, and lane99 is then
        // lane3 with those bits cleared.
        state.lane100 = state.lane41 & (~state.lane57);
        state.lane100 = state.lane33 & state.lane100;
        state.lane99 = state.lane3 & (~state.lane100);
        state.lane119 = state.lane57 ^ state.lane119;
        state.lane74 = (state.lane119) | (state.lane3);
        state.lane74 = (state.lane25) | (state.lane74);
        state.lane74 = state.lane119 ^ state.lane74;
        state.lane74 = (state.lane49) | (state.lane74);
        state.lane119 = (state.lane33) & (state.lane57);
        state.lane56 = (state.lane119) & ~(state.lane3);
        state.lane124 = (state.lane57) & ~(state.lane41);
        state.lane154 = state.lane124 ^ state.lane154;
        state.lane124 = (state.lane3) & (state.lane154);
        state.lane124 = (state.lane25) | (state.lane124);
        // lane138 = lane57 OR lane41 is read in three later places: folded into lane66, folded
        // into lane99, and combined with lane33 AND NOT lane66. It must not be overwritten before
        // the last of these.
        state.lane138 = state.lane57 | state.lane41;
        state.lane66 = state.lane138 ^ state.lane66;
        state.lane72 = state.lane66 ^ state.lane72;
        state.lane102 = state.lane72 ^ state.lane102;
        state.lane99 = state.lane138 ^ state.lane99;
        state.lane99 &= ~state.lane25;
        state.lane72 = state.lane3 & (~state.lane57);
        // lane66 = lane57 XOR lane41 replaces the lane66 just consumed by the fold into lane72.
        // This new value feeds lane81, lane143, lane155, lane124 and lane144, so it stays
        // unchanged across all of them.
        state.lane66 = state.lane57 ^ state.lane41;
        state.lane81 = state.lane33 & state.lane66;
        // lane81 is built in seven steps, masked in turn by lane3, lane25 and lane49. The finished
        // value is XORed into lane105 and is not read again.
        state.lane81 = state.lane117 ^ state.lane81;
        state.lane81 = state.lane3 & ~state.lane81;
        state.lane81 = state.lane119 ^ state.lane81;
        state.lane81 &= ~state.lane25;
        state.lane81 = state.lane56 ^ state.lane81;
        state.lane81 = (state.lane49) | (state.lane81);
        state.lane81 = state.lane102 ^ state.lane81;
        // The lane81 result lands in lane105 by XOR, so lane105 keeps its earlier bits apart from
        // those flipped here. lane105 is read again much later as a mask for lanes 123, 134, 137,
        // 96, 141 and 91.
        state.lane105 = state.lane81 ^ state.lane105;
        state.lane143 = state.lane66 ^ state.lane143;
        state.lane143 ^= state.lane3;
        state.lane155 = state.lane66 ^ state.lane155;
        state.lane155 &= ~(state.lane3);
        state.lane155 = state.lane82 ^ state.lane155;
        state.lane106 = state.lane155 ^ state.lane106;
        // lane155 is rebuilt from scratch here because its previous value has already been
        // consumed by the fold into lane106.
        state.lane155 = (state.lane3) & (state.lane66);
        state.lane155 = state.lane82 ^ state.lane155;
        state.lane99 = state.lane155 ^ state.lane99;
        state.lane155 = (state.lane33) & (state.lane66);
        state.lane155 = state.lane132 ^ state.lane155;
        state.lane155 |= state.lane3;
        state.lane155 = state.lane154 ^ state.lane155;
        state.lane124 = state.lane155 ^ state.lane124;
        state.lane124 &= ~(state.lane49);
        state.lane124 = state.lane106 ^ state.lane124;
        // lane0 takes the lane124 result by XOR. All later steps that use lane0 as a mask, such as
        // those for lane153, lane110 and the lane151 family, see this updated value.
        state.lane0 = state.lane124 ^ state.lane0;
        state.lane124 = (state.lane33) & (~state.lane66);
        state.lane124 = state.lane138 ^ state.lane124;
        state.lane124 |= state.lane3;
        state.lane124 = state.lane100 ^ state.lane124;
        state.lane124 &= ~state.lane25;
        state.lane124 = state.lane143 ^ state.lane124;
        state.lane74 = state.lane124 ^ state.lane74;
        // lane74 is first XORed with the lane124 term and then folded into lane14, so lane14
        // receives the XOR of both contributions in one step.
        state.lane14 = state.lane74 ^ state.lane14;
        state.lane144 = state.lane66 ^ state.lane144;
        state.lane72 = state.lane144 ^ state.lane72;
        state.lane72 = (state.lane25) | (state.lane72);
        state.lane72 = state.lane147 ^ state.lane72;
        state.lane72 |= state.lane49;
        state.lane72 = state.lane99 ^ state.lane72;
        // After lane36 is updated, lane72 = lane6 OR lane36 is stored and left untouched for a
        // long stretch, until lane59 is XORed into it. No step in between may reuse lane72 without
        // changing that result.
        state.lane36 = state.lane72 ^ state.lane36;
        state.lane72 = (state.lane6) | (state.lane36);
        state.lane59 = (state.lane130) | (state.lane59);
        state.lane59 = state.lane18 ^ state.lane59;
        state.lane48 = state.lane59 ^ state.lane48;
        // lane70 is read here as it stood on entry to permute, then replaced. lane48, which masks
        // it, was updated two statements earlier.
        state.lane70 &= state.lane48;
        state.lane70 = state.lane123 ^ state.lane70;
        // lane150 takes lane48 AND NOT its own incoming value. lane150's entry value is read only
        // here, so this is the last point where that value is available.
        state.lane150 = (state.lane48) & ~(state.lane150);
        state.lane150 = state.lane122 ^ state.lane150;
        state.lane150 &= ~(state.lane86);
        state.lane131 = (state.lane48) & ~(state.lane131);
        state.lane131 = state.lane153 ^ state.lane131;
        state.lane93 = (state.lane48) & ~(state.lane93);
        state.lane93 = state.lane114 ^ state.lane93;
        state.lane93 = (state.lane86) | (state.lane93);
        state.lane93 = state.lane70 ^ state.lane93;
        state.lane37 = state.lane93 ^ state.lane37;
        // lane103 is still its entry value at this point. It has been read for lane118, lane159
        // and lane67, and is finally overwritten once lane37 is ready.
        state.lane93 = (state.lane37) | (state.lane103);
        state.lane93 = state.lane157 ^ state.lane93;
        state.lane93 = (state.lane7) & ~(state.lane93);
        // lane141 was set to lane45 XOR lane29 XOR lane53 at the start, so after this it holds the
        // XOR of those three and the new lane37. For example, 1100, 1010, 0110 and 0001 give 0011.
        state.lane141 ^= state.lane37;
        state.lane157 = (state.lane37) & ~(state.lane146);
        state.lane157 = state.lane140 ^ state.lane157;
        state.lane70 = (state.lane157) & (state.lane7);
        state.lane70 = state.lane157 ^ state.lane70;
        state.lane70 = state.lane61 & ~(state.lane70);
        state.lane112 = (state.lane37) | (state.lane112);
        state.lane112 = state.lane77 ^ state.lane112;
        state.lane112 = (state.lane7) & (state.lane112);
        state.lane159 &= ~(state.lane37);
        state.lane159 = state.lane89 ^ state.lane159;
        state.lane159 = (state.lane7) & ~(state.lane159);
        // lane118 still holds lane103 XOR (lane53 OR lane45) from the opening steps. Here it is
        // inverted, ANDed with lane37 and XORed with lane146 before going into lane159.
        state.lane118 = (state.lane37) & ~(state.lane118);
        state.lane118 = state.lane146 ^ state.lane118;
        state.lane159 = state.lane118 ^ state.lane159;
        state.lane158 &= ~(state.lane37);
        state.lane158 = state.lane53 ^ state.lane158;
        state.lane93 = state.lane158 ^ state.lane93;
        state.lane93 = (state.lane61) & (state.lane93);
        state.lane140 &= ~(state.lane37);
        state.lane140 = state.lane139 ^ state.lane140;
        state.lane140 = (state.lane7) & ~(state.lane140);
        state.lane140 = state.lane141 ^ state.lane140;
        state.lane93 = state.lane140 ^ state.lane93;
        // lane2 takes its update by XOR, and the statements right after derive masks from the new
        // lane2 and lane135.
        state.lane2 = state.lane93 ^ state.lane2;
        // lane93, lane140 and lane158 all get lane135 OR lane2. Each copy is consumed by a
        // different later chain, so the value is stored three times instead of once. The last pair
        // leaves lane2 AND NOT lane135 in lane118: with lane2 = 1100 and lane135 = 1010, OR gives
        // 1110 and XOR 1010 gives 0100.
        state.lane93 = state.lane135 | state.lane2;
        state.lane140 = state.lane135 | state.lane2;
        state.lane141 = state.lane135 & ~(state.lane2);
        state.lane158 = state.lane135 | state.lane2;
        state.lane118 = state.lane2 | state.lane135;
        state.lane118 = state.lane135 ^ state.lane118;
        // This is the first write to lane103 in the method. It both reads the entry value and
        // replaces it, so any new use of lane103's entry value has to come before this statement.
        state.lane103 = state.lane37 | state.lane103;
        state.lane103 = state.lane149 ^ state.lane103;
        state.lane67 = state.lane37 | state.lane67;
        state.lane67 = state.lane146 ^ state.lane67;
        state.lane112 = state.lane67 ^ state.lane112;
        state.lane67 = state.lane21 & ~(state.lane37);
        state.lane146 &= ~(state.lane37);
        state.lane146 = state.lane164 ^ state.lane146;
        // lane164 = lane37 OR lane5 feeds lane149 and lane89 before being trimmed to lane37 AND
        // NOT lane5. The order matters, because both ANDs need the untrimmed OR.
        state.lane164 = state.lane37 | state.lane5;
        state.lane149 = state.lane21 & state.lane164;
        state.lane89 = state.lane21 & state.lane164;
        state.lane164 &= ~(state.lane5);
        state.lane149 = state.lane164 ^ state.lane149;
        state.lane149 = state.lane29 & ~(state.lane149);
        state.lane164 = state.lane21 & ~(state.lane37);
        state.lane157 = state.lane21 & state.lane37;
        state.lane114 = state.lane5 & ~(state.lane37);
        state.lane89 = state.lane114 ^ state.lane89;
        state.lane101 = state.lane89 ^ state.lane101;
        state.lane101 = (state.lane84) & (state.lane101);
        state.lane114 = state.lane21 & state.lane114;
        state.lane114 = state.lane5 ^ state.lane114;
        state.lane89 = state.lane37 & state.lane5;
        state.lane157 = state.lane89 ^ state.lane157;
        state.lane157 = state.lane29 & ~(state.lane157);
        state.lane157 = state.lane114 ^ state.lane157;
        state.lane153 = state.lane21 & state.lane89;
        state.lane153 = state.lane29 & ~(state.lane153);
        state.lane153 = state.lane120 ^ state.lane153;
        state.lane101 = state.lane153 ^ state.lane101;
        // lane153 must take lane101 OR lane121 before lane101 is narrowed to lane121 AND lane101.
        // Swapping the two statements would feed the narrowed value into the OR.
        state.lane153 = state.lane101 | state.lane121;
        state.lane101 = (state.lane121) & (state.lane101);
        state.lane120 = (state.lane21) & ~(state.lane89);
        state.lane120 = state.lane29 & ~(state.lane120);
        state.lane122 = state.lane21 & ~(state.lane89);
        state.lane122 = state.lane37 ^ state.lane122;
        state.lane96 = state.lane122 ^ state.lane96;
        state.lane96 = (state.lane84) & ~(state.lane96);
        state.lane164 = state.lane89 ^ state.lane164;
        state.lane122 = (state.lane29) & (state.lane164);
        state.lane122 = state.lane114 ^ state.lane122;
        state.lane122 = state.lane84 & ~(state.lane122);
        state.lane164 = (state.lane29) & (state.lane164);
        state.lane89 = state.lane5 & ~(state.lane89);
        state.lane67 = state.lane89 ^ state.lane67;
        state.lane164 = state.lane67 ^ state.lane164;
        state.lane164 = state.lane84 & ~(state.lane164);
        state.lane164 = state.lane157 ^ state.lane164;
        state.lane89 = state.lane21 & ~(state.lane89);
        state.lane89 = state.lane37 ^ state.lane89;
        state.lane149 = state.lane89 ^ state.lane149;
        state.lane96 = state.lane149 ^ state.lane96;
        state.lane149 = state.lane96 | state.lane121;
        state.lane149 = state.lane164 ^ state.lane149;
        // The lane48 used here is the value updated by XOR with lane59 near the start of this
        // block, not lane48's entry value.
        state.lane149 ^= state.lane48;
        state.lane158 = state.lane149 & ~(state.lane158);
        state.lane96 = (state.lane121) & (state.lane96);
        state.lane96 = state.lane164 ^ state.lane96;
        // lane34 was read as an entry value by the early masks for lane82, lane72 and lane117.
        // From here on it holds its updated value, which every later lane34 mask uses.
        state.lane34 = state.lane96 ^ state.lane34;
        state.lane96 = state.lane118 & ~(state.lane34);
        state.lane120 = state.lane89 ^ state.lane120;
        state.lane122 = state.lane120 ^ state.lane122;
        state.lane101 = state.lane122 ^ state.lane101;
        state.lane52 = state.lane101 ^ state.lane52;
        state.lane153 = state.lane122 ^ state.lane153;
        state.lane62 = state.lane153 ^ state.lane62;
        // The pair leaves lane0 OR lane62 in lane153. With lane62 = 1100 and lane0 = 1010, AND NOT
        // gives 0100 and XOR with 1010 gives 1110.
        state.lane153 = state.lane62 & ~(state.lane0);
        state.lane153 = state.lane0 ^ state.lane153;
        state.lane122 = (state.lane62) & (state.lane0);
        state.lane88 = state.lane37 | state.lane88;
        state.lane88 = state.lane129 ^ state.lane88;
        state.lane88 = (state.lane7) & ~(state.lane88);
        state.lane88 = state.lane146 ^ state.lane88;
        state.lane70 = state.lane88 ^ state.lane70;
        state.lane22 = state.lane70 ^ state.lane22;
        state.lane98 = state.lane37 | state.lane98;
        state.lane98 = state.lane77 ^ state.lane98;
        state.lane98 = (state.lane7) & ~(state.lane98);
        state.lane98 = state.lane104 ^ state.lane98;
        state.lane98 = (state.lane61) & ~(state.lane98);
        state.lane98 = state.lane112 ^ state.lane98;
        // After lane4 is updated, the masks below combine it with lane20. With lane4 = 1100 and
        // lane20 = 1010: lane98 = 1000, lane112 = lane70 = 0010, lane104 = lane101 = 0100, lane146
        // = 0110 and lane129 = 1110. Several lanes thus end up with equal values held for separate
        // later chains.
        state.lane4 = state.lane98 ^ state.lane4;
        state.lane98 = (state.lane4) & (state.lane20);
        state.lane112 = (state.lane20) & ~(state.lane98);
        state.lane104 = state.lane4 & ~(state.lane20);
        state.lane77 = state.lane104 & ~(state.lane36);
        state.lane70 = (state.lane20) & (~state.lane4);
        state.lane88 = state.lane36 & state.lane70;
        state.lane146 = state.lane4 ^ state.lane20;
        state.lane129 = (state.lane20) | (state.lane4);
        state.lane101 = (state.lane129) & ~(state.lane20);
        state.lane139 = state.lane37 | state.lane139;
        state.lane139 = state.lane113 ^ state.lane139;
        state.lane139 = state.lane7 & state.lane139;
        state.lane139 = state.lane103 ^ state.lane139;
        state.lane139 = state.lane61 & state.lane139;
        state.lane139 = state.lane159 ^ state.lane139;
        state.lane16 = state.lane139 ^ state.lane16;
        // lane107 is built from its own entry value, lane48 and lane13. It is then held until
        // lane115 is folded into it before the lane19 update.
        state.lane107 = state.lane48 & ~(state.lane107);
        state.lane107 = state.lane13 ^ state.lane107;
        state.lane107 = state.lane86 | state.lane107;
        state.lane111 = state.lane48 & state.lane111;
        state.lane111 = state.lane110 ^ state.lane111;
        state.lane150 = state.lane111 ^ state.lane150;
        state.lane15 = state.lane150 ^ state.lane15;
        // lane150 = lane15 XOR lane39 uses the lane15 just updated. It is read twice: once ANDed
        // with lane31 for lane111, and once as the base that lane103 is folded into.
        state.lane150 = state.lane15 ^ state.lane39;
        state.lane111 = state.lane150 & state.lane31;
        state.lane111 = state.lane151 ^ state.lane111;
        state.lane71 = state.lane111 ^ state.lane71;
        // lane111 = lane15 AND NOT lane61, so lane151 = lane61 OR lane111 equals lane61 OR lane15.
        // With lane15 = 1100 and lane61 = 1010, this gives 1110 before lane39 is cleared from it.
        state.lane111 = (state.lane15) & ~(state.lane61);
        state.lane151 = (state.lane61) | (state.lane111);
        state.lane151 &= ~(state.lane39);
        // These two steps leave lane111 AND lane39 in lane110, which is then limited to the bits
        // of lane31.
        state.lane110 = (state.lane111) & ~(state.lane39);
        state.lane110 = state.lane111 ^ state.lane110;
        state.lane110 &= state.lane31;
        state.lane13 = state.lane111 ^ state.lane39;
        state.lane13 = (state.lane31) & (state.lane13);
        state.lane111 = (state.lane39) | (state.lane111);
        state.lane139 = state.lane15 ^ state.lane61;
        state.lane136 = state.lane139 ^ state.lane136;
        // lane159 is assigned lane15 AND NOT lane39 twice. The first copy is consumed by the fold
        // into lane68, so it has to be recomputed before the second chain starts.
        state.lane159 = (state.lane15) & ~(state.lane39);
        state.lane68 = state.lane159 ^ state.lane68;
        state.lane68 &= ~(state.lane23);
        state.lane159 = (state.lane15) & ~(state.lane39);
        state.lane159 = state.lane139 ^ state.lane159;
        state.lane159 &= state.lane31;
        state.lane159 = state.lane151 ^ state.lane159;
        state.lane159 = (state.lane23) | (state.lane159);
        state.lane151 = (state.lane15) | (state.lane61);
        state.lane103 = state.lane31 & ~(state.lane151);
        state.lane103 = state.lane150 ^ state.lane103;
        state.lane79 = state.lane103 ^ state.lane79;
        state.lane151 = (state.lane39) | (state.lane151);
        state.lane151 = state.lane15 ^ state.lane151;
        // lane103 = lane61 AND NOT lane15, so lane150 = lane61 AND NOT lane103 equals lane61 AND
        // lane15. For example, 1010 and 1100 give 0010 and then 1000.
        state.lane103 = (state.lane61) & ~(state.lane15);
        state.lane150 = state.lane61 & ~state.lane103;
        state.lane150 = state.lane39 | state.lane150;
        state.lane150 = state.lane103 ^ state.lane150;
        state.lane150 = state.lane31 & state.lane150;
        state.lane150 = state.lane139 ^ state.lane150;
        state.lane160 = state.lane150 ^ state.lane160;
        state.lane76 = state.lane103 ^ state.lane76;
        state.lane76 &= ~(state.lane23);
        state.lane76 = state.lane110 ^ state.lane76;
        state.lane76 = state.lane7 & ~(state.lane76);
        state.lane76 = state.lane79 ^ state.lane76;
        // The masks after the lane32 update pair it with lane16. With lane32 = 1100 and lane16 =
        // 1010: lane76 = 0100, lane79 = lane150 = 1000, lane120 = 0010, lane113 = lane89 = 1110
        // and lane164 = 0110. Some of these are kept for hundreds of statements.
        state.lane32 = state.lane76 ^ state.lane32;
        state.lane76 = state.lane32 & ~(state.lane16);
        state.lane79 = state.lane32 & ~(state.lane76);
        state.lane110 = state.lane0 | state.lane32;
        state.lane150 = state.lane32 & state.lane16;
        state.lane139 = state.lane150 & state.lane0;
        state.lane113 = state.lane16 | state.lane32;
        state.lane120 = (state.lane16) & ~(state.lane32);
        state.lane89 = state.lane120 | state.lane32;
        state.lane164 = state.lane16 ^ state.lane32;
        state.lane157 = state.lane0 | state.lane164;
        // lane103 still holds lane61 AND NOT lane15 from before. Widening it with lane39 here is
        // its last use before it is reassigned in the lane68 chain.
        state.lane103 = (state.lane39) | (state.lane103);
        state.lane13 = state.lane103 ^ state.lane13;
        state.lane142 = state.lane13 ^ state.lane142;
        state.lane142 = (state.lane7) & (state.lane142);
        state.lane142 = state.lane160 ^ state.lane142;
        state.lane50 = state.lane142 ^ state.lane50;
        state.lane142 = state.lane15 & state.lane61;
        state.lane111 = state.lane142 ^ state.lane111;
        state.lane111 = state.lane31 | state.lane111;
        state.lane111 = state.lane128 ^ state.lane111;
        state.lane94 = state.lane111 ^ state.lane94;
        state.lane94 &= state.lane7;
        state.lane94 = state.lane71 ^ state.lane94;
        // After lane28 is updated, lane160 and lane128 both become lane6 AND NOT lane28 AND NOT
        // lane36, and lane13 keeps the form without the lane36 mask. All three are extended later
        // once lane44 is ready.
        state.lane28 = state.lane94 ^ state.lane28;
        state.lane94 = (state.lane28) | (state.lane6);
        state.lane94 = (state.lane36) & ~(state.lane94);
        state.lane71 = (state.lane28) | (state.lane36);
        state.lane111 = state.lane28 | state.lane6;
        state.lane128 = (state.lane6) & ~(state.lane28);
        state.lane160 = (state.lane128) & ~(state.lane36);
        state.lane128 &= ~state.lane36;
        state.lane13 = (state.lane6) & ~(state.lane28);
        // lane142 was set to lane15 AND lane61 shortly before. Clearing lane39 from it and then
        // ANDing with lane31 prepares the term folded into lane68.
        state.lane142 &= ~state.lane39;
        state.lane103 = (state.lane142) & (state.lane31);
        state.lane103 = state.lane136 ^ state.lane103;
        state.lane68 = state.lane103 ^ state.lane68;
        state.lane68 = (state.lane7) & ~(state.lane68);
        state.lane142 = (state.lane31) & ~(state.lane142);
        state.lane142 = state.lane151 ^ state.lane142;
        state.lane159 = (state.lane142) ^ state.lane159;
        state.lane68 = state.lane159 ^ state.lane68;
        state.lane54 = state.lane68 ^ state.lane54;
        state.lane68 = (state.lane54) & ~(state.lane0);
        state.lane115 = (state.lane48) & ~(state.lane115);
        state.lane115 = state.lane95 ^ state.lane115;
        state.lane107 = state.lane115 ^ state.lane107;
        // After the lane19 update, this block combines lane19 with entry values of lanes such as
        // 134, 91, 92, 116, 35, 125 and 163. Each of those is read before this block overwrites
        // it.
        state.lane19 = state.lane107 ^ state.lane19;
        state.lane107 = (state.lane3) & ~(state.lane19);
        state.lane107 = state.lane134 ^ state.lane107;
        state.lane107 &= ~state.lane11;
        state.lane162 = state.lane19 | state.lane162;
        state.lane162 = state.lane91 ^ state.lane162;
        state.lane162 ^= state.lane11;
        state.lane115 = (state.lane92) & ~(state.lane19);
        state.lane115 = state.lane116 ^ state.lane115;
        state.lane95 = state.lane19 | state.lane91;
        state.lane95 = state.lane3 ^ state.lane95;
        state.lane108 = state.lane95 ^ state.lane108;
        state.lane95 = (state.lane35) & ~(state.lane19);
        state.lane95 = state.lane92 ^ state.lane95;
        state.lane95 &= state.lane11;
        state.lane159 = state.lane19 | state.lane35;
        state.lane159 = state.lane91 ^ state.lane159;
        state.lane159 = (state.lane11) | (state.lane159);
        state.lane142 = state.lane19 | state.lane35;
        state.lane151 = state.lane116 ^ state.lane19;
        state.lane151 = (state.lane11) & ~(state.lane151);
        state.lane151 = state.lane142 ^ state.lane151;
        state.lane151 = (state.lane57) | (state.lane151);
        state.lane142 = (state.lane3) & ~(state.lane19);
        state.lane142 = (state.lane11) | (state.lane142);
        // The pair leaves lane134 AND lane19 in lane103. With lane134 = 1100 and lane19 = 1010,
        // AND NOT gives 0100 and XOR with 1100 gives 1000.
        state.lane103 = (state.lane134) & ~(state.lane19);
        state.lane103 = state.lane134 ^ state.lane103;
        state.lane126 = state.lane103 ^ state.lane126;
        state.lane126 = (state.lane57) | (state.lane126);
        state.lane107 = state.lane103 ^ state.lane107;
        state.lane107 = (state.lane57) | (state.lane107);
        state.lane95 = state.lane103 ^ state.lane95;
        state.lane95 &= ~(state.lane57);
        state.lane95 = state.lane19 ^ state.lane95;
        state.lane95 = (state.lane27) & ~(state.lane95);
        state.lane161 = state.lane103 ^ state.lane161;
        state.lane103 = (state.lane11) | (state.lane19);
        state.lane151 = state.lane103 ^ state.lane151;
        state.lane151 = (state.lane27) & ~(state.lane151);
        // The XOR, AND, XOR sequence on lane35 works as a bitwise select. Where lane11 is 1,
        // lane103 gets lane116 AND NOT lane19; where lane11 is 0, it gets lane35. For example,
        // lane11 = 1100, first value = 1010 and lane35 = 0110 give 1010 in the top two bits and 10
        // in the bottom two, so 1010.
        state.lane103 = (state.lane116) & ~(state.lane19);
        state.lane103 = state.lane35 ^ state.lane103;
        state.lane103 &= state.lane11;
        state.lane103 = state.lane35 ^ state.lane103;
        state.lane103 = (state.lane57) | (state.lane103);
        state.lane136 = (state.lane19) | (state.lane91);
        // lane134's entry value was last read for lane103 and lane107, so it can now be
        // overwritten in place.
        state.lane134 &= ~(state.lane19);
        state.lane134 = state.lane92 ^ state.lane134;
        state.lane75 = state.lane134 ^ state.lane75;
        state.lane75 &= ~(state.lane57);
        state.lane75 = state.lane162 ^ state.lane75;
        state.lane162 = (state.lane125) & ~(state.lane19);
        state.lane162 = state.lane3 ^ state.lane162;
        state.lane162 &= state.lane11;
        state.lane162 = state.lane136 ^ state.lane162;
        state.lane126 = state.lane162 ^ state.lane126;
        state.lane116 &= ~(state.lane19);
        state.lane116 = state.lane91 ^ state.lane116;
        state.lane91 = (state.lane11) & ~(state.lane116);
        state.lane91 = state.lane115 ^ state.lane91;
        state.lane103 = state.lane91 ^ state.lane103;
        state.lane151 = state.lane103 ^ state.lane151;
        state.lane42 = state.lane151 ^ state.lane42;
        state.lane142 = state.lane116 ^ state.lane142;
        state.lane107 = state.lane142 ^ state.lane107;
        state.lane95 = state.lane107 ^ state.lane95;
        state.lane38 = state.lane95 ^ state.lane38;
        // lane163 is built from its entry value and is read twice: folded into lane159 before the
        // lane24 update, and folded into lane87 much later.
        state.lane163 = (state.lane19) | (state.lane163);
        state.lane163 = state.lane125 ^ state.lane163;
        state.lane159 = state.lane163 ^ state.lane159;
        state.lane159 &= ~(state.lane57);
        state.lane159 = state.lane161 ^ state.lane159;
        state.lane159 = (state.lane27) & ~(state.lane159);
        state.lane159 = state.lane126 ^ state.lane159;
        // After lane24 is updated, the long block below combines it with lane2, lane135, lane149,
        // lane32 and lane0. Each intermediate is written before it is read, except the lanes
        // carried over from the lane32 and lane16 masks.
        state.lane24 = state.lane159 ^ state.lane24;
        state.lane159 = (state.lane2) | (state.lane24);
        state.lane93 = state.lane159 ^ state.lane93;
        state.lane158 = state.lane93 ^ state.lane158;
        state.lane158 = (state.lane32) & ~(state.lane158);
        state.lane159 = (state.lane135) | (state.lane159);
        state.lane159 = (state.lane149) | (state.lane159);
        state.lane89 = (state.lane24) & (state.lane89);
        state.lane89 = state.lane32 ^ state.lane89;
        state.lane126 = state.lane135 | state.lane24;
        state.lane161 = (state.lane24) & (state.lane120);
        // lane125 = lane2 XOR lane24 is the shared base for lane95, lane107, lane142 and lane116.
        // These are all derived from it before lane125 is used again in the lane136 chain.
        state.lane125 = state.lane2 ^ state.lane24;
        state.lane95 = (state.lane149) | (state.lane125);
        state.lane107 = (state.lane125) & ~(state.lane135);
        state.lane107 = state.lane2 ^ state.lane107;
        state.lane142 = state.lane125 ^ state.lane135;
        state.lane116 = (state.lane125) & ~(state.lane135);
        state.lane151 = (state.lane24) & (state.lane32);
        state.lane151 = (state.lane0) | (state.lane151);
        state.lane151 = state.lane89 ^ state.lane151;
        // lane89 = lane2 AND NOT lane24, so lane91 = lane89 OR lane24 equals lane2 OR lane24. With
        // lane2 = 1100 and lane24 = 1010, this gives 0100 and 1110.
        state.lane89 = (state.lane2) & ~(state.lane24);
        state.lane103 = state.lane89 & ~(state.lane135);
        state.lane103 &= ~(state.lane149);
        state.lane159 = state.lane89 ^ state.lane159;
        state.lane159 = (state.lane32) & ~(state.lane159);
        state.lane91 = state.lane89 | state.lane24;
        state.lane115 = state.lane91 ^ state.lane135;
        state.lane103 = state.lane115 ^ state.lane103;
        state.lane89 &= ~(state.lane149);
        state.lane89 = state.lane93 ^ state.lane89;
        state.lane89 = (state.lane32) & (state.lane89);
        state.lane89 = state.lane103 ^ state.lane89;
        state.lane103 = (state.lane24) & (state.lane2);
        state.lane93 = state.lane103 & ~(state.lane149);
        state.lane93 = state.lane107 ^ state.lane93;
        state.lane93 = (state.lane32) & ~(state.lane93);
        // Starting from lane103 = lane24 AND lane2, the pair leaves lane103 AND lane135 in
        // lane115, which is all three ANDed together.
        state.lane115 = state.lane103 & ~(state.lane135);
        state.lane115 = state.lane103 ^ state.lane115;
        state.lane95 = state.lane115 ^ state.lane95;
        state.lane95 = (state.lane32) & ~(state.lane95);
        state.lane115 &= ~(state.lane149);
        state.lane115 = state.lane126 ^ state.lane115;
        state.lane93 = state.lane115 ^ state.lane93;
        state.lane103 = (state.lane149) | (state.lane103);
        state.lane103 = state.lane142 ^ state.lane103;
        state.lane159 = state.lane103 ^ state.lane159;
        state.lane103 = state.lane164 ^ state.lane24;
        state.lane142 = (state.lane24) & ~(state.lane120);
        state.lane142 = state.lane150 ^ state.lane142;
        state.lane115 = state.lane24 & state.lane150;
        state.lane157 = state.lane115 ^ state.lane157;
        state.lane115 = (state.lane24) & ~(state.lane135);
        state.lane140 = state.lane24 ^ state.lane140;
        state.lane126 = state.lane149 & (~state.lane140);
        state.lane126 = state.lane107 ^ state.lane126;
        state.lane95 = state.lane126 ^ state.lane95;
        state.lane126 = (state.lane24) & (~state.lane164);
        state.lane126 = state.lane164 ^ state.lane126;
        state.lane113 = (state.lane24) & (~state.lane113);
        state.lane113 = state.lane120 ^ state.lane113;
        // lane107 = lane24 AND NOT lane2, so lane162 = lane24 AND NOT lane107 equals lane24 AND
        // lane2. For example, 1010 and 1100 give 0010, then 1000.
        state.lane107 = (state.lane24) & (~state.lane2);
        state.lane162 = (state.lane24) & (~state.lane107);
        state.lane136 = (state.lane135) | (state.lane162);
        state.lane136 = state.lane125 ^ state.lane136;
        state.lane136 &= ~(state.lane149);
        state.lane136 = state.lane140 ^ state.lane136;
        state.lane158 = state.lane136 ^ state.lane158;
        state.lane116 = (state.lane162) ^ state.lane116;
        state.lane115 = (state.lane162) ^ state.lane115;
        // These two steps leave lane107 AND lane135 in lane162. The next chain instead forms
        // lane135 AND NOT lane107 in lane140 by OR then XOR.
        state.lane162 = (state.lane107) & (~state.lane135);
        state.lane162 = state.lane107 ^ state.lane162;
        state.lane136 = state.lane32 & ~(state.lane162);
        state.lane140 = state.lane135 | state.lane107;
        state.lane140 = state.lane107 ^ state.lane140;
        state.lane140 = (state.lane149) & ~(state.lane140);
        state.lane140 = state.lane125 ^ state.lane140;
        state.lane136 = state.lane140 ^ state.lane136;
        state.lane140 = (state.lane149) | (state.lane107);
        state.lane140 = state.lane115 ^ state.lane140;
        state.lane140 = (state.lane32) & (state.lane140);
        state.lane140 = state.lane162 ^ state.lane140;
        state.lane107 = (state.lane135) | (state.lane107);
        state.lane107 = state.lane91 ^ state.lane107;
        state.lane107 = (state.lane149) | (state.lane107);
        state.lane107 = state.lane116 ^ state.lane107;
        // This XOR with lane32 is the last step for lane107 in this part. Its result is read only
        // after the lane40 update, for the fold into lane37.
        state.lane107 ^= state.lane32;
        // lane76 and lane79 still hold lane32 AND NOT lane16 and lane32 AND lane16 from the
        // earlier lane32 masks. This part depends on neither having been overwritten since.
        state.lane116 = (state.lane24) & (~state.lane76);
        state.lane116 = state.lane79 ^ state.lane116;
        state.lane91 = (state.lane0) | (state.lane116);
        state.lane91 = state.lane113 ^ state.lane91;
        state.lane116 = (state.lane0) | (state.lane116);
        state.lane116 = state.lane76 ^ state.lane116;
        state.lane113 = (state.lane24) & (~state.lane32);
        state.lane113 = state.lane120 ^ state.lane113;
        state.lane113 = (state.lane0) | (state.lane113);
        state.lane113 = state.lane142 ^ state.lane113;
        state.lane79 = (state.lane24) & (~state.lane79);
        state.lane79 = state.lane164 ^ state.lane79;
        state.lane79 = (state.lane0) | (state.lane79);
        state.lane79 = state.lane161 ^ state.lane79;
        // The pair leaves lane24 OR lane32 in lane161. Where lane32 is 1 the AND NOT gives 0 and
        // the XOR gives 1; where lane32 is 0 the result is lane24.
        state.lane161 = (state.lane24) & (~state.lane32);
        state.lane161 = state.lane32 ^ state.lane161;
        state.lane164 = state.lane161 & ~(state.lane0);
        state.lane164 = state.lane24 ^ state.lane164;
        state.lane161 = (state.lane0) | (state.lane161);
        state.lane76 = (state.lane24) & (state.lane76);
        state.lane76 = state.lane32 ^ state.lane76;
        state.lane161 = state.lane76 ^ state.lane161;
        state.lane142 = (state.lane0) | (state.lane76);
        state.lane142 = state.lane103 ^ state.lane142;
        state.lane120 = (state.lane24) & (~state.lane32);
        state.lane120 = (state.lane0) | (state.lane120);
        state.lane120 = state.lane126 ^ state.lane120;
        // lane150 still holds lane32 AND lane16 here, so this step leaves lane24 AND lane32 AND
        // lane16 in lane150 before it is mixed with lane16 and lane0.
        state.lane150 = (state.lane24) & (state.lane150);
        state.lane150 = state.lane16 ^ state.lane150;
        state.lane150 = (state.lane0) & (state.lane150);
        state.lane150 = state.lane103 ^ state.lane150;
        state.lane87 = state.lane163 ^ state.lane87;
        state.lane87 = (state.lane57) | (state.lane87);
        state.lane87 = state.lane108 ^ state.lane87;
        state.lane87 &= state.lane27;
        state.lane87 = state.lane75 ^ state.lane87;
        // After lane44 is updated, lane87 = lane44 AND NOT lane6 and lane75 = lane6 AND NOT
        // lane44. With lane44 = 1100 and lane6 = 1010, these are 0100 and 0010.
        state.lane44 = state.lane87 ^ state.lane44;
        state.lane87 = (state.lane44) & ~(state.lane6);
        state.lane75 = (state.lane6) & ~(state.lane44);
        // The pair leaves lane75 AND lane28 in lane108, that is lane6 AND lane28 AND NOT lane44,
        // before lane36 is cleared from it.
        state.lane108 = (state.lane75) & ~(state.lane28);
        state.lane108 = state.lane75 ^ state.lane108;
        state.lane108 &= ~state.lane36;
        state.lane75 &= ~(state.lane28);
        state.lane75 = state.lane87 ^ state.lane75;
        state.lane163 = (state.lane75) & ~(state.lane36);
        state.lane75 &= ~state.lane36;
        state.lane103 = state.lane44 ^ state.lane6;
        state.lane126 = (state.lane103) & ~(state.lane28);
        // lane162 = lane44 AND lane6, so lane115 = lane6 AND NOT lane162 equals lane6 AND NOT
        // lane44.
        state.lane162 = state.lane44 & state.lane6;
        state.lane115 = (state.lane6) & ~(state.lane162);
        state.lane71 = state.lane115 ^ state.lane71;
        state.lane125 = (state.lane28) | (state.lane115);
        state.lane125 = state.lane87 ^ state.lane125;
        state.lane125 ^= state.lane36;
        state.lane111 = state.lane115 ^ state.lane111;
        state.lane134 = (state.lane111) & ~(state.lane36);
        state.lane75 = state.lane111 ^ state.lane75;
        state.lane13 = state.lane162 ^ state.lane13;
        state.lane160 = state.lane13 ^ state.lane160;
        state.lane92 = (state.lane162) & ~(state.lane28);
        state.lane92 &= ~state.lane36;
        state.lane92 = state.lane115 ^ state.lane92;
        state.lane115 = (state.lane28) | (state.lane162);
        state.lane67 = (state.lane6) | (state.lane44);
        state.lane114 = (state.lane67) & ~(state.lane28);
        // lane67 = lane6 OR lane44 here, and the OR followed by XOR with lane67 leaves lane28 AND
        // NOT lane67 in lane123.
        state.lane123 = (state.lane28) | (state.lane67);
        state.lane123 = state.lane67 ^ state.lane123;
        state.lane123 ^= state.lane36;
        state.lane59 = (state.lane28) | (state.lane67);
        state.lane59 = state.lane87 ^ state.lane59;
        // This finally consumes the lane6 OR lane36 value that lane72 has carried since the lane36
        // update.
        state.lane72 = state.lane59 ^ state.lane72;
        state.lane59 = (state.lane67) & ~(state.lane28);
        state.lane59 = state.lane162 ^ state.lane59;
        state.lane59 &= ~state.lane36;
        state.lane87 = (state.lane67) & ~(state.lane6);
        state.lane163 = state.lane87 ^ state.lane163;
        state.lane126 = state.lane87 ^ state.lane126;
        state.lane128 = state.lane126 ^ state.lane128;
        state.lane126 = (state.lane36) & ~(state.lane126);
        state.lane126 = state.lane111 ^ state.lane126;
        state.lane111 = (state.lane28) | (state.lane87);
        state.lane111 = state.lane162 ^ state.lane111;
        state.lane134 = state.lane111 ^ state.lane134;
        state.lane114 = state.lane87 ^ state.lane114;
        state.lane114 = (state.lane36) | (state.lane114);
        state.lane114 = state.lane13 ^ state.lane114;
        state.lane67 = (state.lane28) | (state.lane67);
        state.lane67 = state.lane103 ^ state.lane67;
        state.lane59 = state.lane67 ^ state.lane59;
        // lane78 is read here as it stood on entry. It is not written before this point and is
        // reassigned a few steps later.
        state.lane48 = (state.lane78) & (state.lane48);
        state.lane48 = state.lane69 ^ state.lane48;
        state.lane86 = (state.lane48) | (state.lane86);
        state.lane86 = state.lane131 ^ state.lane86;
        // After lane1 is updated, lane86 = lane17 AND lane1 and lane131 = lane17 AND NOT lane86,
        // which equals lane17 AND NOT lane1.
        state.lane1 = state.lane86 ^ state.lane1;
        state.lane86 = (state.lane17) & (state.lane1);
        state.lane131 = state.lane17 & ~(state.lane86);
        state.lane131 = (state.lane25) | (state.lane131);
        state.lane131 = (state.lane33) & (state.lane131);
        state.lane73 = state.lane86 ^ state.lane73;
        state.lane73 = (state.lane33) & ~(state.lane73);
        state.lane133 = state.lane73 ^ state.lane133;
        state.lane133 = (state.lane63) | (state.lane133);
        // These two steps leave lane86 AND lane25 in lane73. The next two statements must take the
        // AND form into lane86 before lane73 is replaced by its AND NOT form, because both read
        // that value.
        state.lane73 = (state.lane86) & ~(state.lane25);
        state.lane73 = state.lane86 ^ state.lane73;
        state.lane86 = (state.lane33) & (state.lane73);
        state.lane73 = (state.lane33) & ~(state.lane73);
        // lane48 = lane1 XOR lane17 feeds lane69, lane78, lane67 and lane85. The OR then XOR on
        // lane78 leaves lane25 AND NOT lane48, and the matching pair on lane67 leaves lane48 AND
        // lane25.
        state.lane48 = state.lane1 ^ state.lane17;
        state.lane69 = (state.lane25) | (state.lane48);
        state.lane78 = (state.lane25) | (state.lane48);
        state.lane78 = state.lane48 ^ state.lane78;
        state.lane78 = (state.lane33) & ~(state.lane78);
        state.lane67 = (state.lane48) & ~(state.lane25);
        state.lane67 = state.lane48 ^ state.lane67;
        state.lane86 = state.lane67 ^ state.lane86;
        state.lane131 = state.lane67 ^ state.lane131;
        state.lane85 = state.lane48 ^ state.lane85;
        state.lane78 = state.lane85 ^ state.lane78;
        state.lane78 = (state.lane9) | (state.lane78);
        state.lane78 = state.lane131 ^ state.lane78;
        state.lane78 = (state.lane63) | (state.lane78);
        // lane131 has to read lane85 before lane85 loses its lane33 bits in the next statement.
        state.lane131 = (state.lane33) & (state.lane85);
        state.lane85 &= ~state.lane33;
        state.lane48 = (state.lane25) | (state.lane48);
        state.lane48 = state.lane1 ^ state.lane48;
        state.lane67 = (state.lane1) & ~(state.lane17);
        state.lane67 ^= state.lane25;
        state.lane85 = state.lane67 ^ state.lane85;
        state.lane103 = (state.lane25) | (state.lane1);
        state.lane103 = (state.lane33) & ~(state.lane103);
        state.lane103 = state.lane48 ^ state.lane103;
        state.lane103 &= ~state.lane9;
        // lane48 = lane1 OR lane17 is used for lane13 first and only then narrowed to lane1 AND
        // NOT lane17, which is the form lane131 reads.
        state.lane48 = state.lane1 | state.lane17;
        state.lane13 = (state.lane33) & (state.lane48);
        state.lane13 = state.lane67 ^ state.lane13;
        state.lane103 = state.lane13 ^ state.lane103;
        state.lane48 &= ~state.lane17;
        state.lane131 = state.lane48 ^ state.lane131;
        state.lane131 = (state.lane9) | (state.lane131);
        state.lane131 = state.lane86 ^ state.lane131;
        state.lane131 = (state.lane63) & (state.lane131);
        state.lane65 = (state.lane1) | (state.lane65);
        state.lane65 = state.lane97 ^ state.lane65;
        state.lane60 = state.lane65 ^ state.lane60;
        state.lane65 = (state.lane38) | (state.lane60);
        state.lane128 = state.lane60 & ~(state.lane128);
        state.lane128 = state.lane75 ^ state.lane128;
        // lane71 was set to lane115 XOR (lane28 OR lane36) earlier. Here it is masked by the new
        // lane60 before the lane108, lane52 and lane92 terms are added and the sum is folded into
        // lane3.
        state.lane71 = (state.lane60) & (state.lane71);
        state.lane71 = state.lane108 ^ state.lane71;
        state.lane71 |= state.lane52;
        state.lane108 = (state.lane60) & (~state.lane22);
        state.lane75 = (state.lane22) | (state.lane108);
        state.lane94 = (state.lane60) & (~state.lane94);
        state.lane94 = state.lane134 ^ state.lane94;
        state.lane115 = (state.lane60) & (~state.lane115);
        state.lane115 = state.lane163 ^ state.lane115;
        state.lane115 = (state.lane52) | (state.lane115);
        state.lane163 = (state.lane22) | (state.lane60);
        state.lane92 = (state.lane60) & state.lane92;
        state.lane92 = state.lane125 ^ state.lane92;
        state.lane71 = state.lane92 ^ state.lane71;
        // lane3 was read as an entry or earlier value by many masks in the first half. From here
        // on any read of lane3 sees this updated value.
        state.lane3 = state.lane71 ^ state.lane3;
        state.lane59 = (state.lane60) & (~state.lane59);
        state.lane59 = state.lane126 ^ state.lane59;
        state.lane115 = state.lane59 ^ state.lane115;
        // lane115 absorbs lane17 by XOR after being combined with lane59. It is read again as a
        // mask against lane89 and lane134 once lane40 and lane25 change.
        state.lane115 ^= state.lane17;
        state.lane59 = (state.lane60) & state.lane22;
        state.lane126 = (state.lane22) & (~state.lane60);
        state.lane71 = (state.lane38) & (~state.lane126);
        state.lane92 = (state.lane22) & (~state.lane126);
        state.lane72 = (state.lane60) & (state.lane72);
        state.lane72 = state.lane123 ^ state.lane72;
        state.lane72 = (state.lane52) | (state.lane72);
        state.lane72 = state.lane94 ^ state.lane72;
        // Two folds land here: the lane72 chain goes into lane23, and a few statements later the
        // lane160 chain goes into lane5. lane5 is used as a mask repeatedly after that.
        state.lane23 = state.lane72 ^ state.lane23;
        state.lane160 = state.lane60 & state.lane160;
        state.lane160 = state.lane114 ^ state.lane160;
        state.lane160 &= ~(state.lane52);
        state.lane160 = state.lane128 ^ state.lane160;
        state.lane5 = state.lane160 ^ state.lane5;
        state.lane160 = state.lane60 ^ state.lane22;
        state.lane127 = (state.lane1) | (state.lane127);
        state.lane127 = state.lane80 ^ state.lane127;
        state.lane10 = state.lane127 ^ state.lane10;
        state.lane127 = (state.lane1) & (~state.lane25);
        state.lane127 = state.lane17 ^ state.lane127;
        state.lane73 = state.lane127 ^ state.lane73;
        // The pair leaves lane25 AND NOT lane1 in lane127. With lane25 = 1100 and lane1 = 1010, OR
        // gives 1110 and XOR with 1010 gives 0100.
        state.lane127 = (state.lane25) | (state.lane1);
        state.lane127 = state.lane1 ^ state.lane127;
        state.lane80 = (state.lane33) & (~state.lane127);
        state.lane80 = state.lane69 ^ state.lane80;
        state.lane80 = (state.lane9) | (state.lane80);
        state.lane137 = (state.lane1) | (state.lane137);
        state.lane137 = state.lane152 ^ state.lane137;
        // After lane8 is updated, it masks six lanes carried over from the lane24 and lane32
        // block: lane151, lane157, lane76, lane120, lane161, lane164 and lane110. Those lanes must
        // still hold their earlier values here.
        state.lane8 = state.lane137 ^ state.lane8;
        state.lane151 = (state.lane8) & (state.lane151);
        state.lane151 = state.lane116 ^ state.lane151;
        state.lane151 = (state.lane62) & (state.lane151);
        state.lane157 = (state.lane8) & (state.lane157);
        state.lane157 = state.lane79 ^ state.lane157;
        state.lane157 |= state.lane62;
        state.lane76 = (state.lane8) & (state.lane76);
        state.lane76 = state.lane139 ^ state.lane76;
        state.lane76 = (state.lane62) | (state.lane76);
        state.lane120 = (state.lane8) & (state.lane120);
        state.lane120 = state.lane91 ^ state.lane120;
        state.lane120 &= ~(state.lane62);
        state.lane161 = (state.lane8) & (state.lane161);
        state.lane161 = state.lane113 ^ state.lane161;
        state.lane76 = state.lane161 ^ state.lane76;
        state.lane41 = state.lane76 ^ state.lane41;
        state.lane164 = (state.lane8) & (~state.lane164);
        state.lane164 = state.lane142 ^ state.lane164;
        state.lane157 = state.lane164 ^ state.lane157;
        state.lane27 = state.lane157 ^ state.lane27;
        // The pair leaves lane5 AND lane27 in lane157. lane76 = lane5 XOR lane27, lane142 = lane27
        // OR lane5 and lane161 = lane5 AND NOT lane27 are taken from the new lane27.
        state.lane157 = state.lane5 & (~state.lane27);
        state.lane157 = state.lane5 ^ state.lane157;
        state.lane142 = (state.lane27) | (state.lane5);
        state.lane76 = state.lane5 ^ state.lane27;
        state.lane161 = state.lane5 & (~state.lane27);
        state.lane151 = state.lane164 ^ state.lane151;
        state.lane31 = state.lane151 ^ state.lane31;
        state.lane110 = (state.lane8) & (state.lane110);
        state.lane110 = state.lane150 ^ state.lane110;
        state.lane120 = state.lane110 ^ state.lane120;
        state.lane84 = state.lane120 ^ state.lane84;
        state.lane120 = (state.lane5) | (state.lane84);
        state.lane110 = state.lane5 & (~state.lane84);
        // lane64 is read here as it stood on entry. It is not written earlier in the method.
        state.lane64 &= ~(state.lane1);
        state.lane64 = state.lane145 ^ state.lane64;
        state.lane58 = state.lane64 ^ state.lane58;
        state.lane64 = (state.lane42) & (state.lane58);
        state.lane145 = state.lane34 ^ state.lane58;
        state.lane150 = (state.lane42) & (state.lane145);
        // With lane34 and the new lane58: lane151 = lane34 AND NOT lane58, lane164 and lane113 =
        // lane58 OR lane34, lane91 = lane58 AND NOT lane34, and lane139 = lane58 AND lane34. For
        // example, lane34 = 1010 and lane58 = 1100 give 0010, 1110, 0100 and 1000.
        state.lane151 = (state.lane34) & (~state.lane58);
        state.lane164 = state.lane58 | state.lane151;
        state.lane113 = (state.lane34) | (state.lane58);
        state.lane91 = (state.lane58) & (~state.lane34);
        state.lane139 = state.lane58 & ~(state.lane91);
        state.lane79 = (state.lane50) & (~state.lane91);
        state.lane116 = (state.lane1) & (~state.lane25);
        state.lane137 = state.lane116 & ~(state.lane33);
        state.lane137 = (state.lane9) | (state.lane137);
        state.lane137 = state.lane85 ^ state.lane137;
        state.lane133 = state.lane137 ^ state.lane133;
        // After lane40 is updated, it masks the accumulated terms that go into lane15, lane89,
        // lane37 and lane19, in that order. Each of those updates then yields new masks with
        // lane23, lane31, lane5 or lane27.
        state.lane40 = state.lane133 ^ state.lane40;
        state.lane140 = state.lane40 & (~state.lane140);
        state.lane140 = state.lane136 ^ state.lane140;
        state.lane15 = state.lane140 ^ state.lane15;
        state.lane140 = (state.lane15) & (~state.lane23);
        state.lane136 = (state.lane31) | (state.lane15);
        state.lane133 = state.lane15 & state.lane23;
        state.lane89 = state.lane40 & ~(state.lane89);
        state.lane89 = state.lane158 ^ state.lane89;
        state.lane89 ^= state.lane1;
        state.lane158 = state.lane89 & state.lane115;
        state.lane95 = state.lane40 & ~(state.lane95);
        state.lane95 = state.lane107 ^ state.lane95;
        // This is the second update of lane37. The first, near the start, fed the lane21 and lane5
        // block, and every lane37 read after this point uses the new value.
        state.lane37 = state.lane95 ^ state.lane37;
        state.lane95 = (state.lane37) & (~state.lane5);
        state.lane107 = (state.lane5) | (state.lane37);
        state.lane93 = state.lane40 & state.lane93;
        state.lane93 = state.lane159 ^ state.lane93;
        state.lane19 = state.lane93 ^ state.lane19;
        state.lane93 = state.lane19 & (~state.lane27);
        state.lane159 = state.lane27 | state.lane19;
        state.lane116 = (state.lane33) & (state.lane116);
        state.lane116 = state.lane127 ^ state.lane116;
        state.lane116 = (state.lane9) | (state.lane116);
        state.lane116 = state.lane73 ^ state.lane116;
        state.lane131 = state.lane116 ^ state.lane131;
        state.lane26 = state.lane131 ^ state.lane26;
        state.lane131 = state.lane26 & (~state.lane113);
        state.lane131 = (state.lane42) & (state.lane131);
        state.lane73 = (state.lane26) & (~state.lane58);
        state.lane73 = (state.lane42) | (state.lane73);
        // lane113 still holds lane34 OR lane58, so after this XOR it is (lane34 OR lane58) XOR
        // lane26.
        state.lane113 ^= state.lane26;
        state.lane131 = state.lane113 ^ state.lane131;
        state.lane127 = state.lane26 & (state.lane34);
        state.lane127 = state.lane58 ^ state.lane127;
        state.lane127 = (state.lane42) & (state.lane127);
        state.lane137 = (state.lane26) & (~state.lane91);
        state.lane137 = state.lane151 ^ state.lane137;
        state.lane85 = (state.lane42) & (state.lane137);
        state.lane85 = state.lane139 ^ state.lane85;
        state.lane152 = (state.lane26) & (state.lane164);
        state.lane152 = (state.lane34) ^ state.lane152;
        state.lane64 = state.lane152 ^ state.lane64;
        state.lane64 = (state.lane50) & (state.lane64);
        // lane152 = lane135 OR lane26 is copied into lane69 and lane152 with lane2 added. The XOR
        // with lane26 then leaves (lane2 OR lane135) AND NOT lane26 in lane152.
        state.lane152 = state.lane135 | state.lane26;
        state.lane69 = (state.lane2) | (state.lane152);
        state.lane152 = (state.lane2) | (state.lane152);
        state.lane152 = state.lane26 ^ state.lane152;
        state.lane128 = (state.lane26) & (~state.lane34);
        state.lane128 = state.lane145 ^ state.lane128;
        state.lane114 = (state.lane42) & (state.lane128);
        state.lane128 &= ~(state.lane42);
        state.lane72 = (state.lane26) & (~state.lane139);
        state.lane72 = state.lane58 ^ state.lane72;
        state.lane94 = (state.lane26) & (state.lane135);
        state.lane123 = state.lane94 & ~(state.lane34);
        state.lane123 = state.lane118 ^ state.lane123;
        state.lane123 &= ~(state.lane105);
        state.lane125 = (state.lane94) & (~state.lane2);
        state.lane134 = state.lane94 ^ state.lane2;
        state.lane134 |= state.lane34;
        state.lane134 = state.lane94 ^ state.lane134;
        state.lane134 = (state.lane105) | (state.lane134);
        state.lane97 = (state.lane26) & (~state.lane91);
        state.lane97 = state.lane91 ^ state.lane97;
        state.lane97 &= ~(state.lane42);
        state.lane97 = state.lane137 ^ state.lane97;
        state.lane79 = state.lane97 ^ state.lane79;
        state.lane97 = state.lane135 ^ state.lane26;
        state.lane69 = state.lane97 ^ state.lane69;
        // lane137 must read lane69 before lane69 is replaced by lane34 AND NOT lane69 two
        // statements later.
        state.lane137 = (state.lane34) & (state.lane69);
        state.lane137 = (state.lane105) | (state.lane137);
        state.lane69 = (state.lane34) & (~state.lane69);
        state.lane86 = (state.lane2) | (state.lane97);
        state.lane48 = (state.lane86) | (state.lane34);
        state.lane48 = state.lane152 ^ state.lane48;
        state.lane134 = state.lane48 ^ state.lane134;
        state.lane134 = (state.lane10) & (state.lane134);
        state.lane86 &= ~state.lane34;
        state.lane48 = state.lane26 & ~(state.lane135);
        state.lane96 = state.lane48 ^ state.lane96;
        state.lane96 &= ~(state.lane105);
        state.lane152 = state.lane48 ^ state.lane2;
        // lane48 holds lane26 AND NOT lane135 here, so this step leaves lane26 AND lane135 in it.
        state.lane48 = (state.lane26) & (~state.lane48);
        state.lane48 = (state.lane2) | (state.lane48);
        state.lane48 = state.lane94 ^ state.lane48;
        state.lane48 = (state.lane34) & (~state.lane48);
        state.lane48 = state.lane97 ^ state.lane48;
        state.lane13 = (state.lane26) & (state.lane91);
        state.lane13 = state.lane91 ^ state.lane13;
        state.lane13 = (state.lane42) & (~state.lane13);
        state.lane13 = state.lane113 ^ state.lane13;
        state.lane64 = state.lane13 ^ state.lane64;
        state.lane13 = (state.lane26) & (~state.lane34);
        state.lane13 = state.lane58 ^ state.lane13;
        state.lane128 = state.lane13 ^ state.lane128;
        state.lane128 = (state.lane50) & (~state.lane128);
        state.lane113 = (state.lane42) & (~state.lane13);
        state.lane113 = state.lane72 ^ state.lane113;
        state.lane113 = (state.lane50) & (state.lane113);
        // The pair leaves lane26 OR lane145 in lane72. Where lane145 is 1 the result is 1;
        // elsewhere it is lane26.
        state.lane72 = (state.lane26) & (~state.lane145);
        state.lane72 = state.lane145 ^ state.lane72;
        state.lane150 = state.lane72 ^ state.lane150;
        state.lane150 = (state.lane50) & (~state.lane150);
        state.lane150 = state.lane85 ^ state.lane150;
        state.lane150 = (state.lane4) | (state.lane150);
        state.lane72 = (state.lane42) & (~state.lane72);
        state.lane85 = (state.lane26) & (~state.lane151);
        state.lane85 = state.lane145 ^ state.lane85;
        state.lane85 = (state.lane42) | (state.lane85);
        state.lane85 = state.lane13 ^ state.lane85;
        state.lane113 = state.lane85 ^ state.lane113;
        state.lane150 = state.lane113 ^ state.lane150;
        // This is the second update of lane7. Earlier masks on lane7 used the first updated value,
        // and the lane136 step right after uses this one.
        state.lane7 = state.lane150 ^ state.lane7;
        state.lane136 = (state.lane7) & (state.lane136);
        state.lane150 = (state.lane26) & (~state.lane34);
        state.lane150 = state.lane139 ^ state.lane150;
        // The pair leaves lane42 OR lane150 in lane139, with lane150 = lane139 XOR (lane26 AND NOT
        // lane34) at this point.
        state.lane139 = (state.lane42) & (~state.lane150);
        state.lane139 = state.lane150 ^ state.lane139;
        state.lane150 = (state.lane26) & (state.lane58);
        state.lane150 = state.lane145 ^ state.lane150;
        state.lane145 = (state.lane42) & (state.lane150);
        state.lane145 = state.lane34 ^ state.lane145;
        state.lane145 = (state.lane50) & (state.lane145);
        state.lane145 = state.lane127 ^ state.lane145;
        state.lane145 = (state.lane4) | (state.lane145);
        state.lane73 = state.lane150 ^ state.lane73;
        state.lane128 = state.lane73 ^ state.lane128;
        state.lane145 = state.lane128 ^ state.lane145;
        // After lane21 is updated, lane145 = lane37 AND NOT lane21, and lane128 = lane37 AND NOT
        // lane145 equals lane37 AND lane21.
        state.lane21 = state.lane145 ^ state.lane21;
        state.lane145 = (state.lane37) & (~state.lane21);
        state.lane128 = (state.lane37) & (~state.lane145);
        state.lane107 = state.lane145 ^ state.lane107;
        state.lane107 &= ~(state.lane84);
        state.lane107 = state.lane21 ^ state.lane107;
        state.lane73 = state.lane5 | state.lane145;
        state.lane73 = state.lane37 ^ state.lane73;
        state.lane73 = (state.lane84) | (state.lane73);
        state.lane150 = (state.lane5) | (state.lane145);
        state.lane127 = (state.lane145) & (~state.lane5);
        state.lane113 = (state.lane21) & (~state.lane37);
        state.lane85 = (state.lane5) | (state.lane113);
        state.lane13 = (state.lane5) | (state.lane113);
        state.lane13 = state.lane128 ^ state.lane13;
        state.lane128 = state.lane37 | state.lane113;
        state.lane85 = state.lane128 ^ state.lane85;
        state.lane85 = (state.lane84) | (state.lane85);
        state.lane128 &= ~state.lane5;
        state.lane128 = state.lane21 ^ state.lane128;
        state.lane85 = state.lane128 ^ state.lane85;
        state.lane113 &= ~state.lane5;
        state.lane113 = state.lane145 ^ state.lane113;
        state.lane110 = state.lane113 ^ state.lane110;
        state.lane113 = state.lane37 | state.lane21;
        state.lane95 = state.lane113 ^ state.lane95;
        state.lane113 = (state.lane84) & (~state.lane95);
        state.lane113 = state.lane21 ^ state.lane113;
        state.lane73 = state.lane95 ^ state.lane73;
        // lane145 and lane95 both start from (lane21 XOR lane5) OR lane84. lane145 is taken first
        // because lane95 is then overwritten in place with the same OR.
        state.lane95 = state.lane21 ^ state.lane5;
        state.lane145 = state.lane95 | state.lane84;
        state.lane145 = state.lane127 ^ state.lane145;
        state.lane95 |= state.lane84;
        state.lane95 = state.lane13 ^ state.lane95;
        state.lane13 = state.lane21 ^ state.lane37;
        state.lane150 = state.lane13 ^ state.lane150;
        state.lane120 = state.lane150 ^ state.lane120;
        // lane164 still holds lane58 OR lane34 here. It is read for lane150 before being narrowed
        // in place to lane26 AND lane164 further down.
        state.lane150 = state.lane26 & state.lane164;
        state.lane72 = state.lane150 ^ state.lane72;
        state.lane72 = state.lane50 & state.lane72;
        state.lane72 = state.lane131 ^ state.lane72;
        state.lane72 &= ~(state.lane4);
        state.lane72 = state.lane79 ^ state.lane72;
        // After lane57 is updated, lane72 and lane79 both get lane57 AND NOT lane41, while
        // lane131, lane150 and lane128 all get lane57 AND lane41.
        state.lane57 = state.lane72 ^ state.lane57;
        state.lane72 = state.lane57 & (~state.lane41);
        state.lane79 = (state.lane57) & (~state.lane41);
        state.lane131 = (state.lane57) & (state.lane41);
        state.lane150 = (state.lane57) & (state.lane41);
        state.lane13 = state.lane57 & state.lane3;
        state.lane127 = state.lane41 ^ state.lane57;
        state.lane127 = (state.lane3) & (state.lane127);
        state.lane128 = (state.lane57) & (state.lane41);
        state.lane164 = (state.lane26) & (state.lane164);
        state.lane164 = state.lane151 ^ state.lane164;
        state.lane114 = state.lane164 ^ state.lane114;
        state.lane114 = (state.lane50) & (~state.lane114);
        state.lane114 = state.lane139 ^ state.lane114;
        state.lane114 &= ~(state.lane4);
        state.lane114 = state.lane64 ^ state.lane114;
        // lane114 is used to collect the lane64 term and is then XORed into lane47. It is
        // reassigned immediately as lane135 AND NOT lane26.
        state.lane47 = state.lane114 ^ state.lane47;
        // lane64 = lane114 OR lane26 equals lane135 OR lane26, since lane114 is lane135 AND NOT
        // lane26. For example, lane135 = 1100 and lane26 = 1010 give 0100 and then 1110.
        state.lane114 = (state.lane135) & ~(state.lane26);
        state.lane64 = state.lane114 | state.lane26;
        state.lane139 = (state.lane64) & (~state.lane2);
        state.lane139 = state.lane135 ^ state.lane139;
        state.lane86 = state.lane139 ^ state.lane86;
        state.lane137 = state.lane86 ^ state.lane137;
        state.lane134 = state.lane137 ^ state.lane134;
        // After lane25 is folded in, lane137 and lane164 both get lane115 OR lane134, and lane86
        // and lane151 both get lane134 AND NOT lane115.
        state.lane134 ^= state.lane25;
        state.lane137 = (state.lane115) | (state.lane134);
        state.lane86 = (state.lane134) & (~state.lane115);
        state.lane164 = (state.lane115) | (state.lane134);
        state.lane151 = (state.lane134) & (~state.lane115);
        state.lane69 = (state.lane139) ^ state.lane69;
        state.lane64 &= ~(state.lane2);
        state.lane64 &= ~(state.lane34);
        state.lane64 = state.lane125 ^ state.lane64;
        state.lane64 = (state.lane10) & (~state.lane64);
        state.lane141 = (state.lane114) ^ state.lane141;
        state.lane141 |= state.lane34;
        state.lane141 = (state.lane2) ^ state.lane141;
        state.lane141 = (state.lane105) | (state.lane141);
        state.lane125 = (state.lane2) | (state.lane114);
        state.lane125 = (state.lane135) ^ state.lane125;
        state.lane91 = (state.lane34) & (state.lane125);
        state.lane91 = (state.lane152) ^ state.lane91;
        state.lane91 &= ~(state.lane105);
        state.lane91 = (state.lane48) ^ state.lane91;
        state.lane125 &= ~(state.lane34);
        state.lane125 = (state.lane97) ^ state.lane125;
        state.lane141 = (state.lane125) ^ state.lane141;
        // The pair leaves lane114 AND lane2 in lane125. Since lane114 is lane135 AND NOT lane26,
        // the result is lane135 AND lane2 AND NOT lane26.
        state.lane125 = (state.lane114) & ~(state.lane2);
        state.lane125 = (state.lane114) ^ state.lane125;
        state.lane125 = (state.lane34) & (state.lane125);
        state.lane125 = (state.lane118) ^ state.lane125;
        state.lane123 = state.lane125 ^ state.lane123;
        state.lane123 = (state.lane10) & ~(state.lane123);
        state.lane123 = state.lane91 ^ state.lane123;
        // After lane39 is updated, lane123 and lane125 both get lane39 AND NOT lane31, lane118 and
        // lane48 both get lane39 AND lane31, and lane91 gets their XOR.
        state.lane39 = state.lane123 ^ state.lane39;
        state.lane123 = (state.lane39) & ~(state.lane31);
        state.lane91 = (state.lane31) ^ state.lane39;
        state.lane125 = (state.lane39) & ~(state.lane31);
        state.lane118 = (state.lane39) & (state.lane31);
        state.lane48 = (state.lane39) & (state.lane31);
        state.lane67 = (state.lane2) | (state.lane114);
        // This is the last statement of the method. Nothing is returned; whatever the lanes hold
        // now stays in the shared LaneState for the next caller.
        state.lane67 = (state.lane97) ^ state.lane67;
    }

    /**
     * Stores the given state object as the only state this round reads or writes. The constructor
     * is private, so instances are made through the two-argument constructor.
     */
    private StateRound(LaneState state) {
        this.state = state;
    }

    /**
     * Delegates to the private constructor. The byte argument is not stored, so rounds built with
     * different markers on the same state behave the same.
     */
    StateRound(LaneState state, byte marker) {
        this(state);
    }
}
