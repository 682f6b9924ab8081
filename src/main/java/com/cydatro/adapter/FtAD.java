/*
 * Supplies the four rewarded ad unit ids that ADAdapter loads by index.
 */
package com.cydatro.adapter;

public class FtAD extends ADAdapter{
	
	public FtAD() {
		fullAdCodeId = new String[]{"ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/0000000000"};
	}
	
}
