package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.hierarchy.ModelState;
import com.ib.nia.refstore.Channel;

import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartPanel;

/**
 * The editing of the curve models a chart shows: editing them by hand, applying or ignoring the
 * edits, refitting them to their quotes, saving them to the model history, the channel mode they
 * are kept in and the zoom of the chart.
 */
public class EditControls {

	private final ChartPanel chart;
	private final List<ModelState> history = new ArrayList<ModelState>();
	private CurveModel[] models;

	public EditControls(ChartPanel chart) {
		this.chart = chart;
	}

	/**
	 * @return the models; null before any were set
	 */
	public synchronized CurveModel[] getModels() {
		return models;
	}

	public synchronized void setModels(CurveModel[] models) {
		this.models = models;
	}

	/**
	 * Forgets the models.
	 */
	public synchronized void clear() {
		models = null;
	}

	private synchronized List<CurveModel> models() {
		List<CurveModel> list = new ArrayList<CurveModel>();
		if (models != null) {
			for (CurveModel m : models) {
				if (m != null)
					list.add(m);
			}
		}
		return list;
	}

	public boolean canEditManual() {
		List<CurveModel> list = models();
		return !list.isEmpty() && list.stream().noneMatch(CurveModel::isEditing);
	}

	public void editManual() {
		for (CurveModel m : models())
			m.startEdit();
	}

	public boolean canExitEditManual() {
		return models().stream().anyMatch(CurveModel::isEditing);
	}

	public void exitEditManual() {
		for (CurveModel m : models())
			m.endEdit();
	}

	public boolean canExitEdit() {
		return canExitEditManual();
	}

	public void exitEdit() {
		exitEditManual();
	}

	public boolean canIgnoreChanges() {
		return models().stream().anyMatch(CurveModel::isChanged);
	}

	public boolean canIgnore() {
		return canIgnoreChanges();
	}

	public void ignoreChanges() {
		for (CurveModel m : models())
			m.ignoreEdits();
	}

	public boolean canApplyChanges() {
		return canIgnoreChanges();
	}

	public boolean canApply() {
		return canApplyChanges();
	}

	public void applyChanges() {
		for (CurveModel m : models()) {
			if (m.isChanged())
				m.applyEdits();
		}
	}

	public boolean canRefit() {
		return models().stream().anyMatch(CurveModel::hasQuotes);
	}

	public void refit() {
		for (CurveModel m : models()) {
			if (m.hasQuotes())
				m.refit();
		}
	}

	public boolean canResetZoom() {
		return chart != null && chart.getChart() != null;
	}

	public void resetZoom() {
		if (canResetZoom())
			chart.restoreAutoBounds();
	}

	public boolean canSaveModel() {
		return !models().isEmpty();
	}

	/**
	 * Saves the state of each model to the model history.
	 */
	public void saveModel() {
		long now = System.currentTimeMillis();
		synchronized (history) {
			for (CurveModel m : models())
				history.add(new ModelState(m, now));
		}
	}

	public List<ModelState> getModelHistory() {
		synchronized (history) {
			return new ArrayList<ModelState>(history);
		}
	}

	public boolean canSwitchToFrontend() {
		return models().stream().anyMatch(m -> m.getChannelMode() != Channel.Mode.Frontend);
	}

	public void switchToFrontend() {
		for (CurveModel m : models())
			m.setChannelMode(Channel.Mode.Frontend);
	}

	public boolean canSwitchToBackend() {
		return models().stream().anyMatch(m -> m.getChannelMode() != Channel.Mode.Backend);
	}

	public void switchToBackend() {
		for (CurveModel m : models())
			m.setChannelMode(Channel.Mode.Backend);
	}
}
