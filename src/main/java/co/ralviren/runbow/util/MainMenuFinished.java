/*
 * Tween callback that starts a new game whenever it fires; it ignores the event type and the
 * source tween.
 */
package co.ralviren.runbow.util;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import co.ralviren.runbow.Runbow;

public class MainMenuFinished implements TweenCallback {

    Runbow game;

    public MainMenuFinished(Runbow game) {
        this.game = game;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        game.newGame();
    }
}
