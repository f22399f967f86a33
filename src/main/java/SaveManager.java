/*
 * Saves state as a single record in an RMS record store. save deletes the whole store and writes
 * one fresh record built by writeState. load reads the first record it finds into readState.
 * Subclasses replace readState and writeState, and readState must read the same fields in the same
 * order that writeState writes them. load returns true even when there is no record. It returns
 * false only on a RecordStoreException, after deleting the store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveManager extends Engine {
  public static void deleteSave() {
    try {
      RecordStore.deleteRecordStore("3DR.RuSas");
    } catch (RecordStoreException e) {
      ;
    }

  }

  public final boolean load() {
    try {
      RecordStore rs = RecordStore.openRecordStore("3DR.RuSas", true);
      RecordEnumeration en = rs.enumerateRecords(null, null, false);
      if (en.hasNextElement()) {
        byte[] data = en.nextRecord();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        this.readState(dis);

        try {
          dis.close();
          bais.close();
        } catch (IOException e) {
          ;
        }
      }

      rs.closeRecordStore();
      return true;
    } catch (RecordStoreException e) {
      // Dropping the store on failure means the next load or save starts from an empty store.
      deleteSave();
      return false;
    }
  }

  /**
   * The base format is one int and one UTF string. Read errors are ignored, so a short record
   * leaves the reader part way through.
   */
  public void readState(DataInputStream dis) {
    try {
      dis.readInt();
      dis.readUTF();
    } catch (IOException e) {
      ;
    }

  }

  public void writeState(DataOutputStream dos) {
    try {
      dos.writeInt(0);
      dos.writeUTF("zero");
    } catch (IOException e) {
      ;
    }

  }

  public final boolean save() {
    // Deleting first keeps the store to one record, so the first record that load enumerates is
    // the latest save.
    deleteSave();

    try {
      RecordStore rs = RecordStore.openRecordStore("3DR.RuSas", true);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);

      try {
        this.writeState(dos);
        dos.close();
        baos.close();
      } catch (IOException e) {
        ;
      }

      byte[] data = baos.toByteArray();
      try {
        rs.addRecord(data, 0, data.length);
      } finally {
        rs.closeRecordStore();
      }
      return true;
    } catch (RecordStoreException e) {
      return false;
    }
  }

  public SaveManager() {
  }
}
