/*
 * Orders delivery preferences with expanded items first, treats any two expanded items as equal,
 * and sorts the rest by label in natural string order.
 */
package feature.fyi;

import java.util.Comparator;

public class FyiComparator implements Comparator<DeliveryPrefs>
{

    @Override
    public int compare(DeliveryPrefs o1, DeliveryPrefs o2)
    {
        int result;
        if (o1.isExpanded() && o2.isExpanded())
        {
            result = 0;
        }
        else if (o1.isExpanded())
        {
            result = -1;
        }
        else if (o2.isExpanded())
        {
            result = 1;
        }
        else
        {
            result = o1.getLabel().compareTo(o2.getLabel());
        }

        return result;
    }

}
