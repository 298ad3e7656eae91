/*
 * A Swing side panel that edits a backtesting template through a proxy, while it keeps the
 * template it was built with for comparison. The constructor stacks a summary view, a rule editor
 * and a scrolling list of collapsible filter sections. rebuildSections regenerates those sections
 * from the loaded sidecar config, adapts the proxy's filter and fills the toolbar. onActivate
 * starts a controller and registers listeners on the model, template store, library and proxy, and
 * onDeactivate undoes that work once per activation. Leaving, divesting and running all pass
 * through confirmSwitch, saveAndContinue and confirmAndSave, which validate, may ask the user,
 * save and report a Boolean to a callback.
 */
package feature.pb.ui.sidecar;

import feature.common.db.DbChangeListener;
import feature.messages.Messages;
import feature.partitions.Partition;
import feature.partitions.PartitionManager;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.BacktestingToolTemplateProxy;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.data.RecoverableTemplateException;
import feature.pb.data.SidecarConfig;
import feature.pb.data.StrategyConfig;
import feature.pb.data.TemplateDiff;
import feature.pb.data.TemplateService;
import feature.pb.ui.StrategyRuleContent;

import jalrotor.models.Callback;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import veldaren.async.ProgressRunner;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.plaf.UIColors;
import veldaren.sidecar.SidecarButtons;
import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarPanel;
import veldaren.wintab.TabLayout;
import veldaren.zippy.Zippy;
import veldaren.zippy.ZippyContainer;
import veldaren.zippy.ZippySection;

import jutils.Log;
import jutils.async.AsyncCallback;
import jutils.async.AsyncTask;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.filter.MultiFilterPanel;
import scanner.filter.ui.FilterEditor;
import scanner.sidecar.BacktestingListener;
import scanner.sidecar.vehicle.DataSource;
import scanner.sidecar.vehicle.DataSourceComponent;
import scanner.sidecar.vehicle.FilterSource;
import scanner.sidecar.vehicle.SidecarButton;
import scanner.sidecar.vehicle.TemplateChange;
import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateChangeEvent$Type;
import scanner.sidecar.vehicle.TemplateChangeListener;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.tag.TagType;

public class TemplateSidecar extends SidecarBase
{

  /**
   * Insets of 2, 5, 5 and 5 (top, left, bottom, right), placed under the top line of the toolbar
   * when the toggle buttons are shown.
   */
  private static final Border paddedBorder = BorderFactory.createEmptyBorder(2, 5, 5, 5);
  /**
   * Not used in this class; helper classes reach it through getTightBorder.
   */
  private static final Border tightBorder = BorderFactory.createEmptyBorder(2, 0, 2, 0);
  /**
   * Horizontal gap in pixels between toolbar buttons; the FlowLayout's vertical gap is 0.
   */
  private static final int gap = 10;

  /**
   * All edits go through this proxy, while the template field keeps the object passed to the
   * constructor so isEditable can diff against it.
   */
  private final BacktestingToolTemplateProxy templateProxy;
  private final ZippyContainer zippyPane = new ZippyContainer();

  /**
   * Replaced on each onActivate and destroyed in onDeactivate; it is null until the first
   * activation.
   */
  private SidecarController controller;

  private final JPanel toolbar;
  private final TemplateSummaryView summaryView;
  private final RuleEditor ruleEditor;

  /**
   * Each listener is kept in a field so the same instance can be removed in onDeactivate.
   */
  private final TemplateChangeListener vehicleListener = new TemplateProxyListener(this);
  private final BacktestingListener templateListener =
    new SidecarModelListener(this);

  /**
   * One instance is registered with both the template store and the library.
   */
  private final DbChangeListener<BacktestingToolTemplate> templateCallback =
    new TemplateStoreListener(this);

  /**
   * Set in onActivate and cleared in onDeactivate, which returns early while it is false, so the
   * controller is destroyed at most once per activation.
   */
  private final AtomicBoolean active = new AtomicBoolean(false);

  private final ActionListener firstToggleListener = new FirstToggleAction(this);
  
  private final ActionListener secondToggleListener = new SecondToggleAction(this);
  
  private final ActionListener thirdToggleListener = new ThirdToggleAction(this);
  
