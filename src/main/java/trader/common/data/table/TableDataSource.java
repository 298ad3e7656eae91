package trader.common.data.table;

/**
 * The source of the rows of a layout table model.
 */
public interface TableDataSource {
}
