package talrenex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jclient.ClientContext;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagType;

class ExecLayoutDialogTest
{
	private static ExecTableColumnMgr manager()
	{
		ArColumnInfo columns = new ArColumnInfo();
		columns.add( new ColumnInfo( 1, "Time", 60, null));
		columns.add( new ColumnInfo( 2, "Side", 40, null));
		ExecTableColumnCollection collection = new ExecTableColumnCollection();
		collection.setColumnList( columns);
		return new ExecTableColumnMgr( collection);
	}

	@Test
	void hideAllThenOkAppliesTheEditedColumns()
	{
		ExecTableColumnMgr mgr = manager();
		ExecTableColumnCollection before = mgr.getColumns();
		ExecLayoutDialog dialog = new ExecLayoutDialog( ClientContext.getInstance(), null, TagType.EXEC_PRINT_LAYOUT, mgr);
		try {
			// every column is on: only "hide all" has work to do
			assertFalse( ExecLayoutDialog.getUpButton( dialog).isEnabled());
			assertTrue( ExecLayoutDialog.getDownButton( dialog).isEnabled());

			ExecLayoutDialog.getDownButton( dialog).doClick();
			assertTrue( ExecLayoutDialog.getUpButton( dialog).isEnabled());
			assertFalse( ExecLayoutDialog.getDownButton( dialog).isEnabled());

			dialog.getRootPane().getDefaultButton().doClick();
			assertTrue( dialog.isApplied());
			assertNotSame( before, mgr.getColumns());
			assertFalse( mgr.getColumns().getColumn( 0).isEnabled());
			assertFalse( mgr.getColumns().getColumn( 1).isEnabled());
			assertSame( 0, mgr.getColumns().getVisibleColumnCount());
		} finally {
			dialog.dispose();
		}
	}
}
