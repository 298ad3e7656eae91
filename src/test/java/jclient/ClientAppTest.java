package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ClientAppTest
{
	@Test
	void oneApplicationUnderEveryNameUntilShutdown() throws InterruptedException
	{
		ClientApp app = ClientApp.create();
		assertSame(app, ClientApp.instance());
		assertSame(app, ClientApp.df());
		assertSame(app, ClientApp.getSession());
		assertTrue(ClientApp.isRunning());
		assertFalse(ClientApp.isAdvisor());

		app.setFlag(ClientApp.Flag.ADVISOR, true);
		assertTrue(ClientApp.isFinancialAdvisor());

		List<String> order = new CopyOnWriteArrayList<String>();
		CountDownLatch done = new CountDownLatch(1);
		Thread caller = Thread.currentThread();
		app.runInBackground(() -> order.add("first"));
		app.execute(() -> {
			assertNotEquals(caller, Thread.currentThread());
			order.add("second");
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("first", "second"), order);

		app.shutdown();
		assertFalse(ClientApp.isRunning());
	}
}
