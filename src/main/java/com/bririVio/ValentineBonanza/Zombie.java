package com.bririVio.ValentineBonanza;

/**
 * The star to collect during play; it is hidden while x lies outside -1.2..1.2.
 */
public class Zombie
{
	GameRenderer mGR;
	float x = 100, y = 100;
	int resetCount, collectStarts, showStars, SwichCount;

	public Zombie(GameRenderer gr)
	{
		mGR = gr;
	}
	void init()
	{
		reset();
		collectStarts = showStars = SwichCount = 0;
		// Counted down at once, so the first star comes at gameLogic's next 200th frame.
		resetCount = 0;
	}
	// Shows a star at a random place clear of the gun, for 100 frames.
	void set()
	{
		do
		{
			x = (mGR.mRand.nextFloat() * 2 - 1) * 0.8f;
			y = (mGR.mRand.nextFloat() * 2 - 1) * 0.6f;
		} while(x * x + y * y < 0.16f);
		showStars++;
		resetCount = 100;
	}
	void reset()
	{
		x = y = 100;
	}
}
