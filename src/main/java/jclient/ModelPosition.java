package jclient;

/**
 * A row of a model portfolio: a position that a model holds, not an account.
 */
public class ModelPosition extends Position
{
	public ModelPosition(Instrument2 instrument) {
		super(instrument, null);
	}
}
