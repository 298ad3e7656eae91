package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class AdjustableChartColorTest
{
	@Test
	void anEditedColourResetsToItsConstant()
	{
		AdjustableChartColor color = new AdjustableChartColor( ConstantChartColor.SUPPORT);
		assertTrue( color.setScreenColor( Color.PINK));
		assertFalse( color.setScreenColor( Color.PINK));
		assertFalse( color.equalsBaseColor( new AdjustableChartColor( ConstantChartColor.SUPPORT)));

		color.resetToDefault();
		assertSame( ConstantChartColor.SUPPORT, color.toConstantColor());
		assertEquals( ConstantChartColor.SUPPORT.getScreenColor(), color.getScreenColor());
		assertTrue( color.equalsBaseColor( new AdjustableChartColor( ConstantChartColor.SUPPORT)));
	}

	@Test
	void aConstantChangedLaterIsTheOneReset()
	{
		AdjustableChartColor color = new AdjustableChartColor( ConstantChartColor.SUPPORT);
		color.setConstant( ConstantChartColor.RESISTANCE);
		color.resetToDefault();
		assertEquals( ConstantChartColor.RESISTANCE.getPrintColor(), color.getPrintColor());
	}
}
