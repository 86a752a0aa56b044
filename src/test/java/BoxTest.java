/*
 * Checks that a Box moving 20 per move bounces between its limits and keeps its place once
 * stopped.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoxTest {

    @Test
    public void turnsAtBothLimitsWithoutPassingThemAndStaysWhenStopped() {
        Box box = new Box(0, 500, 150, 50); // limits 0 and 900
        for (int step = 1; step <= 90; step++) {
            box.move();
            // Step 45 reaches 900 and step 90 returns to 0, so move 91 expects 20.
            assertEquals(step <= 45 ? 20 * step : 1800 - 20 * step, box.getX());
        }
        box.move();
        assertEquals(20, box.getX());
        box.stop();
        box.move();
        assertEquals(20, box.getX());
    }
}
