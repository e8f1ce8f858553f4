import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

//  this class is a singleton class to maintain the current status of the program
//  tracks the root directory so that code can run from different directories
//  without source modification
class ScoreTracker implements Serializable
{
int score, riddleNum;
int highScore;
int level;
int maxLevel;
//maxLevel is found by looking up the riddle resources

String START_PREFIX;
String scoreDBHome;
int gameID;
String rootDir;
String playerName;
String SUFFIX;

//  booleans to maintain certain game status facts 
boolean justPromoted = false;
boolean lastAnswerCorrect = false;
boolean gameOver = false;
boolean waitingForAnswer;
boolean gameStarted;

//  defaults are overridden by nekorid.properties when it can be read
protected ScoreTracker() 
 {
  score = 0; highScore = 0; level = 0; riddleNum = 1; maxLevel = 2;
  waitingForAnswer = true; rootDir = "d:\\nekorid\\";
  START_PREFIX = "riddle";
  scoreDBHome = "d:\\nekorid\\dbhelper\\";
  SUFFIX = ".xml";
    playerName = "";
    
  Properties p = new Properties();
    try
    {
    String propFiles = "nekorid.properties";
        InputStream is = getClass().getResourceAsStream("/" + propFiles);
        p.load(is);
        rootDir = p.getProperty("client.home", rootDir);
    
    System.out.println("ScoreTracker constructor:  property rootDir is " + rootDir);
scoreDBHome = p.getProperty("scoredb.home", scoreDBHome);
    System.out.println("ScoreTracker constructor:  property SCOREDBHOME is " + scoreDBHome);
        is.close();
    }
    catch (Exception e){ e.printStackTrace();  
    }
    
maxLevel = findMaxLevel();

gameStarted = false;
gameID = -1;
}

public void setGameID(int i) {gameID = i;}
public int getGameID() {return gameID;}
public boolean getStartStatus(){return gameStarted;}
public void setStarted(){gameStarted = true;}

//  gets the maxLevel by looking if each level exists and if
//  it doesnt
//then returns till the last level
private int findMaxLevel() {
int  i = 0;
for (i = 1; FileEditor.riddleLoader.getResource(START_PREFIX + i +
    SUFFIX) != null; 
    i++) {
    }
i--;
//  because last increment increased to 1 beyond
System.out.println("findmax returns " + i);
return i;

}


public String getRootDirectory() {return rootDir;}

//setting the playerName
public void setPlayerName(String name){playerName = name;}
public String getPlayerName(){return playerName;}

private int[] filterFiles(String s[])
{
int count = 0;
int id = 0;
int[] ids = new int[s.length];
for (int i = 0; i < s.length; i++)
{
System.out.println("files[i] is " + s[i]);   
if (s[i].startsWith(START_PREFIX) && s[i].endsWith(SUFFIX))
   {
    id = Integer.valueOf(s[i].substring(START_PREFIX.length(),
       START_PREFIX.length() + 1)).intValue();
    ids[count] = id; count++;
    }
}
return ids;
}

public int getMaxLevel(){return maxLevel;}
public int getMaxLevel(boolean b) 
{
if (b){maxLevel = this.findMaxLevel();}
return maxLevel;
}
        
public static void setInstance(ScoreTracker ins)
   {
    st = ins;
   }
   

protected static ScoreTracker st = null;
public static ScoreTracker instance() 
   {
   if (st == null)
      {
      st = new ScoreTracker();
      }
      return st;
   }

public int getScore(){return score;}
public void setJustPromoted(boolean b){justPromoted = b;}
public void setLastAnswerCorrect(boolean b){lastAnswerCorrect = b;}
public void setWaitingForAnswer(boolean b){waitingForAnswer = b;}
public boolean getWaitingForAnswer(){return  waitingForAnswer;}
public boolean getLastAnswerCorrect(){return lastAnswerCorrect;}
public boolean getJustPromoted() {return justPromoted;}
public boolean getGameOver() {return gameOver;}
public void setGameOver(boolean b) {gameOver = b;}
public int getHighscore(){return highScore;}
public int getLevel(){return level;}
public int getRiddleNum(){return riddleNum;}

public void incrementScore(){score+=5;}
public void decrementScore(){score-=5;}
public void setLevel(int l){level = l;}
public void setRiddleNum(int n){riddleNum = n;}

}
