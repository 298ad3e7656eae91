package feature.fx.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.OrderDefaultSet;
import belvalio.Settings;

import feature.fx.FxConfig;
import feature.fx.FxContext;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

import pelbetec.selection.Selector;

import talrenex.PositionValues;
import talrenex.calc.Price;

import trader.common.tag.TagType;
import trader.tab.tab;

import veldaren.plaf.LookAndFeelSettings;

class AveragePriceCellTest {

	private final Instrument2 eur = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");
	private FxConfig fx;

	@BeforeEach
	void setUp() {
		LookAndFeelSettings.getInstance();
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		app.register(OrderDefaultSet.class, OrderDefaultSet.createDefaultSet());
		fx = settings.getFxConfig();
		eur.getRecords().publish(KeepAlivePreference.AS_IS, eur.quote());
	}

	@AfterEach
	void tearDown() {
		ClientApp.getInstance().shutdown();
	}

	private QuoteData modelOfACell() throws Exception {
		TraderCells command = new TraderCells(new FxContext(new tab(new BorderLayout()), (instrument, selectedOnly, context) -> { }), fx);
		QuoteData[] data = new QuoteData[1];
		SwingUtilities.invokeAndWait(() -> {
			OrderCell cell = new OrderCell(command, new Selector(), null, null, null, null, QuoteData.EMPTY);
			cell.setModel(QuoteData.create(eur, false, cell), true);
			data[0] = cell.getQuoteData();
		});
		return data[0];
	}

	private void holdPosition(double averagePrice) {
		ClientApp app = ClientApp.getInstance();
		app.getPositionValuesStore().register(app.getAccountManager().getSelectedAccount(),
				(PositionValues) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PositionValues.class}, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getContractId":
						return eur.getConid();
					case "getOpenPrice":
						return new Price(averagePrice);
					case "getMultiplier":
						return 1.0;
					default:
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				}));
	}

	@Test
	void theInfoBarOfACellShowsTheAveragePriceInTheSectionsTheSettingsShow() throws Exception {
		holdPosition(1.23456);
		QuoteData model = modelOfACell();
		AbstractCellState state = model.getInfoState();
		assertTrue(state instanceof AveragePriceCell);
		boolean[] told = new boolean[1];
		state.addListener(first -> told[0] = true);
		SwingUtilities.invokeAndWait(() -> fx.setTertiaryShown(true));
		assertTrue(told[0]);
		assertTrue(state.getText().contains("[1.23456]"), state.getText());
		assertEquals(2, state.getText().trim().split(" ").length, state.getText());

		SwingUtilities.invokeAndWait(() -> {
			fx.setPrimaryShown(false);
			fx.setTertiaryShown(false);
		});
		assertEquals("", state.getText());

		// a cell that let go of its model no longer follows the settings
		SwingUtilities.invokeAndWait(() -> {
			model.destroy();
			fx.setPrimaryShown(true);
		});
		assertEquals("", state.getText());
	}

	@Test
	void withoutAPositionTheAveragePriceIsNotAvailable() throws Exception {
		AbstractCellState state = modelOfACell().getInfoState();
		SwingUtilities.invokeAndWait(() -> fx.setSecondaryShown(true));
		assertTrue(state.getText().contains(("[" + TagType.NOT_AVAILABLE.getLabel().toUpperCase() + "]").replace(' ', '\u00a0')), state.getText());
	}
}
