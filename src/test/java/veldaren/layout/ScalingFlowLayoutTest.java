package veldaren.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ScalingFlowLayoutTest {

	private static JPanel panel(int fontSize) {
		JPanel panel = new JPanel();
		panel.setFont(new Font(Font.DIALOG, Font.PLAIN, fontSize));
		return panel;
	}

	@Test
	void gapsFollowTheContainerFontFromTheNextSizeRequest() {
		ScalingFlowLayout layout = new ScalingFlowLayout(FlowLayout.LEFT, 10, 4);
		layout.preferredLayoutSize(panel(18));
		assertEquals(15, layout.getHgap());
		assertEquals(6, layout.getVgap());
		layout.minimumLayoutSize(panel(6));
		assertEquals(5, layout.getHgap());
		assertEquals(2, layout.getVgap());
	}

	@Test
	void gapsSetBeforeAnyFontStayUnscaledUntilASizeRequest() {
		ScalingFlowLayout layout = new ScalingFlowLayout(FlowLayout.LEFT);
		layout.setHgap(10);
		assertEquals(10, layout.getHgap());
		layout.preferredLayoutSize(panel(18));
		assertEquals(15, layout.getHgap());
		layout.setVgap(8);
		assertEquals(12, layout.getVgap());
	}
}
