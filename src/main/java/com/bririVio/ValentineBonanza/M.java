package com.bririVio.ValentineBonanza;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The game's state shared by every screen, the chain's speeds, and the sounds.
 */
public class M
{
	// 0 splash, 1 menu, 2 level choice, 3 play, 4 about, 5 start of a retry, 6 pause, 7 help,
	// 8 level failed, 9 level won, 10 loading, 11 the last level won.
	static int GameScreen = 0;
	static int WorldofLevels = 0;
	// Path steps the chain moves on two frames of three.
	static final int NormalSpeed = 2, SlowSpeed = 1, Freeze = 0, ReverseSpeed = -2, OverSpeed = 12;
	static int Speed = NormalSpeed;
	static float incFill = 5f;
	static boolean setValue = true, BackValue = true;
	static int ScreenWidth = 480, ScreenHieght = 320;
	static int resumeCounter = 0;

	static SoundPool mSoundPool;
	static SparseIntArray mSounds = new SparseIntArray();
	static MediaPlayer mPlayer;
	static int mOverStream = 0;

	static void loadSound(Context context)
	{
		if(mSoundPool != null)
			mSoundPool.release();
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int ids[] = {R.drawable.shoot, R.drawable.blast, R.drawable.star, R.drawable.ballinsert, R.drawable.gameover};
		for(int id : ids)
		{
			mSounds.put(id, mSoundPool.load(context, id, 1));
		}
	}
	static int sound(int id, int loop)
	{
		if(!setValue || mSoundPool == null)
			return 0;
		return mSoundPool.play(mSounds.get(id), 1, 1, 1, loop, 1);
	}
	static void sound1(Context context, int id)
	{
		sound(id, 0);
	}
	static void sound4(Context context, int id)
	{
		sound(id, 0);
	}
	static void sound5(Context context, int id)
	{
		sound(id, 0);
	}
	static void sound6(Context context, int id)
	{
		sound(id, 0);
	}
	// The game-over sound loops while the chain runs off the end, until the result screen shows.
	static void sound7(Context context, int id)
	{
		if(mOverStream == 0)
			mOverStream = sound(id, -1);
	}
	static void loopStopgameover()
	{
		if(mOverStream != 0)
		{
			mSoundPool.setLoop(mOverStream, 0);
			mOverStream = 0;
		}
	}
	static void play(Context context, int id)
	{
		if(!BackValue || (mPlayer != null && mPlayer.isPlaying()))
			return;
		playStop();
		mPlayer = MediaPlayer.create(context, id);
		if(mPlayer != null)
		{
			mPlayer.setLooping(true);
			mPlayer.start();
		}
	}
	static void playStop()
	{
		if(mPlayer != null)
		{
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
}
