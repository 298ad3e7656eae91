package scanner.filter;

import jcolumn.ColumnDefaults;
import jcolumn.CompanyTickerModel;

import jutils.Log;

import mivalia.DontObfuscate;

import scanner.Columns;
import scanner.ConfigItem;
import scanner.ScanParametersContext;
import scanner.permission.PermissionSet;

/**
 * bean for single combo box value.
 */
public class ComboValue
        implements DontObfuscate {

  /** code. */
  private String m_code;

  /** display name. */
  private String m_displayName;

  /** tooltip. */
  private String m_tooltip;

  /** default. */
  private boolean m_default;

  /** access rights. */
  private String m_access;

  /** TRUE if this is a synthetic value representing all other possible values or simply all. */
  private boolean m_syntheticAll;

  /**
   * columns to show.
   */
  private Columns m_columns;

  /** configuration options for more fine grained control. */
  private ConfigItem m_config;

  /** cache. */
  private transient PermissionSet cachedPermission;

  /** request context. */
  private transient ScanParametersContext context = ScanParametersContext.Default;


  /**
   * is this the default?
   *
   * @return TRUE if this is the default
   */
  public boolean isDefault() {
    return m_default;
  }

  /**
   * gets code.
   *
   * @return code
   */
  public String getCode() {
    return m_code;
  }

  /**
   * gets display name.
   *
   * @return display name
   */
  public String getDisplayName() {
    return m_displayName;
  }

  public String toDisplayString() {
    return getDisplayName();
  }

  public String getTooltip() {
    return m_tooltip;
  }

  /**
   * @return TRUE if this is a value that represents all other possible values or simply all.
   */
  public boolean isSyntheticAll() {
    return m_syntheticAll;
  }

  /**
   * gets columns.
   *
   * @return columns
   */
  public Columns getColumns() {
    return m_columns;
  }

  /**
   * gets config items.
   * @return config items.
   */
  public ConfigItem getConfig() {
    return m_config;
  }

  /**
   * @return format.
   */
  public CompanyTickerModel getFormat() {
    return ColumnDefaults.DEFAULT;
  }

  /**
   * gets index.
   *
   * @return index
   */
  public int getIndex() {
    return -1;
  }


  /**
   * sets tip.
   *
   * @param tooltip tip
   */
  public void setTooltip(String tooltip) {
    m_tooltip = tooltip;
  }

  public void setContext(ScanParametersContext context) {
    this.context = context;
  }

  /**
   * minimal constructor.
   */
  ComboValue() {
  }

  /**
   * convenience constructor.
   *
   * @param code code
   * @param displayName display name
   * @param defaultFlag default flag
   */
  public ComboValue(String code, String displayName, boolean defaultFlag) {
    // The tooltip defaults to the display name.
    this(code, displayName, displayName, defaultFlag);
  }

  /**
   * constructs this object.
   *
   * @param code    code
   * @param name    display name
   * @param tip     tip
   * @param deflt   default flag
   */
  public ComboValue(String code, String name, String tip, boolean deflt) {
    m_code = code;
    m_displayName = name;
    m_tooltip = tip;
    m_default = deflt;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Hash and equality use only the code. Two values with the same code but different names or
    // default flags are equal.
    return Log.notNull(m_code).hashCode();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ComboValue)) {
      return false;
    }
    ComboValue other = (ComboValue) obj;
    return Log.isEqual(m_code, other.m_code);
  }

  /**
   * gets required permission.
   *
   * @return required permission.
   */
  public PermissionSet getPermission() {
    if (cachedPermission == null) {
      // The permission is built on the first call and cached. A later setContext does not change
      // an already cached permission.
      cachedPermission = PermissionSet.create(m_access, false, ScanParametersContext.notNull(context));
    }
    return cachedPermission;
  }

  /**
   * provides some debug info about this object.
   *
   * @return some debug info about this object.
   */
  @Override
  public String toString() {
    // The display name doubles as the string form, so a null name gives a null string.
    return m_displayName;
  }
}
