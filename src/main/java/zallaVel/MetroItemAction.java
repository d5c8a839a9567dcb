/*
 * Tile edit kind set by MetroItemStyler; camera tiles get has_config.
 */
package zallaVel;

public enum MetroItemAction {
	none, only_remove, has_config;
}
