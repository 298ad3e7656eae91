package jalrotor;

import jclient.ModelRecord;
import jclient.record.RecordAdapter;

class ModelRecordListener extends RecordAdapter {
  final ModelRecordTableModel m_;
  
  ModelRecordListener(ModelRecordTableModel table) {
    super();
    m_ = table;
  }

  @Override
  public void onRecord(ModelRecord record) {
    // Every record is handed to ModelRecordTableModel with the table this listener holds.
    ModelRecordTableModel.handleRecord( m_, record);
  }
}
