/*
 * A rectangle of the path that scrolls down by the player's speed each frame, draws itself in its
 * own colour and answers whether a point lies on it. allowLoop records whether its set runs past a
 * screen edge.
 */
package co.ralviren.runbow.gameScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * One coloured rectangle of the path. It moves down at the player's speed.
 */
public class Block {
	
	float x, y, width, height;
	Color color;
	boolean allowLoop;
	Player player;
	
	public Block(float x, float y, float width, float height, Color color, boolean allowLoop, Player player) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = color;
		this.allowLoop = allowLoop;
		this.player = player;
	}
	
	public void compute(float delta) {
		// Player keeps its speed in pixels a second.
		y -= player.getSpeed() * delta;
	}
	
	public void render(ShapeRenderer shapes) {
		Color tempColor = shapes.getColor();
		shapes.setColor(color);
		shapes.rect(x, y, width, height);
		shapes.setColor(tempColor);
	}
	
	public boolean isInside(float x, float y) {
		// Edges count as inside, so a point on the border shared by two neighbouring blocks is on
		// both of them.
		return this.x <= x && x <= this.x + width && this.y <= y && y <= this.y + height;
	}
	
	public float getY() {
		return y;
	}
	
	public float getHeight() {
		return height;
	}
	
	public boolean isAllowLoop() {
		return allowLoop;
	}
}
