package feature.oats.config;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import twslaunch.trader.common.ConfigElement;

/**
 * The page of the OATS configuration: whether the server's defaults are used and whether the
 * user's own per-account defaults are. Each box writes its value into the config when clicked,
 * and both are read again afterwards, since turning server defaults on turns custom defaults off.
 */
public class OatsConfigPage extends JPanel implements ConfigElement
{
	public OatsConfigPage(OatsConfig p_config)
	{
		super(new GridLayout(0, 1));
		m_config = p_config;
		m_useServerDefaults.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent p_event)
			{
				m_config.setUseServerDefaults(m_useServerDefaults.isSelected());
				readConfig();
			}
		});
		m_customDefaults.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent p_event)
			{
				m_config.setCustomDefaultsEnabled(m_customDefaults.isSelected());
				readConfig();
			}
		});
		add(m_useServerDefaults);
		add(m_customDefaults);
		readConfig();
	}

	private void readConfig()
	{
		m_useServerDefaults.setSelected(m_config.isUseServerDefaults());
		m_customDefaults.setSelected(m_config.isCustomDefaultsEnabled());
	}

	private final OatsConfig m_config;
	private final JCheckBox m_useServerDefaults = new JCheckBox("Use server defaults");
	private final JCheckBox m_customDefaults = new JCheckBox("Use custom defaults");
}
