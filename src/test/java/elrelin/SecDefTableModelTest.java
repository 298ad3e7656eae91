package elrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class SecDefTableModelTest
{
	private static AbstractDefinitionList<BatchDefinition> rows( BatchDefinition definition)
	{
		AbstractDefinitionList<BatchDefinition> rows = new AbstractDefinitionList<BatchDefinition>()
		{
			@Override public SecurityType getSecType() { return SecurityType.OPT; }
			@Override public AbstractDefinitionList<BatchDefinition> createEmpty() { return null; }
		};
		rows.add( definition);
		return rows;
	}

	@Test
	void aDefinitionShowsItsColumnValuesWithThePrimaryExchange()
	{
		BatchDefinition ibm = new BatchDefinition();
		ibm.setSymbol( "IBM");
		ibm.setExchange( "SMART");
		ibm.setPrimaryExchange( "NYSE,");
		ibm.setStrike( 150.0);
		SecDefTableModel model = new SecDefTableModel( new ColumnList(), rows( ibm), true);
		model.addColumn( ColumnIdEnum.UNDERLYING);
		model.addColumn( ColumnIdEnum.EXCHANGE);
		model.addColumn( ColumnIdEnum.STRIKE);
		model.addColumn( ColumnIdEnum.UNDERLYING);

		assertEquals( 3, model.getColumnCount());
		assertEquals( ColumnIdEnum.STRIKE, model.getColumnId( 2));
		assertEquals( "IBM", model.getValueAt( 0, 0));
		assertEquals( "SMART (NYSE)", model.getValueAt( 0, 1));
		assertEquals( 150.0, model.getValueAt( 0, 2));
		assertNull( model.getValueAt( 1, 0));
	}

	@Test
	void theExpiryColumnShowsTheLastTradeDateUnlessExpiriesAreShown()
	{
		BatchDefinition option = new BatchDefinition();
		option.setExpiry( "20261218");
		option.setValue( ColumnIdEnum.LAST_TRADE_DATE, "20261217");
		ColumnList columns = new ColumnList();
		columns.add( ColumnIdEnum.EXPIRY);

		assertEquals( "20261218", new SecDefTableModel( columns, rows( option), true).getValueAt( 0, 0));
		assertEquals( "20261217", new SecDefTableModel( columns, rows( option), false).getValueAt( 0, 0));
		assertEquals( ColumnIdEnum.EXPIRY, columns.getByColumnId( ColumnIdEnum.EXPIRY.colId()));
		assertEquals( ColumnIdEnum.STRIKE, ColumnRegistry.byId( ColumnIdEnum.STRIKE.colId()));
	}
}
