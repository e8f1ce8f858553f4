/*
 * Checks a typed answer when Enter is typed, but only while riddles are loaded and ScoreTracker
 * says an answer is awaited. It empties the field and turns off waiting, so further Enters are
 * ignored until the next riddle. It then updates the answer window, the picture and the
 * last-answer flag that ContinueListener later uses for scoring.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

// Checks the typed answer when Enter is pressed in the answer text area

class AnswerListener extends KeyAdapter {
	AnswerFrame af;
	ScoreFrame sf;
	PhotoFrame pf;     
	  
	  //constructor
	  AnswerListener(AnswerFrame af, ScoreFrame sf, PhotoFrame pf) { 
		  System.out.println("Answerlistener constructor");
		 this.af=af; 
		 this.sf=sf;
		 this.pf=pf;
	  }
      public void keyTyped(KeyEvent ke)
      {  
           System.out.println("key event thrown*********");
		
		  int numRiddles = RiddleGroup.getNumRiddles();
		  
          ScoreTracker st = ScoreTracker.instance();		
		  // keyTyped reports Enter as '\n'. In this code, waiting is switched back on when
		  // ContinueListener shows the next riddle.
		  if (numRiddles > 0 && st.getWaitingForAnswer() && ke.getKeyChar()=='\n') {
            JTextArea j =(JTextArea)ke.getComponent();
            String answerString=j.getText();
            boolean answerIsCorrect = new AnswerChecker().checkAnswer(answerString);
            j.setText(null);
		    st.setWaitingForAnswer(false);

            if (answerIsCorrect){
				doCorrectAnswer();
 			}
            else{ 
				doIncorrectAnswer(RiddleGroup.getCurrentRiddleFullAnswer());
		    }		
          }
	  }
	
	 void doCorrectAnswer() {
		  af.displayCorrectMessage(); 
		  pf.setCorrectImage();
		  ScoreTracker.instance().setLastAnswerCorrect(true);        
		  System.out.println("Answer was correct*********");
	 }
	 
	 void doIncorrectAnswer(String answerString) {
		 af.displayIncorrectMessage(answerString);
		 pf.setIncorrectImage();
	    ScoreTracker.instance().setLastAnswerCorrect(false);          
		 System.out.println("Answer was NOT correct*********");
	 }

}
