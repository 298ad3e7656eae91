package trader.common.data.table;

/**
 * Told when the row that it stands for in a table changed; the table also finds that row by it.
 */
public interface ContentRow {

    void updateRow();
}
