package com.bririVio.ValentineBonanza;

/**
 * The shooter's ball: at rest at the centre, or flying by (vx, vy). power 0 is a plain ball,
 * 1 to 8 the power kinds.
 */
public class CenterBall
{
	GameRenderer mGR;
	float x, y, vx, vy;
	byte clr;
	int power, cont, speedCounter, OverCounter, tPower;

	public CenterBall(GameRenderer gr)
	{
		mGR = gr;
	}
	void ResetBall()
	{
		x = y = vx = vy = 0;
		cont = 0;
		clr = (byte)mGR.mRand.nextInt(mGR.noBall);
		power = 0;
		// About one ball in tPower is a power ball.
		if(mGR.mRand.nextInt(tPower) == 0)
		{
			power = 1 + mGR.mRand.nextInt(8);
			mGR.root.setpower();
		}
	}
	void Update()
	{
		x += vx;
		y += vy;
		if(x < -1 || x > 1 || y < -1 || y > 1)
			ResetBall();
		// The slow, reverse and freeze powers last 100 frames.
		if(speedCounter > 0)
		{
			speedCounter--;
			if(speedCounter == 0 && M.Speed != M.OverSpeed)
				M.Speed = M.NormalSpeed;
		}
	}
}
