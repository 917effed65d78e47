/*
 * Exercises the game screen on the render thread: steering with keys, health loss only off the
 * path, the path's width near the top, dropping blocks that have scrolled off, storing the best
 * score on death, and the pause menu. Each test starts a fresh game through newGame, so state from
 * earlier tests in the suite does not carry into it.
 */
package co.ralviren.runbow;

import static co.ralviren.runbow.GameHarness.*;
import static org.junit.Assert.*;

import co.ralviren.runbow.gameScreen.Block;
import co.ralviren.runbow.gameScreen.BlockHandler;
import co.ralviren.runbow.gameScreen.Player;
import co.ralviren.runbow.screens.GameScreen;
import co.ralviren.runbow.util.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class GameTest {

	@Test
	public void keysSteerHealthFallsOnlyOffThePathAndThePathReachesTheTop() throws Exception {
		run(() -> {
			GameScreen screen = newGame();
			Player player = screen.getPlayer();
			float x = player.getX();
			keys.add(Keys.LEFT);
			screen.render(0.01f);
			keys.clear();
			assertTrue(player.getX() < x);
			x = player.getX();
			keys.add(Keys.RIGHT);
			screen.render(0.01f);
			keys.clear();
			assertTrue(player.getX() > x);
			
			// The first sets lie under the middle of the screen, where the player starts.
			for(int i = 0; i < 30; i++)
				screen.render(0.01f);
			// Thirty frames of 0.01 s on the centred path cost no health at all.
			assertEquals(100f, player.getHealth(), 0f);
			// A left edge that the first sets do not reach.
			player.setX(0);
			for(int i = 0; i < 30; i++)
				screen.render(0.01f);
			// The same 0.3 s with the player at the left edge, off the path, is expected to cost
			// 30 health, leaving 70.
			assertEquals(70f, player.getHealth(), 0.01f);
			// Those sets don't run past an edge, so LEFT doesn't wrap the player.
			keys.add(Keys.LEFT);
			screen.render(0);
			keys.clear();
			// With none of these sets wrapping, LEFT at x 0 must leave the player there instead of
			// sending it to the right edge.
			assertEquals(0f, player.getX(), 0f);
			
			// Half of a row near the top is path.
			int path = 0;
			// Scans the row 60 pixels below the top. The path is seven of 14 columns, so about
			// half the pixels differ from the background, within 2 pixels.
			for(int i = 0; i < Gdx.graphics.getWidth(); i++) {
				if(!shows(Assets.tM.getTheme().BACKGROUND, i, Gdx.graphics.getHeight() - 60))
					path++;
			}
			assertEquals(Gdx.graphics.getWidth() / 2f, path, 2);
		});
	}

	@Test
	public void everyBlockBelowTheBottomEdgeIsDroppedInOneFrame() throws Exception {
		run(() -> {
			GameScreen screen = newGame();
			// A separate handler, so the game's own blocks are untouched. Both blocks span y -60
			// to -10 and lie wholly below the screen.
			BlockHandler blocks = new BlockHandler(screen);
			blocks.add(new Block(0, -60, 10, 50, Color.RED, true, screen.getPlayer()));
			blocks.add(new Block(10, -60, 10, 50, Color.RED, true, screen.getPlayer()));
			// A delta of zero moves nothing, so the drop depends only on where the blocks already
			// lie.
			blocks.compute(0);
			assertTrue(blocks.isEmpty());
		});
	}

	@Test
	public void deathStoresTheBestOnlyWhenBeatenAndSlidesToTheGameOverScreen() throws Exception {
		run(() -> {
			Assets.scores().putFloat("best", 50f);
			// 12.34 does not beat 50, so the stored best must stay 50 while the game still slides
			// to the game-over screen.
			gameOverWith(12.34f);
			assertSame(Assets.gameOverScreen, game.getScreen());
			assertEquals(50f, Assets.scores().getFloat("best"), 0f);
			GameScreen screen = gameOverWith(60.5f);
			assertEquals(60.5f, Assets.scores().getFloat("best"), 0f);
			// A dead game computes no more.
			screen.render(1f);
			assertEquals(60.5f, screen.getScore(), 0f);
			assertSame(Assets.gameOverScreen, game.getScreen());
		});
	}

	@Test
	public void pauseHoldsTheGameUntilResumeAndMainMenuLeavesIt() throws Exception {
		run(() -> {
			float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight(), d = Gdx.graphics.getDensity();
			GameScreen screen = newGame();
			game.pause();
			// Screen.resume does nothing, so the game stays paused and the next 0.1 s frame adds
			// no score.
			screen.resume();
			screen.render(0.1f);
			assertEquals(0f, screen.getScore(), 0f);
			// Releases on RESUME, 40 density pixels above the centre; the next 0.1 s frame is
			// expected to add 0.05 to the score.
			release(w / 2, h / 2 + 40 * d);
			screen.render(0.1f);
			assertEquals(0.05f, screen.getScore(), 0.0001f);
			
			game.pause();
			// Releases on MAIN MENU, 40 density pixels below the centre. Leaving is expected to
			// replace Assets.gameScreen with a new game screen.
			release(w / 2, h / 2 - 40 * d);
			Assets.transitionScreen.render(1f);
			assertSame(Assets.mainMenuScreen, game.getScreen());
			assertNotSame(screen, Assets.gameScreen);
		});
	}
}
