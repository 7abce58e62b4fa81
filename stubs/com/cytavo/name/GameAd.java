/* Stand-in for the ad service, which is not rebuilt here: it shows no ad. */
package com.cytavo.name;

import android.app.Activity;

public class GameAd {
	public void Advertise(Activity activity) {
	}
}
