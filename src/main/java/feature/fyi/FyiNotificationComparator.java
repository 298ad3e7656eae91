/*
 * Orders notifications by id with String.compareTo, so the order is lexicographic: "10" sorts
 * before "9".
 */
package feature.fyi;

import java.util.Comparator;

public class FyiNotificationComparator implements Comparator<FyiNotification> {
    @Override
    public int compare(FyiNotification left, FyiNotification right) {
        return left.getId().compareTo(right.getId());
    }
}
