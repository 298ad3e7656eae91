package elrelin;

/**
 * The columns that a definition table shows, as their ids.
 */
public class ColumnIdList extends ColumnList {
}
