/*
 * Holds the settings for the option skew view: the current mode, a chart type per mode, expiry,
 * solo expiry, strike, comparison and custom-day settings, and an optional display date.
 * initDefaults must run before use, because it creates the chart type map and the expiry and solo
 * expiry settings that the public constructor leaves null. copyFrom then writes into those objects
 * in place. Equality and hash codes cover only the chart type of the current mode, not the chart
 * types stored for other modes. Snapshots and editors are created from this content.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ComparisonAware;
import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.CustomDaysAware;
import feature.volatilitylab.base.CustomDaysContent;
import feature.volatilitylab.base.DisplayDateAware;
import feature.volatilitylab.base.ExpiresAware;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.base.SkewChartDefaults;
import feature.volatilitylab.base.SoloExpiryAware;
import feature.volatilitylab.base.SoloExpirySetting;
import feature.volatilitylab.base.StrikeAware;
import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.base.VolatilityLabContent;

import java.io.Serializable;

import jutils.CollectionUtils;
import jutils.Log;

public class OptionSkewContent extends VolatilityLabContent<ContentSnapshot> implements ExpiresAware, CustomDaysAware, ComparisonAware, StrikeAware, SoloExpiryAware, DisplayDateAware {

  private OptionSkewMode m_mode = OptionSkewMode.MULTIEXPIRY;

  private ModeToChartTypeMap m_chartType;

  private OptionExpiresSetting m_expiresSetting;

  private String m_displayDate; // null means the default date is used

  private ComparisonContent m_comparisonContent = new ComparisonContent();

  private CustomDaysContent m_customDaysContent = new CustomDaysContent();

  private SoloExpirySetting m_soloExpiriesSetting;

  private StrikeSelectionSetting m_strikeSelection = new StrikeSelectionSetting();

  public OptionSkewMode getMode() { return m_mode; }

  public ChartType getCurrentChartType() { return getChartType(m_mode); }

  /**
   * Needs initDefaults to have created the chart type map first.
   */
  public ChartType getChartType(OptionSkewMode mode) { return m_chartType.get(mode); }

  @Override
  public OptionExpiresSetting getExpiresSetting() { return m_expiresSetting; }

  /**
   * A stored date that Log.isEmpty rejects is replaced by getDefaultDisplayDate.
   */
  @Override
  public String getDisplayDate() { return Log.isEmpty(m_displayDate)
      ? getDefaultDisplayDate() : m_displayDate; }

  @Override
  public ComparisonContent getComparisonContent() { return m_comparisonContent; }

  @Override
  public CustomDaysContent getCustomDaysContent() { return m_customDaysContent; }

  @Override
  public SoloExpirySetting getSoloExpirySetting() {
    return m_soloExpiriesSetting;
  }

  /**
   * Throws a NullPointerException if initDefaults has not yet created the solo expiry setting.
   */
  public String getSoloExpiryName() {
    return m_soloExpiriesSetting.getExpiryName();
  }

  @Override
  public StrikeSelectionSetting getStrikeSelection() {
    return m_strikeSelection;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  /**
   * Changes the current mode as well as the chart type stored for that mode.
   */
  public void setChartType(OptionSkewMode mode, ChartType ct) {
    this.m_mode = mode;
    m_chartType.put(mode, ct);
  }

  @Override
  public void setDisplayDate(String dateString) {
    // A date equal to the default is stored as null, so choosing the default explicitly compares
    // equal to never having set a date.
    m_displayDate = getDefaultDisplayDate().equals(dateString) ? null : dateString;
  }

  public OptionSkewContent() { }

  /**
   * Defaults are created first because copyFrom copies into the nested setting objects rather than
   * replacing them.
   */
  OptionSkewContent(OptionSkewContent orig) {
    initDefaults();
    this.copyFrom(orig);
  }

  @Override
  public void initDefaults() {
    super.initDefaults();
    // Each step creates an object only when it is missing. An existing map or setting keeps its
    // values and is then only brought up to defaults.
    if (m_expiresSetting == null) {
      m_expiresSetting = new OptionExpiresSetting();
    }
    if (m_chartType == null) {
      m_chartType = new ModeToChartTypeMap();
      m_chartType.put(OptionSkewMode.MULTIEXPIRY, ChartType.STRIKE);
      m_chartType.put(OptionSkewMode.TIMELAPSE, ChartType.STRIKE);
      m_chartType.put(OptionSkewMode.COMPARISON, ChartType.MONEYNESS);
    }
    if (m_comparisonContent == null) {
      m_comparisonContent = new ComparisonContent();
    }
    m_comparisonContent.ensureDefaults();
    m_expiresSetting.ensureDefaults();
    if (m_customDaysContent == null) {
      m_customDaysContent = new CustomDaysContent();
    }
    m_customDaysContent.ensureDefaults();
    if (m_soloExpiriesSetting == null) {
      m_soloExpiriesSetting = new SoloExpirySetting();
    }
    m_soloExpiriesSetting.ensureDefaults();
    if (m_strikeSelection == null) {
      m_strikeSelection = new StrikeSelectionSetting();
    }
    m_strikeSelection.normalize();
  }

  public boolean copyFrom(OptionSkewContent o) {
    // This is computed before any copying, so the result is true when this content differed from
    // o.
    boolean ret = !equals(o);
    m_mode = o.getMode();
    // Only o's current mode and its chart type are copied. Chart types this content holds for
    // other modes stay unchanged.
    setChartType(o.m_mode, o.getCurrentChartType());
    m_displayDate = o.m_displayDate;
    m_soloExpiriesSetting.copyFrom(o.m_soloExpiriesSetting);
    m_expiresSetting.copyFrom(o.m_expiresSetting);
    m_strikeSelection.copyFrom(o.m_strikeSelection);
    m_comparisonContent.copyFrom(o.m_comparisonContent);
    m_customDaysContent.copyFrom(o.m_customDaysContent);
    getCommonSettings().copyFrom(o.getCommonSettings());
    return ret;
  }

  @Override
  public boolean equals(Object that) {
    // A non-null result from CollectionUtils.safeEquals settles the comparison. Otherwise that is
    // cast to OptionSkewContent and compared field by field.
    Boolean cse = CollectionUtils.safeEquals(this,that);
    if (cse != null) {
      return cse;
    } else {
      OptionSkewContent another = (OptionSkewContent) that;
      return m_mode == another.m_mode
          && getCurrentChartType().equals(another.getCurrentChartType())
          && Log.objectsEqual(m_expiresSetting, another.m_expiresSetting)
          && Log.objectsEqual(m_soloExpiriesSetting, another.m_soloExpiriesSetting)
          && Log.objectsEqual(m_strikeSelection, another.m_strikeSelection)
          && Log.objectsEqual(m_displayDate, another.m_displayDate)
          && Log.objectsEqual(m_comparisonContent, another.m_comparisonContent)
          && Log.objectsEqual(m_customDaysContent, another.m_customDaysContent)
          && Log.objectsEqual(getCommonSettings(), another.getCommonSettings());
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal contents hash alike.
    return Log.hashOf(new Serializable[]{m_mode, getCurrentChartType(), m_expiresSetting, m_soloExpiriesSetting, m_strikeSelection, m_displayDate, m_comparisonContent, m_customDaysContent, getCommonSettings()});
  }

  public void resetChartType(OptionSkewMode mode) {
    // Looks up the workspace's skew chart defaults for the mode, falling back to STRIKE when there
    // is no entry. The given mode also becomes the current one.
    SkewChartDefaults scDefaults
        = getOwner().getWorkspace().getSettings().getVolatilityLabSettings().getSkewChartDefaults().get(mode);
    ChartType ctype = (scDefaults == null) ? ChartType.STRIKE : scDefaults.getChartType();
    setChartType(mode, ctype);
  }

  @Override
  public ContentSnapshot createSnapshot() {
    return new ContentSnapshot(this);
  }

  @Override
  public ContentEditor createEditor(ContentSnapshot s) {
    return new ContentEditor(this, s);
  }

  @Override
  public String toString() {
    // Without a mode the inherited text is used; otherwise the mode formats this content.
    return m_mode == null ? super.toString() : m_mode.toString(this);
  }

}
