// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves. There is no ad network:
// a request carries nothing and is never sent.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
