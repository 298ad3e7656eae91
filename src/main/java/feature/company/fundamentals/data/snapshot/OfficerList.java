package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The officers of a snapshot, in document order.
 */
public class OfficerList extends ArrayList<Officer>
{
}
