package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ContentPanelTest {

	@Test
	void keepsTheSizesOfContentMovedElsewhere() {
		JLabel content = new JLabel("some content text");
		content.setPreferredSize(new Dimension(120, 40));
		content.setMinimumSize(new Dimension(30, 10));
		ContentPanel panel = new ContentPanel(content);
		Dimension preferred = panel.getPreferredSize();
		Dimension minimum = panel.getMinimumSize();
		new JPanel().add(content);
		assertEquals(preferred, panel.getPreferredSize());
		assertEquals(minimum, panel.getMinimumSize());
		assertEquals(new Dimension(120, 40), preferred);
	}
}
