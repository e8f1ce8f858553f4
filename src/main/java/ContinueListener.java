/*
 * Advances the game when a key is typed in the answer window after a verdict is shown. A press
 * scores the last answer and moves to the next riddle, or starts a newly promoted level. After the
 * level's last riddle it scores that answer and chooses between promotion and game over, reporting
 * a possible high score to the game server. Moving on goes through ContinueThread, which polls the
 * server until play may continue and then runs doNextRiddleBody on the event thread. isWaiting,
 * answerChecked and ScoreTracker's flags together stop repeated presses from acting twice.
 */
import gameclient.GameClient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

// KeyListener reached when a key is pressed in the answer text area after an answer was checked

class ContinueListener extends KeyAdapter {
	AnswerFrame af;
	OutputFrame of;
	ScoreFrame sf;
	HSFrame hf;	
	boolean justPromoted;
	int threshold = 10;
	PhotoFrame pf;     
	String rootDir;
	/**
	 * True from doNextRiddle until doNextRiddleBody runs; while it is true, key presses are
	 * ignored.
	 */
	volatile boolean isWaiting;
	
	//constructor
	ContinueListener(AnswerFrame af, OutputFrame of, ScoreFrame sf, PhotoFrame pf, HSFrame hf) { 
		this.af=af; 
		this.of=of;
		this.sf=sf;
		this.pf=pf;
		this.hf=hf;
		justPromoted=false;
		ScoreTracker st = ScoreTracker.instance();
		// A new listener begins a fresh game by clearing the game-over flag in the shared
		// ScoreTracker.
		st.setGameOver(false);
        rootDir = st.getRootDirectory();			
		System.out.println("continue listener constructor called");

	  } 
	
