package com.quanonor.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.ui.LauncherUI_;
import com.quanonor.client.ui.LoginUI_;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.WelcomeUI_;
import com.quanonor.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app as Android does: the manifest's application (Robolectric creates it), then the
 * launcher, and every activity that the app starts, on a small activity stack that delivers results
 * and resumes the activity below one that finishes. Tests run it with AppTestRunner.
 */
public final class AppRun {

	private final Deque<Entry> stack = new ArrayDeque<Entry>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int startId;

	private static final class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	/** The backend replacement that AppTestRunner started, which the app reaches. */
	public static BackendServer server() {
		return AppTestRunner.server;
	}

	/** Whether this test (a process of its own) has launched the app yet. */
	private static boolean launched;

	/**
	 * Starts the launcher as the home screen does and follows the app until it settles. The first
	 * launch of a test ends the push connections that earlier tests' apps left open, as their
	 * processes' end would.
	 */
	public static AppRun launch() {
		if (!launched) {
			launched = true;
			server().xmpp().disconnectAll();
		}
		AppRun run = new AppRun();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), LauncherUI_.class);
		try {
			run.push(intent, -1);
		} catch (IllegalStateException e) {
			run.dropFinishedTwice(e);
		}
		run.settle();
		return run;
	}

	/** Launches and logs in the seeded client (13800000001 / 123456): Welcome -> Login -> MainUI, settled. */
	public static AppRun login() {
		AppRun run = launch();
		WelcomeUI_ welcome = run.top(WelcomeUI_.class);
		// a person takes longer than the splash's first-start work (the database seeded, then the version kept)
		run.until(() -> MCApplication.getInstance().prefs.getSharedPreferences().getInt("versionKey", 0) > 0);
		welcome.findViewById(R.id.loginButton).performClick();
		LoginUI_ login = run.top(LoginUI_.class);
		((EditText) login.findViewById(R.id.phone_area_input)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		ViewGroup titleButtons = (ViewGroup) login.findViewById(R.id.container);
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
		run.top(MainUI_.class);
		return run;
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().controller.get();
	}

	/** Settles until the condition holds (e.g. a request on a background thread has answered), at most 30 s. */
	public AppRun until(BooleanSupplier done) {
		settle();
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			settle();
		}
		return this;
	}

	/** Waits for the screen (see until) and asserts that it is on top. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> type) {
		until(() -> type.isInstance(top()));
		Activity activity = top();
		if (!type.isInstance(activity)) {
			throw new AssertionError("on screen: " + (activity == null ? "nothing" : activity.getClass().getName())
					+ ", expected " + type.getName());
		}
		return (T) activity;
	}

	/** Runs the main looper (delayed posts included, up to the given time) and background work. */
	public AppRun settle(Duration within) {
		long end = System.currentTimeMillis() + within.toMillis();
		do {
			step();
		} while (System.currentTimeMillis() < end);
		return this;
	}

	/**
	 * The outside app (gallery, camera) that the top screen started answers: the screen stops
	 * under it, then restarts, gets the result and resumes, as on Android.
	 */
	public AppRun answer(Intent request, int resultCode, Intent data) {
		ActivityController<? extends Activity> screen = stack.peek().controller;
		screen.pause().stop().restart();
		shadowOf(screen.get()).receiveResult(request, resultCode, data);
		screen.resume();
		return settle();
	}

	/** Runs until nothing has moved for 4 s of the main looper's time (at most 60 s of it). */
	public AppRun settle() {
		for (int i = 0, still = 0; i < 120 && still < 8; i++) {
			still = step() ? 0 : still + 1;
		}
		return this;
	}

	/**
	 * One round (see stepOnce). The app sends ordered broadcasts from its background threads, and
	 * Robolectric, which delivers them on the main looper, can then finish one twice ("Broadcast
	 * already finished"): a host race that Android doesn't have; that delivery is dropped.
	 */
	private boolean step() {
		try {
			return stepOnce();
		} catch (IllegalStateException e) {
			dropFinishedTwice(e);
			return true;
		}
	}

	private void dropFinishedTwice(IllegalStateException e) {
		if (!"Broadcast already finished".equals(e.getMessage())) {
			throw e;
		}
	}

	/** One round: runs due main-thread work, then starts or finishes activities. True if anything moved. */
	private boolean stepOnce() {
		boolean moved = false;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
			if (started.getComponent() != null) {
				stopService(started);
				moved = true;
			}
		}
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (started.getComponent() != null) {
				startService(started);
				moved = true;
			}
		}
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (started.getComponent() == null) {
				continue;
			}
			Activity below = top();
			int requestCode = -1;
			if (below != null) {
				ShadowActivity.IntentForResult forResult = shadowOf(below).getNextStartedActivityForResult();
				if (forResult != null && forResult.intent.filterEquals(started)) {
					requestCode = forResult.requestCode;
				}
			}
			push(started, requestCode);
			moved = true;
		}
		while (!stack.isEmpty() && top().isFinishing()) {
			Entry done = stack.pop();
			ShadowActivity shadow = shadowOf(done.controller.get());
			done.controller.pause().stop().destroy();
			if (!stack.isEmpty()) {
				Activity below = top();
				if (done.requestCode >= 0) {
					shadowOf(below).receiveResult(done.controller.getIntent(), shadow.getResultCode(),
							shadow.getResultIntent());
				}
				stack.peek().controller.restart().resume();
			}
			moved = true;
		}
		return moved;
	}

	/** Creates a service that the app starts (once, as Android does) and hands it each start. */
	private void startService(Intent intent) {
		try {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> controller = services.get(name);
			if (controller == null) {
				@SuppressWarnings("unchecked")
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
				controller = Robolectric.buildService(type, intent).create();
				services.put(name, controller);
			}
			controller.withIntent(intent).startCommand(0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Destroys a service that the app stops, as Android does; a later start creates it anew. */
	private void stopService(Intent intent) {
		ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
		if (controller != null) {
			controller.destroy();
		}
	}

	private void push(Intent intent, int requestCode) {
		if (!stack.isEmpty()) {
			stack.peek().controller.pause().stop();
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent()
					.getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			stack.push(new Entry(controller, requestCode));
			controller.setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts that the current screen shows. */
	public List<String> visibleTexts() {
		List<String> texts = new ArrayList<String>();
		collect(top().getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the current screen into a PNG file (needs native graphics). */
	public File screenshot(File file) throws Exception {
		View root = top().getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}

	/** The view under view that shows exactly the text, or null. */
	public static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger pulls the refresh view by dy (down when positive) and lets go. */
	public void pull(View refreshView, int dy) {
		long time = SystemClock.uptimeMillis();
		int[][] moves = { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 300 + dy / 2 },
				{ MotionEvent.ACTION_MOVE, 300 + dy }, { MotionEvent.ACTION_UP, 300 + dy } };
		for (int[] move : moves) {
			MotionEvent event = MotionEvent.obtain(time, time, move[0], 50, move[1], 0);
			refreshView.dispatchTouchEvent(event);
			event.recycle();
		}
		settle();
	}
}
