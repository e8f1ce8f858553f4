import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

//shows the players waiting for a game to start
class WaitFrame extends JInternalFrame
 {
 JTextArea t;
 GridBagConstraints c;
 GridBagLayout g;
 JPanel p;
 WaitFrame()
    {
    super("Waiting to Start", true, false, true, true);
    setSize(500,400);
    setLocation(320,120);
    setVisible(true);
    //initialize GridBagLayout
    g = new GridBagLayout();
    c = new GridBagConstraints();
    //initialize panel and assign to this internalframe
    p = new JPanel();
    p.setLayout(g);
    setContentPane(p);
    addText();
    System.out.println("called waitframe constructor");
    }

public void addText()
  {
  t = new JTextArea ("Waiting for new players");
  t.setBackground(p.getBackground());
  p.add(t);
  }

public void refresh(String players) {
t.setText("Waiting for new players." + "\n Players: " + players);
}
}
