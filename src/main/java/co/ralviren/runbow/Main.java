/*
 * Starts the desktop build: opens a 480 by 720 pixel window titled Runbow and runs a new Runbow
 * game inside it.
 */
package co.ralviren.runbow;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Runbow";
		cfg.width = 480;
		cfg.height = 720;
		new LwjglApplication(new Runbow(), cfg);
	}
}
