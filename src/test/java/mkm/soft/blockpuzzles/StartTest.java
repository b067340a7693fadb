/*
 * Launching reaches the home screen showing "Hex", with the loading text already gone.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void loadingScreenThenHome() {
        assertNotNull(find("Hex"));
        assertNull(find("Loading..."));
    }
}
