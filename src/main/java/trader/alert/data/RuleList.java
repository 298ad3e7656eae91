package trader.alert.data;

import java.util.ArrayList;

/**
 * The alert rules of a configuration, in the order they are applied. Two lists are equal when they
 * hold equal rules in the same order.
 */
public class RuleList extends ArrayList<Object> {

    private static final long serialVersionUID = 1L;

    public int getCount() {
        return size();
    }

    /** A list of its own holding the same rules. */
    public RuleList copy() {
        RuleList result = new RuleList();
        result.addAll(this);
        return result;
    }
}
