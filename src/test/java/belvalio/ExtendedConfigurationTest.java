package belvalio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExtendedConfigurationTest
{
	@Test
	void aConfigurationIsDefaultUntilAStoredValueDiffersFromANewOne()
	{
		SliderConfiguration slider = new SliderConfiguration();
		assertTrue( slider.isDefault());
		assertTrue( slider.isEmpty());
		slider.setSliderLocation( 120);
		assertFalse( slider.isDefault());
		slider.setSliderLocation( SliderConfiguration.DIVIDER_LOCATION_UNKNOWN);
		assertTrue( slider.isDefault());

		// A new folding panel starts open: closing it is a saved change.
		FoldingPanelConfiguration folding = new FoldingPanelConfiguration();
		assertTrue( folding.isDefault());
		folding.setFoldingState( false);
		assertFalse( folding.isEmpty());
	}
}
