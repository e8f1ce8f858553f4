package gameserver;

import java.io.Serializable;
import java.util.Vector;

public class Game implements Serializable{
	public int sessionID;
	
	Vector<ScoreSet> scores;
	
	Vector<String> players; //player names, no duplicates
	
	int numPlayers;
	int numUnreported;
	Vector<String> reported; //players who reported in this round
	boolean hasBegun; //set once the game has started
	
	boolean canContinue;
	
	public Game(int id){
		sessionID = id;
		scores = new Vector<>();
		players = new Vector<>();
		reported = new Vector<>();
		hasBegun = false;
		numUnreported = 0;
		canContinue = false;
	}	
	
	public boolean addPlayer(String playerName){
		if(players.contains(playerName)){
			return false;
		}else{
			players.addElement(playerName);
			ScoreSet ss = new ScoreSet(playerName, 0);
			scores.add(ss);
			numPlayers++;
			
			return true;
		}
	}
	public boolean checkStarted(){
		return hasBegun;
	}

	public void startGame(){
			hasBegun = true;
			numUnreported = players.size();
	}
	public void removePlayer(String playerName){
		if(!players.removeElement(playerName)){ //not in this game, so nothing changes
			return;
		}
		for(int i = 0; i < scores.size(); i++){
			if(scores.elementAt(i).player.equals(playerName)){
				scores.removeElementAt(i);
			}
		}		
		numPlayers--;
		if(!reported.remove(playerName)){ //the round no longer waits for a player who left
			decrementNumUnreported();
		}
	}

	public Vector<String> getPlayers(){
		return players;
	}
	public Vector<ScoreSet> getScores(){
		return scores;
	}

	private void decrementNumUnreported(){
		numUnreported--;
		if(numUnreported == 0){
			canContinue = true;
			numUnreported = numPlayers; //reset for the next round
			reported.clear();
		}
	}

	/**
	 * Adds 5 points to the player's score if isCorrect, otherwise subtracts 5,
	 * and counts the player as reported for this round.
	 *
	 *@param  playerName
	 *@param  isCorrect
	 */
	public void updateScores(String playerName, boolean isCorrect){

		if(canContinue){//may have been true from previous round
			canContinue = false;
		}
		int oldScore = 0;

		oldScore = getScore(playerName);

		if(isCorrect){
			editScore(playerName, oldScore+5);
		}
		else{
			editScore(playerName, oldScore-5);
		}
		//only decrement numUnreported after input accepted
		reported.add(playerName);
		decrementNumUnreported();
	}

	public int getGameID(){
		return sessionID;
	}

	int getScore(String playerName){
		int ret = 0;

		System.out.println("getScore:  numPlayers is " + numPlayers);

		for(int i=0; i< numPlayers; i++){
			System.out.println("getScore:  before if stmt name is " + scores.elementAt(i).player + " i is " + i);
			if(scores.elementAt(i).player.equalsIgnoreCase(playerName)){
				System.out.println("getScore:  if stmt name is " + scores.elementAt(i).player);
				ret = scores.elementAt(i).score;
				break;
			}
		}
		return ret;
	} 

	void editScore(String playerName, int score){

		for(int i=0; i<numPlayers; i++){
			if(scores.elementAt(i).player.equalsIgnoreCase(playerName)){
				scores.elementAt(i).score = score;	
				break;
			}

		}
	} 

	boolean checkContinue(){
		return canContinue;
	}

	public void printScores(Vector<ScoreSet> scores){


		for(int i=0; i<scores.size(); i++){
			System.out.println("Player: " + scores.elementAt(i).player + ", Score: " + scores.elementAt(i).score);
		}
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

}
