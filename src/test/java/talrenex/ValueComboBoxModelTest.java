package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ValueComboBoxModelTest
{
	@Test
	void itemsAreSelectedByTheirIndexValue()
	{
		ExecTag day = new ExecTag( "Day", 0);
		ExecTag gtc = new ExecTag( "GTC", 7);
		ValueComboBoxModel model = new ValueComboBoxModel( new ExecTag[] { day, gtc });
		model.setSelectedValue( 7);
		assertSame( gtc, model.getSelectedItem());
		assertEquals( 7, model.getSelectedValue());
		model.setSelectedValue( 3);
		assertSame( gtc, model.getSelectedItem());
		model.setSelectedValue( 0);
		assertEquals( 0, model.getSelectedValue());
	}
}
