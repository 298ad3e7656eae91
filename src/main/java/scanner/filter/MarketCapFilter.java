/*
 * Builds one row of a stacked filter panel for a range filter: a mode selector, a sub-panel
 * holding the lower and upper bound editors (plus, on extended layouts, a change editor and a
 * percent label), and then a decoration panel or tag label. The selector offers max only, min only
 * and range; outside the market scanner it adds percent, and a same-value entry when the filter
 * code is the market-cap code on an extended layout. The constructor lays the row out, picks a
 * starting mode from the codes already in the filter set's data, and queues applyMode through
 * Log.invokeLater. Each mode shows or hides the editors and clears the fields it does not use,
 * moving a lone bound across so its value survives. The item listener and the queued task are
 * handed this row, and the static package-level methods give them scheduleRefresh and applyMode.
 */
package scanner.filter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import veldaren.JtsComboBox;
import veldaren.TagLabels;
import veldaren.spinner.NumberSpinner;

import jutils.Watermarked;
import jutils.Log;

import scanner.FilterData;
import scanner.ScannerType;
import scanner.filter.ui.DecorationPanel;
import scanner.filter.ui.FilterUi;
import scanner.permission.PermissionChange;
import scanner.permission.PermissionSet;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.document.JtsTextField;
import trader.common.tag.TagType;

public class MarketCapFilter extends FilterRow {
    /**
     * Compared by reference in applyMode before the sub-panel's size is pinned.
     */
    private static final Dimension EMPTY_SIZE = new Dimension(0, 0);
    /**
     * Matched with equals in isMarketCapSelected, so being a separate String instance does not
     * affect the comparison.
     */
    private static final String MARKET_CAP_CODE = new String("MKTCAP");
    private static final int MODE_FIRST = 0;
    private static final int MODE_SECOND = 1;
    private static final int MODE_THIRD = 2;
    private static final int MODE_FOURTH = 3;
    private static final int MODE_FIFTH = 4;
    /**
     * Selector entries in index order: 0 = max only, 1 = min only, 2 = range, 3 = percent, 4 =
     * same value. updateSelection and applyMode rely on these indexes, so the three arrays share a
     * prefix and only add entries at the end.
     */
    private static final String[] tagsBasic = {TagType.MAX_ONLY.getText().toLowerCase(), TagType.MIN_ONLY.getText().toLowerCase(), TagType.RANGE.getText().toLowerCase()};
    private static final String[] tagsExtended = {TagType.MAX_ONLY.getText().toLowerCase(), TagType.MIN_ONLY.getText().toLowerCase(), TagType.RANGE.getText().toLowerCase(), TagType.PERCENT.getText().toLowerCase()};
    private static final String[] tagsFull = {TagType.MAX_ONLY.getText().toLowerCase(), TagType.MIN_ONLY.getText().toLowerCase(), TagType.RANGE.getText().toLowerCase(), TagType.PERCENT.getText().toLowerCase(), TagType.SAME_VALUE.getText().toLowerCase()};
    private final Component titleLabel;
    /**
     * Its selected index is the row's mode, and applyMode reads it on every run.
     */
    private final JtsComboBox<String> modeSelector;
    private final Component minField;
    private final Component maxField;
    /**
     * Set only on extended layouts, as is percentLabel; applyMode touches both only behind the
     * same check.
     */
    private Component extraField;
    private Component percentLabel;
    private final FilterUi filterUi;
    private final Component panel;
    /**
     * Null unless the UI is a ComboFilterUi; it then sits in column 0 of the sub-panel and is
     * registered with the stacked panel under the range filter's code.
     */
    private final FilterComboBox typeBox;
    /**
     * Created only when the permission rules ask for decoration; applyPermission forwards events
     * to it.
     */
    private DecorationPanel decoration;

