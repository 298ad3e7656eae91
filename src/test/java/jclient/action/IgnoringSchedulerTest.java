package jclient.action;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class IgnoringSchedulerTest
{
	@Test
	void submittedCommandsAreDroppedNotRun()
	{
		assertDoesNotThrow( () -> new IgnoringScheduler().submit( () -> { throw new IllegalStateException( "ran"); }));
	}
}
