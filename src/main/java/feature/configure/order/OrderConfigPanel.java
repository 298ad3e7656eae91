/*
 * Builds and drives a Swing page for editing order defaults. applyOrderDefault rebuilds the page
 * from an OrderDefault's visibility settings and loads its values into widgets that live for the
 * life of the panel. saveToOrderDefault writes the widget values back, and for most values marks
 * the matching visibility entry as changed when the new value differs from the old one. Shared
 * state is visibleCount (rows shown, reset on each rebuild) and the changed flag, which listeners
 * set through markChanged and refreshDisplay reads to decide on the unit warning. Package-level
 * static accessors let those listener classes reach private fields.
 */
package feature.configure.order;

import static jclient.PriceType.ASK;
import static jclient.PriceType.BID;
import static jclient.PriceType.BIDASK_MIDPOINT;
import static jclient.PriceType.LAST;
import static jclient.PriceType.LIMIT;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

import feature.integratedticket.orderentry.TypeComboBox;
import feature.messages.MessageKeys;
import feature.selector.FeatureFlags;

import jclient.ClientApp;
import jclient.PriceType;

import jfix.SecurityType;

import pelbetec.order.HotkeyUtil;
import pelbetec.order.UnitCombo;

import ji18n.Language;

import jibtypes.OrderType;

import belvalio.OdPrimaryOrder;
import belvalio.OdVisibility;
import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import veldaren.GapLayout;
import veldaren.NumericField;
import veldaren.OptionCombo;
import veldaren.QuantityField;
import veldaren.StyledLabel;
import veldaren.plaf.PlafColors;
import veldaren.plaf.SectionBorder;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.document.FlaggedDocument;
import trader.common.tag.TagDescription;
import trader.common.tag.TagNote;
import trader.common.tag.TagType;
import trader.configuration.gui.ConfigurationLabel;
import trader.order.ExportablePosition;
import trader.order.Unit;
import trader.order.OrderBinder;
import trader.order.entry.BoxPanel;

/**
 * Builds its layout on each applyOrderDefault and not in the constructor, so an empty panel shows
 * nothing until a default is applied.
 */
public class OrderConfigPanel extends JPanel implements OrderDefaultsView, PresetPage {
    
    /**
     * Top-level reverse check, saved to the primary order's reverse flag; applyOrderDefault forces
     * it on when the default does not support reverse.
     */
    private final JCheckBox reverseCheck = TagType.REVERSE.createCheckBox();
    
    /**
     * Shown in place of reverseCheck when the default does not support reverse.
     */
    private final TagNote reverseNote = new TagNote("Reverse_For_Sell_Orders_note");
    /**
     * Items are replaced per security type by refreshTypeCombo; its selection decides which price
     * combos refreshDisplay enables.
     */
    private final OptionCombo primaryTypeCombo = new TypeComboBox();
    /**
     * Loaded and saved only while isSecondaryEnabled holds for the default.
     */
    private final OptionCombo secondaryTypeCombo = new TypeComboBox(OrderType.SECONDARY_TYPES.toArray());
   
    /**
     * Offers market-based prices only, without LIMIT; refreshDisplay enables it from the selected
     * type's supportsPrimaryPrice.
     */
    private final PriceCombo primaryPriceCombo = new PriceCombo(
            4061,
            TagType.PRIMARY_PRICE,
            new PriceType[]{BID, ASK, LAST, BIDASK_MIDPOINT}, this
    );
    
    /**
     * Same choices as the primary combo with LIMIT added first.
     */
    private final PriceCombo secondaryPriceCombo = new PriceCombo(
            4062,
            TagType.SECONDARY_PRICE,
            new PriceType[]{LIMIT, BID, ASK, LAST, BIDASK_MIDPOINT}, this
    );
    
    /**
     * Adds both LIMIT and STOP; refreshDisplay enables it only for the two tertiary-priced types.
     */
    private final PriceCombo tertiaryPriceCombo = new PriceCombo(
            4063,
            TagType.TERTIARY_PRICE,
            new PriceType[]{LIMIT, PriceType.STOP, BID, ASK, LAST, BIDASK_MIDPOINT}, this
    );
    
    /**
     * Built with editable false, which only takes effect when the field's document is a
     * FlaggedDocument.
     */
    private final NumericField limitField = createPriceField(false);
    /**
     * Offers every price type from HotkeyUtil; enabled through OrderType.supportsUnitPrice.
     */
    private final PriceCombo primaryUnitCombo = new PriceCombo(4064, TagType.UNIT_PRICE, HotkeyUtil.ALL_PRICE_TYPES, this);
    /**
     * Number field of the UNIT_VALUE row; it is saved together with unitCombo's unit as one
     * ExportablePosition.
     */
    private final NumericField stopPriceField = getPriceField();
    private final UnitCombo unitCombo = new UnitCombo(Unit.INITIAL);
    private final PriceCombo limitPriceCombo = new PriceCombo(
            4065, TagType.LIMIT_PRICE, 
            new PriceType[]{BID, ASK, LAST, BIDASK_MIDPOINT}, this
    );
    /**
     * Hidden or shown only by refreshDisplay, together with the status message.
     */
    private final StyledLabel helpLabel = StyledLabel.withIcon(TagType.UNIT_WARNING.text(), IconCatalog.WARNING_ICON);
    /**
     * Taken from application settings when the panel is created; when it is null, refreshDisplay
     * does nothing at all.
     */
    private final ConfigurationLabel statusPanel = getSettings().configuration().orderDefaultsPage().statusLabel();
    /**
     * Field of the DISPLAY_VALUE row, saved into the ticket's display value.
     */
    private final NumericField stopPriceInput = getPriceField();
    /**
     * Placed only on the primary type row for WITH_MESSAGES securities, and only while the notice
     * is neither suppressed nor locked; it is loaded as the inverse of suppression.
     */
    private final JCheckBox messagesCheck = TagType.MESSAGES_OPTION.createCheckBox();
    private final StyledLabel messageLabel = StyledLabel.plain(TagType.MESSAGES_NOTE.text());
    /**
     * Set through markChanged by listeners and cleared at the end of each applyOrderDefault, so
     * loading alone never counts as a change.
     */
    private boolean changed;
    
