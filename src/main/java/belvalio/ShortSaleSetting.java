package belvalio;

import mivalia.DontObfuscate;

/**
 * The short sale size of a slot: the size its orders take now, and the largest total seen.
 */
public class ShortSaleSetting implements DontObfuscate {
	private int m_size;
	private int m_total;

	public int getSize() { return m_size; }
	public void setSize(int size) { m_size = size; }
	public int getTotal() { return m_total; }
	public void setTotal(int total) { m_total = total; }
}
