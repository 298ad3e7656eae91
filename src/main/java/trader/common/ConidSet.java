package trader.common;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of contract ids.
 */
public class ConidSet {

    private final Set<Integer> conids = new HashSet<>();

    public ConidSet(int... conids) {
        for (int conid : conids) {
            this.conids.add(conid);
        }
    }

    public void add(int conid) {
        conids.add(conid);
    }

    public boolean contains(int conid) {
        return conids.contains(conid);
    }

    public int size() {
        return conids.size();
    }
}
