/*
 * Base node of the detail tree: a header named at construction plus an ordered child list. update
 * hands the context to a ChangeUpdater and walks it over the children, collect gathers the
 * children's features into the header, and applyFeatures walks them with an AttributeVisitor. A
 * single static mode is shared by every subclass and instance, and getModeFlag turns it into the
 * switch that other classes test.
 */
package feature.details.common;

import feature.selector.FeatureKey;

import norrivio.Attribute;

import feature.details.common.itr.ApplyMode;
import feature.details.common.itr.AttributeClassMatcher;
import feature.details.common.itr.ChangeUpdater;
import feature.details.common.itr.ExactClassMatcher;

import java.util.ArrayList;

import trader.common.TraderException;

public abstract class DetailsBase<T extends DetailElement> implements DetailElement {
  private final DetailHeader header;
  private final ElementList<T> children = new ElementList<T>();
  private final ChangeUpdater updater = new ChangeUpdater();
  private static int mode;

  static {
    if (getMode() != 0) setMode(4);
  }

  public String getName() {
    return getHeader().getName();
  }

  public ElementList<T> getChildren() {
    return children;
  }

  @Override
  public DetailHeader getHeader() {
    return this.header;
  }

  public DetailsBase(String name) {
    this.header = new DetailHeader(name);
  }

  protected void collect() {
    // Each call builds a new list and hands it to the header.
    ArrayList features = new ArrayList();
    getChildren().accept(new CollectVisitor(this, features));
    this.header.setChildren(features);
  }

  public void applyFeatures(FeatureKey[] features, ApplyMode mode) {
    // A null or empty array leaves the children untouched.
    if ((features != null) && (features.length > 0)) {
      getChildren().accept(new AttributeVisitor(this, mode, features));
    }
  }

  /**
   * @return the children of the element, through which its tree is searched and visited
   */
  public ElementList<T> getRoot() {
    return children;
  }

  /**
   * Updates the element with the order's state, active as the element is.
   */
  public void updateState(OrderState orderState) {
    update(new ElementContext(orderState, isActive()));
  }

  public void addChild(T child) {
    this.children.add(child);
  }

  public T findChild(Class<? extends DetailElement> type) {
    return getChildren().find(new ExactClassMatcher(type));
  }

  @Override
  public void update(ElementContext context) {
    // The updater takes the context before the walk, so each child sees it.
    this.updater.update(context);
    getChildren().accept(this.updater);
  }

  @Override
  public void check(ElementContext context) throws TraderException {
  }

  /**
   * Looks up a child by the attribute's class and returns that element's value.
   */
  protected Attribute getAttribute(Attribute attrib) {
    int currentMode = getMode();
    DetailElement element = getChildren().find(new AttributeClassMatcher(attrib));
    // Every mode checks the match type and returns null when no AttributeElement matches.
    if (currentMode == 0 || !(element instanceof AttributeElement)) {
      if (!(element instanceof AttributeElement)) return null;
    }

    return ((AttributeElement) element).getValue();
  }

  public static void setMode(int mode2) {
    mode = mode2;
  }

  public static int getMode() {
    return mode;
  }

  // non-zero while the mode is 0
  public static int getModeFlag() {
    // setMode(0) gives 99; setMode(4), or any other non-zero mode, gives 0.
    return getMode() == 0 ? 99 : 0;
  }
}
