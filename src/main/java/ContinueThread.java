import gameclient.GameClient;

import javax.swing.SwingUtilities;

class ContinueThread extends Thread {
	GameClient gc;
	ContinueListener cl;
	int gameID;
	
	public ContinueThread(ContinueListener cl, GameClient gc, int gameID) {
		this.cl = cl;
		this.gc = gc;
		this.gameID = gameID;
	}
	public void run() {
		System.out.println("ContinueThread run method ");
		// Polls until play may continue and shows the waiting text again on each pass. The frames
		// are changed on the event thread.
		while(!gc.canContinue(gameID)) {
			SwingUtilities.invokeLater(() -> cl.setAFWaiting());
		}	
		SwingUtilities.invokeLater(() -> cl.doNextRiddleBody());
	}
}
