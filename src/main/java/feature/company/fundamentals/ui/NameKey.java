package feature.company.fundamentals.ui;

import feature.description.DescriptionKey;

/**
 * Finds the description item kept under a plain name, such as a detail key of a template.
 */
class NameKey extends DescriptionKey {

    NameKey(final String _name) {
        super(_name);
    }

}
