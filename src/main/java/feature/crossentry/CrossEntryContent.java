package feature.crossentry;

import belvalio.SavedWindowContent;

/**
 * The saved content of a cross entry window. The order it shows is not saved, so there is no
 * state to restore and a copied page does not copy the window. Whether the window follows its
 * window group is read from the settings by field name.
 */
public class CrossEntryContent extends SavedWindowContent {
	private boolean m_linked;

	public boolean isLinked() {
		return m_linked;
	}
}
