/*
 * Calls each GameClient operation through the servlet bridge to the RMI server, which starts once
 * for the class. The tests follow a game from creation through registration, start, scored rounds
 * and player removal. They also check that a round waits only for players still in the game, and
 * that a removed game's id is not given out again. The servers are shared, so each test removes
 * the games and players it created.
 */
package gameserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameclient.GameClient;

import org.junit.BeforeClass;
import org.junit.Test;

public class BridgeTest {

	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	@Test
	public void gameRunsThroughTheBridge() {
		GameClient gc = new GameClient();
		// A plain round trip through the bridge.
		assertEquals("Hello neko", gc.helloTest("neko"));
		int id = gc.newGame("alf");
		assertEquals(id, TestServers.gameOf("alf"));
		assertTrue(gc.registerPlayer("gollum", id));
		// Registering a name already in the game is refused.
		assertFalse(gc.registerPlayer("gollum", id));
		assertEquals("[alf, gollum]", gc.getPlayers(id).toString());

		assertFalse(gc.checkStartStatus(id));
		gc.startGame(id);
		assertTrue(gc.checkStartStatus(id));

		gc.updateScores("alf", true, id);
		assertFalse(gc.canContinue(id)); //gollum has not answered yet
		gc.updateScores("gollum", false, id);
		assertTrue(gc.canContinue(id));
		// Scores follow registration order: the correct answer gave +5 and the wrong one -5.
		assertEquals(5, gc.getScores(id).elementAt(0).score);
		assertEquals(-5, gc.getScores(id).elementAt(1).score);

		gc.removePlayer("alf", id);
		// The game stays while one player is left, and disappears once the last player is removed.
		assertEquals(id, TestServers.gameOf("gollum"));
		gc.removePlayer("gollum", id);
		assertEquals(-1, TestServers.gameOf("gollum"));
	}

	@Test
	public void roundWaitsOnlyForPlayersStillInTheGame() {
		GameClient gc = new GameClient();
		int id = gc.newGame("ann");
		gc.registerPlayer("bob", id);
		gc.startGame(id);
		gc.updateScores("bob", true, id);
		gc.updateScores("ann", false, id);
		gc.removePlayer("ann", id); //leaves as her report closes the round
		gc.updateScores("bob", true, id);
		// With ann gone, bob's second report alone completes the round.
		assertTrue(gc.canContinue(id));
		gc.removePlayer("bob", id);

		id = gc.newGame("cy");
		gc.registerPlayer("di", id);
		gc.registerPlayer("ed", id);
		gc.startGame(id);
		gc.updateScores("di", true, id);
		gc.removePlayer("cy", id); //leaves before reporting
		gc.updateScores("ed", true, id);
		assertTrue(gc.canContinue(id));
		gc.updateScores("di", true, id);
		gc.removePlayer("di", id); //leaves after reporting
		// di's report counted, but after di leaves this new round still needs ed.
		assertFalse(gc.canContinue(id));
		gc.updateScores("ed", true, id);
		assertTrue(gc.canContinue(id));
		gc.removePlayer("ed", id);
	}

	@Test
	public void removedGameIdIsNotReused() {
		GameClient gc = new GameClient();
		int first = gc.newGame("frodo");
		int second = gc.newGame("sam");
		gc.removeGame(first);
		int third = gc.newGame("pippin");
		// pippin's game takes a fresh id, so merry joins it and not the removed first game.
		assertTrue(gc.registerPlayer("merry", third));
		assertEquals("[pippin, merry]", gc.getPlayers(third).toString());
		assertEquals("[sam]", gc.getPlayers(second).toString());
		assertFalse(gc.registerPlayer("merry", first)); //the removed game is gone
		gc.removeGame(second);
		gc.removeGame(third);
	}
}
