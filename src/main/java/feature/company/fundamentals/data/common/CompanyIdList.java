package feature.company.fundamentals.data.common;

import java.util.ArrayList;

/**
 * The CoID entries of a fundamentals document, in document order.
 */
public class CompanyIdList extends ArrayList<CompanyId>
{
}
