package com.ib.indicators.wellesasi;

import com.ib.support.ib.IndicatorProvider;
import com.ib.support.indicator.SettingsEditor;

import ji18n.Language;

/**
 * Descriptor of the swing index indicator: its name, settings editor and the class that
 * calculates it.
 */
public class SwingIndexIndicator {

	private static final String SHORT_NAME = "SI";

	public String getName() {
		return Language.a(SHORT_NAME);
	}

	/**
	 * The index comes from the bars alone: the editor has nothing to edit.
	 */
	public SettingsEditor createSettings() {
		return new SwingIndexSettingsEditor();
	}

	public String[] getShortNames() {
		return new String[] { getShortName() };
	}

	public String getAlgoClassName() {
		return SwingIndexAlgo.class.getName();
	}

	/**
	 * @return the code the indicator is stored under: the name of its built-in kind when it is one
	 */
	public String getShortName() {
		return this instanceof IndicatorProvider ? ((IndicatorProvider) this).getBuiltInIndicator().name() : SHORT_NAME;
	}
}
