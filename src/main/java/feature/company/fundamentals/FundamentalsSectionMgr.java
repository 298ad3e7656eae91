package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.List;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;

import jutils.async.KeyedAcceptorRegistry;
import jutils.async.Payload;

import scanner.similarproducts.SimilarProductsCallback;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

/**
 * Keeps the sections of the fundamentals window: the user's choice, saved in the fundamentals
 * settings, with the availability of the similar products scans merged in. Loads share one
 * request per key through the async group, so callers asking at the same time get the same
 * result.
 */
public class FundamentalsSectionMgr {

  private static final String ACTIVE_SECTIONS = "ActiveSections";

  /** The kinds that a restricted user does not get: the trading tools. */
  private static final ActiveSection[] RESTRICTED_SECTIONS = restrictedSections();

  private final Object lock = new Object();

  private final KeyedAcceptorRegistry<Payload> asyncGroup = new KeyedAcceptorRegistry<Payload>();

  private final List<SectionsListener> listeners = new ArrayList<SectionsListener>();

  private ActiveSections sections = new ActiveSections();

  /**
   * Hands the current sections to the listener, loading them first. Loads asked for while one is
   * running get its result.
   */
  public void update(final SectionsListener listener) {
    asyncGroup.register(ACTIVE_SECTIONS, new ActiveSectionsLoader(this), new ResultDispatcher(this, listener));
  }

  /**
   * Refills the given list with the default sections, leaving the saved sections as they are.
   */
  public void resetSections(final ActiveSections activeSections) {
    requestScans(new ActiveSectionsResetCallback(this, activeSections));
  }

  /**
   * Makes the default sections the current ones and tells the listeners.
   */
  public void resetDefaults() {
    requestScans(new DefaultsResetCallback(this));
  }

  /**
   * Hands every section the user can choose from to the listener: each kind shown in the window
   * and a section for each similar products scan.
   */
  public void edit(final SectionsListener listener) {
    requestScans(new SimilarProductsCallback() {
      @Override
      public void onResult(final SimilarProductsScanList scans) {
        listener.onSections(createSections(scans));
      }

      @Override
      public void onError(final String error) {
        listener.onError(error);
      }
    });
  }

  /**
   * Makes the edited sections the current ones, saves them with the fundamentals settings and
   * tells the listeners.
   */
  public void saveSections(final ActiveSections activeSections) {
    final ActiveSections copy = new ActiveSections();
    copy.addAll(activeSections);
    setSections(this, copy);
    client().getPersistence().getFundamentalsStore().save(copy);
    fireSectionsUpdated();
  }

  /**
   * Moves the named section one place up or down. Unless details are shown, the sections whose
   * kind is not enabled are not listed, and the section moves past them to the next listed one.
   * A section at the end it moves towards stays where it is.
   */
  public static void moveSection(final ActiveSections sections, final String name, final boolean up,
      final boolean showDetails) {
    int from = -1;
    for (int i = 0; i < sections.size(); i++) {
      if (name.equals(sections.get(i).getName())) {
        from = i;
        break;
      }
    }
    if (from < 0) {
      return;
    }
    final int step = up ? -1 : 1;
    for (int to = from + step; to >= 0 && to < sections.size(); to += step) {
      final ActiveSection other = sections.get(to);
      if (showDetails || other.getType() == null || other.getType().isEnabled()) {
        sections.add(to, sections.remove(from));
        return;
      }
    }
  }

  /** Gives the section of the list the new name. */
  public static void renameSection(final ActiveSections sections, final ActiveSection section,
      final String name) {
    final ActiveSection listed = sections.getSection(section);
    if (listed != null) {
      listed.setTitle(name);
    }
  }

  /** The listener is told of the sections each time they change. */
  public void addListener(final SectionsListener listener) {
    synchronized (lock) {
      listeners.add(listener);
    }
  }

  public void removeListener(final SectionsListener listener) {
    synchronized (lock) {
      listeners.remove(listener);
    }
  }

