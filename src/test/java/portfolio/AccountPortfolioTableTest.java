package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.configure.AccountEntry;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.ModelRow;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.Row;

import jfix.SecurityType;

import jtable.row.RowModel;
import jtable.row.RowTree;

import org.junit.jupiter.api.Test;

import portfolio.PortfolioChangeEvent.EventType;

class AccountPortfolioTableTest
{
	@Test
	void newPositionOfTheAccountsCoreBookGetsOneRowUnderTheAccount() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		SwingUtilities.invokeAndWait( () -> {
			PortfolioManager page = PortfolioManager.create( null, "U1", 0, false, null, null);
			AccountPortfolioTable table = new AccountPortfolioTable( page, null, null) {};
			RowTree tree = table.getRowModel();
			ModelRow account = new ModelRow( table, AccountEntry.forAccount( "U1"));
			tree.add( account);

			Instrument2 ibm = new Instrument2( 8314, "IBM", SecurityType.STK, "SMART", "USD");
			AccountSpec core = new AccountSpec( "U1", "Core");
			PortfolioRecord<Object> position = new PortfolioRecord<Object>( core, ibm, 100);
			table.onPortfolioChange( EventType.ADD, position, true, false, 0);
			// a change of the same contract finds its row; a closed position of another is not added
			table.onPortfolioChange( EventType.MODIFY, position, true, false, 0);
			Instrument2 msft = new Instrument2( 272093, "MSFT", SecurityType.STK, "SMART", "USD");
			table.onPortfolioChange( EventType.ADD, new PortfolioRecord<Object>( core, msft, 0), true, false, 0);

			List<Position> rows = RowTree.childrenOf( account);
			assertEquals( 1, rows.size());
			PositionRowNode row = (PositionRowNode) rows.get( 0);
			assertSame( ibm, row.getContract());
			assertEquals( core, row.getSpec());
		});
	}

	@Test
	void aNewModelRowGoesAfterTheAccountsPositionsWithoutASortModel() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		SwingUtilities.invokeAndWait( () -> {
			PortfolioManager page = PortfolioManager.create( null, "U1", 0, false, null, null);
			AccountPortfolioTable table = new AccountPortfolioTable( page, null, null) {
				@Override
				public jcolumn.sort.RowRegistry getSortModel()
				{
					return null;
				}
			};
			ModelRow account = new ModelRow( table, AccountEntry.forAccount( "U1"));
			table.getRowModel().add( account);
			Instrument2 ibm = new Instrument2( 8314, "IBM", SecurityType.STK, "SMART", "USD");
			table.onPortfolioChange( EventType.ADD, new PortfolioRecord<Object>( new AccountSpec( "U1", "Core"), ibm, 100), true, false, 0);
			new AccountRowBuilder( table, new AccountSpec( "U1"), true) {
				@Override
				Collection<String> modelNames()
				{
					return List.of( "Growth");
				}

				@Override
				Row findParentRow( RowModel model)
				{
					return account;
				}
			}.populateRows();

			List<Position> rows = RowTree.childrenOf( account);
			assertEquals( 2, rows.size());
			assertSame( ibm, rows.get( 0).getContract());
		});
	}
}
