package feature.company.fundamentals.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsEvent;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.ModelChangeListener;

import jutils.Log;

/**
 * The symbol of the fundamentals window's contract at the head of the window; it follows the
 * contract the model shows.
 */
class QuotePanel extends JPanel {

    private final FundamentalsModel model;
    private final JLabel symbolLabel = new JLabel();
    private final ModelChangeListener listener = new ModelChangeListener() {
        @Override
        public void modelChanged(FundamentalsEvent event) {
            if (event.getId() == FundamentalsModel.CONTRACT_CHANGED) {
                Log.invoke(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
            }
        }
    };

    QuotePanel(FundamentalsModel model) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.model = model;
        setOpaque(false);
        add(symbolLabel);
        model.addChangeListener(listener);
        update();
    }

    private void update() {
        symbolLabel.setText(model.hasContract() ? model.getSymbol() : "");
    }

    void destroy() {
        model.removeChangeListener(listener);
    }
}
