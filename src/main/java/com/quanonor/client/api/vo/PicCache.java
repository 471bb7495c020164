/*
 * Pic subclass that also carries a local File alongside the picture's inherited fields.
 */
package com.quanonor.client.api.vo;

import com.quanonor.client.domain.Pic;

import java.io.File;
import java.io.Serializable;

public class PicCache extends Pic implements Serializable{

	private static final long serialVersionUID = 1L;

	public  File filePhoto;
}
