package feature.configure.order;

import trader.common.tag.TagDescription;

/** A face value row (forex sizes and increments). */
class FaceValueField extends FieldEditor {

  FaceValueField(TagDescription tag, TagDescription tip, Handler handler) {
    super(tag, tip, handler);
  }
}
