package trader.common.data;

/**
 * A request for the definition of the contracts of a combo.
 */
public interface DataRequest {
}
