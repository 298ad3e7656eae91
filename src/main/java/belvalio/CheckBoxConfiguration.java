package belvalio;

import veldaren.JtsCheckBox;

import mivalia.DontObfuscate;

/**
 * Whether a check box was checked.
 */
public class CheckBoxConfiguration extends ExtendedConfiguration implements DontObfuscate {
	private boolean m_checked;

	public boolean isChecked() { return m_checked; }
	public boolean isSelected() { return m_checked; }
	public void setSelected(boolean checked) { m_checked = checked; }

	public void save(JtsCheckBox box) { m_checked = box.isSelected(); }
	public void restore(JtsCheckBox box) { box.setSelected(m_checked); }
}
