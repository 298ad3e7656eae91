package talrenex;

import jalrotor.def.AccountSpec;

import java.util.StringTokenizer;
import java.util.Vector;

import jfa.groups.ListOfAccts;

import jfix.AccountRef;

import jutils.Log;

import trader.exercise.data.PositionPartitions;

/**
 * A list of <code>PositionEntry</code> records, one per account.
 */
public class PositionList extends Vector<PositionEntry> {

    public PositionList() {
    }

    public PositionList(PositionMap map) {
        addFromPositionMap(map);
    }

    /** build a list from name,position pairs such as "A,100,B,23" */
    public PositionList(final String string) {
        parseFrom(string);
    }

    /** Add up the values of all accounts in the list. */
    public int sumAccounts(ListOfAccts accts) {
    	// Each addition is narrowed to int by the compound assignment.
    	int total = 0;
        for (String item : accts) {
        	double value = getValueOf(item);
        	if (value != Double.MAX_VALUE) total += value;
        }
        return total;
    }

    /** return the position of the entry with the given account, or Double.MAX_VALUE */
    public double getValueOf(String showName) {
        // The first entry whose account matches wins. Double.MAX_VALUE is returned when no entry
        // matches.
        double sum = Double.MAX_VALUE;
        int i = 0;
        while (i < size()) {
        	PositionEntry t = get(i);
            if (Log.safeEquals(showName, t.getAccount())) { sum = t.getPosition(); break; }
            i++;
        }
        return sum;
    }


    /**
     * Total the positions of all entries.
     */
    public int total() {
		// Each position is narrowed to int as it is added.
		int sum = 0;
		for (int j = 0; j < size(); j++) {
		    final PositionEntry t = get(j);
		    sum += t.getPosition();
		}
		return sum;
    }

    /**
     * Parse the positions from a string of alternating name and
     * position tokens, delimited by commas or semicolons.
     */
    public void parseFrom(String string) {
	// A null string leaves the list as it is; any other string replaces all entries.
	if (string == null)
	    return;

	clear();

	// and populate anew
	final StringTokenizer st = new StringTokenizer(string, ",;");
	while (st.hasMoreTokens()) {
	    final String name = st.nextToken();
	    // Every name needs a numeric token after it. A trailing name throws
	    // NoSuchElementException, and a non-number throws NumberFormatException. For example,
	    // "A,100;B,23" gives A=100 and B=23, both with price 0.
	    final double position = Double.parseDouble(st.nextToken());
	    // The name is used for both parts of the account reference.
	    AccountRef j = new AccountRef(name, name);
	    add(new PositionEntry(j, position, 0));
	}
    }

    /** Add one entry for each element of the map */
    private void addFromPositionMap(final PositionMap map) {
	for (PositionMapEntry eCombo : map.entries()) {
	    AccountRef j = new AccountRef(eCombo.getKey(), eCombo.getKey());
	    add(new PositionEntry(j, eCombo.getPosition(), 0));
	}
    }




    /**
     * Return a newly-allocated PositionList, with the exercised
     * quantities taken off.
     */
    public PositionList applyExercise(int lag, PositionPartitions qtyTable) {

	// A new list is built, and this list is not changed.
	PositionList dest = new PositionList();

	for (int j = 0; j < size(); j++) {
	    final PositionEntry s = exerciseEntry(get(j), lag, qtyTable);
	    if (s != null)
		dest.add(s);
	}
	return dest;
    }


    /**
     * Return the entry reduced by the exercised quantity for its account,
     * or null if nothing is left.
     */
    private static PositionEntry exerciseEntry(PositionEntry item, int exercised,
                    PositionPartitions qtyTable) {
        double newQty = item.getPosition();
        // lag is the value passed as the exercised argument to the table lookup.
        newQty -= qtyTable.getCount(exercised, new AccountSpec(item.getAccount()));
        // Only a positive remainder is kept. Example: 100 with 30 exercised leaves 70, while 100
        // with 100 exercised drops the entry.
        return newQty > 0 ? new PositionEntry(item.getKey(), newQty, item.getPrice()) : null;
    }
}