  /**
   * Loads the saved sections and merges the scans' availability into them. Without saved
   * sections the defaults are built from the scans.
   */
  private void load(final SectionsListener listener) {
    final ActiveSections saved = client().getSettings().getFundamentalsSettings().getSections();
    if (saved == null || saved.isEmpty()) {
      requestScans(new SimilarProductsScanHandler(this, listener));
      return;
    }
    final ActiveSections copy = new ActiveSections();
    for (final ActiveSection section : saved) {
      if (!section.isResolved()) {
        section.resolve();
      }
      copy.add(section);
    }
    requestScans(new SectionsMerger(this, copy, listener));
  }

  /**
   * The similar products scans come from the user's similar products settings.
   */
  private void requestScans(final SimilarProductsCallback callback) {
    final SimilarProductsScanList scans = new SimilarProductsScanList();
    scans.addAll(client().getSettings().getSimilarProductsSettings().getSimilarProducts());
    callback.onResult(scans);
  }

  /**
   * The default sections: every kind shown in the window, then a section for each similar
   * products scan, available as the scan is.
   */
  private ActiveSections createSections(final SimilarProductsScanList scans) {
    final ActiveSections result = new ActiveSections();
    for (final FundamentalsType type : FundamentalsType.kinds()) {
      if (type != FundamentalsType.SIMILAR_PRODUCTS && type.isRenderable()) {
        final Section section = new Section(type.getTypeName());
        section.resolve();
        result.add(section);
      }
    }
    for (final SimilarProductsScan scan : scans) {
      final Section section = new Section(scan.getDisplayName(), scan.getId().intValue(), scan.getDisplayName());
      section.setAvailable(scan.isAvailable());
      result.add(section);
    }
    ActiveSections.normalize(result);
    return result;
  }

  private void fireSectionsUpdated() {
    final List<SectionsListener> copy;
    final ActiveSections current;
    synchronized (lock) {
      copy = new ArrayList<SectionsListener>(listeners);
      current = sections;
    }
    for (final SectionsListener listener : copy) {
      listener.onSections(current);
    }
  }

  private static ActiveSection[] restrictedSections() {
    final List<ActiveSection> result = new ArrayList<ActiveSection>();
    for (final FundamentalsType type : FundamentalsType.kinds()) {
      if (type.getSectionType() == SectionType.TRADING_TOOLS) {
        result.add(new Section(type.getTypeName()));
      }
    }
    return result.toArray(new ActiveSection[result.size()]);
  }

  /**
   * Static accessors used by the loader and the scan callbacks in this package.
   */
  static ClientApp client() {
    return ClientApp.instance();
  }

  static ActiveSection[] getRestrictedSections() {
    return RESTRICTED_SECTIONS.clone();
  }

  static KeyedAcceptorRegistry<Payload> getAsyncGroup(final FundamentalsSectionMgr mgr) {
    return mgr.asyncGroup;
  }

  static Object getLock(final FundamentalsSectionMgr mgr) {
    return mgr.lock;
  }

  static ActiveSections getSections(final FundamentalsSectionMgr mgr) {
    synchronized (mgr.lock) {
      return mgr.sections;
    }
  }

  static void setSections(final FundamentalsSectionMgr mgr, final ActiveSections sections) {
    synchronized (mgr.lock) {
      mgr.sections = sections;
    }
  }

  /** What is saved: the current sections. */
  static ActiveSections getSectionsConfig(final FundamentalsSectionMgr mgr) {
    return getSections(mgr);
  }

  static ActiveSections buildSections(final FundamentalsSectionMgr mgr, final SimilarProductsScanList scans) {
    return mgr.createSections(scans);
  }

  static void loadSections(final FundamentalsSectionMgr mgr, final SectionsListener listener) {
    mgr.load(listener);
  }

  static void sectionsUpdated(final FundamentalsSectionMgr mgr) {
    mgr.fireSectionsUpdated();
  }
}
