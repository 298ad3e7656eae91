package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.ModelPosition;
import jclient.PositionModel;
import jfix.SecurityType;

class ModelSetupTableTest {

    @Test
    void selectingAModelRowEnablesItsInvestmentsAndAnItemStartsOne() throws Exception {
        ClientApp.create().register(belvalio.Settings.class, new belvalio.Settings());
        SwingUtilities.invokeAndWait(() -> {
            PositionModel model = new PositionModel();
            model.addRow(new ModelPosition(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD")));
            PortfolioMainPanel panel = new PortfolioMainPanel();
            PortfolioMainPanel$ModelSetupTable table = new PortfolioMainPanel$ModelSetupTable(panel, model);
            ModelPopupMenu menu = PortfolioMainPanel.modelSetupMenu(panel);
            assertFalse(menu.item(PortfolioPageModelsSupport$InvestmentType.SingleDivest).isEnabled());

            table.getSelectionModel().setSelectionInterval(0, 0);
            assertTrue(menu.item(PortfolioPageModelsSupport$InvestmentType.SingleDivest).isEnabled());

            menu.item(PortfolioPageModelsSupport$InvestmentType.Reallocate).doClick();
            assertEquals(PortfolioPageType.ReAllocationPage, panel.getPage());
            assertEquals(PortfolioPageModelsSupport$InvestmentType.Reallocate, panel.getInvestmentType());
            assertTrue(panel.getInvestmentModel() == table.getSelectdRow());

            table.getSelectionModel().clearSelection();
            assertFalse(menu.item(PortfolioPageModelsSupport$InvestmentType.SingleDivest).isEnabled());
        });
    }
}