    /**
     * The aux and selector combos start from the same AUX_TYPES item set.
     */
    private final OptionCombo auxTypeCombo = new OptionCombo(OrderType.AUX_TYPES.toArray());
    /**
     * Field of the AUX_VALUE row.
     */
    private final NumericField trailingField = getPriceField();
    private final OptionCombo selectorCombo = new OptionCombo(OrderType.AUX_TYPES.toArray());
    /**
     * Field of the SELECTOR_VALUE row.
     */
    private final NumericField limitInputField = getPriceField();
    /**
     * Initial and subsequent size fields are used only for security types without a face value;
     * otherwise the face value fields take their place.
     */
    private final MkSizeCheckField initialSizeField = new MkSizeCheckField(5);
    private final MkSizeCheckField subsequentSizeField = new MkSizeCheckField(5);
    private final NumericField quantityField = getPriceField();
    /**
     * Its document listener calls updateReverseState, so only a valid profit taker enables
     * reverseOrderCheck.
     */
    private final NumericField profitField = getPriceField();
    /**
     * Scale reverse-order check; isReverseSelected and addReverseListener refer to this check and
     * not to reverseCheck.
     */
    private final JCheckBox reverseOrderCheck = TagType.REVERSE_ORDER.createCheckBox();
    /**
     * Used in place of initialSizeField when the security type has a face value; its handler gets
     * this panel.
     */
    private final FaceValueField initialFaceValue = new FaceValueField(
            new TagDescription("Initial_Component_Face_Value"),
            new TagDescription("Initial_Component_Face_Value_Tip"), 
            new InitialSizeHandler(this)
        );
    private final FaceValueField subsequentFaceValue = new FaceValueField(
            new TagDescription("Subsequent_Component_Face_Value"),
            new TagDescription("Subsequent_Component_Face_Value_Tip"), 
            new SubsequentFaceValueListener(this)
        );
    /**
     * Items are set to OrderType.ADJUSTED_TYPES on every load; saving marks the adjusted type
     * visibility whenever the choice is not NONE.
     */
    private final OptionCombo adjustedTypeCombo = new TypeComboBox();
    private final PriceCombo adjustedOrderCombo = new PriceCombo(4066, TagType.ADJUSTED_ORDER_PRICE, HotkeyUtil.ALL_PRICE_TYPES, this);
    private final PriceCombo adjustedQuantityCombo = new PriceCombo(4067, TagType.ADJUSTED_QUANTITY_PRICE, HotkeyUtil.ALL_PRICE_TYPES, this);
    /**
     * Unlike the other combos this one offers PriceType.NONE as a choice.
     */
    private final PriceCombo adjustedTrailingCombo = new PriceCombo(
            4068, 
            TagType.ADJUSTED_TRAILING_PRICE, 
            new PriceType[]{
                    PriceType.STOP, BID, ASK, LAST, BIDASK_MIDPOINT, PriceType.NONE
            }, this
    );
    private final NumericField adjustedTrailingField = getPriceField();
    /**
     * Reused across rebuilds; buildScalePanel clears and refills it each time.
     */
    private final JPanel scalePanel = new JPanel();
    /**
     * Reused across rebuilds; buildStopPanel clears and refills it each time.
     */
    private final BoxPanel adjustedPanel = new BoxPanel(6);
    
    /**
     * Rows shown by the last rebuild; each whole scale or adjusted section counts as one, whatever
     * its number of rows.
     */
    private int visibleCount;
    
    OptionCombo getPrimaryCombo() {
        return primaryTypeCombo;
    }
    
    OptionCombo getSecondaryCombo() {
        return secondaryTypeCombo;
    }
    
    @Override
    public int getVisibleCount() {
        return visibleCount;
    }
    
    /**
     * Reads the scale section's reverse-order check, not the top-level reverse check.
     */
    boolean isReverseSelected() {
        return reverseOrderCheck.isSelected();
    }

    @Override
    public boolean isChanged() {
        return changed;
    }

    @Override
    public TagDescription getTitle() {
        return TagType.ORDER_DEFAULTS;
    }
    
    /**
     * Each call fetches the application instance again, so settings read here reflect its current
     * state.
     */
    private static ClientApp getSettings() {
        return ClientApp.instance();
    }

    /**
     * Listeners are attached once here; later rebuilds reuse the same components, so the listeners
     * stay attached.
     */
    public OrderConfigPanel() { 
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        addListeners();
    }
  
