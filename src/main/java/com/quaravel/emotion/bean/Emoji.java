/*
 * Mutable holder for one emoji pack: its id, name, icon URL, product ID and a list of EmojiDetail
 * entries.
 */
package com.quaravel.emotion.bean;

import java.util.ArrayList;
import java.util.List;

public class Emoji{
	public int id;
	public String packName;
	public String packIconUrl;
	public String productID;
	/**
	 * The list starts empty rather than null, so callers can add to it or loop over it without a
	 * null check.
	 */
	public List<EmojiDetail> list = new ArrayList<>();
 
}
