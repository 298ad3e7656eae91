package feature.combo.arbitrage;

/**
 * Whether the arbitrage dialog submits a new order or changes an existing one.
 */
public enum SubmitMode {
	NEW,
	EDIT
}
