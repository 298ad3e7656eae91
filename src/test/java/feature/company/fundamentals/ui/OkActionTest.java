package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

import jcolumn.Layout;

import lannovio.LayoutChooser;

class OkActionTest {

	@Test
	void selectedRangeGoesOnTheToolbarAndItsButtonPutsTheLayoutInUse() {
		Map<String, Layout> layouts = new LinkedHashMap<String, Layout>();
		Layout fiveYears = new Layout("5Y");
		Layout tenYears = new Layout("10Y");
		layouts.put("5Y", fiveYears);
		layouts.put("10Y", tenYears);
		FundamentalsLayoutView view = new FundamentalsLayoutView(layouts, new JPanel());
		FundamentalsLayoutView.header(view).setBorder(new LineBorder(java.awt.Color.RED));
		LayoutChooser chooser = view.getLayoutChooser();
		assertSame(fiveYears, chooser.defaultLayout());
		assertSame(fiveYears, chooser.currentLayout());
		assertNull(chooser.customLayout());

		chooser.select("10Y");
		assertEquals(1, FundamentalsLayoutView.toolbar(view).getComponentCount());
		assertNull(FundamentalsLayoutView.header(view).getBorder());
		assertSame(fiveYears, chooser.currentLayout());

		((JButton) FundamentalsLayoutView.toolbar(view).getComponent(0)).doClick();
		assertSame(tenYears, chooser.currentLayout());
	}
}
