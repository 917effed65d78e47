/*
 * Top-level game that loads assets, switches screens and remembers whether the scores service is
 * signed in. The constructor only preloads through Assets; create then loads everything, registers
 * the text tween accessor, builds the screens and shows the main menu. Every later switch made
 * through these methods goes through the shared transition screen, which is handed the outgoing
 * and incoming screen before it is shown. A score whose report failed is kept in the scores
 * preferences under failedScore and sent again after the next successful sign-in.
 */
package co.ralviren.runbow;

import aurelienribon.tweenengine.Tween;

import co.ralviren.runbow.gameScreen.TextAccessor;
import co.ralviren.runbow.gameScreen.TweenText;
import co.ralviren.runbow.screens.GameScreen;
import co.ralviren.runbow.util.Assets;
import co.ralviren.runbow.util.Listener;
import co.ralviren.runbow.util.ListenerManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public class Runbow extends Game {

	private boolean scoresConnected;

	public Runbow() {
		Assets.preload(this);
	}

	@Override
	public void create () {
		Gdx.app.log("RR", "Created!");
		
		Assets.load();
		// finishLoading blocks until the queue is done, so the update loop below normally ends on
		// its first check.
		Assets.manager.finishLoading();
		
		while(!Assets.manager.update()) {
			Gdx.app.log("RR", "Loading: " + Assets.manager.getProgress());
		}
		
		Tween.registerAccessor(TweenText.class, new TextAccessor());
		Assets.loadScreens();
		setScreen(Assets.mainMenuScreen);
	}
	
	public void setScreenWithTransition(Screen screen) {
		Gdx.app.log("RR", "current: " + getScreen().getClass().toString());
		
		Assets.transitionScreen.setCurrentScreen(getScreen());
		Assets.transitionScreen.setNextScreen(screen);
		setScreen(Assets.transitionScreen);
	}
	
	public void newGame() {
		Assets.gameScreen = new GameScreen(this);
		setScreenWithTransition(Assets.gameScreen);
	}
	
	public void gameOver() {
		Assets.transitionScreen.setDirection(true);
		setScreenWithTransition(Assets.gameOverScreen);
	}
	
	public void pause() {
		Gdx.app.log("RR", "game paused!");
		getScreen().pause();
		super.pause();
	}

	@Override
	public void dispose() {
		getScreen().dispose();
		Assets.dispose();
		super.dispose();
	}

	public void addListener(Listener rainbowRunnerListener) {
		Assets.listeners.add(rainbowRunnerListener);
	}
	
	public void mainMenu() {
		Assets.gameScreen = new GameScreen(this);
		Assets.transitionScreen.setDirection(false);
		setScreenWithTransition(Assets.mainMenuScreen);
	}

	public Class<Assets> getAssets() {
		return Assets.class;
	}
	
	public void onSignInSucceeded() {
		scoresConnected = true;
		// A positive failedScore marks a report still pending; a successful report writes 0 back.
		if(Assets.scores().getFloat("failedScore") > 0) {
			System.out.println("Reporting Best Score!");
			Assets.listeners.call(ListenerManager.ListenerType.REPORTSCORE, Assets.scores().getFloat("failedScore"));
		}
	}
	
	public void onSignInFailed() {
		scoresConnected = false;
	}
	
	public void onScoreReportSucceeded() {
		Assets.scores().putFloat("failedScore", 0);
	}
	
	public void onScoreReportFailed(long score) {
		// Stored divided by ten, so a failed score of 1234 is kept as 123.4.
		Assets.scores().putFloat("failedScore", score / 10f);
	}
	
	public boolean getScoresConnected() {
		return scoresConnected;
	}
}
