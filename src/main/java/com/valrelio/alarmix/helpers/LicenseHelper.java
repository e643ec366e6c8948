/*
 * Reads and writes flags and a timestamp through the SharedPrefs singleton, each getter supplying
 * a default for absent keys: first_run true, first_run_time -1, the others false. One instance is
 * created lazily and reused.
 */
package com.valrelio.alarmix.helpers;

import com.valrelio.alarmix.core.SharedPrefs;

import java.util.UUID;

// Keeps first-run, premium and notice state in the shared preferences.
public class LicenseHelper
{
   private SharedPrefs settings;
   private static LicenseHelper instance = null;   
   private final String installId;   
   
   private LicenseHelper()
   {
      this.settings = SharedPrefs.getInstance();
      // Generated afresh whenever the singleton is built and never written to settings, so it is
      // not stable across process restarts.
      this.installId = UUID.randomUUID().toString();
   }
   
   public static LicenseHelper getInstance()
   {
      if (instance == null)
      {
         instance = new LicenseHelper();
      }
      
      return instance;
   }
   
   public final String getInstallId()
   {
      return this.installId;
   }
   
   public final boolean isFirstRun()
   {
      return settings.getBoolean("first_run", true);
   }
   
   /**
    * After this, isFirstRun returns false until the preferences are cleared.
    */
   public final void markFirstRunDone()
   {
      settings.putBoolean("first_run", false);
   }

   public final void setFirstRunTime(long time)
   {
      settings.putLong("first_run_time", time);
   }

   public final long getFirstRunTime()
   {
      // -1 marks that setFirstRunTime has never been called.
      return settings.getLong("first_run_time", -1L);
   }

   public final void setPremium(boolean premium)
   {
      settings.putBoolean("is_premium", premium);
   }

   public final boolean isPremium()
   {
      return settings.getBoolean("is_premium", false);
   }

   public final boolean isNoticeShown()
   {         
      return settings.getBoolean("notice_showed", false);
   }
   
   public final void markNoticeShown()
   {
      settings.putBoolean("notice_showed", true);
   }
   
   public final boolean isBuyDialogShowing()
   {
      return settings.getBoolean("buy_dialog_is_showing", false);
   }
   
   /**
    * Stored in preferences rather than memory, so the showing state outlives the process.
    */
   public final void setBuyDialogShowing(boolean isShowing)
   {
      settings.putBoolean("buy_dialog_is_showing", isShowing);
   }
}
