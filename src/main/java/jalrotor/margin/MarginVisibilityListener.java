package jalrotor.margin;

import jalrotor.AccountConstants$ExposureFeeProductType;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jtoolbar.SectionToolbarButton;

import trader.common.ToolButtonBorder;

/**
 *  listen for updates to account data, and show or hide
 *  the action item of the margin toolbar
 */
class MarginVisibilityListener implements ChangeListener
{
    final SectionToolbarButton m_item;
    final ToolButtonBorder m_toolbar;
    final int m_pos;
    final MarginSection m_section;

    MarginVisibilityListener( MarginSection section, SectionToolbarButton item, ToolButtonBorder toolbar, int pos)
    {
        m_section = section;
        m_item = item;
        m_toolbar = toolbar;
        m_pos = pos;
    }

    /**
     * Flags that are null count as false. The item shows if any estimate flag is set or the status
     * is active.
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        // the item is shown when an estimated fee is flagged or the status is active;
        // the toolbar only changes when the visibility changes.
        //
        boolean vis = m_item.isVisible();

        Boolean estimate = ((MarginModel) MarginSection.getModelForEstimate( m_section)).getData().getFlag("EstimatedNextExposureFee");
        boolean anyEstimate = false;
        for (AccountConstants$ExposureFeeProductType type : AccountConstants$ExposureFeeProductType.values()) {
            Boolean flag = ((MarginModel) MarginSection.getModelForType( m_section)).getData().getFlag( type.estimatedKey());
            // The loop stops at the first product type that is flagged.
            if (flag != null && flag) {
                anyEstimate = true;
                break;
            }
        }

        boolean show = (estimate != null && estimate)
                || anyEstimate
                || ((MarginModel) MarginSection.getModelForStatus( m_section)).getData().getStatus().isActive();

        // Acting only on a change keeps repeated events from inserting the item twice.
        if (show != vis) {
            m_item.setVisible( show);
            if (show) {
                // The item goes back at the position recorded when the toolbar was built.
                m_toolbar.insertItem( m_item, m_pos);
            } else {
                m_toolbar.removeItem( m_item);
            }
        }
    }
}
