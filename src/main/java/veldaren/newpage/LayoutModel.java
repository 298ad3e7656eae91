package veldaren.newpage;

import feature.clearing.AccountSink;
import feature.clearing.ClearingHost;

import jalrotor.def.AccountSpec;

import jclient.PositionModel;

import norrivio.attribs.Clearing;

/**
 * The layout model of the new page panel: the clearings its chooser offers, and, once attached,
 * the columns of the page's layout store, which the page keeps when the dialog is applied.
 */
class LayoutModel extends ClearingHost implements AccountSink {
    private static final long serialVersionUID = 1L;

    final NewPagePanel panel;
    private PositionModel columns;
    /** The account of the clearing picked in the chooser, or null. */
    private String pickedAccount;

    LayoutModel(NewPagePanel panel) {
        super(null);
        this.panel = panel;
    }

    /** Binds the model to the layout store the panel has now. */
    static void attach(LayoutModel model) {
        model.columns = NewPagePanel.getLayoutStore(model.panel);
    }

    /** The columns of the attached layout store, or null while the model is not attached. */
    static Object read(LayoutModel model) {
        return model.columns;
    }

    @Override
    public void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec, String selectedItem,
            String accountId, boolean force) {
        pickedAccount = accountId;
    }
}
