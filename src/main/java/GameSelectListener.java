import gameclient.GameClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;

/**
 * Handles both GameFrame buttons, dispatching on the action command.
 */
class GameSelectListener implements ActionListener
{
	GameFrame gf;
	
	//ID of -1 refers to the fact a new game must be created
	
	public GameSelectListener( GameFrame gf )
	{
		
		this.gf = gf;
		
	} //end constructor
	
	
	public void actionPerformed( ActionEvent event )
	{
	   System.out.println("GameSelectListener ActionPerformed called");

	   if (event.getActionCommand().equals("Join Game")) {
			
			String dropSelection;
			dropSelection = (String) this.gf.gameIDSelector.getSelectedItem();
				    
			int newID;
			newID = -1;
			// An ID of -1 stands for a new game; otherwise the selected text is parsed back into
			// the ID that parseGames turned into a string.
			if (!(dropSelection.equals("NEW"))) {
			    newID = Integer.valueOf(dropSelection);
			}	 
			
		    
			JTextArea nameBox;
			nameBox = this.gf.nameBox;
			String nametext;
			nametext = nameBox.getText();
			// Only the length is checked. On either failure the box is emptied and refocused and
			// the frame stays open.
			if (nametext.length() > 20) {  //length of name cannot be greater than 20
				this.gf.nameLabel.setText("20 chars or less for name!");
				nameBox.setText("");
				nameBox.requestFocus();
				return;
			   }
			if (nametext.length() == 0 ) {
				this.gf.nameLabel.setText("Blank names are not allowed");
				nameBox.setText("");
				nameBox.requestFocus();
				return;
			}
			
			// Assumes the frame sits inside a RiddleFrame; the cast fails otherwise.
			RiddleFrame rf = ( RiddleFrame ) gf.getTopLevelAncestor();
	    	
			GameClient gc = new GameClient();
			
			ScoreTracker st = ScoreTracker.instance();
			
			// A new game gets its ID from the server and goes to the start frame, while joining
			// goes to the wait frame. Both store the ID and name in the ScoreTracker before the
			// frame is replaced.
			if (dropSelection.equals("NEW")) {
		    	//get a tracker instance and new id
		    	
    		    newID = gc.newGame(nametext);
				System.out.println("new game called id is " + newID);
				st.setGameID(newID);
				st.setPlayerName(nametext);
				rf.deleteGameFrame();
				rf.setupStartFrame(newID);

			} 		
			else {
			
				
				// A refused registration leaves the player on this frame to pick another name or
				// game.
				if (!(gc.registerPlayer(nametext, newID)))  {
					this.gf.nameLabel.setText("Name already exists in game or game has been deleted");
					nameBox.setText("");
					nameBox.requestFocus();
					return;
				} //if name already exists in game
				
				System.out.println("registered player " + nametext);
				
				st.setGameID(newID);
				st.setPlayerName(nametext);
				
				
	    		rf.deleteGameFrame();
	    		rf.setupWaitFrame(newID);
			
		    } //if join game option selected
	   }// if join game button selected
	   else {
	       gf.refreshTableList();
	   }//end else
		
	
	} //end actionPerformed
	
	
} //end GameSelectListener
