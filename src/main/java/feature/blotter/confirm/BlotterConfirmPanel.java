/*
 * Shows confirm questions from a QuestionQueueModel in a lazily built ConfirmTablePanel, and grows
 * its window when asked. The constructor registers the panel as a list listener on the queue. Each
 * add, remove or change event only triggers a 250 ms debouncer that runs a ReloadTask for this
 * panel, so a burst of events leads to one reload. getContentBuilder must run before
 * questionAdded, addQuestion, refreshRows or applyPayload, because those use the builder field
 * without creating it. destroy stops the debouncer and removes the queue registration;
 * ConfirmTicketTile.detach and ConfirmQuestionWindow.destroy call it.
 */
package feature.blotter.confirm;

import feature.blotter.BlotterSettings;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jclient.ClientApp;

import veldaren.plaf.ContentBuilder;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.plaf.UiColors;
import veldaren.question.Question;
import veldaren.question.QuestionListPanel;
import veldaren.question.QuestionQueueModel;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.thread.Debouncer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.action.ActionSource;
import trader.action.IOrders;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContent;
import trader.tab.Tabable;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Panel that holds a ConfirmTablePanel.
 * Also handles the code to expand the window to its preferred size.
 */
public class BlotterConfirmPanel extends QuestionListPanel implements TabContent, ListDataListener, AccountSearchListener
{
    private static final Logger log = LogManager.getLogger(BlotterConfirmPanel.class);

    /** Lazily created table panel that shows the questions. */
    private ConfirmTablePanel builder;
    /** If set the tile that holds this object. */
    private Tabable tab;

    /**
     * Schedules a refresh so it is not executed often.
     */
    private final Debouncer refreshScheduler;

    @Override
    public Tabable getTabItem()
    {
        return tab;
    }
    /**
     * Delegates to the hosting tab, so it needs a non-null tab item; the constructor stores the
     * tab only when getGuardArray() returns null.
     */
    @Override
    public FontType getFontType()
    {
        return getTabItem().getFontType();
    }
    @Override
    public HotkeyHandler getHotkeyHandler()
    {
        return getTabItem().getHotkeyHandler();
    }
    public ActionSource getActionSource()
    {
        return ActionSource.DEFAULT;
    }
    @Override
    public IOrders getIOrders()
    {
        return IOrders.EMPTY;
    }
    /**
     * Returns null rather than an empty list when there are no extra components.
     */
    @Override
    public List<Component> getExtraComponents()
    {
        return null;
    }

    private static final ClientApp clientInstance()
    {
        return ClientApp.getInstance();
    }

    /**
     * Takes the color style from BlotterSettings and passes it to the four-argument constructor.
     */
    public BlotterConfirmPanel(QuestionQueueModel currentProvider, Tabable tab, BlotterQuestionListPanel.BlotterQuestionsWindowType windowType)
    {
        this(currentProvider, tab, windowType, BlotterSettings.getColorStyle());
    }

    public BlotterConfirmPanel(QuestionQueueModel currentProvider, Tabable tab, BlotterQuestionListPanel.BlotterQuestionsWindowType windowType, WintabColorSchemaStyle blotterColorStyle)
    {
        super(currentProvider, true, windowType, blotterColorStyle);
        int[] guard = BlotterQuestion.getGuardArray();
        // Reload 250 milliseconds after an event, at the earliest.
        this.refreshScheduler = Debouncer.create(250, new ReloadTask(this));

        // When getGuardArray() returns null, the constructor stores the tab, listens to the queue
        // and adds padding. The shared background is set only for the IBIS style.
        if (guard == null)
        {
            // For a NEW_WINDOW with another style, the constructor only logs a warning.
            // usesIbisStyle still reports IBIS for every NEW_WINDOW, so the requested style does
            // not take effect.
            if (blotterColorStyle != WintabColorSchemaStyle.IBIS_BLACK && windowType == BlotterQuestionListPanel.BlotterQuestionsWindowType.NEW_WINDOW)
            {
                // For now the new window will always use ibis style
                log.warn("Warning: New type of blotter question window uses {} style - ignoring {}",
                         WintabColorSchemaStyle.IBIS_BLACK, blotterColorStyle);
            }
            this.tab = tab;
            // This registration is undone in destroy. Until then the queue keeps a reference to
            // this panel.
            currentProvider.getListeners().add(this);
            // The padding is 10 px at the top, left and right and 5 px at the bottom.
            setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
            if (!usesIbisStyle())
            {
                return;
            }
        }
        setBackground(UiColors.getColor("MosaicUIColors.background"));
    }

    /** {@inheritDoc} */
    @Override
    protected JComponent createTopPanel()
    {
        JComponent top = super.createTopPanel();
        int[] guard = BlotterQuestion.getGuardArray();
        ((FlowLayout) top.getLayout()).setHgap(15);
        top.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        if (guard != null)
        {
            return this;
        }
        if (usesIbisStyle())
        {
            top.setBackground(UiColors.getColor("MosaicUIColors.background"));
        }
        return top;
    }

