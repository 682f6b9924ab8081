/*
 * Empty base type with no members; Helper.setUploadImage only stores it.
 */
package com.cydatro.tool;

public class UploadImage {
}