  /**
   * The toggles appear in the toolbar only when the proxy has a partition; the third is never
   * disabled by this class.
   */
  private final SidecarButton firstToggle = new SidecarButton(TagType.FIRST_TOGGLE_LABEL.text(),
    this.firstToggleListener);
  private final SidecarButton secondToggle = new SidecarButton(TagType.SECOND_TOGGLE_LABEL.text(),
    this.secondToggleListener);
  private final SidecarButton thirdToggle = new SidecarButton(TagType.THIRD_TOGGLE_LABEL.text(),
    this.thirdToggleListener);
  private final BacktestingToolTemplate template;
  /**
   * Shared by every section panel of the current build; rebuildSections destroys and replaces it,
   * and it stays null when the config is unusable.
   */
  private FilterSource sectionSource;

  @Override
  public Component getHeaderComponent()
  {
    return getParentSidecar().getHeader();
  }

  @Override
  public Component getToolbarComponent()
  {
    return toolbar;
  }

  public TemplateSidecar(BacktestingSidecar parent,
    final BacktestingToolTemplate template)
  {
    super(parent, TagType.SIDECAR_TITLE.text());
    
    this.template = template;
    this.templateProxy = new BacktestingToolTemplateProxy(template);
    this.summaryView = new TemplateSummaryView(templateProxy, getContext());
    summaryView.setBackground(getBackgroundColor());
    summaryView.setOpaque(true);

    zippyPane.setFillWidth(true);
    this.ruleEditor = new RuleEditor(this, templateProxy);

    // These stay disabled until rebuildSections sets them from the proxy's lock state.
    firstToggle.setEnabled(false);
    secondToggle.setEnabled(false);
    SidecarButtons.configure(getContext(), firstToggle, secondToggle, thirdToggle);

    toolbar = new SidecarPanel(new FlowLayout(FlowLayout.CENTER, gap, 0));
    toolbar.setOpaque(false);
    toolbar.setBackground(getBackgroundColor());

    setLayout(new TabLayout());
    getModel()
      .addListener(templateListener);
    SidecarContentPanel contentPanel = new SidecarContentPanel("");
    TableLayout layout = new TableLayout(1, 0, 3, 1);
    layout.getRows().setRow(0, 6, 0);
    layout.getRows().setRow(1, 6, 1);
    layout.getRows().setRow(2, 0, 100, 2);

    contentPanel.setLayout(layout);
    zippyPane.setAnimated(true);

    // This must follow the creation of ruleEditor and toolbar, because rebuildSections calls
    // ruleEditor.reset and toolbar.removeAll.
    rebuildSections();

    // The post-increment places the summary, the rule editor and the scroll pane in rows 0, 1 and
    // 2.
    int row = 0;
    TableConstraints c = new TableConstraints(row++,1,0,1,0,0);
    contentPanel.add(summaryView, c);
    c = new TableConstraints(row++,1,0,1,0,0);
    contentPanel.add(ruleEditor, c);
    JScrollPane sp = new SectionScrollPane(this, zippyPane, null);
    sp.setBackground(getBackgroundColor());
    // A one-pixel top line separates the sections from the rule editor.
    sp.setBorder(new MatteBorder(1, 0, 0, 0, ZippySection.BORDER_COLOR));
    c = new TableConstraints(row++,1,0,1,0,0);
    contentPanel.add(sp, c);
    this.add(contentPanel, BorderLayout.NORTH);
  }

  public void runWhenReady(
    final AsyncCallback<BacktestingToolTemplate> onDone)
  {
    // When the app is not ready, onDone fails at once with the not-ready message and nothing is
    // saved.
    if (PortfolioBuilderApp.isReady() == false)
    {

      onDone.onFailure(new Exception(TagType.NOT_READY_MESSAGE.text()));
      return;
    }

    // The proxy's template is read once, so the object that is saved is the same one handed to
    // RunAfterSaveCallback.
    BacktestingToolTemplate tmpl = templateProxy.getTemplate();
    saveAndContinue(tmpl, new RunAfterSaveCallback(this, 
      onDone, tmpl));
  }

