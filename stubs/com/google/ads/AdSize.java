// Stand-in for the AdMob banner service, which is not rebuilt here: only the size the levels ask for.
package com.google.ads;

public enum AdSize {
	BANNER
}
