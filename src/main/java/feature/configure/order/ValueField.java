package feature.configure.order;

import trader.common.tag.TagDescription;

/** A value row (request for quote size, monetary value). */
class ValueField extends FieldEditor {

  ValueField(TagDescription tag, TagDescription tip, Handler handler) {
    super(tag, tip, handler);
  }
}
