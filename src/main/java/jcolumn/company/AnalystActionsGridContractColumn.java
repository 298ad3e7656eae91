/*
 * Draws the analyst-action indication on contract cells and supplies a matching tool tip.
 * configureRenderer lets the superclass fill the cell, then applies or clears the row's indication
 * through IndicationDecorator. For rows that store column widths, it raises the stored width to
 * the content's preferred width before finishing the decoration. getToolTip formats the row's
 * indication type as tag text and otherwise can fall back to the superclass tip. Both read the
 * static feature key held by CompanyCalendarColumn to choose their branches.
 */
package jcolumn.company;

import feature.analystaction.data.ContractIndicationType;
import feature.analystaction.data.AnalystActionRow;
import feature.analystaction.ui.IndicationDecorator;
import feature.calendars.columns.ColumnWidthStore;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.ContractSingleDescColumn;
import jcolumn.MultiTextRenderer;
import jcolumn.RightIconBaseRenderer;
import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.BranchFlags;
import jtable.basic.ButtonCellRenderer;
import jtable.row.RowData;

import jutils.EventDispatcher;
import jutils.Log;
import jutils.MouseEventNotice;

import trader.common.tag.TagType;

import twslaunch.trader.common.tag.TagArgument;

/**
 * Contract column that marks cells with the analyst-action indication of rows implementing
 * AnalystActionRow.
 */
public class AnalystActionsGridContractColumn extends ContractSingleDescColumn {
    /**
     * One renderer, created in the static initializer, shared by every instance of this column.
     */
    private static final StyleDecoratedRenderer styledRenderer;

    public AnalystActionsGridContractColumn() {
        super(2023, 1);
    }

    @Override
    public RightIconBaseRenderer getRenderer() {
        return AnalystActionsGridContractColumn.styledRenderer;
    }

    @Override
    protected void configureRenderer(final Component component, final boolean b, final Position position, final Object o) {
        super.configureRenderer(component, b, position, o);
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        // The cast has no check, so the component passed in must be a MultiTextRenderer.
        final MultiTextRenderer multiTextRenderer = (MultiTextRenderer) component;
        boolean flag = Instrument2.isEmpty(position.getInstrument());
        // With a feature key set, an empty instrument or a row that is no AnalystActionRow clears
        // the indication; otherwise the row's type and style are applied and the tick dot drawn.
        decorate: {
            RowData rowData;
            if (featureKey != null) {
                if (flag) {
                    IndicationDecorator.apply(component, null, null);
                    break decorate;
                }
                rowData = position.getRowData();
                flag = rowData instanceof AnalystActionRow;
            }
            if (!flag) {
                IndicationDecorator.apply(component, null, null);
                break decorate;
            }
            rowData = position.getRowData();
            final AnalystActionRow actionListenerTwo = (AnalystActionRow) rowData;
            IndicationDecorator.apply(component, actionListenerTwo.getIndicationType(position.getInstrument()),
                    actionListenerTwo.getIndicationStyle());
            multiTextRenderer.renderTickDot();
            boolean label = component instanceof JLabel;
            // With the key set, the label's text is copied into the renderer only when the tick
            // dot is set, no text has been rendered yet and custom fields exist.
            if (featureKey != null) {
                label = label && multiTextRenderer.hasTickDotState() && !multiTextRenderer.isTextRendered()
                        && multiTextRenderer.hasCustomFields();
            }
            if (label) {
                multiTextRenderer.addText(((JLabel) component).getText());
            }
            if (featureKey == null) {
                Log.clear(new Log[3]);
                IndicationDecorator.apply(component, null, null);
            }
        }
        final RowData al = position.getRowData();
        if (featureKey != null) {
            if (al instanceof ColumnWidthStore) {
                // The panel's preferred size counts when custom fields exist, else the component's
                // own. Example: a preferred width of 140 against a stored 120 stores 140; a stored
                // width of 0 is never raised.
                final Dimension dimension;
                if (multiTextRenderer.hasCustomFields()) {
                    dimension = multiTextRenderer.panel().getPreferredSize();
                } else {
                    dimension = component.getPreferredSize();
                }
                final int width = ((ColumnWidthStore) al).getColumnWidth(this);
                // widen the stored column width so the content fits
                if (dimension.width > 0 && width > 0 && dimension.width > width) {
                    ((ColumnWidthStore) al).setColumnWidth(this, dimension.width);
                }
            }
            // The decoration is finished only after the width has been measured and stored.
            IndicationDecorator.finish(component);
        }
    }

    /**
     * Returns the formatted indication tag when ButtonCellRenderer.matches(mouseEvent, 10) holds,
     * the row is an AnalystActionRow and the non-empty instrument has an indication type. When no
     * tag is found and the feature key is set, it defers to the superclass tip.
     */
    @Override
    public String getToolTip(final BranchFlags branchFlags, final Object o, final MouseEvent mouseEvent) {
        String text = null;
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        boolean matches = ButtonCellRenderer.matches(mouseEvent, 10);
        lookup: {
            if (featureKey != null) {
                if (!matches) {
                    break lookup;
                }
                matches = branchFlags instanceof AnalystActionRow;
            }
            if (!matches) {
                break lookup;
            }
            // The value is cast without a check, so it must be a Position.
            final Instrument2 instrument = ((Position) o).getInstrument();
            if (!Instrument2.isEmpty(instrument)) {
                final ContractIndicationType type = ((AnalystActionRow) branchFlags).getIndicationType(instrument);
                if (type != null) {
                    text = TagType.CONTRACT_INDICATION.format(new TagArgument[]{type.tag()});
                }
            }
        }
        if (featureKey == null) {
            return text;
        }
        // Found text is returned only after a MouseEventNotice for this event is sent through the
        // shared EventDispatcher.
        if (text != null) {
            EventDispatcher.INSTANCE.dispatch(new MouseEventNotice(mouseEvent, false));
            return text;
        }
        return super.getToolTip(branchFlags, o, mouseEvent);
    }

    static {
        styledRenderer = new StyleDecoratedRenderer();
    }
}
