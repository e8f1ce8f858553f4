package gameserver;

/**
 * Java native interface to the high score DB file.
 */
class DBIface{
	
	static {
	      try {
	      System.out.println("loading library");
	    	  System.loadLibrary("gameserver_DBIface");     
	        }
	      catch(Exception e){e.printStackTrace();}
	 }

	public native void init(String p);
	
	public native String getRow(int row); // rows are numbered from 1
	
	public native void writeRow(String rowStr);
	public native void writeRowToLine(String rowStr, int line); 
	public native int  getNumRows();
	
}
