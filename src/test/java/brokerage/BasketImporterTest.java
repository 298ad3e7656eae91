package brokerage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import jalrotor.models.ModelDefaults;

import jclient.ClientApp;
import jclient.ParentWindow;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BasketImporterTest
{
	@Test
	void importedBasketPositionsGoIntoTheDefaultPortfolioAndItsRiskViewHearsIt(@TempDir Path dir) throws Exception
	{
		ClientApp.create();
		Path file = dir.resolve("basket.csv");
		Files.write(file, ("Action,Quantity,Symbol,SecType,ConId,Price\n"
				+ "BUY,100,AAPL,STK,265598,189.5\n"
				+ "SELL,5,MSFT,STK,272093,\n").getBytes(StandardCharsets.UTF_8));
		List<PortfolioView> heard = new CopyOnWriteArrayList<>();
		PortfolioListenerRegistry.instance().register(PortfolioListeners.instance(), heard::add);

		ParentWindow[] window = new ParentWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			ClientApp.getInstance().register(jclient.MainFrame.class, new jclient.MainFrame("risk"));
			window[0] = new ParentWindow("Risk Navigator");
		});
		new BasketImporter(window[0]).importBasketFile(file.toString());
		ServiceLocator.instance().executor().submit(() -> { }).get(5, TimeUnit.SECONDS);
		SwingUtilities.invokeAndWait(() -> { });

		Combo portfolio = ModelDefaults.get();
		assertEquals(100, portfolio.getPosition(265598).getAmount());
		assertEquals(189.5, portfolio.getPosition(265598).getPrice());
		assertEquals(-5, portfolio.getPosition(272093).getAmount());
		assertTrue(portfolio.hasPositionEdited());
		// the risk view hears the imported portfolio (again from the edit's end when that comes after the resolution)
		assertFalse(heard.isEmpty());
		assertTrue(heard.stream().allMatch(p -> p == portfolio));
		// the edit released the portfolio's lock
		ia.portfolio.PortfolioLock lock = ClientApp.getInstance().getServices().getPortfolioLockManager().getLock(portfolio);
		assertTrue(lock.tryLock());
		lock.unlock();
		SwingUtilities.invokeAndWait(() -> window[0].dispose());
	}
}
