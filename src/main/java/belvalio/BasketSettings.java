/*
 * Stores the basket directory and index order type code. getBasketDir falls back to
 * Settings.getDefaultDirectory without storing it, while useDefaultDirectory writes that default
 * into the field when Log.isEmpty reports it empty.
 */
package belvalio;

import jibtypes.OrderType;

import jutils.Log;

import mivalia.ISetting;

public class BasketSettings implements ISetting {
	private String					m_basketDir;
	private String					m_indexOrderType = "1";
	
	public String getBasketDir() { 
		return Log.isSet( m_basketDir) ? m_basketDir : Settings.getDefaultDirectory(); 
	}
	
	/**
	 * The type is kept as its code and converted on each read, so the starting code is handed to
	 * OrderType.fromString as is.
	 */
	public OrderType getIndexOrderType() { return OrderType.fromString( m_indexOrderType); }

	public void setBasketDir( String dir) { m_basketDir = dir; }
	public void setIndexOrderType( OrderType orderType) { m_indexOrderType = orderType.getCode(); }
	
	public void useDefaultDirectory() { if ( Log.isEmpty( m_basketDir)) m_basketDir = Settings.getDefaultDirectory(); }
}
