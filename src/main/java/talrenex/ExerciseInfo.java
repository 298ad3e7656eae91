package talrenex;

import ji18n.Language;

import trader.common.tag.TagDescription;

/**
 * The exercise detail of an exercise row: the opening option that was exercised and its
 * description. The label tag, when given, names the exercise instead of the description.
 */
final class ExerciseInfo {
    private final ExecReportElement order;
    private final String description;
    private final TagDescription label;

    ExerciseInfo(ExecReportElement order, String description, TagDescription label) {
        this.order = order;
        this.description = description;
        this.label = label;
    }

    static String getTypeLabel() {
        return Language.get("Exercise");
    }

    ExecReportElement getOrder() {
        return order;
    }

    String getDescription() {
        return label != null ? label.getText() : description;
    }
}
