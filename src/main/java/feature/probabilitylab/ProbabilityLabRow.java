/*
 * Represents one probability lab row in the scanner table, holding selection, active, color,
 * depth, pin and detail state. It owns a lazily created StrategyObserver, built under the model's
 * lock by refreshObserver, which needsRefresh also calls. The observer is torn down by refresh and
 * resetLevel. The two shared static rows have no container or owner, and any row whose parent is
 * not forecastRow counts as custom. The bounds and aggression are fixed values, and the score
 * follows the strategy type.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.DetailModel;
import feature.probabilitylab.model.StrategyObserver;
import feature.probabilitylab.model.StrategyRowModel;
import feature.probabilitylab.model.StrategyType;
import feature.spreadscanner.ScannerDataSource;
import feature.spreadscanner.ScannerRow;
import feature.spreadscanner.SpreadScannerRequestField$StrategyAggression;
import feature.spreadscanner.filter.ProbBasisFilterPanel$ProbBasisFilterType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.geom.AffineTransform;

import jutils.Log;

public class ProbabilityLabRow extends ScannerRow {

    /**
     * Active fonts are narrowed to 90% width and inactive fonts widened to 120%, with height
     * unchanged.
     */
    private static final AffineTransform narrowTransform = AffineTransform.getScaleInstance(0.9, 1.0);
    private static final AffineTransform wideTransform = AffineTransform.getScaleInstance(1.2, 1.0);

    /**
     * Built with no container or owner, so their detail starts null.
     */
    public static ProbabilityLabRow forecastRow = new ProbabilityLabRow(null, null, StrategyRowModel.FORECAST);
    public static ProbabilityLabRow expiryRow = new ProbabilityLabRow(null, null, StrategyRowModel.EXPIRY);

    private final StrategyRowModel model;
    private boolean selected;
    private boolean active;
    /**
     * Black marks an unselected or inactive row; setSelected and setActive overwrite it.
     */
    private Color color = Color.BLACK;
    private int depth = 1;
    /**
     * Guarded by the model's monitor; it is null until refreshObserver runs and again after
     * unregisterObserver.
     */
    private StrategyObserver observer;
    private DetailModel detail;
    private boolean pinned;

    public boolean isSelected() {
        return selected;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public StrategyRowModel getModel() {
        return model;
    }

    @Override
    public Color getColor() {
        return color;
    }

    public DetailModel getDetail() {
        return detail;
    }

    /**
     * True only when a parent exists and is not the shared forecastRow, so top-level rows and
     * children of forecastRow are not custom.
     */
    public boolean isCustom() {
        return getParent() != null && getParent() != forecastRow;
    }

    public ProbabilityLabRow getParentRow() {
        // The parent must be a ProbabilityLabRow, or this cast throws ClassCastException.
        return (ProbabilityLabRow) getParent();
    }

    public void attachTo(ProbabilityLabRow row) {
        this.setParent(row);
    }

    public ProbabilityLabContainer getOwner() {
        return getTable();
    }

    @Override
    public int getDepth() {
        return depth;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setDepth(int i) {
        depth = i;
    }

    public void setDetail(DetailModel detail) {
        this.detail = detail;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Deactivating also resets the color to black; activating leaves the color unchanged.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) this.color = Color.BLACK;
    }

    /**
     * A null parent gives a row with no container and no detail.
     */
    public static ProbabilityLabRow create(ProbabilityLabParent parent, StrategyRowModel model) {
        return new ProbabilityLabRow( parent != null ? parent.getContainer() : null, parent, model);

    }
    public static ProbabilityLabRow createForOwner(ProbabilityLabContainer owner, StrategyRowModel model) {
        return new ProbabilityLabRow(owner, null, model);

    }

    /**
     * With a parent row, the child is tied to it through the superclass constructor; without one,
     * it is built the same way as in create.
     */
    public static ProbabilityLabRow createChild(ProbabilityLabParent owner, StrategyRowModel model, ProbabilityLabRow parent) {
        if (parent == null) {
            return new ProbabilityLabRow(owner != null ? owner.getContainer() : null, owner, model);
        }
        else {
            return new ProbabilityLabRow(owner != null ? owner.getContainer() : null, owner, model, parent);
        }
    }

    /**
     * The model must be non-null here, since its depth is read. Detail comes from the owner's
     * detail model, or is null without an owner.
     */
    private ProbabilityLabRow(ProbabilityLabContainer container, ProbabilityLabParent owner, StrategyRowModel model) {
        super(container, model);
        this.model = model;
        this.depth = model.getDepth();
        this.detail = owner == null ? null : owner.getDetailModel();
    }

    protected ProbabilityLabRow(DetailModel detail, StrategyRowModel model) {
        super((ProbabilityLabContainer) null, model);
        this.model = model;
        this.depth = model.getDepth();
        this.detail = detail;
    }

    private ProbabilityLabRow(ProbabilityLabContainer container, ProbabilityLabParent owner, StrategyRowModel model, ProbabilityLabRow parent) {
        super(parent, model);
        this.model = model;
        this.selected = false;
        this.depth = model.getDepth();
        this.detail = owner == null ? null : owner.getDetailModel();

    }

    @Override
    public ScannerDataSource getDataSource() {
        return getOwner().getSource();
    }

    /**
     * Selection drives the color: white when selected, black otherwise.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.setColor(selected ? Color.WHITE : Color.BLACK );

    }

    /**
     * Does nothing without a model or when detached. Otherwise it creates the observer once under
     * the model's lock and logs, rather than throws, any failure while building it.
     */
    public void refreshObserver() {
        if (model == null)
            return;

        if (isDetached())
            return;

        synchronized(model) {
            try {
                if (this.observer == null) {
                    this.observer = new StrategyObserver(this, this.getDetail());
                }
            }
            catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Drops the current observer and builds a new one, so the next observer is made from the
     * current detail.
     */
    public void refresh() {
        if (model == null)
            return;

        unregisterObserver();
        refreshObserver();

    }

    @Override
    public Font applyFont(Component comp) {
        // The selection state picks the style, so selected rows render bold and narrowed.
        comp.setFont(adjustFont(comp.getFont(), isSelected()));
        return comp.getFont();
    }

    /**
     * Swaps the observer out while holding the lock, but disposes it only after leaving, so
     * dispose runs without holding the model's monitor.
     */
    private void unregisterObserver() {
        if (model == null)
            return;
        StrategyObserver old = null;
        synchronized(model) {
            old = this.observer;
            this.observer = null;
        }
        if (old != null) {
            old.dispose();
        }
    }

    /**
     * The observer is dropped after the superclass reset; a later needsRefresh call recreates it.
     */
    @Override
    public void resetLevel(int ref) {
        super.resetState();
        super.resetLevel(ref);
        unregisterObserver();

    }

    /**
     * Returns the input unchanged when its style already matches: bold for active, plain for
     * inactive. Otherwise it derives a font with the new style and width transform; for example, a
     * plain 12pt font with active true becomes bold at 0.9 width.
     */
    public static Font adjustFont(Font fontToModify, boolean active) {
        if (active && fontToModify.isBold()) {
            return fontToModify;
        }
        else if (!active && fontToModify.isPlain()) {
            return fontToModify;
        }
        Font b = fontToModify.deriveFont(active ? Font.BOLD : Font.PLAIN, active ? narrowTransform : wideTransform);
        return (b);
    }

    @Override
    protected boolean needsRefresh() {
        // Each check also creates the observer if it is missing, so getStrategy and getScore
        // trigger that as a side effect.
        refreshObserver();
        return super.needsRefresh();
    }

    @Override
    public int getIndex() {
        // The index is the depth, which starts at the model's depth unless setDepth changes it.
        return depth;
    }

    /**
     * Falls back to MY_FORECAST when the row has no table; otherwise it uses the lab's data
     * source, and the table must then be a ProbabilityLabTable.
     */
    @Override
    public ProbBasisFilterPanel$ProbBasisFilterType getFilterType() {
        ProbabilityLabTable lab = (ProbabilityLabTable) getTable();
        if (lab == null)
            return ProbBasisFilterPanel$ProbBasisFilterType.MY_FORECAST;
        return lab.getLab().getDataSource();
    }

    public StrategyType getStrategy() {
        // Reports DEFAULT while a refresh is pending, rather than the model's type.
        if (needsRefresh())
            return StrategyType.DEFAULT;
        return model.getStrategyType();
    }

    public boolean hasNonDefaultMode() {
        if (model == null)
            return false;
        return model.getStrategyType() != StrategyType.DEFAULT;
    }

    public void setMode(StrategyType mode) {
        if (model == null)
            return;
        model.setStrategyType(mode);
    }

    /**
     * The owner is told to update the row only when it is attached; setMode already ignores a null
     * model.
     */
    public void changeMode(StrategyType mode) {
        setMode(mode);
        if (isDetached())
            return;
        getOwner().updateRow(this);
    }

    @Override
    protected void onReset() {
    }

    @Override
    public SpreadScannerRequestField$StrategyAggression getAggression() {
        return null;
    }

    /**
     * All three bounds report Double.MAX_VALUE.
     */
    @Override
    public double getLowerBound() {
        return Double.MAX_VALUE;
    }

    @Override
    public double getUpperBound() {
        return Double.MAX_VALUE;
    }

    @Override
    public double getCeiling() {
        return Double.MAX_VALUE;
    }

    @Override
    public double getScore() {
        // The score is the strategy's value, so while a refresh is pending it is the value of
        // DEFAULT.
        return getStrategy().getValue();
    }
}
