package feature.pb.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legs of an order set by group: the primary, secondary and tertiary contracts.
 */
public class OrderLegGroups {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;
    public static final int TERTIARY = 2;

    private final List<List<OrderLeg>> groups = new ArrayList<List<OrderLeg>>();

    public OrderLegGroups() {
        for (int i = PRIMARY; i <= TERTIARY; i++) {
            groups.add(new ArrayList<OrderLeg>());
        }
    }

    public void add(int group, OrderLeg leg) {
        groups.get(group).add(leg);
    }

    /** @return the legs of the group, in the order they were added */
    public List<OrderLeg> getLegs(int group) {
        return Collections.unmodifiableList(groups.get(group));
    }
}
