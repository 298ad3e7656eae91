/*
 * Serves as a list cell that shows an extra icon label. JList asks the renderer for tooltips, so
 * this returns the icon label's tooltip, or null when none is set.
 */
package veldaren.overlay;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
final class RendererCellPanel extends JPanel
{
	RendererCellPanel(){
	}
	
	private JLabel tooltipLabel;
	
	public void setTooltipLabel(JLabel label){
		this.tooltipLabel=label;
	}
	
	@Override
	public String getToolTipText(MouseEvent e)
	{
		if(tooltipLabel==null){return null;}
		return tooltipLabel.getToolTipText(e);
	}
	
}
