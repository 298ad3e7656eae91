/*
 * Base tick tag for bonds that carries a BondType and routes exchange handling through it: a
 * contract's tick exchange and display exchange both come from the type's translateExchange, while
 * conid and security type are read straight from the contract. Tags built on it start hidden by
 * default and are not restricted.
 */
package torlerel;

import feature.cttscan.BondTypeManager.BondType;

import jclient.Instrument2;

import jfix.SecurityType;

public abstract class AbstractBondTickTag
    extends TorleRelBase
    implements TickTagHandler {
    private final BondType bondType;

	@Override
	public boolean isDefaultVisible() {
		return false;
	}

	/**
     * Exchange of the bond type.
     */
    protected String getExchange() {
        return bondType.exchange();
    }

    protected BondType getBondType() {
        return bondType;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public int getConid( Instrument2 contract ) {
        return contract.getConid();
    }

    @Override
    public SecurityType getSecurityType( Instrument2 contract ) {
        return contract.getSecType();
    }

    @Override
    public String getDisplayExchange( Instrument2 contract ) {
        // Delegates to getTickExchange, so the displayed exchange equals the tick exchange unless
        // a subclass overrides either.
        return getTickExchange(contract);
    }

    public AbstractBondTickTag(int id, String name, BondType type) {
		super(true, id, type.id(), Integer.MAX_VALUE, name);
		this.bondType = type;
	}

    /**
     * Exchange of the contract as translated by the bond type.
     */
    @Override
    public String getTickExchange( Instrument2 contract ) {
	    return bondType.translateExchange(contract);
    }
}
