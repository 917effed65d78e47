/*
 * Builds four colour sets once in the constructor and keeps them in a list, with each Theme's
 * value as its index. The current theme comes from the saved "theme" preference, and a missing or
 * unrecognised name falls back to CLASSIC. getTheme looks up the colours by the current enum's
 * value, and setTheme saves the constant's name and flushes it straight away, so the choice
 * survives a restart.
 */
package co.ralviren.runbow.util;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

public class ThemeManager {
	public Theme theme;
	public enum Theme {
		CLASSIC(0), COLORBLIND(1), PASTEL(2), BACON(3);
		
		private int value;
		private Theme(int value) {
			this.value = value;
		}
	}
	
	private ArrayList<ThemeColors> themes;
	
	public ThemeManager() {
		themes = new ArrayList<ThemeColors>();
		defineThemes();
		// The preferences are reached through Assets.scores(), so Gdx.app must exist before this
		// constructor runs.
		String t = Assets.scores().getString("theme");
		if (t==null || !isTheme(t)) {
			// The fallback also writes CLASSIC to preferences, so the next start reads a valid
			// name.
			setTheme(Theme.CLASSIC);
			t = "CLASSIC";
		}
		// valueOf cannot throw here, because t is either checked by isTheme or set to "CLASSIC".
		theme = Theme.valueOf(t);
	}
	
