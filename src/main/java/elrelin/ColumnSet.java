package elrelin;

import java.util.LinkedHashSet;

/**
 * A set of column ids, in the order they were added.
 */
public class ColumnSet extends LinkedHashSet<ColumnIdEnum> {
}
