package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

import jccp.MarketDataType;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.RowBase;
import jclient.record.AccessLevelCallback;
import jclient.record.IAccessLevelListener;
import jclient.record.Record;
import jclient.record.RecordListener;
import jclient.record.SnapshotDataPermissions;

import jconnection.AccountMessageListener;

import jfix.SessionFixMessage;
import jfix.SecurityType;

import trader.tab.TabManager;

import twslaunch.teltelio.AuthCodec;

/**
 * The simulation actions that act on the market data of the session: the day's values of a
 * quote, the permissions the farms gave, the switch from delayed to regular data, the quote of the
 * page's selected row, the simulation data file and the sign-in's soft token.
 */
class MarketDataActionsTest extends SimulationSupport
{
	@Test
	void theDayValuesOfTheSelectedQuoteAreSetAndPublished()
	{
		int[] published = new int[1];
		ibm.quote().addListener(new RecordListener<Object>() {
			@Override
			public void recordChanged() {
				published[0]++;
			}
		});
		assertTrue(mgr.getAction("Simulation 197") instanceof SimulationMgr$197);

		mgr.getAction("Simulation 197").takeAction(app, new ContractWindow(ibm));

		assertEquals(50.0, ibm.quote().highPrice(), 1e-9);
		assertEquals(40.0, ibm.quote().lowPrice(), 1e-9);
		assertEquals(45.0, ibm.quote().openPrice(), 1e-9);
		assertEquals(40.0, ibm.quote().getLastPrice(), 1e-9);
		assertEquals(100, ibm.quote().getVolume());
		assertEquals(100, ibm.quote().lastSize());
		assertEquals(1, published[0]);
	}

	private static final class LevelListener implements RecordListener<Object>, AccessLevelCallback<Record> {
		final List<IAccessLevelListener.Action> levels = new ArrayList<IAccessLevelListener.Action>();

		@Override
		public void onAccessLevelChanged(Record record, IAccessLevelListener.Action action) {
			levels.add(action);
		}
	}

	@Test
	void changedPermissionsReachTheRecordsOfThePermittedContracts()
	{
		Instrument2 sap = new Instrument2(14204, "SAP", SecurityType.STK, "SMART", "EUR");
		app.getContractCache().put(sap);
		LevelListener ibmLevels = new LevelListener();
		LevelListener sapLevels = new LevelListener();
		ibm.getRecord().addListener(ibmLevels, ~0);
		sap.getRecord().addListener(sapLevels, ~0);
		mgr.simulateNoMdPermissions("8314");
		assertTrue(mgr.getAction("Simulation 105") instanceof SimulationMgr$105);

		mgr.getAction("Simulation 105").takeAction(app, null);

		assertEquals(List.of(IAccessLevelListener.Action.NO_DATA), ibmLevels.levels);
		assertEquals(List.of(), sapLevels.levels, "no farm named permissions for SAP");
		app.getPermissionStore().update(sap, SnapshotDataPermissions.DELAYED);
		mgr.getAction("Simulation 105").takeAction(app, null);
		assertEquals(List.of(IAccessLevelListener.Action.DELAYED), sapLevels.levels);
	}

	@Test
	void aDelayedQuoteIsSubscribedToRegularDataAtTheFarm() throws Exception
	{
		app.features().registry().getFeature(FeatureFlags.DELAYED_DATA).setEnabled(true);
		ibm.quote().setDelayed(true);
		assertTrue(mgr.getAction("Simulation 176") instanceof SimulationMgr$176);

		mgr.getAction("Simulation 176").takeAction(app, new ContractWindow(ibm));

		assertTrue(app.getMarketDataFarm().getService().getInstruments(MarketDataType.TOP).contains(ibm));
		assertTrue(ibm.marketDataRequest().isOpen());
		CountDownLatch done = new CountDownLatch(1);
		app.runInBackground(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("switching from delayed to regular for IBM", "IBM: still delayed data"), output);
	}

