/*
 * Drives each stacker game end to end through its main method, finding the window it opens by
 * comparing Frame.getFrames() before and after. The row boxes are reached by reading the panel's
 * fields b, b2, b3 by reflection. A win is judged by looking for non-white pixels in one region of
 * a rendered image. The tests cover a full win, a miss that ends the game, and a restart that
 * replaces the window.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Plays the games as each main sets them up: keys go to the frame's key listeners, and each paint
 * draws the panel and moves the active box. All play runs on the event thread, so the games' own
 * timers cannot move a box between a check and a key press.
 */
public class StackerGameTest {
    /**
     * Each class needs a static main(String[]) that shows one new frame whose content pane's first
     * child is the game panel.
     */
    private static final Class<?>[] GAMES = {StackerGame.class, StackerGameEasy.class, StackerGameEasiest.class};

    /**
     * Lets play code throw checked exceptions, such as reflection failures, inside the
     * event-thread runnable.
     */
    interface Play {
        void run() throws Exception;
    }

    @Test
    public void everyRowStoppedOnTheColumnWinsEachGame() throws Throwable {
        for (Class<?> game : GAMES) {
            JFrame frame = open(game);
            JPanel panel = panel(frame);
            onEventThread(() -> {
                // Each row is stopped only at x 0, so every row lines up on the same column.
                for (Box box : rows(panel)) {
                    paintUntilOnColumn(panel, box);
                    press(frame);
                    assertTrue(box.isStopped());
                }
                assertTrue(game.getName(), won(paint(panel)));
                assertTrue(restartButton(panel).isVisible());
            });
        }
    }

    @Test
    public void aMissShowsRestartAndNeverGameWon() throws Throwable {
        for (Class<?> game : GAMES) {
            JFrame frame = open(game);
            JPanel panel = panel(frame);
            onEventThread(() -> {
                List<Box> rows = rows(panel);
                // Runs rows.size() + 2 paint-and-press rounds, more presses than there are rows.
                for (int i = 0; i <= rows.size() + 1; i++) {
                    paint(panel); // the first frame steps the bottom box off the column
                    press(frame);
                }
                // The bottom box stopped away from x 0 confirms that the first press was a miss.
                assertNotEquals(0, rows.get(0).getX());
                assertFalse(game.getName(), won(paint(panel)));
                assertTrue(restartButton(panel).isVisible());
            });
        }
    }

    @Test
    public void restartOpensAFreshGameInANewWindowThatTakesKeys() throws Throwable {
        JFrame frame = open(StackerGameEasiest.class);
        JPanel panel = panel(frame);
        onEventThread(() -> {
            paint(panel);
            press(frame); // a miss
            paint(panel);
            List<Frame> before = Arrays.asList(Frame.getFrames());
            restartButton(panel).doClick();
            // Restart must dispose of the old window, not just reset it.
            assertFalse(frame.isDisplayable());
            JFrame fresh = newWindow(before);
            Box bottom = rows(panel(fresh)).get(0);
            assertFalse(bottom.isStopped());
            // Only the new frame's listeners get the key, so this shows keys reach the fresh game.
            press(fresh);
            assertTrue(bottom.isStopped());
        });
    }

    private static JFrame open(Class<?> game) throws Exception {
        List<Frame> before = Arrays.asList(Frame.getFrames());
        // The receiver is null for a static call, and the cast to Object passes the array as the
        // single argument instead of spreading it as varargs.
        game.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        return newWindow(before);
    }

    private static JFrame newWindow(List<Frame> before) {
        for (Frame frame : Frame.getFrames()) {
            // If several new showing frames appear, whichever getFrames lists first is returned.
            if (frame.isShowing() && !before.contains(frame)) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("no new window is showing");
    }

    private static JPanel panel(JFrame frame) {
        return (JPanel) frame.getContentPane().getComponent(0);
    }

    private static JButton restartButton(JPanel panel) {
        return (JButton) panel.getComponent(0);
    }

    /** The game's boxes b, b2, b3, ... from the bottom row up. */
    private static List<Box> rows(JPanel panel) throws Exception {
        List<Box> rows = new ArrayList<>();
        // Counts up from row 1 until a field name is missing, so fields b, b2, b3 give three
        // boxes.
        for (int row = 1; ; row++) {
            java.lang.reflect.Field field;
            try {
                field = panel.getClass().getDeclaredField(row == 1 ? "b" : "b" + row);
            } catch (NoSuchFieldException e) {
                return rows;
            }
            field.setAccessible(true);
            rows.add((Box) field.get(panel));
        }
    }

    private static void press(JFrame frame) {
        KeyEvent event = new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_SPACE, ' ');
        // Calls the listeners directly instead of posting to the event queue, so the press takes
        // effect before the next check.
        for (KeyListener listener : frame.getKeyListeners()) {
            listener.keyPressed(event);
        }
    }

    /** Paints until the box has left the column and come back to it; a hidden row never moves. */
    private static void paintUntilOnColumn(JPanel panel, Box box) {
        boolean left = false;
        // A box starting at x 0 must first be seen away from 0 before reaching 0 again ends the
        // loop.
        for (int frames = 0; !left || box.getX() != 0; frames++) {
            // Caps the wait at 200 frames, so a row that never moves fails instead of looping
            // forever.
            assertTrue("the row does not come back to the column", frames < 200);
            paint(panel);
            left |= box.getX() != 0;
        }
    }

    /** Paints one frame, which also moves the active box. */
    private static BufferedImage paint(JPanel panel) {
        // BufferedImage rejects a zero size, so the panel must already be laid out.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        return image;
    }

    /** Whether "GAME WON!" was drawn, just above the Restart button. */
    private static boolean won(BufferedImage image) {
        // Scans x 20 to 119 and y 60 to 79, where any pixel other than opaque white counts as
        // drawn text.
        for (int y = 60; y < 80; y++) {
            for (int x = 20; x < 120; x++) {
                if (image.getRGB(x, y) != 0xFFFFFFFF) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void onEventThread(Play play) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    play.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            // Rethrows the play's own failure so JUnit reports the assertion itself.
            throw e.getCause();
        }
    }
}
