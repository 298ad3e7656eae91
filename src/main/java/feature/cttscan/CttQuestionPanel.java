package feature.cttscan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PositionModel;
import jclient.record.RecordFormatter;
import jclient.record.RecordListener;

import veldaren.HelpLabel;
import veldaren.question.QuestionDescriptor;
import veldaren.question.QuestionPanel;

import jutils.TooltipUpdateKit;

import trader.common.ComponentFactory;

// Panel specialization used by the CTT detail view for questionnaire.
public class CttQuestionPanel extends QuestionPanel {
   // Lazily created task handed out by getRefreshTaskOf.
   private Runnable refreshTask;
   // Listener registered on the instrument records.
   private RecordListener dataListener;
   // Detail panel containing order entry widgets.
   private OrderDetailPanel detailPanel;
   // Handler of the preview table model.
   private TickScanQuestionPanel tableHandler;
   // Label displaying summary information for the current record.
   private JLabel infoLabel;
   // Custom label that refreshes the tooltip on demand.
   private HelpLabel tooltipLabel;
   // Base panel that hosts the top level layout.
   private JPanel basePanel;
   // Cached original background color to support visual toggling.
   private Color background;
   // Owning panel.
   final BondTypePanel parentPanel;
   // Task run by requestRefresh.
   private final Runnable refreshAction = new DetailRefreshTask(this);
   // Task run by setExpanded(true).
   private final Runnable showAction = new GreenBackgroundTask(this);
   // Task run by setExpanded(false); restores the saved background.
   private final Runnable hideAction = new PanelColorUpdater(this);

   // Retrieves the CTT specific question controller assigned to the panel.
   private ScanQuestion getQuestion() {
      // Assumes the model given to the question panel is a ScanQuestion; any other model throws
      // ClassCastException.
      return (ScanQuestion)this.getModel();
   }

   // Provides access to the instrument backing the question data.
   private Instrument2 getDataSet() {
      return this.getQuestionData().getInstrument();
   }

   // Retrieves the open order snapshot associated with the question.
   private OpenOrder getQuestionData() {
      return this.getQuestion().getRecord();
   }

   // Registers the panel with its question and applies the enabled state.
   private CttQuestionPanel(BondTypePanel parent, QuestionDescriptor descriptor) {
      super(parent, descriptor);
      this.parentPanel = parent;
      // The question is linked to the panel only after the superclass constructor returns.
      this.getQuestion().setListener(this);
      // Applied once here; later readiness changes need another call to updateEnabledState.
      this.updateEnabledState();
   }

   // Keeps the content panels aligned with the question's readiness flag.
   public void updateEnabledState() {
      this.getQuestionComponent().setEnabled(this.getQuestion().isReady());
      this.getAnswerComponent().setEnabled(this.getQuestion().isReady());
   }

   // Assembles the detail and table sections for the questionnaire display.
   @Override
   protected JPanel createAnswerPanel() {
      // Created first because refreshLayout at the end of this method calls prepare on it.
      this.detailPanel = new OrderDetailPanel(this.getQuestionData(), this);
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      PositionModel tableModel = new CttTableView(this.getQuestion(), BondTypePanel.getBondType(this.parentPanel));
      this.tableHandler = new TickScanQuestionPanel(tableModel, this.getDataSet(), this.getQuestionData());
      tableModel.setHandler(this.tableHandler);
      CustomTable questionPanel = tableModel.createTable();
      questionPanel.getTableHeader().setReorderingAllowed(false);
      PreviewScrollPane tablePanel = new PreviewScrollPane(this, questionPanel);
      this.dataListener = new ViewRefreshHandler(this);
      // Registered with 100 as the second argument; dispose removes it, and until then the
      // instrument's records keep this listener, which refers to this panel.
      this.getDataSet().records().addListener(this.dataListener, 100);
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      if (bondTypeCodes != null) {
         // Only answerable questions get the info and tooltip labels beside the detail panel.
         // Otherwise both labels stay null, so refreshInfo must only run for answerable questions.
         if (this.getQuestion().isAnswerable()) {
            this.infoLabel = new JLabel();
            this.tooltipLabel = new TooltipPanel(this);
            this.tooltipLabel.addMouseListener(new TooltipMouseListener(this));
            Component[] components = new Component[]{this.infoLabel, ComponentFactory.createSpacer(), this.tooltipLabel};
            Component horizontal = ComponentFactory.createBox(0, components);
            Component trailing = ComponentFactory.createTrailingBox(new Component[]{horizontal});
            components = new Component[]{this.detailPanel, trailing};
            panel.add(ComponentFactory.createBox(0, components));
            panel.addMouseMotionListener(new TooltipMotionListener(this));
            if (bondTypeCodes == null) {
               panel.add(this.detailPanel);
            }
         } else {
            panel.add(this.detailPanel);
         }
      }

      panel.add(ComponentFactory.createSpacer());
      panel.add(ComponentFactory.createSpacer());
      panel.add(tablePanel);
      panel.add(ComponentFactory.createSpacer());
      // Needs detailPanel, which is set at the top of this method.
      this.refreshLayout();
      return panel;
   }

