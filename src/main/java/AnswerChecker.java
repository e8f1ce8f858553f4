/**
 * Lowercases and trims both the typed text and RiddleGroup's current answer, then accepts the
 * typed text if it contains the answer anywhere. For the answer "egg", the input "An Egg " is
 * accepted.
 */
class AnswerChecker {
	
	
	boolean checkAnswer(String userAnswerString) {
		userAnswerString=userAnswerString.toLowerCase();
		userAnswerString=userAnswerString.trim();

         System.out.println("calling check answer");		 
		String riddleAnswerString = RiddleGroup.getCurrentRiddleAnswer();
		riddleAnswerString=riddleAnswerString.trim(); 
		riddleAnswerString=riddleAnswerString.toLowerCase();
		System.out.println("correct answer is " + riddleAnswerString);
		System.out.println("given answer is " + userAnswerString);

			
		boolean answerIsCorrect;
		if (userAnswerString.contains(riddleAnswerString))
			answerIsCorrect=true;
		else 
		    answerIsCorrect=false; 
		return answerIsCorrect;
	}
}
