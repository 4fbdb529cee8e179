/*
 * Reads the display size into M, builds the renderer and a GLSurfaceView that asks to keep its EGL
 * context across pauses, and passes every touch to the renderer's root. Pausing pauses the
 * renderer, stops the music and then pauses the GL view. Resuming restarts only the view.
 */
package com.bririVio.ValentineBonanza;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * The launcher activity: runs the game in a GLSurfaceView and hands it every touch.
 */
public class Start extends Activity
{
	GameRenderer mGR;
	GLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		M.ScreenWidth = dm.widthPixels;
		M.ScreenHieght = dm.heightPixels;
		mGR = new GameRenderer(this);
		mGLView = new GLSurfaceView(this);
		mGLView.setPreserveEGLContextOnPause(true);
		mGLView.setRenderer(mGR);
		setContentView(mGLView);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The root's result tells Android whether the touch was handled.
		return mGR.root.TouchEvent(event);
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		mGR.pause();
		M.playStop();
		mGLView.onPause();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		mGLView.onResume();
	}
	// The menu's Exit.
	void get()
	{
		finish();
	}
}
