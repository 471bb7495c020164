/*
 * Location listener for NewQuestionUI that copies b() and c() of each non-null BDLocation into
 * MCApplication's latitude and longitude, where submitQuestion later reads them. b(BDLocation)
 * does nothing with its argument.
 */
package com.quanonor.client.plugin.question.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quanonor.client.app.MCApplication;

class LocationReceiver implements BDLocationListener{
	final NewQuestionUI questionUI;
	
	LocationReceiver(NewQuestionUI questionUI){
		this.questionUI = questionUI;
	}

	@Override
	public void a(BDLocation bdLocation) {
		if(bdLocation != null) {
			MCApplication.getInstance().latitude = bdLocation.b();
			MCApplication.getInstance().longitude = bdLocation.c();
		}
	}

	@Override
	public void b(BDLocation bdLocation) {
		
	}
}
