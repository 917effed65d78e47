/*
 * Starts the shared game window and gives the tests ways to drive it. start replaces the input
 * with a proxy fed by the static key set and touch fields, and registers one recording listener
 * for each listener type. run hands work to the render thread and waits for it, so tests touch
 * game state on the thread that owns the GL context. release, newGame and gameOverWith play short
 * sequences frame by frame, and shows reads one pixel back from the frame buffer.
 */
package co.ralviren.runbow;

import co.ralviren.runbow.screens.GameScreen;
import co.ralviren.runbow.util.Assets;
import co.ralviren.runbow.util.Listener;
import co.ralviren.runbow.util.ListenerManager.ListenerType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One Runbow in an LwjglApplication for the whole test run (LWJGL 2 allows one window a process),
 * with an Input that the tests press and listeners that note what they are handed.
 */
public class GameHarness {

	public static Runbow game;
	public static Thread renderThread;
	public static Throwable crash;
	public static final Set<Integer> keys = new HashSet<Integer>();
	public static final List<String> heard = new ArrayList<String>();
	private static boolean touched;
	private static int touchX, touchY;

	public static void start() throws Exception {
		// Removes the stored preferences file so a best score or theme from an earlier run cannot
		// change what the tests expect.
		new File(System.getProperty("user.home"), ".prefs/Scores").delete();
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Runbow";
		cfg.width = 480;
		cfg.height = 720;
		// The exit test ends the application; the test JVM has to go on.
		cfg.forceExit = false;
		game = new Runbow();
		new LwjglApplication(game, cfg);
		// Done on the render thread so that the crash handler attaches to that thread and the
		// input is replaced before any test code runs.
		run(() -> {
			renderThread = Thread.currentThread();
			// Anything thrown on the render thread outside run's own catch is kept in crash for
			// the tests to assert on.
			renderThread.setUncaughtExceptionHandler((thread, e) -> crash = e);
			Gdx.input = (Input)Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class}, (proxy, method, args) -> {
				switch(method.getName()) {
					case "isTouched": return touched;
					case "getX": return touchX;
					case "getY": return touchY;
					case "isKeyPressed": return keys.contains(args[0]);
				}
				return method.getReturnType() == boolean.class ? false : method.getReturnType().isPrimitive() ? 0 : null;
			});
			// One listener per type records each call as "TYPE data", for example "REPORTSCORE
			// 12.3" or "SHOWAD null".
			for(final ListenerType type : ListenerType.values()) {
				game.addListener(new Listener() {
					public void call(Object data) {
						heard.add(type + " " + data);
					}
					public ListenerType type() {
						return type;
					}
				});
			}
		});
	}

	/** Runs work on the render thread between two frames and hands back what it threw. */
	public static void run(Runnable work) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] thrown = new Throwable[1];
		// The catch hands the throwable back to the caller instead of letting it end the render
		// thread, and the finally releases the waiting test even when the work fails.
		Gdx.app.postRunnable(() -> {
			try {
				work.run();
			} catch(Throwable t) {
				thrown[0] = t;
			} finally {
				done.countDown();
			}
		});
		// Waits at most 60 seconds. A crash recorded meanwhile is attached as the cause.
		if(!done.await(60, TimeUnit.SECONDS))
			throw new AssertionError("the render thread did not run the work", crash);
		// Errors such as failed assertions are rethrown as themselves, so JUnit reports the
		// original failure.
		if(thrown[0] instanceof Error)
			throw (Error)thrown[0];
		if(thrown[0] != null)
			throw (Exception)thrown[0];
	}

	/** A press and a release at x, y counted from the bottom left, each in a frame of the current screen. */
	public static void release(float x, float y) {
		touchX = (int)x;
		// Input y counts from the top: on a 720-pixel-high screen a y of 180 from the bottom
		// becomes 540.
		touchY = Gdx.graphics.getHeight() - (int)y;
		touched = true;
		// Two frames are needed because the screens act on a release: the first sees the press and
		// the second sees the touch gone.
		game.getScreen().render(0);
		touched = false;
		game.getScreen().render(0);
	}

	/** Starts a game as the program does and ends its slide. */
	public static GameScreen newGame() {
		game.newGame();
		// A delta of 1 second is more than the slide's 0.5, so the slide ends and the game screen
		// becomes current in this one frame.
		Assets.transitionScreen.render(1f);
		return Assets.gameScreen;
	}

	/** Plays a new game to its end with the given score and ends the slide to the game-over screen. */
	public static GameScreen gameOverWith(float score) {
		GameScreen screen = newGame();
		screen.getPlayer().setScore(score);
		screen.getPlayer().setHealth(0);
		screen.render(0);
		Assets.transitionScreen.render(1f);
		return screen;
	}

	/** Whether a pixel of what was drawn last, counted from the bottom left, shows the colour. */
	public static boolean shows(Color color, float x, float y) {
		// Reads the single pixel at x, y. The tolerance of under 3 per channel allows frames that
		// passed through a frame buffer to differ slightly.
		byte[] p = ScreenUtils.getFrameBufferPixels((int)x, (int)y, 1, 1, false);
		// A frame that went through a frame buffer may be one step off.
		return Math.abs((p[0] & 0xff) - color.r * 255) < 3 && Math.abs((p[1] & 0xff) - color.g * 255) < 3
				&& Math.abs((p[2] & 0xff) - color.b * 255) < 3;
	}
}
