package feature.partitions;

/**
 * What a request does to the partition of an investment model.
 */
public enum InvestmentModelAction {
	DELETE
}
