/*
 * A desktop tile that shows a BlotterConfirmPanel fixed to the new window type and IBIS black
 * style. It lays out its window again whenever the question queue changes. The constructor adds
 * the tile to the queue's listener set. detach removes it and destroys the panel, which removes
 * the panel's own registration. initContent must run before the tile is shown so the panel is in
 * the content pane, and onActivated passes activation on to the panel.
 */
package feature.blotter.confirm;

import feature.desktop.tiles.DesktopTile;
import feature.desktop.tiles.TilePanel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import veldaren.plaf.UiColors;
import veldaren.question.QuestionQueueModel;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;
import jutils.pattern.ListenerSet;

import trader.common.ContractModel;
import trader.common.IconSource;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.tab.TabEvent;

public class ConfirmTicketTile extends DesktopTile implements ListDataListener
{

    private final BlotterConfirmPanel listPanel;
    private ListenerSet listenerRegistry;

    /** {@inheritDoc} */
    @Override
    public IconSource getIcon()
    {
        return ContractModel.CONFIRM_ICON;
    }

    /** {@inheritDoc} */
    @Override
    public HotkeyHandler getHotkeyHandler()
    {
        // The tile has no hotkey handler of its own.
        return null;
    }

    @Override
    public void reset()
    {
    }

    @Override
    public String getTitle()
    {
        return TagType.CONFIRM.getDisplayName();
    }
    public ConfirmTicketTile(final QuestionQueueModel questionQueue, final QuestionQueueContent content)
    {
        super(content);
        this.listPanel = new BlotterConfirmPanel(questionQueue, this, BlotterQuestionListPanel.BlotterQuestionsWindowType.NEW_WINDOW, WintabColorSchemaStyle.IBIS_BLACK);
        this.listenerRegistry = questionQueue.getListeners();
        this.listenerRegistry.add(this);
    }
    @Override
    public TabEvent getWindow()
    {
        // Looks the window up through the manager. It is null while the tile is not attached to
        // any window.
        return ConfirmTicketManager.getInstance().getWindowOf(this);
    }

    /** {@inheritDoc} */
    @Override
    public void initContent()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        super.initContent();
        final TilePanel contentPane = this.getContentPanel();
        contentPane.setLayout(new BorderLayout());
        // The panel is built with IBIS_BLACK, so usesIbisStyle is true here and the shared
        // background is applied.
        if (guard == null) {
            contentPane.add(this.listPanel, BorderLayout.CENTER);
            if (!this.listPanel.usesIbisStyle()) {
                return;
            }
        }
        contentPane.setBackground(UiColors.getColor("MosaicUIColors.background"));
    }

    @Override
    public void intervalAdded(ListDataEvent e)
    {
        relayoutContent();
    }

    /**
     * Re-layout the container after list has been updated.
     */
    private void relayoutContent()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        TabEvent window = getWindow();
        Container contentPane = window;
        // When getGuardArray() returns null, layout is skipped if the tile has no window or the
        // window has no content pane.
        if (guard == null) {
            if (contentPane == null) {
                return;
            }
            contentPane = window.getContentPane();
            if (contentPane == null) {
                return;
            }
        }
        final Container contentPane2 = contentPane;
        // Layout runs on the event thread through Log.invokeOnEdt, whichever thread delivered the
        // list event.
        Log.invokeOnEdt((Runnable) () -> layoutContainer(contentPane2));
    }

    private static void layoutContainer(final Container contentPane2)
    {
        // doLayout lays out only the content pane's direct children; it does not revalidate or
        // repaint.
        contentPane2.doLayout();
    }

    @Override
    public void intervalRemoved(ListDataEvent e)
    {
        relayoutContent();
    }

    @Override
    public void contentsChanged(ListDataEvent e)
    {
        relayoutContent();
    }
    @Override
    public void detach(final TabEvent container)
    {
        // The tile stops listening and destroys the panel before the superclass detaches it from
        // the container.
        this.listenerRegistry.remove(this);
        this.listPanel.destroy();
        super.detach(container);
    }
    @Override
    protected void onActivated(TabEvent tabEvent, boolean visible)
    {
        super.onActivated(tabEvent, visible);
        this.listPanel.onActivate();
    }
}
