package app.talredor;

import feature.futtermstruct.chart.ChartListener;
import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.ui.SelectionModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.wintab.ContentEvent;

/**
 * The source of a term structure chart: the context of its window, the colours of its series
 * (one for each predefined date, then the palette for the other dates) and the charts that draw it.
 * Content events published to it reach the charts; a commit of the settings tells them the colours
 * changed.
 *
 * @param <T> the content type
 */
public class TermStructureSource<T extends TermStructureContent<T>> extends TermStructureContext<T> {

	/** The series colours changed. */
	public static final ContentEvent COLOR_CHANGED = Change.COLOR_CHANGED;

	private enum Change implements ContentEvent {
		COLOR_CHANGED
	}

	private final List<Color> colors;
	private final List<ChartListener> charts = new CopyOnWriteArrayList<>();
	private final SelectionModel<CustomDate> selection = new SelectionModel<>();

	public TermStructureSource(T content, List<Color> colors) {
		super(content);
		this.colors = Collections.unmodifiableList(new ArrayList<>(colors));
	}

	public List<Color> getColors() {
		return colors;
	}

	/** The selected dates, whose series the charts draw. */
	public SelectionModel<CustomDate> getSelectionModel() {
		selection.setSelection(getDays().getSelectedDates());
		return selection;
	}

	public void addListener(ChartListener chart) {
		charts.add(chart);
	}

	public void removeListener(ChartListener chart) {
		charts.remove(chart);
	}

	/** Sends the content event to every chart. */
	public void fireContent(ContentEvent event) {
		for (ChartListener chart : charts) {
			chart.onEvent(event);
		}
	}

	@Override
	protected void publish(Object event) {
		if (event instanceof ContentEvent) {
			fireContent((ContentEvent) event);
		}
		super.publish(event);
		if (event instanceof CommitAction) {
			fireContent(COLOR_CHANGED);
		}
	}
}
