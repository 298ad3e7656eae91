package trader.common.data.table;

/**
 * A table model as the layout manager knows it: what a table layout is requested for.
 */
public interface TableDescriptor {
}
