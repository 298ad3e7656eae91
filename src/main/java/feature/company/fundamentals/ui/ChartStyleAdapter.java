/*
 * Supplies the chart appearance for a FinancialSummaryPanel: black text, no borders and no market
 * data buttons. Whether the chart is active, and its key, come from the panel's current contract.
 * When the message view changes, the panel is laid out again.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;

import javax.swing.border.Border;

import feature.mdbuttons.MarketDataButtons;
import jclient.Instrument2;
import veldaren.chart.ChartAppearance;

class ChartStyleAdapter implements ChartAppearance {
	final FinancialSummaryPanel panel;

	ChartStyleAdapter(FinancialSummaryPanel financialSummaryTab) {
		this.panel = financialSummaryTab;
	}

		@Override
		public boolean isActive() {
        	// When isNotCompatMode() is true the chart is active only for an undefined contract;
        	// otherwise only for a defined one.
        	boolean isNotCompatEnabled = HtmlTable.isNotCompatMode();
        	Instrument2 contract = FinancialSummaryPanel.getContractHolder(panel).getContract();
        	boolean undefined = Instrument2.isUndefined(contract);
            if(isNotCompatEnabled) {
            	return undefined;
            }
            return !undefined;
        
        }

        @Override
        public Object getKey() {
            // The contract is read from the panel on every call, so the key follows the panel's
            // current contract.
            return FinancialSummaryPanel.getContractHolder(panel).getContract().uniqueKey();
        }

        @Override
        public Color getTextColor() {
            return Color.BLACK;
        }

        @Override
        public boolean isBordered() {
            return false;
        }

        @Override
        public Border getBorder() {
            return null;
        }

        @Override
        public Border getInnerBorder() {
            return null;
        }

        @Override
        public Border getOuterBorder() {
            return null;
        }

        @Override
        public MarketDataButtons getButtons() {
            return null;
        }

        @Override
        public void onMessageViewChanged() {
            // Revalidates before repainting, so the layout for the new message view is recomputed
            // before drawing.
            panel.revalidate();
            panel.repaint();
        }
    }
