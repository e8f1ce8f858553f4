/*
 * When the edit form's confirm button fires, reads the chosen level and riddle from its two combo
 * boxes along with the four text fields. It passes them to a FileEditor and calls writeBack.
 * Unlike the add flow, it passes no new-level flag and leaves the form as it is.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditConfirmListener implements ActionListener {
	
	EditFrame ef;
	
	EditConfirmListener(EditFrame ef) {
		this.ef = ef;
	}
  public void actionPerformed(ActionEvent ae) {
	    System.out.println("EditConfirmListener ActionPerformed called");

		int levelToEdit = Integer.valueOf((String)(ef.levelList.getSelectedItem()));
		int riddleToEdit = Integer.valueOf((String)(ef.riddleList.getSelectedItem()));
		String newRiddle = ef.riddleText.getText();
		String newShortAns = ef.shortAnsText.getText();
		String newAns = ef.ansText.getText();
		String newHint = ef.hintText.getText();

       new FileEditor(levelToEdit, riddleToEdit, newRiddle,
		   newAns, newShortAns, newHint).writeBack();
    }
	
  }
