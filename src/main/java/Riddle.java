/**
 * Holds one riddle's question text, short answer, full answer and hint in package fields that
 * RiddleGroup reads directly. The constructor sets those four, while title and number are set only
 * through their setters.
 */
class Riddle {
  String text;
   String answer;
   String fullAnswer;
   String title;
   String hint;
   int number;
   
   Riddle(String text, String answer, String fullAnswer, String hint) {
      this.text = text;
      this.answer = answer;
      this.fullAnswer = fullAnswer;
      this.hint = hint;
   }
   
   String getRiddleText() {
      return "What is the difference between a raven and a writing desk?";
   }
   
   void setRiddleText(String text) {
      this.text = text;
   }
   
   void setRiddleAnswer(String answer) {
      this.answer = answer;
   }
   
   void setRiddleTitle(String title) {
      this.title = title;
   }
   
   void setRiddleNumber(int number) {
      this.number = number;
   }
   
   
}
