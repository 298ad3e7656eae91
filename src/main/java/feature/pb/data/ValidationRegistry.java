/*
 * Holds the template validation rules read from a scanner parameter response and applies them to
 * templates. fromResponse reads each item of the BacktestingTool/ScanDetails/Validations section,
 * builds a rule by item type, and sorts it into one of four lists on a new registry. Each check
 * method walks one list: present and expression rules produce ValidationMessage lists, and flip
 * rules set or test values. Disabled rules split filters into disabled and enabled sets.
 */
package feature.pb.data;

import feature.pattern.PatternParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import veldaren.sidecar.ValidationMessage;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;

public class ValidationRegistry {
    /**
     * Shared registry built by the private constructor, so it starts with every rule list empty
     * unless the field is reassigned.
     */
    public static ValidationRegistry instance = new ValidationRegistry();
    /**
     * Each list starts as an immutable empty list and is replaced whole by its setter; the setters
     * are private and only fromResponse calls them.
     */
    private List<FallbackLabelRule> presentValidations = Collections.emptyList();
    private List<ValueSetRule> flipValidations = Collections.emptyList();
    private List<PatternValueRule> expressionValidations = Collections.emptyList();
    private List<DisabledValidation> disabledValidations = Collections.emptyList();

    private void setPresentValidations(List<FallbackLabelRule> validations) {
        this.presentValidations = validations;
    }

    private void setFlipValidations(List<ValueSetRule> validations) {
        this.flipValidations = validations;
    }

    private void setExpressionValidations(List<PatternValueRule> validations) {
        this.expressionValidations = validations;
    }

    private void setDisabledValidations(List<DisabledValidation> validations) {
        this.disabledValidations = validations;
    }

    private ValidationRegistry() {
    }

    /**
     * Adds one message for each present rule whose resolveLabel returns non-empty text for the
     * template's parameters; a rule whose label comes back empty adds nothing. The model must not
     * be null.
     */
    public List<ValidationMessage> getPresentFailures(BacktestingToolTemplate model) {
        int[] flags = BacktestingToolTemplate.getFlags();
        List<ValidationMessage> result = new ArrayList<>();
        AdvancedFilter filter = model.getParameters();
        for (FallbackLabelRule validation : this.presentValidations) {
            String error = validation.resolveLabel(filter);
            if (flags == null && Log.isNotEmpty(error)) {
                result.add(new ValidationMessage(error));
            }
            if (flags != null) {
                break;
            }
        }
        return result;
    }

    /**
     * Same scheme as getPresentFailures, but each expression rule resolves its own message text
     * against the parameters.
     */
    public List<ValidationMessage> getExpressionFailures(BacktestingToolTemplate model) {
        List<ValidationMessage> result = new ArrayList<>();
        int[] flags = BacktestingToolTemplate.getFlags();
        AdvancedFilter filter = model.getParameters();
        for (PatternValueRule validation : this.expressionValidations) {
            String error = validation.resolve(filter);
            if (flags == null && Log.isNotEmpty(error)) {
                result.add(new ValidationMessage(error));
            }
            if (flags != null) {
                break;
            }
        }
        return result;
    }


    /**
     * With getFlags() null, every flip rule applies its values to the template's parameters in
     * list order, each receiving the same flipActions list.
     */
    public void applyFlipActions(BacktestingToolTemplate model, List<String> flipActions) {
        AdvancedFilter filter = model.getParameters();
        int[] flags = BacktestingToolTemplate.getFlags();
        for (ValueSetRule flipValidation : this.flipValidations) {
            flipValidation.applyValues(filter, flipActions);
            if (flags != null) {
                return;
            }
        }
    }

    /**
     * With getFlags() null, returns true as soon as one flip rule appliesTo the filter; a null
     * filter or an empty rule list gives false.
     */
    public boolean isFlipFailed(AbstractFilter validatable) {
        int[] flags = BacktestingToolTemplate.getFlags();
        if (validatable == null) {
            return false;
        }
        for (ValueSetRule flipValidation : this.flipValidations) {
            boolean failed = flipValidation.appliesTo(validatable);
            if (flags != null) {
                return failed;
            }
            if (failed) {
                failed = true;
            } else {
                failed = false;
                if (flags == null) {
                    continue;
                }
            }
            return failed;
        }
        return false;
    }

