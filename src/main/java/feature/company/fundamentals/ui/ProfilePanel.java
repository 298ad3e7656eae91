package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.FundamentalsEvent;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.ModelChangeListener;

/**
 * Keeps the company info of the fundamentals window's contract asked for: when the contract
 * changes, the model is asked for its company info (name and prices of the window's heading).
 */
class ProfilePanel {

    private final FundamentalsModel model;
    private final ModelChangeListener listener = new ModelChangeListener() {
        @Override
        public void modelChanged(FundamentalsEvent event) {
            if (event.getId() == FundamentalsModel.CONTRACT_CHANGED && model.hasContract()
                    && model.getContract().getCompanyInfo() == null) {
                model.requestCompanyInfo();
            }
        }
    };

    ProfilePanel(FundamentalsController controller, FundamentalsModel model) {
        this.model = model;
        model.addChangeListener(listener);
    }

    void destroy() {
        model.removeChangeListener(listener);
    }
}
