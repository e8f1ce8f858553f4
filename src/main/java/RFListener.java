import gameclient.GameClient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RFListener extends WindowAdapter {

   //removes the player from the network game when the window closes
   @Override
   public void windowClosing(WindowEvent we) {
      System.out.println("rid finalize called");
      // The name and game ID come from the shared tracker, so they must be set before the window
      // closes.
      ScoreTracker st = ScoreTracker.instance();
      String player = st.getPlayerName();
      int gameID = st.getGameID();
      GameClient gc = new GameClient();
      // With EXIT_ON_CLOSE, listeners run before the exit, so this removal happens first.
      gc.removePlayer(player, gameID);
   }

}
