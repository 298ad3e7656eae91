package feature.configure.panels.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

import elrelin.FilterModel;
import elrelin.FilterPanel;

class FontHelperTest
{
	private static final Font BIG = new Font(Font.DIALOG, Font.PLAIN, 31);

	@Test
	void aFontReachesTheTreeAndAFilterPanelThenRestoresItsButton()
	{
		FilterPanel filters = new FilterPanel(new FilterModel());
		JPanel page = new JPanel();
		page.add(filters);

		FontHelper.applyFont(BIG, page);

		assertEquals(BIG, filters.getListPanel().getFont());
		// FilterPanel.onFontUpdate gives its button the look and feel's button font again
		assertNotEquals(BIG, filters.getClearButton().getFont());
		assertEquals(UIManager.getFont("Button.font"), filters.getClearButton().getFont());
	}

	@Test
	void theBorderFontGoesToEveryTitleOfACompoundBorder()
	{
		TitledBorder outer = BorderFactory.createTitledBorder("outer");
		TitledBorder inner = BorderFactory.createTitledBorder("inner");
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));

		FontHelper.applyFont(panel, BIG);

		assertEquals(BIG, outer.getTitleFont());
		assertEquals(BIG, inner.getTitleFont());
	}
}
