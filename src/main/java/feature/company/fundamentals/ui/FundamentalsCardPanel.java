package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.FundamentalsEvent;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.ModelChangeListener;
import feature.company.fundamentals.types.FundamentalsType;

import jutils.Log;

/**
 * A card of the fundamentals window that shows the data of one kind: while active it asks the
 * model for the data and shows it as it arrives; while refreshing it shows the loading text.
 */
class FundamentalsCardPanel extends JPanel {

    private final FundamentalsController controller;
    private final FundamentalsType type;
    private final JEditorPane pane = new JEditorPane("text/html", "");
    private final ModelChangeListener listener = new ModelChangeListener() {
        @Override
        public void modelChanged(FundamentalsEvent event) {
            if (active && (event.getId() == type.getEventId() || event.getId() == FundamentalsModel.CONTRACT_CHANGED)) {
                Log.invoke(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    };
    private boolean active;
    private boolean refreshing;

    FundamentalsCardPanel(FundamentalsController controller, FundamentalsType type) {
        super(new BorderLayout());
        this.controller = controller;
        this.type = type;
        pane.setEditable(false);
        add(new JScrollPane(pane), BorderLayout.CENTER);
        controller.getModel().addChangeListener(listener);
    }

    FundamentalsController getController() {
        return controller;
    }

    FundamentalsType getType() {
        return type;
    }

    JEditorPane getPane() {
        return pane;
    }

    public boolean isActive() {
        return active;
    }

    /** An active card asks for its data and shows it. */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            refresh();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        refresh();
    }

    /** Shows the data of the kind, asking for it when the model has none yet. */
    public void refresh() {
        FundamentalsModel model = controller.getModel();
        HtmlTable table = new HtmlTable(FundamentalsPanel.getDefaultTextStyle());
        String data = model.getData(type, null);
        if (data == null || refreshing) {
            if (data == null && model.hasContract() && !model.isRequestPending(type, null)) {
                model.requestData(type, null);
            }
            TextFormatter.writeLoading(table);
        } else {
            table.appendRaw(data);
        }
        pane.setText(table.toString());
    }

    public void destroy() {
        active = false;
        controller.getModel().removeChangeListener(listener);
    }
}
