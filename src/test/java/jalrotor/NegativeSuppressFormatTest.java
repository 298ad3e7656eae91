package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NegativeSuppressFormatTest
{
	@Test
	void onlyAllZeroValuesLoseTheirSign()
	{
		NegativeSuppressFormat format = new NegativeSuppressFormat();
		format.applyPattern( "0.00");
		assertEquals( "0.00", format.format( -0.001));
		assertEquals( "-0.01", format.format( -0.01));
		assertEquals( "-1.00", format.format( -1.0));
		assertEquals( "0.00", format.format( 0.0));
	}
}
