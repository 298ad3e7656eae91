package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The text sections of a snapshot, in document order.
 */
public class StatementList extends ArrayList<Statement>
{
}
