package com.bririVio.ValentineBonanza;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone, with Robolectric as its host: builds Start on a 480x320 landscape
 * screen, calls the renderer's onSurfaceCreated and onSurfaceChanged once and then onDrawFrame
 * frame after frame with the GL stand-in, delivers the taps given, brings GameWorld to the front
 * when the game starts it and back to Start when it finishes, and prints the screen, world,
 * level and score whenever they change, and every toast.
 * Run: mvn -q test -Dtest=Phone -Dframes=N -Dtaps="frame:x,y frame:x,y ..." (x, y in pixels).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class Phone
{
	ActivityController<Start> start;
	ActivityController<GameWorld> world;
	GL10 gl = StubGL.create();

	Phone boot()
	{
		start = Robolectric.buildActivity(Start.class).setup();
		start.get().mGR.onSurfaceCreated(gl, null);
		start.get().mGR.onSurfaceChanged(gl, 480, 320);
		return this;
	}
	// A tap at pixel (x, y) on the activity in front.
	void tap(float x, float y)
	{
		Activity front = world != null ? world.get() : start.get();
		long t = SystemClock.uptimeMillis();
		front.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		front.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}
	// One frame of the phone: switches activities as the game asks, then draws Start.
	void frame()
	{
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(start.get()).getNextStartedActivity();
		if(next != null)
		{
			start.pause();
			world = Robolectric.buildActivity(GameWorld.class, next).setup();
		}
		if(world != null && world.get().isFinishing())
		{
			world.pause().stop().destroy();
			world = null;
			start.resume();
		}
		if(world == null && !start.get().isFinishing())
			start.get().mGR.onDrawFrame(gl);
	}
	@Test
	public void run()
	{
		boot();
		String taps = " " + System.getProperty("taps", "") + " ", shown = "", toast = null;
		int frames = Integer.getInteger("frames", 200);
		for(int f = 0; f < frames && !start.get().isFinishing(); f++)
		{
			int at = taps.indexOf(" " + f + ":");
			if(at >= 0)
			{
				String xy[] = taps.substring(taps.indexOf(':', at) + 1, taps.indexOf(' ', at + 1)).split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			frame();
			GameRenderer gr = start.get().mGR;
			String now = world != null ? "GameWorld in front" : "screen " + M.GameScreen + " world " + (M.WorldofLevels + 1)
					+ " level " + gr.mLevel + " score " + gr.mScore;
			if(!now.equals(shown))
				System.out.println("frame " + f + ": " + now);
			shown = now;
			if(ShadowToast.getTextOfLatestToast() != toast)
				System.out.println("frame " + f + ": toast: " + (toast = ShadowToast.getTextOfLatestToast()));
		}
		if(start.get().isFinishing())
			System.out.println("the game closed");
	}
}
