package trader.common.factory;

/**
 * Told by a restored content when its data is in; handed on with the restore.
 */
public interface TimeSalesData {
}
