/*
 * Holds the game's shared objects as statics. The order of calls matters: preload must come first,
 * because load needs the asset manager, and loadScreens must come after load, because
 * MainMenuScreen's constructor reads tM. Fonts and textures are only queued here, so font30() and
 * font60() need the manager to have finished loading. dispose frees the manager's assets and then
 * each screen.
 */
package co.ralviren.runbow.util;

import co.ralviren.runbow.Runbow;
import co.ralviren.runbow.screens.GameOverScreen;
import co.ralviren.runbow.screens.GameScreen;
import co.ralviren.runbow.screens.MainMenuScreen;
import co.ralviren.runbow.screens.TransitionScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Assets {
	/**
	 * Both sizes name the same font file; the size difference comes only from the scale each text
	 * object applies.
	 */
	public static String font30 = "data/robotoregular.fnt";
	public static String font60 = "data/robotoregular.fnt";
	
    public static MainMenuScreen mainMenuScreen;
    public static GameScreen gameScreen;
    public static GameOverScreen gameOverScreen;
    public static TransitionScreen transitionScreen;


	private static Preferences scores;
	
	public static Runbow game;
	public static ListenerManager listeners;
	public static AssetManager manager;
	public static ThemeManager tM;

	public static void preload(Runbow g) {
		game = g;
		listeners = new ListenerManager();
		manager = new AssetManager();
	}
	
	public static void load() {
		// make theme manager
		tM = new ThemeManager();
		// Setting CLASSIC here replaces the theme the constructor read from preferences and writes
		// CLASSIC back, so every load starts on CLASSIC.
		tM.setTheme(ThemeManager.Theme.CLASSIC);
		
		// fonts
		loadFonts();
	}
	
	private static void loadFonts(){
		// AssetManager.get throws for an asset that is not yet loaded, so these loads must finish
		// before the font getters are called.
		manager.load("data/robotoregular.fnt", BitmapFont.class);
		manager.load("data/robotoregular.png", Texture.class);
		manager.load("data/tilt.png", Texture.class);
	}

    public static void loadScreens(){
        mainMenuScreen = new MainMenuScreen(game);
        gameScreen = new GameScreen(game);
        gameOverScreen = new GameOverScreen(game);

        transitionScreen = new TransitionScreen(game);
    }
	
	public static BitmapFont font30(){
		return manager.get(font30, BitmapFont.class);
	}
	
	public static BitmapFont font60(){
		return manager.get(font60, BitmapFont.class);
	}
	
	/**
	 * The "Scores" preferences are fetched on first use and cached. ThemeManager also keeps the
	 * saved theme name here.
	 */
	public static Preferences scores(){
		if (scores==null){
			scores = Gdx.app.getPreferences("Scores");
		}
		
		return scores;
	}
	
	public static void dispose() {
		manager.dispose();

        mainMenuScreen.dispose();
        gameScreen.dispose();
        gameOverScreen.dispose();

        transitionScreen.dispose();
	}
}
