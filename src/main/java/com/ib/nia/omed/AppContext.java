package com.ib.nia.omed;

import com.ib.jolt.util.ContractSelectorIf;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import ji18n.Language;

/**
 * What the option model views share: their texts and the contract selector of the hosting program.
 */
public final class AppContext {

	private static final AppContext INSTANCE = new AppContext();

	private final Texts texts = new Texts();
	private final Formats formats = new Formats();
	private volatile ContractSelectorIf contractSelector;
	private volatile boolean featureEnabled;
	private volatile boolean scrollBarsEnabled;
	private volatile boolean scrollSupportEnabled;

	private AppContext() {
	}

	public static AppContext getInstance() {
		return INSTANCE;
	}

	public Texts getTranslator() {
		return texts;
	}

	public Texts getMessages() {
		return texts;
	}

	public Texts getResources() {
		return texts;
	}

	public Texts getTextResources() {
		return texts;
	}

	/**
	 * @return the selector that resolves typed symbols, or null while the hosting program has set none
	 */
	public ContractSelectorIf getContractSelector() {
		return contractSelector;
	}

	public void setContractSelector(ContractSelectorIf contractSelector) {
		this.contractSelector = contractSelector;
	}

	public Formats getFormats() {
		return formats;
	}

	/**
	 * @return whether the views offer the switch between the frontend and backend curve modes
	 */
	public boolean isFeatureEnabled() {
		return featureEnabled;
	}

	public void setFeatureEnabled(boolean featureEnabled) {
		this.featureEnabled = featureEnabled;
	}

	/**
	 * @return whether the chart panels get scroll bars
	 */
	public boolean isScrollBarsEnabled() {
		return scrollBarsEnabled;
	}

	public void setScrollBarsEnabled(boolean scrollBarsEnabled) {
		this.scrollBarsEnabled = scrollBarsEnabled;
	}

	/**
	 * @return whether the plots scroll their axes
	 */
	public boolean isScrollSupportEnabled() {
		return scrollSupportEnabled;
	}

	public void setScrollSupportEnabled(boolean scrollSupportEnabled) {
		this.scrollSupportEnabled = scrollSupportEnabled;
	}

	/**
	 * The formats of the views' dates and numbers; each call gives a new format, as formats are
	 * not shared between threads.
	 */
	public static final class Formats {

		public DateFormat getDateFormat(String pattern) {
			return new SimpleDateFormat(pattern);
		}

		public NumberFormat getNumberFormat() {
			NumberFormat f = NumberFormat.getNumberInstance();
			f.setMinimumFractionDigits(2);
			f.setMaximumFractionDigits(4);
			return f;
		}
	}

	/**
	 * The views' texts by key, read from the program's language texts.
	 */
	public static final class Texts {

		public String translate(String key) {
			return Language.get(key);
		}

		public String getString(String key) {
			return Language.get(key);
		}

		public String getText(String key) {
			return Language.get(key);
		}

		public String getMenuText(String key) {
			return Language.get(key);
		}
	}
}
