/*
 * Message subclass for system notices that adds a title, content, image URL, link URL and a
 * category from its own Type enum. That Type field is separate from the inherited MsgType, so
 * setting one does not change the other.
 */
package com.lc.push.message;

public class UniSystemMessageInfo extends UniMessageInfo {

    public enum Type {
        System, // 系统
        Activity, // 活动
        LorreNo
    }

    private String mContent;
    private String mImgURL;
    private String mTitle;
    /**
     * Null until setType is called; no default category is assigned here.
     */
    private Type   mType;
    private String mURL;

    public String getContent() {
        return mContent;
    }

    public String getImgURL() {
        return mImgURL;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    public String getURL() {
        return mURL;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setImgURL(String imgURL) {
        this.mImgURL = imgURL;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public void setURL(String url) {
        this.mURL = url;
    }
}
