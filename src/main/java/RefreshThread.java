/*
 * Polls the game server on a background thread until the server reports that the game has started.
 * While it waits, it pushes the current player list into either the wait frame or the start frame,
 * chosen by isWait. It then hands control back to RiddleFrame on the event thread, which removes
 * that frame and builds the main game windows.
 */
import gameclient.GameClient;

import java.util.Vector;

import javax.swing.SwingUtilities;

class RefreshThread extends Thread {
    RiddleFrame rf;
    WaitFrame wf;
    GameClient gc;
    int gameID;
    StartFrame sf;
    boolean isWait;
    
    
   public RefreshThread(RiddleFrame rf, WaitFrame wf, GameClient gc, int gameID, StartFrame sf, 
      boolean isWait) {
        this.rf = rf;
        this.wf = wf;
        this.gc = gc;
        this.gameID = gameID;
        this.sf = sf;
        this.isWait = isWait;
        }
    
    @Override
    public void run() {
        System.out.println("refreshThread run method ");
        //keep showing the player list until the game has started
        while (gc.checkStartStatus(gameID) == false) {
            Vector players = gc.getPlayers(gameID);
            // The frames are Swing components, so they are changed on the event thread.
            SwingUtilities.invokeLater(() -> {
                if (isWait)
                    wf.refresh(players.toString());
                else
                    sf.refresh(players.toString());
            });
        }
        // The frame swap is queued after the loop ends, so it runs on the event thread after every
        // refresh queued before it.
        SwingUtilities.invokeLater(() -> {
            if (isWait)
                rf.deleteWaitFrame();
            else
                rf.deleteStartFrame();
            rf.setupMainFrames();
        });
        
    }
    
    
}
