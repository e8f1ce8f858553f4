package gameserver;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface GameServer extends Remote{

	public Vector<ScoreSet> getScores(int serverGameID) throws RemoteException;

	public void updateScores(String playerName, boolean isCorrect, int serverGameID)  throws RemoteException;

	public String helloTest(String name) throws RemoteException;

	public Vector<Game> queryGames() throws RemoteException ;
	
	/** Creates a new game with the given player and returns its id */
	public int newGame(String name) throws RemoteException;
	
	/** Remove the game with specified id from games vector */
	public void removeGame(int gameID) throws RemoteException;
	
	public void startGame(int id) throws RemoteException;
	
	public boolean checkStartStatus(int id) throws RemoteException;
	
	public void removePlayer(String playerName, int gameID) throws RemoteException;
	
	public Vector<String> getPlayers(int serverGameID) throws RemoteException;
	
	public boolean registerPlayer(String playerName, int gameID) throws RemoteException;

	/**
	 * @return 0 if the score does not place, otherwise the place in the high score table
	 */
	public int checkHighScoreQualify(String name, int serverGameID) throws RemoteException;

	public Vector<Vector<String>> getHighScores() throws RemoteException;
	
	
	public boolean canContinue(int serverGameID) throws RemoteException;
}
