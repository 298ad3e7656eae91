package feature.chainbuilder;

import jclient.Instrument2;

/**
 * The option chain builder that a combo feeds: a combo of one leg shows that leg's contract, of
 * the given security type, in the chain.
 */
public interface ChainBuilder {

	void update(Instrument2 instrument, String secType);
}
