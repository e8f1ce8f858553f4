/*
 * Main application window: a desktop pane that hosts every internal frame of the game. The
 * constructor shows only the game frame. setupWaitFrame or setupStartFrame then adds a lobby frame
 * and starts a RefreshThread, which later calls the matching delete method and then
 * setupMainFrames on the event thread. setupMainFrames builds the answer, score, high-score, photo
 * and output frames, the sound list and the listeners that tie them together, then shows the
 * current riddle from RiddleGroup. The ScoreTracker singleton and one GameClient are shared by
 * these steps.
 */
import gameclient.GameClient;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

class RiddleFrame extends JFrame {
   JDesktopPane desktop;
   OutputFrame of;
   AnswerFrame af;
   ScoreFrame sf;
   GameFrame gf;
   WaitFrame wf;
   StartFrame startFrame;
   HSFrame hsf;
   PhotoFrame pf;
   AnswerListener al;
   ContinueListener cl;
   JMenu menu;
   JMenuBar menuBar;
   MenuListener menuListener;
   SoundList sl;
   String START_FILE, WAIT_FILE, PROMOTE_FILE, INCORRECT_FILE,
   CORRECT_FILE, GAME_OVER_FILE, HINT_FILE;
   String rootDir;
   ScoreTracker st;
   GameClient gc;

   RiddleFrame() {
      super("Neko Riddler");
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      st = ScoreTracker.instance();
      gc = new GameClient();
      rootDir = st.getRootDirectory();
      START_FILE = "force1.wav";
      WAIT_FILE = "lght-sbr.wav";
      PROMOTE_FILE = "clear2.wav";
      INCORRECT_FILE = "fossil.wav";
      CORRECT_FILE = "fire.wav";
      GAME_OVER_FILE = "daylong.wav";
      HINT_FILE = "crops.wav";

      desktop = new JDesktopPane(); //a specialized layered pane

      JFrame.setDefaultLookAndFeelDecorated(true);

      // The window fills the screen minus a 50-pixel border on each side; on a 1920x1080 screen it
      // is 1820x980, placed at (50, 50).
      int inset = 50;
      Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
      setBounds(inset, inset,
      screenSize.width - inset*2,
      screenSize.height - inset*2);
      
      setupGameFrame();
      setContentPane(desktop);
      setVisible(true);
      // RFListener also receives the closing event, which it uses to remove the player from the
      // network game.
      addWindowListener(new RFListener());
   }

    public void setupWaitFrame(int gameID) {
        wf = new WaitFrame();
        desktop.add(wf);
        // The thread is given no start frame and isWait set to true, so it refreshes only the wait
        // frame and later calls deleteWaitFrame.
        RefreshThread rt = new RefreshThread(this, wf, gc, gameID, null, true);
        rt.start();
    }
    
    public void deleteWaitFrame() {
       desktop.remove(wf);
       desktop.updateUI();
    }
    
    public void deleteStartFrame() {
       desktop.remove(startFrame);
       desktop.updateUI();
    }
    
    public void setupStartFrame(int gameID) {
        System.out.println("setup start called with id of " + gameID);
        startFrame = new StartFrame(gameID);
        desktop.add(startFrame);
        // The thread is given no wait frame and isWait set to false, so it refreshes the start
        // frame and later calls deleteStartFrame.
        RefreshThread rt = new RefreshThread(this, null, gc, gameID, startFrame, false);
        rt.start();
    }
    
    public void setupGameFrame() {
       gf = new GameFrame();
       desktop.add(gf);
    }
    
    public void deleteGameFrame() {
       desktop.remove(gf);
    }
    
