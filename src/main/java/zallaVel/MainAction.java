/*
 * Five action constants: adding a shortcut, plus LAN and WAN variants of the camera and cache
 * actions.
 */
package zallaVel;

public enum MainAction {
   act_add_shortcut,
   act_lan_camera,
   act_wan_camera,
   act_lan_cache,
   act_wan_cache;

}
