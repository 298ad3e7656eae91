package talrenex;

import java.util.Vector;

/** ExecList is a Vector with a few extra goodies */
public class ExecList extends Vector<ExecRequest> {

    public ExecRequest getItem(int j) {
	return get(j);
    }

    
    /**
     * Remove all elements from this list whose conid or
     * type differs from the specified ones.
     */
    public void removeMismatched(int conId, char instrumentType) {
        // The loop walks backwards so that a removal never shifts an element that has not been
        // checked yet.
        int i = size() - 1;
        while (i >= 0) {
            final ExecRequest s = getItem(i);
            if (s.getConId() != conId  ||  s.getType() != instrumentType) {
                remove(i);
            }
            i--;
        }
    }

}
