/*
 * Start-button handler that asks its game client to start the game whose ID it was built with,
 * sending one request on each press.
 */
import gameclient.GameClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GameStartListener implements ActionListener
{
	int gameID;
	GameClient gc;
	
	
	
	public GameStartListener( int gameID, GameClient gc )
	{
		this.gameID = gameID;
		System.out.println("GameStartListen constructor, gid is " + gameID);
		System.out.println("GameStartListen constructor, id is " + this.gameID);
		this.gc = gc;
	} //end constructor
	
	
	public void actionPerformed( ActionEvent event )
	{
	   System.out.println("GameStartListener ActionPerformed called, id of " + gameID);
	   
	
	   this.gc.startGame(gameID);
		
	
	} //end actionPerformed
	
	
} //end GameStartListener
