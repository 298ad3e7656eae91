package jclient;

/**
 * The contract services of the session: the cache of the contracts' market rules.
 */
public class ContractServices {

	private final RuleCache ruleCache;

	public ContractServices(ClientApp app) {
		ruleCache = new RuleCache(app.getRulesRegistry());
	}

	public RuleCache getRuleCache() {
		return ruleCache;
	}
}
