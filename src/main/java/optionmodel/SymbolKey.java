/*
 * Identifies an underlying by security type and underlying conid. It stores the type as a string
 * and rebuilds the SecurityType on each getSecType call. hashCode uses only the conid, and when
 * runFlag is set, equals compares only the conid, so keys that differ only in type are equal. NULL
 * and the no-arg key use sentinel conids and skip the conid check.
 */
package optionmodel;

import jclient.ContractValidator;
import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

import mivalia.DontObfuscate;

public class SymbolKey implements DontObfuscate {
	/**
	 * The sentinel has a null type and conid -1, so toString gives "null/-1".
	 */
	public static final SymbolKey NULL = new SymbolKey( null, -1, true);

	private final String	m_secTypeStr;
	private final int		m_underConid;

	public SecurityType getSecType() {
		return SecurityType.fromString( m_secTypeStr, false);
	}

	public int getUnderConid() {
		return m_underConid;
	}
	
	public SymbolKey() {
		this( null, Integer.MAX_VALUE, true);
	}
	
	public SymbolKey( Instrument2 ins) {
		this( ins.getSecType(), ins.getUnderConid());
	}
	
	public SymbolKey( SecurityType secType, int underConid) {
		this( secType, underConid, false);
	}
	
	private SymbolKey( SecurityType secType, int underConid, boolean isNull) {
		m_secTypeStr = secType != null ? secType.toString() : null;
		m_underConid = underConid;
		// A conid that the validator rejects only logs a warning; the key is still built with it.
		if (isNull || ContractValidator.isValidConid( m_underConid)) {
		} else {
			Log.warn( "Warning: no conid");
		}
	}
	
	@Override
	public int hashCode() {
		return m_underConid;
	}
	
	@Override
	public boolean equals( Object o) {
		int run = Expiry.runFlag();
		boolean eq = o instanceof SymbolKey;
		if (run == 0) return eq;
		if (eq) {
			SymbolKey that = (SymbolKey)o;
			eq = m_underConid == that.m_underConid;
		}
		return eq;
	}
	
	@Override
	public String toString() {
		return m_secTypeStr + '/' + m_underConid;
	}
}
