/*
 * Runs the test classes in a fixed order against one window, started once before any of them;
 * ExitTest comes last because it ends the application the others need.
 */
package co.ralviren.runbow;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/** All tests share one window, in this order: the exit test ends it. */
@RunWith(Suite.class)
@SuiteClasses({MenuTest.class, GameTest.class, PlatformTest.class, ExitTest.class})
public class RunbowSuite {

	@BeforeClass
	public static void startGame() throws Exception {
		GameHarness.start();
	}
}
