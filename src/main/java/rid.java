/*
 * Entry point that reads a root directory and a riddle file name from the command line, creates
 * the ScoreTracker singleton, initializes a RiddleReader with the file, sets level 1 and opens a
 * RiddleFrame. Static helpers print games, scores and high-score rows to standard output, and
 * testGameServer runs the GameClient calls in sequence against a running server.
 */
import gameclient.GameClient;

import gameserver.Game;
import gameserver.ScoreSet;

import java.util.Arrays;
import java.util.Vector;

public class rid
   {
   static String rootDir;
   static String  fileName;
   static  RiddleReader reader;
   static ScoreTracker st;
   
   public static void main(String args[])
      {
    try{
       // A missing argument throws ArrayIndexOutOfBoundsException, which is caught below to print
       // usage and return before any state is created.
       rootDir = args[0];
       fileName = args[1];
     }catch (Exception e)
     { System.out.println("include directory and filename in arguments");
       System.out.println("usage:  java rid d:\\nekorid riddle1.xml");
       return;
     }
 // The first call to instance() runs the ScoreTracker constructor, which reads nekorid.properties
 // and counts the riddle files.
 st  = ScoreTracker.instance();
System.out.println("test in \n progress");
reader = new RiddleReader();

System.out.println("initializing reader");
reader.init(fileName);
st.setLevel(1);
 new RiddleFrame();
   }
   
   public static void printGames(Vector<Game> g)
    {
    for (int i = 0; i < g.size(); i++)
    {
    System.out.println("id: " + g.elementAt(i).sessionID);
    System.out.println("players: " + Arrays.toString((g.elementAt(i)).getPlayers().toArray()));
    }
    }
    
   public static void printScores(Vector<ScoreSet> scores)
    {
    for (int i = 0; i < scores.size(); i++)
    {
    System.out.println("Player: " + scores.elementAt(i).player + ", Score: " + scores.elementAt(i).score);
    }
    }

   public static void printScores(int sess, Vector<ScoreSet> scores)
    {
    System.out.println("scores for game " + sess);
    printScores(scores);
    }
    
    public static void printHighScores(Vector<Vector<String>> highScores)
    {
    for (int i=0; i < highScores.size(); i++)
    {
    String line = "";
     for (int j=0; j < (highScores.elementAt(i)).size(); j++)
        {
        // The first field is added bare and each later one gets a comma prefix, so a row of "a"
        // and "b" prints as "a, b".
        if (j == 0) line += (highScores.elementAt(i)).elementAt(j);
        else line += ", " + (highScores.elementAt(i)).elementAt(j);
        }
     System.out.println(line);
    }
    }
    
    public static void testGameServer()
    {
     GameClient gc = new GameClient();

     
     int g1 = gc.newGame("alf");
     int g2 = gc.newGame("gandalf");

        Vector <Game>g = gc.queryGames();
        printGames(g);
        // The ids from newGame are replaced by the first two queryGames entries, so that call must
        // return at least two games or elementAt throws.
        g1 = g.elementAt(0).sessionID;
        g2 = g.elementAt(1).sessionID;
        boolean reg1 = gc.registerPlayer("gollum", g1);
        boolean reg2 = gc.registerPlayer("neko", g2);

    printGames(gc.queryGames());
    // Start status is checked for g1 before and after startGame(g1), and for g2, which is not
    // started here.
    boolean started = gc.checkStartStatus(g1);
    System.out.println("game with id of " + g1 + " has start status of " +started);
    gc.startGame(g1);
    started = gc.checkStartStatus(g1);
    System.out.println("game with id of " + g1 + " has start status of " +started);
    started = gc.checkStartStatus(g2);
    System.out.println("game with id of " + g2 + " has start status of " +started);

    gc.updateScores("alf", true, g1);
    gc.updateScores("neko", false, g2);
    
    Vector<ScoreSet> sc1 = gc.getScores(g1);
    Vector<ScoreSet> sc2 = gc.getScores(g2);
    
    printScores(g1, sc1);
    printScores(g2, sc2);
    // This needs getScores(g1) to return at least one ScoreSet, otherwise elementAt(0) throws.
    int qual = gc.checkHighScoreQualify((sc1.elementAt(0).player), g1);

    printHighScores(gc.getHighScores());
    printGames(gc.queryGames());
    printGames(gc.queryGames());
    gc.removePlayer("alf", g1);
    gc.removePlayer("neko", g2);
    gc.removePlayer("gollum", g1);  
    printGames(gc.queryGames());
    boolean canCont = gc.canContinue(g2);
    System.out.println("continue status for g2 is " + canCont);
    }
    
   }
