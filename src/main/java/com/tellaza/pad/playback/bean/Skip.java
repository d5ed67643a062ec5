/*
 * Link target data: a view string plus a list of authorization-method codes, stored without
 * checks.
 */
package com.tellaza.pad.playback.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

/**
 * 跳转链接
 */
public class Skip extends DataInfo {

    public String view;

    /**
     * 鉴权方式
     * 1:appToken
     * 2:encryptToken
     * 3:hs-token
     * 4:encryptToken&hs-token
     **/
    public List<String> action;


}
