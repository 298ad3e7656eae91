/*
 * Shows the depth sequence for each row. getValue returns sequenceText, sortValue returns the
 * sequence number, and decorate paints the row. They gate on DepthViolationColumn.getDepthFlags()
 * and GenericTick.DMM the same way as the guideline column. init also writes the log flags when
 * the depth flags are already non-null.
 */
package jcolumn.dmm;

import feature.selector.FeatureKey;
import feature.selector.FeatureFlags;

import torlerel.AbstractTorleRelTag$OverrideValidityCheck;
import torlerel.TorleRelBase;
import torlerel.GenericTick;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.RowPainter;
import jclient.record.MarketDataUnit;

import jcolumn.ButtonAction;
import jcolumn.ColumnDefaults;
import jcolumn.TorleRelColumn;
import jcolumn.Layout;
import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

import jutils.Log;

import trader.common.tag.TagType;

public class DepthSequenceColumn extends SnapshotSortableTickerColumn implements TorleRelColumn, OverlineProvider, ButtonAction {
    /**
     * Shared list naming DMM_SEQUENCE as the only market data unit this column asks for.
     */
    private static final List<MarketDataUnit> dataUnits = unitList(
        new MarketDataUnit[] { MarketDataUnit.DMM_SEQUENCE });
    private static final TorleRelBase[] validityChecks = new TorleRelBase[] {
        GenericTick.DMM
    };

    @Override
    public OverlineDataType overlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    public DepthSequenceColumn() {
        super(151, 1321, ColumnDefaults.DMM);
    }

    @Override
    public FeatureKey featureKey() {
        return FeatureFlags.DMM;
    }

    @Override
    public TorleRelBase[] genericTicks() {
        return validityChecks;
    }

    @Override
    public Object getValue(Position position) {
        int[] tester = DepthViolationColumn.getDepthFlags();

        // Returned as null for an empty or non-DMM row, so the cell stays blank.
        String gl = null;
        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return gl;
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (show)
            gl = position.instrument().marketData().violationFlags().sequenceText();

        return gl;
    }

    @Override
    public void init(ClientApp clientApp, Layout layout, int i) {
        // Passes 151, the same id the constructor uses, instead of the caller's i.
        super.init(clientApp, layout, 151);
        int[] tester = DepthViolationColumn.getDepthFlags();
        setHeader(TagType.DEPTH_SEQUENCE.text());
        setToolTip(Language.get("Depth_Sequence_Tip"));
        setAlignment(SwingConstants.RIGHT);

        // Only when the shared depth flags are already non-null does init hand a one-element Log
        // array to Log.setFlags.
        if (tester != null)
            Log.setFlags(new Log[1]);
    }

    @Override
    public void decorate(BranchFlags branchFlags, Object value, Component component, boolean isFocused, boolean isFrozen) {
        int[] tester = DepthViolationColumn.getDepthFlags();
        super.decorate(branchFlags, value, component, isFocused, isFrozen);

        Position position = (Position) value;
        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return;
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (show) {
            RowPainter.paint(position, component);
        }
    }

    @Override
    protected double sortValue(Position position) {
        int[] tester = DepthViolationColumn.getDepthFlags();

        // while the shared flags are set, only the 0/1 check results are used
        int gl = Instrument2.isEmpty(position.instrument()) ? 1 : 0;
        // The label lets an empty instrument leave early with gl already set to Integer.MAX_VALUE.
        // With null flags, a DMM-valid row ends with its sequence number and any other row with
        // Integer.MAX_VALUE.
        resolved:
        {
            if (tester == null) {
                if (gl != 0) {
                    gl = Integer.MAX_VALUE;
                    break resolved;
                }
                gl = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE) ? 1 : 0;
            }
            if (tester == null)
                gl = gl != 0 ?
                    position.instrument().marketData().violationFlags().sequenceNumber()
                    : Integer.MAX_VALUE;
        }

        // OptionQuote.isValid decides whether gl can be the key. With null flags, a rejected gl
        // sorts as Double.MAX_VALUE and an accepted one is used unchanged; for example, an
        // accepted sequence number 42 sorts as 42.0.
        int result = OptionQuote.isValid(gl) ? 1 : 0;
        if (tester == null) {
            if (result == 0)
                return Double.MAX_VALUE;
            result = gl;
        }

        return result;
    }

    @Override
    public List<MarketDataUnit> marketDataUnits() {
        return dataUnits;
    }
}
