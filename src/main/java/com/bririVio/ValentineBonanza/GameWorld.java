/*
 * Shows the world chooser. A click records the chosen world in M, moves the game to its
 * level-choice screen and finishes this activity.
 */
package com.bririVio.ValentineBonanza;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The world chooser: a world chosen opens its ten levels in Start.
 */
public class GameWorld extends Activity implements View.OnClickListener
{
	final int mWorlds[] = {R.id.world1, R.id.world2, R.id.world3};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameworld);
		for(int id : mWorlds)
		{
			findViewById(id).setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v)
	{
		for(int i = 0; i < mWorlds.length; i++)
		{
			// The button's place in mWorlds is the world index, so the third button gives 2.
			if(mWorlds[i] == v.getId())
				M.WorldofLevels = i;
		}
		M.GameScreen = 2;
		finish();
	}
}
