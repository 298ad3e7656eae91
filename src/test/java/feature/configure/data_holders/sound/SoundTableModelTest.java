package feature.configure.data_holders.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import javax.swing.JLabel;

import jutils.Log;

import trader.alert.data.SoundType;

class SoundTableModelTest {

	/** The text a cell shows: the cells of this table are drawn by their columns. */
	private static String text(SoundTableModel model, int row, int column) {
		JLabel label = new JLabel();
		model.prepareRenderer(model.getTable(), label, row, column, false, false);
		return label.getText();
	}

	@Test
	void onlyRepeatableEnabledEventsTakeARepeatCountAndTheFileColumnShowsTheFileName() {
		SoundRow fill = new SoundRow(new SoundEventType("Fill", true), "C:\\sounds\\fill.wav");
		SoundRow reject = new SoundRow(new SoundEventType("Reject", false), "reject.wav");
		SoundTableModel model = new SoundTableModel(Arrays.asList(fill, reject),
				Collections.<SoundEventType, SoundType[]>emptyMap());
		// columns: type, file, repeat, play
		assertEquals("Fill", text(model, 0, 0));
		assertEquals("fill.wav", text(model, 0, 1));

		assertTrue(model.isCellEditable(0, 2));
		model.setValueAt(Integer.valueOf(3), 0, 2);
		assertEquals(3, fill.getRepeatCount());
		assertFalse(model.isCellEditable(1, 2));
		assertEquals(String.valueOf(Log.NOT_APPLICABLE), text(model, 1, 2));

		fill.setEnabled(false);
		assertFalse(model.isCellEditable(0, 2));
		// a named sound shows instead of the file
		fill.setSoundType(new SoundType("Bell", "bell.wav"));
		assertEquals("Bell", text(model, 0, 1));
	}
}