    /**
     * Application support is required first; then either the feature flag or an advanced default
     * enables it. A null od counts as not advanced.
     */
    static boolean isSecondaryEnabled(OrderDefault od) {
        if(!getSettings().isSecondaryTypeSupported()) {
            return false;
        }
        return getSettings().featureSet().isEnabled(FeatureFlags.SECONDARY_ORDER_TYPE)
                || (od != null && od.isAdvanced());
    }
    
    /**
     * Rebuilds the page in a fixed order: reverse, main rows, spacer, scale, adjusted stop, extra.
     * Both section builders run every time, but a section is added only when its conditions hold
     * and it has at least one row. For example, a sell default never shows the scale section, even
     * with visible scale rows.
     */
    private void buildLayout(final OrderDefault orderDefault, boolean isBuy) {
        
        // Runs on every apply, so old rows and the count must be cleared before rows are added
        // again.
        removeAll();
        visibleCount = 0;
        
        // Null only when reverse is supported but its check is hidden.
        final JPanel reversePanel = buildReversePanel(orderDefault);
        if(reversePanel != null) {
            add(reversePanel);
        }
        
        add(buildMainPanel(orderDefault));
        // Blank label used as vertical spacing after the main rows.
        add(new JLabel(" "));
        
        int scaleVisibleCount = buildScalePanel(orderDefault);   
        
        // Four conditions must all hold: buy side, scale flag or advanced default, reverse support
        // or a scale on the primary order, and at least one visible scale row.
        if(isBuy
                && (getSettings().featureSet().isEnabled(FeatureFlags.SCALE_FIELDS) || orderDefault.isAdvanced())
                && (orderDefault.supportsReverse() || orderDefault.primaryOrder().hasScale())
                && scaleVisibleCount > 0) {
            visibleCount ++;
            add(scalePanel);
        }

        int stopVisibleCount = buildStopPanel(orderDefault);

        // The panel is added and counted even when adjustedStopSettings hides it, so it can be
        // shown later without a rebuild.
        if((getSettings().featureSet().isEnabled(FeatureFlags.ADJUSTED_STOP_FIELDS) || orderDefault.isAdvanced())
                && Log.allowsAdjustedStop(orderDefault.primaryTypeCode())
                && stopVisibleCount > 0) {
            visibleCount++;
            add(adjustedPanel);
            adjustedPanel.setVisible(orderDefault.adjustedStopSettings().isShown());
        }

        // The extra rows add to visibleCount inside buildExtraPanel, only when this runs.
        if(orderDefault.hasExtraFields()) {
            add(buildExtraPanel(orderDefault));
        }
    }
    
    /**
     * A valid profit taker only enables the check and keeps its selection; an invalid one disables
     * it and clears the selection as well.
     */
    private void updateReverseState() {
         boolean c = Log.isValid(profitField.getValue());
         reverseOrderCheck.setEnabled(c);
         if(!c) {
             reverseOrderCheck.setSelected(c);
         }
    }

    /**
     * Each listener gets this panel and reaches its state through the static accessors below.
     */
    private void addListeners() {
        profitField.getDocument().addDocumentListener(new ProfitTakerListener(this));
        primaryTypeCombo.addActionListener(new PrimaryTypeListener(this));
        unitCombo.addActionListener(new UnitListener(this));
        auxTypeCombo.addActionListener(new AuxTypeListener(this));
        selectorCombo.addActionListener(new SelectorTypeListener(this));
    }

    /**
     * When reverse is unsupported, b stays true, so the panel with the note is returned but not
     * counted in visibleCount. When reverse is supported, the check is added and counted only if
     * visible, and a hidden check gives null.
     */
    private JPanel buildReversePanel(OrderDefault orderDefault) {
        final JPanel borderedPanel = new JPanel();
        boolean b = true;
        borderedPanel.setLayout(new BoxLayout(borderedPanel, BoxLayout.PAGE_AXIS));
        
        if(!orderDefault.supportsReverse()) {
            borderedPanel.add(reverseNote);
        } else {
            b = orderDefault.visibility().reverse().isVisible();
            if(b) {
                visibleCount ++;
                borderedPanel.add(reverseCheck);
            }
        }  
        
        // Strut is added in every case, under the note or the check.
        borderedPanel.add(Box.createVerticalStrut(5));
        
        final JPanel panel = ComponentFactory.createBoxPanel(BoxLayout.LINE_AXIS);
        panel.add(borderedPanel);
        panel.add(Box.createHorizontalGlue());
        reverseCheck.setBorder(OrderDefaultsPanel2.emptyBorder);
        reverseNote.setBorder(OrderDefaultsPanel2.emptyBorder);
        if(b) return panel;
        return null;
    }