   // Lazily creates the cached refresh task.
   private final Runnable getRefreshTask() {
      // Created on the first call and reused afterwards.
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      Runnable refreshTask = this.refreshTask;
      if (bondTypeCodes != null) {
         Runnable newTask = this.refreshTask;
         if (newTask != null) {
            return newTask;
         }

         newTask = new RowUpdateTask(this);
         this.refreshTask = newTask;
         return newTask;
      } else {
         return refreshTask;
      }
   }

   // Prepares the detail panel and applies the component style.
   private void refreshLayout() {
      this.detailPanel.prepare();
      ComponentFactory.applyStyle((Component)this);
   }

   // Cleans up subscriptions before the panel is disposed.
   public void dispose() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      // Precondition: createAnswerPanel has run, because tableHandler and detailPanel are used
      // without null checks.
      this.tableHandler.destroy();
      CttQuestionPanel panel = this;
      if (bondTypeCodes != null) {
         // dataListener is set only in createAnswerPanel, so it is checked before removal.
         if (panel.dataListener != null) {
            this.getDataSet().records().removeListener(this.dataListener);
         }

         panel = this;
      }

      panel.detailPanel.release();
   }

   // Adds the separator components below the standard question panel layout.
   @Override
   protected void layoutAnswerPanel(JPanel questionPanel) {
      JPanel wrapper = new JPanel();
      wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
      wrapper.add(questionPanel);
      wrapper.add(ComponentFactory.createSpacer());
      // SeparatorPanel decides when painting whether to draw, so the last question shows no line.
      JPanel separator = new SeparatorPanel(this);
      separator.add(Box.createHorizontalGlue());
      wrapper.add(separator);
      wrapper.add(ComponentFactory.createSpacer());
      this.add(wrapper, "South");
   }

   // Keeps the base panel and its background and places it below a spacer.
   @Override
   protected JPanel createQuestionPanel() {
      this.basePanel = super.createQuestionPanel();
      this.basePanel.setBorder(null);
      // The original color is saved before any highlight, so PanelColorUpdater can restore it
      // later.
      this.background = this.basePanel.getBackground();
      return ComponentFactory.createBox(1, new Component[]{ComponentFactory.createSpacer(), this.basePanel});
   }

   // Refreshes the detail panel.
   public void refreshDetail() {
      this.detailPanel.refresh();
   }

   // Packs the hosting window while the parent holds fewer than 15 rows.
   public void packWindow() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      BondTypePanel parent = this.parentPanel;
      if (bondTypeCodes != null) {
         // At 15 or more rows the window stops being packed, so it no longer grows per row; 14
         // rows still packs, 15 does not.
         if (BondTypePanel.getRows(parent).count() >= 15) {
            return;
         }

         parent = this.parentPanel;
      }

      Window ancestor = SwingUtilities.getWindowAncestor(parent);
      Window window = ancestor;
      if (bondTypeCodes != null) {
         // A parent that is not in a window has no ancestor, so there is nothing to pack.
         if (ancestor == null) {
            return;
         }

         window = ancestor;
      }

      window.pack();
   }

   // Ensures the refresh task runs on the UI thread.
   public void requestRefresh() {
      // Callable from any thread; the DetailRefreshTask runs later on the event dispatch thread.
      SwingUtilities.invokeLater(this.refreshAction);
   }

   // Updates the info label text and its tooltip.
   private void refreshInfo() {
      RecordFormatter formatter = this.getDataSet().records().formatter();
      this.infoLabel.setText(formatter.text(this.getQuestionData().getKey()));
      this.tooltipLabel.setToolTipText(formatter.tooltip(this.getQuestionData().getKey()));
      TooltipUpdateKit.INSTANCE.dispose();
   }

   // The question has started: the row shows the order as it stands now.
   public void open() {
      this.requestRefresh();
   }

   // The question was answered yes: the row takes no more input.
   public void confirm() {
      this.getQuestionComponent().setEnabled(false);
      this.getAnswerComponent().setEnabled(false);
   }

   // Schedules the show task or the background-restoring task on the UI thread.
   public void setExpanded(boolean expanded) {
      Runnable task = expanded ? this.showAction : this.hideAction;
      // Tasks run on the event dispatch thread in call order, so the last call decides the final
      // state.
      SwingUtilities.invokeLater(task);
   }

   // Package-level bridge to the private constructor.
   CttQuestionPanel(BondTypePanel parent, QuestionDescriptor descriptor, PanelAccess marker) {
      this(parent, descriptor);
   }

   static void refreshInfoFor(CttQuestionPanel panel) {
      panel.refreshInfo();
   }

   static JPanel getBasePanelOf(CttQuestionPanel panel) {
      return panel.basePanel;
   }

   static Color getBackgroundOf(CttQuestionPanel panel) {
      return panel.background;
   }

   static Color setBackgroundOf(CttQuestionPanel panel, Color color) {
      return panel.background = color;
   }

   static Runnable getRefreshTaskOf(CttQuestionPanel panel) {
      return panel.getRefreshTask();
   }

   static HelpLabel getTooltipLabelOf(CttQuestionPanel panel) {
      return panel.tooltipLabel;
   }

   static void refreshLayoutOf(CttQuestionPanel panel) {
      panel.refreshLayout();
   }
}
