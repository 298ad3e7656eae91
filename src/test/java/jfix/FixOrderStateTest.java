package jfix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FixOrderStateTest
{
	@Test
	void onlySentOrdersThatAreNotDoneAreOpen()
	{
		assertTrue( FixOrderState.fromCode( '0').isOpen());
		assertTrue( FixOrderState.INACTIVE.isOpen());
		assertFalse( FixOrderState.UNTRANSMITTED.isOpen());
		assertFalse( FixOrderState.fromCode( '2').isOpen());
		assertTrue( FixOrderState.REJECTED.isDone());
		assertFalse( FixOrderState.PENDING.isDone());
	}
}
