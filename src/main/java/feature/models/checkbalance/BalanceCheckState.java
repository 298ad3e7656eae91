package feature.models.checkbalance;

/**
 * Where the check of the models' balances stands.
 */
public enum BalanceCheckState {
	IDLE,
	RUNNING,
	COMPLETED
}