    /** {@inheritDoc} */
    @Override
    protected JScrollPane createScrollPane()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        final JScrollPane scrollPane = super.createScrollPane();
        if (guard == null)
        {
            // Adds a one-pixel matte border in the look-and-feel border color. For IBIS, the
            // viewport is made non-opaque and both it and the scroll pane take the shared
            // background color, so the scroll area matches the panel.
            scrollPane.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LookAndFeelSettings.getInstance().getBorderColor()));
            if (usesIbisStyle())
            {
                scrollPane.getViewport().setOpaque(false);
                scrollPane.getViewport().setBackground(UiColors.getColor("MosaicUIColors.background"));
                scrollPane.setBackground(UiColors.getColor("MosaicUIColors.background"));
            }
        }
        return scrollPane;
    }

    /** {@inheritDoc} */
    @Override
    protected ContentBuilder getContentBuilder()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        // Creates the table panel on the first call and returns the same instance on later calls.
        if (guard == null && this.builder == null)
        {
            this.builder = new ConfirmTablePanel(this);
        }
        return this.builder;
    }

    /** {@inheritDoc} */
    @Override
    protected void questionAdded(Question blotterQuestion)
    {
        int[] guard = BlotterQuestion.getGuardArray();
        BlotterQuestion confirm = (BlotterQuestion) blotterQuestion;
        // When getGuardArray() returns null, a confirmed question is added at once and an
        // unconfirmed one only if it is selected. For example, confirmed=false and selected=true
        // adds the question; both false ignores it.
        boolean show = confirm.isConfirmed();
        if (guard == null)
        {
            if (show)
            {
                this.builder.addQuestion(confirm);
                return;
            }
            show = confirm.isSelected();
        }
        if (!show)
        {
            return;
        }
        this.builder.addQuestion(confirm);
    }

    /**
     * @return true if the panel uses the IBIS black style
     */
    public boolean usesIbisStyle()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        // Returns true for the IBIS_BLACK style, and for any panel in a NEW_WINDOW whatever its
        // color style.
        if (guard == null && getColorStyle() == WintabColorSchemaStyle.IBIS_BLACK)
        {
            return true;
        }
        return isNewWindow();
    }

    /**
     * @return true if this panel is shown in the new type of blotter question window
     */
    public boolean isNewWindow()
    {
        return getWindowType() == BlotterQuestionListPanel.BlotterQuestionsWindowType.NEW_WINDOW;
    }

	public void onActivate()
    {
        int[] guard = BlotterQuestion.getGuardArray();
        // If activation comes before getContentBuilder has built the table, the method logs an
        // error and returns instead of failing.
        if (guard == null && this.builder == null)
        {
            log.error("Error: BlotterQuestionListPanel.onActivate(): builder not created yet");
            return;
        }
        this.builder.onActivate();
        if (guard != null)
        {
            log.error("Error: BlotterQuestionListPanel.onActivate(): builder not created yet");
        }
    }

    /**
     * Selects the row of the specified payload.
     *
     * @param rowPayload The payload.
     */
    public void applyPayload(final ConfirmRow rowPayload)
    {
        ((ConfirmQuestionQueue) getQueue()).propagateSelection(rowPayload.getQuestion());
        // The queue selection is set first and the rows are refreshed and repacked before the row
        // is selected in the table. The cast requires the queue to be a ConfirmQuestionQueue.
        this.updateLayout(true);
        builder.selectRow(rowPayload);
    }

    /**
     * Revalidates the panel and, if requested, grows the window to its preferred size.
     *
     * @param repack whether the window should be resized
     */
    @Override
    public void updateLayout(boolean repack)
    {
        int[] guard = BlotterQuestion.getGuardArray();
        // Rows are refreshed and columns resized before revalidate, so the preferred size read
        // below reflects the new content.
        refreshRows();
        if (guard == null)
        {
            if (this.builder != null)
            {
                this.builder.sizeColumns();
            }
            revalidate();
            if (!repack)
            {
                return;
            }
        }
        Window windowAncestor = SwingUtilities.getWindowAncestor(this);
        // Returns when the panel is not inside a window yet.
        if (guard == null && windowAncestor == null)
        {
            return;
        }
        Dimension current = windowAncestor.getPreferredSize();
        Dimension size = windowAncestor.getSize();
        // The window only grows: each dimension becomes the larger of its preferred and current
        // value. For example, preferred 600x300 and current 500x400 give 600x400, so a window the
        // user has enlarged is not shrunk.
        windowAncestor.setSize(Math.max(current.width, size.width), Math.max(current.height, size.height));
        windowAncestor.validate();
    }

    public void addQuestion(Question question)
    {
        // Adds straight to the table, without the confirmed/selected filter that questionAdded
        // applies.
        builder.addQuestion(question);
    }

    @Override
    public void intervalAdded(final ListDataEvent e)
    {
        // Queue events never reload directly; repeated triggers within 250 ms are merged by the
        // debouncer.
        refreshScheduler.trigger();
    }
    @Override
    public void intervalRemoved(final ListDataEvent e)
    {
        refreshScheduler.trigger();
    }
    @Override
    public void contentsChanged(final ListDataEvent e)
    {
        refreshScheduler.trigger();
    }
    @Override
    protected void refreshRows()
    {
        super.refreshRows();
        // The table is told about added rows only after the superclass refresh has run.
        builder.onRowsAdded();
    }
    @Override
    public void destroy()
    {
        // The debouncer is stopped before the panel unregisters; after this the panel receives no
        // queue events.
        this.refreshScheduler.destroy();
        getQueue().getListeners().remove(this);
    }
}
