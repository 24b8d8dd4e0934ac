/*
 * Mutable holder for one emoji entry: its name, size, MD5, description and group ID.
 */
package com.quaravel.emotion.bean;

public class EmojiDetail{
	public String name;
	public long size;
	public String md5;
	public String desc;
	public String groupId;
}
