/*
 * Serializable set of values for one event: click data in MacroInfo, player state in
 * VideoMacroInfo, event times and durations, report and click ids, key, sequence and package name.
 * AdvDataBean and AppDataBean each create an empty one up front.
 */
package com.zalrovik.advsdk.bean;

import java.io.Serializable;

public class MacroBean implements Serializable {
    public MacroInfo macroInfo;
    public VideoMacroInfo videoMacroInfo;
    public long event_time;
    public long event_s_time;
    public long event_start;
    /**
     * event_end and event_s_dur are boxed Long, so they can be null where the primitive times
     * default to 0; unboxing a null throws NullPointerException.
     */
    public Long event_end;
    public long event_dur;
    public Long event_s_dur;
    public String report_id;
    public String clickid;
    public String key;//存储app的key,
    public String sequence;
    public String pkgName;//存储包名

    /**
     * Nested infos print through their own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "MacroBean{" +
                "macroInfo=" + macroInfo +
                ", videoMacroInfo=" + videoMacroInfo +
                ", event_time=" + event_time +
                ", event_s_time=" + event_s_time +
                ", event_start=" + event_start +
                ", event_end=" + event_end +
                ", event_dur=" + event_dur +
                ", event_s_dur=" + event_s_dur +
                ", report_id='" + report_id + '\'' +
                ", clickid='" + clickid + '\'' +
                ", key='" + key + '\'' +
                ", sequence='" + sequence + '\'' +
                ", pkgName='" + pkgName + '\'' +
                '}';
    }
}
