package jtable.layout;

import java.util.BitSet;

/**
 * The on and off switches of a layout, by number.
 */
public class Flags {
    private final BitSet bits = new BitSet();

    public synchronized boolean isSet(int flag) {
        return bits.get(flag);
    }

    public synchronized void set(int flag) {
        bits.set(flag);
    }

    public synchronized void set(int flag, boolean on) {
        bits.set(flag, on);
    }

    public synchronized void clear(int flag) {
        bits.clear(flag);
    }

    @Override
    public synchronized String toString() {
        return bits.toString();
    }
}
