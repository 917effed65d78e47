/*
 * Checks what the game hands to the platform: the game-over buttons share a score through the Net
 * proxy, show the leaderboard and start a new game, and score reports, ads and themes follow
 * sign-in events and saved preferences. Recorded listener calls are cleared before each check,
 * since the listeners stay registered for the whole suite.
 */
package co.ralviren.runbow;

import static co.ralviren.runbow.GameHarness.*;
import static org.junit.Assert.*;

import co.ralviren.runbow.screens.GameScreen;
import co.ralviren.runbow.util.Assets;
import co.ralviren.runbow.util.ThemeManager;
import co.ralviren.runbow.util.ThemeManager.Theme;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlatformTest {

	@Test
	public void gameOverButtonsShareTheScoreShowTheScoresAndPlayAgain() throws Exception {
		List<String> opened = new ArrayList<String>();
		Net net = Gdx.net;
		// Every Net call is recorded as its method name and first argument, so opening a link only
		// adds a line to opened.
		Gdx.net = (Net)Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> opened.add(method.getName() + " " + args[0]));
		try {
			run(() -> {
				float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight(), d = Gdx.graphics.getDensity();
				GameScreen last = gameOverWith(12.34f);
				heard.clear();
				// The share button is 75 density pixels below the play-again button at a quarter
				// of the height. The tweet text shows 12.34 rounded to 12.3.
				release(w / 2, h / 4 - 75 * d);
				assertEquals(Arrays.asList("openURI https://twitter.com/intent/tweet?text=I+just+scored+12.3+in+Runbow!+%23runbows"), opened);
				release(w / 2, h / 4 + 75 * d);
				assertEquals(Arrays.asList("SHOWLEADERBOARD null"), heard);
				release(w / 2, h / 4);
				Assets.transitionScreen.render(1f);
				assertSame(Assets.gameScreen, game.getScreen());
				assertNotSame(last, Assets.gameScreen);
			});
		} finally {
			Gdx.net = net;
		}
	}

	@Test
	public void scoreReportsFollowSignInAndAFailedReportIsResent() throws Exception {
		run(() -> {
			heard.clear();
			// The failed report's 123 is expected to be kept as 12.3, and the next successful
			// sign-in to resend it.
			game.onScoreReportFailed(123);
			assertEquals(12.3f, Assets.scores().getFloat("failedScore"), 0f);
			game.onSignInSucceeded();
			assertEquals(Arrays.asList("REPORTSCORE 12.3"), heard);
			// Once the report succeeds nothing is kept to resend.
			game.onScoreReportSucceeded();
			heard.clear();
			game.onSignInSucceeded();
			assertEquals(Arrays.asList(), heard);
			
			game.setScreen(Assets.mainMenuScreen);
			heard.clear();
			gameOverWith(4.56f);
			// While signed in, a game over is expected to report the score rounded to one decimal,
			// 4.56 as 4.6, and then show an ad.
			assertEquals(Arrays.asList("REPORTSCORE 4.6", "SHOWAD null"), heard);
			game.onSignInFailed();
			heard.clear();
			gameOverWith(7.89f);
			// After a failed sign-in no score is reported; an ad is hidden and then shown.
			assertEquals(Arrays.asList("HIDEAD null", "SHOWAD null"), heard);
		});
	}

	@Test
	public void themeFallsBackToClassicIsSavedAndIsDrawnAtOnce() throws Exception {
		run(() -> {
			try {
				// With no theme saved, or with a name no theme has, CLASSIC is chosen and written
				// back to the preferences.
				Assets.scores().remove("theme");
				assertEquals(Theme.CLASSIC, new ThemeManager().getThemeEnum());
				assertEquals("CLASSIC", Assets.scores().getString("theme"));
				Assets.scores().putString("theme", "PLAID");
				assertEquals(Theme.CLASSIC, new ThemeManager().getThemeEnum());
				assertEquals("CLASSIC", Assets.scores().getString("theme"));
				Assets.tM.setTheme(Theme.BACON);
				assertEquals(Theme.BACON, new ThemeManager().getThemeEnum());
				game.setScreen(Assets.mainMenuScreen);
				Assets.mainMenuScreen.render(0);
				assertTrue(shows(Assets.tM.getTheme().BACKGROUND, Gdx.graphics.getWidth() - 2, 2));
			} finally {
				// Restores CLASSIC even when an assertion fails, so later tests see the theme
				// colours they expect.
				Assets.tM.setTheme(Theme.CLASSIC);
			}
		});
	}
}
