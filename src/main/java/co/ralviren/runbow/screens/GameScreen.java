/*
 * Runs one game from start to death. Each frame that is neither paused nor over, the block handler
 * and player are computed, then the player's centre is tested against the path, health falls when
 * it is off, and the score text is refreshed. Everything is drawn in two passes: filled shapes
 * first, then text, so button labels sit on their shapes. While paused, taps are read on release
 * to resume or leave. The first frame that finds the player dead records the score, stores a new
 * best, and asks Runbow for the game-over screen; nextSet is the hook the block handler uses to
 * extend the path.
 */
package co.ralviren.runbow.screens;

import co.ralviren.runbow.Runbow;
import co.ralviren.runbow.gameScreen.Block;
import co.ralviren.runbow.gameScreen.BlockHandler;
import co.ralviren.runbow.gameScreen.Player;
import co.ralviren.runbow.gameScreen.TweenText;
import co.ralviren.runbow.util.Assets;
import co.ralviren.runbow.util.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Random;

/**
 * The game: a rainbow path scrolls down and the player has to stay on it. Off the path the
 * player loses health; at zero health the game is over.
 */
public class GameScreen implements Screen {

	private Runbow game;
	private SpriteBatch batch;
	private ShapeRenderer shapes;
	private Player player;
	private BlockHandler blocks;
	private TweenText score;
	private Button resumeButton, mainMenuButton;
	private Random random;
	
	// The column, in fourteenths of the width, where the last set starts. The first set is centred.
	private int setStart = (14 - 7) / 2;
	/**
	 * over is set only once, on the first frame that finds the player dead, and from then on stops
	 * both the computing and the game-over handling. touched remembers a press until its release.
	 */
	private boolean paused, over, touched;
	
