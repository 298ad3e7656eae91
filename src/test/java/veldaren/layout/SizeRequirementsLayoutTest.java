package veldaren.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

class SizeRequirementsLayoutTest {

	private static JComponent child(int min, int pref, int max) {
		JPanel c = new JPanel(null);
		c.setMinimumSize(new Dimension(min, 40));
		c.setPreferredSize(new Dimension(pref, 40));
		c.setMaximumSize(new Dimension(max, 40));
		return c;
	}

	private final JPanel panel = new JPanel(new SizeRequirementsLayout(SizeRequirementsLayout.X_AXIS));
	private final JComponent resizable = child(10, 20, 100);
	private final JComponent fixed = child(10, 30, 30);

	private void addBoth() {
		panel.add(resizable, new ChildState(true));
		panel.add(fixed);
	}

	@Test
	void spareSpaceGrowsOnlyResizableChildrenInProportionToTheirRoom() {
		addBoth();
		panel.setSize(100, 40);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 70, 40), resizable.getBounds());
		assertEquals(new Rectangle(70, 0, 30, 40), fixed.getBounds());

		panel.setSize(150, 40);
		panel.doLayout();
		// what is left beyond all maximums goes to the resizable child too
		assertEquals(new Rectangle(0, 0, 120, 40), resizable.getBounds());
	}

	@Test
	void rightToLeftPlacesTheFirstChildAtTheRightEnd() {
		addBoth();
		panel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		panel.setSize(100, 40);
		panel.doLayout();
		assertEquals(new Rectangle(30, 0, 70, 40), resizable.getBounds());
		assertEquals(new Rectangle(0, 0, 30, 40), fixed.getBounds());
	}

	@Test
	void shortSpaceIsSharedEvenlyAndFixedChildrenKeepTheirPreferredSize() {
		JComponent a = child(10, 150, 200);
		JComponent b = child(10, 40, 40);
		JComponent c = child(10, 150, 200);
		panel.add(a, new ChildState(true));
		panel.add(b);
		panel.add(c, new ChildState(true));
		panel.setSize(300, 40);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 130, 40), a.getBounds());
		assertEquals(new Rectangle(130, 0, 40, 40), b.getBounds());
		assertEquals(new Rectangle(170, 0, 130, 40), c.getBounds());
	}

	@Test
	void sizesAddTheInsetsWithoutOverflowing() {
		addBoth();
		panel.add(child(0, 0, Integer.MAX_VALUE));
		panel.setBorder(new EmptyBorder(1, 2, 3, 4));
		assertEquals(new Dimension(56, 44), panel.getPreferredSize());
		assertEquals(Integer.MAX_VALUE, panel.getMaximumSize().width);
	}

	@Test
	void childrenWithoutMaximumShareTheSpaceWithinTheContainer() {
		JComponent a = child(0, 20, Integer.MAX_VALUE);
		JComponent b = child(0, 20, Integer.MAX_VALUE);
		panel.add(a, new ChildState(true));
		panel.add(b, new ChildState(true));
		panel.setSize(100, 40);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 50, 40), a.getBounds());
		assertEquals(new Rectangle(50, 0, 50, 40), b.getBounds());
	}
}
