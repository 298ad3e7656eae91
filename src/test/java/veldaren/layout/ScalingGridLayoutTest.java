package veldaren.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ScalingGridLayoutTest {

	@Test
	void nonZeroGapsScaleWithTheContainerFont() {
		ScalingGridLayout layout = new ScalingGridLayout(1, 2, 10, 0);
		JPanel panel = new JPanel(layout);
		panel.setFont(new Font(Font.DIALOG, Font.PLAIN, 18));
		layout.preferredLayoutSize(panel);
		assertEquals(15, layout.getHgap());
		assertEquals(0, layout.getVgap());
		layout.setVgap(4);
		assertEquals(6, layout.getVgap());
	}
}