	@Test
	void aQuoteWithNoDataIsSubscribedToRegularData() throws Exception
	{
		ibm.quote().setAvailability(false, MarketDataType.TOP);
		assertTrue(ibm.quote().isNoData());
		assertTrue(mgr.getAction("Simulation 177") instanceof SimulationMgr$177);

		mgr.getAction("Simulation 177").takeAction(app, new ContractWindow(ibm));

		assertTrue(app.getMarketDataFarm().getService().getInstruments(MarketDataType.TOP).contains(ibm));
		CountDownLatch done = new CountDownLatch(1);
		app.runInBackground(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("switching from no data to regular for IBM", output.get(0));
	}

	@Test
	void theSelectedRowOfThePageOnShowGetsItsBidAtTheMidpoint() throws Exception
	{
		ibm.quote().setBid(1.0);
		ibm.quote().setAsk(1.2);
		PositionModel page = new PositionModel();
		RowBase row = new RowBase(page);
		row.attach(ibm);
		page.addRow(row);
		SwingUtilities.invokeAndWait(() -> new CustomTable(page).setRowSelectionInterval(0, 0));
		app.register(TabManager.class, new TabManager() {
			@Override
			public PositionModel positionModel() {
				return page;
			}
		});
		assertTrue(mgr.getAction("Simulation 135") instanceof SimulationMgr$135);

		mgr.getAction("Simulation 135").takeAction(app, null);

		assertEquals(1.1, ibm.quote().bid(), 1e-9);
		// the tick recorded under the contract's key makes the contract active
		assertEquals(torlerel.ContractState.ACTIVE, ibm.quote().getTicks().getContractState());
		assertEquals(List.of("Simulate data on:" + ibm.displayName()), output);
	}

	@Test
	void theSimulationDataFileIsHandledAsServerMessages() throws Exception
	{
		List<String> handled = new CopyOnWriteArrayList<String>();
		app.register(AccountMessageListener.class, new AccountMessageListener() {
			@Override
			public boolean isAllowed(int messageType) {
				return messageType == 17;
			}

			@Override
			public void onMessage(int messageType, SessionFixMessage message) {
				handled.add(message.getField(6008));
			}
		});
		File data = new File(SimulationMgr.DATA_FILE);
		assertTrue(!data.exists(), "a simulation data file of the user is in the way");
		try {
			Files.write(data.toPath(), List.of("35=U|6040=17|6008=1", "", "35=U|6040=17|6008=2"));
			assertTrue(mgr.getAction("Simulation 60") instanceof SimulationMgr$60);

			mgr.getAction("Simulation 60").takeAction(app, null);

			assertEquals(List.of("1", "2"), handled);
			assertEquals(List.of("2 simulation messages of " + SimulationMgr.DATA_FILE + " posted"), output);

			// the main table's row of Simulation 41 posts the messages of its instrument only
			Files.write(data.toPath(), List.of("35=U|6040=17|6008=1", "35=U|6040=17|6008=8314"));
			new InstrumentDataPoster(SimulationMgr.DATA_FILE, ibm);
			assertEquals(List.of("1", "2", "8314"), handled);
		} finally {
			Files.deleteIfExists(data.toPath());
		}
	}

	@Test
	void aSoftTokenDisconnectDropsTheLoginsToken()
	{
		AuthCodec.setSoftToken("123456");
		assertTrue(mgr.getAction("Simulation 141") instanceof SimulationMgr$141);

		mgr.getAction("Simulation 141").takeAction(app, null);

		assertNull(AuthCodec.getSoftToken());
	}

	@Test
	void aSimulatedLastTradeSetsTheLastPriceSizeAndTime()
	{
		int[] published = new int[1];
		ibm.quote().addListener(new RecordListener<Object>() {
			@Override
			public void recordChanged() {
				published[0]++;
			}
		});
		app.register(TabManager.class, new TabManager() {
			@Override
			public Instrument2 getCurrentInstrument() {
				return ibm;
			}
		});
		PrivateHotkeyAction action = mgr.getAction("Simulation 169");
		assertTrue(action instanceof SimulationMgr$169);
		action.setArgument("41.5;300");

		action.takeAction(app, null);

		assertEquals(41.5, ibm.quote().getLastPrice(), 1e-9);
		assertEquals(300, ibm.quote().lastSize());
		assertTrue(ibm.quote().lastTrade() != null);
		assertEquals(1, published[0]);
	}
}
