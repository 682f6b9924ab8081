/*
 * Empty base type with no members; Helper.setShare only stores it.
 */
package com.cydatro.tool;

public class Share {
}
