package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;

import trader.common.TraderException;
import trader.common.tag.TagType;

/**
 * Checks a template before it is saved or run: it must hold a valid scan.
 */
class TemplateValidator {
    private final BacktestingToolTemplate template;

    TemplateValidator(BacktestingToolTemplate template) {
        this.template = template;
    }

    BacktestingToolTemplate getTemplate() {
        return template;
    }

    void validate() throws TraderException {
        if (template == null || !template.isValid()) {
            throw new TraderException(TagType.INVALID_TEMPLATE_MESSAGE.text());
        }
    }
}
