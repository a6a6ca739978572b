// Stand-in for the AdMob banner service, which is not rebuilt here: a request that only keeps its
// test flag.
package com.google.ads;

public class AdRequest {

	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
