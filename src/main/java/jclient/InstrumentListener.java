package jclient;

/**
 * Told when an instrument that it listens to changes, as Instrument2.addInstrumentListener()
 * registers it.
 */
public interface InstrumentListener extends trader.common.data.InstrumentListener
{
}
