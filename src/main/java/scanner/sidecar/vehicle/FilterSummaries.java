/*
 * Builds and shows the text that tells a user how a filter's weights were changed, and applies
 * those changes to the sliders as it goes. Two recursive walks over the selector model's node tree
 * record each adjustment as a WeightChange. The first walk moves slider weights into the 0 to 100
 * range, and the second raises them to each node's own configured minimum. A third path spreads
 * the configured total weights over a selection of sliders and records which sliders moved.
 * showSummaryText joins up to three lists of changes into one HTML text, picking the message tag
 * by the filter code, and shows it after a delay.
 */
package scanner.sidecar.vehicle;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import feature.pb.ui.sidecar.SliderChanges;
import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.WeightSelection;
import feature.pb.ui.sidecar.WeightSlider;
import jutils.Log;
import scanner.filter.AbstractFilter;
import scanner.filter.TreeFilter;
import scanner.filter.WeightSliderConfiguration;
import scanner.filter.WeightSliderConfigurations;
import scanner.sidecar.vehicle.fields.selector.SelectorField;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorNode;
import scanner.sidecar.vehicle.fields.selector.SelectorNodes;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import twslaunch.jutils.thread.ActivityTimer;

public class FilterSummaries {
  /**
   * Bounds of the weight range in percent; they are also the old and new values shown when a tree
   * item leaves or joins the selection.
   */
  public static final Integer MIN_PERCENT = 0;
  public static final Integer MAX_PERCENT = 100;

  public static void showFilterSummary(Window parent, AbstractFilter filter, SelectorModel filterBm, boolean showValuesOnSummary) {
    // Runs before the clamping walk below, and both walks write to the sliders, so the minimum
    // check sees weights already in range, such as an Integer.MAX_VALUE weight already reset to 0.
    List<WeightChange> changes = collectChanges(filter, filterBm, showValuesOnSummary);
    List<WeightChange> clamped = collectClampedChanges(filter, filterBm);
    // No slider distribution on this path, so the summary holds at most the range section and the
    // minimum section.
    List<WeightChange> sliderChanges = Collections.emptyList();

    showSummaryText(parent, changes, clamped, sliderChanges, filter);
  }

  /**
   * The items of the selector model that the tree filter's field names now; with selectedOnly,
   * only those of them that are also selected in the model.
   */
  public static List<SelectorItem> collectItems(TreeFilter filter, SelectorModel model, boolean selectedOnly) {
    List<SelectorItem> result = new ArrayList<>();
    // Without a VehicleModel or a field on the filter nothing can match, so an empty list comes
    // back rather than null.
    if (!(model instanceof VehicleModel) || filter.getField() == null) {
      return result;
    }
    List<String> codes = filter.getField().getValueList();
    for (SelectorItem item : ((VehicleModel) model).getItems()) {
      // Items keep the model's order; an item matches when its key is one of the field's value
      // codes, and counts as selected by contains on the model's selected items.
      if (codes.contains(item.getKey()) && (!selectedOnly || ((VehicleModel) model).getSelectedItems().contains(item))) {
        result.add(item);
      }
    }
    return result;
  }

  public static List<SelectorItem> collectSelectedItems(VehicleModel model) {
    // A new list, so later changes to the model's selection don't alter it; that makes it usable
    // as the before state when comparing selections.
    return new ArrayList<>(model.getSelectedItems());
  }

  /**
   * Shows what the tree selection changed: an item that left it goes from the full weight to none,
   * an item that came in from none to the full weight.
   */
  public static void updateTreeSelection(Window owner, List<SelectorItem> initial, List<WeightChange> clamped,
      List<SelectorItem> current, TreeFilter filter) {
    List<WeightChange> changes = new ArrayList<>();
    // Both passes use List.contains, so items are matched by equals and an item in both lists
    // gives no change; removed items are listed before added ones.
    for (SelectorItem item : initial) {
      if (!current.contains(item)) {
        changes.add(new WeightChange(item.getLabel(), String.valueOf(MAX_PERCENT), String.valueOf(MIN_PERCENT)));
      }
    }
    for (SelectorItem item : current) {
      if (!initial.contains(item)) {
        changes.add(new WeightChange(item.getLabel(), String.valueOf(MIN_PERCENT), String.valueOf(MAX_PERCENT)));
      }
    }
    // The clamped list is passed through unchanged and the slider section stays empty.
    showSummaryText(owner, changes, clamped, Collections.<WeightChange>emptyList(), filter);
  }

