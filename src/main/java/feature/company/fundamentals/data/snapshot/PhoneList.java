package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The phones of a contactInfo, in document order.
 */
public class PhoneList extends ArrayList<Phone>
{
}
