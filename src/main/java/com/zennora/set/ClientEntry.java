/*
 * Pulls the connected-client records out of the device's status XML by plain string searching,
 * with no XML parser. The static parse method reads the number inside the user_cnt tag, then walks
 * forward through name, ip and mac tag triples. After each mac it cuts the text so the next search
 * starts at the next client, and it adds one ClientEntry per triple.
 */
package com.zennora.set;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

public final class ClientEntry {
   String ip;
   public String mac;
   String name;

   private ClientEntry(String name, String ip, String mac) {
      super();
      this.name = name;
      this.ip = ip;
      this.mac = mac;
   }

   /**
    * Returns null when the count text is empty or not an integer. On the isProd6600 branch one is
    * added to the count, so "<user_cnt>2</user_cnt>" allows up to three entries; otherwise it
    * allows two. The loop also stops early when no name tag is left or a mac reads "-".
    */
   public static ArrayList parse(String xml) {
      int count = 0;
      ArrayList result = null;
      if(AppUtils.isProd6600()) {
         // The count is cut from a separate string here, so xml keeps its start and the first name
         // search begins at the top of the reply.
         String countText = xml.substring(xml.indexOf("<user_cnt>") + 10);
         countText = countText.substring(0, countText.indexOf("</user_cnt>"));
         if(countText.isEmpty()) {
            return null;
         }

         try {
            count = Integer.parseInt(countText) + 1;
         } catch (Exception e) {
            return null;
         }
      } else {
         xml = xml.substring(xml.indexOf("<user_cnt>") + 10);
         String countText = xml.substring(0, xml.indexOf("</user_cnt>"));
         if(countText.isEmpty()) {
            return null;
         }

         try {
            count = Integer.parseInt(countText);
         } catch (Exception e) {
            return null;
         }
      }

      ArrayList list = new ArrayList();

      int i;
      for(i = 0; i < count; ++i) {
         int start = xml.indexOf("<name>");
         if(start == -1) {
            break;
         }

         String rest = xml.substring(start + 6);
         String name = rest.substring(0, rest.indexOf("</name>"));
         String afterIp = rest.substring(rest.indexOf("<ip>") + 4);
         String ip = afterIp.substring(0, afterIp.indexOf("</ip>"));
         xml = afterIp.substring(afterIp.indexOf("<mac>") + 5);
         String mac = xml.substring(0, xml.indexOf("</mac>"));
         if(mac.equals("-")) {
            break;
         }

         ClientEntry entry = null;
         if(name != null && ip != null && mac != null) {
            entry = new ClientEntry(name, ip, mac);
         }

         list.add(entry);
      }

      result = list;
      return result;
   }
}
