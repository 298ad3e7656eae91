package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

class FontChangeListenerTest
{
	@Test
	void fontChangeBecomesTheFontOfPanelsAndTables()
	{
		Object label = UIManager.get("Label.font");
		Object table = UIManager.get("Table.font");
		try {
			ClientApp app = ClientApp.create();
			Font font = new Font("Dialog", Font.BOLD, 17);
			new FontChangeListener(app).onFontChanged(font);
			assertEquals(font, app.defaultFont());
			assertEquals(font, app.getTableFont());
		} finally {
			UIManager.put("Label.font", label);
			UIManager.put("Table.font", table);
		}
	}
}
