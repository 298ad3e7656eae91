package talrenex;

import trader.common.tag.TagDescription;

/** A view of executions: the tag its layout is kept under and the manager of its columns. */
public class ExecView {
   private final TagDescription tag;
   private final ExecTableColumnMgr columnMgr;

   public ExecView(TagDescription tag, ExecTableColumnMgr columnMgr) {
      this.tag = tag;
      this.columnMgr = columnMgr;
   }

   static TagDescription accessTag(ExecView view) {
      return view.tag;
   }

   static ExecTableColumnMgr accessColumnMgr(ExecView view) {
      return view.columnMgr;
   }
}