    public void setupMainFrames() {
      setupAnswerWindow();
        setupScoreWindow();
	setupHSWindow();
      // Sounds must start loading before the photo frame is built, because the PhotoFrame
      // constructor plays the start sound from this list.
      setupSounds();
      setupPhotoWindow();
      //the answer listener needs the answer, score and photo frames
      setupAnswerListener();
      //the output frame hooks up to the answer listener
      setupOutputWindow();
      // The menu and the continue listener take references to frames built above, so they have to
      // come last.
      setupMenu();
      setupContinueListener();
      of.focusInputBox();
        // Scores start at 0 on riddle 1. The text shown is the riddle at RiddleGroup's current
        // index, so riddles must already be loaded at this point.
        resetScores(0, 1);
        displayRiddleText(RiddleGroup.getCurrentRiddleText());
      displayInitialAnswerText("Awaiting your answer . . .");
   }

    public void resetScores(int lastScore, int riddleNum) {
        sf.resetScores(lastScore, riddleNum);
    }
    
    /**
     * Each name here is one that PhotoFrame.playSound asks for, so every clip it plays comes from
     * this list.
     */
    void setupSounds() {
       sl = new SoundList();
       //sounds are loaded by name so that the package doesnt have to be expanded
       sl.startLoading(START_FILE);
       sl.startLoading(WAIT_FILE);
       sl.startLoading(INCORRECT_FILE);
       sl.startLoading(CORRECT_FILE);
       sl.startLoading(GAME_OVER_FILE);
       sl.startLoading(PROMOTE_FILE);
       sl.startLoading(HINT_FILE);
   }
   
   void setupMenu() {
      //the menu passes messages to the other windows
      menuListener = new MenuListener(of, sf, af, pf);
      menuBar = new JMenuBar();
      menu = new JMenu("File");
      JMenuItem restoreItem = new JMenuItem("Restore Game");
      restoreItem.addActionListener(menuListener);
      menu.add(restoreItem);
      JMenuItem saveItem = new JMenuItem("Save Game");
      saveItem.addActionListener(menuListener);
      menu.add(saveItem);
      menuBar.add(menu);

      // The same menu field is reused for each of the four menus once the previous one is on the
      // bar.
      menu = new JMenu("Edit");
      JMenuItem addItem = new JMenuItem("Add Riddle");
      addItem.addActionListener(menuListener);
      menu.add(addItem);
      JMenuItem editItem = new JMenuItem("Edit Riddle");
      editItem.addActionListener(menuListener);
      menu.add(editItem);
      menuBar.add(menu);

      menu = new JMenu("Game");
      JMenuItem hintItem = new JMenuItem("Hint");
      hintItem.addActionListener(menuListener);
      menu.add(hintItem);
      menuBar.add(menu);
      
      menu = new JMenu("Help");
      JMenuItem helpItem = new JMenuItem("Help");
      helpItem.addActionListener(menuListener);
      menu.add(helpItem);
      menuBar.add(menu);

      setJMenuBar(menuBar);
      desktop.updateUI();
   
   }
   
   void setupScoreWindow() {
      sf = new ScoreFrame();
      desktop.add(sf);
   }

    void setupHSWindow() {
        System.out.println("riddleframe, setuphswindow called");
        hsf = new HSFrame();
        desktop.add(hsf);        
    }
   
   void setupPhotoWindow() {
      pf = new PhotoFrame(sl);
      desktop.add(pf);
   }

   void setupAnswerWindow() {
      af = new AnswerFrame();
      desktop.add(af);
   }
   
   void setupOutputWindow() {
      of = new OutputFrame(al);
      desktop.add(of);
   }

   void setupAnswerListener() {
      al = new AnswerListener(af, sf,pf);
      
   }
   
   void setupContinueListener() {
      // The continue listener also gets the high-score frame, which only this listener receives.
      cl = new ContinueListener(af, of, sf, pf, hsf);
      //associate action listener with continue button object
      af.associateListener(cl);
   }
   
   //client sets text
   void displayRiddleText(String text) {
      of.showRiddleText(text);
   }
   
   //client sets text
   void displayInitialAnswerText(String text) {
      af.showInitialText(text);
   }

void setupInputWindow() {
   of.createInputBox();
}

}
