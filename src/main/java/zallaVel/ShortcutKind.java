/*
 * Five shortcut categories, whose ordinals run from 0 to 4 in the order declared.
 */
package zallaVel;

public enum ShortcutKind {
	Add_shortcut, sub_function, common_function, settings_shortcuts, More_fuction;
}
