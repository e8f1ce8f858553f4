/*
 * Serves games and a high score table to RMI clients. main binds one instance; clients create a
 * game with newGame, join it with registerPlayer, start it and report each answer with
 * updateScores. Games sit in the games vector, and getGame finds one by a linear search on id,
 * returning null when none matches. The high score methods open the DB file afresh through DBIface
 * on each call, using the path read from server.properties, and DBAssistant turns rows into value
 * vectors and back. checkHighScoreQualify reads every stored score, works out the new score's
 * place and saves it through hsSave.
 */
package gameserver;

import java.io.InputStream;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * RMI server holding the running games and the high score table.
 */
class GameServerEngine extends UnicastRemoteObject implements GameServer
{
	ScoreSet[] scores;

	int MAX_PLAYERS = 100;
	int NO_PLACE = -1;

	/**
	 * Table size above which a score lower than every stored score is turned away; at or below it,
	 * every score gets a place.
	 */
	int threshold = 10;
	String dbFilePath;
	String nekoRidPath;

	Vector<Game> games; //the methods that change a game, the games or the high score file are synchronized
	int nextGameID; //ids are never reused, so a removed game's id cannot name a newer game

	/**
	 *Constructor for the GameServerEngine object, reads the DB file path from server.properties
	 */
	public GameServerEngine() throws RemoteException{

		Properties p = new Properties();
		// The file is looked up on the classpath; if it is missing, getResourceAsStream returns
		// null, load throws, the catch prints it and dbFilePath stays null.
		String path = "gameserver/server.properties";
		try{
			InputStream is = getClass().getResourceAsStream("/" + path); 

			p.load(is);

			dbFilePath = p.getProperty("dbfile.path");

			is.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		games = new Vector<>();

	}


	public synchronized int newGame(String p1_name) throws RemoteException{
		int id;

		System.out.println("newgame start on server ");

		// nextGameID starts at 0, so the first game gets id 0.
		id = nextGameID++;
		Game g = new Game(id);
		g.addPlayer(p1_name); 
		games.add(g);

		System.out.println("newgame end on server ");

		return id;
	}

	public boolean canContinue(int serverGameID) throws RemoteException{
		return getGame(serverGameID).canContinue;
	}

	public synchronized void removeGame(int gameID) throws RemoteException{
		Game g = getGame(gameID);
		// An unknown id gives null, which matches no element, so the vector is left unchanged.
		games.removeElement(g);
	}

	public Vector<Game> queryGames() throws RemoteException{
		// Over RMI the vector and its games are serialized, so the caller gets a copy, not the
		// live list.
		return games;
	}

	public String helloTest(String name) throws RemoteException{
		return "Hello " + name;
	}

	public Vector<String> getPlayers(int gameID) throws RemoteException{
		return getGame(gameID).getPlayers();
	}

	public synchronized boolean registerPlayer(String playerName, int gameID) throws RemoteException{
		Game g = getGame(gameID);
		if(g == null){ //invalid game ID
			return false;
		}else{
		return g.addPlayer(playerName);
		}
	}

	public Vector<ScoreSet> getScores(int gameID) throws RemoteException{

		return getGame(gameID).getScores();
	}

	public synchronized void updateScores(String playerName, boolean isCorrect, int gameID) throws RemoteException{
		Game g = getGame(gameID);
		g.updateScores(playerName, isCorrect);
	}

	public boolean checkStartStatus(int gameID){
		Game g = getGame(gameID);
		return g.checkStarted();
	}	

	public synchronized void startGame(int gameID){
		Game g = getGame(gameID);
		g.startGame();
	}	

	public Game getGame(int id){

		Game g = null;
		for(int i = 0; i < games.size(); i++){
			g = games.elementAt(i);
			if(g.getGameID() == id){
				return g;
			}
		}
		return null;
	}

	public synchronized int checkHighScoreQualify(String playerName, int gameID) throws RemoteException{
		int score, counter, place;

		DBIface df = new DBIface();
		df.init(dbFilePath);
		DBAssistant dbA = new DBAssistant();
		
		// Rows are numbered from 1, hence getRow(j+1); element 1 of each parsed row is the score.
		counter = df.getNumRows();
		int[] scores = new int[counter];
		
		for(int j=0; j < counter; j++){
			String rowStr = df.getRow(j+1);
			System.out.println("row of " + rowStr);
			int rowScore = Integer.parseInt(dbA.getElements(rowStr).get(1));
			System.out.println("adding score of " + rowScore);
			scores[j] = rowScore;
		}
		Arrays.sort(scores); //lowest score first
		score = getGame(gameID).getScore(playerName);

		if(counter > 0) System.out.println("scores 0 is "+scores[0]);
		// With an empty table counter is 0, and the && stops before scores[0] is read.
		if((counter > threshold)&&(score < scores[0])){
			System.out.println("score does not place");
			return 0; //didn't place
		}
		// With stored scores 10, 20 and 30 and a score of 25, place goes 4, 3, 2 and the loop
		// stops at 30, giving place 2. A tie counts as beaten, so a new score ranks above an equal
		// stored one.
		place = counter+1; //start below the last row, move up past each lower or equal score
		for(int j=0; j < counter; j++){
			if(score >= scores[j]){
				System.out.println("scores val is "+ scores[j]);
				System.out.println("scores place is "+ place);
				place--;
			}else{
				break;
			}
		}
		System.out.println( "Score made list:  place is " + place + " \n name is " + playerName);
	
		hsSave(playerName, score, place);

		return place;
	}



	public void printHighScores(Vector<Vector<String>> hs){

		String s = "";

		for(int i=0; i<hs.size(); i++){
			s = "";
			for(int j=0; j<hs.elementAt(i).size(); j++){
				if(j==0){
					s += hs.elementAt(i).elementAt(j);
				}else{
					s += ", " + hs.elementAt(i).elementAt(j);
				}
			}
			System.out.println(s);
		}
	}


    public Vector<Vector<String>> getHighScores() throws RemoteException{
    	System.out.println("GameServer getHighScores start");

    	Vector<Vector<String>> ret = new Vector<Vector<String>>();

		DBIface df = new DBIface();
		df.init(dbFilePath);
		DBAssistant dbA = new DBAssistant();
		
    	int numRows=0;
		// If reading the row count fails, numRows stays 0 and an empty table is returned.
		try {
			numRows = df.getNumRows();
		} catch (Exception e) {
			e.printStackTrace();
		}

    	for(int j=0; j < numRows; j++){

    		String hsRow = df.getRow(j+1);
    		
    		ret.add(dbA.getElements(hsRow));
    	}

    	return ret;
    }
	
	public void hsSave(String name, int score, int place){
	
		DBIface df = new DBIface();
		df.init(dbFilePath);
		DBAssistant dbA = new DBAssistant();
		
		Date d = new Date();
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		String dateStr = dateFormat.format(d);
		Vector<String> elementsVec = new Vector<String>();
		elementsVec.add(name);
		elementsVec.add(Integer.toString(score));
		elementsVec.add(dateStr);

		String rowStr = dbA.packElements(elementsVec);
		System.out.println("rowstr after pack is " +  rowStr);
		// The place from checkHighScoreQualify is passed as the line to write, in the same
		// numbering from 1 as getRow.
		df.writeRowToLine(rowStr, place);
	}

	public synchronized void removePlayer(String playerName, int gameID){
		Game g = getGame(gameID);
		g.removePlayer(playerName);

		// removeGame is also synchronized on this object; the lock is reentrant, so calling it
		// here from the thread that holds it does not block.
		if(g.numPlayers == 0){ //terminate game
			try {
				removeGame(gameID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void printGames(Vector<Game> games){
		
		for(int i=0; i<games.size(); i++){
			
			System.out.println("id: " + games.elementAt(i).sessionID);
			System.out.println("players: " + Arrays.toString(games.elementAt(i).players.toArray()));
		}	
	}
	
	public void printScores(int serverGameID, Vector<ScoreSet> scores){
		
		Game g = getGame(serverGameID);
		System.out.println("scores for game " + serverGameID);
		g.printScores(scores);		
	}
	
	
	public static void main(String[] args) {
		try {
			// rebind replaces any object already bound to this name, and it needs an RMI registry
			// running on the local host.
			Naming.rebind("//localhost/GameServer", new GameServerEngine());
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
