package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AppendableLabelTest
{
	@Test
	void theSuffixGoesOnPrimaryAndPresentSecondaryText()
	{
		AppendableLabel label = new AppendableLabel( "Bid", "t", "s");
		label.appendText( "*");
		assertEquals( "Bid*", label.getPrimaryText());
		assertEquals( "s*", label.getSecondaryText());
		assertEquals( "t", label.getTertiaryText());

		AppendableLabel single = new AppendableLabel( "Ask", null, null);
		single.appendText( "*");
		assertEquals( "Ask*", single.getPrimaryText());
		assertNull( single.getSecondaryText());
	}
}
