/*
 * Reads per-record sound and vibration flags from the RMS store "Bubble Shooting" into static
 * parallel arrays, and deletes records by id. The constructor only opens the store, creating it if
 * absent, and closes it again. Each record is read as two booleans, sound first. Exceptions are
 * printed, not rethrown.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
* 
* The Class RecordStoreHelper reads and deletes records of the game's RecordStore.
* 
*/

public final class RecordStoreHelper {
String storeName = "Bubble Shooting";
RecordStore recordStore; 
/**
 * The three arrays are parallel: index i comes from one record. loadRecords replaces all three.
 */
public static int [] recordIds;
public static boolean[] soundFlags;
public static boolean[] vibrationFlags;

public RecordStoreHelper()
{
	try {
		recordStore = RecordStore.openRecordStore(storeName, true);
		recordStore.closeRecordStore();
	} catch (Exception e) {
		System.out.println("Exception in Open RecordStore.");
	}
}
public final void loadRecords()
{
	try 
	{
		recordStore = RecordStore.openRecordStore(storeName, true);
		RecordEnumeration re = recordStore.enumerateRecords(null, null, true);
		// The arrays are sized from the store's record count, taken before the loop fills them in
		// enumeration order.
		int count = getRecordCount();
		soundFlags = null;
		recordIds = null;
		vibrationFlags = null;
		recordIds = new int[count];
		soundFlags = new boolean[count];
		vibrationFlags = new boolean[count];		
		int counter=0;
		while (re.hasNextElement()) 
		{
	        int id = re.nextRecordId();
	        ByteArrayInputStream bis = new ByteArrayInputStream(recordStore.getRecord(id));
	        DataInputStream dis = new DataInputStream(bis);
	        recordIds[counter] = id;
	        soundFlags[counter]=dis.readBoolean();
	        vibrationFlags[counter]=dis.readBoolean();
	        counter++;
		}	
		recordStore.closeRecordStore();
	} catch (Exception e) {
		System.out.println("Exception in reading record into RMS."+e);
	}
}

public final void deleteRecord(int id)
{
	try {
		recordStore = RecordStore.openRecordStore(storeName, true);
		RecordEnumeration re = recordStore.enumerateRecords(null, null, true);

		// Walks every id, so an id not in the store deletes nothing.
		if (re.numRecords() > 0)
		{
			while (re.hasNextElement()) 
			{
				int recordId = re.nextRecordId();

				if (id == recordId)
				{
					recordStore.deleteRecord(recordId);
				}
			}
		}
		
		recordStore.closeRecordStore();
	} catch (Exception e) {
		System.out.println("Exception in deleting record into RMS.");
	}
}

private int getRecordCount()
{
	int count = 0;
	try
	{
		recordStore = RecordStore.openRecordStore(storeName, true);
		count = recordStore.getNumRecords();
	}
	catch (Exception e){}
	// Returns 0 if opening or counting fails.
	return count;
}

}
