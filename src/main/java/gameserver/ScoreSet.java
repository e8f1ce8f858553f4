/*
 * One player's name and score, serializable so RMI calls can return it.
 */
package gameserver;

import java.io.Serializable;

public class ScoreSet implements Serializable{
	
	public String player;
	public int score;
	
	ScoreSet(String player, int score){
		this.player = player;
		this.score = score;
	}
}