  public static List<WeightChange> collectChanges(
      AbstractFilter filter,
      SelectorModel filterBm,
      boolean showValues) {
    List<WeightChange> result = new ArrayList<>();
    // Each top-level node starts its own recursive walk, so changes come out depth first, a parent
    // before its children.
    for (SelectorNode selectorItem: filterBm.getNodes()) {
      addChanges(filter, selectorItem, result, showValues);
    }
    return result;
  }

  public static List<WeightChange> collectClampedChanges(
      AbstractFilter filter,
      SelectorModel filterBm) {
    List<WeightChange> result = new ArrayList<>();
    // The same depth-first walk as collectChanges, but checked against each node's own minimum
    // instead of the fixed range.
    for (SelectorNode selectorItem: filterBm.getNodes()) {
      addClampedChanges(filter, selectorItem, result);
    }
    return result;
  }

  public static List<WeightChange> collectWeightChanges(WeightSelection bm) {
    // Empty when the selection lacks exactly two configurations or a min or max one; otherwise the
    // selection's sliders are rebalanced as a side effect.
    List<WeightChange> changes = new ArrayList<>();
    addSliderChanges(bm, changes);
    return changes;
  }

  public static void showSummaryText(
      Window window,
      List<WeightChange> changes,
      List<WeightChange> clamped,
      List<WeightChange> sliderChanges,
      AbstractFilter filter) {
    // Sections are appended in a fixed order (range changes, minimum changes, slider
    // distribution), each only when its list is non-empty and separated from earlier text by two
    // HTML line breaks.
    StringBuilder sb = new StringBuilder();
    if (!Log.isEmpty(changes)) {
      StringBuilder names = new StringBuilder();
      StringBuilder values = new StringBuilder();
      // Two passes build parallel lists in the same order, one of names with old values and one of
      // names with new values; a change of Alpha from 150 to 100 yields Alpha(150) and Alpha(100).
      for (WeightChange wc : changes) {
        if (names.length() > 0) {
          names.append(", ");
        }
        names.append(wc.getName());
        names.append("(").append(wc.getOldValue())
          .append(")");
      }
      for (WeightChange wc : changes) {
        if (values.length() > 0) {
          values.append(", ");
        }
        values.append(wc.getName());
        values.append("(").append(wc.getNewValue())
        .append(")");
      }
      
      // Ranking criteria and industry filter codes get their own message tag; every other code
      // gets the general one.
      TagDescription tagToUse = TagType.WEIGHT_CHANGE_SUMMARY;
      String rankingCriteria = filter.getFilterCode();
      if (Log.isEqual("BT_RANKING_CRITERIA", rankingCriteria)) {
        tagToUse = TagType.RANKING_WEIGHT_CHANGE_SUMMARY;
      } else if (Log.isEqual("BT_INDUSTRY", rankingCriteria)) {
        tagToUse = TagType.INDUSTRY_WEIGHT_CHANGE_SUMMARY;
      }
      // The tag is formatted with the old list, the bounds 0 and 100, and the new list.
      sb.append(tagToUse.format(new String[]{names.toString(), String.valueOf(MIN_PERCENT), String.valueOf(MAX_PERCENT), values.toString()}));
    }
    if (!Log.isEmpty(clamped)) {
      StringBuilder names = new StringBuilder();
      StringBuilder values = new StringBuilder();
      if (sb.length() > 0) {
        sb.append("<br>").append("<br>");
      }
      for (WeightChange wc : clamped) {
        if (names.length() > 0) {
          names.append(", ");
        }
        names.append(wc.getName());
        names.append("(").append(wc.getOldValue())
          .append(")");
      }
      for (WeightChange wc : clamped) {
        if (values.length() > 0) {
          values.append(", ");
        }
        values.append(wc.getName());
        values.append("(").append(wc.getNewValue())
        .append(")");
      }

      TagDescription tagToUse = TagType.WEIGHT_CHANGE_SUMMARY;
      String rankingCriteria = filter.getFilterCode();
      if (Log.isEqual("BT_RANKING_CRITERIA", rankingCriteria)) {
        tagToUse = TagType.RANKING_WEIGHT_CHANGE_SUMMARY;
      } else if (Log.isEqual("BT_INDUSTRY", rankingCriteria)) {
        tagToUse = TagType.INDUSTRY_WEIGHT_CHANGE_SUMMARY;
      }
      // Unlike the first section, the lower bound shown here is the min value of the filter's
      // first weight slider configuration, not the fixed 0.
      int minPercent = filter.getWeightSliderConfigurations().get(0).getMinValue();
      sb.append(tagToUse.format(new String[]{names.toString(), String.valueOf(minPercent), String.valueOf(MAX_PERCENT), values.toString()}));
    }
    if (!Log.isEmpty(sliderChanges)) {
      // Sorted in place with ChangeComparator, so the caller's list is reordered. The loop below
      // starts a new bold heading whenever the category differs from the previous entry, so
      // entries share a heading only when the sort puts them next to each other.
      Collections.sort(sliderChanges, new ChangeComparator());
      
      if (sb.length() > 0) {
        sb.append("<br>").append("<br>");
      }
      TagDescription lastCategory = null;
      StringBuilder displayText = new StringBuilder();
      for (WeightChange wc : sliderChanges) {
        SelectorNode g = wc.getNode();
        
        TagDescription newCategory;
        // A node without a parent is top level, a group below it is a group, and anything else is
        // an item.
        SelectorNode parentG = g.getParent();
        if (parentG == null) {
          newCategory = TagType.TOP_LEVEL_CATEGORY;
        } else if (g.isGroup()){
          newCategory = TagType.GROUP_CATEGORY;
        } else {
          newCategory = TagType.ITEM_CATEGORY;
        }

        boolean firstTime = false;
        // Categories are compared by reference. Headings are separated by a semicolon and entries
        // under one heading by a comma: two items then a group give <b>X</b> A (10), B (20);
        // <b>Y</b> G (30).
        if ((lastCategory == null) || (lastCategory != newCategory)) {
          if (displayText.length() > 0) {
            displayText.append(";").append(" ");
          }
          
          displayText.append("<b>").append(newCategory.getText()).append("</b>").append(" ");
          lastCategory = newCategory;
          firstTime = true;
        }
        
        if (!firstTime) {
          if (displayText.length() > 0) {
            displayText.append(",").append(" ");
          }
        }
        displayText.append(wc.getName()).append(" ");
        displayText.append("(");
        displayText.append(wc.getNewValue());
        displayText.append(")");
      }
      sb.append(TagType.SLIDER_CHANGE_SUMMARY.format(new String[]{displayText.toString()}));
    }
    
    // Shown only if some section produced text; the display task is handed to
    // ActivityTimer.runDelayed with a delay value of 500 instead of running at once.
    if (sb.length() > 0) {
      int showSlideUpDelay = 500;
      ActivityTimer.runDelayed(showSlideUpDelay, new SummaryDisplayTask(sb, window));
    }
  }

