package portfolio.model;

/**
 * The outcome of bootstrapping an ideal model on the server.
 */
public enum IdealModelsManager$BootstrapResult {
	OK,
	FAILED
}