  public void handleError(Throwable t)
  {
    // The checks run in order: a recoverable error goes to library recovery, any other
    // TraderException is logged and shown as an invalid template, and anything else is shown with
    // the error prefix and its message.
    if (t instanceof RecoverableTemplateException)
    {
      
      //maybe recover the error.
      getModel().getLibrary().recover(
        ((RecoverableTemplateException) t).getRecoveryData(), this.getParentSidecar().getOwner()).then(
        
        new RecoveryCallback(this));
      return;
    }
    if (t instanceof TraderException)
    {
      Log.warn(
        "BTT: template was not valid, did not update it: " + t.getMessage());
      Log.showError(this, TagType.INVALID_TEMPLATE_MESSAGE.text(), 2,
        true);
      return;
    }
    
    Log.showError(this, TagType.ERROR_PREFIX.text() + ": " + t.getMessage(), 2, true);
  }

  @Override
  public void onSwitchToLibraryClick()
  {
    // The switch happens only through SwitchToLibraryCallback, after the user has confirmed or
    // saved.
    confirmSwitch(new SwitchToLibraryCallback(this));
  }

  public void runDivest(final Callback<Boolean> onDone)
  {
    confirmSwitch(new DivestCallback(this, onDone));
  }

  /**
   * Asks whether to save changes before leaving. onDone gets true when
   * leaving may go on and false when the user cancelled.
   */
  public void confirmSwitch(final AsyncCallback<Boolean> onDone)
  {
    final BacktestingToolTemplate template = templateProxy.getTemplate();
    // With nothing editable there is nothing to save, so leaving goes ahead without a prompt.
    if (this.isEditable() == false)
    {
      onDone.onSuccess(Boolean.TRUE);
      return;
    }

    Window win = SwingUtilities.getWindowAncestor(this);
    int choice = Messages.SAVE_CHANGES.show(win);

    // 0 means save, 1 means leave without saving, and any other value cancels with false.
    switch (choice)
    {
      case 0:
        //yes, save template
        saveAndContinue(template, onDone);
        return;
      case 1: //no, 
        break;
      default:
        onDone.onSuccess(Boolean.FALSE);
        return;
    }

    // Only the "no" choice reaches this line.
    onDone.onSuccess(Boolean.TRUE);
    
  }

  /**
   * 
   * @param c to check
   * @return true if the config is loaded and has a config item
   */
  private boolean isUsable(final SidecarConfig c)
  {
    if (!c.isLoaded()) return false;
    return c.getConfigItem() != null;
  }

  private FilterSource createFilterSource()
  {
    FilterSource src = new FilterSource();
    // Each new source reports back to this panel through its own FilterSourceListener.
    src.addListener(new FilterSourceListener(this));

    return src;
  }

