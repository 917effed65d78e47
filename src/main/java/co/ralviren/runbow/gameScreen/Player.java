/*
 * Moves the player rectangle sideways each frame and tracks its speed, health and score. Off
 * desktop, the sideways velocity is the mean of the last four accelerometer X readings divided by
 * ten, clamped to plus or minus one; on desktop the left and right arrows give a fixed velocity of
 * 0.4 one way or the other. The new position wraps to the opposite edge or stops at the edge
 * depending on allowLoop, which BlockHandler can turn off. Score grows by speed divided by screen
 * height per second, and damage drains health until isDead reports true.
 */
package co.ralviren.runbow.gameScreen;

import co.ralviren.runbow.util.Assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

public class Player {
	
	float x, y, width, height, speed, health, score;
	Color color;
	
	ArrayList<Float> accel;
	
	boolean allowLoop;
	
	public Player(float x, float y, float speed) {
		this.color = Assets.tM.getTheme().PLAYER;
		this.y = y;
		// Speed is given as a fraction of the screen height and kept in pixels; score divides it
		// back, so a speed of 0.5 adds 0.5 score per second.
		this.speed = speed * Gdx.graphics.getHeight();
		//Player is half of a ninth of the screen wide and three times as high
		this.width = (Gdx.graphics.getWidth()/9)/2;
		this.height = width*3;
		this.x = (Gdx.graphics.getWidth()/2) - (width/2);
		
		accel = new ArrayList<Float>();
		
		health = 100f;
		score = 0;
	}
	
	public void compute(float delta) {
		float newX, xVel = 0f;
		if(Gdx.app.getType() != Application.ApplicationType.Desktop) {
			float sense = 1f;
			float tilt = (Gdx.input.getAccelerometerX() / 10f) * sense;
			
			if(accel.size() > 3)
				accel.remove(0);
			
			accel.add(tilt);
			
			for(float f : accel) {
				xVel += f;
			}
			
			xVel = xVel/accel.size();
			
			if(xVel > 1f) {
				xVel = 1f;
			}
			
			if(xVel < -1f) {
				xVel = -1f;
			}
		}
		else {
			if(Gdx.input.isKeyPressed(Keys.LEFT))
				xVel = 0.4f;
			else if(Gdx.input.isKeyPressed(Keys.RIGHT))
				xVel = -0.4f;
		}
		
		// A positive velocity moves left; on a 480 wide screen a held left arrow moves 480/16 *
		// 0.4 = 12 pixels per frame, regardless of delta.
		newX = this.x - (Gdx.graphics.getWidth()/16f * xVel);
		if(allowLoop) {
			if(newX < 0)
				newX = Gdx.graphics.getWidth() - width;
			if(newX > Gdx.graphics.getWidth() - width)
				newX = 0;
		}
		else {
			if(newX < 0)
				newX = 0;
			if(newX > Gdx.graphics.getWidth() - width)
				newX = Gdx.graphics.getWidth() - width;
		}
		
		score += (speed / Gdx.graphics.getHeight()) * delta;
		
		this.x = newX;
	}
	
	public void render(ShapeRenderer shapes) {
		Color tempColor = shapes.getColor();
		shapes.setColor(color);
		shapes.rect(x, y, width, height);
		shapes.setColor(tempColor);
	}
	
	public void damage(float delta) {
		// At 100 per second, a player at full health dies after one second of continuous damage.
		health -= 100 * delta;
	}
	
	public boolean isDead() {
		if(health <= 0)
			return true;
		return false;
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
	
	public void setWidth(float width) {
		this.width = width;
	}
	
	public float getHeight() {
		return height;
	}
	
	public void setHeight(float height) {
		this.height = height;
	}
	
	public float getSpeed() {
		return speed;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public void addSpeed(float speed) {
		this.speed += speed;
	}
	
	public Color getColor() {
		return color;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
	public float getHealth() {
		return health;
	}
	
	public void setHealth(float health) {
		this.health = health;
	}
	
	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public boolean isAllowLoop() {
		return allowLoop;
	}

	public void setAllowLoop(boolean allowLoop) {
		this.allowLoop = allowLoop;
	}
}