    /**
     * Adds each visible row in a fixed order and increments visibleCount once per row added.
     */
    private JPanel buildMainPanel(OrderDefault orderDefault) {
        final BoxPanel box = new BoxPanel(6);

        JPanel panel;

        final OdVisibility vis = orderDefault.visibility();
        boolean visible = vis.primaryType().isVisible();

        if(visible) {
            visibleCount ++;
            // For WITH_MESSAGES securities the type row carries the messages check and note in its
            // second column instead of empty fillers.
            if(orderDefault.securityType() != SecurityType.WITH_MESSAGES) {
                addCompactRow(box, TagType.PRIMARY_TYPE, primaryTypeCombo, TagType.ORDER_DEFAULTS);
            } else  {
                panel = ComponentFactory.createBoxPanel(BoxLayout.LINE_AXIS);
                // Check and note are left out when the notice is suppressed or locked, leaving an
                // empty panel in that column.
                if(!(MessageKeys.ORDER_NOTICE.isSuppressed() || MessageKeys.ORDER_NOTICE.isLocked())) {
                    panel.add(messagesCheck);
                    panel.add(ComponentFactory.createGap());
                    panel.add(messageLabel);
                }
                TagDescription tk = TagType.PRIMARY_TYPE;
                box.addFourColumnRow(tk, primaryTypeCombo, panel, new JPanel(), new JPanel(), new JPanel());
                tk.attach(primaryTypeCombo, TagType.ORDER_DEFAULTS.id());
            }
        }

        // The secondary type row needs isSecondaryEnabled as well as its own visibility; the
        // primary price visibility is read in both branches.
        visible = isSecondaryEnabled(orderDefault);

        if(visible) {
            visible = vis.secondaryType().isVisible();
            if(visible) {
                visibleCount ++;
                addCompactRow(box, TagType.SECONDARY_TYPE, secondaryTypeCombo, TagType.ORDER_DEFAULTS);
            }

            visible = vis.primaryPrice().isVisible();
        } else {
            visible = vis.primaryPrice().isVisible();
        }

        if(visible) {
            visibleCount ++;
            primaryPriceCombo.addTo(box, TagType.ORDER_DEFAULTS);
        }

        visible = vis.secondaryPrice().isVisible();

        if(visible) {
            visibleCount ++;
            secondaryPriceCombo.addTo(box, TagType.ORDER_DEFAULTS);
        }

        visible = vis.tertiaryPrice().isVisible();

        if(visible) {
            visibleCount ++;
            tertiaryPriceCombo.addTo(box, TagType.ORDER_DEFAULTS);
        }

        visible = vis.limitValue().isVisible();

        if(visible) {
            visibleCount ++;
            addCompactRow(box, TagType.LIMIT_VALUE, limitField, TagType.ORDER_DEFAULTS);
        }

        visible = vis.unitPrice().isVisible();

        if(visible) {
            visibleCount ++;
            primaryUnitCombo.addTo(box, TagType.ORDER_DEFAULTS);
        }

        visible = vis.unitValue().isVisible();

        // Row combines stopPriceField with unitCombo and the warning label; linkUnitField links
        // the combo and field again on every rebuild that shows the row.
        if(visible) {
            visibleCount ++;
            panel = new JPanel(new GapLayout(10));

            panel.add(unitCombo);
            panel.add(helpLabel);

            TagDescription tq = TagType.UNIT_VALUE;
            box.addFourColumnRow(tq, stopPriceField, panel, new JPanel(), new JPanel(), new JPanel());
            tq.attach(stopPriceField, TagType.ORDER_DEFAULTS.id());

            HotkeyUtil.linkUnitField(unitCombo, stopPriceField);
        }

        visible = vis.limitPrice().isVisible();

        if(visible) {
            visibleCount ++;
            limitPriceCombo.addTo(box, TagType.ORDER_DEFAULTS);
        }
        
        visible = vis.displayValue().isVisible();
        
        // Display value row has only empty fillers after its field.
        if(visible) {
            visibleCount ++;

            TagDescription vO = TagType.DISPLAY_VALUE;
            box.addFourColumnRow(vO, stopPriceInput, new JPanel(), new JPanel(), new JPanel(), new JPanel());
            vO.attach(stopPriceInput, TagType.ORDER_DEFAULTS.id()); 
        }
        
        return box;
    }

    /**
     * Aux and selector rows are counted one by one, like the main rows.
     */
    private JPanel buildExtraPanel(OrderDefault orderDefault) {
        final BoxPanel box = new BoxPanel(6);
        
        final OdVisibility vis = orderDefault.visibility();
        boolean visible = vis.auxType().isVisible();
        
        if(visible) {
            visibleCount ++;
            addCompactRow(box, TagType.AUX_TYPE, auxTypeCombo, TagType.ORDER_DEFAULTS);
        }
        
        visible = vis.auxValue().isVisible();
        
        if(visible) {
            visibleCount ++;
            addCompactRow(box, TagType.AUX_VALUE, trailingField, TagType.ORDER_DEFAULTS);
        }
        
        visible = vis.selectorType().isVisible();
        
        if(visible) {
            visibleCount ++;
            addCompactRow(box, TagType.SELECTOR_TYPE, selectorCombo, TagType.ORDER_DEFAULTS);
        }
        
        visible = vis.selectorValue().isVisible();
        
        if(visible) {
            visibleCount ++;
            addCompactRow(box, TagType.SELECTOR_VALUE, limitInputField, TagType.ORDER_DEFAULTS);
        }
        return box;
    }

