/*
 * Panel for one underlying contract, with a header panel on top and two tabs: volatility curves
 * and a dividend chart. The constructor looks up the contract's node in the hierarchy tree to seed
 * the dividend chart with its dividends and interest rates. It also hooks listeners onto the
 * volatility panel and its model. A tab change recolors every tab, and when the dividend tab is
 * selected it reloads that contract's chart type from ModelControls. onClosing drops both panels
 * and the tab pane, and of the update methods only updateInterest checks for that.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Bar2;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.DividendDataset;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.model.control.HeaderPanelModel;
import com.ib.nia.omed.model.control.ModelControls;
import com.ib.nia.omed.model.control.ModelSelectionListener;
import com.ib.nia.omed.model.hierarchy.UnderlyingNode;
import com.ib.nia.omed.view.HeaderPanel;
import com.ib.nia.omed.view.seriesnav.DividendChartPanel;
import com.ib.nia.refstore.ChannelType;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.data.general.DatasetChangeEvent;

public class VolTabbedPanel extends JPanel implements ChangeListener {
	
	/**
	 * These constants equal tab indexes: volatility is added first and dividend second.
	 */
	public static final short SHOW_VOLATILITY_TAB = 0;
	public static final short SHOW_DIVIDEND_TAB   = 1;

	private VolCurvePanel2 volPanel = null;
	private DividendChartPanel dividendPanel = null;
	
	private JTabbedPane tabs = new JTabbedPane();
	private HeaderPanel headerPanel = null;
	
	private ChartListener modelListener = new ModeChangeListener(this);
	private ModelSelectionListener dataListener = new ModelSelectionHandler(this);
	private final ContractID contractId;
	
	public VolTabbedPanel(String title, ContractID contractId) {
		super(new BorderLayout());
		this.contractId = contractId;

		volPanel = new VolCurvePanel2(title, contractId);
		
		ModelControls controls = ModelControls.getInstance();
		// The node must exist for this contract, because getDividends is called on it without a
		// null check.
		UnderlyingNode node = controls.getHierarchyModel().getTree().findUnderlying(contractId);
		DividendSeries series = node.getDividends();
		dividendPanel = new DividendChartPanel(
			title,
			series != null ? series : new DividendSeries(contractId),
			controls.getChartType(contractId),
			node.getInterestRates());
		dividendPanel.initialize();
		
		headerPanel = new HeaderPanel(this.contractId);
		// The header's initial visibility comes from the volatility panel's current model.
		headerPanel.setVisible(volPanel.getModel().isHeaderVisible());
		volPanel.getModel().addListener(modelListener);
		volPanel.addListener(dataListener);
		
		add(tabs, BorderLayout.CENTER);
		add(headerPanel, BorderLayout.NORTH);
		
		tabs.add(AppContext.getInstance().getResources().getString("Volatility"), volPanel);
		tabs.add(AppContext.getInstance().getResources().getString("Dividend"), dividendPanel);
		// The first tab starts selected, so it gets the selected color, and the loop gives every
		// later tab the unselected color.
		tabs.setBackgroundAt(SHOW_VOLATILITY_TAB, UIManager.getColor("TabbedPane.selectedBackground"));
		for (int i_tab = 1, count = tabs.getTabCount(); i_tab < count; i_tab++) {
			tabs.setBackgroundAt(i_tab, UIManager.getColor("TabbedPane.unselectedBackground"));	
		}
		tabs.addChangeListener(this);
	}
		
	
	public VolCurvePanel2 getVolPanel() {
		return volPanel;
	}
	
	
	@Override
	public void stateChanged(ChangeEvent event) {
		int tabIndex = tabs.getSelectedIndex();
		// Every tab is recolored, so only the selected index shows the selected background.
		for (int i = 0, count = tabs.getTabCount(); i < count; ++i) {
			tabs.setBackgroundAt(
				i,
				(tabIndex == i 
					? UIManager.getColor("TabbedPane.selectedBackground")
					: UIManager.getColor("TabbedPane.unselectedBackground")));	
		}
		
		ChannelType chartType = null;
		// The volatility tab needs no refresh; any other index, such as -1 when nothing is
		// selected, falls through the switch without action.
		switch (tabIndex) {
			case SHOW_VOLATILITY_TAB: // Volatility Tab
				return; // NOTE : Exit from Function
				
			case SHOW_DIVIDEND_TAB: // Present Dividend Tab
				chartType = ModelControls.getInstance().getChartType(contractId);
				dividendPanel.setChartType(chartType);			
				break;
		}
	}
	
	
	public void refreshVolPanel() {
		volPanel.refresh();
	}
	
	
	public void onClosing() {
		dividendPanel = null;
		volPanel = null;
		tabs.removeChangeListener(this);
		tabs = null;
	}
	
	
	public void updateDividend(DividendSeries dividends, ChannelType type) {
		DividendDataset dataset = dividendPanel.getDataset();
		dataset.update(dividends, type);
		// The plot is told its data changed so the chart redraws; the event carries no dataset.
		dividendPanel.getChart().getPlot().datasetChanged(
		new DatasetChangeEvent(
			dividendPanel.getChart().getPlot(),
			null));
	}
	
	
	public void updateDividendRef(ChannelType chartType) {
		dividendPanel.setChartType(chartType);
	}
	
	
	public void updateInterest(Bar2 interestSeries) {
		if (dividendPanel == null)
			return;
		
		// A null dividend panel after onClosing makes this a no-op.
		dividendPanel.setInterestRates(interestSeries);
	}

	
	public void selectTab(int index) {
		tabs.setSelectedIndex(index);
	}


	
	public void setContract(ContractID contractId2) {
		HeaderPanelModel headerPanelModel = getHeaderPanel().getModel();
		// The contract is left unchanged when the header has no model.
		if ( headerPanelModel == null )
			return;
		
		headerPanelModel.setContract(contractId2);
	}
	
	
	public HeaderPanel getHeaderPanel() {
		return headerPanel;
	}
}