	public GameScreen(Runbow game) {
		this.game = game;
		batch = new SpriteBatch();
		shapes = new ShapeRenderer();
		random = new Random();
		
		// The player starts one eighth of the way up the screen.
		player = new Player(0, Gdx.graphics.getHeight() / 8, 0.5f);
		blocks = new BlockHandler(this);
		
		score = new TweenText("0.0", Assets.font60, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - (20f * Gdx.graphics.getDensity()), 0.5f);
		score.setColor(Assets.tM.getTheme().TEXT_ON_BACKGROUND);
		
		// Shown while paused, sized like the game-over buttons.
		resumeButton = new Button("RESUME", Assets.font30, Gdx.graphics.getWidth() / 2, (Gdx.graphics.getHeight() / 2) + (40f * Gdx.graphics.getDensity()), 0.25f);
		resumeButton.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		resumeButton.setShapeColor(Assets.tM.getTheme().PAUSE_RESUME_BUTTON);
		resumeButton.setShapeWidth((int)(175f * Gdx.graphics.getDensity()));
		resumeButton.setShapeHeight((int)(51f * Gdx.graphics.getDensity()));
		
		mainMenuButton = new Button("MAIN MENU", Assets.font30, Gdx.graphics.getWidth() / 2, (Gdx.graphics.getHeight() / 2) - (40f * Gdx.graphics.getDensity()), 0.25f);
		mainMenuButton.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);
		mainMenuButton.setShapeColor(Assets.tM.getTheme().PAUSE_MAINMENU_BUTTON);
		mainMenuButton.setShapeWidth((int)(175f * Gdx.graphics.getDensity()));
		mainMenuButton.setShapeHeight((int)(51f * Gdx.graphics.getDensity()));
	}
	
	/**
	 * Adds one set of the path from yConnect up: seven blocks in the theme's path colours, shifted
	 * sideways from the last set by up to two blocks. A set that runs past one edge goes on from
	 * the other and lets the player wrap.
	 */
	public void nextSet(float yConnect) {
		// The first set keeps the centred start, column 3. Later sets draw nextInt(5) - 2, a shift
		// of -2 to 2 columns. Adding 14 keeps the sum non-negative before the modulo: from column
		// 1 with a shift of -2, (1 - 2 + 14) % 14 = 13.
		if(!blocks.isEmpty())
			setStart = (setStart + random.nextInt(5) - 2 + 14) % 14;
		
		// The screen is split into 14 columns, and each set covers seven of them, half the width.
		float width = Gdx.graphics.getWidth() / 14f;
		// From column 13 the set needs columns 13 to 19. Since 20 > 14 it wraps, and its blocks
		// fill columns 13 and 0 to 5.
		boolean loops = setStart + 7 > 14;
		for(int i = 0; i < 7; i++) {
			// Each block is a quarter of the screen tall, and the i-th block always takes the
			// theme's i-th path colour.
			blocks.add(new Block(((setStart + i) % 14) * width, yConnect, width, Gdx.graphics.getHeight() / 4f,
					Assets.tM.getTheme().PATH[i], loops, player));
		}
	}
	
	@Override
	public void render(float delta) {
		if(!paused && !over) {
			// Set before the blocks and the player are computed, so the player's wrap flag starts
			// every frame at true.
			player.setAllowLoop(true);
			blocks.compute(delta);
			player.compute(delta);
			// Only the player's centre point is tested, so a player partly over the background
			// still counts as on the path.
			if(!blocks.isOverlapped(player.getX() + player.getWidth() / 2, player.getY() + player.getHeight() / 2))
				player.damage(delta);
			// Rounds to one decimal: 12.34 becomes 123.4, then 123, then 12.3.
			score.setText(Math.round(player.getScore() * 10f) / 10f + "");
		}
		
		// The screen is cleared to the theme background even while paused or over, so the last
		// state stays drawn.
		Gdx.gl.glClearColor(Assets.tM.getTheme().BACKGROUND.r,
				Assets.tM.getTheme().BACKGROUND.g,
				Assets.tM.getTheme().BACKGROUND.b,
				Assets.tM.getTheme().BACKGROUND.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		blocks.render(shapes);
		player.render(shapes);
		// The health bar runs along the top, full width at full health.
		shapes.setColor(Assets.tM.getTheme().HEALTH);
		// Health is taken out of 100. At health 70 on a 480-pixel-wide screen the bar is 336
		// pixels wide.
		shapes.rect(0, Gdx.graphics.getHeight() - (10f * Gdx.graphics.getDensity()), Gdx.graphics.getWidth() * player.getHealth() / 100f, 10f * Gdx.graphics.getDensity());
		if(paused) {
			resumeButton.renderShape(shapes);
			mainMenuButton.renderShape(shapes);
		}
		shapes.end();
		
		batch.begin();
		score.render(batch);
		if(paused) {
			resumeButton.render(batch);
			mainMenuButton.render(batch);
		}
		batch.end();
		
		// While paused a tap acts on release, as on the other screens.
		if(paused) {
			if(Gdx.input.isTouched()) {
				touched = true;
			}
			else if(touched) {
				touched = false;
				int xi = Gdx.input.getX();
				// Input counts y from the top and the buttons count it from the bottom. On a
				// 720-pixel screen a touch at input y 180 is tested at 540.
				int yi = Gdx.graphics.getHeight() - Gdx.input.getY();
				
				if(resumeButton.isTouched(xi, yi)) {
					paused = false;
				}
				else if(mainMenuButton.isTouched(xi, yi)) {
					game.mainMenu();
				}
			}
		}
		
		// Last, so the screen changes after this frame is drawn.
		if(!over && player.isDead()) {
			over = true;
			// Saved only when strictly greater, so tying the best leaves the stored value and the
			// game-over screen's best unchanged.
			if(getScore() > Assets.scores().getFloat("best")) {
				Assets.scores().putFloat("best", getScore());
				Assets.scores().flush();
				Assets.gameOverScreen.setBestScore(getScore());
			}
			Assets.gameOverScreen.setScore(getScore());
			// Runs after over is set, so on later frames the game computes nothing and never
			// repeats this handling.
			game.gameOver();
		}
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public float getScore() {
		return player.getScore();
	}
	
	@Override
	public void resize(int width, int height) {}
	
	@Override
	public void show() {}
	
	@Override
	public void hide() {}
	
	@Override
	public void pause() {
		// The game stays paused, showing RESUME and MAIN MENU, until RESUME is released.
		paused = true;
	}
	
	@Override
	public void resume() {}
	
	@Override
	public void dispose() {
		// Runbow.dispose frees the current screen before Assets.dispose frees every screen, so this
		// can run twice; the second time there is nothing left to free.
		if(batch == null)
			return;
		batch.dispose();
		shapes.dispose();
		score.dispose();
		resumeButton.dispose();
		mainMenuButton.dispose();
		batch = null;
	}
}
