/*
 * Tween-engine accessor that reads and writes a TweenText's y as a single value for tween type 2;
 * for any other type it reports no values and leaves the text unchanged.
 */
package co.ralviren.runbow.gameScreen;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets tweens move a TweenText. Tween type 2 is its y, the only type the screens use.
 */
public class TextAccessor implements TweenAccessor<TweenText> {

	@Override
	public int getValues(TweenText target, int tweenType, float[] returnValues) {
		if(tweenType == 2) {
			returnValues[0] = target.getY();
			return 1;
		}
		return 0;
	}

	@Override
	public void setValues(TweenText target, int tweenType, float[] newValues) {
		if(tweenType == 2)
			target.setY(newValues[0]);
	}
}
