package feature.company.fundamentals.data.common;

import java.util.ArrayList;

/**
 * Value elements, in document order.
 */
public class ValueList extends ArrayList<Value>
{
}
