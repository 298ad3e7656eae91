package jalrotor;

import jclient.ModelRecord;
import jclient.record.RecordAdapter;

class ModelRecordListener extends RecordAdapter {
  final DataUtil m_;
  
  ModelRecordListener(DataUtil table) {
    super();
    m_ = table;
  }

  @Override
  public void onRecord(ModelRecord record) {
    // Every record is handed to DataUtil with the table this listener holds.
    DataUtil.handleRecord( m_, record);
  }
}
