/*
 * Text drawn centred on x at a scale of screen density times size, using a font fetched from the
 * shared asset manager. Width and height are measured again whenever the text or font changes, and
 * drawing subtracts half the width from x. It can draw into a batch the caller has begun, or
 * through the no-argument render into a batch it creates on first use and frees in dispose.
 */
package co.ralviren.runbow.gameScreen;

import co.ralviren.runbow.util.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class TweenText {
	
	private float size = 1f;
	private String text;
	private BitmapFont font;
	private float x, y, width, height, angle;
	private Color color = Color.BLACK;
	private SpriteBatch batch;
	private Matrix4 mx4Font;

	public TweenText() {} //Blank constructor for Tweens.

	public TweenText(String text, String font, float x, float y, float size) {
		this(text, font, x, y, size, 0f);
	}
	
	public TweenText(String text, String font, float x, float y, float size, float angle) {
		this.font = Assets.manager.get(font, BitmapFont.class);
		this.x = x;
		this.y = y;
		this.text = text;
		this.size = size;
		this.angle = angle;
		setBounds();
	}

	public void render() {
		if(batch == null) {
			batch = new SpriteBatch();
			mx4Font = new Matrix4();
			batch.setTransformMatrix(mx4Font);
		}
		batch.begin();
		if(text != null) {
			if(font != null) {
				font.setColor(color);
				// Scale is reapplied before every draw because the asset manager hands the same
				// font object to every text that names it.
				font.setScale(Gdx.graphics.getDensity() * getSize());
				font.draw(batch, text, x - (width / 2), y);
				font.dispose();
			}
		}
		batch.end();
	}
	
	public void render(SpriteBatch batch) {
		if(text != null) {
			if(font != null) {
				font.setColor(color);
				font.setScale(Gdx.graphics.getDensity() * getSize());
				font.draw(batch, text, x - (width / 2), y);
			}
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		setBounds();
	}
	
	public BitmapFont getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = Assets.manager.get(font, BitmapFont.class);
		setBounds();
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Uses the same scale as drawing so the centring offset matches; setSize does not call this,
	 * so width keeps the size from the last text or font change.
	 */
	private void setBounds() {
		font.setScale(Gdx.graphics.getDensity() * getSize());
		width = font.getBounds(text).width;
		height = font.getBounds(text).height;
	}
	
	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public float getAngle() {
		return angle;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}
	
	public void dispose() {
		if(batch != null) { //batch only exists once render() has been called
			batch.dispose();
			font.dispose();
		}
	}

}
