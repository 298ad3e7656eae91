package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * Related links of a company, in document order.
 */
public class LinkList extends ArrayList<Link>
{
}
