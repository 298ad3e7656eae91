package feature.configure.order;

import trader.common.tag.TagDescription;

/** A size row of the order defaults editor. */
class SizeDataField extends FieldEditor {

  SizeDataField(TagDescription tag, TagDescription tip, Handler handler) {
    super(tag, tip, handler);
  }
}
