package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import jcolumn.style.CellStyle;
import jfix.SecurityType;

class RateStylesTest
{
	private static ComboLeg future( String expiry, char side)
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setSymbol( "GE");
		definition.setSecurityType( SecurityType.FUT);
		definition.setExpiry( expiry);
		return new ComboLeg( 1.0, side, definition);
	}

	@Test
	void aCalendarIsLabelledByItsNearestLegThenItsQuantityAndSpread()
	{
		Flags combo = new Flags( null, null);
		combo.addLeg( future( "20251217", '2'));
		combo.addLeg( future( "20250917", '1'));
		combo.setStrategyName( "Calendar Spread");

		List<? extends CellStyle> labels = new RateStyles( null).describe( combo);
		List<? extends CellStyle> sized = new SizeStyles( null).describe( combo);

		assertEquals( 3, labels.size());
		assertTrue( labels.get( 0).getText().contains( "GE"), labels.get( 0).getText());
		// the rate comparator puts the September leg first, the default one keeps the order by strike and index
		assertEquals( ComboDescriber.legQtyLabel( ComboDescriber.sortedLegsFor( combo, ComboDescriber.getSecondComparator()), 0), labels.get( 1).getText());
		assertEquals( ComboDescriber.legQtyLabel( ComboDescriber.sortedLegsFor( combo, ComboDescriber.getDefaultComparator()), 0), sized.get( 1).getText());
		assertTrue( !labels.get( 1).getText().equals( sized.get( 1).getText()), labels.get( 1).getText());
		assertEquals( "Calendar", labels.get( 2).getText().trim());
	}
}
