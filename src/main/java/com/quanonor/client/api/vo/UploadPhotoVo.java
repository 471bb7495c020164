/*
 * Serializable wrapper holding an ArrayList of Pic objects.
 */
package com.quanonor.client.api.vo;

import com.quanonor.client.domain.Pic;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadPhotoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<Pic> photoList;
}
