package com.ib.nia.omed;

import com.ib.jolt.util.ContractSelectorIf;

import ji18n.Language;

/**
 * What the option model views share: their texts and the contract selector of the hosting program.
 */
public final class AppContext {

	private static final AppContext INSTANCE = new AppContext();

	private final Texts texts = new Texts();
	private volatile ContractSelectorIf contractSelector;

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
