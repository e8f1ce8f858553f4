/*
 * Fills the edit frame with a level's riddles when a level is chosen in a combo box. It saves the
 * current riddle group, loads that level's riddle file, reads the riddle numbers and the first
 * riddle's text, answers and hint, then restores the saved group.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class LevelListener implements ActionListener
{

	EditFrame ef;
	String rootDir;
    
	
	LevelListener( EditFrame ef) 
	{	
	    System.out.println("LevelListener constructor called");
	    this.ef = ef;
		ScoreTracker st = ScoreTracker.instance();
		
		rootDir = st.getRootDirectory();
		
	}//end constructor
	
	
	void processLevel(int level) {
	    
	    
	    System.out.println("LevelListener processLevel called");

		
		//now set values of fields
		String[] riddleNums = getRiddleNums();
		// getRiddleNums has just reset the count, so these getters read the first riddle.
		String newText = getFirstRiddleText();
		String shortAnswer = getFirstShortAnswer();
		String longAnswer = getFirstAnswer();
		String hintText = getFirstHint();
		
		System.out.println ("LevelListener processLevel:  new riddle text is " + newText);
		    
		ef.setRiddleNums(riddleNums);
	    ef.setRiddleText( newText );
	    ef.setShortAnsText(shortAnswer);
	    ef.setAnsText(longAnswer);
	    ef.setHintText(hintText);
	    
	}//end processLevel
	
	
	
		
    String[] getRiddleNums() {
		   
        // Walks the counter num times to collect each riddle number, then resets it so later reads
        // start from the first riddle.
        int num = RiddleGroup.getNumRiddles();
        
		String[] riddleNums = new String[num];
		
		for (int z = 0 ; z<num;z++) {
		    riddleNums[z] = String.valueOf(RiddleGroup.getCurrentRiddleNum());
		    RiddleGroup.incrementCurrentCount();
		}//end for z
		
		RiddleGroup.resetCount();
		
		return riddleNums;
	}//end getRiddleNums
    
    String getFirstRiddleText() {
	    return RiddleGroup.getCurrentRiddleText();    
	}//end getFirstRiddleText
    
    
    String getFirstHint() {
	   return RiddleGroup.getCurrentRiddleHint();
	}//end getFirstHint
	
	
	String getFirstShortAnswer() {
		return RiddleGroup.getCurrentRiddleAnswer();
	}//end getFirstShortAnswer
	
	String getFirstAnswer() {
	    return RiddleGroup.getCurrentRiddleFullAnswer();
	}//end getFirstAnswer

	public void actionPerformed( ActionEvent event )
	{
	
        System.out.println("LevelListener ActionPerformed called");
        String selection = (String) ((JComboBox)event.getSource()).getSelectedItem();
        
        // The selection must be numeric. For example, "2" loads riddle2.xml.
        int level = Integer.valueOf(selection);
		
        RiddleGroup.backup();
		RiddleGroup.clear();
		RiddleReader rr = new RiddleReader();
		rr.init( "riddle" + selection + ".xml" );
		
		processLevel(level);
		
		// Restoring last puts back the group that was in use before the edit frame loaded another
		// level.
		RiddleGroup.restore();
		
		
		
	
	} //end actionPerformed
	
	
} //end LevelListener
