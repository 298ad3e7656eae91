package com.ib.indicators.zigzag;

import com.ib.support.gui.DefaultSettingsEditor;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.EditorPanel;
import com.ib.support.indicator.IndicatorArgs;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

/**
 * Settings editor of the zigzag: the reversal percent, the bars between turning points, the bars
 * after an extreme, and the high/low switch while it is enabled.
 */
public class ZigZagSettingsEditor extends DefaultSettingsEditor<ZigZagSettings> {

	private final JSpinner deviation = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
	private final JSpinner depth = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
	private final JSpinner backstep = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
	private final JCheckBox highLow = new JCheckBox(Language.get("High_Low"));

	@Override
	protected ZigZagSettings getDefaultSettings() {
		return new ZigZagSettings(new Context());
	}

	@Override
	public void configureSettings(EditorPanel flags) {
		ZigZagSettings settings = getDefaultSettings();
		deviation.setValue(settings.getFirst());
		depth.setValue(settings.getSecond());
		backstep.setValue(settings.getThird());
		highLow.setSelected(settings.isHighLow());
		JPanel panel = flags.getPanel();
		panel.add(new JLabel(Language.get("Deviation")));
		panel.add(deviation);
		panel.add(new JLabel(Language.get("Depth")));
		panel.add(depth);
		panel.add(new JLabel(Language.get("Backstep")));
		panel.add(backstep);
		if (ZigZagSettings.isHighLowEnabled()) {
			panel.add(highLow);
		}
	}

	@Override
	public void prepare(IndicatorArgs context, EditorPanel flags) {
	}

	@Override
	public void onRefresh(IndicatorArgs ctx, boolean freshFrame, AtomicBoolean generationFlag) {
	}
}
