package feature.layoutlib;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jutils.WatermarkTextField;
import jutils.Log;

import scanner.sidecar.vehicle.CrossButton;

import trader.action.ActionBase;
import trader.common.ContractModel;
import trader.common.qfilter.QuickFilterAction;
import trader.common.qfilter.QuickFilterField;

/**
 * A quick-filter search field for the layout browser. The constructor wraps a watermark text field
 * built on SearchFieldDocument and draws a rounded SearchFieldBorder around it. It then attaches
 * filter, key and focus listeners, each of which is given this field and the host. The fill colour
 * switches between an active and an idle shade depending on content and focus. refreshColors lets
 * the other classes in the package request that change, since updateColors is private.
 */
class LayoutSearchField extends QuickFilterField
{
    final LayoutBrowser host;

    @Override
    public JTextField getTextField() {
        return super.getTextField();
    }

    public LayoutSearchField(LayoutBrowser aHost, String aPlaceholder) {
        super(new WatermarkTextField(new SearchFieldDocument(32,
                true, true, true, aHost), aPlaceholder,
            12
        ), aPlaceholder);

        this.host = aHost;
        // Colours are applied once at construction; after that they change only when refreshColors
        // is called.
        updateColors();

        setBorder(new SearchFieldBorder(this, Color.GRAY.darker(), Color.GRAY,
                12, 1f, aHost));

        getTextField().setBorder(BorderFactory.createEmptyBorder(3, 2, 3, 0));

        addFilterListener(new SearchTextListener(this, aHost));
        addFilterListener(new ClearedFilterListener(this, aHost));

        getTextField().addKeyListener(new SearchKeyListener(this, aHost));
        getTextField().addFocusListener(new SearchFocusListener(this, aHost));

        twslaunch.veldaren.effect.FieldEffects.install(getTextField(), LayoutBrowser.getFieldEffect());
        getTextField().putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);

        setInactiveColor(LayoutBrowser.getFieldColor());
        setHintColor(Color.LIGHT_GRAY);
        getTextField().setForeground(Color.WHITE);
    }

    private void updateColors() {
        Color fillColor;

        // The active colour is used when the field holds text or has focus; only an empty,
        // unfocused field gets the idle colour.
        if (Log.hasText(getFilterText())) {
            fillColor = LayoutBrowser.getActiveFieldColor();
        } else if (getTextField().hasFocus()) {
            fillColor = LayoutBrowser.getActiveFieldColor();
        } else {
            fillColor = LayoutBrowser.getFieldColor();
        }

        // The same colour goes onto the field panel, the fill, the text field and the content
        // panel, so no surface shows a different shade.
        setBackground(fillColor);
        setFillColor(fillColor);
        getTextField().setBackground(fillColor);
        getContentPanel().setBackground(fillColor);
    }

    @Override
    protected JComponent createTrailingComponent() {
        // The trailing cross button clears the search. It is also handed to a document listener on
        // the text field, so changes to the text reach the button.
        CrossButton searchButton = new CrossButton();
        searchButton.setOpaque(false);
        searchButton.addActionListener(new ClearSearchListener(this));
        searchButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        getTextField().getDocument().addDocumentListener(new FilterDocumentListener(this, searchButton));
        return searchButton;
    }

    @Override
    protected ActionBase createFilterAction() {
        // Filtering goes through a QuickFilterAction bound to this field and the QUICK_FILTER
        // model.
        return new QuickFilterAction(this, ContractModel.QUICK_FILTER);
    }

    static void refreshColors(LayoutSearchField aField) {
        aField.updateColors();
    }
}
