package calvarel.ia;

/**
 * How a contract's price moves with its primary underlying's: the underlying and the ratio.
 */
public interface PriceVarianceRelation {
	int primaryUndConid();

	double ratio();
}
