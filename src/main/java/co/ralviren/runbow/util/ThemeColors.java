/*
 * Plain holder for one theme's colours, filled field by field by ThemeManager. PATH has seven
 * slots, indexes 0 to 6, which the menu stripes read one by one.
 */
package co.ralviren.runbow.util;

import com.badlogic.gdx.graphics.Color;

public class ThemeColors{
	public Color[] PATH;
	public Color HEALTH;
	public Color PLAYER;
	public Color BACKGROUND;
	public Color BACKGROUND2;
	public Color TEXT_ON_COLORS;
	public Color TEXT_ON_BACKGROUND;
    public Color MAINMENU_PLAY_BUTTON;
    public Color PAUSE_RESUME_BUTTON;
    public Color GAMEOVER_PLAY_BUTTON;
    public Color GAMEOVER_SHARE_BUTTON;
    public Color PAUSE_MAINMENU_BUTTON;

	
	public ThemeColors(){
		PATH = new Color[7];
	}	
}
