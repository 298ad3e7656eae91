package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import jcolumn.style.StyledText;
import jfix.SecurityType;

class ComboDescriberTest
{
	private static ComboLeg option( double strike, char side)
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setSymbol( "IBM");
		definition.setSecurityType( SecurityType.OPT);
		definition.setExpiry( "20250117");
		definition.setStrike( strike);
		definition.setPutCall( 'C');
		return new ComboLeg( 1.0, side, definition);
	}

	private static Flags vertical( ComboPanelKind type)
	{
		Flags combo = new Flags( null, null);
		combo.addLeg( option( 110, '2'));
		combo.addLeg( option( 100, '1'));
		combo.setComboType( type);
		return combo;
	}

	@Test
	void aVerticalSpreadIsDescribedByItsSummaryLowStrikeFirst()
	{
		List<StyledText> rows = ComboDescriber.buildRows( vertical( BotRequestTypes.COMBO_2));

		assertEquals( 3, rows.size());
		assertTrue( rows.get( 0).getText().contains( "IBM"), rows.get( 0).getText());
		assertTrue( rows.get( 1).getText().contains( "/"), rows.get( 1).getText());
		assertFalse( ComboDescriber.isSupported( vertical( BotRequestTypes.COMBO_2)));
	}

	@Test
	void aTypeWithoutHandlerIsDescribedLegByLegAndASingleLegByTheDefault()
	{
		List<StyledText> rows = ComboDescriber.buildRows( vertical( BotRequestTypes.GENERIC));
		String line = rows.get( 0).getText();
		assertTrue( line.contains( "+") && line.contains( "-") && line.contains( "IBM"), line);
		assertFalse( line.contains( "null"), line);
		assertFalse( ComboDescriber.isSupported( vertical( BotRequestTypes.GENERIC)));

		Flags single = new Flags( null, null);
		single.addLeg( option( 100, '1'));
		single.setComboType( BotRequestTypes.COMBO_X);
		assertTrue( ComboDescriber.buildRows( single).get( 0).getText().contains( "IBM"));
		assertTrue( ComboDescriber.buildRows( new Flags( null, null)).isEmpty());
	}

	@Test
	void onlyAThirdFridayIsATradingDay()
	{
		assertTrue( ComboDescriber.isTradingDay( "20250117"));
		assertFalse( ComboDescriber.isTradingDay( "20250110"));
		assertFalse( ComboDescriber.isTradingDay( null));
	}
}
