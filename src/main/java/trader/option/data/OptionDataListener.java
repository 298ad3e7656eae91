package trader.option.data;

import elrelin.DefinitionList;

import jalrorio.ChainFilter;

/**
 * Receives the security definitions of an option chain, and offers the filter that their
 * symbols, expiries and strikes make.
 */
public interface OptionDataListener
{
	void setSecDefs(DefinitionList definitions);

	/** A filter of every symbol, expiry and strike of the definitions set. */
	ChainFilter getChainFilter();
}
