/*
 * Each constructor sets only one of b, index or str, leaving the other two null.
 */
package com.org.android.yzbp.event;

public class BackEvent {

    public Boolean b;

    public String str;

    public Integer index;

    public BackEvent(Boolean b) {
        this.b = b;
    }

    public BackEvent(Integer index) {
        this.index = index;
    }

    public BackEvent(String str){this.str = str;}
}
