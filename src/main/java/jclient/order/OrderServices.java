package jclient.order;

/**
 * The rules that order tickets and columns consult about the session's orders.
 */
public class OrderServices {

	private final HedgingRules hedgingRules = new HedgingRules();

	public HedgingRules getHedgingRules() {
		return hedgingRules;
	}

	private final PresetsChecker presetsChecker = new PresetsChecker();

	public PresetsChecker getPresetsChecker() {
		return presetsChecker;
	}
}
