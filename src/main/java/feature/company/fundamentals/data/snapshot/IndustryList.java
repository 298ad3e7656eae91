package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The industries of a peerInfo, in document order.
 */
public class IndustryList extends ArrayList<Industry>
{
}
