package gameserver;

import gameclient.GameClient;

import java.rmi.registry.LocateRegistry;

/** Starts, once a test run, a registry in-process, the RMI game server and the servlet bridge. */
public class TestServers {
	static boolean started;

	public static synchronized void start() throws Exception {
		if (started) return;
		LocateRegistry.createRegistry(1099);
		GameServerEngine.main(new String[0]);
		GameServlet.main(new String[0]);
		started = true;
	}

	/** The id of the game that player is in, as the client sees it, or -1. */
	public static int gameOf(String player) {
		for (Game g : new GameClient().queryGames()) if (g.getPlayers().contains(player)) return g.getGameID();
		return -1;
	}
}
