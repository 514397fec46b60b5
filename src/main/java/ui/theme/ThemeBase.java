/*
 * Declares an empty abstract class with no members, usable only as a base type.
 */
package ui.theme;

public abstract class ThemeBase {
}
