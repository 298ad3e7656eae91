package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The street address lines of a contactInfo, in document order.
 */
public class AddressList extends ArrayList<StreetAddress>
{
}