  private void rebuildSections()
  {
    // Sections are cleared first, so an unusable config leaves the panel empty; that early return
    // also skips the toolbar and toggle updates below.
    zippyPane.clear();
    
    // The old source is destroyed before the replacement is built, so sources from earlier builds
    // do not stay active.
    if (this.sectionSource != null)
    {
      this.sectionSource.destroy();
      this.sectionSource = null;
    }
    SidecarConfig c = getModel().getConfig();
    if (!this.isUsable(c))
    {
      return;
    }
    
    this.sectionSource = this.createFilterSource();

    AdvancedFilter src = templateProxy.getScanner().getFilter();
    // The template store fits the proxy's current filter to this config. The rule editor is reset
    // only when the result is not the same as the old filter, and the proxy takes the adapted
    // filter in either case.
    AdvancedFilter newSrc =
      getModel().getTemplateStore().adaptFilter(src, c);
    if (!newSrc.isSameAs((Object) src))
    {
      ruleEditor.reset();
    }
    templateProxy.setFilter(newSrc);

    // The config's factory makes input filters from the proxy. Each one adds one item, built with
    // a null response, to the adapted filter.
    FilterList inputFilters = c.getFilterFactory().createFilters(
      templateProxy);
    // the inputs go into the adapted filter the proxy now uses
    for (AbstractFilter input : inputFilters)
    {
      newSrc.add(input.createItem((ScanParameterResponse) null));
    }

    // Each child of the "Sections" config item becomes one expanded section, titled by its title
    // or, when that has no text, by its name.
    ConfigItem section = c.getConfigItem().getChild("Sections");
    // One listener is shared by all section panels.
    SectionFilterListener filterListener = new SectionFilterListener(this);

    zippyPane.setBorder(ComponentFactory.emptyBorder());
    zippyPane.setOpaque(true);
    zippyPane.setBackground(getBackgroundColor());

    for (ConfigItem i : section)
    {
      SidecarFilterPanel fp =
        new SidecarFilterPanel(filterListener, templateProxy, 
        i, this.getParentSidecar(), this.sectionSource);

      String name = null;

      if (Log.hasText(i.getTitle()))
        name = i.getTitle();
      else
        name = i.getName();

      ZippySection cp = new SectionPane(
        this, zippyPane, name, fp, Zippy.ZippyState.EXPANDED);
      
      cp.setBackground(getBackgroundColor());
      cp.setBorder(new CompoundBorder(
        new MatteBorder(0, 0, 1, 0, ZippySection.BORDER_COLOR), new EmptyBorder(0, 0, 10, 0)));

      // Any editor whose filter has the same name as an input filter is made unselectable. The
      // editor list is fetched again for each input, so the cost grows as inputs times editors.
      for (AbstractFilter input : inputFilters)
      {
        List<FilterEditor> sfs = ((SidecarFilterPanel) cp.getContent()).getFilterEditors();
        for (FilterEditor sf : sfs)
        {
          if (Log.equal(
            sf.getFilter().getName(), input.getName()))
          {
            sf.setSelectable(false);
          }
        }
      }

      // Only sections that contain a MultiFilterPanel get a key and a partition load; both
      // branches add the section.
      MultiFilterPanel multiFilter =
        ComponentFactory.findDescendant(cp, MultiFilterPanel.class);
      if (multiFilter != null)
      {

        StrategyConfig strategy = getParentSidecar().getSession().getStrategy();
        // The key falls back to the account default both when there is no strategy and when the
        // strategy's key is null.
        String key = strategy == null ? null : strategy.getKey();
        
        if (key == null)
        {
          key = this.getApplication().getAccount().getDefaultKey();
        }
        multiFilter.setKey(key);
        Partition partition = templateProxy.getPartition();
        if (partition != null)
        {

          // The partition loads asynchronously, so PartitionLoadedCallback updates the panel
          // later, after the section has been added.
          PartitionManager.getInstance().load(partition.getId(),
            new PartitionLoadedCallback(this, multiFilter));
        }
        zippyPane.addSection(cp);
      }
      else
      {
        
        zippyPane.addSection(cp);
      }
    }

    // The toggles are shown, with a top line and padding, only for partitioned templates;
    // otherwise the toolbar is empty and has no border.
    toolbar.removeAll();
    if (templateProxy.getPartition() != null)
    {
      toolbar.add(firstToggle);
      toolbar.add(secondToggle);
      toolbar.add(thirdToggle);  
      toolbar.setBorder(new CompoundBorder(new MatteBorder(1, 0, 0, 0, ZippySection.BORDER_COLOR),
        paddedBorder));
    }
    else
    {
      toolbar.setBorder(null);
    }
    
    toolbar.invalidate();
    // Only the first two toggles follow the lock state, and both are enabled when the proxy is
    // unlocked.
    firstToggle.setEnabled(!templateProxy.isLocked());
    secondToggle.setEnabled(!templateProxy.isLocked());
    zippyPane.invalidate();
    summaryView.refresh();
       
    // Binding must come after the sections exist, because it searches them for a data source.
    bindSectionSource();
  }

  @Override
  public void addNotify()
  {
    super.addNotify();
    // Binding again once the panel joins a displayable hierarchy connects the source to components
    // that exist by then.
    bindSectionSource();
  }

  private void bindSectionSource()
  {
    // The search walks the DataSourceComponent descendants of the section container in order. It
    // binds sectionSource to the first non-null data source and does nothing when none is found.
    List<Component> p_zippies = new ArrayList<Component>();

    ComponentFactory.collectDescendants(
      this.zippyPane, DataSourceComponent.class, p_zippies);

    DataSource found = null;
    for (Component c : p_zippies)
    {
      if (!(c instanceof DataSourceComponent))
        continue;
      DataSource source = ((DataSourceComponent) c).getDataSource();
      if (source == null)
        continue;

      found = source;
      break;
    }
    
    if (found != null)
    {
      this.sectionSource.bind(found);
    }
  }

