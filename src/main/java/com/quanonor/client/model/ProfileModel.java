/*
 * Profile data on top of BaseModel: gender, name, city id, signature, picture and a File.
 */
package com.quanonor.client.model;

import java.io.File;

public class ProfileModel extends BaseModel {
	
	private static final long serialVersionUID = 1L;
	
	public int gender;
	public String name;
	public long cityId;
	public String signature;
	public String picture;
	public File file;
}
