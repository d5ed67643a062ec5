/*
 * Plain data bean, extending DataInfo, that holds a view string and a list of action strings.
 */
package com.tellaza.pad.db.table.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class Skip extends DataInfo {

    public String view;
    public List<String> action;
}