    /**
     * Returns the number of visible scale rows and does not touch visibleCount. For example, a
     * type without face value with initial size, quantity and reverse order visible returns 3.
     */
    private int buildScalePanel(OrderDefault orderDefault) {
        boolean visible;

        int cmpCount = 0;
        
        scalePanel.removeAll();
        scalePanel.setLayout(new BoxLayout(scalePanel, BoxLayout.PAGE_AXIS));
        scalePanel.setBorder(new SectionBorder(Language.get("Scale_Fields"), PlafColors.SECTION_TITLE));
        
        final OdVisibility vis = orderDefault.visibility();

        BoxPanel panel = new BoxPanel();

        // Face value types always add both face value rows and ignore the initial and subsequent
        // size visibility.
        visible = orderDefault.securityType().hasFaceValue();

        if(visible) {
            cmpCount++;
            panel.addRow(initialFaceValue.fieldLabel(), initialFaceValue.fieldComponent());
            cmpCount++;
            panel.addRow(subsequentFaceValue.fieldLabel(), subsequentFaceValue.fieldComponent());
            visible = vis.quantity().isVisible();
        } else {
            visible = vis.initialSize().isVisible();

            if(visible) {
                cmpCount++;
                addRow(panel, TagType.INITIAL_SIZE, initialSizeField, TagType.ORDER_DEFAULTS);
            }

            visible = vis.subsequentSize().isVisible();

            if(visible) {
                cmpCount++;
                addRow(panel, TagType.SUBSEQUENT_SIZE, subsequentSizeField, TagType.ORDER_DEFAULTS);
            }

            visible = vis.quantity().isVisible();
        }

        if(visible) {
            cmpCount++;
            addRow(panel, TagType.QUANTITY, quantityField, TagType.ORDER_DEFAULTS);
        }

        visible = vis.profitTaker().isVisible();

        if(visible) {
            cmpCount++;
            addRow(panel, new TagDescription("Profit_taker"), profitField, TagType.ORDER_DEFAULTS);
        }

        // The reverse-order row is built every time but added only when visible.
        final JPanel revPanel = ComponentFactory.createBoxPanel(BoxLayout.LINE_AXIS);
        revPanel.add(reverseOrderCheck);
        revPanel.add(Box.createHorizontalGlue());
        reverseOrderCheck.setBorder(OrderDefaultsPanel2.emptyBorder);
        
        // The rows panel is added even when empty; the caller then rejects the section through the
        // returned count.
        scalePanel.add(panel);
        visible = vis.reverseOrder().isVisible();
        if(visible) {
            cmpCount++;
            scalePanel.add(revPanel);
        }
        
       return cmpCount;
    }
    
    /**
     * Adds a two-column row and attaches the label to the field under the given visibility tag's
     * id.
     */
    static void addRow(BoxPanel box, TagDescription label, Component c, TagDescription vis) {
        box.addRow(label, c);
        label.attach(c, vis.id());      
    }
    
    /**
     * Counts visible adjusted-stop rows the same way as buildScalePanel and returns the count
     * without touching visibleCount.
     */
    private int buildStopPanel(OrderDefault orderDefault) {
        boolean visible;

        int totalCount = 0;
  
        adjustedPanel.removeAll();
        adjustedPanel.setBorder(new SectionBorder(Language.get("Adjusted_Stop_Fields"), PlafColors.SECTION_TITLE));
        final OdVisibility vis = orderDefault.visibility();
        visible = vis.adjustedType().isVisible();
        if(visible) {
            totalCount++;
            addCompactRow(adjustedPanel, new TagDescription("Adjusted_order_type"), adjustedTypeCombo, TagType.ORDER_DEFAULTS);
        }

        visible = vis.adjustedOrderPrice().isVisible();

        if(visible) {
            totalCount++;
            adjustedOrderCombo.addTo(adjustedPanel, TagType.ORDER_DEFAULTS); 
        }

        visible = vis.adjustedQuantityPrice().isVisible();

        if(visible) {
            totalCount++;
            adjustedQuantityCombo.addTo(adjustedPanel, TagType.ORDER_DEFAULTS);
        }
        visible = vis.adjustedTrailingPrice().isVisible();

        if(visible) {
            totalCount++;
            adjustedTrailingCombo.addTo(adjustedPanel, TagType.ORDER_DEFAULTS);
        }
        visible = vis.adjustedTrailingAmount().isVisible();

        if(visible) {
            totalCount++;
            addCompactRow(adjustedPanel, new TagDescription("Adjusted_Trailing_Amount"), adjustedTrailingField, TagType.ORDER_DEFAULTS);
        }
        return totalCount;
    }
    
    /**
     * Five-column version of addCompactRow, with five fresh empty fillers.
     */
    static void addWideRow(BoxPanel box, TagDescription label, JComponent field, TagDescription vis) {
        final JPanel empty1 = new JPanel();
        final JPanel empty2 = new JPanel();
        final JPanel empty3 = new JPanel();
        final JPanel empty4 = new JPanel();
        final JPanel empty5 = new JPanel();
        box.addFiveColumnRow(label, field, empty1, empty2, empty3, empty4, empty5);
        label.attach(field, vis.id());
    }
    
    /**
     * Fresh filler panels are created on every call, since a Swing component can belong to one
     * parent only.
     */
    static void addCompactRow(BoxPanel box, TagDescription label, JComponent field, TagDescription vis) {
        final JPanel empty1 = new JPanel();
        final JPanel empty2 = new JPanel();
        final JPanel empty3 = new JPanel();
        final JPanel empty4 = new JPanel();
        box.addFourColumnRow(label, field, empty1, empty2, empty3, empty4);
        label.attach(field, vis.id());
    }

