package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The broker ratings of a snapshot, in document order.
 */
public class RatingList extends ArrayList<BrokerRating>
{
}
