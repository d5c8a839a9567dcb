package com.zennora.set.advance;

/**
 * One port-forward rule; every field is "-" in an empty slot.
 */
final class PortRule {
   String cfgName = "-";
   String mac = "-";
   String localPort = "-";
   String wanPort = "-";
}