    /**
     * With getFlags() null, a filter is disabled when any of its rules matches the template's
     * filter. contains() keeps it to one entry: two rules for one filter where only the second
     * matches still add it once.
     */
    public FilterList getDisabledFilters(BacktestingToolTemplate model) {
        FilterList filterList = new FilterList();
        int[] flags = BacktestingToolTemplate.getFlags();
        for (DisabledValidation validation : this.disabledValidations) {
            if (flags == null) {
                if (!filterList.contains(DisabledValidation.filterOf(validation))) {
                    if (flags == null && validation.matches(model.getFilter())) {
                        filterList.add(DisabledValidation.filterOf(validation));
                    }
                }
                if (flags != null) {
                    break;
                }
            } else {
                return filterList;
            }
        }
        return filterList;
    }

    /**
     * A filter is added when one of its rules does not match the template's filter, and contains()
     * stops it being added twice.
     */
    public FilterList getEnabledFilters(BacktestingToolTemplate model) {
        FilterList filterList = new FilterList();
        int[] flags = BacktestingToolTemplate.getFlags();
        Iterator it = this.disabledValidations.iterator();
        while (it.hasNext()) {
            DisabledValidation validation = (DisabledValidation) it.next();
            if (flags != null) {
                return filterList;
            }
            if (!filterList.contains(DisabledValidation.filterOf(validation)) && !validation.matches(model.getFilter())) {
                filterList.add(DisabledValidation.filterOf(validation));
            }
            if (flags != null) {
                break;
            }
        }
        return filterList;
    }


    /**
     * A missing section or filter list yields a registry with all lists empty, like the shared
     * instance.
     */
    public static ValidationRegistry fromResponse(ScanParameterResponse response) {
        ValidationRegistry registry = new ValidationRegistry();
        ConfigItem section = response.getConfigItem("BacktestingTool/ScanDetails/Validations");
        if (section != null) {
            FilterList filters = response.getFilters();
            if (filters != null) {
                List<FallbackLabelRule> presents = new ArrayList<>();
                List<ValueSetRule> flips = new ArrayList<>();
                List<PatternValueRule> pairs = new ArrayList<>();
                List<DisabledValidation> disabled = new ArrayList<>();
                // Unknown item types are ignored, and an item whose builder returns null is
                // dropped. Order within each list follows the section order.
                for (ConfigItem i : section) {
                    FallbackLabelRule validation;
                    // ValidatePresents and ValidateAnyPresents both fill the present list; the
                    // latter builds an AllMatchLabelRule, which is a FallbackLabelRule.
                    if ("ValidatePresents".equals(i.getType())) {
                        validation = fallbackLabelRule(response, filters, i);
                        if (validation != null) {
                            presents.add(validation);
                        }
                    } else {
                        if ("ValidateAnyPresents".equals(i.getType())) {
                            validation = allMatchLabelRule(response, filters, i);
                            if (validation != null) {
                                presents.add(validation);
                            }
                        } else if ("ValidateFlip".equals(i.getType())) {
                            ValueSetRule flip = valueSetRule(response, filters, i);
                            if (flip != null) {
                                flips.add(flip);
                            }
                        } else if ("ValidateExpression".equals(i.getType())) {
                            PatternValueRule pair = patternValueRule(response, filters, i);
                            if (pair != null) {
                                pairs.add(pair);
                            }
                        } else if ("ValidateDisabled".equals(i.getType())) {
                            DisabledValidation disbl = disabledValidation(response, filters, i);
                            if (disbl != null) {
                                disabled.add(disbl);
                            }
                        }
                    }
                }

                // A rule covering both ranking and sorting criteria replaces the ranking-only rule
                FallbackLabelRule rankingPresent = null;
                FallbackLabelRule sortingPresent = null;
                // Example: one rule naming only BT_RANKING_CRITERIA and another naming both
                // criteria leave only the second. If several rules of a kind exist, only the last
                // one of each kind is tracked.
                for (FallbackLabelRule present : presents) {
                    if (present.refersTo("BT_RANKING_CRITERIA")) {
                        if (present.refersTo("BT_SORTING_CRITERIA")) {
                            sortingPresent = present;
                        } else {
                            rankingPresent = present;
                        }
                    }
                }
                if (rankingPresent != null && sortingPresent != null) {
                    presents.remove(rankingPresent);
                }
                registry.setFlipValidations(flips);
                registry.setPresentValidations(presents);
                registry.setExpressionValidations(pairs);
                registry.setDisabledValidations(disabled);
            }
        }
        return registry;
    }


