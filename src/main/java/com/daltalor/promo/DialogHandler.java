/*
 * Handler that reads each message's what code and acts on nothing.
 */
package com.daltalor.promo;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		int dialogIdx = msg.what;
	}
	
}
