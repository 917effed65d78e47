/*
 * Runs the main menu: on the first render it moves the title off the top edge and the play button
 * off the bottom edge, then tweens both back to their resting heights. Each frame after that
 * clears to the theme background, draws seven rotated colour stripes and the button shape with one
 * ShapeRenderer, and then draws the text with one SpriteBatch. A tap counts only when the finger
 * lifts, and then only inside the button; that sets the transition direction and calls
 * game.newGame(). The screen owns its batch, shape renderer and tween manager and frees them in
 * dispose.
 */
package co.ralviren.runbow.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import co.ralviren.runbow.Runbow;
import co.ralviren.runbow.gameScreen.TweenText;
import co.ralviren.runbow.util.Assets;
import co.ralviren.runbow.util.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class MainMenuScreen implements Screen {

	private Runbow game;
	private SpriteBatch batch;
    private ShapeRenderer shapes;
	private TweenManager manager;

    private TweenText title;
    private Button startGameButton;
	
	private boolean touched, launched;
	
	public MainMenuScreen(final Runbow game) {
		this.game = game;
		batch = new SpriteBatch();
        shapes = new ShapeRenderer();
		manager = new TweenManager();
		launched = false;

        // Resting heights use integer division before the multiply: a height of 800 gives 800/4*3
        // = 600, and 801 gives 200*3 = 600 as well.
        title = new TweenText("RUNBOW", Assets.font60, Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/4*3, .5f);
        title.setColor(Assets.tM.getTheme().TEXT_ON_COLORS);

        startGameButton = new Button("PLAY NOW", Assets.font30, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight()/4, .23f);
        startGameButton.setColor(Assets.tM.getTheme().BACKGROUND);
        startGameButton.setShapeColor(Assets.tM.getTheme().MAINMENU_PLAY_BUTTON);
        // The pill size is scaled by screen density, so a density of 2 gives a 300 by 102 pixel
        // button that isTouched also tests against.
        startGameButton.setShapeWidth((int)(150*Gdx.graphics.getDensity()));
        startGameButton.setShapeHeight((int)(51*Gdx.graphics.getDensity()));
	}
	
	@Override
	public void render(float delta) {

        // This runs once, on the first frame and not in the constructor, so the slide-in starts
        // when the menu is first drawn; the constructor's resting heights become the tween
        // targets.
        if(!launched){
            title.setY(Gdx.graphics.getHeight() + title.getHeight());
            startGameButton.setY(-startGameButton.getShapeHeight());

            // The tweens last one unit of whatever delta manager.update receives, which is seconds
            // in libGDX, and their targets repeat the constructor's heights.
            Tween.to(title, 2, 1)
                    .target(Gdx.graphics.getHeight()/4*3)
                    .ease(Elastic.INOUT)
                    .start(manager);
            Tween.to(startGameButton, 2, 1)
                    .target(Gdx.graphics.getHeight()/4)
                    .ease(Elastic.INOUT)
                    .start(manager);
            launched = true;
        }

		// Update the tweens
		manager.update(delta);
		
		// clear the screen ready for next render
		Gdx.gl.glClearColor(Assets.tM.getTheme().BACKGROUND.r, Assets.tM.getTheme().BACKGROUND.g, Assets.tM.getTheme().BACKGROUND.b, Assets.tM.getTheme().BACKGROUND.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // set background colors
        shapes.begin(ShapeRenderer.ShapeType.Filled);

        shapes.setColor(Assets.tM.getTheme().PATH[0]);
        // Each stripe is width/7 wide; stripe i starts i stripes right of left but has origin
        // -i*width/7, so all seven rotate by -75 degrees about the same point (left, vert) and
        // stay side by side. Width 700 gives stripe 3 at left+300 with origin -300.
        float vert = Gdx.graphics.getHeight() - 10 * Gdx.graphics.getDensity();
        float left = -(Gdx.graphics.getWidth() / 4) + (-10 * Gdx.graphics.getDensity());
        float rot = -75f;
        shapes.rect(left, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), 0, 0, rot);
        shapes.setColor(Assets.tM.getTheme().PATH[1]);
        shapes.rect(left+Gdx.graphics.getWidth() / 7, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7), 0, rot);
        shapes.setColor(Assets.tM.getTheme().PATH[2]);
        shapes.rect(left+Gdx.graphics.getWidth() / 7*2, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7)*2, 0, rot);
        shapes.setColor(Assets.tM.getTheme().PATH[3]);
        shapes.rect(left+Gdx.graphics.getWidth() / 7*3, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7)*3, 0, rot);
        shapes.setColor(Assets.tM.getTheme().PATH[4]);
        shapes.rect(left+Gdx.graphics.getWidth() / 7*4, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7)*4, 0, rot);
        shapes.setColor(Assets.tM.getTheme().PATH[5]);
        shapes.rect(left+Gdx.graphics.getWidth() / 7*5, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7)*5, 0, rot);
        shapes.setColor(Assets.tM.getTheme().PATH[6]);
        shapes.rect(left+Gdx.graphics.getWidth() / 7*6, vert, Gdx.graphics.getWidth() / 7, Gdx.graphics.getHeight(), -(Gdx.graphics.getWidth() / 7)*6, 0, rot);

        // The button shape is drawn after the stripes in the same filled pass, so it covers them,
        // and its text is drawn later by the batch so it sits on top.
        startGameButton.renderShape(shapes);
        shapes.end();

        // render the text on colors
		batch.begin();

        title.render(batch);
        startGameButton.render(batch);

		batch.end();

		// The press is only recorded while held; the check runs on the first frame with no touch,
		// using the last pointer position.
		if (Gdx.input.isTouched()) {
			touched = true;
		} else if (touched) {
			touched = false;
			int xi = Gdx.input.getX();
			// Input y runs down from the top and drawing y runs up from the bottom. With height
			// 800, a touch at y 600 becomes 200, the button's resting height.
			int yi = Gdx.graphics.getHeight() - Gdx.input.getY();

            if(startGameButton.isTouched(xi, yi)){
                Assets.transitionScreen.setDirection(true);
                game.newGame();
            }
        }
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Runbow.dispose and then Assets.dispose both free this screen; the second call does nothing.
		if(batch == null)
			return;
		// Pending tweens are killed before the objects they move are disposed.
		manager.killAll();
        startGameButton.dispose();
        title.dispose();
		batch.dispose();
		shapes.dispose();
		batch = null;
	}

}
