package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * An ideal model as the run loads it: its name, the model's account spec and the currency pairs
 * (such as "EUR.USD") that its positions need rates for.
 */
interface ModelSource {

	String getName();

	AccountSpec getSpec();

	Set<String> getCurrencyPairs();
}
