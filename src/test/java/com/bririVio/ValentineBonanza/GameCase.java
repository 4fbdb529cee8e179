package com.bririVio.ValentineBonanza;

import android.content.Context;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game on the stand-in phone, with frames as fast as they come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameCase
{
	Phone phone;
	GameRenderer gr;

	@Before
	public void firstStart()
	{
		M.WorldofLevels = 0;
		M.setValue = M.BackValue = true;
		M.Speed = M.NormalSpeed;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		boot();
	}
	void boot()
	{
		phone = new Phone().boot();
		gr = phone.start.get().mGR;
	}
	void frames(int n)
	{
		for(int i = 0; i < n; i++)
		{
			gr.startTime = 0;
			phone.frame();
		}
	}
	// A tap at a point in screen units (-1..1, y up).
	void tap(float x, float y)
	{
		phone.tap((x + 1) * 240, (1 - y) * 160);
		frames(1);
	}
	static void save(String prefs, String key, int value)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
	// Level n in play, with the chain held still on the top of the track.
	void play(int level)
	{
		gr.mLevel = level;
		gr.reset();
		frames(82);
		for(int j = 0; j < gr.mBall.length; j++)
		{
			gr.mBall[j].set(310 - 25 * j, 2 + j % 2);
		}
		M.Speed = M.Freeze;
	}
	int onTrack(int clr)
	{
		int n = 0;
		for(Ball b : gr.mBall)
		{
			if(b.no >= 0 && b.no < gr.mPixel.length && (clr < 0 || b.clr == clr))
				n++;
		}
		return n;
	}
	// Fires up at the chain and waits for the ball to come back.
	void shootUp()
	{
		tap(0, 1);
		for(int i = 0; i < 30 && gr.mCB.vy != 0; i++)
			frames(1);
	}
}
