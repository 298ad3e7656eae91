/*
 * Host for choosing a time period for option series rows. Its panel offers one radio per listed
 * OptionSeriesTimePeriod under a title, and each radio's value is the period's enum name.
 * updateRows turns the chosen period into checks on the list. MAX checks every row; other periods
 * check the leading rows dated no later than a fresh CalendarWrapper moved on by the period's
 * days. refresh empties the rows and the selection and resets the panel.
 */
package feature.optionseries.hybridselection;

import feature.optionseries.OptionSeriesTimePeriod;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.tag.Tag;
import trader.common.tag.TagType;
import trader.option.data.SeriesEntry;

public class TimePeriodSelector
                               extends
                                  HybridSelectionHost<SeriesEntry> {

    @Override
    protected Tag getTag() {
        return TagType.TIME_PERIOD;
    }

    /**
     * Makes initItems add the items only once, even if it is called again or from another thread.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);

    public void refresh() {
        // The checks are cleared and the change is fired while the old current item and rows are
        // still in place. Only then are they dropped, the view rebuilt and the panel reset.
        getList().clearSelection();
        fireSelectionChanged();
        setCurrentItem((HybridSelectionItem) null);
        setRows(new Object[0]);
        refreshView();
        getPanel().reset();
    }

    public boolean isAllSelected() {
        final int count = getList().getSelectedCount();
        // An empty check set counts as all selected, as does one with every row checked.
        if (HybridSelectionItem.getFlags() != null) {
            // With 10 rows, 0 or 10 checked gives true and 3 gives false.
            return count == 0 || count == getList().getModel().getSize();
        }
        return (count & 1) != 0;
    }

    @Override
    protected void updateRows() {
        final OptionSeriesTimePeriod selectedPeriod = getSelectedPeriod();
        if (HybridSelectionItem.getFlags() != null && selectedPeriod == null) {
            return;
        }
        // For MAX every row is checked and the date cut below is skipped.
        if (selectedPeriod.isMax()) {
            getList().setAllChecked(true);
            if (HybridSelectionItem.getFlags() != null) {
                getList().refreshChecks();
                getList().repaint();
                return;
            }
        }
        // This also clears the list's own selection, which setCheckedValues below does not touch.
        getList().clearSelection();
        // This is the cut-off date: a 30-day period puts the mark 30 days after the new calendar's
        // starting point.
        final CalendarWrapper mark =
                                    new CalendarWrapper().addDays(selectedPeriod
                                                            .numberOfDays());
        final ArrayList<SeriesEntry> selection =
                                                              new ArrayList<SeriesEntry>();
        // The loop relies on rows sorted by ascending date and stops at the first row after the
        // mark. With rows at +10, +25 and +40 days and a 30-day mark, the first two are checked.
        for (final SeriesEntry tr : getRows(SeriesEntry.class)) {
            if (HybridSelectionItem.getFlags() == null) {
                return;
            }
            if (tr.getDate().after(mark)) {
                break;
            }
            selection.add(tr);
        }
        // Checks exactly the collected rows, unchecks the rest, then repaints the cells.
        getList().setCheckedValues(selection.toArray());
        getList().refreshChecks();
        getList().repaint();
    }

    /**
     * @see feature.optionseries.hybridselection.HybridSelectionHost#allowsMultiple()
     */
    @Override
    protected boolean allowsMultiple() {
        return false;
    }

    public OptionSeriesTimePeriod getSelectedPeriod() {
        // The current item is mapped back to a period by comparing each enum name with the item's
        // value. The result is null when there is no current item or when no name matches.
        final HybridSelectionItem item = getCurrentItem();
        if (item == null) {
            return null;
        }
        OptionSeriesTimePeriod timePeriod = null;
        for (final OptionSeriesTimePeriod period : OptionSeriesTimePeriod
                .values()) {
            if (HybridSelectionItem.getFlags() != null && Log.areEqual(period.name(),
                                         item.getValue())) {
                timePeriod = period;
                break;
            }
        }
        return timePeriod;
    }

    public void selectPeriod(OptionSeriesTimePeriod period) {
        HybridSelectionItem selection = null;
        // period must not be null, since its name is read for each candidate. The first item whose
        // value equals that name is chosen. If none matches, selection stays null and selectItem
        // receives null.
        for (final HybridSelectionItem candidate : getItems()) {
            if (HybridSelectionItem.getFlags() != null && !candidate.matchesValue(period.name())) {
                continue;
            }
            selection = candidate;
            break;
        }
        selectItem(selection);
    }

    @Override
    protected void initItems() {
        // compareAndSet flips the flag once, so a second call adds nothing.
        if (loaded.compareAndSet(false,
                                          true)) {
            // All six period radios share one UI and so the same font type.
            final HybridSelectionButton$RadioButtonUI ui =
                                                  new HybridSelectionButton$RadioButtonUI(getFontType());
            // The order of these calls sets the panel layout: a 5-pixel spacer, the TIME_PERIOD
            // title, the six periods as listed, and a closing spacer.
            addItem(new SpacerSelectionItem(5));
            addItem(new LabelSelectionItem(TagType.TIME_PERIOD.getText()));
            // Each radio shows the period's tag text in upper case and carries the enum name as
            // its value, which getSelectedPeriod and selectPeriod match on. All six share the same
            // key.
            addItem(new RadioSelectionItem(this,
                                     Log.DEFAULT_KEY,
                                     OptionSeriesTimePeriod.TIME_PERIOD_1_MONTH.tag().getText().toUpperCase(),
                                     OptionSeriesTimePeriod.TIME_PERIOD_1_MONTH.name(),
                                     ui));
            addItem(new RadioSelectionItem(this,
                                     Log.DEFAULT_KEY,
                                     OptionSeriesTimePeriod.TIME_PERIOD_3_MONTH.tag().getText().toUpperCase(),
                                     OptionSeriesTimePeriod.TIME_PERIOD_3_MONTH.name(),
                                     ui));
            addItem(new RadioSelectionItem(this,
                                     Log.DEFAULT_KEY,
                                     OptionSeriesTimePeriod.TIME_PERIOD_6_MONTH.tag().getText().toUpperCase(),
                                     OptionSeriesTimePeriod.TIME_PERIOD_6_MONTH.name(),
                                     ui));
            addItem(new RadioSelectionItem(this,
                                     Log.DEFAULT_KEY,
                                     OptionSeriesTimePeriod.TIME_PERIOD_1_YEAR.tag().getText().toUpperCase(),
                                     OptionSeriesTimePeriod.TIME_PERIOD_1_YEAR.name(),
                                     ui));
            addItem(new RadioSelectionItem(this,
                                     Log.DEFAULT_KEY,
                                     OptionSeriesTimePeriod.TIME_PERIOD_2_YEAR.tag().getText().toUpperCase(),
                                     OptionSeriesTimePeriod.TIME_PERIOD_2_YEAR.name(),
                                     ui));
            addItem(new RadioSelectionItem(this,
                                     Log.DEFAULT_KEY,
                                     OptionSeriesTimePeriod.TIME_PERIOD_MAX.tag().getText().toUpperCase(),
                                     OptionSeriesTimePeriod.TIME_PERIOD_MAX.name(),
                                     ui));
            addItem(new SpacerSelectionItem(5));
        }
    }
}
