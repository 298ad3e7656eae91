package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

import trader.common.AlignedDocument;

class AlignmentHelperTest {

	@Test
	void restoresTheFirstSavedAlignmentWhileTheDocumentIsAligned() {
		JTextField text = new JTextField();
		text.setHorizontalAlignment(SwingConstants.LEFT);
		AlignedDocument right = new AlignedDocument(SwingConstants.RIGHT);
		AlignmentHelper.applyAlignment(text, right);
		AlignmentHelper.applyAlignment(text, new AlignedDocument(SwingConstants.CENTER));
		assertEquals(SwingConstants.CENTER, text.getHorizontalAlignment());
		text.setDocument(right);
		AlignmentHelper.restoreAlignment(text);
		assertEquals(SwingConstants.LEFT, text.getHorizontalAlignment());
	}

	@Test
	void leavesThePlainDocumentFieldAlone() {
		JTextField text = new JTextField();
		AlignmentHelper.applyAlignment(text, new AlignedDocument(SwingConstants.RIGHT));
		AlignmentHelper.restoreAlignment(text);
		assertEquals(SwingConstants.RIGHT, text.getHorizontalAlignment());
	}
}
