/*
 * Applies a BitMaskSpec to an int: the spec's set bits are turned on, then its clear bits are
 * turned off.
 */
package feature.bot;

import java.util.Iterator;

import feature.bot.nlp.BitMaskOperator;

class BitMaskFilter implements BitMaskOperator {
    final BitMaskSpec spec;

    BitMaskFilter(BitMaskSpec spec) {
        this.spec = spec;
    }

    @Override
    public int apply(int current) {
        int result = current;
        Iterator bitIter = BitMaskSpec.getSetBits(this.spec).iterator();

        while (bitIter.hasNext()) {
            int bit = ((Integer) bitIter.next()).intValue();
            result |= 1 << bit;
        }

        // Clearing runs after setting, so a bit in both lists ends up cleared; for example 5
        // (0101) with set {1} and clear {0} becomes 7, then 6.
        bitIter = BitMaskSpec.getClearBits(this.spec).iterator();

        while (bitIter.hasNext()) {
            int bit = ((Integer) bitIter.next()).intValue();
            result &= ~(1 << bit);
        }

        return result;
    }
}
