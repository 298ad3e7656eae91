package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PutCallCodesTest
{
	@Test
	void codesLettersLabelsAndNamesMapBothWays()
	{
		assertEquals( '0', PutCallCodes.toNumericCode( 'P'));
		assertEquals( '1', PutCallCodes.toNumericCode( 'C'));
		assertEquals( '2', PutCallCodes.toNumericCode( 'x'));
		assertEquals( 'P', PutCallCodes.toLetter( '0'));
		assertEquals( 'C', PutCallCodes.toLetter( '1'));
		assertEquals( '?', PutCallCodes.toLetter( '2'));
		assertEquals( "Put", PutCallCodes.toLabel( '0'));
		assertEquals( "Call", PutCallCodes.toLabel( '1'));
		assertEquals( "???", PutCallCodes.toLabel( '2'));
		assertEquals( "PUT", PutCallCodes.toName( '0'));
		assertEquals( "CALL", PutCallCodes.toName( '1'));
		assertEquals( "???", PutCallCodes.toName( '9'));
	}

	@Test
	void onlyTheUpperCaseFirstLetterIsParsed()
	{
		assertEquals( 'C', PutCallCodes.parseTypeChar( "Call"));
		assertEquals( 'P', PutCallCodes.parseTypeChar( "PUT"));
		assertEquals( '?', PutCallCodes.parseTypeChar( "call"));
		assertEquals( '?', PutCallCodes.parseTypeChar( ""));
		assertEquals( '?', PutCallCodes.parseTypeChar( null));
	}
}
