/*
 * Search text field that caches its preferred size, applies fonts two points smaller (bounded by
 * FontManager.atLeastMinSize), and builds its custom tooltip lazily. On first use, the tooltip is
 * given every component under the owner's root pane that is registered with the shared
 * ToolTipManager. Fonts are passed to the tooltip both when applied and when the tooltip is shown.
 * notifyPanelOf lets other classes reset the search panel for this field.
 */
package feature.search.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import feature.font.FontManager;
import feature.ui.HoverMouseListener;

import jutils.Log;
import jutils.ToolTipSupport;

@SuppressWarnings("serial")
class SearchTextField extends JTextField {
	public SearchTextField(JComponent owner, SearchPanel searchPanel) {
		ToolTipManager.sharedInstance().unregisterComponent(this);
		
		HoverMouseListener mouseListener = new HoverMouseListener();
		addMouseListener(mouseListener);
		addMouseMotionListener(mouseListener);
		
		this.owner = owner;
		this.searchPanel = searchPanel;
		setToolTipText("tooltip");
		if(Log.isDebugEnabled()) {
			setName("searchTextField");
		}
	}
	
	void applyFont(Font font) {
		// Example: a 14-point font is applied at 12 points, unless atLeastMinSize raises that
		// value.
		super.setFont(font.deriveFont((float) FontManager.atLeastMinSize(font.getSize() - 2)));
		// The cache is refreshed right after the font change, because getPreferredSize keeps
		// returning the cached size once it exists.
		preferredSizeCache = super.getPreferredSize();
		if(toolTip != null) {
			toolTip.updateFont(font);
		}
		// The unshrunk font is kept, and that is the font the tooltip receives.
		currentFont = font;
	}
	
	@Override
	public Dimension getPreferredSize() {
		if(preferredSizeCache == null) {
			preferredSizeCache = super.getPreferredSize();
		}
		return preferredSizeCache;
	}
	
	@Override
	public JToolTip createToolTip() {
		// The component list and the tooltip are built only on the first request; later requests
		// reuse them.
		if(toolTip == null) {
			ArrayList<JComponent> tooltipComponents = new ArrayList<JComponent>(); 
			if(owner != null) {
	        	tooltipComponents.addAll(collectTooltipComponents(SwingUtilities.getRootPane(owner)));
	        }
			
			JComponent[] compsArr = tooltipComponents.toArray(new JComponent[tooltipComponents.size()]);
			toolTip = new SearchToolTip(this, compsArr);
		}
		
		// Each request refreshes the tooltip content and reapplies the last font passed to
		// applyFont.
		toolTip.refreshTooltip();
		if(currentFont != null) {
			toolTip.updateFont(currentFont);
		}
		return toolTip;
	}
	
	private void notifySearchPanel() {
		searchPanel.resetSearch(this);
	}
	
	/**
	 * Depth-first walk over the component tree, parents before children; a null root, such as an
	 * owner with no root pane, yields an empty list.
	 */
	private static ArrayList<JComponent> collectTooltipComponents(JComponent c) {
        ArrayList<JComponent> result = new ArrayList<JComponent>();

        if (c == null) {
            return result;
        }
        if (ToolTipSupport.isRegistered(c, ToolTipManager.sharedInstance())) {
            result.add(c);
        }
        
        for (Component child : c.getComponents()) {
            if (child instanceof JComponent)
                result.addAll(collectTooltipComponents((JComponent) child));
        }

        return result;
    }
	
    static void notifyPanelOf(SearchTextField searchTextField) {
    	searchTextField.notifySearchPanel();
    }
    
	private final JComponent owner;
	private final SearchPanel searchPanel;
	
	private Dimension preferredSizeCache;
	private SearchToolTip toolTip;
	private Font currentFont;
}
