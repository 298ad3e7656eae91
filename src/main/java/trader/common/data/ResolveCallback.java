package trader.common.data;

/**
 * Told when the contract that a price quote stands for is resolved.
 */
public interface ResolveCallback {
}
