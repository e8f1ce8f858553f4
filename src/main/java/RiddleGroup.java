/**
 * Keeps the loaded riddles in static arrays of ten slots. numRiddles counts the filled slots, and
 * currentNum is a zero-based index whose one-based form is also written into ScoreTracker's riddle
 * number. add appends at numRiddles, and the getCurrent methods read the slot at currentNum.
 * setRiddleNum ignores counts below 1, and a count of 3 selects slot 2. backup copies the counts,
 * the index, the tracker number and each riddle's four fields, and restore puts them back, so
 * callers can load another set in between. clear nulls text and answer and resets the counts.
 */
class RiddleGroup {
   static Riddle riddles[] = new Riddle[10];
   static int numRiddles = 0;
   static int currentNum = 0;
    static Riddle backupRiddles[] = new Riddle[10];
    static int backupNumRiddles = 0;
    static int backupCurrentNum = 0;
    static int backupTrackerNum = 0;


   RiddleGroup() {
      numRiddles = 0;
      currentNum = 0;
      ScoreTracker.instance().setRiddleNum(1);
   }
   
    static void backup() {
        backupNumRiddles = numRiddles;
        backupCurrentNum = currentNum;
        backupTrackerNum = ScoreTracker.instance().getRiddleNum();
        String text, fullAnswer, answer, hint;
        
        for (int i = 0; i < numRiddles; i++) {
            System.out.println("backup riddle:  text to back up is " + riddles[i].text);
            text = riddles[i].text;
            fullAnswer = riddles[i].fullAnswer;
            answer = riddles[i].answer;
            hint = riddles[i].hint;
            backupRiddles[i] = new Riddle(text, answer, fullAnswer, hint);
            System.out.println("backup riddle:  text is " + backupRiddles[i].text);

        }
    }
    
    static void restore() {
        numRiddles = backupNumRiddles;
        currentNum = backupCurrentNum;
        ScoreTracker.instance().setRiddleNum(backupTrackerNum);
        for (int i = 0; i < numRiddles; i++) {
            riddles[i] = backupRiddles[i];
            System.out.println("restore riddle:  text is " + riddles[i].text);
        }
    }


    static void add(String text, String answer, String fullAnswer, String hint) {
      Riddle rr = new Riddle(text, answer, fullAnswer, hint);
      System.out.println("calling add with text of " + text + "answer of " + answer);
      riddles[numRiddles] = rr;
      numRiddles += 1;
   }
   
   static void setText(String text, int index) {
      riddles[index].setRiddleText(text);
   }
   
   static void addAnswer(String answer, int index) {
      riddles[index].setRiddleAnswer(answer);
   }
   
    static void setRiddleNum(int count) {
        //count needs to be 1 less so that
        //the questions can have numbers 1,2,3
        if (count > 0)
            currentNum = count - 1;
    }
   
   static void incrementCurrentCount() {
      currentNum += 1;
        ScoreTracker.instance().setRiddleNum(currentNum + 1);
   }
   
   static String getCurrentRiddleText() {
      return riddles[currentNum].text;
   }
   
   static String getCurrentRiddleFullAnswer() {
      return riddles[currentNum].fullAnswer;
   }
   
   static String getCurrentRiddleAnswer() {
      return riddles[currentNum].answer;
   }

   static String getCurrentRiddleHint() {
      return riddles[currentNum].hint;
   }
   
   static void resetCount() {
      currentNum = 0;
        ScoreTracker.instance().setRiddleNum(1);
   }
   
   static void clear() {
      
      for (int i = 0; i < numRiddles; i++) {
         riddles[i].text = null;
         riddles[i].answer = null;
            
      }
      numRiddles = 0;
        currentNum = 0;
        ScoreTracker.instance().setRiddleNum(1);
    }
    
    static int getNumRiddles() {
        return numRiddles;
    }
    
    static int getCurrentRiddleNum() {
        //note that currentNum goes 0 to n
        return currentNum + 1;
    }
    
    
}
