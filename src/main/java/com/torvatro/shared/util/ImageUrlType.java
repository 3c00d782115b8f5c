/*
 * Image type; its name is the key that getImageUrl looks up in the record's images.
 */
package com.torvatro.shared.util;

public enum ImageUrlType
{
	ATMOSPHERIC
}
