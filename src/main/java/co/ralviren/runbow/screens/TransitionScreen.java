/*
 * Animates a horizontal slide between two screens without running them live. show renders one
 * frame of each into its own frame buffer. Each render then moves both frames by the fraction of
 * DURATION elapsed, and hands over to the incoming screen once that fraction reaches one.
 * setCurrentScreen, setNextScreen and setDirection must be called before the screen is shown,
 * since show renders both screens at once.
 */
package co.ralviren.runbow.screens;

import co.ralviren.runbow.Runbow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * Slides one frame of the outgoing screen out and one of the incoming screen in, then makes the
 * incoming screen current. Direction true brings it in from the right, false from the left.
 */
public class TransitionScreen implements Screen {

	/**
	 * Seconds the slide takes. Any render whose accumulated time reaches this ends the slide in
	 * that same frame.
	 */
	private static final float DURATION = 0.5f;

	private Runbow game;
	private SpriteBatch batch;
	private FrameBuffer currentBuffer, nextBuffer;
	private Screen currentScreen, nextScreen;
	private boolean direction;
	private float time;

	public TransitionScreen(Runbow game) {
		this.game = game;
		batch = new SpriteBatch();
		// Both buffers take the screen size at construction time and are then reused for every
		// transition.
		currentBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		nextBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
	}

	public void setCurrentScreen(Screen currentScreen) {
		this.currentScreen = currentScreen;
	}

	public void setNextScreen(Screen nextScreen) {
		this.nextScreen = nextScreen;
	}

	public void setDirection(boolean direction) {
		this.direction = direction;
	}

	@Override
	public void show() {
		// time is reset here, so every slide starts from its beginning even though this one screen
		// object is reused.
		time = 0;
		// One still frame of each screen, rendered without moving time on.
		currentBuffer.begin();
		// The screens receive a delta of zero, but their render logic still runs once, beyond
		// drawing.
		currentScreen.render(0);
		currentBuffer.end();
		nextBuffer.begin();
		nextScreen.render(0);
		nextBuffer.end();
	}

	@Override
	public void render(float delta) {
		time += delta;
		// Clamped, so a long frame cannot push either frame past its end position.
		float progress = Math.min(time / DURATION, 1f);
		float width = Gdx.graphics.getWidth();
		// The incoming frame starts one width away on its side and the outgoing frame leaves by the other.
		float nextX = (direction ? width : -width) * (1f - progress);
		float currentX = nextX - (direction ? width : -width);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		draw(currentBuffer.getColorBufferTexture(), currentX);
		draw(nextBuffer.getColorBufferTexture(), nextX);
		batch.end();

		// The frame at progress 1, with the incoming screen fully in place, is drawn before the
		// switch.
		if(progress >= 1f)
			game.setScreen(nextScreen);
	}

	private void draw(Texture frame, float x) {
		// Frame buffer textures are upside down, so they are drawn flipped on y.
		batch.draw(frame, x, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false, true);
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		// Runbow.dispose frees the current screen before Assets.dispose frees every screen, so this
		// can run twice; the second time there is nothing left to free.
		if(batch == null)
			return;
		batch.dispose();
		currentBuffer.dispose();
		nextBuffer.dispose();
		batch = null;
	}
}