    /**
     * Returns null for an empty rule, so fromResponse drops it.
     */
    private static FallbackLabelRule fallbackLabelRule(ScanParameterResponse response, FilterList filters, ConfigItem item) {
        FallbackLabelRule validation = new FallbackLabelRule();
        populateLabelRule(validation, response, filters, item);
        return !validation.isEmpty() ? validation : null;
    }

    private static FallbackLabelRule allMatchLabelRule(ScanParameterResponse response, FilterList filters, ConfigItem item) {
        FallbackLabelRule validation = new AllMatchLabelRule();
        populateLabelRule(validation, response, filters, item);
        return !validation.isEmpty() ? validation : null;
    }

    /**
     * The item text becomes the label, and the value is a comma-separated list of filter names.
     * For example, "A,B" adds filters A and B with their codes, and names missing from the filter
     * list are logged and skipped.
     */
    private static void populateLabelRule(FallbackLabelRule rule, ScanParameterResponse response, FilterList filters, ConfigItem item) {
        rule.setLabel(item.getText());
        for (String filterName : Log.splitToList(item.getValue(), ",")) {
            AbstractFilter filter = filters.getFilter(filterName);
            if (filter == null) {
                Log.warnFormat("BTT: Filter %s not found for validation item %s", new Object[]{filterName, item});
            } else {
                rule.addFilter(filter, filter.getCodes(response));
            }
        }
    }

    /**
     * Same name lookup as populateLabelRule, collecting each found filter's codes into the flip
     * rule; an empty rule becomes null.
     */
    private static ValueSetRule valueSetRule(ScanParameterResponse response, FilterList filters, ConfigItem item) {
        List<String> filterNames = Log.splitToList(item.getValue(), ",");
        ValueSetRule validation = new ValueSetRule();
        for (String filterName : filterNames) {
            AbstractFilter filter = filters.getFilter(filterName);
            if (filter == null) {
                Log.warnFormat("BTT: Filter %s not found for validation item %s", new Object[]{filterName, item});
            } else {
                validation.collectValues(filter, filter.getCodes(response));
            }
        }
        return !validation.isEmpty() ? validation : null;
    }

    private static PatternValueRule patternValueRule(ScanParameterResponse response, FilterList filters, ConfigItem item) {
        // The item value is parsed as the pattern and the item text becomes the message; unlike
        // the other builders, this one never returns null.
        PatternValueRule paired = new PatternValueRule(PatternParser.parse(item.getValue()), filters);
        paired.setValue(item.getText());
        return paired;
    }

    /**
     * The item value names the target filter, and the item text is parsed as the pattern that
     * decides when it is disabled. An unknown filter name is logged and gives null.
     */
    private static DisabledValidation disabledValidation(ScanParameterResponse response, FilterList filters, ConfigItem item) {
        String pattern = item.getValue();
        String value = item.getText();
        AbstractFilter filter = filters.getFilter(item.getValue());
        if (filter != null) {
            return new DisabledValidation(filter, PatternParser.parse(value), filters);
        }
        Log.warnFormat("BTT: Filter %s not found for validation item %s", new Object[]{pattern, item});
        return null;
    }
}
