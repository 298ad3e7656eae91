package jclient.popup;

import javax.swing.JRadioButtonMenuItem;

import jclient.ClientApp;

import jcolumn.Column;

import pelbetec.selection.Context;

import belvalio.DisplayType;

import trader.common.tag.TagDescription;

/**
 * A choice of how rate columns show their rates. Choosing it stores its display type in the
 * client settings; it is shown only for rate columns and checked while its type is the setting.
 */
public class RateDisplayItem extends JRadioButtonMenuItem {

    private final ClientApp app;
    private final DisplayType displayType;
    private final Context context;

    public RateDisplayItem(TagDescription tag, DisplayType displayType, Context context) {
        this(tag, ClientApp.getInstance(), displayType, context);
    }

    public RateDisplayItem(TagDescription tag, ClientApp app, DisplayType displayType, Context context) {
        super(tag.getText());
        this.app = app;
        this.displayType = displayType;
        this.context = context;
        setName(tag.getText());
        addActionListener(e -> this.app.getSettings().setRateDisplayType(this.displayType));
    }

    /**
     * Shows the item for rate columns, checked while its type is the current setting.
     */
    public void update(Column column) {
        boolean rate = RateColumnSupport.isRateColumn(column);
        setVisible(rate);
        if (rate) {
            setSelected(app.getSettings().getRateDisplayType() == displayType);
        }
    }

    /**
     * @return the item's text
     */
    public String getItemText() {
        return getText();
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public Context getContext() {
        return context;
    }
}
