import java.awt.Color;
import java.awt.Graphics;

/**
 * A moving block in the stacker game. It slides sideways between two limits until stopped, and it
 * can be drawn in either of two colors.
 */
public class Box {
    private int x;
    private int y;
    private int width;
    private int length;
    // direction is 1 for moving to the right and -1 for moving to the left
    private int direction;
    // limits for the box to move
    // walls are marked by this limit
    private int leftLimit;
    private int rightLimit;
    // this instance variable is true when the box is set
    private boolean set;
    private boolean stopped = false;

    public Box(int x, int y, int width, int length) {
        this.x = x;
        this.y = y;
        direction = 1; // move right
        this.width = width;
        this.length = length;
        leftLimit = x; // initial leftLimit at the starting corner
        // The right limit is six widths past the start. For example, a box at x = 0 with width 150
        // may travel up to x = 900, and one with width 50 up to x = 300.
        rightLimit = x + 6 * width; // right limit is where the user can reach
        set = false;
    }

    public void draw(Graphics g) {
        g.setColor(Color.BLUE.darker());
        g.fillRect(x, y, width, length);
    }

    public void drawGreen(Graphics g) {
        g.setColor(Color.GREEN.darker());
        g.fillRect(x, y, width, length);
    }

    // this method moves the rectangle depending on its direction
    // it keeps the box within its limits, i.e, only within the walls
    // it also checks before setting a new x value as it may violate the limit
    public void move() {
        // Once stop() sets direction to 0, every later call returns here, so a stopped box keeps
        // its last x and y.
        if (direction == 0) {
            return; // do nothing
        }
        // Each call moves the box 20 pixels. Called from every 20 ms repaint, that is about 1000
        // pixels per second.
        int next = 20 * direction; // step size is 20 and depends on direction
        // A step that would cross a limit flips the direction and is taken the other way instead.
        if (x + next > rightLimit) {
            direction = -1; // now move left
        }
        if (x + next < leftLimit) {
            direction = 1; // now move right
        }
        next = 20 * direction;
        if (set) { // only set y if the box is in set state
            y += next;
        } else {
            x += next; // direction of x is as determined above
        }
    }

    /**
     * This freezes the box at its current position. The game separately records that the box was
     * stopped through setStopped.
     */
    public void stop() {
        direction = 0;
        set = true;
    }

    public int getDirection() {
        return direction;
    }
    public int getX() {
        return x;
    }
    public void setX(int x) {
        this.x = x;
    }
    public boolean isStopped() {
        return stopped;
    }
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
