import gameclient.GameClient;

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
		// Polls until play may continue and shows the waiting text again on each pass.
		while(!gc.canContinue(gameID)) {
			cl.setAFWaiting();
		}	
		cl.doNextRiddleBody();
	}
}
