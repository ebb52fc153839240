/*
 * Test bean covering a string, an int, a double, a boolean, a Date, a String array and a Gson
 * JsonObject, each with the getter and setter JsonObjectTool uses to map the bean to JSON keys and
 * back.
 */
package com.veldevio.toolkit;

import com.google.gson.JsonObject;

import java.util.Date;

/**
 * A caller's bean for the tests: a getter and setter for each field.
 */
public class Bean {
	private String name;
	private int age;
	private double score;
	private boolean active;
	private Date born;
	private String[] tags;
	private JsonObject extra;

	public Bean() {
	}

	public Bean(String name, int age) {
		this.name = name;
		this.age = age;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	/**
	 * The boolean getter is named getActive rather than isActive; the tests expect the JSON key
	 * "active" from it.
	 */
	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Date getBorn() {
		return born;
	}

	public void setBorn(Date born) {
		this.born = born;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public JsonObject getExtra() {
		return extra;
	}

	public void setExtra(JsonObject extra) {
		this.extra = extra;
	}
}
