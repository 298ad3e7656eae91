package portfolio.asset.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;

import jfix.SecurityType;

import jtable.basic.RowCollection;
import jtable.row.RowTree;

import org.junit.jupiter.api.Test;

import portfolio.asset.AssetRow;

class AssetRowGroupTest
{
	private static final Instrument2 IBM = new Instrument2( 8314, "IBM", SecurityType.STK, "SMART", "USD");
	private static final Instrument2 ES = new Instrument2( 11004968, "ES", SecurityType.FUT, "CME", "USD");
	private static final AccountSpec U1 = new AccountSpec( "U1");

	private static PositionModel treeModel()
	{
		return new PositionModel() {
			@Override
			protected RowCollection createRowCollection() {
				return new RowTree();
			}
		};
	}

	private static int depth( RowTree tree, Object row)
	{
		int depth = 0;
		for (Object parent = tree.getParentRow( row); parent != null; parent = tree.getParentRow( parent)) {
			depth++;
		}
		return depth;
	}

	@Test
	void aTotalPositionGoesUnderItsSecurityTypeSideAndContractRowsMadeOnce()
	{
		ClientApp.create();
		PositionModel model = treeModel();
		TotalRowGroup group = new TotalRowGroup( U1, SecurityType.STK);

		AssetRow row = group.buildRow( model, IBM, U1, false);
		RowTree tree = (RowTree) model.getRowModel();
		assertEquals( 2, depth( tree, row));
		assertNull( tree.getParentRow( tree.getParentRow( tree.getParentRow( row))));
		assertSame( row, group.buildRow( model, IBM, U1, false));
		assertEquals( "TotalU1STK", group.getDisplayName());
	}

	@Test
	void anUngroupedPositionGetsAnAccountRowOnlyWhereSeveralAccountsShow()
	{
		ClientApp.create();
		PositionModel single = treeModel();
		AssetRow row = new UngroupedRowGroup( U1, SecurityType.STK).buildRow( single, IBM, U1, false);
		assertEquals( 2, depth( (RowTree) single.getRowModel(), row));

		PositionModel all = treeModel();
		row = new UngroupedRowGroup( AccountSpec.ALL, SecurityType.STK).buildRow( all, IBM, U1, false);
		assertEquals( 3, depth( (RowTree) all.getRowModel(), row));
	}

	@Test
	void aGroupLeavesOutOtherSecurityTypesAndOtherAccounts()
	{
		TotalRowGroup group = new TotalRowGroup( U1, SecurityType.STK);
		assertFalse( group.shouldSkip( IBM, U1));
		assertTrue( group.shouldSkip( ES, U1));
		assertTrue( group.shouldSkip( IBM, new AccountSpec( "U2")));
		assertFalse( new TotalRowGroup( AccountSpec.ALL, SecurityType.STK).shouldSkip( IBM, new AccountSpec( "U2")));
	}
}
