/*
 * Gathers the alarms of one AP with its id, type and name. @Keep keeps the code shrinker from
 * removing or renaming the class, and messageFlag starts false.
 */
package com.lc.push.message;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ApAlarmMessages implements Serializable {
    public String apId;
    public String apType;
    public String apName;
    public List<ApAlarmsElement> alarms;
    public boolean messageFlag = false;
}
