/*
 * UploadImage subclass with no members of its own, behaving exactly as UploadImage.
 */
package com.cydatro.adapter;

import com.cydatro.tool.UploadImage;

public class FtUploadImage extends UploadImage {
}
