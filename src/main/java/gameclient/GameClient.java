/*
 * Sends each game-server request as a POST to a servlet under /nekorid/servlets on the fixed base
 * URL. Each method passes its arguments as a Serializable array to ServletWriter.postObjects and
 * reads at most one reply object from the returned ObjectInputStream. Each method catches any
 * exception, prints the stack trace and falls back to a default: -1, false, 0, null or an empty
 * string.
 */
package gameclient;

import gameserver.Game;
import gameserver.ScoreSet;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

//this class is for communications between the gameclient and the gameserver
public class GameClient {
URL baseURL;

public GameClient() {
System.out.println("GameClient constructor");
try {
// If this URL could not be built, baseURL would stay null and every later request would fail
// inside its own try block and return its fallback.
baseURL = 
new URL("http://localhost:8080");        
} catch (Exception e) {e.printStackTrace();}
}

public String helloTest(String s) {

String result = "";
ObjectInputStream in = null;
try {
in = 
ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/HelloTestServlet"), 
new Serializable [] {s});
result = (String)in.readObject();

in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
 return result;
}

public Vector<String> getPlayers(int sessionID) {
Vector ret = null;
ObjectInputStream in = null;
try {
in = ServletWriter.postObjects(
new URL(baseURL, 
"/nekorid/servlets/GetPlayersServlet"), 
new Serializable [] {sessionID});
// The reply is cast to a raw Vector and returned as Vector<String> without checking element types;
// a reply that is not a Vector throws ClassCastException before assignment, so null is returned.
ret = (Vector)in.readObject();
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
return ret;
}

public int newGame(String s) {
int result = -1;
ObjectInputStream in = null;

try {
in = ServletWriter.postObjects(new URL(baseURL, "/nekorid/servlets/NewGameServlet"), new Serializable [] {s});

// A null reply throws NullPointerException on unboxing, which is caught, leaving the -1 result.
result = ((Integer) in.readObject()).intValue();
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
 return result;
}

public boolean registerPlayer(String s, int i) {
boolean result = false;
ObjectInputStream in = null;

try {
  in = ServletWriter.postObjects(new URL(baseURL, "/nekorid/servlets/RegisterPlayerServlet"), new Serializable [] {s, i});
   result = ((Boolean)in.readObject()).booleanValue();
  in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
 return result;
}

public void removePlayer(String s, int i) {
ObjectInputStream in = null;
try {
  in = ServletWriter.postObjects(new URL(baseURL, "/nekorid/servlets/RemovePlayerServlet"), new Serializable [] {s, i});
  in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
return;
}

public boolean canContinue(int i) {
ObjectInputStream in = null;
boolean ret = false;
try {
in = 
ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/CanContinueServlet"), 
new Serializable [] {i});
ret = ((Boolean)in.readObject()).booleanValue() ;
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
return ret;
}

public void removeGame(int i) {
ObjectInputStream in = null;
try {
in = 
ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/RemoveGameServlet"), 
new Serializable [] {i});
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
 return;
}

public boolean checkStartStatus(int i)
{
ObjectInputStream in = null;
boolean ret = false;
try {
in = ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/CheckStartStatusServlet"), 
new Serializable [] {i});
ret = ((Boolean)in.readObject()).booleanValue();
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
return ret;
}

public void startGame(int i)
{
ObjectInputStream in = null;
try {
in = ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/StartGameServlet"), 
new Serializable [] {i});
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
 return;
}

public  Vector<ScoreSet> getScores(int i)
{
System.out.println("GameClient getscores");
ObjectInputStream in = null;
Vector ret = null;
try {

in = 
ServletWriter.postObjects(
new URL(baseURL, 
"/nekorid/servlets/GetScoresServlet"), 
new Serializable [] {i});
      // As in getPlayers, the raw Vector is returned as Vector<ScoreSet> without checking its
      // elements.
      ret = ((Vector)in.readObject());
      in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }

 return ret;
}

public void updateScores(String s, boolean b, int i)
{
ObjectInputStream in = null;
try {
in = ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/UpdateScoresServlet"), 
new Serializable [] {s, b, i});
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
}

public Vector<Vector<String>> getHighScores()
{
ObjectInputStream in = null;
Vector ret = null;
try {
in = ServletWriter.postObjects(
new URL(baseURL, 
"/nekorid/servlets/GetHighScoresServlet"), new Serializable [] {});
ret = (Vector)in.readObject();
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
 return ret;
}

public Vector<Game> queryGames() {
Vector ret = null;
ObjectInputStream in = null;
try {
in = ServletWriter.postObjects(
new URL(baseURL, "/nekorid/servlets/QueryGamesServlet"), 
new Serializable [] {});
ret = (Vector)in.readObject();
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
return ret;
}

public int checkHighScoreQualify(String s, int i)
{
ObjectInputStream in = null;

int score = 0;
try {
in = ServletWriter.postObjects(
new URL(baseURL,
"/nekorid/servlets/CheckHighScoreQualifyServlet"), 
new Serializable [] {s, i});
// 0 is returned both when the server replies 0 and when the call fails, so callers cannot tell the
// two apart.
score = ((Integer)in.readObject()).intValue();
in.close();
}
catch (Exception e)
 {
 e.printStackTrace();
 }
return score;
}
}
