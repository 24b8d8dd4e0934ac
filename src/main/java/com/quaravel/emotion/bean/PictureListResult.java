/*
 * Binds BaseResult's type parameter to PictureItems for responses that carry a list of pictures.
 */
package com.quaravel.emotion.bean;

public class PictureListResult extends BaseResult<PictureItems> {
}
