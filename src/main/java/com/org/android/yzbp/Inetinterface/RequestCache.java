/*
 * Holds one static list of strings, null until some other code assigns it, that any class can read
 * or replace.
 */
package com.org.android.yzbp.Inetinterface;

import java.util.List;

public class RequestCache {
	
	public static List<String> shopList;
	
}
