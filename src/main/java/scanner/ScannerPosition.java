package scanner;

import jclient.PositionModel;
import jclient.PositionRowNode;

/**
 * A row of a scanner section that quotes one side of its instrument, by the side's order code
 * ('1' buy, '2' sell; see jfix.OrderFormatter).
 */
public class ScannerPosition extends PositionRowNode
{
	private final char m_side;

	public ScannerPosition(PositionModel page, char side) {
		super(page);
		m_side = side;
	}

	public char getSide() {
		return m_side;
	}
}
