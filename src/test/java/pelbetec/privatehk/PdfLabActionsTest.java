package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;
import belvalio.WindowsSettings;

import elrelin.BatchDefinition;

import feature.desktop.DesktopFrame;
import feature.desktop.DesktopPane;
import feature.desktop.DesktopPanel;
import feature.desktop.DesktopTab;
import feature.desktop.DesktopWindow;
import feature.probabilitylab.ProbabilityLabContent;
import feature.probabilitylab.ProbabilityLabTab;
import feature.probabilitylab.gui.ChartView;
import feature.probabilitylab.model.PdfModel;
import feature.probabilitylab.model.ProbabilityModel;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.ManagedWindow;

import jfix.SecurityType;

import trader.common.Icons;
import trader.common.factory.AppFactory;
import trader.tab.TabEvent;
import trader.tab.TabManager;

/**
 * Simulations 264 and 265 find the open PDF lab window: 264 makes the lab's price model work its
 * prices out again, 265 raises the left quarter of the lab's price density.
 */
class PdfLabActionsTest
{
	/** A desktop window showing one desktop tab. */
	static class LabFrame extends ManagedWindow implements DesktopFrame
	{
		private static final long serialVersionUID = 1L;
		private final DesktopPanel panel = new DesktopPanel(new DesktopPane());

		LabFrame(ClientApp app, DesktopTab tab)
		{
			super(app, "PDF Lab", "pdfLab", Icons.PORTFOLIO);
			panel.add(tab);
		}

		@Override public Component getContent() { return panel; }
		@Override public Component content() { return panel; }
		@Override public DesktopPane getDesktop() { return panel.getDesktop(); }
		@Override public DesktopWindow getDesktopWindow() { return null; }
		@Override public TabEvent getTab() { return null; }
		@Override public boolean isDetachable() { return false; }
		@Override public boolean isDetached() { return false; }
		@Override public boolean showsTitle() { return true; }
		@Override public boolean hasFocusedChild() { return false; }
		@Override public boolean isSelected() { return true; }
		@Override public void setSelected(boolean selected) throws PropertyVetoException { }
		@Override public void setIcon(boolean icon) throws PropertyVetoException { }
	}

	private ProbabilityLabTab tab;
	private LabFrame frame;

	@AfterEach
	void tearDown() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			tab.destroy();
			frame.dispose();
		});
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theLabsPriceModelCalculatesAgainAndItsDensityLeansLeft() throws Exception
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setConid(7301);
		definition.setSymbol("PDFL");
		definition.setSecurityType(SecurityType.OPTION);
		definition.setExpiry("20270115");
		definition.setStrike(100);
		definition.setExchange("CBOE");
		ContractLookup.getInstance().fromDefinition(definition);
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		TabManager tabs = new TabManager();
		app.register(TabManager.class, tabs);
		app.register(AppFactory.class, new AppFactory(tabs, new WindowsSettings()));
		ProbabilityLabContent content = new ProbabilityLabContent();
		SwingUtilities.invokeAndWait(() -> {
			tab = new ProbabilityLabTab(content, new ChartView(content.getSession()));
			DesktopTab desktopTab = new DesktopTab();
			desktopTab.tabs().add(tab);
			frame = new LabFrame(app, desktopTab);
		});
		tabs.getStatusInfo().setWindow(frame);
		content.getSession().setInstrument(new Instrument2(7300, "PDFL", SecurityType.STK, "SMART", "USD"));
		SwingUtilities.invokeAndWait(() -> { }); // the model is bound on the event thread, once the chain's answer is in
		ProbabilityModel model = content.getSession().getModel();
		model.setActive(false);

		new SimulationMgr$264(null, "264").execute(app, null);
		assertTrue(model.isActive());
		assertNotNull(model.getQuote());

		PdfModel pdf = tab.panel().model();
		pdf.setDistribution(new double[] { 1, 1, 1, 1, 1, 1, 1, 1 });
		new SimulationMgr$265(null, "265").execute(app, null);
		double[] shaped = pdf.distribution();
		assertTrue(shaped[0] > shaped[7]);
	}
}
