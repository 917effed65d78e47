/*
 * Keeps the live path blocks for the game screen. compute drops blocks fully below the bottom edge
 * and, once no block reaches the top edge, asks for the next set joined at the highest block top;
 * an empty list counts as passed at height 0. It then advances each block and turns off player
 * wrapping whenever any block disallows looping.
 */
package co.ralviren.runbow.gameScreen;

import co.ralviren.runbow.screens.GameScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

public class BlockHandler extends ArrayList<Block> {

	private static final long serialVersionUID = -8758706185934434616L;

	private GameScreen gameScreen;
	
	public BlockHandler(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	public void compute(float delta) {
		boolean passed = true;
		float yConnect = 0;
		
		for(int i = 0; i < size(); i++) {
			if(get(i).getY() + get(i).getHeight() >= Gdx.graphics.getHeight())
				passed = false;
			else {
				if(get(i).getY() + get(i).getHeight() > yConnect)
					yConnect = get(i).getY() + get(i).getHeight();
			}
			
			// Decrementing i keeps the loop on the element that slid into the removed slot.
			if(get(i).getY() <= -get(i).getHeight())
				remove(i--);
		}
		
		if(passed)
			gameScreen.nextSet(yConnect);
		
		for(int i = 0; i < size(); i++) {
			get(i).compute(delta);
			
			if(!get(i).isAllowLoop())
				gameScreen.getPlayer().setAllowLoop(false);
		}
	}

	public void render(ShapeRenderer shapes) {
		for(int i = 0; i < size(); i++) { 
			get(i).render(shapes);
		}
	}
	
	public boolean isOverlapped(float x, float y) {
		for(Block block : this) {
			if(block.isInside(x, y))
				return true;
		}
		return false;
	}

}
