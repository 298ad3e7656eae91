/*
 * Narrows a list of strike values around a reference price: to a fixed number of rows nearest the
 * price, to every row, or to the rows within a number of volatility-scaled deviations. initItems
 * builds the radio choices once, and select picks one of them by mode and value. The host's
 * current item then drives pickNearest. selectValues filters a batch of definitions and stores the
 * price, volatility and period that later updateRows calls use to compute the accepted range and
 * the checked rows. referencePrice, volatility, periodDays, values, minValue and maxValue are
 * shared between these calls, and select resets the price, the values and the range.
 */
package feature.optionseries.hybridselection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import elrelin.BatchDefinition;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class HybridSelectionModel extends HybridSelectionHost<Double> {
	/** Whether a chosen item or the list's own checks decide the selection. */
	public enum SelectMode { SINGLE_SELECT, MULTI_SELECT }

	/**
	 * Number of extra values per side that addWithinBand takes beyond the deviation band before it
	 * stops.
	 */
	private static final int DEFAULT_DEPTH = 2;
    /**
     * pickNearest and updateTitle branch on these item keys, so they must match the keys given to
     * the items in initItems.
     */
    public static final String MODE_ROWS = "ROWS";
    public static final String MODE_STDDEV = "STDDEV";
    public static final String MODE_ALL = "ALL";
    public static final String ROWS_4 = "4";
    public static final String ROWS_6 = "6";
    public static final String ROWS_8 = "8";
    public static final String ROWS_10 = "10";
    public static final String ALL_LABEL = TagType.ALL.getText();
    public static final String STDDEV_1 = "1";
    public static final String STDDEV_1_5 = "1.5";
    public static final String STDDEV_2 = "2";
    public static final String STDDEV_2_5 = "2.5";

	/**
	 * Scales volatility in updateRows when choosing which of the list's rows to check,
	 * independently of periodDays.
	 */
	private static final double SQRT_30_OVER_365 = Math.sqrt(0.08219178020954132);
	/**
	 * Guards initItems so items are added once, even on repeated or concurrent calls; destroy does
	 * not reset it, so the selectors stay null afterwards.
	 */
	private final AtomicBoolean initialized = new AtomicBoolean(false);
	private RadioFieldSelectionItem rowsSelector;
	private RadioFieldSelectionItem stdDevSelector;
	/**
	 * Double.MAX_VALUE makes distanceToTarget report no target, and select restores this value.
	 */
	private double referencePrice = Double.MAX_VALUE;
	private double volatility = 0.20;
	/**
	 * Strikes set by setValues, from which updateRows derives minValue and maxValue.
	 */
	private final ArrayList<Double> values = new ArrayList<Double>();
	private double periodDays = 365;

	/**
	 * Inclusive range checked by accepts; updateRows narrows it to the smallest and largest picked
	 * strike.
	 */
	private double maxValue = Double.MAX_VALUE;
	private double minValue = 0;

	@Override
	protected TagDescription getTag() {
		return TagType.HYBRID_SELECTION;
	}

    /**
     * Everything passes when Log.isValid rejects the reference price or the value is not a Double;
     * otherwise the value must lie within minValue and maxValue, both ends included.
     */
    @Override
    protected boolean accepts(Object value) {
        return !Log.isValid(referencePrice) || !(value instanceof Double)
                || ((minValue <= (Double)value) && ((Double)value <= maxValue));
    }

    /**
     * Replaces the stored strikes rather than appending; daysFactor is stored as given, without
     * the positivity check that selectValues applies.
     */
    public void setValues(ArrayList<BatchDefinition> definitions, double daysFactor) {
        values.clear();
        for (BatchDefinition definition: definitions) {
            values.add(definition.getStrike());
        }
        this.periodDays = daysFactor;
    }

	@Override
	protected void updateRows() {
		HybridSelectionItem item = getCurrentItem();
		if (item == null) {
			return;
		}
		// Clearing first means only the values chosen below end up selected.
		getList().clearSelection();
		// Without a usable price there is nothing to measure from, so the range is opened fully
		// and every row is checked.
		if (!Log.isValid(referencePrice)) {
		    maxValue = Double.MAX_VALUE;
		    minValue = 0;
		    getList().setAllChecked(true);
		} else {
			// The window grows with the square root of the period, e.g. volatility 0.2 gives 0.2
			// over 365 days and 0.1 over 91.25 days.
			double window = volatility*Math.sqrt(periodDays/365.0);
			ArrayList<Double> results = pickNearest(values, referencePrice, item, window);
			Collections.sort(results);
	        // When nothing is picked, the previous range is kept.
	        if (!results.isEmpty()) {
	            minValue = results.get(0);
	            maxValue = results.get(results.size()-1);
	        }

			// Checks on the list's rows use this fixed scaling, so they can differ from the range
			// computed above.
			window = volatility*SQRT_30_OVER_365;
			results = pickNearest(new ArrayList<>(Arrays.asList(this.getRows(Double.class))), referencePrice, item, window);
			getList().setCheckedValues(results.toArray());
		}
		getList().refreshChecks();
        getList().repaint();
	}

	protected boolean isCustomizable() {
		return false;
	}

	public void select(String modeName, String value) {
	    HybridSelectionItem selectedItem = null;
        for (HybridSelectionItem item : getItems()) {
            // The first item matching both key and value wins.
            if (item.matchesKey(modeName) && item.matchesValue(value)) {
                selectedItem = item;
                break;
            }
        }

        // A value not among the preset radios goes into the mode's free-entry field, which becomes
        // the selection; for other modes selectedItem stays null.
        if (selectedItem == null) {
            if (MODE_ROWS.equals(modeName) && rowsSelector != null) {
                rowsSelector.setFieldText(value);
                selectedItem = rowsSelector;
            }
            else if (MODE_STDDEV.equals(modeName) && stdDevSelector != null) {
                stdDevSelector.setFieldText(value);
                selectedItem = stdDevSelector;
            }
        }

        // Values, price and range return to their declared initial values, while volatility and
        // periodDays are kept.
        values.clear();
        referencePrice = Double.MAX_VALUE;
        maxValue = Double.MAX_VALUE;
        minValue = 0;

        selectItem(selectedItem);
	}

	@Override
	public void destroy() {
	    values.clear();
	    rowsSelector = null;
	    stdDevSelector = null;
	}

    @Override
    public void updateTitle() {
        String title = null;
        HybridSelectionItem selectedItem = getCurrentItem();
        if (selectedItem != null) {
            String format = null;
            // ALL shares the rows title format.
            if (selectedItem.matchesKey(MODE_ALL)) {
                format = TagType.ROWS_TITLE_FORMAT.getText();
            }
            else if (selectedItem.matchesKey(MODE_ROWS)) {
                format = TagType.ROWS_TITLE_FORMAT.getText();
            }
            else if (selectedItem.matchesKey(MODE_STDDEV)) {
                format = TagType.STDDEV_TITLE_FORMAT.getText();
            }
            // An empty format shows the item's value as is, and an empty title falls back to the
            // default title.
            title = Log.isEmpty(format) ? selectedItem.getValue() : String.format(format, selectedItem.getValue());
        }
        title = Log.isEmpty(title) ? getDefaultTitle() : title;
        getPanel().setText(title);
    }

    @Override
    protected void initItems() {
    	if (initialized.compareAndSet(false, true)) { // make sure it complete only once
	        HybridSelectionButton$RadioButtonUI radioButtonUI = new HybridSelectionButton$RadioButtonUI(getFontType());
	        // Create items
            addItem(new SpacerSelectionItem(5));
	        addItem(new LabelSelectionItem(getTag().getText()));
	        // Items appear in the order added; the free-entry selectors are kept in fields so that
	        // select can write custom text into them.
	        addItem(new RadioSelectionItem(this, MODE_ROWS, ROWS_4, ROWS_4, radioButtonUI));
	        addItem(new RadioSelectionItem(this, MODE_ROWS, ROWS_6, ROWS_6, radioButtonUI));
	        addItem(new RadioSelectionItem(this, MODE_ROWS, ROWS_8, ROWS_8, radioButtonUI));
	        addItem(new RadioSelectionItem(this, MODE_ROWS, ROWS_10, ROWS_10, radioButtonUI));
	        rowsSelector = new RadioFieldSelectionItem(this, MODE_ROWS, radioButtonUI);
            addItem(rowsSelector);
	        addItem(new RadioSelectionItem(this, MODE_ALL, ALL_LABEL, ALL_LABEL, radioButtonUI));

            addItem(new SpacerSelectionItem(10));
            addItem(new LabelSelectionItem("Std Deviations"));
	        addItem(new RadioSelectionItem(this, MODE_STDDEV, STDDEV_1, STDDEV_1, radioButtonUI));
	        addItem(new RadioSelectionItem(this, MODE_STDDEV, STDDEV_1_5, STDDEV_1_5, radioButtonUI));
	        addItem(new RadioSelectionItem(this, MODE_STDDEV, STDDEV_2, STDDEV_2, radioButtonUI));
	        addItem(new RadioSelectionItem(this, MODE_STDDEV, STDDEV_2_5, STDDEV_2_5, radioButtonUI));
            stdDevSelector = new DoubleFieldSelectionItem(this, this, MODE_STDDEV, radioButtonUI);
            addItem(stdDevSelector);
            addItem(new SpacerSelectionItem(5));
    	}
    }

	/**
	 * Filters the strikes of definitions by the current item and records the inputs for later
	 * updateRows calls.
	 */
	public Double[] selectValues(BatchDefinition[] definitions, double referencePrice, double volatility, double periodDays) {
		ArrayList<Double> results = new ArrayList<>();

		ArrayList<Double> candidates = new ArrayList<>();
        for(BatchDefinition definition:definitions) {
            candidates.add(definition.getStrike());
        }

		HybridSelectionItem item = getCurrentItem();
		if (item != null) {
			// The volatility is used unscaled here, unlike the period-scaled windows in
			// updateRows.
			results = pickNearest(candidates, referencePrice, item, volatility);
		} else {
		    // With no current item, only strikes the list already has selected are kept.
		    results = retainCommon(candidates, Arrays.asList(this.getSelectedValues(Double.class)));
		}

		// Stored after the pick, so this call's result does not depend on it; an invalid or
		// non-positive volatility or period leaves the previous value in place.
		this.referencePrice = referencePrice;
		if (Log.isValid(volatility)) {
            if (volatility>0) {
                this.volatility = volatility;
            }
		}
		if (Log.isValid(periodDays)) {
            if (periodDays>0) {
                this.periodDays = periodDays;
            }
		}

        return results.toArray(new Double[results.size()]);
    }

    /**
     * Mutates main in place; a duplicate in main survives if an equal value is in subset.
     */
    private static ArrayList<Double> retainCommon(ArrayList<Double> main, List<Double> subset) {
        main.retainAll(subset);
        return main;
    }

	private static ArrayList<Double> pickNearest(ArrayList<Double> candidates, double price, HybridSelectionItem item, double volatility) {
		ArrayList<Double> results = new ArrayList<Double>();
		// The TreeSet drops duplicate strikes and sorts them, which the head and tail views below
		// rely on.
		TreeSet<Double> values = new TreeSet<Double>(candidates);
		if (Log.isNull(item)) {
			return results;
		}
        if (item.matchesKey(MODE_ALL)) {
            results.addAll(values);
            return results;
        }
		if (item.matchesKey(MODE_ROWS)) {
			// Falls back to 8 rows when the value is not an integer.
			int rowCount = 8;
			try {
				rowCount = Integer.parseInt(item.getValue());
			}catch(NumberFormatException ex) { /* keep the default row count */ }
			// An odd count puts the extra row above, e.g. 7 gives 3 below and 4 above; a short
			// side is not filled from the other side.
			int countBelow = rowCount/2;
			int countAbove = rowCount - countBelow;
			// A strike equal to the price counts as above; the descending view makes the rows
			// below start from the nearest strike.
			NavigableSet<Double> itemUp = values.tailSet(price,true);
			NavigableSet<Double> itemDown = values.headSet(price,false).descendingSet();
            results.addAll(takeFirst(itemUp, countAbove));
            results.addAll(takeFirst(itemDown, countBelow));
			return results;
		}
		if (!item.matchesKey(MODE_STDDEV)) {
		    return results;
		}
		// E.g. price 100, volatility 0.2 and 1 deviation take strikes strictly between 80 and 120,
		// then up to DEFAULT_DEPTH more per side.
		double maxDeviations = Double.parseDouble(item.getValue());
		NavigableSet<Double> itemUp = values.tailSet(price,true);
		NavigableSet<Double> itemDown = values.headSet(price,true).descendingSet();
		addWithinBand(itemUp, price, volatility, maxDeviations, results, DEFAULT_DEPTH);
		addWithinBand(itemDown, price, volatility, maxDeviations, results, DEFAULT_DEPTH);
		return results;
	}

	private static void addWithinBand(Set<Double> xs, double price, double volatility, double maxDeviations, ArrayList<Double> results, int countPerSide) {
		// Each side is walked outward from the price, so distance only grows, and the first value
		// past both the band and the extra allowance ends the walk.
		for (Iterator<Double> it = xs.iterator(); it.hasNext();) {
			Double value = it.next();
			double distance = distanceToTarget(value, volatility, price);
			// values inside the band are always taken, beyond it at most countPerSide more
			if (distance == Double.MAX_VALUE || distance/volatility < maxDeviations || countPerSide-- > 0) {
				results.add(value);
			} else {
				return;
			}
		}
	}

	private static double distanceToTarget(double value, double margin, double target) {
	    // Relative distance, e.g. 95 against 100 gives 0.05; a non-positive volatility or no
	    // target gives Double.MAX_VALUE, which makes addWithinBand take every value.
	    return margin <= 0 || target == Double.MAX_VALUE ? Double.MAX_VALUE : Math.abs(value/target-1.0);
	}

	private static Set<Double> takeFirst(Set<Double> xs, int count) {
		int counted = 0;
		Set<Double> first = new TreeSet<Double>();
		for(Iterator<Double> it = xs.iterator(); it.hasNext();) {
			// A count of zero or less yields an empty set, and the result is sorted ascending
			// whatever the order of xs.
			if (counted++>= count) {
				break;
			}
			first.add(it.next());
		}
		return first;
	}

}
