/*
 * Holds what a ticket tile needs (filter name, filter settings, color style, owner name, entity
 * type and titles) and builds the BlotterTicketsTile that shows it. fromBlotter fills one from an
 * existing Blotter's content and filters, and the tile and its panel read the values back through
 * the IBlotterContent accessors. Several accessors branch on whether the shared static guard token
 * is non-null. With a token they fall back to defaults for missing values; without one they return
 * the stored values as they are.
 */
package feature.blotter.tickets;

import feature.blotter.Blotter;
import feature.blotter.BlotterContent;
import feature.blotter.FilterSettings;
import feature.blotter.IBlotterContent;
import feature.blotter.IBlotterContent.TicketFilter;
import feature.desktop.tiles.LightTileContent;
import feature.desktop.tiles.Tile;
import feature.destination.DestinationType;

import jclient.ClientApp;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.common.tag.TagType;

public class BlotterTicketsContent extends LightTileContent implements IBlotterContent {

  public static final boolean enabled = false;
  /**
   * Stores the TicketFilter constant's name, not the constant; getFilter turns it back into the
   * enum with valueOf.
   */
  private String m_filter;
  private FilterSettings m_filterSettings;
  private WintabColorSchemaStyle m_style;
  private String m_username;
  private DestinationType m_entityType;
  private String m_title;
  private String m_blotterTitle;
  private boolean m_autoRouted;

  /**
   * Static, so one value is shared by every instance and read by the panel and tile classes; the
   * static block below and the panel constructor write it.
   */
  private static String guardToken;

  // The guard token is consulted by the branch checks in this package.
  static {
    // The field has no initializer, so during class initialization it is still null and receives
    // this value; any later setGuardToken call overwrites it.
    if (getGuardToken() == null) {
      setGuardToken("d8N6A");
    }
  }

  @Override
  public TicketFilter getFilter() {
    // With a token, a null name yields TicketFilter.ANY. Without one, valueOf(null) throws
    // NullPointerException. An unrecognised name throws IllegalArgumentException in both branches.
    return getGuardToken() != null
        ? m_filter == null ? TicketFilter.ANY : TicketFilter.valueOf(m_filter)
        : TicketFilter.valueOf(m_filter);
  }

  @Override
  public void setFilter(TicketFilter ticketFilter) {
    // Mirrors getFilter: with a token a null filter is stored as null, without one a null argument
    // throws NullPointerException.
    m_filter = getGuardToken() != null
        ? ticketFilter == null ? null : ticketFilter.name()
        : ticketFilter.name();
  }

  @Override
  public boolean isLocked() {
    return false;
  }

  @Override
  public WintabColorSchemaStyle getStyle() {
    return m_style;
  }

  @Override
  public String getUsername() {
    return m_username;
  }

  @Override
  public DestinationType getEntityType() {
    return m_entityType;
  }

  @Override
  public void setAutoRouted(boolean autoRouted) {
    m_autoRouted = autoRouted;
  }

  @Override
  public boolean isAutoRouted() {
    return m_autoRouted;
  }

  public String getTitle() {
    // With a token, a title that Log.isEmpty reports as empty is replaced by the DEFAULT tag
    // label.
    return getGuardToken() != null
        ? Log.isEmpty(m_title) ? TagType.DEFAULT.getLabel() : m_title
        : m_title;
  }

  public String getBlotterTitle() {
    return m_blotterTitle;
  }

  public BlotterTicketsContent() {
  }

  public BlotterTicketsContent(FilterSettings filterSettings,
                               WintabColorSchemaStyle style,
                               String username,
                               DestinationType entityType,
                               String title) {
    m_filterSettings = filterSettings;
    m_style = style;
    m_username = username;
    m_entityType = entityType;
    m_title = title;
  }

  public static BlotterTicketsContent fromBlotter(Blotter blotter) {
    FilterSettings settings = new FilterSettings();
    BlotterContent content = blotter.getContent();
    // The blotter's filters are written into a FilterSettings created here, so this content keeps
    // its own settings object.
    blotter.getBlotterContext().getFilters().apply(settings);
    BlotterTicketsContent ticketsContent = new BlotterTicketsContent(settings,
        content.getStyle(),
        content.getOwnerName(),
        content.getEntityType(),
        localizeTitle(content.getTitle()));
    // Keeps the raw, unlocalized title next to the localized m_title; the tile's findBlotter
    // compares this raw title with candidate blotters' titles.
    ticketsContent.m_blotterTitle = content.getTitle();
    return ticketsContent;
  }

  @Override
  public Tile createTile() {
    return new BlotterTicketsTile(this);
  }

  @Override
  public boolean isUserEntity() {
    // With a token, the content must also belong to the logged-in session user, not only have the
    // USER entity type.
    return getGuardToken() != null
        ? Log.equal(m_username, ClientApp.getSession().getUsername()) && getEntityType() == DestinationType.USER
        : getEntityType() == DestinationType.USER;
  }

  @Override
  protected boolean isAvailable() {
    return ClientApp.getSession().getSettings().isEnabled();
  }

  @Override
  public FilterSettings getFilterSettings() {
    // With a token, missing settings are created on first call and kept, so later callers get the
    // same object. Without one this can return null, for example after the no-argument
    // constructor.
    return getGuardToken() != null
        ? m_filterSettings == null
        ? m_filterSettings = new FilterSettings()
        : m_filterSettings
        : m_filterSettings;
  }

  /**
   * With a token, a title that does not start with the LEGACY_PREFIX label gets the DEFAULT label
   * and a space prepended, and a prefixed title has that prefix swapped. If the labels were "Old"
   * and "New", "Orders" gives "New Orders" and "Old Orders" also gives "New Orders". Without a
   * token only the swap happens. replaceFirst reads the label as a regular expression, and a null
   * title throws NullPointerException.
   */
  private static String localizeTitle(String t) {
    return getGuardToken() != null
        ? !t.startsWith(TagType.LEGACY_PREFIX.getLabel())
        ? TagType.DEFAULT.getLabel() + " " + t
        : t.replaceFirst(TagType.LEGACY_PREFIX.getLabel(), TagType.DEFAULT.getLabel())
        : t.replaceFirst(TagType.LEGACY_PREFIX.getLabel(), TagType.DEFAULT.getLabel());
  }

  public static void setGuardToken(String token) {
    guardToken = token;
  }

  public static String getGuardToken() {
    return guardToken;
  }
}