    /**
     * Rebuilds the layout first and then loads every widget, whether or not its row is shown, so a
     * later save writes all values back.
     */
    public void applyOrderDefault(OrderDefault orderDefault, boolean isBuy, boolean showTotalValue) {
        buildLayout(orderDefault, isBuy);

        final OdPrimaryOrder odPrimary = orderDefault.primaryOrder();

        reverseCheck.setSelected(odPrimary.isReverse());

        // Items must be replaced before the primary type is selected, so that the selection
        // matches the current item list.
        refreshTypeCombo(orderDefault);
        //primary/secondary type
        primaryTypeCombo.setSelectedItem(orderDefault.primaryOrderType());
        if(isSecondaryEnabled(orderDefault)) {
            secondaryTypeCombo.setSelectedItem(orderDefault.secondaryOrderType());
        }
        
        //primary/secondary/tertiary price
        primaryPriceCombo.setValue(odPrimary.primaryPrice());
        secondaryPriceCombo.setValue(odPrimary.secondaryPrice());
        tertiaryPriceCombo.setValue(odPrimary.tertiaryPrice());
        limitField.setValue(orderDefault.limitValue());
        primaryUnitCombo.setValue(odPrimary.unitPrice());
        final ExportablePosition pos = orderDefault.unitValue();
        // A null unit shows as Unit.DEFAULT in the combo, while bindValue still gets the stored
        // unit, null included.
        unitCombo.setUnit(pos.unit() != null ? pos.unit() : Unit.DEFAULT);
        
        OrderBinder.bindValue(pos.unit(), stopPriceField, pos.value());

        limitPriceCombo.setValue(odPrimary.limitPrice());
        stopPriceInput.setValue(orderDefault.ticket().displayValue());

        // Updating the size fields' documents from the security type comes before setting their
        // values.
        if(orderDefault.securityType().hasFaceValue()) {
            initialFaceValue.applyDataToView(orderDefault);
            subsequentFaceValue.applyDataToView(orderDefault);
        } else {
            initialSizeField.updateDocument(orderDefault.securityType());
            subsequentSizeField.updateDocument(orderDefault.securityType());
            initialSizeField.setValue(odPrimary.initialSize());
            subsequentSizeField.setValue(odPrimary.subsequentSize());
        }

        quantityField.setValue(odPrimary.quantity());
        profitField.setValue(odPrimary.profitTaker());   
        
        reverseOrderCheck.setSelected(odPrimary.isReverseOrder());
        
        // Items are reset before selection; the stored adjusted code is turned back into an
        // OrderType with fromCode.
        adjustedTypeCombo.setItems(OrderType.ADJUSTED_TYPES);
        adjustedTypeCombo.setSelectedItem(OrderType.fromCode(odPrimary.adjustedTypeCode()));
        adjustedOrderCombo.setValue(odPrimary.adjustedOrderPrice());
        adjustedQuantityCombo.setValue(odPrimary.adjustedQuantityPrice());
        adjustedTrailingCombo.setValue(odPrimary.adjustedTrailingPrice());
        adjustedTrailingField.setValue(odPrimary.adjustedTrailingAmount());
        
        // Overrides the reverse value loaded above whenever reverse is unsupported.
        if(!orderDefault.supportsReverse()) {
            reverseCheck.setSelected(true);
        }
        
        messagesCheck.setSelected(!MessageKeys.ORDER_NOTICE.isSuppressed());
        auxTypeCombo.setSelectedItem(orderDefault.auxOrderType());
        trailingField.setValue(orderDefault.auxValue());
        selectorCombo.setSelectedItem(orderDefault.selectorOrderType());
        limitInputField.setValue(orderDefault.selectorValue());
        
        // Runs after the loads because it can clear the reverse-order selection just loaded when
        // the loaded profit taker is not valid.
        updateReverseState();
        // Cleared after the loads, whose unit choice marks a change, and shown again so that a
        // loaded unit shows no warning.
        changed = false;
        refreshDisplay();
    } 
    
    /**
     * Registry is looked up by the security type's string form.
     */
    private void refreshTypeCombo(OrderDefault orderDefault) {
        primaryTypeCombo.setItems(getSettings().orderTypeRegistry().typesFor(orderDefault.securityType().toString()));
    }
    
