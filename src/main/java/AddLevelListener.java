/*
 * Reacts to a new level choice in the add form by working out the next free riddle number for that
 * level and clearing the text fields. A level past maxLevel has no riddles yet, so it starts at 1.
 * For any other level, the level's riddle file is counted while RiddleGroup's contents are saved
 * and restored around the read.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class AddLevelListener implements ActionListener {
  AddFrame af;
  String rootDir;
  int riddleNum;
  
  AddLevelListener(AddFrame af) {
	  System.out.println("AddLevelListener constructor called");
    this.af = af;
	rootDir = ScoreTracker.instance().getRootDirectory();
  }
  
  void processLevel(int riddleNumber) {
	System.out.println("AddLevelListener processLevel called");

    af.setRiddleNumber(riddleNumber);
    af.setRiddleText("");    
	af.setShortAnsText("");    
	af.setAnsText("");    
	af.setHintText("");
  }
  
  public void actionPerformed(ActionEvent ae) {
	    System.out.println("AddLevelListener ActionPerformed called");

	    
	    Object obj = ae.getSource();
		int levelToEdit = Integer.valueOf((String)((JComboBox)obj).getSelectedItem());
      if (levelToEdit>af.maxLevel){
        riddleNum = 1;
      }
      else {
        riddleNum=getLevRiddleNum(levelToEdit);
      } 
    
      processLevel(riddleNum);      
  }
  
  /**
   * Counts the riddles in riddle<level>.xml and adds one; level 2 with 4 riddles gives 5.
   */
  int getLevRiddleNum(int level) {
	   
       int currentRiddleNum = 0;
	    RiddleGroup.backup();
 	 RiddleGroup.clear();
		RiddleReader r = new RiddleReader();
		r.init("riddle"+level+".xml");
		currentRiddleNum = RiddleGroup.getNumRiddles() + 1;
		RiddleGroup.restore();
		return currentRiddleNum;	   
   }
  
  
}