  // raises slider weights that lie below the configured minimum of their node
  private static void addClampedChanges(
      AbstractFilter filter,
      SelectorNode selectorItem,
      Collection<WeightChange> result) {
    // Returns at once for filters without weight sliders, so no node of the subtree is visited.
    if (!filter.hasWeightSliders()) {
      return;
    }
    SelectorField field = selectorItem.getField();
    // Such a node is not clamped itself, but its children are still visited.
    if (!(field instanceof WeightSlider) || Log.isEqual("<Select-All>", selectorItem.getId())) {
      for (SelectorNode childG: selectorItem.getChildren()) {
        addClampedChanges(filter, childG, result);
      }
      return;
    }
    
    StringBuilder oldValues = new StringBuilder();
    StringBuilder newValues = new StringBuilder();
    WeightSlider slider = (WeightSlider)field;
    // Per configuration only one bound is checked: the min weight when the configuration applies
    // to min and that weight is valid, otherwise the max weight. Both bounds are compared against
    // the same node property, the configuration name plus minValue, which defaults to 0.
    for (WeightSliderConfiguration cfg: filter.getWeightSliderConfigurations()) {
      if (cfg.appliesToMin() && WeightSlider.isValidWeight(slider.getMinWeight())) {
        int origValue = slider.getMinWeight();
        int minValue;
        minValue = selectorItem.getProperties().getValue(
          cfg.getName() + "minValue", 
          MIN_PERCENT, 
          Integer.class);
        // With a property value of 5 and a min weight of 2, this records old 2 and new 5 and sets
        // the min weight to 5; a weight equal to the minimum is left alone.
        if (origValue < minValue) {
          oldValues.append(String.valueOf(origValue));
          int newValue = minValue;
          newValues.append(String.valueOf(newValue));
          slider.setMinWeight(newValue);
        }
      } else if (cfg.appliesToMax() && WeightSlider.isValidWeight(slider.getMaxWeight())) {
        int origValue = slider.getMaxWeight();
        int minValue;
        minValue = selectorItem.getProperties().getValue(
          cfg.getName() + "minValue", 
          MIN_PERCENT, 
          Integer.class);
        if (origValue < minValue) {
          if (oldValues.length() > 0) {
            oldValues.append(", ");
          }
          oldValues.append(String.valueOf(origValue));
          int newValue = minValue;
          if (newValues.length() > 0) {
            newValues.append(", ");
          }
          newValues.append(String.valueOf(newValue));
          slider.setMaxWeight(newValue);
        }
      }
    }
    // One WeightChange per node lists every bound adjusted for it; the children are visited after
    // the parent is recorded.
    if (oldValues.length() > 0) {
      result.add(new WeightChange(selectorItem.getName(), oldValues.toString(), newValues.toString()));
    }
    
    for (SelectorNode childG: selectorItem.getChildren()) {
      addClampedChanges(filter, childG, result);
    }
  }
  
