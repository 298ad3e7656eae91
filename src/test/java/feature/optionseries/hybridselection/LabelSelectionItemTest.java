package feature.optionseries.hybridselection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class LabelSelectionItemTest {

	@Test
	void buildsOneBoldLabelUntilReset() {
		LabelSelectionItem item = new LabelSelectionItem("Expiries");
		ButtonGroup group = new ButtonGroup();
		Component label = item.createComponent(group);
		assertSame(label, item.createComponent(group));
		assertEquals("Expiries", ((JLabel) label).getText());
		label.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
		assertTrue(label.getFont().isBold());
		item.reset();
		assertNotSame(label, item.createComponent(group));
	}
}
