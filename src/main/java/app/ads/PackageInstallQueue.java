/*
 * Keeps a list of DownloadInfo entries whose tag is a package name, leaving out any package
 * already installed on the device. addIfNotInstalled copies entries in, removeInstalled prunes the
 * list and sorts it by version with the highest first, takeItems returns a batch and clears every
 * cached flag, and updateItemState copies versions across by tag. hasItemsAfterCleanup prunes
 * first, so its answer counts only packages that are still not installed.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PackageInstallQueue {
   public int retryLimit = 3;
   public boolean enabled;
   public int intervalSeconds = 60;
   public long delayMillis = 3000L;
   public List items = new ArrayList();
   public int maxAttempts = 2;
   public String label;
   public int batchSize = 3;

   /**
    * Compares second against first, so sorting is descending: versions 1, 5, 3 come out as 5, 3,
    * 1.
    */
   public static int compareByPriority(DownloadInfo first, DownloadInfo second) {
      return Integer.compare(second.version, first.version);
   }

   public void addIfNotInstalled(Context context, DownloadInfo info) {
      if (!this.isPackageInstalled(context, info.tag)) {
         DownloadInfo copy = (new DownloadInfo()).copyFrom(info);
         // Only an entry added to an empty queue starts with cached set to true.
         copy.cached = this.items.isEmpty();
         this.items.add(copy);
      }

   }

   public List takeItems(Context context) {
      List<DownloadInfo> current = this.items;
      if (current != null && !current.isEmpty()) {
         ArrayList<DownloadInfo> result = new ArrayList<DownloadInfo>();
         if (this.items.size() > 1) {
            // With more than one item, at most batchSize items from the front are returned; five
            // items with batchSize 3 give the first three. The list itself is not shortened.
            for(int i = 0; i < this.batchSize && i < this.items.size(); ++i) {
               result.add((DownloadInfo) this.items.get(i));
            }
         } else {
            result.addAll(this.items);
         }

         for(DownloadInfo item : (List<DownloadInfo>) this.items) {
            item.cached = false;
         }

         return result;
      } else {
         return new ArrayList();
      }
   }

   public boolean hasItemsAfterCleanup(Context context) {
      if (!this.enabled) {
         return false;
      } else {
         this.removeInstalled(context);
         List<DownloadInfo> current = this.items;
         return current != null && !current.isEmpty();
      }
   }

   public String getLabel() {
      return this.label;
   }

   /**
    * getPackageInfo throws NameNotFoundException for a package that is not present, and that
    * exception is turned into false.
    */
   public final Boolean isPackageInstalled(Context context, String packageName) {
      try {
         return context.getPackageManager().getPackageInfo(packageName, 0) != null;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }

   public void removeInstalled(Context context) {
      List<DownloadInfo> current = this.items;
      if (current != null && !current.isEmpty()) {
         // Works on a copy, so the live list is rebuilt in a single clear-and-addAll step after
         // filtering and sorting.
         ArrayList<DownloadInfo> snapshot = new ArrayList<DownloadInfo>(this.items);
         ArrayList<DownloadInfo> remaining = new ArrayList<DownloadInfo>();
         Iterator<DownloadInfo> iterator = snapshot.iterator();

         while(iterator.hasNext()) {
            DownloadInfo info = iterator.next();
            if (!this.isPackageInstalled(context, info.tag)) {
               remaining.add(info);
            }
         }

         Collections.sort(remaining, (left, right) -> compareByPriority(left, right));
         this.items.clear();
         this.items.addAll(remaining);
      }

   }

   public void updateItemState(DownloadInfo info) {
      List<DownloadInfo> current = this.items;
      if (current != null && !current.isEmpty()) {
         for(DownloadInfo item : (List<DownloadInfo>) this.items) {
            // Every entry with a matching tag is updated, so duplicate entries all get the new
            // version.
            if (item.tag.equals(info.tag)) {
               item.version = info.version;
            }
         }
      }

   }
}
