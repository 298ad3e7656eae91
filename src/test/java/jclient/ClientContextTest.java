package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

import twslaunch.veldaren.DialogSettings;
import twslaunch.veldaren.WindowId;

class ClientContextTest
{
	static class Counting extends Triggerable
	{
		final boolean oneShot;
		int fired;

		Counting(boolean oneShot) {
			this.oneShot = oneShot;
		}

		@Override
		public boolean isOneShot() {
			return oneShot;
		}

		@Override
		public void onTrigger() {
			fired++;
		}
	}

	@Test
	void oneShotFiresOnceAndRepeatingFiresUntilStopped()
	{
		ClientContext.TriggerManager manager = new ClientContext.TriggerManager(60_000);
		Counting once = new Counting(true);
		Counting blink = new Counting(false);
		Counting idle = new Counting(false);
		once.start();
		blink.start();
		manager.add(once);
		manager.add(blink);
		manager.add(blink);
		manager.add(idle);

		manager.tick();
		manager.tick();
		assertEquals(1, once.fired);
		assertFalse(once.isRunning());
		assertEquals(2, blink.fired);
		assertEquals(0, idle.fired);

		blink.stop();
		manager.tick();
		assertEquals(2, blink.fired);
	}

	@Test
	void aWindowGetsItsOwnSettingsBackEachTime()
	{
		ClientContext context = ClientContext.getInstance();
		DialogSettings settings = context.getWindowSettings(new WindowId("Execution Layout"));
		settings.setBounds(new Rectangle(1, 2, 300, 200));
		assertEquals(settings, context.getWindowSettings(new WindowId("Execution Layout")));
		assertFalse(settings == context.getWindowSettings(new WindowId("Other")));
	}
}
