import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/*
    STACKER GAME. Easy version
*/
public class StackerGameEasy extends JPanel implements KeyListener, ActionListener
{
    public static int WIDTH=800;
    public static int HEIGHT=800;

    private Font titleFont, regularFont;
    private int x;
    private Timer timer1, timer2;
    private Box b, b2, b3, b4, b5, a, a2, a3, a4, a5;
    private JButton restartButton;
    private JFrame window = new JFrame("STACKER");

  // constructor
  public StackerGameEasy() {
      titleFont=new Font("Roman",Font.BOLD,18);
      regularFont=new Font("Helvetica",Font.PLAIN,12);
      x = 0;

      // the boxes to migrate to the stack
      b = new Box(0,500,150,50);
      b2 = new Box(0,450,150,50);
      b3 = new Box(0,400,100,50);
      b4 = new Box(0,350,100,50);
      b5 = new Box(0,300,50,50);

      // the stack
      a = new Box(0,500,150,50);
      a2 = new Box(0,450,150,50);
      a3 = new Box(0,400,100,50);
      a4 = new Box(0,350,100,50);
      a5 = new Box(0,300,50,50);

      // At 20 ms per tick with a 20-pixel step, a box crosses its 300 to 900 pixel range in
      // roughly a third of a second to a bit under a second.
      timer1 = new Timer(20, this); // for repaint
      timer1.start(); // start the timer. it will call the action listener.

      // Create the "Restart" button
      restartButton = new JButton("Restart");
      // Because the layout is null, the button relies on these explicit bounds to appear.
      restartButton.setBounds(20, 80, 100, 30);
      restartButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              restartGame();
          }
      });
      restartButton.setVisible(false); // Initially, the button should be invisible
      setLayout(null);
      add(restartButton);
  }

  public static void main(String[] args) {
      StackerGameEasy app=new StackerGameEasy(); // starts timer

      app.window.setSize(WIDTH,HEIGHT);
      app.window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      app.window.getContentPane().add(app);
      app.window.addKeyListener(app);
      app.window.setVisible(true);
  }

  // paints stuff
  public void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.setColor(Color.WHITE);
      g.fillRect(0,0,getWidth(),getHeight());
      g.setColor(Color.BLUE);
      g.setFont(titleFont);
      g.drawString("STACKER", 20, 20);
      g.setColor(Color.BLACK);
      g.setFont(regularFont);
      play(g); // invokes the method for playing
      if (b.getX() != 0) {
        if (b.isStopped()) {
          restartButton.setVisible(true);
        }
      }
      if (b2.getX() != 0) {
        if (b2.isStopped()) {
          restartButton.setVisible(true);
        }
      }
      if (b3.getX() != 0) {
        if (b3.isStopped()) {
          restartButton.setVisible(true);
        }
      }
      if (b4.getX() != 0) {
        if (b4.isStopped()) {
          restartButton.setVisible(true);
        }
      }
      if (b5.getX() != 0) {
        if (b5.isStopped()) {
          restartButton.setVisible(true);
        }
      }
      // Box b5 can only be stopped after b through b4 stopped at x = 0, so stopping b5 at x = 0
      // means the whole stack lined up.
      if (b5.getX() == 0) {
        if (b5.isStopped()) {
          g.drawString("GAME WON!", 20, 80);
          restartButton.setVisible(true);
        }
      }
  }

  /**
   * There are five rows with widths 150, 150, 100, 100 and 50. A row is drawn and moved only while
   * the row below it is at x = 0.
   */
  private void play(Graphics g) {
    a.drawGreen(g);
    b.draw(g);
    b.move();
    // Box b steps to x = 20 on the first frame, so b2 stays hidden until b comes back to or stops
    // at x = 0.
    if (b.getX() == 0) {
        a2.drawGreen(g);
        b2.draw(g);
        b2.move();
        if (b2.getX() == 0) {
            a3.drawGreen(g);
            b3.draw(g);
            b3.move();
            if (b3.getX() == 0) {
                a4.drawGreen(g);
                b4.draw(g);
                b4.move();
                if (b4.getX() == 0) {
                    a5.drawGreen(g);
                    b5.draw(g);
                    b5.move();
                }
            }
        }
    }
  }

  private void restartGame() {
      // the following closes the current window
      window.dispose();
      timer1.stop(); // the closed panel needs no more repaints
      // A fresh instance resets all boxes and starts its own repaint timer.
      StackerGameEasy app = new StackerGameEasy(); // starts its own timer
      // Reinitialize the game and start a new window
      JFrame newWindow = app.window;
      newWindow.setSize(WIDTH, HEIGHT);
      newWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      newWindow.getContentPane().add(app);
      // The frame, not the panel, receives key events, so the new panel must be attached to the
      // new frame.
      newWindow.addKeyListener(app);
      newWindow.setVisible(true);
  }

  // the overriden update method
  public void update(Graphics g) {
      paint(g); // just calls paint
  }

  public void keyTyped(KeyEvent e) {}

  /**
   * Each key press stops the lowest still-moving box, in order b to b5, once the row below it
   * stopped at x = 0. Once all are stopped, or after a miss, presses are ignored.
   */
  public void keyPressed(KeyEvent e) {
    if (!b.isStopped()) {
      b.stop();
      b.setStopped(true);
    }
    else if (!b2.isStopped() && b.isStopped() && b.getX() == 0) {
      b2.stop();
      b2.setStopped(true);
    }
    else if (!b3.isStopped() && b2.isStopped() && b2.getX() == 0) {
      b3.stop();
      b3.setStopped(true);
    }
    else if (!b4.isStopped() && b3.isStopped() && b3.getX() == 0) {
      b4.stop();
      b4.setStopped(true);
    }
    else if (!b5.isStopped() && b4.isStopped() && b4.getX() == 0) {
      b5.stop();
      b5.setStopped(true);
    }
  }

  public void keyReleased(KeyEvent e) {
      // nothing
  }

  public void actionPerformed(ActionEvent e) {
      repaint();
  }
}
