package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;
import jalrorio.strategy.CompositeDefinition;
import jfix.SecurityType;

class MultiplierSelectorTest
{
	private static BatchDefinition option( String multiplier, String tradingClass, String key)
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setSymbol( "IBM");
		definition.setSecurityType( SecurityType.OPT);
		definition.setKey( key);
		definition.setValue( ColumnIdEnum.MULTIPLIER, multiplier);
		definition.setValue( ColumnIdEnum.TRADING_CLASS, tradingClass);
		return definition;
	}

	@Test
	void theFirstValidMultiplierIsRememberedSelectedAndFiltersTheRows()
	{
		List<BaseColumnHandler> triggered = new ArrayList<BaseColumnHandler>();
		MultiplierSelector selector = new MultiplierSelector( SecurityType.OPT, false, triggered::add);
		selector.addRecord( new BatchDefinition());
		selector.addRecord( option( "100", "IBM", "a"));
		selector.addRecord( option( "10", "IBM", "b"));

		selector.updateSelection( selector.getValues());
		assertEquals( "100", selector.getList().getSelectedValue());
		assertEquals( "100", selector.currentValue());
		assertTrue( triggered.isEmpty());

		selector.getList().setSelectedIndex( 1);
		assertEquals( List.of( selector), triggered);
		assertFalse( selector.acceptsAll( option( "100", "IBM", "c")));
		assertTrue( selector.acceptsAll( new CompositeDefinition( Arrays.asList( option( "10", "IBM", "d")))));

		DefinitionList rows = new DefinitionList( Arrays.asList( option( "100", "IBM", "e"), option( "10", "IBM", "f")));
		selector.applyFilter( new HashSet<Object>( List.of( "10")), rows);
		assertEquals( List.of( "10"), new ArrayList<Object>( selector.getValues()));
	}

	@Test
	void aTradingClassThatDiffersForOneKeyMarksTheRowsInconsistent()
	{
		TradingClassConsistencyChecker checker = new TradingClassConsistencyChecker( SecurityType.OPT, false, null);
		checker.addRecord( option( "100", "IBM", "a"));
		checker.addRecord( option( "100", "IBM", "a"));
		assertTrue( checker.isConsistent());

		checker.addRecord( option( "100", "IBM2", "a"));
		assertFalse( checker.isConsistent());
	}
}
