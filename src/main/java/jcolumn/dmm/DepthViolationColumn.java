/*
 * Shows bid and ask depth violations for each row, and owns the static flags array that all three
 * depth columns read through getDepthFlags(). getValue encodes the violations as a number,
 * decorate turns them into an icon and text on a JLabel, and cellToolTip supplies the violation
 * tooltip. While the flags are null, each method returns nothing for an empty instrument or a
 * failed GenericTick.DMM check. init sets a three-element array when Log.getFlags() is non-null,
 * and after that every depth column sees a non-null tester.
 */
package jcolumn.dmm;

import feature.selector.FeatureKey;
import feature.selector.FeatureFlags;

import torlerel.AbstractTorleRelTag$OverrideValidityCheck;
import torlerel.GenericTick;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.RowPainter;
import jclient.record.ViolationFlags;

import jcolumn.ButtonAction;
import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.TickerColumn;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

public class DepthViolationColumn extends TickerColumn implements OverlineProvider, ButtonAction {
    // shared switch read by the depth columns; while null they run their full checks
    private static int[] flags;

    static {
        // The field has no initializer, so getDepthFlags() is null here and flags stays null after the
        // class loads.
        DepthViolationColumn.setFlags(getDepthFlags() != null ? new int[2] : null);
    }

    public DepthViolationColumn() {
        super(152, 1323, ColumnDefaults.DMM);
    }

    @Override
    public OverlineDataType overlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    @Override
    public FeatureKey featureKey() {
        return FeatureFlags.DMM;
    }

    @Override
    public Object getValue(Position position) {
        int[] tester = getDepthFlags();

        // Stays null for an empty or non-DMM row.
        Integer o = null;
        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return o;
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (show) {
            ViolationFlags vf = position.instrument().marketData().violationFlags();

            // With null flags a bid violation counts 10 and an ask violation counts 1. That gives
            // 0 for none, 1 for ask only, 10 for bid only and 11 for both. With the flags set, a
            // bid counts 1, so the range is 0 to 2.
            int violationBid = vf.isBidViolation() ? 1 : 0;
            if (tester == null)
                violationBid = violationBid != 0 ? 10 : 0;

            int violationAsk = vf.isAskViolation() ? 1 : 0;
            o = violationBid + violationAsk;
        }

        return o;
    }

    @Override
    public void init(ClientApp clientApp, Layout layout, int i) {
        super.init(clientApp, layout, 152);
        getDepthFlags();

        setHeader(TagType.DEPTH_VIOLATION.text());
        setToolTip(Language.get("Depth_Violation_Tip"));
        setAlignment(SwingConstants.LEFT);

        // The other columns only test the array against null and never read its elements, so only
        // its non-null state matters.
        if (Log.getFlags() != null)
            setFlags(new int[3]);
    }

    @Override
    public TableCellRenderer cellRenderer(BranchFlags branchFlags) {
        // Every cell uses the single shared TextRenderer instance, and decorate then treats the
        // component as a JLabel.
        return TextRenderer.INSTANCE;
    }

    @Override
    public void decorate(BranchFlags branchFlags, Object value, Component component, boolean isFocused, boolean isFrozen) {
        super.decorate(branchFlags, value, component, isFocused, isFrozen);
        int[] tester = getDepthFlags();
        Position position = (Position) value;

        // With null flags, a component that is not a label gets only the base decoration.
        if (tester == null && !(component instanceof JLabel))
            return;

        JLabel label = (JLabel) component;

        // Text and icon are cleared first because the shared renderer component is reused from
        // cell to cell. Without this, one row's violation would still show on the next row drawn.
        label.setText(null);
        label.setIcon(null);

        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return;
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (tester == null) {
            // A non-DMM row keeps the cleared label and is not row-painted.
            if (!show)
                return;

            boolean dotted = position.instrument().marketData().violationFlags().isBidViolation();
            // A bid violation shows the violation icon, with any text placed to its right.
            if (dotted) {
                label.setIcon(IconCatalog.VIOLATION.icon());
                label.setHorizontalTextPosition(SwingConstants.RIGHT);
            }

            boolean bal = position.instrument().marketData().violationFlags().isAskViolation();
            // An ask violation sets its text and returns, so the other-violation text is never
            // shown alongside it.
            if (bal) {
                label.setText(TagType.ASK_VIOLATION.text());
                RowPainter.paint(position, component);
                return;
            }

            // From here show means "other violation". While the flags are set, show instead still
            // holds the emptiness result.
            show = position.instrument().marketData().violationFlags().isOtherViolation();
        }

        if (show) {
            label.setText(TagType.OTHER_VIOLATION.text());
        }

        // Every path that reaches this line paints the row, whether or not any text was set.
        RowPainter.paint(position, component);
    }

    @Override
    public String cellToolTip(BranchFlags branchFlags, Object value, MouseEvent mouseEvent) {
        // Stays null for an empty or non-DMM row.
        String text = null;
        int[] tester = getDepthFlags();
        Position position = (Position) value;

        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return text;
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (show) {
            text = position.instrument().marketData().violationFlags().violationToolTip();
        }

        return text;
    }

    /**
     * The field is static, so one call changes the behaviour of every depth column instance. Each
     * method reads the flags at its start, so a change takes effect on the next render or sort.
     */
    public static void setFlags(int[] flags) {
        DepthViolationColumn.flags = flags;
    }

    public static int[] getDepthFlags() {
        return DepthViolationColumn.flags;
    }
}
