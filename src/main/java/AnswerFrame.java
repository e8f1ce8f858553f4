/*
 * Shows answer feedback in a read-only, wrapping text area inside an internal window.
 * answerChecked records whether a verdict is on screen: the correct and incorrect messages set it,
 * and showInitialText clears it. ContinueListener reads it to decide whether a key press may move
 * on, and receives those keys because associateListener attaches it to the text area.
 */
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class AnswerFrame extends JInternalFrame {
	JPanel panel;
    JTextArea answerTextArea;
	JButton button;
    boolean answerChecked=false; 
    AnswerFrame () {
        // Title, then resizable, not closable, maximizable and iconifiable.
        super ("Answers",true,false,true,true);
        setSize(300,300);
        setLocation(425,50);
        setVisible(true);
	panel = new JPanel ();
        answerTextArea = new JTextArea ();
        answerTextArea.setEditable(false);
        answerTextArea.setLineWrap(true);
        answerTextArea.setWrapStyleWord(true);
	
	answerTextArea.setBackground(panel.getBackground());
	panel.add(answerTextArea);
        setContentPane (panel);
	System.out.println("answer frame constructor called");
    }

    void resetAnswer() {
		showInitialText("Awaiting your answer . . .");
	}

	void showInitialText(String s) {
		System.out.println("answer frame showinitialtext called");

		answerTextArea.setText(s);
		answerChecked = false;
	}

	void showSecondaryText(String s) {
		// Adds the text on a new line below what is already shown, as the promotion and game-over
		// messages below the level summary need.
		answerTextArea.append("\n" + s);
	}
	
	/**
	 * Unlike showInitialText, leaves answerChecked unchanged.
	 */
	void showText(String s) {
		answerTextArea.setText(s);
	}
	
	boolean getAnswerCheckedState() {
	 return answerChecked;
	}
	
	void displayCorrectMessage() {
	  System.out.println("answer frame displaycorrect called");
	  String message = "Correct.  Well said, indeed." + 
					   "\nPress any key in this window to continue.";		
				 
      answerTextArea.setText(message);
      answerChecked=true;
	}

	void displayIncorrectMessage(String answer) {		
		String message = "Sorry, but that is incorrect.  Try a hint first next time." + 
						"\n  The correct answer is:\n" +  
						answer;
						
         message = message + "\nPress any key in this window to continue.";				
				
		answerTextArea.setText(message);	
      answerChecked=true;		
	}
	
	void showContinueButton() {
	  button = new JButton("Continue");
	}
	
	
	void associateListener(ContinueListener cl) {
		answerTextArea.addKeyListener(cl);
	}

}
