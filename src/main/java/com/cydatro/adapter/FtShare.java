/*
 * Share subclass with no members of its own, behaving exactly as Share.
 */
package com.cydatro.adapter;

import com.cydatro.tool.Share;

public class FtShare extends Share {
}
