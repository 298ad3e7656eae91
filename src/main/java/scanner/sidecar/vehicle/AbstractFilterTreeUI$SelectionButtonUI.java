package scanner.sidecar.vehicle;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.sidecar.SwitchColors;

/**
 * This is the UI delegate for the selection switch.  It uses the active switch
 * colors while the filter provider has an active selection.
 */
class AbstractFilterTreeUI$SelectionButtonUI extends JtsRoundedButtonUI
{

	/**
	 * This is the filter provider.
	 */
	private final AbstractFilterTreeUI m_filterProvider;

	/**
	 * This is the owning instance.
	 */
	final AbstractFilterTreeUI owner;

	/**
	 * Creates a new SelectionButtonUI
	 *
	 * @param owner the owning instance.
	 * @param filterProvider this is the filter provider.
	 */
	public AbstractFilterTreeUI$SelectionButtonUI(final AbstractFilterTreeUI owner, final AbstractFilterTreeUI filterProvider)
	{
		super();
		this.owner = owner;
		m_filterProvider = filterProvider;
	}

	@Override
	protected float getBorderWidth()
	{
		// A fixed one-pixel border, whatever the selection state.
		return 1.0f;
	}

	@Override
	protected Color getFillColor(AbstractButton c)
	{
		// The active colors are used only when ControlFlags.runFlag() is nonzero and the filter
		// provider reports an active selection. In that case a rollover picks the rollover shade.
		final int flag = ControlFlags.runFlag();
		final ButtonModel model = c.getModel();
		if (flag != 0)
			{
				if (m_filterProvider.isSelectionActive())
					{
						return model.isRollover() ? SwitchColors.activeRollover : SwitchColors.active;
					}
			}
		return super.getFillColor(c);
	}

	@Override
	protected Color getBorderColor(AbstractButton c)
	{
		// The border takes the active color only when skipFlag() is zero and a selection is
		// active. Otherwise the inherited border color is kept.
		if (ControlFlags.skipFlag() == 0)
			{
				if (m_filterProvider.isSelectionActive())
					{
						return SwitchColors.active;
					}
			}
		return super.getBorderColor(c);
	}

	@Override
	protected boolean paintsBackground(JComponent c)
	{
		return true;
	}

	@Override
	protected Color getTextColor()
	{
		return LookAndFeelSettings.getInstance().getSelectedTextColor();
	}

}
