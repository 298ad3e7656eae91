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

	@Test
	void onlySentLiveOrdersCanBeCancelledAndPendingOnesAreLocked()
	{
		assertTrue( FixOrderState.NEW.isCancellable());
		assertFalse( FixOrderState.UNTRANSMITTED.isCancellable());
		assertFalse( FixOrderState.INACTIVE.isActive());
		assertFalse( FixOrderState.FILLED.isActive());
		assertTrue( FixOrderState.PENDING_SUBMIT.isLocked());
		assertFalse( FixOrderState.SUBMITTED.isLocked());
	}
}
