package jibtypes;

/**
 * The order type an execution's algo came from, as the trade pages compare it (with
 * OrderType.ALGO): the order types are its instances.
 */
public interface AlgoType
{
}
