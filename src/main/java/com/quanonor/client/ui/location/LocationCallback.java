/*
 * Receives results from the Baidu location client that LocationHelper registers. Each non-null
 * result given to a() is sent to a LocationUploadTask, copied into MCApplication and traced, while
 * b() only traces.
 */
package com.quanonor.client.ui.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.ui.task.LocationUploadTask;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class LocationCallback implements BDLocationListener {
	final LocationHelper helper;
	private final Context context;

	LocationCallback(LocationHelper helper, Context context) {
		this.helper = helper;
		this.context = context;
	}

	@Override
	public void a(BDLocation location) {
		if (location != null) {
			// The value of b() goes under locationY and into latitude, and the value of c() goes
			// under locationX and into longitude; isShared is always the string true.
			MultiValueMap map = new LinkedMultiValueMap();
			map.add("locationY", String.valueOf(location.b()));
			map.add("locationX", String.valueOf(location.c()));
			map.add("isShared", String.valueOf(true));

			// The task reports success to the shared LocationHelper instance, not to the helper
			// field.
			LocationUploadTask task = new LocationUploadTask(context, LocationHelper.getInstance(context));
			task.execute(new MultiValueMap[] { map });

			MCApplication.getInstance().latitude = location.b();
			MCApplication.getInstance().longitude = location.c();
			ClientLog.trace("BaiDuLocation", new StringBuffer().append("Time: ").append(location.a()).append(",LocType: ")
					.append(location.e()).append(",Latitude : ").append(location.b()).append(",Lontitude : ")
					.append(location.c()).append(",Radius : ").append(location.d()).toString());
		}
	}

	@Override
	public void b(BDLocation location) {
		ClientLog.trace("BaiDuLocation",
				new StringBuffer(256).append("\nlatitude : ").append(location.b()).append("\nlontitude : ")
						.append(location.c()).append("\nradius : ").append(location.d()).toString());
	}
}