  @Override
  public void onActivate()
  {
    super.onActivate();

    
    // The flag is set first, so onDeactivate does its cleanup for this activation.
    active.set(true);

    // Each activation builds a new controller over the parent, the proxy and the rule editor.
    controller = new SidecarController(getParentSidecar(),
      templateProxy, ruleEditor);

    // With no session, the rule editor is not registered anywhere.
    if (getParentSidecar().getSession() != null)
    {
      getParentSidecar().getSession().setRuleEditor(ruleEditor);
    }

    getModel().addListener(templateListener);
    
    zippyPane.invalidate();
    if (this.summaryView != null)
    {
      this.summaryView.activate();
    }
    
    // The controller starts only after the summary view is activated; the proxy, store and library
    // listeners are attached after that.
    controller.start();

    templateProxy.addListener(vehicleListener);

    getModel().getTemplateStore().addListener(templateCallback);
    getModel().getLibrary().addListener(templateCallback);

  }

  @Override
  public void onDeactivate()
  {
    if (!this.active.get())
    {
      return;
    }
    this.active.set(false);

    if (this.getParentSidecar().getSession() != null)
    {
      // The rule editor that onActivate registered is cleared from the session.
      this.getParentSidecar().getSession().setRuleEditor((RuleEditor) null);
    }

    this.getModel().removeListener(this.templateListener);

    // The controller is non-null here, because reaching this line needs the active flag, and
    // onActivate sets that flag and creates the controller together.
    this.controller.destroy();

    if (this.summaryView != null)
    {
      this.summaryView.deactivate();
    }
    
    if (this.sectionSource != null)
    {
      this.sectionSource.destroy();
    }
    this.templateProxy.removeListener(this.vehicleListener);
    // The sections are removed; only rebuildSections adds them again.
    this.zippyPane.clear();

    getModel().getTemplateStore().removeListener(this.templateCallback);
    getModel().getLibrary().removeListener(templateCallback);
  }

  @Override
  public Color getBackgroundColor()
  {
    // Both colors come from the UI color table by key.
    return UIColors.getColor(
      "MosaicUIColors.investment.sidecarBg");
  }

  @Override
  public Color getForegroundColor()
  {
    return UIColors.getColor(
      "MosaicUIColors.investment.sidecarFg");
  }

  private static TemplateService getTemplateService()
  {
    return PortfolioBuilderApp.getInstance().getTemplateService();
  }
  
  public void postTemplateUpdate(
    final BacktestingToolTemplate template)
  {
    // The update runs as a TemplateUpdateTask through Log.execute.
    Log.execute(new TemplateUpdateTask(this, template));
  }

  /**
   * Updates the toggle buttons after a name or filter change of the template.
   */
  private void onTemplateChange(final TemplateChange s)
  {
    // A filter change is handled later on the event queue by a FilterChangeTask. The toggles below
    // are updated only for name or filter changes.
    if (s.hasType(TemplateChangeEvent$Type.FILTER))
    {
      Log.invokeLater(new FilterChangeTask(this, s));
    }
    
    if (!s.hasType(TemplateChangeEvent$Type.NAME, TemplateChangeEvent$Type.FILTER))
    {
      return;
    }
    
    // The toggles are enabled when the template is editable, or otherwise when the proxy is
    // unlocked; a locked, unchanged, partitioned template leaves them disabled.
    boolean enable = this.isEditable();
    if (!enable)
    {
      enable = !this.templateProxy.isLocked();
    }
    this.firstToggle.setEnabled(enable);
    this.secondToggle.setEnabled(enable);
  }

  /**
   * Get the first filter editor whose filter has the given name. Restricted
   * to zippyPane children.
   * @param name
   * @return 
   */
  private FilterEditor findFilterByName(String name)
  {
    // Sections are searched in order, then the editors inside each, and the first name match wins;
    // each content is cast to SidecarFilterPanel, as rebuildSections builds it.
    for (ZippySection cp : this.zippyPane.getSections())
    {
      for (FilterEditor sf : ((SidecarFilterPanel) cp.getContent()).getFilterEditors())
      {
        if (Log.equal(sf.getFilter().getName(), name))
        {
          return sf;
        }
      }
    }
    return null;
  }

