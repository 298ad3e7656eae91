package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.event.MenuEvent;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

class ExecPanelTest
{
	@Test
	void openingTheColumnsMenuListsTheColumnsAndUncheckingOneHidesIt()
	{
		ArColumnInfo list = new ArColumnInfo();
		list.add( new ColumnInfo( 1, "Time", 60, null));
		list.add( new ColumnInfo( 2, "Side", 40, null));
		ExecTableColumnCollection columns = new ExecTableColumnCollection();
		columns.setColumnList( list);
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		app.register( feature.font.FontManager.class, new feature.font.FontManager());
		ExecPanel panel;
		try {
			panel = new ExecPanel( new ExecTableColumnMgr( columns));
		} finally {
			app.shutdown();
		}

		JMenu menu = ((JMenuBar) panel.getComponent( 0)).getMenu( 0);
		new ColumnsMenuListener( panel).menuSelected( new MenuEvent( menu));
		// the two columns, then the layout and font items after a separator
		assertEquals( 5, menu.getItemCount());
		JCheckBoxMenuItem side = (JCheckBoxMenuItem) menu.getItem( 1);
		assertEquals( "Side", side.getText());

		side.doClick();
		assertFalse( columns.getColumn( 1).isEnabled());
		assertEquals( 1, columns.getVisibleColumnCount());
		assertEquals( "Time", columns.getVisibleColumn( 0).getName());
	}
}
