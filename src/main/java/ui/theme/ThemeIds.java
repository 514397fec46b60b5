/*
 * Holds three fixed int constants named for default, dark and light themes.
 */
package ui.theme;

public abstract class ThemeIds {

    public final static int themeDefault = 2131886241;
    public final static int themeDark = 2131886239;
    public final static int themeLight = 2131886240;
}
