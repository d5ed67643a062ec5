/*
 * Builds and caches organisation objects in the static orgMap, keyed by a group id with a "-1:"
 * prefix. Callers get the key back and look the organisation up in orgMap.
 */
package app.device.cache;

import app.base.ConfigValue;

import com.lc.device.model.IOrg;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xml.sax.ContentHandler;

final public class OrgCache extends ConfigValue{
  public static final OrgCache INSTANCE = new OrgCache(1);
  public static final AtomicBoolean initialized = new AtomicBoolean(false);

  public static final ConcurrentHashMap<String, IOrg> orgMap = new ConcurrentHashMap<>();

  public static final ArrayList orgList = new ArrayList();

  /**
   * For example, group id 7 gives "-1:7" and a null id gives "-1:null". An existing entry is
   * reused and written back; otherwise IOrg.ofGroupId creates one.
   */
  public static String cacheOrgKey(Long groupId) {
    String key = "-1:" + groupId;
    IOrg org = orgMap.get(key);
    if (org == null) {
      org = IOrg.ofGroupId(groupId);
    }
    orgMap.put(key, org);
    return key;
  }

  public OrgCache(int value) {
    super(value);
  }

  /** Holds values in memory only; nothing is parsed into it. */
  @Override
  public ContentHandler getContentHandler() {
    return null;
  }
}
