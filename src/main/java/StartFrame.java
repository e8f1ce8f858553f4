/*
 * Builds an internal frame for one game session with a message area and a Start Game button. The
 * button gets a listener that is given the session id and a new GameClient. refresh later replaces
 * the message with the current player list.
 */
import gameclient.GameClient;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class StartFrame extends JInternalFrame
 {
 JButton submitButton;
 JTextArea t;
 GridBagConstraints c;
 GridBagLayout g;
 JPanel p;
 int gameID; 
 Vector columns;
 Vector<Vector<String>> rowData;
 StartFrame(int id)
    {
    super("Start Game", true, false, true, true);
    setSize(500,400);
    setLocation(320,120);
    setVisible(true);
    g = new GridBagLayout();
    c = new GridBagConstraints();
    p = new JPanel();
    p.setLayout(g);
    setContentPane(p);
    // gameID must be set before addButton runs, because the listener is created there with the
    // id's current value.
    gameID = id;
    System.out.println("start frame has id of " + gameID);
      // addText must come before any refresh call, since refresh writes to the text area that
      // addText creates.
      addText();
      addButton();
    }

public void addButton() {
c.weighty = 1;
c.gridheight = 1;   
c.insets = new Insets(90, 120, 20, 120);
submitButton = new JButton("Start Game");

g.setConstraints(submitButton, c);
p.add(submitButton);
GameClient gc  = new GameClient();
GameStartListener gstl = new GameStartListener(gameID, gc);
submitButton.addActionListener(gstl);
}

public void addText()
  {
  t = new JTextArea ("Press Start to Begin Game");
  t.setBackground(p.getBackground());
  p.add(t);
  }

public void refresh(String players) {
t.setText("Current players." + "\n Players: " + players);
}
}