    /**
     * Writes every widget back into orderDefault and its primary order. Most values are compared
     * with the stored one first, and only a difference marks that visibility entry changed. Needs
     * a selected primary type and adjusted type, since both are dereferenced without a null check.
     */
    public void saveToOrderDefault(OrderDefault orderDefault) {
        
        final OdPrimaryOrder odPrimary = orderDefault.primaryOrder();

        odPrimary.setReverse(reverseCheck.isSelected());
        
        final OrderType primaryType = (OrderType) primaryTypeCombo.getSelectedItem();
        // Stores the code of the selected type's base type, and the selected type's own kind on
        // the ticket.
        orderDefault.setPrimaryTypeCode(primaryType.baseType().code());
        orderDefault.ticket().setOrderKind(primaryType.kind());

        // Primary price is saved in both branches; only the secondary type depends on
        // isSecondaryEnabled, and a null choice there leaves the stored code unchanged.
        if(isSecondaryEnabled(orderDefault)) {
            OrderType secondaryType = (OrderType) secondaryTypeCombo.getSelectedItem();

            if(secondaryType != null) {
                orderDefault.setSecondaryTypeCode(secondaryType.code());
            }
            odPrimary.setPrimaryPrice(primaryPriceCombo.getValue());
        } else {
            odPrimary.setPrimaryPrice(primaryPriceCombo.getValue());
        }

        final OdVisibility vis = orderDefault.visibility();
        // Old value is taken before the setter runs, then compared with equals, so it must not be
        // null.
        PriceTypeQuantityUnit oldP = odPrimary.secondaryPrice();

        odPrimary.setSecondaryPrice(secondaryPriceCombo.getValue());

        if(!oldP.equals(odPrimary.secondaryPrice())) {
           vis.secondaryPrice().markChanged();
        }
        
        oldP = odPrimary.tertiaryPrice();
        
        odPrimary.setTertiaryPrice(tertiaryPriceCombo.getValue());
        
        if(!oldP.equals(odPrimary.tertiaryPrice())) {
            vis.tertiaryPrice().markChanged();
        }
        
        // Numbers are compared with exact double inequality; for example, 1.5 saved over 1.5 marks
        // nothing.
        double oldLimit = orderDefault.limitValue();
        orderDefault.setLimitValue(limitField.getValue());
        if(oldLimit != orderDefault.limitValue()) {
            vis.limitValue().markChanged();
        }
        oldP = odPrimary.unitPrice();
        odPrimary.setUnitPrice(primaryUnitCombo.getValue());
        if(!oldP.equals(odPrimary.unitPrice())) {
            vis.unitPrice().markChanged();
        }


        // New position is built from the field value and the unit currently chosen in the combo.
        final ExportablePosition oldPos = orderDefault.unitValue();  
        final ExportablePosition newPos = new ExportablePosition(stopPriceField.getValue(), unitCombo.unit());
        orderDefault.setUnitValue(newPos);
        if(!oldPos.equals(newPos)) {
            vis.unitValue().markChanged();
        }
        
        double oldDisplay = orderDefault.ticket().displayValue();
        double newDisplay = stopPriceInput.getValue();
        orderDefault.ticket().setDisplayValue(newDisplay);
        if(oldDisplay != newDisplay) {
            vis.displayValue().markChanged();
        }
        oldP = odPrimary.limitPrice();
        odPrimary.setLimitPrice(limitPriceCombo.getValue());
        if(!oldP.equals(odPrimary.limitPrice())) {
            vis.limitPrice().markChanged();
        }

        if(orderDefault.securityType().hasFaceValue()) {
            initialFaceValue.scrapeDataFromView(orderDefault);
            subsequentFaceValue.scrapeDataFromView(orderDefault);
        } else {
            odPrimary.setInitialSize(initialSizeField.getSuperValueOrNull());
            odPrimary.setSubsequentSize(subsequentSizeField.getSuperValueOrNull());
        }

        odPrimary.setQuantity(quantityField.getValue()); 
        odPrimary.setProfitTaker(profitField.getValue());     
        odPrimary.setReverseOrder(reverseOrderCheck.isSelected());
        
        // Scale change is not a difference check: the initial size entry is marked whenever any
        // scale value is set or reverse order is on. Sizes use isValid, while quantity and profit
        // taker use isDefined.
        if(Log.isValid(odPrimary.initialSize()) || Log.isValid(odPrimary.subsequentSize()) || 
                Log.isDefined(odPrimary.quantity()) ||
                Log.isDefined(odPrimary.profitTaker()) || odPrimary.isReverseOrder()) {
            vis.initialSize().markChanged();
        }
        
        // Marked whenever a type other than NONE is chosen, even if it equals the stored one.
        final OrderType adjusted = (OrderType) adjustedTypeCombo.getSelectedItem();
        odPrimary.setAdjustedTypeCode(adjusted.code());
        boolean b = adjusted.equals(OrderType.NONE);

        if(!b) {
            vis.adjustedType().markChanged();
        }

        oldP = odPrimary.adjustedOrderPrice();
        odPrimary.setAdjustedOrderPrice(adjustedOrderCombo.getValue());

        if(!oldP.equals(odPrimary.adjustedOrderPrice())) {
            vis.adjustedOrderPrice().markChanged();
        }

        oldP = odPrimary.adjustedQuantityPrice();
        odPrimary.setAdjustedQuantityPrice(adjustedQuantityCombo.getValue());
        if(!oldP.equals(odPrimary.adjustedQuantityPrice())) {
            vis.adjustedQuantityPrice().markChanged();
        }

        oldP = odPrimary.adjustedTrailingPrice();
        odPrimary.setAdjustedTrailingPrice(adjustedTrailingCombo.getValue());
        if(!oldP.equals(odPrimary.adjustedTrailingPrice())) {
            vis.adjustedTrailingPrice().markChanged();
        }

        double oldTrailing = odPrimary.adjustedTrailingAmount();
        odPrimary.setAdjustedTrailingAmount(adjustedTrailingField.getValue());
        if(oldTrailing != odPrimary.adjustedTrailingAmount()) {
            vis.adjustedTrailingAmount().markChanged();
        }

        // Suppression is written only when the notice is neither suppressed nor locked, so this
        // page can turn the notice off but not back on.
        if(!(MessageKeys.ORDER_NOTICE.isSuppressed() || MessageKeys.ORDER_NOTICE.isLocked()))
            MessageKeys.ORDER_NOTICE.setSuppressed(!messagesCheck.isSelected());

        orderDefault.setAuxOrderType((OrderType) auxTypeCombo.getSelectedItem());
        orderDefault.setAuxValue(trailingField.getValue());
        
        orderDefault.setSelectorOrderType((OrderType) selectorCombo.getSelectedItem());
        orderDefault.setSelectorValue(limitInputField.getValue());
    }

