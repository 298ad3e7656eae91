package feature.configure.order;

import trader.common.tag.TagDescription;

/** A size row whose value the editor also reads back as a number. */
class MkSizeDataField extends SizeDataField {

  MkSizeDataField(TagDescription tag, TagDescription tip, Handler handler) {
    super(tag, tip, handler);
  }
}
