/*
 * Checks the menu flow in the shared window: the main menu and font are ready after start, a
 * release on the play button starts a game, and a transition slides in from the side given by its
 * direction.
 */
package co.ralviren.runbow;

import static co.ralviren.runbow.GameHarness.*;
import static org.junit.Assert.*;

import co.ralviren.runbow.util.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order keeps the create test first, while the main menu is still the screen that start left
 * current.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	@Test
	public void createShowsTheMainMenuWithTheFontLoaded() throws Exception {
		run(() -> {
			assertSame(Assets.mainMenuScreen, game.getScreen());
			assertTrue(Assets.manager.isLoaded(Assets.font60, BitmapFont.class));
		});
	}

	@Test
	public void mainMenuSlidesPlayNowInAndAReleaseOnItStartsAGame() throws Exception {
		// The slide-in takes a second of frames.
		Thread.sleep(1500);
		run(() -> {
			int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
			Assets.mainMenuScreen.render(0);
			// The left end of the pill, beside its text.
			assertTrue(shows(Assets.tM.getTheme().MAINMENU_PLAY_BUTTON, w / 2 - 65 * Gdx.graphics.getDensity(), h / 4));
			release(w / 2, h / 4);
			assertSame(Assets.transitionScreen, game.getScreen());
			Assets.transitionScreen.render(1f);
			assertSame(Assets.gameScreen, game.getScreen());
		});
	}

	@Test
	public void transitionBringsTheIncomingScreenInFromTheSideOfItsDirection() throws Exception {
		for(boolean direction : new boolean[] {true, false}) {
			run(() -> {
				int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
				game.setScreen(Assets.mainMenuScreen);
				Assets.transitionScreen.setDirection(direction);
				game.newGame();
				// Halfway, the game's health bar along the top shows on its own side only.
				Assets.transitionScreen.render(0.25f);
				assertEquals(direction, shows(Assets.tM.getTheme().HEALTH, w * 3 / 4, h - 2));
				assertEquals(!direction, shows(Assets.tM.getTheme().HEALTH, w / 4, h - 2));
				assertSame(Assets.transitionScreen, game.getScreen());
				// The second 0.25 s completes the slide and makes the game screen current in that
				// frame.
				Assets.transitionScreen.render(0.25f);
				assertSame(Assets.gameScreen, game.getScreen());
			});
		}
	}
}
