/*
 * Shows a depth-guideline value for each row. getValue returns the guideline text, sortValue
 * returns the guideline number, and decorate paints the row. All three read
 * DepthViolationColumn.getDepthFlags() first. While that is null, a row gets data only if its
 * instrument is not empty and passes the GenericTick.DMM check; otherwise the cell is null and the
 * row sorts with Double.MAX_VALUE.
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

import trader.common.tag.TagType;

public class DepthGuidelineColumn extends SnapshotSortableTickerColumn implements TorleRelColumn, OverlineProvider, ButtonAction {
    /**
     * Built once and returned by marketDataUnits(), so every instance shares this one list with
     * DMM_GUIDELINE.
     */
    private static final List<MarketDataUnit> dataUnits = unitList(
        new MarketDataUnit[] { MarketDataUnit.DMM_GUIDELINE });
    /**
     * genericTicks() returns this array itself, so a caller writing into it changes it for every
     * instance of the column.
     */
    private static final TorleRelBase[] validityChecks = new TorleRelBase[] {
        GenericTick.DMM
    };

    @Override
    public OverlineDataType overlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    public DepthGuidelineColumn() {
        super(150, 1320, ColumnDefaults.DMM);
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

        // Stays null, and the cell stays blank, when the instrument is empty or fails the DMM
        // check.
        String gl = null;
        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return gl;
            // NONE runs the DMM check with no override. While the shared flags are set, this check
            // is skipped and show keeps the emptiness result.
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (show)
            gl = position.instrument().marketData().violationFlags().guidelineText();

        return gl;
    }

    @Override
    public void init(ClientApp clientApp, Layout layout, int i) {
        // Passes 150, the id also given to the constructor, rather than the caller's i.
        super.init(clientApp, layout, 150);
        setHeader(TagType.DEPTH_GUIDELINE.text());
        setToolTip(Language.get("Depth_Guideline_Tip"));
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void decorate(BranchFlags branchFlags, Object value, Component component, boolean isFocused, boolean isFrozen) {
        int[] tester = DepthViolationColumn.getDepthFlags();
        // The base decoration runs first so the row painting is laid over it. An empty or non-DMM
        // row returns with only the base decoration.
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

        // A row with no guideline keeps Double.MAX_VALUE, the largest double, as its key.
        double result = Double.MAX_VALUE;

        boolean show = Instrument2.isEmpty(position.instrument());
        if (tester == null) {
            if (show)
                return result;
            show = GenericTick.DMM.isValid(position.instrument(), AbstractTorleRelTag$OverrideValidityCheck.NONE);
        }

        if (show) {
            result = position.instrument().marketData().violationFlags().guidelineValue();
        }

        return result;
    }

    @Override
    public List<MarketDataUnit> marketDataUnits() {
        return dataUnits;
    }
}
