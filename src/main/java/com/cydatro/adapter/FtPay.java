/*
 * Lists the Google Play product ids in the order the game numbers its items. getPayId and
 * PayAdapter.toPay read entry pid - 1, so pid 1 maps to the first id. The empty entries at
 * positions 8 to 10 hold places without a product; queryProducts leaves them out and they produce
 * empty fields in payPrices.
 */
package com.cydatro.adapter;

import java.util.ArrayList;

public class FtPay extends PayAdapter{

	public FtPay() {
		productIds = new ArrayList<String>() {
			{
				add("com.cydatro.metalsoldier.1");
				add("com.cydatro.metalsoldier.2");
				add("com.cydatro.metalsoldier.3");
				add("com.cydatro.metalsoldier.4");
				add("com.cydatro.metalsoldier.5");
				add("com.cydatro.metalsoldier.6");
				add("com.cydatro.metalsoldier.7");
				add("");
				add("");
				add("");
				add("com.cydatro.metalsoldier.18");
				add("com.cydatro.metalsoldier.8");
				add("com.cydatro.metalsoldier.9");
				add("com.cydatro.metalsoldier.10");
				add("com.cydatro.metalsoldier.11");
				add("com.cydatro.metalsoldier.12");
				add("com.cydatro.metalsoldier.13");
				add("com.cydatro.metalsoldier.14");
				add("com.cydatro.metalsoldier.15");
				add("com.cydatro.metalsoldier.16");
				add("com.cydatro.metalsoldier.17");
				add("com.cydatro.metalsoldier.19");
				add("com.cydatro.metalsoldier.20");
				add("com.cydatro.metalsoldier.21");
				add("com.cydatro.metalsoldier.22");
				add("com.cydatro.metalsoldier.23");
				add("com.cydatro.metalsoldier.24");
				add("com.cydatro.metalsoldier.25");
				add("com.cydatro.metalsoldier.27");
				add("com.cydatro.metalsoldier.28");
			}
		};
	}

	@Override
	public String getPayId() {
		// pid 0, or pid above the list size, throws IndexOutOfBoundsException.
		return productIds.get(pid - 1);
	}

}
