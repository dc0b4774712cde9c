/*
 * Value object for one card, holding an int in mImg, name and des texts and an int id. The
 * constructor fills all four fields, and setters can change each one afterwards.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

/**
 * One card of S_Fragment's device list, built by the app.
 */
public class CardVo extends ZJBaseVo {
    private int mImg;
    private String name;
    private String des;
    private int id;

    public CardVo(int img, String name, String des, int id) {
        this.mImg = img;
        this.name = name;
        this.des = des;
        this.id = id;
    }

    /**
     * The getter keeps the field's m prefix, as getmImg.
     */
    public int getmImg() {
        return mImg;
    }

    public void setmImg(int mImg) {
        this.mImg = mImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
