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
	
	public native void writeRow(String rowbstr);
	public native void writeRowToLine(String rowbstr, int line); 
	public native int  getNumRows();
	
}