    /**
     * Every part is placed on intra.getRow(), and nextRow is called only after all of them are
     * added, so the stacked panel's current row must be this filter's line when the constructor
     * runs.
     */
    public MarketCapFilter(StackedFilterPanel intra, FilterUi filterUi) {
        super(intra, filterUi.getKey(), null);
        this.filterUi = filterUi;
        this.minField = filterUi.getMinEditor().getComponent();
        this.maxField = filterUi.getMaxEditor().getComponent();
        // In compact layouts the bound editors shrink to three columns when they are
        // JtsTextFields.
        setNarrowColumns(this.minField);
        setNarrowColumns(this.maxField);
        this.typeBox = filterUi instanceof ComboFilterUi ? ((ComboFilterUi) filterUi).getTypeBox() : null;
        String nameOfDecoration = null;
        // The tag and unit come from the lower-bound field; when they are empty, the title and
        // unit suffix derived from the filter key are used instead.
        String tag = getRangeFilter().getMinField().getTag();
        AbstractField minSource = getRangeFilter().getMinField();
        if (minSource instanceof AbstractNumberField) {
            nameOfDecoration = ((AbstractNumberField) minSource).getUnit();
        }
        if (Log.isEmpty(nameOfDecoration)) {
            nameOfDecoration = getUnitSuffix(filterUi.getKey());
        }
        if (Log.isEmpty(tag)) {
            tag = getTitle(filterUi.getKey());
        }
        ScannerType mod = getLayoutPanel().getScanner().getDefinition().getScannerType();
        if (getLayoutPanel().isExtended()) {
            this.extraField = filterUi.getChangeEditor().getComponent();
        }
        if (this.typeBox != null) {
            intra.registerTypeBox(getRangeFilter().getCode(), ((ComboFilterUi) filterUi).getKey(), this.typeBox);
        }
        if (mod == ScannerType.MARKET_SCANNER) {
            this.modeSelector = new JtsComboBox<>(tagsBasic);
        } else {
            this.modeSelector = new JtsComboBox<>(isMarketCapSelected(getFilter().getCode()) ? tagsFull : tagsExtended);
        }
        this.modeSelector.addItemListener(new ModeChangeListener(this));
        this.titleLabel = new JLabel(TagType.RANGE_SEPARATOR.getText());
        JPanel sliderPanel = new JPanel(new GridBagLayout());
        sliderPanel.setOpaque(false);
        // Sub-panel columns: type box at 0, lower bound at 1-2, separator at 3, upper bound at
        // 4-5, then on extended layouts the change editor at 6-8 and the percent label at 9.
        int x = 0;
        if (this.typeBox != null) {
            sliderPanel.add((Component) this.typeBox, new GridBagConstraints(x, 0, 1, 1, 0.2d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.COMBO_INSETS, 0, 0));
        }
        // the first column stays reserved even without a type box
        x++;
        sliderPanel.add(this.minField, new GridBagConstraints(x, 0, 2, 1, 1.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.FIELD_INSETS, 0, 0));
        sliderPanel.add(this.titleLabel, new GridBagConstraints(x + 2, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.FIELD_INSETS, 0, 0));
        sliderPanel.add(this.maxField, new GridBagConstraints(x + 3, 0, 2, 1, 1.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.FIELD_INSETS, 0, 0));
        int z = x + 5;
        if (getLayoutPanel().isExtended()) {
            this.percentLabel = new JLabel("%");
            sliderPanel.add(this.extraField, new GridBagConstraints(z, 0, 3, 1, 1.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.COMBO_INSETS, 0, 0));
            z += 3;
            sliderPanel.add(this.percentLabel, new GridBagConstraints(z, 0, 1, 1, 0.2d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.COMBO_INSETS, 0, 0));
            z++;
        }
        this.panel = sliderPanel;
        // In the outer row the selector takes column 1, the sub-panel spans columns 2-4, and
        // fieldSlot + 1 places the decoration or tag label in column 6.
        int linePos = intra.getRow();
        addToPanel(this.modeSelector, new GridBagConstraints(1, linePos, 1, 1, 0.2d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.COMBO_INSETS, 0, 0));
        addToPanel(sliderPanel, new GridBagConstraints(1 + 1, linePos, 3, 1, 1.0d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        int fieldSlot = 1 + 1 + 3;
        // Unit text becomes a watermark suffix on text-field bounds. Whether the min and max
        // watermarks are then shown depends only on the stacked panel's setting, which both
        // branches read.
        boolean specs = Log.isNotEmpty(nameOfDecoration);
        if (specs) {
            if (this.minField instanceof JtsTextField) {
                ((JtsTextField) this.minField).watermarkSuffix(nameOfDecoration, 4);
            }
            if (this.maxField instanceof JtsTextField) {
                ((JtsTextField) this.maxField).watermarkSuffix(nameOfDecoration, 4);
            }
            specs = intra.isWatermarkEnabled();
        } else {
            specs = intra.isWatermarkEnabled();
        }
        if (specs) {
            watermarkFields();
        } else {
            clearWatermarks();
        }
        int modeSlot = fieldSlot + 1;
        PermissionSet permSet = getRangeFilter().getPermissions();
        // a decoration panel takes the place of the plain tag label
        if (permSet.getRules().decoration() || permSet.getRules().dynamicDecoration(null)) {
            this.decoration = new DecorationPanel(tag, permSet);
            addToPanel(this.decoration, new GridBagConstraints(modeSlot, linePos, 1, 1, 0.1d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.FIELD_INSETS, 0, 0));
        } else if (Log.isNotEmpty(tag)) {
            addToPanel(TagLabels.forTag(tag), new GridBagConstraints(modeSlot, linePos, 1, 1, 0.1d, 0.0d, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.FIELD_INSETS, 0, 0));
        }
        // The row advances before updateSelection, which only picks the mode and queues applyMode
        // to run later.
        addToolbar();
        intra.nextRow();
        updateSelection();
    }

    /**
     * Adds nothing; every part of the row is placed by the constructor.
     */
    @Override
    protected void createHeader(AbstractFilter source) {
    }

    private void watermarkFields() {
        setWatermark(getRangeFilter().getMinField(), this.minField, "min");
        setWatermark(getRangeFilter().getMaxField(), this.maxField, "max");
    }

    /**
     * The modifier picks which watermark the field supplies ("min" or "max"). An empty watermark
     * leaves the editor untouched, and only Watermarked components receive one.
     */
    private void setWatermark(AbstractField abstractField, Component tf, String modifier) {
        String watermark = abstractField.getWatermark(modifier);
        if (!Log.isNotEmpty(watermark)) {
            return;
        }
        if (tf instanceof Watermarked) {
            ((Watermarked) tf).watermark(watermark, 2);
        }
    }

    private void clearWatermarks() {
        clearWatermark(this.minField);
        clearWatermark(this.maxField);
    }

    private void clearWatermark(Component c) {
        if (c instanceof Watermarked) {
            ((Watermarked) c).watermark(null);
        }
    }

    private void setNarrowColumns(Component tf) {
        if (getLayoutPanel().isCompact()) {
            if (tf instanceof JtsTextField) {
                ((JtsTextField) tf).setColumns(3);
            }
        }
    }

    /**
     * On extended layouts the change field is emptied and its editor reset each time this runs;
     * the bound fields keep their values.
     */
    @Override
    protected void onBuild() {
        if (getLayoutPanel().isExtended()) {
            clearField(getRangeFilter().getChangeField());
            this.filterUi.getChangeEditor().reset();
        }
    }

    /**
     * Infers the starting mode from the filter set's data. A datum whose code matches the
     * lower-bound field sets amount, one matching the upper-bound field sets percent, and a
     * change-field match sets same when its value is not "SAME". Example: data holding only the
     * upper-bound code selects index 0, max only; both codes select index 2, range.
     */
    private void updateSelection() {
        List datas = getLayoutPanel().getFilterSet().getData();
        boolean amount = false;
        boolean percent = false;
        boolean same = false;
        for (int i = 0; i < datas.size(); i++) {
            FilterData data = (FilterData) datas.get(i);
            if (!amount && getRangeFilter().getMinField().getCode().equals(data.getCode())) {
                amount = true;
            } else if (!percent && getRangeFilter().getMaxField().getCode().equals(data.getCode())) {
                percent = true;
            } else if (getLayoutPanel().isExtended() && getRangeFilter().getChangeField().getCode().equals(data.getCode())) {
                same = !data.getValue().equals("SAME");
            }
        }
        // Range also wins whenever the settings do not use the standard component; applyMode then
        // hides the selector, fixing the row at range.
        if ((percent && amount) || !getLayoutPanel().getSettings().useStandardComponent()) {
            this.modeSelector.setSelectedIndex(2);
        } else if (percent) {
            this.modeSelector.setSelectedIndex(0);
        } else if (amount) {
            this.modeSelector.setSelectedIndex(1);
        } else if (same && this.modeSelector.getItemCount() > 3) {
            this.modeSelector.setSelectedIndex(3);
        } else if (isMarketCapSelected(getFilter().getCode()) && this.modeSelector.getItemCount() > 4) {
            this.modeSelector.setSelectedIndex(4);
        } else if (getRangeFilter().prefersMax()) {
            this.modeSelector.setSelectedIndex(0);
        } else if (getRangeFilter().prefersMin()) {
            this.modeSelector.setSelectedIndex(1);
        } else {
            this.modeSelector.setSelectedIndex(1);
        }
        // Visibility and field clearing are left to applyMode, which is queued here rather than
        // run inline.
        scheduleRefresh();
    }

    /**
     * Empty text and a spinner value of 0 are exactly what isBlank reports as blank; any other
     * component type is left unchanged.
     */
    private void clearField(AbstractField field) {
        if (field.getComponent() instanceof JTextField) {
            ((JTextField) field.getComponent()).setText("");
        } else if (field.getComponent() instanceof NumberSpinner) {
            ((NumberSpinner) field.getComponent()).setValue(0);
        }
    }

    /**
     * obj must be non-null for text fields; both callers pass a value read from a field that
     * isBlank has just reported as filled.
     */
    private void setFieldValue(AbstractField field, Object obj) {
        if (field.getComponent() instanceof JTextField) {
            ((JTextField) field.getComponent()).setText(obj.toString());
        } else if (field.getComponent() instanceof NumberSpinner) {
            ((NumberSpinner) field.getComponent()).setValue(obj);
        }
    }

    /**
     * Returns the raw text or spinner value, or null for any other component type.
     */
    private Object getFieldValue(AbstractField field) {
        if (field.getComponent() instanceof JTextField) {
            return ((JTextField) field.getComponent()).getText();
        }
        if (field.getComponent() instanceof NumberSpinner) {
            return ((NumberSpinner) field.getComponent()).getValue();
        }
        return null;
    }

    private boolean isBlank(AbstractField field) {
        Object obj = getFieldValue(field);
        if (obj == null) {
            return true;
        }
        // A spinner at zero counts as empty. A component that is neither text field nor spinner
        // yields null and is also blank.
        boolean blank = "".equals(obj) || ((obj instanceof Number) && ((Number) obj).doubleValue() == 0);
        return blank;
    }

    /**
     * Clears the side fields that the bound modes do not use: the change field on extended
     * layouts, and the reference field when isMarketCapSelected holds. The bound fields are
     * handled by applyMode.
     */
    private void resetValues() {
        if (getLayoutPanel().isExtended()) {
            clearField(getRangeFilter().getChangeField());
            this.filterUi.getChangeEditor().reset();
        }
        if (isMarketCapSelected(getFilter().getCode())) {
            clearField(getRangeFilter().getReferenceField());
            this.filterUi.getReferenceEditor().reset();
        }
    }

    /**
     * Hands applyMode to Log.invokeLater through an ApplyModeTask, so each request queues its own
     * run.
     */
    private void scheduleRefresh() {
        Log.invokeLater(new ApplyModeTask(this));
    }

    /**
     * Each case sets which bound editors are visible and clears the fields the mode does not use,
     * then the layout panel is validated and refreshed.
     */
    private void applyMode() {
        // Measured before any visibility change, so it reflects the sub-panel with its current
        // editors still shown.
        Dimension pref = this.panel.getPreferredSize();
        switch (this.modeSelector.getSelectedIndex()) {
            case 0:
                // only the upper bound; a lone lower bound moves over to it
                resetValues();
                // Example: switching to max only with min 5 and max empty copies 5 into max and
                // then clears min, so the bound moves instead of vanishing. If max already holds a
                // value, min is simply dropped.
                if (isBlank(getRangeFilter().getMaxField()) && !isBlank(getRangeFilter().getMinField())) {
                    setFieldValue(getRangeFilter().getMaxField(), getFieldValue(getRangeFilter().getMinField()));
                }
                clearField(getRangeFilter().getMinField());
                this.filterUi.getMinEditor().reset();
                this.minField.setVisible(false);
                this.titleLabel.setVisible(false);
                this.maxField.setVisible(true);
                break;
            case 1:
                // only the lower bound; a lone upper bound moves over to it
                resetValues();
                if (isBlank(getRangeFilter().getMinField()) && !isBlank(getRangeFilter().getMaxField())) {
                    setFieldValue(getRangeFilter().getMinField(), getFieldValue(getRangeFilter().getMaxField()));
                }
                clearField(getRangeFilter().getMaxField());
                this.filterUi.getMaxEditor().reset();
                this.minField.setVisible(true);
                this.titleLabel.setVisible(false);
                this.maxField.setVisible(false);
                break;
            case 2:
                resetValues();
                this.minField.setVisible(true);
                this.titleLabel.setVisible(true);
                this.maxField.setVisible(true);
                // The selector is hidden when the settings do not use the standard component,
                // matching updateSelection's forced range choice.
                this.modeSelector.setVisible(getLayoutPanel().getSettings().useStandardComponent());
                break;
            // Percent resets and hides both bound editors but skips resetValues, so the change
            // field keeps its value. The extra field and percent label exist only on extended
            // layouts, hence the check.
            case 3:
                this.filterUi.getMinEditor().reset();
                this.filterUi.getMaxEditor().reset();
                this.minField.setVisible(false);
                this.titleLabel.setVisible(false);
                this.maxField.setVisible(false);
                if (getLayoutPanel().isExtended()) {
                    this.percentLabel.setVisible(true);
                    this.extraField.setVisible(true);
                }
                break;
            // Hides every bound editor and clears the change and reference fields before writing
            // "SAME" into the reference editor, whose component must be a JTextField. Index 4
            // exists only when isMarketCapSelected holds, the same condition under which
            // resetValues clears that field.
            case 4:
                this.minField.setVisible(false);
                this.maxField.setVisible(false);
                this.titleLabel.setVisible(false);
                this.filterUi.getMinEditor().reset();
                this.filterUi.getMaxEditor().reset();
                resetValues();
                ((JTextField) this.filterUi.getReferenceEditor().getField().getComponent()).setText("SAME");
                break;
        }
        // Unless the measured size is the shared empty constant, it is set back as both the size
        // and the preferred size, so the sub-panel keeps the space it had before fields were
        // hidden.
        if (pref != EMPTY_SIZE) {
            this.panel.setSize(pref);
            this.panel.setPreferredSize(pref);
        }
        // validate runs before refreshLayout; a TraderException from the refresh is caught, and
        // applyMode returns normally.
        getLayoutPanel().validate();
        try {
            getLayoutPanel().refreshLayout();
        } catch (TraderException e) {
        }
    }

    /**
     * Example: code "MKTCAP" on an extended layout gives true, while the same code on a
     * non-extended layout, or any other code, gives false.
     */
    private boolean isMarketCapSelected(String mode) {
        boolean result = false;
        if (getLayoutPanel().isExtended()) {
            result = mode.equals(MARKET_CAP_CODE);
        }
        return result;
    }

    /**
     * The superclass handles the change first, and then the decoration, when present, updates from
     * the same event.
     */
    @Override
    public void applyPermission(PermissionChange event) {
        super.applyPermission(event);
        if (this.decoration != null) {
            this.decoration.update(event);
        }
    }

    /**
     * All field lookups go through the UI's range filter, so the min, max, change and reference
     * fields come from one source.
     */
    private RangeFilter getRangeFilter() {
        return this.filterUi.getRangeFilter();
    }

    // entry points for the selection listener and the deferred task
    static void requestRefresh(MarketCapFilter filter) {
        filter.scheduleRefresh();
    }

    /**
     * Runs applyMode at once, with no queueing; scheduleRefresh is the deferred path.
     */
    static void runApplyMode(MarketCapFilter filter) {
        filter.applyMode();
    }
}