  private static void addChanges(
      AbstractFilter filter,
      SelectorNode selectorItem,
      Collection<WeightChange> result,
      boolean showValues) {
    SelectorField field = selectorItem.getField();
    StringBuilder oldValues = new StringBuilder();
    StringBuilder newValues = new StringBuilder();

    // With weight sliders, each slider node other than Select-All is moved into range once per
    // configuration. Without them, sliders are normalised only when showValues is set, and both
    // bounds are checked once.
    if (filter.hasWeightSliders()) {
      if (!Log.isEqual("<Select-All>", selectorItem.getId())
          && filter.hasWeightSliders()
          && (field instanceof WeightSlider)) {
        WeightSlider slider = (WeightSlider)field;
        for (WeightSliderConfiguration cfg: filter.getWeightSliderConfigurations()) {
          boolean applied = cfg.appliesToMin();
          if (applied) {
            applied = WeightSlider.isValidWeight(slider.getMinWeight());
            if (applied) {
              int origValue = slider.getMinWeight();
              int newValue;
              // The order of checks matters: below 0 goes to 0, Integer.MAX_VALUE is shown as a
              // dash and reset to 0 rather than capped at 100, and any other value above 100 is
              // capped at 100.
              if (origValue < MIN_PERCENT) {
                oldValues.append(String.valueOf(origValue));
                newValue = MIN_PERCENT;
                newValues.append(String.valueOf(newValue));
              } else if (origValue == Integer.MAX_VALUE) {
                oldValues.append("-");
                newValue = MIN_PERCENT;
                newValues.append(String.valueOf(newValue));
              } else {
                newValue = origValue;
                if (newValue > MAX_PERCENT) {
                  oldValues.append(String.valueOf(origValue));
                  newValue = MAX_PERCENT;
                  newValues.append(String.valueOf(newValue));
                }
              }
              // The weight is written back even when unchanged; only a bound that actually changed
              // adds text.
              slider.setMinWeight(newValue);
            }
            // The max bound is checked for the same configuration after the min bound, so a
            // configuration applying to both can add two values.
            applied = cfg.appliesToMax();
          } else {
            applied = cfg.appliesToMax();
          }
          // A comma separates this bound from a min bound already recorded, so a min of -5 and a
          // max of 150 give old "-5, 150" and new "0, 100".
          if (applied && (WeightSlider.isValidWeight(slider.getMaxWeight()))) {
            int origValue = slider.getMaxWeight();
            int newValue;
            if (origValue < MIN_PERCENT) {
              if (oldValues.length() > 0) {
                oldValues.append(", ");
              }
              oldValues.append(String.valueOf(origValue));
              newValue = MIN_PERCENT;
              if (newValues.length() > 0) {
                newValues.append(", ");
              }
              newValues.append(String.valueOf(newValue));
            } else if (origValue == Integer.MAX_VALUE) {
              if (oldValues.length() > 0) {
                oldValues.append(", ");
              }
              oldValues.append("-");
              newValue = MIN_PERCENT;
              if (newValues.length() > 0) {
                newValues.append(", ");
              }
              newValues.append(String.valueOf(newValue));
            } else {
              newValue = origValue;
              if (newValue > MAX_PERCENT) {
                if (oldValues.length() > 0) {
                  oldValues.append(", ");
                }
                oldValues.append(String.valueOf(origValue));
                newValue = MAX_PERCENT;
                if (newValues.length() > 0) {
                  newValues.append(", ");
                }
                newValues.append(String.valueOf(newValue));
              }
            }
            slider.setMaxWeight(newValue);
          }
        }
      }
    } else if (showValues && (field instanceof WeightSlider)) {
      WeightSlider slider = (WeightSlider)field;
      if (WeightSlider.isValidWeight(slider.getMinWeight())) {
        int origValue = slider.getMinWeight();
        // On this path Integer.MAX_VALUE is reported as its number, not as a dash, and is still
        // reset to 0.
        if (origValue < MIN_PERCENT || origValue == Integer.MAX_VALUE) {
          oldValues.append(String.valueOf(origValue));
          origValue = MIN_PERCENT;
          newValues.append(String.valueOf(origValue));
        } else if (origValue > MAX_PERCENT) {
          oldValues.append(String.valueOf(origValue));
          origValue = MAX_PERCENT;
          newValues.append(String.valueOf(origValue));
        }
        slider.setMinWeight(origValue);
      }
      if (WeightSlider.isValidWeight(slider.getMaxWeight())) {
        int origValue = slider.getMaxWeight();
        if (origValue < MIN_PERCENT) {
          if (oldValues.length() > 0) {
            oldValues.append(", ");
          }
          oldValues.append(String.valueOf(origValue));
          origValue = MIN_PERCENT;
          if (newValues.length() > 0) {
            newValues.append(", ");
          }
          newValues.append(String.valueOf(origValue));
        } else if (origValue == Integer.MAX_VALUE) {
          if (oldValues.length() > 0) {
            oldValues.append(", ");
          }
          oldValues.append("-");
          origValue = MIN_PERCENT;
          if (newValues.length() > 0) {
            newValues.append(", ");
          }
          newValues.append(String.valueOf(origValue));
        } else if (origValue > MAX_PERCENT) {
          if (oldValues.length() > 0) {
            oldValues.append(", ");
          }
          oldValues.append(String.valueOf(origValue));
          origValue = MAX_PERCENT;
          if (newValues.length() > 0) {
            newValues.append(", ");
          }
          newValues.append(String.valueOf(origValue));
        }
        slider.setMaxWeight(origValue);
      }
    }
    // Nodes whose values were all in range add nothing, but their children are still walked.
    if ((oldValues.length() > 0)) {
      result.add(new WeightChange(selectorItem.getName(), oldValues.toString(), newValues.toString()));
    }
    for (SelectorNode childG: selectorItem.getChildren()) {
      addChanges(filter, childG, result, showValues);
    }
  }