     public void keyTyped(KeyEvent ke)
     {  
		 GameClient gc = new GameClient();
		 System.out.println("Key event in continue listener called");
		 boolean waitingComplete =false;
		 // Continues only after an answer was checked and while not waiting for other players.
		 // doNextRiddle sets isWaiting before its thread starts, and it is cleared when the next
		 // riddle appears.
		 if (af.getAnswerCheckedState() && (!isWaiting)) waitingComplete=true;
         ScoreTracker st = ScoreTracker.instance();			             
         int gameID = st.getGameID();
		 if (!st.getGameOver()&& waitingComplete ){
		   int numRiddles = RiddleGroup.getNumRiddles();
		   int currentRiddle = RiddleGroup.getCurrentRiddleNum();
		   System.out.println("continue point, num riddles= " + numRiddles + " current riddle = "+ currentRiddle );
		   // Riddles remain in the level, so the last answer is scored and the count advanced.
		   // Right after a promotion nothing has been answered, so the flag is only cleared.
		   if (currentRiddle < numRiddles){
				if (!st.getJustPromoted()){
				 adjustScore();
				 RiddleGroup.incrementCurrentCount();
				}
				else {
				 st.setJustPromoted(false);
				}
				doNextRiddle();
				}
		   else if( st.getJustPromoted()) {
				st.setJustPromoted(false);
				doNextRiddle();
			   }					

		    else {
		      // The level's last riddle: it is scored, then the riddle area and RiddleGroup are
		      // cleared before promotion is judged.
		      adjustScore();
		      af.showText("You have completed all riddles, for this level.");			
		      of.clear();
		      RiddleGroup.clear();
		
		      if (checkPromotionStatus()) {
			    int level = st.getLevel();
			    if (level<st.getMaxLevel()){
					// justPromoted makes the next key press skip scoring. restart loads the new
					// level's file now, while this press only shows the message.
					st.setJustPromoted(true);
		
				    af.showSecondaryText("Congratulations, you may continue to the next level.\n  Press any key in this window to continue.");
		
					pf.setPromotionImage();
					st.setLevel(++level);
					int score = st.getScore();				
					int riddleNum = st.getRiddleNum();			
					sf.resetScores(score,riddleNum);
					restart();					
			       }
			    else {
					System.out.println("level is " + level + " and it is greater or equal to max");
					af.showSecondaryText("Congratulations, you have completed all levels.  Game Over\n");
					st.setGameOver(true);
					pf.setGameOverImage();
                    String playerName=st.getPlayerName();
                    try {
                        // A place above zero means the player made the high-score list. The player
                        // is removed from the game afterwards even if this check throws.
                        int place = gc.checkHighScoreQualify(playerName,gameID);
                        if (place > 0){
                          JOptionPane.showMessageDialog(null,"Congratulations!  You qualified for the high score list in " + place
                        	+ " place.  Save of high score Completed.","High Score", JOptionPane.PLAIN_MESSAGE);
                          hf.refresh();
                        }				
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }				
                    gc.removePlayer(playerName,gameID);
			       }
		        }
		      else {
			    af.showSecondaryText("Unfortunately, you do not qualify for the next level.  Game Over.\n");
			    st.setGameOver(true);
			    pf.setGameOverImage();  
                String playerName=st.getPlayerName();
                try {
                    int place = gc.checkHighScoreQualify(playerName,gameID);
                    if (place > 0){
                      JOptionPane.showMessageDialog(null,"Congratulations!  You qualified for the high score list in " + place
                        	+ " place.  Save of high score Completed.","High Score", JOptionPane.PLAIN_MESSAGE);
                      hf.refresh();
                    }				
                } catch (Exception ex) {
                    ex.printStackTrace();
                }			    
                gc.removePlayer(playerName,gameID);
			   }
		       }
			   
			}
		  }

void doNextRiddle() {	

	GameClient gc = new GameClient();
    // The game ID is read here on the event thread and handed to the polling thread.
    int gameID = ScoreTracker.instance().getGameID();
	ContinueThread ct = new ContinueThread(this,gc,gameID);
	// Set before the thread starts, so a key pressed before the next riddle shows is ignored.
	isWaiting = true;
	ct.start();
}
	 
/**
 * Runs on the event thread after each failed poll and keeps isWaiting true, so key presses stay
 * ignored.
 */
public void setAFWaiting() {
	af.showText("Waiting for all players to continue.");
	isWaiting = true;	
}

/**
 * Runs on the event thread once the server allows play to continue. It resets the answer window,
 * which clears answerChecked, updates the score display, shows the current riddle and turns
 * answering back on; isWaiting is cleared last.
 */
public void doNextRiddleBody () {
		
		af.showInitialText("Awaiting your response, with great forbearance . . . ");
		pf.setWaitingImage(); 
		ScoreTracker st = ScoreTracker.instance();
		int score = st.getScore();				
		int riddleNum =  RiddleGroup.getCurrentRiddleNum();			
		sf.resetScores(score,riddleNum);					
		String todaysQuestion = RiddleGroup.getCurrentRiddleText();			
		of.showRiddleText(todaysQuestion);		
		st.setWaitingForAnswer(true); 
		isWaiting = false;			
}

/**
 * Reports the result to the server and mirrors it locally: a correct answer raises the score, a
 * wrong one lowers it, and the score display is updated either way.
 */
public void adjustScore(){
	ScoreTracker st = ScoreTracker.instance();
	int gameID = st.getGameID();	
	boolean correctAnswer = st.getLastAnswerCorrect();
	String playerName = st.getPlayerName();
	GameClient gc = new GameClient();
	if (correctAnswer) {
		gc.updateScores (playerName,true,gameID);
		st.incrementScore();
		int score = st.getScore();				
		int riddleNum =  RiddleGroup.getCurrentRiddleNum();			
		sf.resetScores(score,riddleNum);
	}
	else {
		gc.updateScores (playerName,false,gameID);
		st.decrementScore();
		int score = st.getScore();				
		int riddleNum =  RiddleGroup.getCurrentRiddleNum();			
		sf.resetScores(score,riddleNum);
	}
}

/**
 * Loads the current level's riddle file into RiddleGroup; level 3 reads riddle3.xml.
 */
public void restart () {
	int level = ScoreTracker.instance().getLevel();
	String fileName = "riddle" + level + ".xml";
	RiddleReader rr = new RiddleReader();
	rr.init(fileName);
}

/**
 * A finished level needs a score of at least (level - 1) * 5 to promote: level 1 needs 0 and level
 * 3 needs 10. The local threshold of 5 is used, not the field.
 */
public boolean checkPromotionStatus () {
	ScoreTracker st = ScoreTracker.instance();
	int score = st.getScore();
	int level = st.getLevel();
	boolean questionWon=false;
	int threshold = 5;
	if (score>= (level - 1)*threshold) questionWon=true;
	return questionWon;
}
	 

}
