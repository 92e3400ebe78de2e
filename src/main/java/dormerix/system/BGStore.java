/*
 * Wraps internal-storage files in Data streams, with one static factory for reading and one for
 * writing. Each factory returns null when the file cannot be opened. An object holds either an
 * input or an output stream, never both, and close releases it.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BGStore 
{
	private DataInputStream in;
	private DataOutputStream out;
	private String storeName;
	
	public DataOutputStream getOutStream() {
		return out;
	}
	
	public DataInputStream getInStream() {
		return in;
	}
	
	/**
	 * Only the factories call this, each passing null for the direction it does not open.
	 */
	private BGStore(InputStream _in, OutputStream _out, String recordStoreName)
	{
		storeName = recordStoreName;
		if(_in != null)
			in = new DataInputStream(_in);
		if(_out != null)
			out = new DataOutputStream(_out);
	}
	
	public void close()
	{
		// An IOException from closing the input skips closing the output; either way it ends in
		// the single log call below.
		try {
			if(in != null)
			{
				in.close();
				in = null;
			}
			if(out != null)
			{
				out.close();
				out = null;
			}
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Failed to close store + name: " + storeName);
			e.printStackTrace();
		}
	}
	
	public static boolean checkStoreExists(String recordName)
	{
		return InternalStorage.CheckFile(recordName);
	}
	
	public static void delete(String recordName)
	{
		InternalStorage.DeleteFile(recordName);
	}
	
	public static BGStore openStoreToRead(String recordName)
	{
		InputStream in = InternalStorage.ReadFromFile(recordName);
		if(in != null)
			return new BGStore(in, null, recordName);
		return null;
	}
	
	public static BGStore openStoreToWrite(String recordName)
	{
		OutputStream out = InternalStorage.WriteToFile(recordName);
		if(out != null)
			return new BGStore(null, out, recordName);
		return null;
	}
}
