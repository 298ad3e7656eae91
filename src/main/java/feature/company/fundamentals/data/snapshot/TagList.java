package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The classification entries of a company, in document order.
 */
public class TagList extends ArrayList<ClassificationTag>
{
}
