package veldaren.newpage;

import jclient.PositionModel;

/**
 * The layout model of the new page panel: once attached, it gives the columns of the page's
 * layout store, which the page keeps when the dialog is applied.
 */
class ContentColumn {
    final NewPagePanel panel;
    private PositionModel columns;

    ContentColumn(NewPagePanel panel) {
        this.panel = panel;
    }

    /** Binds the model to the layout store the panel has now. */
    static void attach(ContentColumn model) {
        model.columns = NewPagePanel.getLayoutStore(model.panel);
    }

    /** The columns of the attached layout store, or null while the model is not attached. */
    static Object read(ContentColumn model) {
        return model.columns;
    }
}
