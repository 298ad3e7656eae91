/*
 * Sorts FIX fields into groups by tag number and collects each matching field as tag=value text
 * per group. It also tells the caller whether any matching group needs complex processing. Callers
 * feed fields one at a time through recordBit, then read each group's text with forEachEntry.
 */
package belvalio;

import jalrotor.models.Callback;

import java.util.HashMap;
import java.util.Map;

import jfix.FixField;
import jfix.FixMessageBase;

import jutils.Pair;

public class FixBitsProcessor {
    /**
     * Holds only groups that matched at least one field; each group's text keeps arrival order.
     */
    private final HashMap<Group, StringBuilder> m_bitsToProcess = new HashMap<Group, StringBuilder>();
    private final Group[] m_groups;
    
    FixBitsProcessor(final Group... groups) {
        this.m_groups = groups;
    }
    
    /**
     * Visits groups in HashMap order, which is not the order of m_groups.
     */
    void forEachEntry(final Callback<Pair<Group, StringBuilder>> callback) {
        this.m_bitsToProcess.entrySet().forEach(o -> notifyEntry(callback, o));
    }
    
    boolean recordBit(final int i, final FixField bit) {
        boolean needsComplexProcessing = false;
        // A tag inside several groups is appended to each: with groups [[1,10]] and [[5,20]], tag
        // 7 lands in both, and the result is true if either one needs complex processing.
        for (final Group gp : this.m_groups) {
            if (gp.isInAnyRange(i)) {
                needsComplexProcessing |= gp.needsComplexProcessing();
                StringBuilder v;
                if ((v = this.m_bitsToProcess.get(gp)) == null) {
                    v = new StringBuilder();
                    this.m_bitsToProcess.put(gp, v);
                }
                v.append(i + "=" + bit.getValue() + FixMessageBase.SEPARATOR);
            }
        }
        return needsComplexProcessing;
    }
    
    private static void notifyEntry(final Callback callback, final Map.Entry entry) {
        callback.execute(new Pair<>(entry.getKey(), entry.getValue()));
    }
    
    public static class Group
    {
        private int[][] m_ranges;
        private boolean m_needsComplexProcessing;
        
        public boolean needsComplexProcessing() {
            return this.m_needsComplexProcessing;
        }
        
        public Group(final int[][] ranges, final boolean needsComplexProcessing) {
            this.m_ranges = ranges;
            this.m_needsComplexProcessing = needsComplexProcessing;
        }
        
        /**
         * Each row is an inclusive [low, high] pair, so 10 is in [[1,10]].
         */
        public boolean isInAnyRange(final int n) {
            for (int i = 0; i < this.m_ranges.length; ++i) {
                if (n >= this.m_ranges[i][0] && n <= this.m_ranges[i][1]) {
                    return true;
                }
            }
            return false;
        }
    }
}
