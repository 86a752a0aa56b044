/*
 * Runs the nine-row stacker game in a Swing window. A 20 ms Swing timer calls actionPerformed,
 * which repaints. Each paintComponent call runs play, which draws the green target stack at x = 0
 * and advances the moving boxes one step, so box motion is driven by painting. keyPressed stops
 * the lowest moving box, and a higher row only starts moving while the row below sits at x = 0.
 * paintComponent then reads each box's position and stopped flag to show the Restart button after
 * a miss, or the win message once the top row stops at x = 0. restartGame replaces the whole
 * window with a fresh instance.
 */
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
    STACKER GAME.
*/
public class StackerGame extends JPanel implements KeyListener, ActionListener
{
    /**
     * Frame size in pixels, used by both main and restartGame; the 150-wide boxes sweep out to x =
     * 900, so part of their path lies past this 800 width.
     */
    public static int WIDTH=800;
    public static int HEIGHT=800;

    private Font titleFont, regularFont;
    private int x;
    private Timer timer1, timer2;
    /**
     * Each b box moves and is stopped by the player; the a box with the same y and width is drawn
     * green at x = 0 as the spot the b box must stop on. Rows rise by 50 pixels from y = 500, and
     * their width narrows from 150 to 100 to 50 every three rows.
     */
    private Box b, b2, b3, b4,  b5, b6, b7, b8, b9, a, a2, a3, a4, a5, a6, a7, a8, a9;
    private JButton restartButton;
    private JFrame window = new JFrame("STACKER");

    // constructor
    public StackerGame() {
        titleFont=new Font("Roman",Font.BOLD,18);
        regularFont=new Font("Helvetica",Font.PLAIN,12);
        x = 0;

        // the boxes to migrate to the stack
        b = new Box(0,500,150,50);
        b2 = new Box(0,450,150,50);
        b3 = new Box(0,400,150,50);
        b4 = new Box(0,350,100,50);
        b5 = new Box(0,300,100,50);
        b6 = new Box(0,250,100,50);
        b7 = new Box(0,200,50,50);
        b8 = new Box(0,150,50,50);
        b9 = new Box(0,100,50,50);

        // the stack
        a = new Box(0,500,150,50);
        a2 = new Box(0,450,150,50);
        a3 = new Box(0,400,150,50);
        a4 = new Box(0,350,100,50);
        a5 = new Box(0,300,100,50);
        a6 = new Box(0,250,100,50);
        a7 = new Box(0,200,50,50);
        a8 = new Box(0,150,50,50);
        a9 = new Box(0,100,50,50);

        // Each tick repaints, and each paint moves a box 20 pixels, so speed follows the repaint
        // rate. A 150-wide box has a right limit of 900 and makes a round trip in 90 steps, about
        // 1.8 s, while a 50-wide box's limit of 300 gives 30 steps, about 0.6 s.
        timer1 = new Timer(20, this); // for repaint
        timer1.start(); // start the timer

        // Create the "Restart" button
        restartButton = new JButton("Restart");
        restartButton.setBounds(20, 80, 100, 30);
        restartButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                restartGame();
            }
        });
        restartButton.setVisible(false);
        // With no layout manager the button keeps the bounds set above; it stays hidden until
        // paintComponent shows it.
        setLayout(null);
        add(restartButton);
    }

    public static void main(String[] args)
    {
        StackerGame app=new StackerGame();
        app.window.setSize(WIDTH,HEIGHT);
        app.window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        app.window.getContentPane().add(app);
        // Keys are heard on the frame, not on the panel; restartGame repeats this setup for each
        // new frame.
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
        // A box stopped at any x other than 0 is a miss. keyPressed then refuses to stop any
        // higher box, so only a restart continues play; nothing hides the button again in this
        // instance.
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
        if (b6.getX() != 0) {
          if (b6.isStopped()) {
            restartButton.setVisible(true);
          }
        }
        if (b7.getX() != 0) {
          if (b7.isStopped()) {
            restartButton.setVisible(true);
          }
        }
        if (b8.getX() != 0) {
          if (b8.isStopped()) {
            restartButton.setVisible(true);
          }
        }
        if (b9.getX() != 0) {
          if (b9.isStopped()) {
            restartButton.setVisible(true);
          }
        }
        // The last box stopped exactly at x = 0 means every earlier box also lined up, because
        // keyPressed only stops each box after the one below it stopped at x = 0.
        if (b9.getX() == 0) {
          if (b9.isStopped()) {
            g.drawString("GAME WON!", 20, 80);
            restartButton.setVisible(true);
          }
        }
    }

    /**
     * Each row is drawn and moved only in frames where the row below ends its own move at x = 0. A
     * stopped box stays put, so the row above it then runs every frame. A moving box lands on 0
     * for just one frame, after stepping left from 20 and before bouncing back to 20, and a key
     * press must fall in that frame to stop it on target.
     */
    private void play(Graphics g) {
      a.drawGreen(g);
      b.draw(g);
      b.move();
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
                      if (b5.getX() == 0) {
                          a6.drawGreen(g);
                          b6.draw(g);
                          b6.move();
                          if (b6.getX() == 0) {
                              a7.drawGreen(g);
                              b7.draw(g);
                              b7.move();
                              if (b7.getX() == 0) {
                                  a8.drawGreen(g);
                                  b8.draw(g);
                                  b8.move();
                                  if (b8.getX() == 0) {
                                      a9.drawGreen(g);
                                      b9.draw(g);
                                      b9.move();
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
    }

    private void restartGame() {
      window.dispose();  // closes the current window
      // Stopping the old timer ends its repaints; the new instance builds fresh Box objects and
      // starts its own timer, which is how every row returns to x = 0.
      timer1.stop();  // the closed panel needs no more repaints
      StackerGame app = new StackerGame();
      JFrame newWindow = app.window;
      newWindow.setSize(WIDTH, HEIGHT);
      newWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      newWindow.getContentPane().add(app);
      newWindow.addKeyListener(app);
      newWindow.setVisible(true);
    }

    // the overriden update method
    public void update(Graphics g) {
        // paintComponent fills the background itself, so skipping the usual clear loses nothing.
        paint(g); // just calls paint
    }

    public void keyTyped(KeyEvent e) {}

    /**
     * Any key stops the lowest box that is still moving, checked from the bottom row upward. A box
     * above the bottom row is stopped only once the row below it stopped at x = 0. After all nine
     * are stopped, or after a miss, key presses do nothing.
     */
    public void keyPressed(KeyEvent e) {
      // stop() zeroes the direction so move() no longer changes x, while setStopped sets the flag
      // that keyPressed and paintComponent read; both calls are needed.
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
      else if (!b6.isStopped() && b5.isStopped() && b5.getX() == 0) {
        b6.stop();
        b6.setStopped(true);
      }
      else if (!b7.isStopped() && b6.isStopped() && b6.getX() == 0) {
        b7.stop();
        b7.setStopped(true);
      }
      else if (!b8.isStopped() && b7.isStopped() && b7.getX() == 0) {
        b8.stop();
        b8.setStopped(true);
      }
      else if (!b9.isStopped() && b8.isStopped() && b8.getX() == 0) {
        b9.stop();
        b9.setStopped(true);
      }
    }

    public void keyReleased(KeyEvent e) {
        // nothing
    }

    /**
     * Timer callback; it only schedules a repaint, and the movement happens in the paint that
     * follows.
     */
    public void actionPerformed(ActionEvent e) {
                repaint();
        }
}