    /**
     * Always declines, whatever default is offered.
     */
    @Override
    public boolean acceptsOrderDefault(OrderDefault od) {
        return false;
    }
    
    /**
     * Editable price field with the shared column width.
     */
    static NumericField getPriceField() {
        return createPriceField(true);
    }
    
    /**
     * Only the non-editable case touches the document, and only a FlaggedDocument; other documents
     * are left as they are.
     */
    private static NumericField createPriceField(boolean editable) {
        NumericField field = new NumericField();
        Document document = field.getDocument();
        if(!editable) {
            if(document instanceof FlaggedDocument) {
                ((FlaggedDocument) document).setFlag(editable);
            }  
        }
        return (NumericField) configureColumns(field);
    }
    
    static QuantityField createQuantityField() {
        return (QuantityField) configureColumns(new QuantityField());
    }

    /**
     * Sets five columns and returns the same field, so callers can cast back to its own type.
     */
    private static JTextField configureColumns(JTextField field) {
        field.setColumns(5);
        return field;
    }
    
    /**
     * Caller's listener joins the PrimaryTypeListener attached in addListeners.
     */
    public void addTypeListener(ActionListener listener) {
        primaryTypeCombo.addActionListener(listener);
    }

    OrderType getSelectedType() {
        return primaryTypeCombo.selectedType();
    }

    void addReverseListener(ItemListener listener) {
        reverseOrderCheck.addItemListener(listener);
    }

    /**
     * Warning and status message appear only when the user changed something, the unit is WARNING
     * and the selected type needs the warning; for example, just after a load changed is false, so
     * no warning shows. With a null status label the price combos are not re-enabled either.
     */
    @Override
    public void refreshDisplay() {
        if(statusPanel != null) {
            String msg = TagType.ORDER_DEFAULTS.text() + ": " +
                    TagType.UNIT_WARNING_MESSAGE.format(
                            new String[]{TagType.UNIT_VALUE.text()});
            if(changed && unitCombo.getSelectedItem() == Unit.WARNING && getSelectedType().needsUnitWarning()) {
                helpLabel.setVisible(true);
                statusPanel.showMessage(msg);
            } else {
                helpLabel.setVisible(false);
                // Hides the same message text that would be shown, so the label can match it.
                statusPanel.hideMessage(msg);
            }
        
            primaryPriceCombo.setTypeEnabled(getSelectedType().supportsPrimaryPrice());
            secondaryPriceCombo.setTypeEnabled(getSelectedType().supportsSecondaryPrice());
            // Tertiary prices are enabled by type identity, not by a supports method like the
            // other combos.
            tertiaryPriceCombo.setTypeEnabled(getSelectedType() == OrderType.TERTIARY_PRICED || getSelectedType() == OrderType.TERTIARY_PRICED_ALT);
            primaryUnitCombo.setTypeEnabled(OrderType.supportsUnitPrice(getSelectedType()));
            limitPriceCombo.setTypeEnabled(getSelectedType().supportsLimitPrice());
            adjustedOrderCombo.setTypeEnabled(getSelectedType().supportsAdjustedOrderPrice());
            adjustedQuantityCombo.setTypeEnabled(getSelectedType().supportsAdjustedQuantityPrice());
            adjustedTrailingCombo.setTypeEnabled(getSelectedType().supportsAdjustedTrailingPrice());
        }
    }

    /**
     * Integer.MAX_VALUE maps to Double.MAX_VALUE; any other value is widened as is, so 250 gives
     * 250.0.
     */
    private double toLimitValue(int v) {
        return (v == Integer.MAX_VALUE) ? Double.MAX_VALUE : v;
    }

    /**
     * Static bridge so package classes can use the private conversion.
     */
    static double convertLimit(OrderConfigPanel panel, int v) {
        return panel.toLimitValue(v);
    }

    /**
     * These static accessors give the package's listener and handler classes access to private
     * fields and methods.
     */
    static FaceValueField getInitialFaceValue(OrderConfigPanel panel) {
        return panel.initialFaceValue;
    }

    static FaceValueField getSubsequentFaceValue(OrderConfigPanel panel) {
        return panel.subsequentFaceValue;
    }

    /**
     * Sets the flag that refreshDisplay reads; applyOrderDefault clears it again after loading.
     */
    static void markChanged(OrderConfigPanel panel) {
        panel.changed = true;
    }

    /**
     * Lets listeners re-evaluate the reverse-order check after the profit taker changes.
     */
    static void refreshReverse(OrderConfigPanel panel) {
        panel.updateReverseState();
    }

    static BoxPanel getStopPanel(OrderConfigPanel panel) {
        return panel.adjustedPanel;
    }

    static OptionCombo getAuxTypeCombo(OrderConfigPanel panel) {
        return panel.auxTypeCombo;
    }

    static NumericField getTrailingField(OrderConfigPanel panel) {
        return panel.trailingField;
    }

    static OptionCombo getSelectorCombo(OrderConfigPanel panel) {
        return panel.selectorCombo;
    }

    static NumericField getLimitInputField(OrderConfigPanel panel) {
        return panel.limitInputField;
    }

    /**
     * Exposes the same application instance as getSettings.
     */
    static ClientApp getSettingsAccess() {
        return getSettings();
    }
}