  /**
   * In library mode with a partitioned template, asks whether to add the
   * template to the library; otherwise saves and shows the template.
   */
  private void confirmAndSave(final BacktestingToolTemplate template,
    final AsyncCallback<Boolean> onDone)
  {
    BacktestingSidecar p = this.getParentSidecar();
    // The prompt appears only in library mode and when the template has a partition.
    if (p.getSession().getMode().isLibrary() &&
      template.getPartition() != null)
    {
      Window w = SwingUtilities.getWindowAncestor(this);
      int selection = Messages.ADD_TO_LIBRARY.show(w);
      switch (selection)
      {//yes
        case 0:
          LibraryAddCallback add = new LibraryAddCallback(this, onDone);
          // The add-to-library task runs under a progress dialog on the owner window, and
          // LibraryAddCallback passes its result to onDone.
          AsyncTask task = getTemplateService().addToLibrary(template);
          new ProgressRunner<>(this.getParentSidecar().getOwner(), TagType.SAVING_TEMPLATE_TITLE.text(), task, add).start();
          break;
        //no
        default:
          onDone.onSuccess(Boolean.FALSE);
          break;
      }
      return;
    }
    // On the plain path the save is started, the rule content for the template is shown, and
    // onDone gets true on the spot.
    getModel().getTemplateStore().save(template, (Object) this);
    this.getParentSidecar().showContent(new StrategyRuleContent(template));

    onDone.onSuccess(Boolean.TRUE);
  }

  public boolean isEditable()
  {
    BacktestingToolTemplate t = this.templateProxy.getTemplate();
    // Example: an unpartitioned, unlocked, non-empty template is editable. An empty one never is.
    // A partitioned or locked one is editable only when it differs from the template the panel was
    // built with, so an unchanged partitioned template gives false.
    if (t.getPartition() == null && !t.isLocked() && !t.isEmpty())
    {
      return true;
    }
    if (t.isEmpty())
    {
      return false;
    }
    return new TemplateDiff(this.template, t).isDifferent();

  }

  /**
   * Validates the template and saves it unless it is empty. Validation
   * errors are passed to onDone.
   *
   * @param mod to save
   * @param onDone receives the result
   */
  private void saveAndContinue(final BacktestingToolTemplate mod,
    final AsyncCallback<Boolean> onDone)
  {
    // An empty template is neither validated nor saved, and onDone gets false.
    if (mod.isEmpty())
    {
      onDone.onSuccess(Boolean.FALSE);
      return;
    }
    try
    {
      // confirmAndSave runs only when validation passes; a TraderException goes to onFailure, and
      // other exceptions propagate to the caller.
      new TemplateValidator(mod)
        .validate();//may throw
      confirmAndSave(mod, onDone);
    }
    catch (TraderException ex)
    {
      onDone.onFailure(ex);
    }

  }

  // Accessors for the helper classes of this package.

  static void handleTemplateChange(TemplateSidecar sidecar, TemplateChange change)
  {
    sidecar.onTemplateChange(change);
  }

  static BacktestingToolTemplate getOriginalTemplate(TemplateSidecar sidecar)
  {
    // This is the template passed to the constructor, not the proxy's current one.
    return sidecar.template;
  }

  static SidecarButton getFirstToggle(TemplateSidecar sidecar)
  {
    return sidecar.firstToggle;
  }

  static SidecarButton getSecondToggle(TemplateSidecar sidecar)
  {
    return sidecar.secondToggle;
  }

  static Border getTightBorder()
  {
    return tightBorder;
  }

  static AtomicBoolean getActiveFlag(TemplateSidecar sidecar)
  {
    // The flag object itself is returned, so helpers read and change the same state as onActivate
    // and onDeactivate.
    return sidecar.active;
  }

  static BacktestingToolTemplateProxy getTemplateProxy(TemplateSidecar sidecar)
  {
    return sidecar.templateProxy;
  }

  static SidecarController getController(TemplateSidecar sidecar)
  {
    // This returns null before the first activation.
    return sidecar.controller;
  }

  static void rebuildSectionsOf(TemplateSidecar sidecar)
  {
    // This runs the whole rebuild, which includes replacing and rebinding the section source.
    sidecar.rebuildSections();
  }

  static ZippyContainer getZippyPane(TemplateSidecar sidecar)
  {
    return sidecar.zippyPane;
  }

  static FilterEditor findFilterIn(TemplateSidecar sidecar, String name)
  {
    return sidecar.findFilterByName(name);
  }

}