	private void defineThemes(){
		// define CLASSIC theme
		ThemeColors classic = new ThemeColors();
		classic.PATH[0] = Color.RED;
		classic.PATH[1] = Color.ORANGE;
		classic.PATH[2] = Color.YELLOW;
		classic.PATH[3] = Color.GREEN;
		classic.PATH[4] = Color.BLUE;
		classic.PATH[5] = Color.valueOf("6600FF");
		classic.PATH[6] = Color.valueOf("BF00FF");
		classic.HEALTH = Color.MAGENTA;
		classic.PLAYER = Color.WHITE;
		classic.BACKGROUND = Color.WHITE;
		classic.BACKGROUND2 = Color.BLACK;
		classic.TEXT_ON_COLORS = Color.WHITE;
		classic.TEXT_ON_BACKGROUND = Color.BLACK;

        classic.MAINMENU_PLAY_BUTTON = Color.valueOf("007aff");
        classic.PAUSE_RESUME_BUTTON = Color.valueOf("ff2d55");
        classic.PAUSE_MAINMENU_BUTTON = Color.valueOf("ffcc00");
        classic.GAMEOVER_PLAY_BUTTON = Color.valueOf("007aff");
        classic.GAMEOVER_SHARE_BUTTON = Color.valueOf("ff2d55");

		// Themes are added in order at indexes 0 to 3, matching CLASSIC(0), COLORBLIND(1),
		// PASTEL(2) and BACON(3).
		themes.add(0, classic);
		
		// define COLORBLIND theme
		ThemeColors colorblind = new ThemeColors();
		colorblind.PATH[0] = Color.valueOf("964C00");
		colorblind.PATH[1] = Color.valueOf("E8C500");
		colorblind.PATH[2] = Color.valueOf("FFFE00");
		colorblind.PATH[3] = Color.valueOf("B2E400");
		colorblind.PATH[4] = Color.valueOf("001DAB");
		colorblind.PATH[5] = Color.valueOf("0D23C0");
		colorblind.PATH[6] = Color.valueOf("0033F7");
		colorblind.HEALTH = Color.valueOf("2941EF");
		colorblind.PLAYER = Color.WHITE;
		colorblind.BACKGROUND = Color.WHITE;
		colorblind.BACKGROUND2 = Color.BLACK;
		colorblind.TEXT_ON_COLORS = Color.WHITE;
		colorblind.TEXT_ON_BACKGROUND = Color.BLACK;

        colorblind.MAINMENU_PLAY_BUTTON = Color.valueOf("210DDE");
        colorblind.PAUSE_RESUME_BUTTON = Color.valueOf("92922C");
        colorblind.PAUSE_MAINMENU_BUTTON = Color.valueOf("E2E200");
        colorblind.GAMEOVER_PLAY_BUTTON = Color.valueOf("210DDE");
        colorblind.GAMEOVER_SHARE_BUTTON = Color.valueOf("92922C");

		themes.add(1, colorblind);
		
		// define PASTEL theme
		ThemeColors pastel = new ThemeColors();
		pastel.PATH[0] = Color.valueOf("3FB8AF");
		pastel.PATH[1] = Color.valueOf("3FB8AF");
		pastel.PATH[2] = Color.valueOf("7FC7AF");
		pastel.PATH[3] = Color.valueOf("DAD8A7");
		pastel.PATH[4] = Color.valueOf("FF9E9D");
		pastel.PATH[5] = Color.valueOf("FF3D7F");
		pastel.PATH[6] = Color.valueOf("FF3D7F");
		pastel.HEALTH = Color.ORANGE;
		pastel.PLAYER = Color.WHITE;
		pastel.BACKGROUND = Color.WHITE;
		pastel.BACKGROUND2 = Color.BLACK;
		pastel.TEXT_ON_COLORS = Color.WHITE;
		pastel.TEXT_ON_BACKGROUND = Color.BLACK;

        pastel.MAINMENU_PLAY_BUTTON = Color.valueOf("3FB8AF");
        pastel.PAUSE_RESUME_BUTTON = Color.valueOf("FF3D7F");
        pastel.PAUSE_MAINMENU_BUTTON = Color.valueOf("DAD8A7");
        pastel.GAMEOVER_PLAY_BUTTON = Color.valueOf("3FB8AF");
        pastel.GAMEOVER_SHARE_BUTTON = Color.valueOf("FF3D7F");

		themes.add(2, pastel);
		
		// define BACON theme
		ThemeColors bacon = new ThemeColors();
		bacon.PATH[0] = Color.valueOf("C84D52");
		bacon.PATH[1] = Color.valueOf("CC7076");
		bacon.PATH[2] = Color.valueOf("F0DCA5");
		bacon.PATH[3] = Color.valueOf("CC7076");
		bacon.PATH[4] = Color.valueOf("F0DCA5");
		bacon.PATH[5] = Color.valueOf("CC7076");
		bacon.PATH[6] = Color.valueOf("C84D52");
		bacon.HEALTH = Color.valueOf("FFC500");
		bacon.PLAYER = Color.WHITE;
		bacon.BACKGROUND = Color.valueOf("F6BABD");
		bacon.BACKGROUND2 = Color.BLACK;
		bacon.TEXT_ON_COLORS = Color.WHITE;
		bacon.TEXT_ON_BACKGROUND = Color.BLACK;

        bacon.MAINMENU_PLAY_BUTTON = Color.valueOf("CC7076");
        bacon.PAUSE_RESUME_BUTTON = Color.valueOf("C84D52");
        bacon.PAUSE_MAINMENU_BUTTON = Color.valueOf("F7DFA3");
        bacon.GAMEOVER_PLAY_BUTTON = Color.valueOf("CC7076");
        bacon.GAMEOVER_SHARE_BUTTON = Color.valueOf("C84D52");

		themes.add(3, bacon);
	}
	
	/**
	 * The match is exact and case-sensitive, so "classic" returns false. valueOf throws
	 * NullPointerException for null, and that is not caught here, so callers check for null first,
	 * as the constructor does.
	 */
	public boolean isTheme(String t) {
		try {
			Theme.valueOf(t);
			return true;
		} catch(IllegalArgumentException e) {
			return false;
		}
	}
	
	public Theme getThemeEnum() {
		return theme;
	}
	
	public ThemeColors getTheme(){ 
		// This returns the shared ThemeColors object, so callers that change its fields change the
		// theme for everyone.
		return themes.get(theme.value); 
	}
	
	public void setTheme(Theme theme) {
		this.theme = theme;
		Assets.scores().putString("theme", theme.toString());
		// Flushing writes to storage on every call, not only at exit.
		Assets.scores().flush();
	}
	
}
