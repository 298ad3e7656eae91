/*
 * Selector beside the fundamentals chart: four check boxes choose which entry types to plot and a
 * combo chooses the period. setSummary copies the logic's current choices into these controls. All
 * controls share selectionListener, and applySelection writes the checked types and the chosen
 * period back to the FundamentalsLogic. setSummary must run before applySelection, since
 * applySelection reads the summary field.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FinancialSummaryChartPeriod;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import cybezo.financials.CompanyFinancialsEntryType;

import trader.common.ComponentFactory;

public class FinancialSummaryChartPanel extends JPanel {
	/**
	 * Declared before the check box fields because createCheckBox, which their initializers call,
	 * puts into this map and reads selectionListener; moved below them, both would still be null
	 * at that point.
	 */
	private final Map<CompanyFinancialsEntryType, EntryTypeCheckBox> checkBoxesByType = new HashMap<CompanyFinancialsEntryType, EntryTypeCheckBox>();
	private final ActionListener selectionListener = new ChartActionListener(this);
	private final EntryTypeCheckBox stockPriceBox = createCheckBox(CompanyFinancialsEntryType.STOCK_PRICE);
	private final EntryTypeCheckBox epsBox = createCheckBox(CompanyFinancialsEntryType.EPS);
	private final EntryTypeCheckBox dividendBox = createCheckBox(CompanyFinancialsEntryType.DIVIDEND);
	private final EntryTypeCheckBox revenueBox = createCheckBox(CompanyFinancialsEntryType.REVENUE);
	/**
	 * Period combo; its action events go to the same listener as the check boxes.
	 */
	private final FinancialSummaryPeriodCombo periodBox = new FinancialSummaryPeriodCombo(null);
	private FundamentalsLogic summary;

	public FinancialSummaryChartPanel() {
		setLayout(new BorderLayout());
		setOpaque(false);
		Component content = (Component) ComponentFactory.createGrid(2,
			stockPriceBox, ComponentFactory.createSpacer(),
			revenueBox, ComponentFactory.createSpacer(),
			epsBox, ComponentFactory.createSpacer(),
			dividendBox, ComponentFactory.createSpacer(),
			periodBox);
		content = ComponentFactory.wrapPanel(content);
		add(content, BorderLayout.CENTER);
		periodBox.addActionListener(selectionListener);
	}

	/**
	 * Registers the box by entry type so its selection can be read and set per type.
	 */
	private EntryTypeCheckBox createCheckBox(CompanyFinancialsEntryType type) {
		EntryTypeCheckBox box = new EntryTypeCheckBox(type, null);
		box.addActionListener(selectionListener);
		checkBoxesByType.put(type, box);
		return box;
	}

	private void applySelection() {
		boolean z = HtmlTable.isCompatMode();
		List<CompanyFinancialsEntryType> entryTypes = new ArrayList<CompanyFinancialsEntryType>();
		// This is HashMap iteration order, so the resulting type list does not follow the
		// on-screen order.
		for (Map.Entry<CompanyFinancialsEntryType, EntryTypeCheckBox> entry : checkBoxesByType.entrySet()) {
			if (!z) {
				return;
			}
			EntryTypeCheckBox box = entry.getValue();
			boolean selected = box.isSelected();
			if (z && selected) {
				CompanyFinancialsEntryType entryType = entry.getKey();
				entryTypes.add(entryType);
			}
			if (!z) {
				break;
			}
		}
		// summary must already be set here, or this call throws a NullPointerException.
		summary.setSelectedTypes(entryTypes);
		Object selected = periodBox.getSelectedItem();
		FinancialSummaryChartPeriod period = (FinancialSummaryChartPeriod) selected;
		summary.setSelectedPeriod(period);
	}

	/**
	 * setSelected on a check box fires no action event, but the combo's setSelectedItem does
	 * notify its action listeners, so selectionListener runs once here with summary already
	 * assigned.
	 */
	public void setSummary(FundamentalsLogic logic) {
		summary = logic;
		List<CompanyFinancialsEntryType> entryTypes = summary.getSelectedTypes();
		boolean z = HtmlTable.isNotCompatMode();
		for (Map.Entry<CompanyFinancialsEntryType, EntryTypeCheckBox> entry : checkBoxesByType.entrySet()) {
			EntryTypeCheckBox box = entry.getValue();
			CompanyFinancialsEntryType entryType = entry.getKey();
			boolean selected = entryTypes.contains(entryType);
			box.setSelected(selected);
			if (z) {
				return;
			}
			if (z) {
				break;
			}
		}
		Object selectedPeriod = summary.getSelectedPeriod();
		periodBox.setSelectedItem(selectedPeriod);
	}

	/**
	 * Package-level entry to the private applySelection, for code that holds a panel reference.
	 */
	static void applySelection(FinancialSummaryChartPanel panel) {
		panel.applySelection();
	}
}
