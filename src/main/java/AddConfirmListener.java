/*
 * Reads the add form's level, riddle number and four text fields when its confirm button fires. It
 * passes them to a FileEditor and calls writeBack, then calls refresh so the level list and next
 * riddle number are worked out again.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddConfirmListener implements ActionListener {
	
	AddFrame af;
	
	AddConfirmListener(AddFrame af) {
		this.af = af;
	}
public void actionPerformed(ActionEvent ae) {
	    System.out.println("AddConfirmListener ActionPerformed called");

		int levelToEdit = Integer.valueOf((String)(af.levelList.getSelectedItem()));
		int riddleToEdit = Integer.valueOf((af.riddleNumber.getText()));
		String newRiddle = af.riddleText.getText();
		String newShortAns = af.shortAnsText.getText();
		String newAns = af.ansText.getText();
		String newHint = af.hintText.getText();
		boolean newLevel = false;
		// The level list has one entry past maxLevel, so choosing it means the riddle goes into a
		// level not yet counted; with maxLevel 3, choosing 4 sets newLevel.
		if (levelToEdit > af.maxLevel){
		  newLevel=true;
		}		

       new FileEditor(newLevel, levelToEdit, riddleToEdit, newRiddle,
		   newAns, newShortAns, newHint).writeBack();

		af.refresh();

	}
	
  }
