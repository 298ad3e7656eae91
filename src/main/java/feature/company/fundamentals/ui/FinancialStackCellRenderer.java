/*
 * Renders one financial period as a vertical stack on a dark background: a period header, then
 * revenue, EPS and dividend values, each paired with a title or a blank spacer. A GridRowBuilder
 * lays the stack out using two GridBag constraint sets, one for the title side and one for the
 * value side. The overridden factory methods give every styled and value label the bold font. The
 * base class's value handling is reused unchanged, including usability colors, formatting, units
 * and tooltip asterisks. The period header and estimated dividends get a tooltip icon whose
 * FinancialSummaryTooltipType is stored as a client property for the base class's mouse lookup.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import cybezo.financials.CompanyFinancialSource;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.DividendValue;
import cybezo.financials.FinancialValue;

import veldaren.IconLabel;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

public class FinancialStackCellRenderer extends FinancialCellRenderer {
	/**
	 * The dark text color serves as this cell's background, which is why usable values are drawn
	 * white.
	 */
	@Override
	protected Color getRowBackground() {
		return darkTextColor;
	}

	/**
	 * Adds slots in order: title slot, period header, then a title or spacer and a value for each
	 * figure; title slots carry text only in compat mode with showTitle set, or showSubtitle for
	 * the first slot.
	 */
	@Override
	protected Component createContent(boolean showTitle, boolean showSubtitle) {
		boolean z = HtmlTable.isCompatMode();
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		// The title side gets a tenth of the spare width against the value side's full weight, so
		// values take up extra room; the 2-pixel left inset keeps titles off the cell edge.
		GridBagConstraints headerConstraints = new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 0), 0, 0);
		GridBagConstraints valueConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		veldaren.plaf.GridRowBuilder layout = new veldaren.plaf.GridRowBuilder(panel, headerConstraints, valueConstraints);
		if (z && showSubtitle) {
			String text = TagType.PERIOD.getText();
			Component quarterDate = createHeaderLabel(text, 2);
			layout.add(quarterDate);
		} else {
			Component quarterDate = createEmptyLabel();
			layout.add(quarterDate);
		}
		String period = row.getLabel();
		Component periodLabel = createHeaderLabel(period, 4);
		FinancialValue revenueValue = financials.getValue(row, CompanyFinancialsEntryType.REVENUE);
		// Tooltip precedence: a fiscal period change overrides any currency tooltip, and null
		// means the header gets no icon.
		FinancialSummaryTooltipType tooltipType = null;
		boolean hasRevenue = FinancialValue.hasValue(revenueValue);
		// In compat mode, a revenue value that financials.shouldShow rejects is treated as absent.
		if (z && hasRevenue) {
			hasRevenue = financials.shouldShow(revenueValue);
		}
		if (hasRevenue) {
			// In compat mode, revenue from any source other than REUTERS is flagged as a currency
			// mismatch; otherwise the tooltip reports whether currency conversion succeeded.
			if (z && revenueValue.getSource() != CompanyFinancialSource.REUTERS) {
				tooltipType = FinancialSummaryTooltipType.CURRENCY_MISMATCH;
			} else {
				boolean conversionFailed = revenueValue.isConversionFailed();
				tooltipType = conversionFailed ? FinancialSummaryTooltipType.CURRENCY_CONVERSION_ERROR
						: FinancialSummaryTooltipType.CURRENCY_CONVERSION;
			}
		}
		boolean fiscalPeriodChange = row.isFiscalPeriodChange();
		if (fiscalPeriodChange) {
			tooltipType = FinancialSummaryTooltipType.FISCAL_PERIOD_CHANGE;
		}
		if (tooltipType != null) {
			IconSource iconSource = IconCatalog.TOOLTIP_ICON;
			periodLabel = wrapWithTooltipIcon(periodLabel, iconSource, tooltipType);
		}
		layout.add(periodLabel);
		if (z && showTitle) {
			String revenueLabelText = TagType.REVENUE.getText();
			Component revenueLabel = createStyledLabel(revenueLabelText, 2);
			layout.add(revenueLabel);
		} else {
			Component revenueSpacer = createEmptyLabel();
			layout.add(revenueSpacer);
		}
		// Values use alignment 4, SwingConstants.RIGHT, while titles use 2, SwingConstants.LEFT.
		Component revenueValueComponent = createTooltipValueCell(row, revenueValue, 4, FinancialSummaryTooltipType.REVENUE);
		layout.add(revenueValueComponent);
		if (z) {
			if (showTitle) {
				String epsLabelText = TagType.EPS.getText();
				Component epsLabelComponent = createStyledLabel(epsLabelText, 2);
				layout.add(epsLabelComponent);
			} else {
				Component epsSpacer = createEmptyLabel();
				layout.add(epsSpacer);
			}
		}
		FinancialValue epsValue = financials.getValue(row, CompanyFinancialsEntryType.EPS);
		Component epsValueComponent = createValueCell(row, epsValue, 4);
		layout.add(epsValueComponent);
		if (z) {
			if (showTitle) {
				String dividendLabelText = TagType.DIVIDEND.getText();
				Component dividendLabelComponent = createStyledLabel(dividendLabelText, 2);
				layout.add(dividendLabelComponent);
			} else {
				Component dividendSpacer = createEmptyLabel();
				layout.add(dividendSpacer);
			}
		}
		Component dividendComponent = this;
		if (z) {
			FinancialValue dividendValue = financials.getValue(row, CompanyFinancialsEntryType.DIVIDEND);
			// Only a real DividendValue gets estimate styling: estimates are bold italic with a
			// tooltip icon and reported ones are bold; this path returns as soon as the value is
			// added.
			if (dividendValue != FinancialValue.MISSING && dividendValue instanceof DividendValue) {
				DividendValue dividend = (DividendValue) dividendValue;
				boolean estimate = dividend.isEstimate();
				Font dividendFont = estimate ? getItalicFont() : getBoldFont();
				Component dividendValueComponent = createValueLabel(row, dividendValue, 4, FinancialSummaryTooltipType.DIVIDENDS, dividendFont);
				if (estimate) {
					Component dividendTipContainer = wrapWithTooltipIcon(dividendValueComponent, IconCatalog.TOOLTIP_ICON, FinancialSummaryTooltipType.DIVIDENDS);
					layout.add(dividendTipContainer);
				} else {
					layout.add(dividendValueComponent);
				}
				return panel;
			}
			// With no dividend figure, the slot shows the lowercased not-available text in bold,
			// colored by whether the missing value counts as usable.
			dividendComponent = createLabelWithFont(4, getBoldFont(), isUsableValue(row, dividendValue));
		}
		layout.add((JLabel) dividendComponent);
		return panel;
	}

	/**
	 * reset clears the border before every cell, so the padding is set again each time after the
	 * content is built.
	 */
	@Override
	public void setFinancials(cybezo.financials.CompanyFinancials financials, cybezo.financials.FinancialRow logic, boolean includeLabels, boolean includeIcons) {
		super.setFinancials(financials, logic, includeLabels, includeIcons);
		Border paddingBorder = BorderFactory.createEmptyBorder(2, 2, 2, 5);
		setBorder(paddingBorder);
	}

	/**
	 * Forces bold on every styled label, including the revenue, EPS and dividend titles.
	 */
	@Override
	protected Component createStyledLabel(String content, int alignment) {
		Component component = super.createStyledLabel(content, alignment);
		component.setFont(getBoldFont());
		return component;
	}

	/**
	 * Both value factories go through createValueLabel with the bold font rather than getFont().
	 */
	@Override
	protected Component createValueCell(cybezo.financials.FinancialRow row, cybezo.financials.FinancialValue value, int alignment) {
		Font boldFont = getBoldFont();
		return createValueLabel(row, value, alignment, FinancialSummaryTooltipType.NULL, boldFont);
	}

	@Override
	protected Component createTooltipValueCell(cybezo.financials.FinancialRow row, cybezo.financials.FinancialValue value, int alignment, FinancialSummaryTooltipType tooltipType) {
		Font boldFont = getBoldFont();
		return createValueLabel(row, value, alignment, tooltipType, boldFont);
	}

	/**
	 * With RIGHT_TO_LEFT orientation, the horizontal BoxLayout places the icon, added first, at
	 * the right end after the content. Both the wrapper and the icon carry the tooltip type, so
	 * whichever one is found under the mouse gives it.
	 */
	private Component wrapWithTooltipIcon(Component content, IconSource icon, FinancialSummaryTooltipType type) {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		BoxLayout layout = new BoxLayout(panel, BoxLayout.LINE_AXIS);
		panel.setLayout(layout);
		ComponentOrientation orientation = ComponentOrientation.RIGHT_TO_LEFT;
		panel.setComponentOrientation(orientation);
		IconLabel label = new IconLabel(icon);
		panel.add(label);
		panel.add(content);
		panel.putClientProperty("tooltip_property_name", type);
		label.putClientProperty("tooltip_property_name", type);
		return panel;
	}
}