  private static void addSliderChanges(WeightSelection bm, Collection<WeightChange> changes) {
    WeightSliderConfigurations cfgs = bm.getConfigurations();
    // Anything other than exactly two configurations, with both a min and a max one, returns
    // without a change.
    if ((cfgs == null) || (cfgs.size() != 2)) {
      return;
    }
    WeightSliderConfiguration cfgMin = cfgs.getMinConfiguration();
    WeightSliderConfiguration cfgMax = cfgs.getMaxConfiguration();
    int origValueMin;
    if (cfgMin != null) {
      // Each configuration's total weight is the budget that distributeWeights spreads over the
      // selection.
      origValueMin = cfgMin.getTotalWeight();
    } else {
      return;
    }
    int origValueMax;
    if (cfgMax != null) {
      origValueMax = cfgMax.getTotalWeight();
    } else {
      return;
    }
    List<SelectorNode> newSelection = bm.getSelection();
    distributeWeights(changes, cfgs, origValueMin, origValueMax, newSelection);
  }

  private static void distributeWeights(
      Collection<WeightChange> changes,
      WeightSliderConfigurations cfgs,
      int origValueMin, 
      int origValueMax, 
      List<SelectorNode> newSelection) {
    // These start at the budgets and lose each adjustable weight already set, leaving the amount
    // still to be spread.
    int valueMin = origValueMin;
    int valueMax = origValueMax;
    // Snapshot of the fields before any change; it is used below to find which nodes moved and to
    // give SliderChanges.isChanged the old slider.
    Map<SelectorNode, SelectorField> originalFields = SelectorNodes.copyFields(newSelection);
    List<SelectorNode> newMinSliders = new ArrayList<>();
    List<SelectorNode> newMaxSliders = new ArrayList<>();
    for (SelectorNode sliderG : newSelection) {
      SelectorField field = sliderG.getField();
      // Nodes that are not sliders take no share and are skipped.
      if (!field.isSlider()) {
        continue;
      }
      field = sliderG.getField();
      WeightSlider slider = (WeightSlider)field;
      // A slider is listed once for each configuration whose bound it matches, and only when that
      // weight passes WeightSlider.isAdjustableWeight.
      for (WeightSliderConfiguration cfg: cfgs) {
        boolean applied = cfg.appliesToMin();
        if (applied) {
          applied = WeightSlider.isAdjustableWeight(slider.getMinWeight());
          if (applied) {
            valueMin -= slider.getMinWeight();
            newMinSliders.add(sliderG);
          }
          applied = cfg.appliesToMax();
        } else {
          applied = cfg.appliesToMax();
        }
        if (applied) {
          applied = WeightSlider.isAdjustableWeight(slider.getMaxWeight());
          if (applied) {
            valueMax -= slider.getMaxWeight();
            newMaxSliders.add(sliderG);
          }
        }
      }
    }
    // spread the remaining weight evenly, then hand out the rounding rest one by one
    if (valueMin > 0) {
      // Nothing is spread when the adjustable weights already reach or pass the budget. With a
      // budget of 100 and weights 10, 20 and 30, 40 is left; each slider gets 40 / 3 = 13, giving
      // 23, 33 and 43 with 1 left over, which goes to the first slider for 24, so the sum is 100.
      if (!newMinSliders.isEmpty()) {
        int value = valueMin / newMinSliders.size();
        for (SelectorNode g : newMinSliders) {
          WeightSlider slider = (WeightSlider)g.getField();
          slider.setMinWeight(slider.getMinWeight() + value);
          valueMin -= value;
        }
        // After the even pass the rest is smaller than the number of sliders, so the one-by-one
        // pass reaches zero before it runs out of sliders.
        if (valueMin != 0) {
          int delta = valueMin > 0 ? 1: -1;
          for (SelectorNode g : newMinSliders) {
            WeightSlider slider = (WeightSlider)g.getField();
            slider.setMinWeight(slider.getMinWeight() + delta);
            valueMin -= delta;
            if (valueMin == 0) {
              break;
            }
          }
        }
      }
    }
    // The same spreading for max weights, over the sliders listed for max.
    if (valueMax > 0) {
      if (!newMaxSliders.isEmpty()) {
        int value = valueMax / newMaxSliders.size();
        for (SelectorNode g : newMaxSliders) {
          WeightSlider slider = (WeightSlider)g.getField();
          slider.setMaxWeight(slider.getMaxWeight() + value);
          valueMax -= value;
        }
        if (valueMax != 0) {
          int delta = valueMax > 0 ? 1 : -1;
          for (SelectorNode g : newMaxSliders) {
            WeightSlider slider = (WeightSlider)g.getField();
            slider.setMaxWeight(slider.getMaxWeight() + delta);
            valueMax -= delta;
            if (valueMax == 0) {
              break;
            }
          }
        }
      }
    }
    // Each node is compared with its snapshot. Only changed nodes are cast to WeightSlider and
    // reported, describing each bound that moved as the min or max weight text with a colon, the
    // old value, the to text and the new value with %.
    for (SelectorNode g : newSelection) {
      SelectorField f = originalFields.get(g);
      boolean tagChanged = !f.equals(g.getField());
      if (tagChanged) {
        WeightSlider oldSlider = (WeightSlider)f;
        WeightSlider newSlider = (WeightSlider)g.getField();
        StringBuilder description = new StringBuilder();
        int oldValue = oldSlider.getMinWeight();
        int newValue = newSlider.getMinWeight();
        if (oldValue != newValue) {
          description.append(TagType.MIN_WEIGHT.getTextWithSuffix(":")).append(" ").append(oldSlider.getMinWeight()).append(" ").append(TagType.TO.getText()).append(" ").append(newSlider.getMinWeight()).append("%");
        }
        oldValue = oldSlider.getMaxWeight();
        newValue = newSlider.getMaxWeight();
        if (oldValue != newValue) {
          if (description.length() > 0) {
            description.append(", ");
          }
          description.append(TagType.MAX_WEIGHT.getTextWithSuffix(":")).append(" ").append(oldSlider.getMaxWeight()).append(" ").append(TagType.TO.getText()).append(" ").append(newSlider.getMaxWeight()).append("%");
        }
        // Built with the node itself and no old value, since the slider section of showSummaryText
        // reads the node through getNode and shows only the new value.
        changes.add(new WeightChange(g, null, description.toString()));
      }
    }
    // carry changed weights over to the linked nodes
    for (SelectorNode g : newSelection) {
      SelectorField f = g.getField();
      boolean applied = f.isSlider();
      if (applied) {
        WeightSlider currSlider = (WeightSlider)g.getField();
        List<SelectorNode> linkedNodes = SelectorNodes.getLinkedNodes(g);
        // Measured against the snapshot: the first check guards copying the max weight to each
        // linked node, the second copying the min weight.
        boolean updated = SliderChanges.isChanged(g, (WeightSlider)originalFields.get(g), true, false);
        if (updated) {
          for (SelectorNode currG : linkedNodes) {
            ((WeightSlider)currG.getField()).setMaxWeight(currSlider.getMaxWeight());
          }
        }
        updated = SliderChanges.isChanged(g, (WeightSlider)originalFields.get(g), false, true);
        if (updated) {
          for (SelectorNode currG : linkedNodes) {
            ((WeightSlider)currG.getField()).setMinWeight(currSlider.getMinWeight());
          }
        }
      }
    }
    // Each slider group then spreads its own final min and max weights over its children, so the
    // recursion goes down one level at a time and takes a fresh snapshot per call.
    for (SelectorNode g : newSelection) {
      boolean applied = g.getField().isSlider();
      if (applied) {
        applied = g.isGroup();
      }
      if (applied) {
        SelectorField currField = g.getField();
        WeightSlider s = (WeightSlider)currField;
        distributeWeights(changes, cfgs, s.getMinWeight(), s.getMaxWeight(), g.getChildren());
      }
    }
  }
}
