/*
 * Checks that exiting the application during a game lets the render thread end within thirty
 * seconds, with no uncaught exception and no asset left loaded.
 */
package co.ralviren.runbow;

import static co.ralviren.runbow.GameHarness.*;
import static org.junit.Assert.*;

import co.ralviren.runbow.util.Assets;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class ExitTest {

	@Test
	public void closingDuringAGameDisposesAllAndEndsWithoutAnError() throws Exception {
		run(() -> newGame());
		Gdx.app.exit();
		renderThread.join(30000);
		assertFalse(renderThread.isAlive());
		assertNull(crash);
		assertEquals(0, Assets.manager.getLoadedAssets());
	}
}
