package jfix;

/**
 * A named instrument with a level, as a DelegatingInstrument wraps it.
 */
public interface InstrumentBase
{
	String getName();

	int getLevel();
}
