package app.game;

import java.util.Hashtable;

public class SettingsStore {
   // Values kept in memory, keyed by section and key
   Hashtable values = new Hashtable();

   public long getValue(short section, short key, long defaultValue, boolean flag) {
      Long value = (Long)values.get(new Integer(section << 16 | key));
      return value != null ? value.longValue() : defaultValue;
   }
}
