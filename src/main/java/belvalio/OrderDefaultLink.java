/*
 * Keeps one OrderDefault per node in a tree of links that acts as a Swing MutableTreeNode, a
 * configuration-editor node and an order-default modifier. Each link holds its parent, a vector of
 * child links and a root flag. initialize and sortChildren walk the tree to prepare the data,
 * prune and rename child entries, move active flags and sort siblings with COMPARATOR. Edits such
 * as insert, remove, addSorted, renaming and activate change the child vectors and then call
 * notifySettingsChanged, which tells the application's OrderDefaultSet listeners. Drawing goes
 * through one shared LinkCellRenderer that adds an active marker and turns a dirty flag into a
 * later tree repaint.
 */
package belvalio;

import feature.configure.ConfigEditor;
import feature.configure.ConfigurationNode;
import feature.configure.panels.generic.GenericPanel;
import feature.configure.plugins.custom.PresetTreeNode;
import feature.namedef.LinkNodes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jfix.SecurityType;

import ji18n.Language;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagType;

import twslaunch.jutils.CommandBase;

public class OrderDefaultLink implements 
  Serializable,
  MutableTreeNode,
  ConfigurationNode,
  IOrderDefaultModifier
{
  private static final long serialVersionUID = 1L;

  public OrderDefaultLink getParentLink() {
    return m_parent;
  }

  public Vector<OrderDefaultLink> getSubTree() {
    return m_subTree;
  }

  /**
   * @return the order default held by this node
   */
  public OrderDefault getOrderDefault() {
    return m_orderDefault;
  }

  public OrderDefault getParentOrderDefault() {
    return m_parent != null ? m_parent.getOrderDefault() :  null;
  }

  public boolean isRoot()  {  return m_isRoot;  }

  /** Only modifiable presets can be edited. */
  public boolean isEditable()  {  return m_orderDefault.isModifiable();  }

  /**
   * Orders custom entries before the rest, then by lower-cased name, with a null name treated
   * through Log.nonNull; for two presets named "alpha" and "Beta" the result is negative, so
   * "alpha" sorts first.
   */
  public static final Comparator<OrderDefaultLink> COMPARATOR = new Comparator<OrderDefaultLink>() {
    @Override
    public int compare(OrderDefaultLink o1, OrderDefaultLink o2) {
      // custom entries come first, then by name
      if (o1.getOrderDefault().isCustom() && !o2.getOrderDefault().isCustom()) { return -1; }
      if (!o1.getOrderDefault().isCustom() &&  o2.getOrderDefault().isCustom()) { return  1; }
      return Log.nonNull(o1.getOrderDefault().getName()).toLowerCase().compareTo(Log.nonNull(o2.getOrderDefault().getName()).toLowerCase());
    }
  };

  public PresetTreeNode getConfigPlugin() {  return m_configPlugin;  }

  public boolean isNewlyCreated()   {  return m_newlyCreated;  }

  /**
   * The package-private constructor leaves parent and data unset, so both must be assigned through
   * the setters before any method that reads the OrderDefault is called.
   */
  OrderDefaultLink() {
    m_isRoot = false;
  }

  public OrderDefaultLink(final OrderDefault data, final OrderDefaultLink parent) {
    m_parent = parent;
    m_orderDefault = data;
    m_isRoot = false;
  }

  public OrderDefaultLink(final OrderDefault root) {
    m_orderDefault = root;
    m_parent = null;
    m_isRoot = true;
  }

  @Override public ApplicationMode requiredMode() {  return ApplicationMode.TRADING; }

  @Override
  public String getToolTip() {
    return null;
  }

  public void sortChildren() {
    // The version is read before prepare runs, so the IECombo pruning below tests the version the
    // data had on entry.
    int version = m_orderDefault.getVersion();
    if ( getOrderDefault() != null)  m_orderDefault.prepare();

    // Only the link without a parent clears an "OPT" sec type and its name.
    if (getParentLink() == null && m_orderDefault != null && "OPT".equals( m_orderDefault.getSecTypeName())) {
      m_orderDefault.setSecTypeName( null);
      m_orderDefault.setName( null);
    }
    boolean hasActive = false;
    // Walks backwards so that removing the current child does not shift the children still to be
    // visited; hasActive is set before the removal checks, so an active child that is removed
    // still counts.
    for (int n = m_subTree.size() - 1; n >= 0; n--) {
      OrderDefaultLink obj = m_subTree.get(n);
      hasActive = hasActive || obj.getOrderDefault().isActive();

      if (SecurityType.FAVORITES.equals( obj.getOrderDefault().getSecTypeName()))  {
        m_subTree.remove(obj);
        continue;
      }

      if (SecurityType.FILTERS.equals( obj.getOrderDefault().getSecTypeName()) && !getAppSession().hasFilters())  {
        m_subTree.remove(obj);
        continue;
      }

      if (SecurityType.MAIN.toString().equals(getOrderDefault().getSecTypeName()) && "BASE".equals(obj.getOrderDefault().getSecTypeName())) {
        m_subTree.remove(obj);
        continue;
      }

      if (version < 18 && Log.contains(obj.getOrderDefault().getName(), "IECombo"))  {
        m_subTree.remove(obj);
        continue;
      }

      // A COMBO sec type is rewritten to "COMB" before the child's own subtree is processed.
      if (SecurityType.COMBO.equals( obj.getOrderDefault().getSecTypeName())) {
        obj.getOrderDefault().setSecTypeName("COMB");
      }

      obj.sortChildren();

      // This check runs after the child has been processed recursively, so an unsupported
      // non-custom preset is dropped together with its already pruned subtree.
      if (!obj.getOrderDefault().isCustom() && obj.getOrderDefault().getSecurityType() == SecurityType.UNSUPPORTED)  {
        Log.info("Remove unsupported sec-type presets:" + obj.getOrderDefault().getSecTypeName());
        m_subTree.remove(obj);
      }

      // below the root an active custom entry passes its active flag to this node
      if (m_parent == null && obj.getOrderDefault().isCustom() && obj.getOrderDefault().isActive()) {
        obj.getOrderDefault().setActive( false);
        m_orderDefault.setActive( true);
      }
    } 
    
    // A non-custom, unnamed node with no active child becomes active itself.
    if (!m_orderDefault.isCustom() && !hasActive && Log.isEmpty(m_orderDefault.getName())) {
      m_orderDefault.setActive( true);
    }
    Collections.sort(m_subTree, COMPARATOR); // sort after config changed
  }
  
  
  /**
   * Prepares and sorts this link and every link below it, parents before their children.
   */
  public void initialize() {
    // sortChildren already processes every descendant, so each child's initialize prepares and
    // sorts that subtree again.
    sortChildren();
    for (OrderDefaultLink child : m_subTree) {
      child.initialize();
    }
  }

  public boolean  isMatchingDefault() {
    return LinkNodes.isMatchingDefault( m_orderDefault);
  }

  /**
   * Resolves the type through LinkNodes and passes the resolved sec type down in the recursion; a
   * root matches itself only when its data is not searchable, and a link with no data returns
   * itself straight away.
   */
  public OrderDefaultLink findLink(final String type, final String title) {
    String secType = LinkNodes.resolveType( type, title);
    if (m_orderDefault != null) {
      if (Log.isEqual(m_orderDefault.getSecTypeName(), secType) && Log.isEqual(m_orderDefault.getName(), title)) {
        if (!m_isRoot || !m_orderDefault.isSearchable()) {
          return this;
        }
      }
      for (int n = 0, nMax = m_subTree.size(); n < nMax; n++) {
        OrderDefaultLink result = m_subTree.get(n).findLink(secType, title);
        if (result != null) return result;
      }
      return null;
    }
    return this;
  }

  /**
   * @param pathName name to look for
   * @param except child that is skipped
   * @return true if another child has this name
   */
  public boolean  containsName(String pathName, OrderDefaultLink except) {
    // Compares names with Log.isEqual, while indexOfName uses Log.isSameText, so the two lookups
    // can disagree on the same key.
    for (int n = 0, nMax = m_subTree.size(); n < nMax; n++) {
      if (m_subTree.get(n) != except) {
        String value = getChildName(n);
        if (Log.isEqual(pathName, value)) {
          return true;
        }
      }
    }
    return false;
  }

  public int indexOfName(String key) {
    for (int n = 0, nMax = m_subTree.size(); n < nMax; n++) {
      if (Log.isSameText(key, getChildName(n))) {
        return n;
      }
    }
    return -1;
  }

  /**
   * Inserts before the first child that COMPARATOR ranks higher; for children [custom X, preset A,
   * preset C], adding preset "B" gives 1 against X, positive against A and negative against C, so
   * it lands at index 2. A node without a name is always appended.
   */
  public void addSorted (final OrderDefault data) {
    OrderDefaultLink link = new OrderDefaultLink( data, this);
    int number = m_subTree.size();
    boolean added = false;
    if (Log.isNotEmpty(data.getName())) {
      for (int nn = 0; nn < number; nn++) {
        if (COMPARATOR.compare(link, this.m_subTree.get(nn)) < 0) {
          m_subTree.add(nn, link);
          added = true;
          break;
        }
      }
    }
    if (!added) {
      this.m_subTree.add(link);
    }
    notifySettingsChanged();
  }

  void addChild(final OrderDefaultLink label) {
    this.m_subTree.add(label);
  }

  @Override
  public boolean isFolder() {
    // Custom entries are always folders; any other entry is a folder only when it sits below the
    // top level and has a sec type name.
    return m_orderDefault.isCustom() || (isTopLevel() || m_parent == null || m_orderDefault.getSecTypeName() == null) == false;
  }

  public boolean isTopLevel() {
    return getParentLink() == null || getParentLink().isRoot();
  }

  @Override
  public boolean isHidden() {
    return isFolder(); 
  }
  
  public SecurityType getSecType() {
    // Any node whose own or ancestor sec type is MAIN reports MAIN, whatever its own sec type name
    // is.
    return isUnderMain() ? SecurityType.MAIN : SecurityType.fromString( getOrderDefault().getSecTypeName());
  }

  private boolean isUnderMain() {
    return SecurityType.MAIN.toString().equals(getOrderDefault().getSecTypeName()) ||
           m_parent != null && m_parent.isUnderMain();
  }

  @Override
  public int getChildCount() {
    return this.m_subTree.size();
  }

  @Override  public String toString() {
    // The root shows the defaults tag text; a top-level preset shows its security type's display
    // name, or the generic-defaults text for GENERIC; every other node shows its own name.
    return m_isRoot ? 
        TagType.ORDER_DEFAULTS.getText() :
        this.isTopLevel() && !m_orderDefault.isCustom() ? 
            CommandBase.isEqual(m_orderDefault.getSecTypeName(), SecurityType.GENERIC.toString()) ? TagType.GENERIC_DEFAULTS.getText() : m_orderDefault.getSecurityType().getDisplayName() :
            m_orderDefault.getName();
  }

  public static String displayName(OrderDefault orderDefault) {
    // Looks up the strictly matching link in the manager's default set and falls back to the raw
    // name when no link is found.
    OrderDefaultLink link = getAppSession().getOrderDefaultManager().getDefaultSet().findMatchingLink( orderDefault,
        OrderDefaultSet.LookupStrategy.STRICT);
    return link != null ? link.toString() : orderDefault.getName();
  }

  @Override
  public Enumeration<OrderDefaultLink> children() {
      return this.m_subTree.elements();
  }

  @Override
  public boolean getAllowsChildren() {
      // Children are allowed only for unnamed entries whose sec type is not a leaf type in the
      // session's rules.
      return !getAppSession().getConfiguration().getSecTypeRules().isLeafType(Log.nonNull(this.m_orderDefault.getSecTypeName()))
                  && Log.isEmpty(this.m_orderDefault.getName());
  }

  @Override
  public OrderDefaultLink getChildAt(int index) {
      // Returns null instead of throwing for an index outside the child range.
      return index < 0 ? null : (index < getChildCount() ? this.m_subTree.get(index) : null);
  }

  @Override
  public int getIndex(TreeNode node) {
      return this.m_subTree.indexOf(node);
  }

  @Override
  public TreeNode getParent() {
      // Children of the parentless top link report that link's config plugin as their parent, so
      // the Swing tree sees the plugin node above them rather than the link.
      return this.m_parent != null && this.m_parent.getParent() == null ? this.m_parent.m_configPlugin
              : this.m_parent;
  }

  @Override
  public boolean isLeaf() {
      return getChildCount() == 0;
  }

  @Override
  public void insert(MutableTreeNode child, int index) {
      this.m_subTree.add(index, (OrderDefaultLink) child);
      notifySettingsChanged();
  }

  @Override
  public void remove(MutableTreeNode node) {
      this.m_subTree.remove(node);
      notifySettingsChanged();
  }

  @Override
  public void remove(int index) {
      this.m_subTree.remove(index);
      notifySettingsChanged();
  }
  
  @Override
  public void removeFromParent() {
      this.m_parent.remove(this);
      notifySettingsChanged();
  }

  @Override
  public void setParent(MutableTreeNode newParent) {
      this.m_parent = (OrderDefaultLink) newParent;
  }

  /**
   * Renames this node; a name already used by a sibling is rejected.
   */
  @Override
  public void setUserObject(Object name) {
    // The rename is ignored for null input, blank names and nodes that are not folders, and the
    // name is trimmed before the duplicate check against the siblings.
    if (name == null || !isFolder() || Log.isEmpty(name.toString().trim())) return;
    String pathName = name.toString().trim();
    if (m_parent.containsName(pathName, this)) {
      Log.showError(ClientApp.instance().getMainWindow().getFrame(), Language.get("Already_defined_before"));
      return;
    }
    this.setLabel(pathName);
  }

  /**
   * Cached result of getActiveLink; activate overwrites it on the node whose flags it changes.
   */
  private OrderDefaultLink m_activeLink;

  /**
   * Computed once and cached: this node if it is active, else its first active child, else this
   * node again. Later flag changes are seen only when activate sets the cache.
   */
  public OrderDefaultLink getActiveLink() {
    if (m_activeLink == null) {
      if (!m_orderDefault.isActive()) {
        for (OrderDefaultLink subLink: m_subTree) {
          if (subLink.getOrderDefault().isActive()) {
            m_activeLink = subLink;
            break;
          }
        }
      } else {
        m_activeLink = this;
      }
      if (m_activeLink == null) {
        m_activeLink = this;
      }
    }
    return m_activeLink;
  }

  public void activate() {
    // A leaf asks LinkNodes for the default link under its parent, and a node with children uses
    // itself; when no link is found nothing changes.
    OrderDefaultLink defNode = getChildCount() == 0 ? LinkNodes.findDefaultLink((ConfigurationNode) getParent()) :  this;
    if (defNode == null) return;

    defNode.getOrderDefault().setActive( false);

    OrderDefault value = getOrderDefault();
    // Only custom children are cleared, so a preset child's active flag stays as it was.
    for (int n = 0; n < defNode.getChildCount(); n++) {
      OrderDefaultLink link = defNode.getChildAt(n);
      if (link.getOrderDefault().isCustom()) {
        link.getOrderDefault().setActive( false);
      }
    }
    value.setActive( true);
    defNode.m_activeLink = this;
    notifySettingsChanged();
  }

  private void setLabel(final String pathName) {
    // only custom names keep their case
    final String name = getOrderDefault().isCustom() ? pathName : pathName.toUpperCase();
    m_orderDefault.setName( name);
    setDirty( true);
    Collections.sort(this.m_parent.m_subTree, COMPARATOR); // the parent holds the renamed node among its siblings
    notifySettingsChanged();
  }

  public String getChildName(int index) {
    // Expects a valid index, since getChildAt gives null outside the range.
    return getChildAt(index).getOrderDefault().getName();
  }

  @Override
  public GenericPanel getPanel()  { // return panel for OrderDefault
      // The manager is told about the selection before the plugin builds the panel for this link.
      ClientApp.instance().getOrderDefaultManager().select(this);
      return findConfigPlugin().getPanel( this);
  }

  public PresetTreeNode findConfigPlugin() {
    // Uses the nearest link, starting with this one, that has a config plugin set.
    return m_configPlugin != null ?  m_configPlugin :  m_parent.findConfigPlugin();
  }

  @Override
  public ConfigEditor getEditor() { // editor taken from the configuration plugin at the top
      // Walks up to the parentless top link and uses its plugin's editor.
      return m_parent != null ?  m_parent.getEditor() :  m_configPlugin.getEditor();
  }

  @Override
  public String getKey() {
      // Builds the key from the parent chain joined by " - ", while getDescription below joins the
      // same chain with "#".
      String pathName = getParent() != null ? ((ConfigurationNode) getParent()).getKey()+" - " :  "";
      return pathName + this.toString();
  }

  @Override
  public String getTitle()  {
      return  "SCREENS_DEFAULT_ORDER_SETTINGS_HTM";
  }

  @Override
  public void inFilter(boolean inFilter) {
      this.m_inFilter = inFilter;
  }

  @Override
  public boolean inFilter() {
      return this.m_inFilter;
  }

  @Override
  public String getDescription() {
      String path = getParent() != null ? ((ConfigurationNode) getParent()).getDescription() + "#" : "";
      return path + this.toString();
  }

  @Override
  public String getPath() {
    return this.toString();
  }

  private static ClientApp getAppSession() {
    return ClientApp.instance();
  }

  @Override
  public boolean isReadOnly() {
      return true;
  }

  @Override
  public OrderDefault getTargetDefault()  {  return getOrderDefault();  }

  @Override
  public void setTargetDefault(OrderDefault od)  {  setOrderDefault(od);  }

  public void setOrderDefault( OrderDefault data) {  m_orderDefault = data;  }

  private synchronized void setDirty(boolean dirty)  {  this.m_dirty = dirty;  }

  public void setNewlyCreated(boolean created)  {  this.m_newlyCreated = created;  }

  public synchronized boolean isDirty()   {  return this.m_dirty;  }

  public void setSubTree(Vector<OrderDefaultLink> aSubTree)  {  this.m_subTree = aSubTree;  }

  public void setParentLink(OrderDefaultLink link)  {  m_parent = link;  }

  public void setConfigPlugin(PresetTreeNode configPlugin)  {  m_configPlugin = configPlugin;  }

  public void notifySettingsChanged() {
    // Listeners are told only when the application already has an OrderDefaultSet.
    OrderDefaultSet hub = ClientApp.instance().getOrderDefaultSet();
    if (hub != null) {
      hub.notifyChangeListeners();
    }
  }

  /**
   * Transient flags are not serialized; m_dirty is set by a rename and cleared by the renderer
   * after it schedules a repaint.
   */
  transient private boolean m_dirty, m_newlyCreated;

  transient private boolean m_inFilter;

  private OrderDefaultLink  m_parent;

  private Vector<OrderDefaultLink> m_subTree = new Vector<OrderDefaultLink>();

  private final boolean m_isRoot;

  private  OrderDefault m_orderDefault;
  /**
   * Transient like the flags above, so a deserialized link has no plugin until setConfigPlugin is
   * called.
   */
  transient private PresetTreeNode m_configPlugin;

  @Override
  public IconSource icon(final JTree tree, final boolean selected) {
    // Unnamed entries get folder icons by child count and selection; a named entry with children
    // gets no icon; a named leaf gets the custom, highlighted or preset icon.
    if (CommandBase.isEmpty(getOrderDefault().getName())) {
      return tree.getModel().getChildCount(this) == 0 ?
          IconCatalog.FOLDER_EMPTY :
          (selected ?
              IconCatalog.FOLDER_OPEN :
              IconCatalog.FOLDER_CLOSED);
    }
    if (tree.getModel().getChildCount(this) != 0) {
      return null;
    }
    if (getOrderDefault().isCustom()) {
      return getOrderDefault().isHighlighted() ?
          IconCatalog.HIGHLIGHTED : IconCatalog.CUSTOM;
    }
    if (getOrderDefault().isHighlighted()) {
      return IconCatalog.HIGHLIGHTED;
    }
    return IconCatalog.PRESET;
  }

  @java.lang.SuppressWarnings("serial")
  static class LinkCellRenderer extends JPanel {

    public LinkCellRenderer() {
      super();
      setLayout(new BorderLayout());
    }

    /**
     * The one panel is shared by every link, so removeAll clears the previous node's components
     * before the rendered component and any marker are added.
     */
    public void renderLink(final OrderDefaultLink value,
                           final JTree tree,
                           final Component renderedComponent) {
      removeAll();
      setBackground(renderedComponent.getBackground());
      add(renderedComponent, "Center");

      boolean disp = tree.getModel().getChildCount(value) == 0;
      // The active marker is shown for an active matching default that is named or has children; a
      // node with children also needs to be outside MAIN and not GENERIC.
      if (value.isMatchingDefault() && value.getOrderDefault().isActive()
          && (Log.isNotEmpty(value.getOrderDefault().getName()) || !disp)) {
        if (disp || (!value.isUnderMain()
            && value.getOrderDefault().getSecurityType() != SecurityType.GENERIC)) {
          add(m_icon, "West");
        }
      }

      if (!value.isDirty()) return;

      value.setDirty(false);
      // The repaint is queued on the event thread instead of running during the current paint.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          tree.repaint();
        }
      });
    }

    private final JLabel m_icon = new JLabel(IconCatalog.ACTIVE.getIcon());
  }

  public Component getRendererComponent(final JTree tree,
                     final Component renderedComponent) {
    getCellRenderer().renderLink(this, tree, renderedComponent);
    return getCellRenderer();
  }

  private static LinkCellRenderer CELL_RENDERER;

  /**
   * Created on first use and then reused for every link.
   */
  private static LinkCellRenderer getCellRenderer() {
    if (CELL_RENDERER == null) {
      CELL_RENDERER = new LinkCellRenderer();
    }
    return CELL_RENDERER;
  }
}
