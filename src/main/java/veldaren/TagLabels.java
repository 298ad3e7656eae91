package veldaren;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * Labels whose text is the translation of a tag.
 */
public final class TagLabels {

	private TagLabels() {
	}

	public static JLabel forTag(String tag) {
		return new JLabel(Language.get(tag));
	}
}
