package trader.common;

import jclient.Instrument;

import jfix.SecurityType;

/**
 * Gives the kind of security of an instrument, NONE for no instrument.
 */
public enum KindMapper {
    INSTANCE;

    public SecurityType map(Instrument instrument) {
        return instrument == null ? SecurityType.NONE : instrument.getSecType();
    }
}
