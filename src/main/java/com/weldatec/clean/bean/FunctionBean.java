/*
 * Card model. Id and title are fixed once constructed, while icon, description and ifRed have
 * setters, so a card can change in place without being rebuilt.
 */
package com.weldatec.clean.bean;

/**
 * One card of the home page's function list.
 */
public class FunctionBean {
    private int functionId;
    private String title;
    private int icon;
    private String desc;
    private boolean ifRed;

    /**
     * All five values are stored as passed and nothing is checked, so title and desc may be null.
     */
    public FunctionBean(int functionId, String title, int icon, String desc, boolean ifRed) {
        this.functionId = functionId;
        this.title = title;
        this.icon = icon;
        this.desc = desc;
        this.ifRed = ifRed;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isIfRed() {
        return ifRed;
    }

    public void setIfRed(boolean ifRed) {
        this.ifRed = ifRed;
    }
}
