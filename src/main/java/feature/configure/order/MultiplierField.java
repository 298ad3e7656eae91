package feature.configure.order;

import trader.common.tag.TagDescription;

/** The multiplier row: decimals are kept (e.g. 0.5). */
class MultiplierField extends FieldEditor {

  MultiplierField(TagDescription tag, TagDescription tip, Handler handler) {
    super(tag, tip, handler);
  }
}
