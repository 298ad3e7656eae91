package belvalio;

import mivalia.ISetting;

/**
 * How FX prices show: with the extra (precise) digit or the usual ones.
 */
public class FxSettings implements ISetting {
	private boolean m_preciseFx;

	public boolean isPreciseFx() { return m_preciseFx; }
	public void setPreciseFx( boolean preciseFx) { m_preciseFx = preciseFx; }

	private final feature.fx.ArPriceDisplayConfig m_priceDisplays = new feature.fx.ArPriceDisplayConfig();

	/** How the FX cells split the prices of each symbol. */
	public feature.fx.ArPriceDisplayConfig getArPriceDisplayConfig() { return m_priceDisplays; }
}
