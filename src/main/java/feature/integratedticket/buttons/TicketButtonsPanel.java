/*
 * Vertical column of configurable buttons shown on the left or right of the ticket window; the tag
 * chooses the side. updateVisibility works out whether that side should show. The side's show flag
 * decides this and, when the guard is set, so does whether the side's buttons manager has any
 * buttons. It then calls show or hide for that side on the ticket's book-data buttons and shows or
 * hides itself. Change events go to a ButtonStateListener, which reads the tag, ticket and config
 * through the static accessors at the end.
 */
package feature.integratedticket.buttons;

import feature.integratedticket.IntegratedTicketWindow;
import feature.integratedticket.config.IntegratedTicketConfig;

import java.awt.Dimension;

import javax.swing.BoxLayout;

import trader.common.buttons.ButtonsPanelBase;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class TicketButtonsPanel extends ButtonsPanelBase {
    private final TagDescription         tag;
    private final IntegratedTicketWindow ticket;

    public TicketButtonsPanel(IntegratedTicketWindow ticket, TraderConfig config, ButtonsMgr manager,TagDescription tag) {
        super(config, manager, BoxLayout.Y_AXIS, tag, false);
        this.ticket = ticket;
        this.tag = tag;
        // Caps the width at 300 pixels, while the 5000-pixel height leaves vertical growth
        // practically unlimited.
        setMaximumSize(new Dimension(300, 5000));
    }

    @Override
    public Dimension getMinimumSize() {
        // A zero minimum lets a layout shrink the column away entirely.
        return new Dimension();
    }

    @Override
    protected void registerListeners() {
        getChangeSource().addChangeListener(new ButtonStateListener(this));
    }

    @Override
    public void updateVisibility() {
    	
        int[] guard = RelayoutButtonsPanel.getGuard();
        if (guard != null) {
            if (this.ticket == null) {
                return;
            }
            // Marks the pass so ButtonStateListener ignores change events until setUpdating(false)
            // at the end.
            setUpdating(true);
        }
        IntegratedTicketConfig config = (IntegratedTicketConfig) getConfig();
        boolean show;
        // collapse or expand the ticket's side area to match the setting
        if (tag == TagType.LEFT_BUTTONS) {
            ButtonsMgr buttonsMgr = config.getLeftButtonsMgr();
            show = config.isShowLeftButtons() && (guard == null || buttonsMgr.hasButtons());
            if (guard != null) {
                // Calls only when the state must change: a side whose size is above zero is hidden
                // only if it should not show, and a side of size zero is shown only if it should;
                // the right side below follows the same rule.
                if (ticket.getBookDataButtons().getLeftSize() > 0) {
                    if (!show) {
                        ticket.getBookDataButtons().hideLeft();
                    }
                } else if (show) {
                    ticket.getBookDataButtons().showLeft();
                }
                setVisible(show);
                setUpdating(false);
                return;
            }
            if (ticket.getBookDataButtons().getLeftSize() != 0) {
                ticket.getBookDataButtons().showLeft();
            }
        }

        ButtonsMgr buttonsMgr = config.getRightButtonsMgr();
        show = config.isShowRightButtons() && (guard == null || buttonsMgr.hasButtons());
        if (guard != null) {
            if (ticket.getBookDataButtons().getRightSize() > 0) {
                if (!show) {
                    ticket.getBookDataButtons().hideRight();
                }
            } else if (show) {
                ticket.getBookDataButtons().showRight();
            }
        } else if (ticket.getBookDataButtons().getRightSize() != 0) {
            ticket.getBookDataButtons().showRight();
        }

        setVisible(show);
        setUpdating(false);
    }

    static boolean isPanelHidden(TicketButtonsPanel panel) {
        return panel.isUpdating();
    }

    static TraderConfig configOf(TicketButtonsPanel panel) {
        return panel.getConfig();
    }

    static TagDescription tagOf(TicketButtonsPanel panel) {
        return panel.tag;
    }

    static IntegratedTicketWindow ticketOf(TicketButtonsPanel panel) {
        return panel.ticket;
    }
}
