/*
 * Game-over screen that shows the final and best score over seven diagonal theme-coloured stripes
 * and three buttons, and acts on a tap only when the finger lifts. Play again starts a new game
 * through the transition screen, Scores asks the listeners for the leaderboard and Share opens a
 * tweet link. Showing and hiding the screen ask the listeners to show and hide an ad. setScore and
 * setBestScore both take their value from the shared game screen's score, rounded to one decimal,
 * and setScore also reports it when the scores service is signed in.
 */
package co.ralviren.runbow.screens;

import co.ralviren.runbow.Runbow;
import co.ralviren.runbow.gameScreen.TweenText;
import co.ralviren.runbow.util.Assets;
import co.ralviren.runbow.util.Button;
import co.ralviren.runbow.util.ListenerManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameOverScreen implements Screen {

	private Runbow game;
	private SpriteBatch batch;
	private ShapeRenderer shapes;
	private Button startGameButton, scoresButton, shareButton;
	private TweenText score, bestScore;
	private boolean touched;
	
	public GameOverScreen(Runbow game) {
		this.game = game;
		batch = new SpriteBatch();
		shapes = new ShapeRenderer();
		
		// Starts empty and centred at three quarters of the screen height; setScore fills in the
		// text.
		score = new TweenText("", Assets.font60, Gdx.graphics.getWidth() / 2, (Gdx.graphics.getHeight() / 4) * 3, 0.5f);
		score.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		
		// Placed below the score by the score's measured height plus 10 density-scaled pixels; the
		// text shows the stored best until setBestScore replaces it.
		bestScore = new TweenText("best: " + Assets.scores().getFloat("best"), Assets.font30, Gdx.graphics.getWidth() / 2, ((Gdx.graphics.getHeight() / 4) * 3) - (score.getHeight() + (10f * Gdx.graphics.getDensity())), 0.25f);
		bestScore.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		
		startGameButton = new Button("PLAY AGAIN", Assets.font30, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 4, 0.25f);
		startGameButton.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		startGameButton.setShapeColor(Assets.tM.getTheme().GAMEOVER_PLAY_BUTTON);
		// Button shape sizes are density-scaled pixels truncated to int.
		startGameButton.setShapeWidth((int)(175f * Gdx.graphics.getDensity()));
		startGameButton.setShapeHeight((int)(51f * Gdx.graphics.getDensity()));
		
		// The scores button sits 75 density-scaled pixels above Play again and Share the same
		// distance below.
		scoresButton = new Button("SCORES", Assets.font30, Gdx.graphics.getWidth() / 2, (Gdx.graphics.getHeight() / 4) + (75f * Gdx.graphics.getDensity()), 0.188f);
		scoresButton.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		scoresButton.setShapeColor(Assets.tM.getTheme().PAUSE_MAINMENU_BUTTON);
		scoresButton.setShapeWidth((int)(130f * Gdx.graphics.getDensity()));
		scoresButton.setShapeHeight((int)(39f * Gdx.graphics.getDensity()));
		
		shareButton = new Button("SHARE", Assets.font30, Gdx.graphics.getWidth() / 2, (Gdx.graphics.getHeight() / 4) - (75f * Gdx.graphics.getDensity()), 0.25f);
		shareButton.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		shareButton.setShapeColor(Assets.tM.getTheme().GAMEOVER_SHARE_BUTTON);
		shareButton.setShapeWidth((int)(175f * Gdx.graphics.getDensity()));
		shareButton.setShapeHeight((int)(51f * Gdx.graphics.getDensity()));
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(Assets.tM.getTheme().BACKGROUND.r,
				Assets.tM.getTheme().BACKGROUND.g,
				Assets.tM.getTheme().BACKGROUND.b,
				Assets.tM.getTheme().BACKGROUND.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//Diagonal stripes in the theme's path colors
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Assets.tM.getTheme().PATH[0]);
		float vert = Gdx.graphics.getHeight() - (10f * Gdx.graphics.getDensity());
		float offset = -((Gdx.graphics.getWidth() / 4) + (10f * Gdx.graphics.getDensity()));
		float angle = -75F;
		// Each stripe is a seventh of the screen wide and a full screen tall; stripe i starts i
		// sevenths right of offset with origin i sevenths to the left, so all seven turn by -75
		// degrees about the same point and stay side by side.
		shapes.rect(offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), 0, 0, angle);
		shapes.setColor(Assets.tM.getTheme().PATH[1]);
		shapes.rect((Gdx.graphics.getWidth() / 7) + offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7), 0, angle);
		shapes.setColor(Assets.tM.getTheme().PATH[2]);
		shapes.rect(((Gdx.graphics.getWidth() / 7) * 2) + offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7) * 2, 0, angle);
		shapes.setColor(Assets.tM.getTheme().PATH[3]);
		shapes.rect(((Gdx.graphics.getWidth() / 7) * 3) + offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7) * 3, 0, angle);
		shapes.setColor(Assets.tM.getTheme().PATH[4]);
		shapes.rect(((Gdx.graphics.getWidth() / 7) * 4) + offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7) * 4, 0, angle);
		shapes.setColor(Assets.tM.getTheme().PATH[5]);
		shapes.rect(((Gdx.graphics.getWidth() / 7) * 5) + offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7) * 5, 0, angle);
		shapes.setColor(Assets.tM.getTheme().PATH[6]);
		shapes.rect(((Gdx.graphics.getWidth() / 7) * 6) + offset, vert, (Gdx.graphics.getWidth() / 7), Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7) * 6, 0, angle);
		// Button shapes go in the same filled pass after the stripes, so they cover them.
		startGameButton.renderShape(shapes);
		scoresButton.renderShape(shapes);
		shareButton.renderShape(shapes);
		shapes.end();
		
		// Text is drawn after the shapes pass so labels sit on the buttons.
		batch.begin();
		startGameButton.render(batch);
		scoresButton.render(batch);
		shareButton.render(batch);
		score.render(batch);
		bestScore.render(batch);
		batch.end();
		
		// Holding the touch only sets a flag; the press is handled on the first frame without
		// touch, using the last reported position.
		if(Gdx.input.isTouched()) {
			touched = true;
		}
		else if(touched) {
			touched = false;
			
			int xi = Gdx.input.getX();
			// Input y grows downward and drawing y grows upward, so it is flipped.
			int yi = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// The else-if chain handles at most one button per release.
			if(startGameButton.isTouched(xi, yi)) {
				Assets.transitionScreen.setDirection(false);
				game.newGame();
			}
			else if(scoresButton.isTouched(xi, yi)) {
				Assets.listeners.call(ListenerManager.ListenerType.SHOWLEADERBOARD);
			}
			else if(shareButton.isTouched(xi, yi)) {
				// On iOS the twitter app link is opened first; the web intent link below is opened
				// on every platform.
				if (Gdx.app.getType() == Application.ApplicationType.iOS)
					Gdx.net.openURI("twitter://post?message=I%20just%20scored%20" + score.getText() + "%20in%20Runbow!%20%23runbows");
				Gdx.net.openURI("https://twitter.com/intent/tweet?text=I+just+scored+" + score.getText() + "+in+Runbow!+%23runbows");
			}
		}
	}
	
	public void setScore(float score) {
		// Rounds to one decimal: 12.345 becomes 123.45, then 123, then 12.3.
		float s = Math.round(Assets.gameScreen.getScore() * 10f) / 10f;
		this.score.setText(s + "");
		Gdx.app.log("RR", "Reporting Score.");
		// When not signed in, nothing is reported from here.
		if(game.getScoresConnected()) {
			Assets.listeners.call(ListenerManager.ListenerType.REPORTSCORE, s);
		}
	}
	
	public void setBestScore(float score) {
		float s = Math.round(Assets.gameScreen.getScore() * 10f) / 10f;
		this.bestScore.setText("best: " + s);
	}
	
	public void resize(int width, int height) {}

	public void show() {
		Assets.listeners.call(ListenerManager.ListenerType.SHOWAD);
	}

	public void hide() {
		Assets.listeners.call(ListenerManager.ListenerType.HIDEAD);
	}

	public void pause() {}

	public void resume() {}

	public void dispose() {
		// Runbow.dispose and then Assets.dispose both free this screen; the second call does nothing.
		if(batch == null)
			return;
		score.dispose();
		bestScore.dispose();
		shareButton.dispose();
		scoresButton.dispose();
		startGameButton.dispose();
		batch.dispose();
		shapes.dispose();
		// A null batch is what marks the screen as already disposed.
		batch = null;
	}
}
