/*
 * Resolves a pattern variable to display text for a template. If the registry has a filter for the
 * code, a FilterDescriptionBuilder visits it and its result is returned; otherwise the template's
 * raw parameter value is used.
 */
package feature.pb.data;

import feature.pattern.ValueResolver;

import scanner.filter.AbstractFilter;

class TemplateTextResolver implements ValueResolver {
    private final FilterRegistry owner;
    private final BacktestingToolTemplate template;

    TemplateTextResolver(FilterRegistry owner, BacktestingToolTemplate template) {
        this.owner = owner;
        this.template = template;
    }

    @Override
    public String resolve(String model) {
        AbstractFilter targetFilter = this.owner.findFilter(model);
        String result = "";
        int[] flags = BacktestingToolTemplate.getFlags();
        if (targetFilter == null) {
            // No filter for this code: use the raw parameter value
            result = this.template.getParameters().getValue(model);
            if (flags == null) {
                // A missing parameter becomes "" rather than null.
                if (result == null) {
                    result = "";
                }
                return result;
            }
        }
        FilterDescriptionBuilder filterDescriptionBuilder = new FilterDescriptionBuilder(this.template, this.owner);
        targetFilter.accept(filterDescriptionBuilder);
        return filterDescriptionBuilder.getResult();
    }
}
