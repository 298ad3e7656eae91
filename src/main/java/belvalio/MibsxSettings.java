package belvalio;

import mivalia.ISetting;

/**
 * The settings of requests for quote on MIBSX: the sizes of the four size buttons and whether the
 * message that a request was sent shows.
 */
public class MibsxSettings implements ISetting {
	private int m_first = 1;
	private int m_second = 5;
	private int m_third = 10;
	private int m_fourth = 100;
	private String m_rfqMessageMode = "true";

	public int getFirst() { return m_first; }
	public void setFirst( int first) { m_first = first; }

	public int getSecond() { return m_second; }
	public void setSecond( int second) { m_second = second; }

	public int getThird() { return m_third; }
	public void setThird( int third) { m_third = third; }

	public int getFourth() { return m_fourth; }
	public void setFourth( int fourth) { m_fourth = fourth; }

	/** "true" while the RFQ message shows. */
	public String getRfqMessageMode() { return m_rfqMessageMode; }
	public void setRfqMessageMode( String mode) { m_rfqMessageMode = mode; }
}
