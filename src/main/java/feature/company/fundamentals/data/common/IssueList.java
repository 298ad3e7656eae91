package feature.company.fundamentals.data.common;

import java.util.ArrayList;

/**
 * The Issue entries of a fundamentals document, in document order.
 */
public class IssueList extends ArrayList<Issue>
{
}
