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
public class StackerGameEasiest extends JPanel implements KeyListener, ActionListener
{
    public static int WIDTH=800;
    public static int HEIGHT=800;

    private Font titleFont, regularFont;
    private int x;
    private Timer timer1, timer2;
    private Box b, b2, b3, a, a2, a3;
    private JButton restartButton;
    private JFrame window = new JFrame("STACKER");

  // constructor
  public StackerGameEasiest() {
      titleFont=new Font("Roman",Font.BOLD,18);
      regularFont=new Font("Helvetica",Font.PLAIN,12);
      x = 0;

      // the boxes to migrate to the stack
      b = new Box(0,500,150,50);
      b2 = new Box(0,450,100,50);
      b3 = new Box(0,400,50,50);

      // the stack
      a = new Box(0,500,150,50);
      a2 = new Box(0,450,100,50);
      a3 = new Box(0,400,50,50);

      // Every 20 ms the timer triggers repaint, and each paint moves the active box one 20-pixel
      // step.
      timer1 = new Timer(20, this); // for repaint
      timer1.start(); // start the timer. it will call the action listener.

      // Create the "Restart" button
      restartButton = new JButton("Restart");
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
      StackerGameEasiest app=new StackerGameEasiest(); // starts timer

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
      // A box stopped away from x = 0 missed the stack, so the restart button is offered.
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
      // Box b3 is the top row here. It is only stopped after b and b2 stopped at x = 0, so
      // stopping b3 at x = 0 completes the stack.
      if (b3.getX() == 0) {
        if (b3.isStopped()) {
          g.drawString("GAME WON!", 20, 80);
          restartButton.setVisible(true);
        }
      }
  }

  /**
   * There are three rows with widths 150, 100 and 50. Each row appears only while the row below
   * sits at x = 0, and each visible box moves 20 pixels per frame.
   */
  private void play(Graphics g) {
    a.drawGreen(g);
    b.draw(g);
    b.move();
    // Box b moves away from x = 0 on the first frame, so b2 appears only when b is back at or
    // stopped at x = 0.
    if (b.getX() == 0) {
        a2.drawGreen(g);
        b2.draw(g);
        b2.move();
        if (b2.getX() == 0) {
            a3.drawGreen(g);
            b3.draw(g);
            b3.move();
        }
    }
  }

  private void restartGame() {
      // the following closes the current window
      window.dispose();
      timer1.stop(); // the closed panel needs no more repaints
      // Building a new instance resets every box, because Box has no reset method of its own. The
      // new instance starts its own timer.
      StackerGameEasiest app = new StackerGameEasiest(); // starts its own timer
      // Reinitialize the game and start a new window
      JFrame newWindow = app.window;
      newWindow.setSize(WIDTH, HEIGHT);
      newWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      newWindow.getContentPane().add(app);
      // Key events come from the frame, so the new frame needs the new panel registered as its
      // listener.
      newWindow.addKeyListener(app);
      newWindow.setVisible(true);
  }

  // the overriden update method
  public void update(Graphics g) {
      paint(g); // just calls paint
  }

  public void keyTyped(KeyEvent e) {}

  /**
   * Each key press stops the lowest box still moving, from b up to b3, once the row below it
   * stopped at x = 0. Further presses after b3, or after a miss, have no effect.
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
  }

  public void keyReleased(KeyEvent e) {
      // nothing
  }

  public void actionPerformed(ActionEvent e) {
      repaint();
  }
}
