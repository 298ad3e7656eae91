/*
 * Holds a basket's content, its ClientApp, the size rounding policy and a trader string; the
 * content and control are transient and are rebuilt through setControl.
 */
package belvalio;

import jbasket.SizeRoundPolicy;

import jclient.ClientApp;

import mivalia.DontObfuscate;

public class BasketConfig implements DontObfuscate {
	private transient BasketContent 		m_content;	
	private	transient ClientApp				m_control;
	private 		  SizeRoundPolicy 	 	m_sizeRoundingPolicy;
	private			  String				m_basketTraderArb;
	
	public AbstractContent getContent() { return m_content; }
	public SizeRoundPolicy getSizeRoundingPolicy() { return m_sizeRoundingPolicy; }
	public String getTraderArb() { return m_basketTraderArb; }
	public ClientApp getControl() { return m_control; }
	
	public void setBasketTraderArb(String str) { m_basketTraderArb = str; }
	
	/**
	 * Each call replaces the content with a fresh BasketContent but keeps a rounding policy that
	 * is already present. getContent returns null until this method runs.
	 */
	public void setControl( ClientApp control) {
		m_control = control;
		m_content = new BasketContent();
		
		if (m_sizeRoundingPolicy == null) m_sizeRoundingPolicy = new SizeRoundPolicy();
	}
}
