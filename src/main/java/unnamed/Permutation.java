package unnamed;

/**
 * Only so that StateRound compiles: one in-place round over a state.
 */
interface Permutation {
    void permute(byte[] input, byte[] output);
}
