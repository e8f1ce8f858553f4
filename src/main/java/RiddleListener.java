/*
 * Fills an EditFrame with one riddle chosen from a combo box, read from the XML file of the level
 * selected in the frame. actionPerformed backs up RiddleGroup and clears it, then parses "riddle"
 * plus the level plus ".xml" into it. It selects the chosen number, copies that riddle's text,
 * short answer, full answer and hint to the frame, and restores the backed-up riddles afterwards.
 * getRiddleNums supplies one-based labels for the combo box.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class RiddleListener implements ActionListener {
   EditFrame ef;
    String rootDir;
   
   RiddleListener(EditFrame ef) {
        System.out.println("RiddleListener constructor called");
        rootDir = ScoreTracker.instance().getRootDirectory();
      this.ef = ef;
   }
    
   void processRiddle(int riddleNum) {
        System.out.println("RiddleListener processRiddle called");
        
        // The number is one-based, so 3 selects index 2; a number below 1 leaves the current index
        // unchanged.
        RiddleGroup.setRiddleNum(riddleNum);
        String text = getRiddleText();
        String shortAnswer = getShortAnswer();
        String fullAnswer = getAnswer();
        String hint = getHint();
        
        System.out.println("RiddleListener processLevel:  new riddle text is " + text);
        
        ef.setRiddleText(text);
        ef.setShortAnsText(shortAnswer);
        ef.setAnsText(fullAnswer);
        ef.setHintText(hint);
        
   }
    
    /**
     * The labels come from stepping the shared current index. Starting from index 0 with three
     * riddles, this yields "1", "2", "3", and then resets the index to 0 and ScoreTracker's number
     * to 1.
     */
    String[] getRiddleNums() {
        
        int ii = 0;
        int numRiddles = RiddleGroup.getNumRiddles();
        String numbers[] = new String[numRiddles];
        while (ii < numRiddles) {
            numbers[ii] = String.valueOf(RiddleGroup.getCurrentRiddleNum());
            RiddleGroup.incrementCurrentCount();
            ii += 1;
        }
        RiddleGroup.resetCount();
        
        return numbers;
    }
    
    String getRiddleText() {
      return RiddleGroup.getCurrentRiddleText();
   }
   
    String getHint() {
        return RiddleGroup.getCurrentRiddleHint();
    }

    String getShortAnswer() {
      return RiddleGroup.getCurrentRiddleAnswer();
   }

   String getAnswer() {
      return RiddleGroup.getCurrentRiddleFullAnswer();
   }
    
    public void actionPerformed(ActionEvent ae) {
        System.out.println("RiddleListener ActionPerformed called");

        JComboBox source = (JComboBox) ae.getSource();
        String s = (String) source.getSelectedItem();
        // The selected item must be a numeric string, or Integer.valueOf throws
        // NumberFormatException before any backup is made.
        int num = Integer.valueOf(s);
        
        //read the riddles of the selected level, then put back the current ones
        RiddleGroup.backup();
        RiddleGroup.clear();
        RiddleReader rr = new RiddleReader();
        String level = (String) ef.getLevelList().getSelectedItem();
        rr.init("riddle" + level + ".xml");                                          
        processRiddle(num);
        RiddleGroup.restore();
    }


    
}
